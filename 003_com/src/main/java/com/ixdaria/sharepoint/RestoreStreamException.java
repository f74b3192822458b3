package com.ixdaria.sharepoint;

/**
 * <p>
 * Exception thrown when system fails to read incoming stream
 * </p>
 */
public class RestoreStreamException extends RestoreRuntimeException
{
	private RestoreFileChunkInfo chunkInfo;
	
	/**
	 * Constructs an exception
	 */
	public RestoreStreamException(RestoreFileChunkInfo chunkInfo, Throwable cause)
	{
		super("Fail to read stream", cause);
		this.chunkInfo = chunkInfo;
	}
	
	@Override
	public String getMessage()
	{
		// Adds chunk details to every message. A null chunkInfo makes this throw
		// NullPointerException.
		return super.getMessage() + " (Details=" + chunkInfo.toString() + ")";
	}
	
	public RestoreFileChunkInfo getChunkInfo()
	{
		return chunkInfo;
	}
}
