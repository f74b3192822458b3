package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * A single pending entry in the on server schedule candidate list.
 * <p>
 * An entry is created for each enabled on server schedule that is not already running.
 * It captures the next due time so the enclosing job can sort candidates and select
 * the top N to submit.
 */
public class ScheduledJobEntry implements Comparable
{
	User user;
	BackupSet backupSet;
	private long creationTime;

	// On Server Schedule: next due time (ms) — the grace period added to the first available of the following.
	// - the later of the last completed backup time and the last triggered on server schedule run time (if a backup completed)
	// - last triggered on server schedule run time (fallback if no completed backup recorded)
	// - creation time (fallback for first-ever run)
	// The scheduler runs this entry when:
	// nextDueTime <= scheduler job's current time
	long nextDueTime;

	// the current time in milliseconds
	long triggerTime;

	/**
	 * ct is the current trigger time of the pass. Example: with 720 min grace, a backup completed
	 * at C and an on server trigger at C + 1 h give nextDueTime C + 13 h.
	 */
	protected ScheduledJobEntry(OnServerScheduleJob j, User u, BackupSet bs, long ct)
	{
		user = u;
		backupSet = bs;

		creationTime = bs.getCreationTime();

		// get all time stamps from back up set
		long bcCompltTm = bs.getLastBackupCompleteTime();
		long schedJobTriggerTm = bs.getScheduleSettings().getLastRosPeriodicJobTriggerTime();

		// check which one has the latest timestamp for determine next due time
		// 1st determination - Last backup complete time
		// 2nd determination - On server Job Triggered Time
		// 3rd determination - Backup set creation time
		long latestDueTime = creationTime;

		if (bcCompltTm > 0)
		{
			if (schedJobTriggerTm > bcCompltTm)
			{
				// the on server job was triggered after the last backup completed
				latestDueTime = schedJobTriggerTm;
			}
			else
			{
				latestDueTime = bcCompltTm;
			}
		}
		else if (schedJobTriggerTm > 0)
		{
			latestDueTime = schedJobTriggerTm;
		}

		// Next due time is based on the grace period(minutes) plus the latest due time(ms)
		nextDueTime = latestDueTime + (OnServerScheduleJob.scheduleGraceMinutes * 60 * 1000);
		triggerTime = ct;
	}

	protected String formatTriggerTime()
	{
		return DateUtil.formatJobName(triggerTime, DestinationUtil.resolveTimeZone(user, backupSet));
	}

	/**
	 * Orders by due time ascending, then older creation time first; a null sorts before this
	 * entry. compareTo casts, so comparing with anything other than an entry throws
	 * ClassCastException.
	 */
	public int compareDueTime(ScheduledJobEntry s)
	{
		if (s == null)
		{
			return 1;
		}

		if (this.nextDueTime != s.nextDueTime)
		{
			return Long.compare(this.nextDueTime, s.nextDueTime);
		}

		return Long.compare(creationTime, s.creationTime);
	}

	@Override
	public int compareTo(Object o)
	{
		return compareDueTime((ScheduledJobEntry) o);
	}
}
