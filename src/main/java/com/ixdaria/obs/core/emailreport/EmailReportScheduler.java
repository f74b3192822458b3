/*
 * Runs each kind of email report or alert on its own worker thread while the caller waits for a
 * bounded time, so a slow mail send cannot hold the caller forever. Each public method builds a
 * Runnable sender, starts a Thread named after a log prefix, joins it with a timeout of two, three
 * or thirty minutes, and in most boolean methods returns the sender's completion flag. Each report
 * kind is serialized by a static lock object, and a few kinds share one: the reminders, the two
 * low-space alerts and the two recover-phone emails. Backup, restore job, restore drill and
 * consolidated reports lock their static queue lists instead. A sender that has not finished when
 * the wait ends is kept in its queue, so a later equal request can see whether the earlier send is
 * still running, finished, or needs to run again.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.cbs.GetForgotPwdForm;
import com.ixdaria.cbs.ServerXmlParser;
import com.ixdaria.cbs.Connector2;
import com.ixdaria.cbs.WebServerManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountProfile;
import com.ixdaria.cbs.core.mfa.PasscodeResult;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.connector.element.Connector;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class EmailReportScheduler
{
	/**
	 * Holds backup senders whose thread had not finished when the join returned. Lookups use
	 * indexOf, so a new sender matches a queued one through equals. The capacity of 128 is only an
	 * initial size, not a limit.
	 */
	private final static ArrayList<BackupReportSender> backupReportQueue = new ArrayList<BackupReportSender>(128);
	
	/**
	 * Same role as backupReportQueue, for restore job report senders, and it is also the monitor
	 * that serializes those sends.
	 */
	private final static ArrayList<RestoreJobReportSender> restoreJobQueue = new ArrayList<RestoreJobReportSender>(128);
	
	/**
	 * Same role as backupReportQueue, for restore drill job report senders. Entries are removed
	 * only when an equal later request finds them done.
	 */
	private final static ArrayList<RestoreDrillJobReportSender> restoreDrillQueue = new ArrayList<RestoreDrillJobReportSender>(128);
	
	/**
	 * Each report kind has its own monitor, held for the whole join. A second caller of the same
	 * kind blocks until the first send finishes or its timeout ends, while other kinds proceed in
	 * parallel.
	 */
	private final static Object newUserLock = new Object();
	private final static Object newSubadminLock = new Object();
	private final static Object settingChangeLock = new Object();
	private final static Object forgotPwdLock = new Object();
	private final static Object reminderLock = new Object();
	private final static Object errorReportLock = new Object();
	private final static Object ticketLock = new Object();
	private final static Object usageReportLock = new Object();
	private final static Object backupJobReminderLock = new Object();
	private final static Object quotaLock = new Object();
	private final static Object backupQuotaLock = new Object();
	private final static Object lowSpaceLock = new Object();
	private final static Object usageLock = new Object();
	private final static Object driveLock = new Object();
	private final static Object storageLock = new Object();
	private final static Object sessionLock = new Object();
	/**
	 * Same role as backupReportQueue, for consolidated report senders, and it is also their
	 * monitor.
	 */
	private final static ArrayList<ConsolidatedReportSender> consolidatedReportQueue = new ArrayList<ConsolidatedReportSender>(128); 
	private final static Object webServerLock = new Object();
	private final static Object recoverPhoneEmailLock = new Object();
	private final static Object passcodeLock = new Object();
	private final static Object restoreDrillSpaceLock = new Object();
	private final static Object subscriptionExpiryLock = new Object();
	private final static Object containerDeploymentLock = new Object();
	
	
	/**
	 * The value is drawn once when the class loads, so getRandomSeed returns the same number for
	 * the life of the JVM.
	 */
	private static Random random = new Random();
	private static int randomSeed = random.nextInt();
	
	/**
	 * A single static instance shared by every caller of getReports.
	 */
	private static final ServerXmlParser reportCache = new ServerXmlParser();
	
	public static List<Connector2> getReports()
	{
		// No lock is taken, so callers get whatever connector list the shared parser currently
		// returns.
		return reportCache.getConnectors();
	}
	
	public static int getRandomSeed()
	{
		return randomSeed;
	}
	
	/**
	 * Returns nothing, so callers cannot tell whether the report finished or the wait timed out.
	 */
	public static void sendUsageReport(Date from, Date to)
	{
		String logPrefix = "[Thread][ERS][UsageReport]";
		// 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes. When join returns on timeout, the
		// worker keeps running in the background and the lock is released.
		long timeout = 1000 * 60 * 30;

		synchronized (usageReportLock)
		{
			try
			{
				UsageReportSender reportSender = new UsageReportSender(from, to);
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				// Only the waiting thread's interruption is logged here. The worker thread is not
				// stopped.
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
		}
	}
	
	public static void sendErrorReport(Date from, Date to)
	{
		String logPrefix = "[Thread][ERS][ErrorReport]";
		// 30 minutes, the same as the usage report. Both daily-style reports get far longer than
		// the two-minute sends below.
		long timeout = 1000 * 60 * 30;

		synchronized (errorReportLock)
		{
			try
			{
				ErrorReportEmailer reportSender = new ErrorReportEmailer(from, to);
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
		}
	}
	
	/**
	 * Returns true when this request was sent now, or when an earlier timed-out request for an
	 * equal sender has since finished. It returns false when that earlier send is still running,
	 * or when this attempt did not finish within two minutes.
	 */
	public static boolean sendRestoreDrillJobReport(User user, String timeZone, String reportNamePrefix, long jobTime)
	{
		String logPrefix = "[Thread][ERS][RestoreDrillJobReport]";
		long timeout = 1000 * 60 * 2;

		synchronized (restoreDrillQueue)
		{
			// Check if the object already exists in queue if queue already exists
			RestoreDrillJobReportSender reportSender = new RestoreDrillJobReportSender(user, timeZone, reportNamePrefix, jobTime);
			int index;
			// Example: a first call times out after 2 minutes and its sender is queued. If a
			// second equal call finds it still running (isDone false), it returns false and starts
			// no thread. If it is done and finished, it is removed and true is returned. If it is
			// done but not finished, it is removed and the new sender runs.
			if ((index = restoreDrillQueue.indexOf(reportSender)) != -1)
			{
				// The object already exists.
				RestoreDrillJobReportSender queuedReportSender = restoreDrillQueue.get(index);
				if (!queuedReportSender.isDone())
				{
					// The backup who got the object in queue has not close yet, don't execute again
					return false;
				}
				
				// The finished object will be re-execute
				restoreDrillQueue.remove(index);
				if (queuedReportSender.isFinished())
				{
					return true;
				}
			}

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			
			// This is read right after join, so a worker still running past the timeout reads as
			// unfinished. Its sender is then queued for the next equal call to inspect.
			if (reportSender.isFinished())
			{
				return true;
			}
			else
			{
				restoreDrillQueue.add(reportSender);
				return false;
			}
		}
	}
	
	public static boolean sendRestoreDrillSpaceNotEnoughEmail(AccountProfile profile, String language, String timeZone, String scheduleName, String startTime, String url, boolean releaseHostInfo)
	{
		String logPrefix = "[Thread][ERS][RestoreDrillSpaceNotEnoughEmailReport]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (restoreDrillSpaceLock)
		{
			RestoreDrillSpaceEmailReport reportSender = new RestoreDrillSpaceEmailReport(profile, language, timeZone, scheduleName, startTime, url, releaseHostInfo);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
			// The flag is read once, right after the join, so a worker that completes after the
			// two-minute wait is still reported as false.
			finished = reportSender.isFinished();
		}
		
		return finished;
	}
		
	/**
	 * Returns nothing. A timeout or an interruption is visible only in the system log, and only an
	 * interruption is logged at all.
	 */
	public static void sendNewUserReport(User user)
	{
		String logPrefix = "[Thread][ERS][NewUserReport]";
		long timeout = 1000 * 60 * 2;

		synchronized (newUserLock)
		{
			//send email to user
			NewUserReport reportSender = new NewUserReport(user);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
		}
	}
	
	public static void sendNewSubadminReport(Admin admin, String language, String sessionId, String timeZone, String webUrl, String hostInfo, String username)
	{
		String logPrefix = "[Thread][ERS][NewSubadminReport]";
		long timeout = 1000 * 60 * 2;

		synchronized (newSubadminLock)
		{
			NewSubadminReport reportSender = new NewSubadminReport(admin, language, sessionId, timeZone, webUrl, hostInfo, username);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
		}
	}
	
	/**
	 * Delegates with no form and no request, so errors inside the sender are not copied into any
	 * web form.
	 */
	public static boolean sendForgotPwdReport(User user)
	{
		return sendForgotPwdReportForRequest(user, null, null);
	}
	
	public static boolean sendForgotPwdReportForRequest(Account account, GetForgotPwdForm form, HttpServletRequest req)
	{
		String logPrefix = "[Thread][ERS][ForgotPwdReport]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (forgotPwdLock)
		{
			//send email to user
			ForgotPasswordReport reportSender = new ForgotPasswordReport(account, form, req);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				// Only a User supplies a login name for the log entry. Any other account type is
				// logged with an empty name.
				ServerConfig.getSystemLogger().logError(logPrefix, ie,
					account instanceof User ? ((User) account).getLongLoginName() : "", "", SystemLog.Type.EmailReportError);
			}
			finished = reportSender.isFinished();
		}
		return finished;
	}
	
	public static boolean sendPasscodeEmail(User user, String title, PasscodeResult passcodeResult, String sessionId)
	{
		String logPrefix = "[Thread][ERS][SendPasscodeEmail]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (passcodeLock)
		{
			PasscodeEmail reportSender = new PasscodeEmail(user, title, passcodeResult, sessionId);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			finished = reportSender.isFinished();
		}
		return finished;
	}
	
	/**
	 * The contact is resolved before the lock is taken, so a missing address throws at once and no
	 * worker thread is started.
	 */
	public static boolean sendRecoverPhoneEmail(User user, String title) throws Exception
	{
		String logPrefix = "[Thread][ERS][RecoverPhoneEmail]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		MailAddress contacts = ReportEmailSender.findContactAddress(ReportEmailSender.getUserContacts(user), title); // afc.mail.Contacts (in no file) / getContactsWithAdmins -> the contact whose address is the e-mail RecoverPhoneNumber passes (the one MailAddress RecoverPhoneEmail takes)
		// A null from findContactAddress aborts the call. Callers receive the exception message as
		// an error code instead of a false result.
		if (contacts == null)
		{
			throw new Exception("EMAIL_CANNOT_BE_FOUND_IN_CONTACT");
		}
		
		// Shared with sendRecoverPhoneEmailToAdmin, so user and admin recover-phone emails run one
		// at a time.
		synchronized (recoverPhoneEmailLock)
		{
			RecoverPhoneEmail reportSender = new RecoverPhoneEmail(user, contacts);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			finished = reportSender.isFinished();
		}
		return finished;
	}
	
	public static boolean sendRecoverPhoneEmailToAdmin(Admin admin, String title) throws Exception
	{
		String logPrefix = "[Thread][ERS][RecoverPhoneEmail]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		// Admin contacts are looked up under the admin's effective owner, not the admin's own
		// name.
		MailAddress contacts = ReportEmailSender.findContactAddress(ReportEmailSender.getAdminContacts2(false, admin.getEffectiveOwner()), title); // afc.mail.Contacts (in no file) / getContactsWithAdmins -> the contact whose address is the e-mail RecoverPhoneNumber passes (the one MailAddress RecoverPhoneEmail takes)
		if (contacts == null)
		{
			throw new Exception("EMAIL_CANNOT_BE_FOUND_IN_CONTACT");
		}
		
		synchronized (recoverPhoneEmailLock)
		{
			RecoverPhoneEmail reportSender = new RecoverPhoneEmail(admin, contacts);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
			finished = reportSender.isFinished();
		}
		return finished;
	}

	/**
	 * Returns the sender's finished flag. The user's long login name appears in the log only if
	 * the wait is interrupted.
	 */
	public static boolean sendSettingChangeReport(User user, long requestTime, boolean includeNewIp)
	{
		String logPrefix = "[Thread][ERS][SettingChangeReport]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (settingChangeLock)
		{
			SettingChangeAlertSender reportSender = new SettingChangeAlertSender(user, requestTime, includeNewIp);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			finished = reportSender.isFinished();
		}
		return finished;
	}
	
	public static boolean sendInactiveBackupSetReminder(User user, String timeZone, int noOfDays)
	{
		String logPrefix = "[Thread][ERS][InactiveBackupSetReminder]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		// Shared with sendTrialUserRemind, so inactive-backup reminders and trial reminders never
		// run at the same time.
		synchronized (reminderLock)
		{
			InactiveBackupSetReminder reminderSender = new InactiveBackupSetReminder(user, timeZone, noOfDays);

			try
			{
				Thread t = new Thread(reminderSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			finished = reminderSender.isFinished();
		}
		return finished;
	}
	
	public static boolean sendTrialUserRemind(User user, boolean sendAlert)
	{
		String logPrefix = "[Thread][ERS][TrialUserRemind]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (reminderLock)
		{
			TrialUserReminderSender reminderSender = new TrialUserReminderSender(user, sendAlert);

			try
			{
				Thread t = new Thread(reminderSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			finished = reminderSender.isFinished();
		}
		return finished;
	}
	
	public static boolean sendSubscriptionExpiryReminder(AccountProfile ap, boolean isExpired)
	{
		String logPrefix = "[Thread][ERS][SubscriptionExpiryReminder]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (subscriptionExpiryLock)
		{
			// The isExpired flag is passed through unchanged. Both expired and about-to-expire
			// reminders use the same lock and two-minute wait.
			SubscriptionExpiryReminderSender reminderSender = new SubscriptionExpiryReminderSender(ap, isExpired);
			try
			{
				Thread t = new Thread(reminderSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
			
			finished = reminderSender.isFinished();
		}
		
		return finished;
	}

	public static boolean sendBackupJobReminderReport(User user, BackupSet set, List<String> jobNames, boolean sendMail, String trigger)
	{
		String logPrefix = "[Thread][ERS][BackupJobReminderReport]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (backupJobReminderLock)
		{
			// jobNames, sendMail and trigger are passed to the sender as given, and the result is
			// only its finished flag after the wait.
			BackupJobReminderReport reportSender = new BackupJobReminderReport(user, set, jobNames, sendMail, trigger);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			finished = reportSender.isFinished();
		}
		return finished;
	}

	public static boolean sendBackupQuotaReminderReport(User user, int threshold, String quotaLabel, String localTime)
	{
		String logPrefix = "[Thread][ERS][BackupQuotaReminderReport]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (backupQuotaLock)
		{
			BackupQuotaReport reportSender = new BackupQuotaReport(user, threshold, quotaLabel, localTime);

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			// Completion is read through getDone rather than isFinished, unlike the other
			// single-shot senders.
			finished = reportSender.getDone();
		}
		return finished;
	}
	
	public static boolean sendLowDiskSpaceReport(String timeZone, int diskCapacityThreshold, boolean isCriticalAlert, boolean skip, int freeSpaceThresholdGB, int freeSpaceThersholdMB)
	{
		String logPrefix = "[Thread][ERS][LowDiskSpaceReport]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		// Shared with sendLowDestinationSpaceReminder, so disk-space and destination-space checks
		// do not overlap.
		synchronized (lowSpaceLock)
		{
			LowDiskSpaceAlert alertSender = new LowDiskSpaceAlert(timeZone, diskCapacityThreshold, isCriticalAlert, skip, freeSpaceThresholdGB, freeSpaceThersholdMB);

			try
			{
				Thread t = new Thread(alertSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
			finished = alertSender.isFinished();
		}
		return finished;
	}

	public static boolean sendLowDestinationSpaceReminder(String timeZone, int quotaPercentageThreshold, boolean checkFreeSpace, boolean checkFreeSpaceThreshold, int freeSpaceGB, int freeSpaceMB)
	{
		String logPrefix = "[Thread][ERS][LowDestinationSpaceReminder]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (lowSpaceLock)
		{
			LowDestinationSpaceReminder alertSender = new LowDestinationSpaceReminder(timeZone, quotaPercentageThreshold, checkFreeSpace, checkFreeSpaceThreshold, freeSpaceGB, freeSpaceMB);

			try
			{
				Thread t = new Thread(alertSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
			finished = alertSender.isFinished();
		}
		return finished;
	}
	
	/**
	 * Always returns true, whether the manager thread finished, timed out or the wait was
	 * interrupted. An interruption is logged under the email-report error type.
	 */
	public static boolean runWebServerManager(List<Connector> configuredConnectors, List<Connector> runingConnectors)
	{
		String logPrefix = "[Thread][WebServerManager]";
		long timeout = 1000 * 60 * 2;
		
		synchronized (webServerLock)
		{
			WebServerManager managerSender = new WebServerManager(configuredConnectors, runingConnectors);
			try
			{
				Thread t = new Thread(managerSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
		}
		return true;
	}

	public static boolean sendBackupReport(List<File> htmlFiles, User user, String backupSetName, String backupJobTime, boolean cdp)
	{
		// 1000 * 60 * 3 = 180,000 ms. The queued reports get three minutes, against two for the
		// single-shot emails.
		long timeout = 1000 * 60 * 3;
		// The cdp flag picks the thread name and log prefix and is also passed to the sender, so a
		// CDP and a regular report are separate senders.
		String logPrefix = cdp ? "[Thread][ERS][CdpBackupReport]" : "[Thread][ERS][BackupReport]";

		synchronized (backupReportQueue)
		{
			// Check if the object already exists in queue if queue already exists 
			BackupReportSender reportSender = new BackupReportSender(htmlFiles, user, backupSetName, backupJobTime, cdp);
			int index;
			if ((index = backupReportQueue.indexOf(reportSender)) != -1)
			{
				// The object already exists.
				BackupReportSender queuedReportSender = backupReportQueue.get(index);
				// A false result from getLocalIpAddresses on the queued sender is treated like a
				// still-running entry: the call returns false and starts no new thread.
				if (!queuedReportSender.getLocalIpAddresses())
				{
					// The backup who got the object in queue has not close yet, don't execute again
					return false;
				}
				
				// The finished object will be re-execute
				backupReportQueue.remove(index);
				// The queued sender has been removed. If it had finished, its result stands for
				// this request and no new send is made.
				if (queuedReportSender.isFinished())
				{
					return true;
				}
			}

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			
			if (reportSender.isFinished())
			{
				return true;
			}
			else
			{
				// The unfinished sender is kept so the next equal request can pick up its outcome
				// instead of sending blindly.
				backupReportQueue.add(reportSender);
				return false;
			}
		}
	}

	public static boolean sendRestoreJobReport(User user, String timeZone, String reportDateTime)
	{
		long timeout = 1000 * 60 * 3;
		String logPrefix = "[Thread][ERS][RestoreJobReport]"; 
		
		synchronized (restoreJobQueue)
		{
			// Check if the object already exists in queue if queue already exists 
			RestoreJobReportSender reportSender = new RestoreJobReportSender(user, timeZone, reportDateTime);
			int index;
			// Same queue pattern as sendBackupReport. An equal sender left by a timed-out call
			// decides whether this call is skipped, answered from the old result, or re-sent.
			if ((index = restoreJobQueue.indexOf(reportSender)) != -1)
			{
				// The object already exists.
				RestoreJobReportSender queuedReportSender = restoreJobQueue.get(index);
				if (!queuedReportSender.getLocalIpAddresses())
				{
					// The backup who got the object in queue has not close yet, don't execute again
					return false;
				}
				
				// The finished object will be re-execute
				restoreJobQueue.remove(index);
				if (queuedReportSender.isFinished())
				{
					return true;
				}
			}

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
			}
			
			if (reportSender.isFinished())
			{
				return true;
			}
			else
			{
				restoreJobQueue.add(reportSender);
				return false;
			}
		}
	}

	public static boolean sendConsolidatedReport(EmailReportSettings emailReportSettings, User user, boolean useIP, ArrayList<String> allowAdmins)
	{
		long timeout = 1000 * 60 * 3;
		String logPrefix = "[Thread][ERS][ConsolidatedReport]";
		
		synchronized (consolidatedReportQueue)
		{
			// Check if the object already exists in queue if queue already exists
			ConsolidatedReportSender reportSender = new ConsolidatedReportSender(emailReportSettings, user, useIP);
			// The admin names are set before the indexOf lookup, so whatever equals compares sees
			// the sender in its final state. Without useIP the list is ignored.
			if (useIP)
			{
				reportSender.setAdminNames(allowAdmins);
			}
			
			int index;
			if ((index = consolidatedReportQueue.indexOf(reportSender)) != -1)
			{
				// The object already exists.
				ConsolidatedReportSender queuedReportSender = consolidatedReportQueue.get(index);
				// As in sendBackupReport, a false getLocalIpAddresses on the queued sender makes
				// the call return false with no new thread.
				if (!queuedReportSender.getLocalIpAddresses())
				{
					// The backup who got the object in queue has not close yet, don't execute again
					return false;
				}
				
				// The finished object will be re-execute
				consolidatedReportQueue.remove(index);
				if (queuedReportSender.isFinished())
				{
					return true;
				}
			}

			try
			{
				Thread t = new Thread(reportSender, logPrefix);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix, ie, "", "", SystemLog.Type.EmailReportError);
			}
			
			if (reportSender.isFinished())
			{
				// This branch is reached only when isFinished is true, so the call returns true.
				return reportSender.isFinished();
			}
			else
			{
				consolidatedReportQueue.add(reportSender);
				return false;
			}
		}
	}
	
	/**
	 * The logPrefix parameter is handed to the sender. The thread name and the interruption log
	 * use the fixed logPrefix1 instead.
	 */
	public static boolean sendContainerDeploymentFailureEmail(String filePath, String mailSubject, String logPrefix, String alertStyle, String machineNameOs, String messagePrefix, String accountName)
	{
		String logPrefix1 = "[Thread][ERS][ContainerDeploymentFailureEmail]";
		long timeout = 1000 * 60 * 2;
		boolean finished = false;
		
		synchronized (containerDeploymentLock)
		{
			ContainerFailureEmailSender reportSender = new ContainerFailureEmailSender(filePath, mailSubject, logPrefix, alertStyle, machineNameOs, messagePrefix, accountName);

			try
			{
				Thread t = new Thread(reportSender, logPrefix1);
				t.start();
				t.join(timeout);
			}
			catch (InterruptedException ie)
			{
				ServerConfig.getSystemLogger().logError(logPrefix1, ie, "", "", SystemLog.Type.EmailReportError);
			}
			finished = reportSender.isFinished();
		}
		return finished;
	}
}
