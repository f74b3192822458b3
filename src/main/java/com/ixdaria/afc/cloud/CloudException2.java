package com.ixdaria.afc.cloud;

/**
 * A problem with a cloud storage destination that carries the storage's numeric error code (0
 * when the storage gave none). The storage's own exceptions set or override the code.
 */
public class CloudException2 extends CloudException
{
	private int errorCode;

	public CloudException2()
	{
		super();
	}

	public CloudException2(String message)
	{
		super(message);
	}

	public CloudException2(Throwable cause)
	{
		super(cause);
	}

	public CloudException2(String message, Throwable cause)
	{
		super(message, cause);
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}
}
