/*
 * Runs each kind of email report on its own named thread and, for most kinds, makes the caller
 * wait a bounded time for it. Each public method builds a Runnable report object and starts it
 * under a lock chosen for that kind. It then joins the thread with a timeout and, where the method
 * returns a boolean, reads the report's getFinished() flag. Calls of one kind are serialized by
 * their lock, while different locks let different kinds run at once. Backup and restore reports
 * that have not finished by the timeout are parked in static queues, so a later call with an equal
 * report can pick up their outcome.
 */
package com.ixdaria.obs.core.reports;

import com.ixdaria.cbs.WebServerManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ReportScheduler;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.sxu.element.Connector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Random;

public class EmailReportManager
{
	/**
	 * Hold report objects whose thread had not finished when its join timed out. Each list doubles
	 * as its own lock, and membership is tested with the report class's equals.
	 */
	private static final ArrayList backupReportQueue = new ArrayList(128);
	private static final ArrayList restoreReportQueue = new ArrayList(128);

	/**
	 * One monitor per report kind, held for the whole start-and-join, so a second caller of the
	 * same kind blocks until the first returns. Some methods share a monitor, such as the two
	 * reminder senders on reminderLock and the two low-space senders on lowSpaceLock.
	 */
	private static final Object newUserLock = new Object();
	private static final Object settingChangeLock = new Object();
	private static final Object forgotPwdLock = new Object();
	private static final Object reminderLock = new Object();
	private static final Object errorReportLock = new Object();
	private static final Object ldapLock = new Object();
	private static final Object usageReportLock = new Object();
	private static final Object backupJobLock = new Object();
	private static final Object trialUserLock = new Object();
	private static final Object quotaLock = new Object();
	private static final Object lowSpaceLock = new Object();
	private static final Object backupSetLock = new Object();
	private static final Object webLock = new Object();
	private static final Object adAlertLock = new Object();
	private static final Object reportLock = new Object();
	private static final Object consolidatedLock = new Object();
	private static final Object webServerLock = new Object();

	private static Random random = new Random();
	/**
	 * Drawn once when the class is initialized and fixed for as long as the class stays loaded.
	 */
	private static int instanceId = random.nextInt();

	private static final ReportScheduler scheduler = new ReportScheduler();

	/**
	 * Returns the live queue rather than a copy; sendBackupReport guards it by synchronizing on
	 * this same list object.
	 */
	public static ArrayList getBackupReportQueue()
	{
		return backupReportQueue;
	}	

	public static int getInstanceId()
	{		
		return instanceId;
	}

