/*
 * Sends backup-quota e-mails once a day at a set hour and minute. execute first calls
 * collectQuotaAlerts, which sends an alert for each queued quota-exceeded entry and returns the
 * keys it reached. sendQuotaReminders then walks all users and reminds any whose usage lies
 * between threshold and 100 percent, skipping keys already in that list. A key is the login name,
 * or login#destination for a destination with its own quota; each successful reminder adds its
 * key, so a key is reminded at most once per run. execute sets threadName, which the other methods
 * use as a log prefix, so it is meant to run first.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.PolicyHelper2;
import com.ixdaria.cbs.QuotaHelper;
import com.ixdaria.cbs.ScaledValueUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.PendingBackupReport;
import com.ixdaria.obs.core.dbs.admin.PendingQuotaExceededEntry;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.BackupQuotaReport;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

/**
 * NOTE : This is to send backup quota report to user
 */
public class BackupQuotaReportJob extends ScheduledJob
{
	private boolean enabled;
	private int hour;
	private int minute;
	/**
	 * Lower usage percentage, inclusive, that triggers a reminder; 80 by default, and also passed
	 * to ReportLauncher with each e-mail.
	 */
	private int threshold;
	private String threadName;

	public BackupQuotaReportJob()
	{
		// Defaults: enabled, daily at 09:05, reminders from 80 percent.
		this(true, 9, 5, 80);
	}

	public BackupQuotaReportJob(boolean enabled, int hour, int minute, int threshold)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
		this.threshold = threshold;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar rightNow = Calendar.getInstance();
		int nowHour = rightNow.get(Calendar.HOUR_OF_DAY);
		int nowMinute = rightNow.get(Calendar.MINUTE);

		// Exact minute match, so a check must fall within that one minute of the day, 09:05:00 to
		// 09:05:59 with the defaults.
		return nowHour == hour && nowMinute == minute;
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

	/**
	 * Sets the daily send time and the usage threshold in percent.
	 * @param hour
	 * @param minute
	 * @param threshold
	 */
	public void setSchedule(int hour, int minute, int threshold)
	{
		this.hour = hour;
		this.minute = minute;
		this.threshold = threshold;
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerContext.getLogger().logUserMessage(threadName + "Starting backup quota reminder report", "", "", Type.RoutineJobInfo);

		synchronized( quotaReportLock )
		{
			ServerContext.getLogger().logUserMessage(threadName + "Start: Sending backup quota report", "", "", Type.RoutineJobInfo);

			try
			{
				// Alerts go first so their keys are already in the list, and a key alerted in this
				// run is not also reminded.
				ArrayList<String> listAcknowledgedUser =  collectQuotaAlerts();
				sendQuotaReminders(listAcknowledgedUser);
			}
			catch ( Exception e )
			{
				ServerContext.getLogger().logErrorWithStack("[BackupQuotaReport.execute]", e, "", "", Type.RoutineJobError);
			}
		}
	}

