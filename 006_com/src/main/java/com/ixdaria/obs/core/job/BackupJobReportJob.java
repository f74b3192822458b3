/*
 * Sends the pending backup-job reports that DbsManager lists, on a wall-clock schedule. run sleeps
 * to the next boundary of the inherited interval, then checks isScheduledTime. When a run is due,
 * it either sends each pending report through ReportLauncher or, if the job is disabled, deletes
 * every pending entry. execute and removeReportJobs both hold backupReportLock, so they never run
 * at once. An entry is removed once ReportLauncher returns true or its backup set is gone; it is
 * marked retried when launching returns false or throws.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.PendingBackupJob;
import com.ixdaria.obs.core.dbs.admin.PendingBackupReport;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * NOTE : This sends the pending backup job reports and retries those that could not be sent.
 */
public class BackupJobReportJob extends ScheduledJob
{
	private boolean enabled;
	/**
	 * Minutes between runs, 15 by default; it must be positive, because isScheduledTime takes the
	 * clock modulo this many milliseconds.
	 */
	private int interval;

	public BackupJobReportJob()
	{
		this(true, 15);
	}

	public BackupJobReportJob(boolean enabled, int interval)
	{
		this.enabled  = enabled;
		this.interval = interval;

		// In debug mode only, a non-empty startJobInterval system property replaces the interval
		// in minutes; a non-numeric value throws NumberFormatException out of the constructor.
		if (DebugFlags2.backupJobReportDebug)
		{
			String sStartJobInterval = System.getProperty("startJobInterval");
			if (sStartJobInterval != null && sStartJobInterval.length() > 0)
			{
				this.interval = Integer.parseInt(sStartJobInterval);
			}
		}
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar rightNow = Calendar.getInstance();
		int hour = rightNow.get(Calendar.HOUR_OF_DAY);
		int minutes = rightNow.get(Calendar.MINUTE);

		long hText = TimeUnit.MILLISECONDS.convert(hour, TimeUnit.HOURS);
		long mText = TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES);

		// Due when the minutes since midnight are a multiple of interval: with 15, 09:30 gives
		// 32,400,000 + 1,800,000 = 34,200,000 ms, exactly 38 × 900,000, so true; 09:40 leaves
		// 600,000, so false.
		return (hText + mText) % (TimeUnit.MILLISECONDS.convert(interval, TimeUnit.MINUTES)) == 0;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public void run()
	{
		while (true) {
			try {
				while (!isStopped()) {
					// Milliseconds left until the next multiple of getIntervalMillis() counted
					// from the epoch, rounded up to a whole second on the next line (a full second
					// is added when already whole); with 60,000 ms, a remainder of 12,345 leaves
					// 47,655, which rounds to 48,000.
					long time = getIntervalMillis() - System.currentTimeMillis() % getIntervalMillis();
					long sleepTime = time + (1000 - time % 1000);

					// Floor of 1.5 s: a remainder of 59,300 gives 700, which rounds to 1,000 and
					// is then raised to 1,500.
					if (sleepTime < 1500L) {
						sleepTime = 1500L;
					}

					sleeper.sleep(sleepTime);

					// if shut down
					if (isStopped()) {
						return;
					}
					if (!isScheduledTime()) {
						continue;
					}
					// While disabled, due runs delete the queued entries instead of sending them,
					// so reports queued in that time are not sent after re-enabling.
					if (!isEnabled()) {
						removeReportJobs();
					} else {
						execute();
					}
				}
				break;
			} catch (Throwable e) {
				e.printStackTrace();
				ServerContext.getLogger().logErrorWithStack("[BackupJobReport]", e, "", "", Type.RoutineJobError);
			}
		}
	}

