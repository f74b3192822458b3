// Written for this build: the backup server's "storage quota used up" answer (HTTP 507) as the OBS manager throws it (in no file; CloudErrorChecker.throwOutOfQuotaException): a thin join on QuotaExceededException, the engine's quota error, with the used and total storage the server names (limit = total, usage = used).
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class OutOfQuotaException extends QuotaExceededException
{
	public OutOfQuotaException(String quotaName, String message, Throwable cause)
	{
		super(quotaName, message, cause);
	}

	public OutOfQuotaException(String quotaName, String message, String usedStorage, String totalStorage, Throwable cause)
	{
		super(quotaName, message, totalStorage, usedStorage, cause);
	}
}
