package com.ixdaria.backup.cmd;

/**
 * Indicates that there is a problem with the cloud storage destination.
 *
 */
public class CloudException2 extends java.io.IOException
{
	/**
	 * This is the base type for problems with a cloud storage destination.
	 */
	public CloudException2() { super(); }

	public CloudException2(String message) { super(message); }

	/**
	 * Wraps the cause; its message becomes the message of this exception.
	 */
	public CloudException2(Throwable cause)
	{
		super(cause == null ? null : cause.getMessage(), cause);
	}

	public CloudException2(String message, Throwable cause) { super(message, cause); }

	/** The status code a subclass maps to this problem (e.g. 515), 0 when none. */
	private int errorCode;

	public int getErrorCode() { return errorCode; }

	public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
