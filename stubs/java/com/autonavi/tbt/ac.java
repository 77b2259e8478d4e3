// Stand-in for the navigation SDK's task class ac: a Runnable that the vendored pool aa runs, with the
// listener k that the pool sets before submitting it.
package com.autonavi.tbt;

public abstract class ac implements Runnable {
	a k;

	public interface a {
		void a(ac task);

		void b(ac task);
	}
}
