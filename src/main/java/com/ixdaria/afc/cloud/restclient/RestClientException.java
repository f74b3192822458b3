package com.ixdaria.afc.cloud.restclient;

/**
 * Error from a REST call to a cloud service: the HTTP status, the service's error code and the
 * Retry-After hint the service sent, if any.
 */
public class RestClientException extends Exception {

	protected int statusCode;
	protected String errorCode;
	protected String retryAfter;

	public RestClientException(String message) {
		this(message, 0, null, null, null);
	}

	public RestClientException(String message, Throwable cause) {
		this(message, 0, null, null, cause);
	}

	public RestClientException(String message, int statusCode, String errorCode) {
		this(message, statusCode, errorCode, null, null);
	}

	public RestClientException(String message, int statusCode, String errorCode, String retryAfter) {
		this(message, statusCode, errorCode, retryAfter, null);
	}

	/**
	 * A null cause leaves the cause unset. A status code of 0 means no HTTP status.
	 */
	public RestClientException(String message, int statusCode, String errorCode, String retryAfter, Throwable cause) {
		super(message);
		if (cause != null) {
			this.initCause(cause);
		}
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.retryAfter = retryAfter;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * Same as getStatusCode(): the HTTP status of the failed call, 0 when there was none.
	 */
	public int getHttpCode() {
		return getStatusCode();
	}

	/**
	 * The reason phrase of the HTTP status (e.g. "Not Found" for 404), or "" when there was no
	 * status or it is not a standard one.
	 */
	public String getStatusText() {
		if (statusCode == 0) {
			return "";
		}
		String reason = org.apache.http.impl.EnglishReasonPhraseCatalog.INSTANCE.getReason(statusCode, java.util.Locale.ENGLISH);
		return reason == null ? "" : reason;
	}

	public String getErrorCode() {
		// A missing error code is reported as "NoErrorCode", never null.
		return errorCode == null ? "NoErrorCode" : errorCode;
	}

	/**
	 * The value of the Retry-After header (seconds), or null when the service sent none.
	 */
	public String getRetryAfter() {
		return retryAfter;
	}

	/**
	 * A text for the error that does not depend on the message: the HTTP status and the error
	 * code, or the cause's message when neither is known. Used where the message is empty.
	 */
	public String getErrorMessage() {
		StringBuilder sb = new StringBuilder();
		if (statusCode != 0) {
			sb.append("HTTP ").append(statusCode);
		}
		if (errorCode != null && !errorCode.isEmpty()) {
			if (sb.length() > 0) sb.append(' ');
			sb.append('[').append(errorCode).append(']');
		}
		if (sb.length() == 0 && getCause() != null) {
			String s = getCause().getMessage();
			sb.append(s != null ? s : getCause().getClass().getName());
		}
		return sb.length() == 0 ? getMessage() : sb.toString();
	}
}
