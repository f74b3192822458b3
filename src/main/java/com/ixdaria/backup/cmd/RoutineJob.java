/*
 * Runs a background loop that checks which routine tasks are due, runs them, and then sleeps until
 * the nearest one still pending. In each round, runTasks asks the reminder, survey and license
 * managers how long remains until their tasks. It sends the four email reports and the survey when
 * the license allows, uploads license usage for paid licensed editions, and returns the delay that
 * run sleeps for. Progress and errors go to the optional EventBroadcaster as added and removed
 * events. stop, which another thread can call, sets the flag and cancels the shared sleeper;
 * setProfile swaps the profile and wakes the sleeper.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cloudbacko.SurveyManager;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.LicenseUnavailableException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;

import java.util.List;

/**
 * Schedules the routine jobs: email reports, survey and license usage upload.
 */
public class RoutineJob implements Runnable
{
	private ProjectInfo app;

	private UserProfile profile;

	private ReportManager2 reportManager;

	private ReminderManager reminderManager;

	private SurveyManager surveyManager;

	private LicenseManager licenseManager;

	private EventBroadcaster notifier;

	private Sleeper sleeper = new Sleeper();

	/**
	 * Volatile because stop may be called from another thread while run is looping on this flag.
	 */
	private volatile boolean stopped = false;

	public RoutineJob(ProjectInfo app, UserProfile profile, ReportManager2 reportManager, ReminderManager reminderManager, SurveyManager surveyManager, LicenseManager licenseManager, EventBroadcaster notifier)
	{
		// licenseManager may be null only when the edition needs no license check; app, profile
		// and notifier are not checked here.
		if (reminderManager == null)
			throw new RuntimeException("[RoutineJob] Reminder Manager cannot be NULL.");

		if (reportManager == null)
			throw new RuntimeException("[RoutineJob] Report Manager cannot be NULL.");

		if (surveyManager == null)
			throw new RuntimeException("[RoutineJob] Survey Manager cannot be NULL.");

		if (ProjectInfo.getEdition().isLicenseCheckRequired() && licenseManager == null)
			throw new RuntimeException("[RoutineJob] License Manager cannot be NULL.");

		this.app = app;
		this.profile = profile;
		this.reportManager = reportManager;
		this.reminderManager = reminderManager;
		this.surveyManager = surveyManager;
		this.licenseManager = licenseManager;
		this.notifier = notifier;
	}

	@Override
	public void run()
	{
		String debugDivision = "RoutineJob.run";

		log("Starting RoutineJob ...", debugDivision);

		// If stop was called before run, this returns after the first log message and never enters
		// the loop.
		if (stopped)
			return;

		log("RoutineJob started.", debugDivision);

		try
		{
			// Each round sleeps for the delay that runTasks returns. The loop ends once stopped is
			// set, either by stop from outside or by the finally block.
			do
			{
				long nextJobInMilisecond = runTasks();
				sleeper.sleep(nextJobInMilisecond);
			}
			while (!stopped);
		}
		catch (Throwable e)
		{
			// Any Throwable ends the loop for good. The finally block marks the job stopped, and
			// "RoutineJob stopped." is logged on both the normal and the error path.
			logError(e.getMessage(), debugDivision);
		}
		finally
		{
			stop();
		}

		log("RoutineJob stopped.", debugDivision);
	}

	public void stop()
	{
		stopped = true;
		sleeper.cancel();
	}

	public void setProfile(UserProfile profile)
	{
		// A profile equal to the current one changes nothing. The current profile must be
		// non-null, because equals is called on it.
		if (this.profile.equals(profile))
			return;

		this.profile = profile;

		if (licenseManager != null)
			licenseManager.setUserProfile(profile);

		sleeper.wakeUp();
	}

