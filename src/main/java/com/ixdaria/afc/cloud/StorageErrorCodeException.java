// Written for this build (in no file): the user's own storage quota error on a shared storage, a
// CloudErrorCodeException that QuotaExceededReporter keeps out of the shared (group) quota branch,
// as the 003 form keeps MemberQuotaExceededException out of its GroupQuotaExceededException branch.
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class StorageErrorCodeException extends CloudErrorCodeException
{
	public StorageErrorCodeException(int code, String message)
	{
		super(code, message);
	}
}
