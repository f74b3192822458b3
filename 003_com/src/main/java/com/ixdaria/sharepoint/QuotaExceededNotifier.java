/*
 * Turns a quota-related cloud exception into a stop reason on the backup timestamp, choosing the
 * message and stop id by the exception's type.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;
import com.ixdaria.backup.cmd.CloudException2;

public class QuotaExceededNotifier
{
	public static void notifyQuotaExceeded(BackupTimestamp observer, CloudException2 excp, Locale locale)
	{
		// timestamp status
		if (observer == null)
			return;

		String msg = "";
		String stopId = "BS_STOP_BY_QUOTA_EXCEEDED";
		// The group message is chosen only when the exception is not also a member quota
		// exception; such exceptions go on to the later checks.
		if (excp instanceof GroupQuotaExceededException && excp instanceof MemberQuotaExceededException == false)
		{
			msg = ObxResources.resources.getMessage("CLOUD_SHARED_STORAGE_QUOTA_EXCEEDED", locale);
			stopId = "BS_STOP_BY_GROUP_QUOTA_EXCEEDED";
		}
		else if (excp instanceof RateLimitExceededException)
		{
			RateLimitExceededException rlee = (RateLimitExceededException)excp;
			msg += rlee.getMessage();
			
			// Rate limits keep the default stop id; any unmatched exception gives an empty message
			// with that id.
			msg += " (possibly exceeded the daily upload limit)";
		}
		else if (excp instanceof StorageQuotaExceededException)
		{
			StorageQuotaExceededException e = (StorageQuotaExceededException)excp;
			msg = ObxResources.resources.getMessage("CLOUD_STORAGE_QUOTA_EXCEEDED", locale);
			
			String used = e != null ? e.getUsed() : "";
			String quota = e != null ? e.getQuota() : "";
			// Usage is appended only when both values are non-empty, e.g. used "5" and quota "10"
			// add " (5 / 10)".
			if ( ! "".equals(used) && ! "".equals(quota))
				msg += " (" + used + " / " + quota + ")";
		}

		observer.setStopReason(new StopReason(msg, stopId));
	}
}
