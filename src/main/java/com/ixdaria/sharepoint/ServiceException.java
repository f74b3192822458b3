/*
 * Checked exception that carries an HTTP status, a service error code and a Retry-After value
 * alongside the message. The status is 0 and the others are null unless a constructor sets them.
 */
package com.ixdaria.sharepoint;

public class ServiceException extends Exception {

  protected int statusCode;
  protected String errorCode;
  protected String retryAfter;

  public ServiceException() {
    this("[ServiceException] No exception messages defined");
  }

  public ServiceException(String message) {
    super(message);
  }

  public ServiceException(String message, Throwable cause) {
    this(message, 0, null, null, cause);
  }

  /**
   * Wraps another ServiceException by appending " Reason=" and its message, and copies its status,
   * code, retry value and cause, not the exception itself.
   */
  public ServiceException(String message, ServiceException se) {
    this(message + " Reason=" + se.getMessage(), se.getStatusCode(), se.getErrorCode(), se.getRetryAfter(), se.getCause());
  }

  public ServiceException(String message, int statusCode, String errorCode) {
    this(message, statusCode, errorCode, null, null);
  }

  public ServiceException(String message, int statusCode, String errorCode, String retryAfter) {
    this(message, statusCode, errorCode, retryAfter, null);
  }

  public ServiceException(
    String message, int statusCode, String errorCode, String retryAfter, Throwable cause) {

    super(message);

    // initCause can run only once, so skipping a null cause leaves it settable later.
    if (cause != null) {
      initCause(cause);
    }
    this.statusCode = statusCode;
    this.errorCode = errorCode;
    this.retryAfter = retryAfter;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getErrorCode() {
    return defaultIfEmpty(errorCode);
  }

  public String getRetryAfter() {
    return retryAfter;
  }

  private static String defaultIfEmpty(String value) {
    return (value != null && !value.isEmpty()) ? value : "NoErrorCode";
  }

  @Override
  public String getLocalizedMessage() {

    // Example: status 404, no code and message "Not found" give "404 NoErrorCode: Not found".
    return statusCode + " " + defaultIfEmpty(errorCode) + ": " + getMessage();
  }
}