	/**
	 * Waits up to 30 minutes (30 * 60 * 1000 = 1,800,000 ms) for the usage report thread and
	 * reports no outcome. If the join times out, the thread keeps running after this method
	 * returns.
	 */
	public static void sendUsageReport(Date aDateFrom, Date aDateTo)
	{
		final String tagName = "[Thread][ERS][UsageReport]";
		final long timeout = 30 * 60 * 1000;
		Thread t;

		synchronized (usageReportLock)
		{
			try
			{
				UsageReport report = new UsageReport(aDateFrom, aDateTo);
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, "", "", SystemLog.Type.EmailReportError);
			}
		}
	}

	/**
	 * Same pattern as sendUsageReport, with the same 30-minute bound, for the error report over
	 * the given date range.
	 */
	public static void sendErrorReport(Date aDateFrom, Date aDateTo)
	{

		final String tagName = "[Thread][ERS][ErrorReport]";
		final long timeout = 30 * 60 * 1000;
		Thread t;

		synchronized (errorReportLock)
		{
			try
			{
				ErrorReportSender report = new ErrorReportSender(aDateFrom, aDateTo);
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, "", "", SystemLog.Type.EmailReportError);
			}
		}
	}

	/**
	 * Starts the thread and returns at once without a result. The lock only serializes thread
	 * creation, not the sending itself.
	 */
	public static void sendNewUserReport(String aUserName)
	{
		final String tagName = "[Thread][ERS][NewUserReport]";
		final long timeout = 2 * 60 * 1000;
		Thread t;

		synchronized (newUserLock)
		{
			NewUserReport report = new NewUserReport(aUserName);
			t = new Thread(report, tagName);
			t.start();
			// No wait for completion
		}
	}

	/**
	 * Blocks up to two minutes (120,000 ms) and returns whether the report flagged itself
	 * finished. False after a timeout means the thread may still be working and can still send the
	 * mail later.
	 */
	public static boolean sendForgotPwdReport(String aUserName)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][ForgotPwdReport]";
		final long timeout = 2 * 60 * 1000;
		ForgotPasswordReport report = new ForgotPasswordReport(aUserName);
		Thread t = null;

		synchronized (forgotPwdLock)
		{
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (Throwable e)
			{
				// This catch also takes InterruptedException, so an interrupt here is not logged,
				// unlike in the other senders; the caller just gets the flag's current value.
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

	/**
	 * Same start-join-read pattern with a two-minute bound. An interrupt is logged against the
	 * user, and the flag is still returned below.
	 */
	public static boolean sendSettingChangeReport(String userName, String aContent, boolean aUseUserContact)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][SettingChangeReport]";
		final long timeout = 2 * 60 * 1000;
		SettingChangeReport report = new SettingChangeReport(userName, aContent, aUseUserContact);
		Thread t = null;

		synchronized (settingChangeLock)
		{
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, userName, "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

	/**
	 * Shares reminderLock with sendTrialUserReminder, so an inactive-set reminder and a trial
	 * reminder never run their joins at the same time.
	 */
	public static boolean sendInactiveBackupSetReminder(String aUserName, String aBackupSet, int aDays)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][InactiveBackupSetReminder]";
		final long timeout = 2 * 60 * 1000;
		InactiveBackupSetReminder report = new InactiveBackupSetReminder(aUserName, aBackupSet, aDays);
		Thread t = null;

		synchronized (reminderLock)
		{
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, aUserName, "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

	public static boolean sendTrialUserReminder(String aUserName, boolean aExpired)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][TrialUserRemind]";
		final long timeout = 2 * 60 * 1000;
		TrialUserReminder report = new TrialUserReminder(aUserName, aExpired);
		Thread t = null;

		synchronized (reminderLock)
		{
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, aUserName, "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

	/**
	 * Overload that passes null for the last-success times and otherwise delegates unchanged.
	 */
	public static boolean sendBackupJobReminder(User aUser, BackupSet aBackupSet, long aThreshold, boolean aIsEnd, String aStatus,
			String aType)
	{
		// return true to client if success. Otherwise return false
		return sendBackupJobReminder(aUser, aBackupSet, aThreshold, null, aIsEnd, aStatus, aType);
	}

	/**
	 * Interrupts are logged under aUser.getLongLoginName(), so aUser must be non-null on that path
	 * as well as for building the report.
	 */
	public static boolean sendBackupJobReminder(User aUser, BackupSet aBackupSet, long aThreshold, Collection aLastSuccessTimes,
			boolean aIsEnd, String aStatus, String aType)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][BackupJobReminderReport]";
		final long timeout = 2 * 60 * 1000;
		BackupJobReminderReport report = new BackupJobReminderReport(aUser, aBackupSet, aThreshold, aLastSuccessTimes, aIsEnd, aStatus, aType);
		Thread t = null;

		synchronized (backupJobLock)
		{
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, aUser.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

	/**
	 * Same pattern under quotaLock; the stage and the names are only handed to BackupQuotaReport.
	 */
	public static boolean sendBackupQuotaReminder(User aUser, int aStage, String aMediaName, String aBackupSetName)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][BackupQuotaReminderReport]";
		final long timeout = 2 * 60 * 1000;
		BackupQuotaReport report = new BackupQuotaReport(aUser, aStage, aMediaName, aBackupSetName);
		Thread t = null;

		synchronized (quotaLock)
		{
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, aUser.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

	/**
	 * Shares lowSpaceLock with sendLowDestinationSpaceReminder, so disk-space and
	 * destination-space alerts are sent one at a time.
	 */
	public static boolean sendLowDiskSpaceReport(String aPath, int aStage, boolean aInclOwner, boolean aDiskSpace, int aServiceCode, int aExceptionCode)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][LowDiskSpaceReport]";
		final long timeout = 2 * 60 * 1000;
		LowDiskSpaceReport report = new LowDiskSpaceReport(aPath, aStage, aInclOwner, aDiskSpace, aServiceCode, aExceptionCode);
		Thread t = null;

		synchronized (lowSpaceLock)
		{
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, "", "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

	public static boolean sendLowDestinationSpaceReminder(String aPath, int aStage, boolean aInclOwner, boolean aDiskSpace, int aServiceCode,
			int aExceptionCode)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][LowDestinationSpaceReminder]";
		final long timeout = 2 * 60 * 1000;
		LowDestinationSpaceReminder report = new LowDestinationSpaceReminder(aPath, aStage, aInclOwner, aDiskSpace, aServiceCode, aExceptionCode);
		Thread t = null;

		synchronized (lowSpaceLock)
		{
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, "", "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

	/**
	 * Starts the web server manager thread without waiting and returns true in every case. The
	 * result therefore does not reflect whether the restart or deployment worked.
	 */
	public static boolean startWebServerManager(ArrayList<Connector> aRestartWebList, ArrayList<Connector> aDeployWarList)
	{
		final String tagName = "[Thread][WebServerManager]";
		// return true to client if success. Otherwise return false
		WebServerManager manager;
		synchronized (webServerLock)
		{
			manager = new WebServerManager(aRestartWebList, aDeployWarList);
			new Thread(manager, tagName).start();
		}

		return true;
	}

	/**
	 * Runs a backup report under the queue's own lock with a three-minute bound (180,000 ms);
	 * forceReport only switches the thread name to the CDP tag. Example: the first call times out,
	 * so its report is queued and false is returned. A later call with an equal report finds it,
	 * removes it and returns true if that earlier thread has finished since. Otherwise it starts a
	 * fresh report.
	 */
	public static boolean sendBackupReport(String backupSetId, String username, String jobName, boolean forceReport)
	{
		final String tagNameCdp = "[Thread][ERS][CdpBackupReport]";
		final String tagName = "[Thread][ERS][BackupReport]";
		String tag = tagName;
		if (forceReport)
			tag = tagNameCdp;
		final long timeout = 3 * 60 * 1000;

		synchronized (backupReportQueue)
		{
			BackupReport report = new BackupReport(backupSetId, username, jobName, forceReport);

			// check if task exists in queue
			int i;

			if ((i = backupReportQueue.indexOf(report)) != -1)
			{
				BackupReport curReport = (BackupReport) backupReportQueue.get(i);

				// If the queued report's getLocalAddresses() is false, the call returns false and
				// leaves it queued, without starting a new thread.
				if (!curReport.getLocalAddresses())
					return false;

				// Removing it before the new attempt keeps equal reports from piling up when the
				// new one is queued in turn.
				backupReportQueue.remove(i);

				// Its thread outlived the earlier timeout but has completed since, so the report
				// counts as delivered and no second send starts.
				if (curReport.getFinished())
					return true;
			}
			Thread t = null;
			try
			{
				t = new Thread(report, tag);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException e)
			{
				ServerContext.getSystemLogger().logError(tag, e, backupSetId, "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				// Add to queue
				if (!report.getFinished())
				{
					// Any other throwable from starting or joining is handled like a timeout: an
					// unfinished report is queued for a later call.
					backupReportQueue.add(report);
					return false;
				}
				else
					return true;
			}

			// Add to queue
			if (!report.getFinished())
			{
				// Reached after a normal join, a timeout or a logged interrupt. An unfinished
				// report is parked so the next equal request can collect its result.
				backupReportQueue.add(report);
				return false;
			}
			else
				return true;
		}
	}

	/**
	 * Mirrors sendBackupReport for restore jobs, keyed by user and backup set, with a three-minute
	 * bound and restoreReportQueue as both store and lock.
	 */
	public static boolean sendRestoreJobReport(String username, String backupSetId)
	{
		final String tagName = "[Thread][ERS][RestoreJobReport]";
		final long timeout = 3 * 60 * 1000;

		synchronized (restoreReportQueue)
		{
			RestoreJobReport report = new RestoreJobReport(username, backupSetId);

			// check if task exists in queue
			int i;

			if ((i = restoreReportQueue.indexOf(report)) != -1)
			{
				RestoreJobReport curReport = (RestoreJobReport) restoreReportQueue.get(i);

				if (!curReport.getLocalAddresses())
					return false;

				restoreReportQueue.remove(i);

				if (curReport.getFinished())
					return true;
			}
			Thread t = null;
			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException e)
			{
				ServerContext.getSystemLogger().logError(tagName, e, username, "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				// Add to queue
				if (!report.getFinished())
				{
					restoreReportQueue.add(report);
					return false;
				}
				else
					return true;
			}

			// Add to queue
			if (!report.getFinished())
			{
				restoreReportQueue.add(report);
				return false;
			}
			else
				return true;
		}
	}

	public static void sendLdapIncorrectPwdReport(String username)
	{
		final String tagName = "[Thread][ERS][LdapIncorrectPwdReport]";
		final long timeout = 2 * 60 * 1000;
		Thread t;

		// Fire-and-forget like sendNewUserReport, and it synchronizes on newUserLock, the same
		// monitor sendNewUserReport uses.
		synchronized (newUserLock)
		{
			LdapIncorrectPwdReport report = new LdapIncorrectPwdReport(username);
			t = new Thread(report, tagName);
			t.start();
			// No wait for completion
		}
	}

	/**
	 * Waits up to three minutes for the consolidated report of one user group and returns its
	 * finished flag; sendMonthlyUsageReport is only passed on to the sender.
	 */
	public static boolean sendConsolidatedReport(EmailReportSettings emailReportSettings, UserGroup userGroup, boolean sendMonthlyUsageReport)
	{
		// return true to client if success. Otherwise return false
		final String tagName = "[Thread][ERS][ConsolidatedReport]";
		final long timeout = 3 * 60 * 1000;
		ConsolidatedReportSender report = new ConsolidatedReportSender(emailReportSettings, userGroup, sendMonthlyUsageReport);
		Thread t = null;

		synchronized (consolidatedLock)
		{

			try
			{
				t = new Thread(report, tagName);
				t.start();
				t.join(timeout);
			}

			catch (InterruptedException ex)
			{
				ServerContext.getSystemLogger().logError(tagName, ex, "", "", SystemLog.Type.EmailReportError);
			}
			catch (Throwable e)
			{
				return report.getFinished();
			}

			return report.getFinished();
		}
	}

}
