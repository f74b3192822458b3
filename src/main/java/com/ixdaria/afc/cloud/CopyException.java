package com.ixdaria.afc.cloud;

/**
 * Thrown when a copy cannot be set up, e.g. CopyTask's source or destination is missing; the
 * message is the name of the missing argument. Unchecked: the v10 callers that create a CopyTask
 * (CloudStorage.uploadSingleFile/uploadIndexFile) declare no exception it could pass as.
 */
public class CopyException extends RuntimeException
{
	public CopyException(String message)
	{
		super(message);
	}
}