	/*
	 * Reminds every user whose quota usage is above the threshold and who is not in the given list.
	 */
	public void sendQuotaReminders(ArrayList<String> listAcknowledgedUser)
	{
		// A user that fails to load is logged and skipped. The list must not be null, because
		// successful sends are added to it and the caller sees those additions.
		DbsManager dm = ServerContext.getDbsManager();

		for (String ln : (Collection<String>) dm.getLoginNames(false))
		{
			User user;
			try
			{
				user = dm.loadUser(ln, true, "");
			}
			catch ( Exception e )
			{
				ServerContext.getLogger().logErrorWithStack("[BackupQuotaReport.genBackupQuotaReminderReport] Invalid user '" + ln + "'", e, "", "", Type.RoutineJobError);
				continue;
			}

			PolicyList list = PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);
			// Shared quota gives one usage figure against the group's shared quota, keyed by login
			// name alone; a used value of -1 skips the user.
			if ( QuotaHelper.isSharedQuotaEnabled(list) )
			{
				long used = QuotaHelper.getUserQuota(user, list);
				long quota = QuotaHelper.getSharedQuota(list);

				if ( used == -1 )
				{
					continue;
				}

				int percent = calcPercent(used, quota);
				logDebugUsage(ln, percent, used);

				if ( isAboveThreshold(percent) )
				{
					// check if user inside the already replied quota list
					if ( !containsName(listAcknowledgedUser, user.getName()) )
					{
						reportQuotaUsage(user.getName(), used, quota);
						String type = BackupQuotaReport.Type.BACKUP_QUOTA_REMINDER.name();
						boolean isOk = sendQuotaEmail(user, type, "");
						if (isOk)
						{
							listAcknowledgedUser.add(user.getName());
						}
					}
				}
			}

			else // non-shared storage quota
			{
				// Non-shared quota checks every IDestination of every backup set separately, by
				// its destination key.
				ArrayList<BackupSet> listBkpSet = user.getBackupSetList();

				BackupDestinationSettings userSetting = PolicyHelper2.getBackupDestinationSettings2(user);

				for ( BackupSet bSet : listBkpSet )
				{
					// report the user as soon as any one destination exceeds the threshold
					ArrayList<AbstractDestination> listDest = bSet.getDestinationSettings().getDestinationList();
					// Entries that are not an IDestination are skipped.
					IDestination dest = null;

					for (AbstractDestination absD : listDest) {
						if (!(absD instanceof IDestination)) {
							continue;
						}
						dest = (IDestination) absD;

						// Usage and limit are looked up by destination key, using the policy
						// list's compression setting and the user's quota-check system
						// destinations; a usage of -1 skips only this destination.
						long used = user.getQuotaUsage(dest.getDestinationKey(), QuotaHelper.isCompressEnabled(list), userSetting, user.getAllQuotaCheckSystemDestinations());
						long quota = user.getQuotaLimit(dest.getDestinationKey(), userSetting, user.getAllQuotaCheckSystemDestinations());

						if ( used == -1 )
						{
							continue;
						}

						int percent = ReportUtil.percentage(used, quota);
						logDebugUsage(ln, percent, used);

						if ( isAboveThreshold(percent) )
						{
							String displayName = "";
							String destinationLabel = "";
							// A destination with a system-destination or per-destination quota is
							// keyed login#destinationKey and named in the e-mail by its label. Any
							// other destination uses the plain login and an empty label, so if
							// alice is over 80 percent on two ordinary destinations, she gets one
							// e-mail, keyed alice.
							if (user.isSystemDestinationQuota(dest.getDestinationKey(), userSetting, user.getAllQuotaCheckSystemDestinations()) || user.isPerDestinationQuota(dest.getDestinationKey()))
							{
								displayName = user.getName() + "#" + dest.getDestinationKey();
								destinationLabel = ReportUtil.getDestinationLabel(user, dest.getDestinationKey());
							}
							else
							{
								displayName = user.getName();
							}
							// if the user has not been alerted yet, alert user
							if ( !containsName(listAcknowledgedUser, displayName) )
							{
								reportQuotaUsage(user.getName(), used, quota);
								String type = BackupQuotaReport.Type.BACKUP_QUOTA_REMINDER.name();
								boolean isOk = sendQuotaEmail(user, type, destinationLabel);
								if ( isOk )
								{
									// An empty label records the plain login name; any other label
									// records login#destinationKey.
									if ("".equals(destinationLabel))
									{
										listAcknowledgedUser.add(user.getName());
									}
									else
									{
										listAcknowledgedUser.add(user.getName() + "#" + dest.getDestinationKey());
									}
								}
							}
						}
					}
				}
			} // non-shared quota user
		} // next user
	}


	/**
	 * Exact, case-sensitive linear search; a null list or a null value counts as absent.
	 */
	private boolean containsName(ArrayList<String> listName, String value)
	{
		if ( listName == null ||
				value == null )
		{
			return false;
		}

		for ( String s : listName )
		{
			if ( value.equals(s) )
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Inclusive on both ends: with a threshold of 80, the values 80 and 100 return true and 101
	 * returns false.
	 */
	private boolean isAboveThreshold( int percent )
	{
		if ( percent >= threshold &&
				  percent <= 100 )
		{
			return true;
		}
		return false;
	}

	/**
	 * The log type follows fixed bands, not threshold: 100 and above is QuotaExceeded, 90 to 99
	 * QuotaAlert, 80 to 89 QuotaRemind, and below 80 nothing is logged; 85 percent logs
	 * QuotaRemind. The percentage is recomputed here from the raw figures.
	 */
	private void reportQuotaUsage(String user, long usedQuota, long quota)
	{
		int percent = calcPercent(usedQuota, quota);

		SystemLog.Type type = null;
		if (percent >= 100)
		{
			type = Type.QuotaExceeded;
		}
		else if (percent >= 90)
		{
			type = Type.QuotaAlert;
		}
		else if (percent >= 80)
		{
			type = Type.QuotaRemind;
		}

		if (type != null)
		{
			String msg = java.text.MessageFormat.format(
					  "This user{0} has used more than {1}% of its quota ({2}/{3})",
					  user, percent, NumberUtil.formatSize(usedQuota), NumberUtil.formatSize(quota));
			ServerContext.getLogger().logUserMessage(msg, user, "", type);
		}
	}

	/**
	 * Derives the percentage through ScaledValueUtil's scaled arithmetic; the final (int) cast
	 * drops any fraction.
	 */
	private int calcPercent(long usedQuota, long quota)
	{
		int percent = (int) ScaledValueUtil.unscaleToFloat(
				          ScaledValueUtil.percentOf( ScaledValueUtil.toPercent(usedQuota, quota), ScaledValueUtil.scaleUp(100L) ));
		return percent;
	}

	/**
	 * A successful alert records login#destinationName, or just the login when no destination name
	 * is set, and deletes the entry. A false result leaves the entry for the next run. An
	 * exception deletes the entry and is logged. Each call returns a new list, empty if nothing
	 * was sent.
	 */
	public ArrayList<String> collectQuotaAlerts()
	{
		ArrayList<String> acknowledgeList = new ArrayList<String>();

		DbsManager dm = ServerContext.getDbsManager();

		Collection<PendingQuotaExceededEntry> listQuotaAlert = dm.getPendingQuotaAlerts();

		for (PendingQuotaExceededEntry entry : listQuotaAlert)
		{
			if (entry == null)
			{
				continue;
			}
			String user = entry.getLoginName();
			String destName = entry.getDestinationName();
			try {
				User mspUser = dm.getUser(user, "");
				String label = ReportUtil.getDestinationLabel(mspUser, destName);
				boolean isSent = sendQuotaEmail(mspUser, BackupQuotaReport.Type.BACKUP_QUOTA_ALERT.name(), label);
				if ( isSent )
				{
					if (destName != null && !"".equals(destName))
					{
						acknowledgeList.add(user + "#" + destName);
					}
					else
					{
						acknowledgeList.add(user);
					}

					// after sending backup quota alert email, delete it so that it won't be retried next time.
					PendingBackupReport.removeBackupJob(entry.getId());
				}
			} catch (Exception pe) {
				// after exception, delete entry as well
				PendingBackupReport.removeBackupJob(entry.getId());
				ServerContext.getLogger().logUserMessage(threadName + "Exception=" + pe.getMessage() + " Backup Quota Alert Pending Email deleted for " + user, user, "", Type.RoutineJobInfo);
			}
		}

		return acknowledgeList;
	}

	/**
	 * The returned flag decides whether callers record the key and, for alerts, delete the pending
	 * entry; the success line is logged only when it is true.
	 */
	private boolean sendQuotaEmail(User user, String type, String destinationLabel) {
		ServerContext.getLogger().logUserMessage(threadName + "Start: Sending backup quota report", user.getName(), "", Type.RoutineJobInfo);
		String message = "";
		// MessageFormat prints a doubled single quote as one quote, so the name appears quoted;
		// any other type leaves the message empty.
		if (BackupQuotaReport.Type.BACKUP_QUOTA_ALERT.name().equals(type)) {
			message = threadName + "User=''{0}'' backup quota is exceeded. User reminded by email.";
		} else if (BackupQuotaReport.Type.BACKUP_QUOTA_REMINDER.name().equals(type)) {
			message = threadName + "User=''{0}'' backup quota close to limit User reminded by email.";
		}

		boolean isOk = ReportLauncher.startBackupQuotaReminder(user, threshold, type, destinationLabel);

		if ( isOk )
		{
			String dispName = ServerContext.getLoginNameResolver().getDisplayName(user.getName());
			message = MessageFormat.format(message, dispName);
			ServerContext.getLogger().logUserMessage(message, user.getLongLoginName(), "", Type.RoutineJobInfo);
		}

		ServerContext.getLogger().logUserMessage(threadName + "End: Sending backup quota report",  user.getLongLoginName(), "", Type.RoutineJobInfo);

		return isOk;
	}

	private void logDebugUsage(String user, int percent, long usedQuota)
	{
		// Logs nothing unless the quotaReportDebug flag is on.
		if ( !DebugFlags2.quotaReportDebug )
		{
			return;
		}
		String message = "[Debug:BackupQuotaReminderReport]  User = " +
				user + ", Usage in percentage = " + usedQuota + ", Percent = " + percent;
		ServerContext.getLogger().logUserMessage(message, user, "", Type.RoutineJobInfo);
	}
}