	protected long runTasks()
	{
		String debugDivision = "RoutineJob.showNextRoutineJobTime";

		List backupSetList = profile.getBackupSetList();
		EmailReportSettings emailReportSettings = profile.getEmailReportSettings();
		// Each value is treated as milliseconds until the task is due: 0 to 999 means run now,
		// 1000 or more caps the next sleep, and a negative value leaves the task out of this
		// round.
		long nextReportGenerateTime = reminderManager.sendReportByType("BackupAlert", emailReportSettings);
		long reportMissedBackupTime = reminderManager.sendReportByType("MissedBackupReminder", emailReportSettings);
		long reportStorageTime = reminderManager.sendReportByType("StorageReminder", emailReportSettings);
		long reportRestoreDrillTime = reminderManager.sendReportByType("RestoreDrillReport", emailReportSettings);
		long surveyRunningTime = surveyManager.getNextSurveyTime();
		// Gives -1 for editions without a license check; the usage block below is skipped for them
		// anyway.
		long usageRunningTime = ProjectInfo.getEdition().isLicenseCheckRequired() ? licenseManager.getNextUsageUploadTime() : -1;
		boolean jobFired = false;

		// The default sleep when nothing is due sooner is 6 hours, which is 21,600,000 ms.
		long nextJobInMilisecond = 6 * 60 * 60 * 1000;

		// The reports and the survey depend on isRoutineAllowed; the usage upload further down
		// does not.
		if (isRoutineAllowed(debugDivision))
		{
			// For example, 500 sends the alert now, 90,000 lowers the next sleep to 90 s if
			// nothing else is sooner, and -1 is ignored.
			if (nextReportGenerateTime >= 0 && nextReportGenerateTime < 1000)
			{
				try
				{
					log("Start sending backup alert ...", debugDivision);
					reminderManager.sendBackupAlert(app, reportManager, emailReportSettings);
				}
				catch (Throwable e)
				{
					// A failure is logged and the other tasks still run, and jobFired is set even
					// when the send failed.
					logError(DebugLog.getExceptionDetail(e), debugDivision);
				}

				jobFired = true;
			}
			else
				if (nextReportGenerateTime >= 1000)
				{
					nextJobInMilisecond = Math.min(nextJobInMilisecond, nextReportGenerateTime);
				}

			if (reportMissedBackupTime >= 0 && reportMissedBackupTime < 1000)
			{
				try
				{
					log("Start sending missed backup reminder ...", debugDivision);
					reminderManager.sendMissedBackupReminder(app, reportManager, backupSetList, emailReportSettings);
				}
				catch (Throwable e)
				{
					logError(DebugLog.getExceptionDetail(e), debugDivision);
				}

				jobFired = true;
			}
			else
				if (reportMissedBackupTime >= 1000)
				{
					nextJobInMilisecond = Math.min(nextJobInMilisecond, reportMissedBackupTime);
				}

			if (reportStorageTime >= 0 && reportStorageTime < 1000)
			{
				try
				{
					log("Start sending storage reminder ...", debugDivision);
					reminderManager.sendStorageReminder(app, backupSetList, emailReportSettings);
				}
				catch (Throwable e)
				{
					logError(DebugLog.getExceptionDetail(e), debugDivision);
				}

				jobFired = true;
			}
			else
				if (reportStorageTime >= 1000)
				{
					nextJobInMilisecond = Math.min(nextJobInMilisecond, reportStorageTime);
				}

			if (reportRestoreDrillTime >= 0 && reportRestoreDrillTime < 1000)
			{
				try
				{
					log("Start sending restore drill report ...", debugDivision);
					reminderManager.sendRestoreDrillReport(app, reportManager, emailReportSettings);
				}
				catch (Throwable e)
				{
					logError(DebugLog.getExceptionDetail(e), debugDivision);
				}

				jobFired = true;
			}
			else
				if (reportRestoreDrillTime >= 1000)
				{
					nextJobInMilisecond = Math.min(nextJobInMilisecond, reportRestoreDrillTime);
				}

			if (surveyRunningTime >= 0 && surveyRunningTime < 1000)
			{
				try
				{
					log("Start sending survey ...", debugDivision);

					String editionName;
					String licenseType;

					// A licensed edition reports its license edition name and "TRIAL" or "PAID".
					// Otherwise the name is resolved from the upper-cased edition code and the
					// type is "FREE".
					if (ProjectInfo.getEdition().isLicenseCheckRequired())
					{
						editionName = licenseManager.getEditionName();
						licenseType = licenseManager.isTrial() ? "TRIAL" : "PAID";
					}
					else
					{
						editionName = LicenseManager.resolveEditionName(ProjectInfo.getEdition().getCode().toUpperCase(), null);
						licenseType = "FREE";
					}

					surveyManager.upload(editionName, licenseType, profile.getProxySettings(), profile.getBackupSetList());
				}
				catch (Throwable e)
				{
					logError(DebugLog.getExceptionDetail(e), debugDivision);
				}

				jobFired = true;
			}
			else
				if (surveyRunningTime >= 1000)
				{
					nextJobInMilisecond = Math.min(nextJobInMilisecond, surveyRunningTime);
				}
		}

		// Usage is uploaded only for licensed editions on a non-trial license, whatever
		// isRoutineAllowed returned.
		if (ProjectInfo.getEdition().isLicenseCheckRequired() && !licenseManager.isTrial())
		{
			if (usageRunningTime >= 0 && usageRunningTime < 1000)
			{
				try
				{
					// Unlike the other tasks, this block logs progress and errors only when debug
					// logging is enabled.
					if (DebugLog.debugEnabled)
						log("Start uploading usage...", debugDivision);
					licenseManager.uploadUsage(); // update license usage
				}
				catch (Throwable e)
				{
					if (DebugLog.debugEnabled)
						logError(DebugLog.getExceptionDetail(e), debugDivision);
				}

				jobFired = true;
			}
			else
				if (usageRunningTime >= 1000)
				{
					nextJobInMilisecond = Math.min(nextJobInMilisecond, usageRunningTime);
				}
		}

		// after any job ran, check again in one minute
		if (jobFired)
			return 1 * 60 * 1000;
		else
		{
			// For example, 5,430,000 ms logs as "1 hr 30 min 30 sec".
			log("Next routine job will run in " + Long.toString(nextJobInMilisecond / 1000 / 60 / 60) + " hr " + Long.toString(nextJobInMilisecond / 1000 / 60 % 60) + " min " + Long.toString(nextJobInMilisecond / 1000 % 60) + " sec.", debugDivision);
		}

		return nextJobInMilisecond;

	}

