// Written for this build: the quota exceeded is the total quota of a user group (ObcRequest.checkQuota tells it apart from the user's own quota); thin subclass of QuotaExceededException.
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class GroupTotalQuotaExceededException extends QuotaExceededException
{
	public GroupTotalQuotaExceededException(String quotaName, String message, Throwable cause) { super(quotaName, message, cause); }
}
