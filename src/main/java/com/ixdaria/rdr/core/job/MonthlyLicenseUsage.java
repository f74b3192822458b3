package com.ixdaria.rdr.core.job;

import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.rdr.core.util.QuotaUsage;
import com.ixdaria.rdr.core.util.QuotaUsage.UsageInfo; // QuotaUsage declares UsageInfo: the nested class, not the 009 QuotaUsage$UsageInfo file

import java.util.Calendar;

/**
 * Routine job that records a license usage snapshot when the wall clock matches the configured
 * hour and minute.
 */
public class MonthlyLicenseUsage extends Job
{
	private boolean enabled;

	private int hour;

	private int minute;

	public MonthlyLicenseUsage()
	{
		this(true, 0, 0);
	}

	public MonthlyLicenseUsage(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}

	/**
	 * Matches one exact minute, so the job fires once a day only if the scheduler polls at least
	 * once within that minute.
	 */
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();

		int status = cal.get(Calendar.HOUR_OF_DAY);
		int status2 = cal.get(Calendar.MINUTE);

		if ( status == hour && status2 == minute )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Only the minute is changed; the hour set at construction is kept.
	 */
	public void setStartTime(int minute)
	{
		this.minute = minute;
	}

	// create license usage snapshot
	public void execute()
	{
		String prefix = Thread.currentThread().getName();

		// only license types 66 and 67 are handled
		if ( !checkLicenseType(prefix) )
		{
			return;
		}

		Config.getLogger().logSystemInfo(prefix + "Start: Monthly license usage", SystemLog.Type.RoutineJobInfo, "", "");

		try
		{
			// The thread name is read again here, giving the same value as prefix.
			createUsageSnapshot(Thread.currentThread().getName());
		}
		finally
		{
			Config.getLogger().logSystemInfo(prefix + "End: Monthly license usage", SystemLog.Type.RoutineJobInfo, "", "");
		}
	}

	/**
	 * Create and update monthly usage snapshot
	 * @param prefix Label to be added to log
	 */
	public static void createUsageSnapshot(String prefix)
	{
		// only license types 66 and 67 are handled
		if ( !checkLicenseType(prefix) )
		{
			return;
		}

		// Order matters: current usage is read first, an invalid stored snapshot is wiped, then
		// the usage is written on top.
		try
		{
			UsageInfo info = new UsageInfo();

			QuotaUsage.getCurrentUsage(info);

			if ( !QuotaUsage.validateUsageSnapshot() )
			{
				QuotaUsage.cleanUsageSnapshot();
			}

			QuotaUsage.updateUsage(info);

			Config.getLogger().logSystemInfo(prefix + "Created a license usage snapshot", SystemLog.Type.RoutineJobInfo, "", "");
		}
		catch ( Exception e )
		{
			// if error occurs at any point, the existing snapshot will be discarded
			QuotaUsage.cleanUsageSnapshot();
			String msg = prefix + "Unable to create license usage snapshot";

			Config.getLogger().logSystemInfo(msg + ", " + e.getMessage(), SystemLog.Type.RoutineJobError, "", "");

			SnmpAgent.logError(
					"",
					"1.3.6.1.4.1.45927.3.1.1.1",
					msg + ". " + e.getMessage());
		}
	}

	private static boolean checkLicenseType(String prefix)
	{
		// true for license types 66 and 67, or when the type cannot be read
		try
		{
			// An exception here falls through to the return of true below, so the job still runs
			// when the type cannot be read.
			int licenseType = Config.getLicenseParam().getLicenseInstance().getType();
			return licenseType == 66 || licenseType == 67;
		}
		catch ( Exception e )
		{
			String msg = prefix + "Unable to check license type";

			Config.getLogger().logSystemInfo(msg + ", " + e.getMessage(), SystemLog.Type.RoutineJobError, "", "");

			SnmpAgent.logError(
					"",
					"1.3.6.1.4.1.45927.3.1.1.1",
					msg + ". " + e.getMessage());
		}

		return true;
	}
}
