// Written for this build: the scheduled backup jobs of users (BackupJobListReport lists them beside the jobs that ran,
// reached as DbsManager.getScheduleManager()); it holds only what its callers use. The schedule times come from the
// built BackupSet.getNextStartStops, as ServerScheduleBackup.nextStartStop reads them.
package com.ixdaria.obs.core.dbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Turns the users' backup schedules into job records of the runs still to come.
 */
public class ScheduleManager
{
	/**
	 * The next scheduled start of every schedule of the users' backup sets (in the server's time zone) that falls
	 * on or after the given date, each as a job record not yet run (no end time, no destination: the job has not
	 * picked one) keyed to its user; records are in user, set and schedule order. The job ID is the schedule's
	 * job name, else the start time in the job-name form yyyy-MM-dd-HH-mm-ss.
	 */
	public Map<BackupJobLogRecord, User> getScheduledJobs(List<User> users, Date startDate)
	{
		Map<BackupJobLogRecord, User> jobs = new LinkedHashMap<BackupJobLogRecord, User>();
		if (users == null)
		{
			return jobs;
		}
		long from = startDate == null ? 0L : startDate.getTime();
		SimpleDateFormat jobName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		for (User user : users)
		{
			if (user == null || user.getBackupSetList() == null)
			{
				continue;
			}
			for (BackupSet set : user.getBackupSetList())
			{
				if (set == null)
				{
					continue;
				}
				for (AbstractSchedule.StartStop next : set.getNextStartStops(TimeZone.getDefault()))
				{
					if (next == null || next.startTime < from)
					{
						continue;
					}
					String jobId = next.backupJob == null || "".equals(next.backupJob) ? jobName.format(new Date(next.startTime)) : next.backupJob;
					jobs.put(new BackupJobLogRecord(user.getName(), set.getID(), jobId, next.startTime, false, "", "", set.isRunOnServer()), user);
				}
			}
		}
		return jobs;
	}
}
