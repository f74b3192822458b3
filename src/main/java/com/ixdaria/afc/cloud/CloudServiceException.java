package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

/**
 * Same shape as CloudResponseException, for failures reported by the service.
 */
public class CloudServiceException 
extends 
CloudException2
{
	private String resource;
	private String requestId;
	
	/** A service failure with no resource or request id to report (008 GmailHotUploadSync: a bad change token). */
	public CloudServiceException(String message)
	{
		this(message, null, null);
	}

	/** A service failure caused by another exception (009 cbs.SignatureUtil: a signing step that failed). */
	public CloudServiceException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public CloudServiceException(String message, String resource, String requestId)
	{
		super(message);
		
		this.resource  = resource;
		this.requestId = requestId;
	}
	
	public String getRequestId()
	{
		return this.requestId;
	}
}
