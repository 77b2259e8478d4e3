// Stand-in for the navigation SDK's checked exception h, thrown by the vendored pool aa.
package com.autonavi.tbt;

public class h extends Exception {
	private static final long serialVersionUID = 1L;

	public h(String message) {
		super(message);
	}
}
