/*
 * Carries an HTTP status code and a service error code along with the message. Constructors that
 * take neither leave the status at 0 and the error code null, and getErrorCode reports a null code
 * as NoErrorCode.
 */
package com.ixdaria.afc.cloud.restclient;

/**
 * Customized exception for Restful service.
 */
public class RestServiceException extends Exception {
	
	protected int statusCode;
	protected String errorCode;
	
	public RestServiceException() {
		this("[ServiceException] No exception messages defined");
	}
	
	public RestServiceException(String message) {
		super(message);
	}

	public RestServiceException(String message, Throwable cause) {
		this(message, 0, null, cause);
	}
	
	public RestServiceException(String message, int statusCode, String errorCode) {
		this(message, statusCode, errorCode, null);
	}
	
	public RestServiceException(String message, int statusCode, String errorCode, Throwable cause) {
		super(message);
		if (cause != null) {
			// initCause may be called only once; super(message) leaves the cause unset, so this
			// call is allowed.
			this.initCause(cause);
		}
		this.statusCode = statusCode;
		this.errorCode = errorCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getErrorCode() {
		return errorCode == null ? "NoErrorCode" : errorCode;
	}
}
