/*
 * Result bean for a page: a new instance starts as a success with sysRecode set to the success
 * code, and the error constructors set success to false.
 */
package cn.com.qj.bff.core.bean;

import java.io.Serializable;

/**
 * 返回页面的JSON结果：{success, sysRecode, errorCode, msg, dataObj}
 */
public class HtmlJsonReBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String SUCCESSCODE = "success";

	public static final String ERRORCODE = "error";

	private boolean success = true;

	private String sysRecode = SUCCESSCODE;

	private String errorCode;

	private String msg;

	private Object dataObj;

	public HtmlJsonReBean() {
	}

	/**
	 * Keeps the default success flags; dataObj may be null.
	 */
	public HtmlJsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	/**
	 * Copies the code into both sysRecode and errorCode, so (ERRORCODE, msg) yields sysRecode
	 * "error" and success false.
	 */
	public HtmlJsonReBean(String errorCode, String msg) {
		this.success = false;
		this.sysRecode = errorCode;
		this.errorCode = errorCode;
		this.msg = msg;
	}

	/**
	 * Calls the error constructor first, so the data is carried along with a failed result.
	 */
	public HtmlJsonReBean(String errorCode, String msg, Object dataObj) {
		this(errorCode, msg);
		this.dataObj = dataObj;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getSysRecode() {
		return sysRecode;
	}

	public void setSysRecode(String sysRecode) {
		this.sysRecode = sysRecode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}
}
