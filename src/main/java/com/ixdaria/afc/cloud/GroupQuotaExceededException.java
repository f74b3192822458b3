// Written for this build: the quota exceeded is a user group's quota (ObcRequest.checkQuota tells it apart from the user's own quota); thin subclass of QuotaExceededException.
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class GroupQuotaExceededException extends QuotaExceededException
{
	public GroupQuotaExceededException(String quotaName, String message, Throwable cause) { super(quotaName, message, cause); }
}
