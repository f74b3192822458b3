package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeSet;

/**
 * Collects the days of a month on which a user used the service: the days (yyyy-MM-dd) in that month
 * of the backup times its backup sets record (last backup start and completion, last CDP backup start
 * and completion; the user record keeps no older job times).
 */
public class UsageDayCollector
{
	/** The days of month ym (yyyy-MM) with a recorded backup time of the user's backup sets. */
	public TreeSet<String> getUsageDays(User usr, String ym)
	{
		TreeSet<String> days = new TreeSet<String>();
		if (usr == null || usr.getBackupSetList() == null)
			return days;
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
		for (BackupSet bSet : usr.getBackupSetList())
		{
			long[] times = { bSet.getLastBackupStartTime(), bSet.getLastBackupCompleteTime(), bSet.getLastCdpBackupStartTime(), bSet.getLastCdpBackupCompleteTime() };
			for (long t : times)
			{
				if (t <= 0)
					continue;
				String day = fmt.format(new Date(t));
				if (day.startsWith(ym + "-"))
					days.add(day);
			}
		}
		return days;
	}
}
