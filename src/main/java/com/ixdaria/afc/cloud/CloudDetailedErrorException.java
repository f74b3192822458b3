/*
 * Chained IO exception whose message is the title, a colon and the detail; for title "Upload
 * failed" and detail "quota", getMessage returns "Upload failed: quota".
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.ChainedIOException;

public class CloudDetailedErrorException extends ChainedIOException
{
	private String detail;
	
	public CloudDetailedErrorException(String title, String detail, Throwable exception)
	{
		super(title, detail , exception);
		
		this.detail = detail;
	}
	
	@Override
	public String getMessage()
	{
		return title + ": " + detail;
	}
}
