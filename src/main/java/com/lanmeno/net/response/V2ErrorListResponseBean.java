/*
 * Holds one kind's fault list as V2ErrorItem entries plus a msg string from the reply, all as
 * strings.
 */
package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * Fault list of one kind (maintain?method=list).
 */
public class V2ErrorListResponseBean extends BaseResponseBean {
	/**
	 * Null until setErrorList runs; the getter returns the stored list itself.
	 */
	private ArrayList<V2ErrorItem> errorList;
	private String msg;

	public ArrayList<V2ErrorItem> getErrorList() {
		return errorList;
	}

	public void setErrorList(ArrayList<V2ErrorItem> errorList) {
		this.errorList = errorList;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * One fault: name, code, descs, process, status and ecuId are kept as the server's text, with
	 * no check that any of them is present.
	 */
	public static class V2ErrorItem {
		private String name;
		private String code;
		private String descs;
		private String process;
		private String status;
		/**
		 * Stored only; nothing here looks the id up or matches it to another list.
		 */
		private String ecuId;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getDescs() {
			return descs;
		}

		public void setDescs(String descs) {
			this.descs = descs;
		}

		public String getProcess() {
			return process;
		}

		public void setProcess(String process) {
			this.process = process;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getEcuId() {
			return ecuId;
		}

		public void setEcuId(String ecuId) {
			this.ecuId = ecuId;
		}
	}
}