	private void log(String msg, String debugDivision)
	{
		// The thread and division prefix is added only in debug mode. Messages go out as added
		// events, and nothing is sent when notifier is null.
		String prefix = "";

		if (DebugLog.debugEnabled)
			prefix = Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + " [" + debugDivision + "] ";

		if (notifier != null)
			notifier.fireAdded(prefix + msg);
	}

	/**
	 * Errors go out as removed events, so listeners tell errors from progress by which callback is
	 * called.
	 */
	private void logError(String msg, String debugDivision)
	{
		String prefix = "";

		if (DebugLog.debugEnabled)
			prefix = Thread.currentThread().getName() + "@" + Thread.currentThread().hashCode() + " [" + debugDivision + "] ";

		if (notifier != null)
			notifier.fireRemoved(prefix + msg);
	}

	private boolean isRoutineAllowed(String debugDivision)
	{
		// Editions without a license check always run the routine tasks.
		if (!ProjectInfo.getEdition().isLicenseCheckRequired())
			return true;

		boolean isRoutineAllowed = false;
		License license;
		try
		{
			license = licenseManager.getLicense(false);
			// Allowed for a paid license, or for a trial that has not expired; a null license is
			// refused.
			isRoutineAllowed = license != null && (!license.isTrial() || !license.isExpired());
		}
		catch (LicenseUnavailableException e)
		{
			// If the license cannot be obtained, the routine tasks still run; any other
			// LicenseException is logged and refuses them.
			isRoutineAllowed = true;
		}
		catch (LicenseException e)
		{
			log("[License Error] " + e.getMessage(), debugDivision);
		}

		return isRoutineAllowed;
	}
}
