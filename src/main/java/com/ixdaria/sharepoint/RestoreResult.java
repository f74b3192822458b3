/*
 * Pairs a RestoreStatus with a ResultDetail; both have only getters here.
 */
package com.ixdaria.sharepoint;

public class RestoreResult
{
	private RestoreStatus status;
	private ResultDetail detail;

	public RestoreResult()
	{	
	}

	public RestoreStatus getStatus()
	{
		return status;
	}

	public ResultDetail getDetail()
	{
		return detail;
	}
}
