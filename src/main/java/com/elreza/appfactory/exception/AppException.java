/*
 * Checked exception that records the detail message; the only constructor leaves errorCode at 0.
 */
package com.elreza.appfactory.exception;

/**
 * 异常
 */
public class AppException extends Exception {
	private int errorCode = 0;
	private String errorMessage = "";

	public AppException(String detailMessage) {
		super(detailMessage);
		errorMessage = detailMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
