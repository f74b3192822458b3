/*
 * Builds its message as "quotaName: detail" from the inherited quotaName field and the detail kept
 * here, instead of using the superclass message.
 */
package com.ixdaria.afc.cloud;

public class CloudErrorDetailException extends QuotaExceededException 
{
	private String detail;
	
	public CloudErrorDetailException(String quotaName, String detail, Throwable cause) 
	{
		super(quotaName, detail, cause);
		
		this.detail = detail;
	}

	@Override
	public String getMessage()
	{
		return this.quotaName + ": " + this.detail;
	}
}
