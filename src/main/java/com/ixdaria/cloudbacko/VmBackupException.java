package com.ixdaria.cloudbacko;

/**
 * A VM backup failure that ProfileLoader passes on unchanged, so its final handler does not wrap
 * it into a connection error. Unchecked: it is not part of any method's declared errors.
 */
public class VmBackupException extends RuntimeException
{
	public VmBackupException(String message)
	{
		super(message);
	}

	public VmBackupException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
