/*
 * Scheduled job that builds a license usage snapshot from live quota data when the license type
 * qualifies and no valid snapshot exists yet. execute and the public static createUsageSnapshot
 * both check isSupportedLicense, so direct callers of createUsageSnapshot get the same check. Any
 * failure is logged, sent as an SNMP error trap, and the partial snapshot is cleaned away.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseInfo2;
import com.ixdaria.obs.core.lic.QuotaUsage2;

import java.util.Calendar;
import java.util.LinkedList;

/** Represents the license usage snapshot job, scheduled every hour at the given minute. */

public class LicenseUsageJob
	extends ScheduledJob
{
	private boolean enabled;
	private int minute;

	public LicenseUsageJob()
	{
		// Defaults to enabled at minute 0, which fires at the top of every hour.
		this(true, 0);
	}

	public LicenseUsageJob(boolean enabled, int minute)
	{
		this.enabled = enabled;
		this.minute = minute;
	}

	/**
	 * Only the minute field is compared, so the job is due once in every hour.
	 */
	public boolean isScheduledTime()
	{
		Calendar now = Calendar.getInstance();
		int mm = now.get(Calendar.MINUTE);
		return mm == minute;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/** Overrides ScheduledJob method. */
	public void execute()
	{
		String p = Thread.currentThread().getName();

		// proceed only for supported license types
		if (!isSupportedLicense(p))
		{
			return;
		}

		ServerContext.getLogger().logUserMessage(p+"Start: Monthly license usage", "", "", SystemLog.Type.LicenseInfo);
		try
		{
			createUsageSnapshot(Thread.currentThread().getName());
		}
		finally
		{
			ServerContext.getLogger().logUserMessage(p+"End: Monthly license usage", "", "", SystemLog.Type.LicenseInfo);
		}
	}

	public static void createUsageSnapshot(String p)
	{
		if (!isSupportedLicense(p))
		{
			return;
		}

		try
		{
			LinkedList users = new LinkedList();
			LicenseInfo2 info = new LicenseInfo2();

			// A valid existing snapshot ends the call, so later hourly runs add nothing until
			// QuotaUsage2 reports the snapshot invalid.
			if (QuotaUsage2.isSnapshotValid())
			{
				return;
			}
			
			// there are no snapshots, create one from live data
			QuotaUsage2.cleanUsageSnapshot();
			// Live usage is written into a fresh LicenseInfo2, which is the only element of the
			// list passed to snapshotUsers.
			QuotaUsage2.writeLiveUsage(info);
			users.add(info);
			QuotaUsage2.snapshotUsers(users);
			ServerContext.getLogger().logUserMessage(p+"Created a license usage snapshot", "", "", SystemLog.Type.LicenseInfo);
		}
		catch(Exception ex)
		{
			// clean up in the case of any errors or incompletes
			QuotaUsage2.cleanUsageSnapshot();
			String m = p+"Unable to create license usage snapshot";
			ServerContext.getLogger().logErrorWithStack(m, ex, "", "", SystemLog.Type.LicenseError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", m + ". " + ex.getMessage());
		}
	}

	private static boolean isSupportedLicense(String p)
	{
		boolean result = false;

		try
		{
			int type = ServerContext.getLicenseManager().getLicense().getLicenseType();

			// snapshots are taken only for license types 7 and 5
			if ((type == 7) || (type == 5))
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		catch(Exception e)
		{
			String m = p + "Unable to check license type";
			ServerContext.getLogger().logErrorWithStack(m, e, "", "", SystemLog.Type.LicenseError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", m + ". " + e.getMessage());

			// If the license type can't be read, the check returns true, so the snapshot is still
			// attempted.
			result = true;
		}

		return result;
	}
}