	@Override
	public void execute()
	{
		String prefix = Thread.currentThread().getName();
		ServerContext.getLogger().logUserMessage(prefix + "Starting to send backup report", "", "", Type.RoutineJobInfo);

		// Held for the whole send, so removeReportJobs cannot delete entries while they are being
		// reported.
		synchronized (backupReportLock) {
			ServerContext.getLogger().logUserMessage(prefix + "Start: Sending backup report", "", "", Type.RoutineJobInfo);
			try {
				if (DebugFlags2.backupJobReportDebug) {
					ServerContext.getLogger().logUserMessage("Start time of last Backup Job Report is more than half hour ago.", "", "", Type.RoutineJobInfo);
				}

				if (DebugFlags2.backupJobReportDebug) {
					ServerContext.getLogger().logUserMessage("Set start time of Backup Job Report.", "", "", Type.RoutineJobInfo);
				}

				DbsManager dm = ServerContext.getDbsManager();

				Collection<PendingBackupJob> jobList = dm.getPendingBackupJobs();

				sendReports(prefix, dm, jobList);
			} catch ( Exception e ) {
				String msg = prefix + " Unable to list backup job pending emails! ";
				ServerContext.getLogger().logErrorWithStack(msg, e, "", "", Type.RoutineJobError);
				// Besides the log entry, a failure in listing or sending raises an SNMP error trap
				// that carries msg.
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg);
			} finally {
				ServerContext.getLogger().logUserMessage(prefix + "End: Sending backup report", "", "", Type.RoutineJobInfo);
			}
		}
	}

	private void removeReportJobs() {
		String prefix = Thread.currentThread().getName();
		ServerContext.getLogger().logUserMessage(prefix + "Starting remove backup report job", "", "", Type.RoutineJobInfo);
		synchronized( backupReportLock )
		{
			ServerContext.getLogger().logUserMessage(prefix + "Start: [BackupJobReport.remove] Routine Job disabled. Removing backup report job", "", "", Type.RoutineJobInfo);

			try
			{
				DbsManager dm = ServerContext.getDbsManager();

				Collection<PendingBackupJob> jobList = dm.getPendingBackupJobs();

				for (PendingBackupJob backupJob : jobList) {
					if (backupJob == null)
					{
						continue;
					}
					PendingBackupReport.removeBackupJob(backupJob.getId());
				}
			} catch (Exception e) {
				String msg = prefix + " [BackupJobReport.remove] Unable to list backup job pending emails !";
				ServerContext.getLogger().logErrorWithStack(msg, e, "", "", Type.RoutineJobError);
			} finally {
				ServerContext.getLogger().logUserMessage(prefix + "End: [BackupJobReport.remove] Routine Job disabled. Removing backup report job", "", "", Type.RoutineJobInfo);
			}
		}
	}

	/**
	 * A null list means nothing to send. getDisplayName runs outside the per-job try, so if it
	 * throws, the loop ends and execute logs the error; failures inside the try affect only the
	 * current entry.
	 */
	private void sendReports(String prefix, DbsManager dm, Collection<PendingBackupJob> jobList) {
		if (jobList == null) {
			return;
		}

		for (PendingBackupJob backupJob : jobList) {
			if (backupJob == null)
			{
				continue;
			}
			String loginName = backupJob.getLoginName();
			String dispName = ServerContext.getLoginNameResolver().getDisplayName(loginName);
			try {
				User user;
				user = dm.getUser(loginName, "");

				String bsId   = backupJob.getBackupSetId();
				String jobId  = backupJob.getJobId();
				boolean isSendReport = backupJob.isSendReport();

				BackupSet bs = user.getBackupSet(bsId);

				// A backup set the user no longer has can never be reported, so its entry is
				// dropped instead of retried.
				if (bs == null) {
					PendingBackupReport.removeBackupJob(backupJob.getId());
					ServerContext.getLogger().logUserMessage(prefix + "Exception=Backupset '" + bsId + "' not found. Backup report deleted for " + dispName, loginName, "", Type.RoutineJobInfo);
					continue;
				}

				// The job's send-report flag is passed on only when Util.isV6Report holds for this
				// user and set, otherwise false. On true the entry is removed; on false it stays,
				// marked retried.
				if (ReportLauncher.startBackupReport(loginName, bsId, jobId, (Util.isV6Report(user, bs)? isSendReport : false))) {
					PendingBackupReport.removeBackupJob(backupJob.getId());
					ServerContext.getLogger().logUserMessage(prefix + "Sending backup report for " + dispName + " for job " + jobId, loginName, "", Type.RoutineJobInfo);
				} else {
					PendingBackupReport.markBackupJobRetried(backupJob);
				}
			} catch (Exception pe) {
				PendingBackupReport.markBackupJobRetried(backupJob);
				ServerContext.getLogger().logUserMessage(prefix + "Exception=" + pe.getMessage() + " Backup report deleted for " + dispName, loginName, "", Type.RoutineJobInfo);
			}
		}
	}
}
