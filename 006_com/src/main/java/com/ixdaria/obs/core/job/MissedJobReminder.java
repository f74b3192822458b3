/*
 * Hourly job that emails users when a scheduled backup did not start. execute() works out the
 * current hour and a look-back window, then runs two passes over every backup set that has a
 * schedule host. The first pass calls remindIfMissed, which finds the first daily, weekly, monthly
 * or custom schedule due in the hour starting at fromHour, resolves cluster hosts through
 * resolveHostName, and checks the set's last backup start against the window. For clients whose
 * major version is below 7, a second pass calls remindMissedPeriodicJobs on non-exact daily and
 * weekly schedules. That method uses getMissedPeriodicJobs and filterExistingJobs to list the
 * expected start minutes of the previous client hour that no logged job covers. existingPrefixes
 * and rangeCache are instance state shared by these calls for one backup set and cleared when
 * remindMissedPeriodicJobs ends; execute holds lockV for the whole run.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.DebugFlags2; // debugMissedBackup -> missedBackupDebug (MissedBackup debug property), debugReminderReport -> backupJobReminderReportDebug ("[Debug:BackupJobReminderReport]" lines)
import com.ixdaria.cbs.BackupReport2;
import com.ixdaria.cbs.ReportEntry2;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * Runs only when isEnabled is true and isScheduledTime matches. One instance carries
 * per-backup-set state in existingPrefixes and rangeCache between method calls, so these calls
 * must not interleave for different sets.
 */
public class MissedJobReminder extends ScheduledJob
{
	private boolean enabled;
	private int minute; // minute in an hour to run this job
	/**
	 * Defaults to 21600000 ms, which is six hours. execute sets fromHour to the current hour minus
	 * this value.
	 */
	private long delay; // how far back from the current hour the checked period starts
	private long window; // extra time in milliseconds before the checked period for the last backup start time
	
	/**
	 * Sorted log name prefixes of one backup set. They are listed on the first
	 * getMissedPeriodicJobs call that passes its alignment check; null means not listed yet.
	 */
	private String[] existingPrefixes = null;
	/**
	 * Runs parallel to existingPrefixes and is filled lazily with the start and end times of the
	 * report at the same index, so each report is read at most once per backup set.
	 */
	private JobTimeRange[] rangeCache = null;
	
	public MissedJobReminder()
	{
		// Defaults: the job is enabled and fires at minute 56 of the hour.
		this(true, 56);
	}
	
	public MissedJobReminder(boolean enabled, int minute)
	{
		// 21600000 ms is a six-hour delay.
		this(enabled, minute, 21600000);
	}
	
	public MissedJobReminder(boolean enabled, int minute, long delay)
	{
		this.enabled = enabled;
		this.minute = minute;
		this.delay = delay;
		// With the default delay, execute's lastCheck falls eight hours before the current hour.
		this.window = 7200000; // two hours
	}
	
	@Override
	public boolean isScheduledTime() 
	{
		// Uses the server's default time zone, so this is true for every check made during that
		// minute.
		return Calendar.getInstance().get(Calendar.MINUTE) == this.minute;
	}

	@Override
	public boolean isEnabled() 
	{
		return this.enabled;
	}
	
	/**
	 * Builds year-month-day-hour with zero padding and a trailing dash, e.g. month 3, day 5, hour
	 * 9 give "<year>-03-05-09-". Adding a two-digit minute makes the 16 characters that
	 * filterExistingJobs compares with log names.
	 */
	public String formatHourPrefix(Calendar c)
	{
		int month = c.get(Calendar.MONTH) + 1;
		int date = c.get(Calendar.DATE);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		return c.get(Calendar.YEAR) + "-" + (month < 10 ? "0" : "") + month + "-" + (date < 10 ? "0" : "") + date + "-" + (hour < 10 ? "0" : "") + hour + "-";
	}
	
	/**
	 * Returns the expected start stamps of the previous client hour that no logged job covers. It
	 * returns an empty list when the interval does not fall on that hour. accessTime only fixes
	 * the moment at which both zone offsets are read.
	 */
	public ArrayList getMissedPeriodicJobs(TimeZone timeZoneToCompareTo, int backupInterval, User user, String backupSetID, long accessTime)
	{
		boolean bRunCheck;

		Calendar calCurrent = Calendar.getInstance();
		TimeZone defaultTimeZone = TimeZone.getDefault(); //server's default timezone
		// the client's hour is the server's hour shifted by the difference of the time zones at the access time
		int timezoneOffsetCompare = (int) ((timeZoneToCompareTo.getOffset(accessTime) - defaultTimeZone.getOffset(accessTime)) / (1000l * 60l * 60l));
		// The offset is truncated to whole hours. Example: client +8h and server +0h give 8, so
		// server hour 3 becomes client hour 11. The result can fall outside 0..23 and is folded
		// below.
		int hourCurrentClient = calCurrent.get(Calendar.HOUR_OF_DAY) + timezoneOffsetCompare;
		// The hour checked is the one before the current client hour.
		int hourOfJobStart = hourCurrentClient - 1;

		// intervals longer than an hour only run on hours that are a multiple of the interval
		if (backupInterval > 60 && ((hourOfJobStart % 24) + 24) % 24 % (backupInterval / 60) != 0)
		{
			// Example: with an interval of 180, 180/60 is 3. Hour 10 gives 10%3=1 and is skipped,
			// while hour 9 is checked. The double modulo first maps a negative hour such as -2 to
			// 22.
			bRunCheck = false;
		}
		else
			bRunCheck = true;

		if (DebugFlags2.missedBackupDebug)
		{

			String sMessage = "[Debug:Missed Backup]  User = " + user.getName() + ", BackupSet = " + backupSetID + ", ClientServerOffset = " + timezoneOffsetCompare + ", Client Hour = " + hourCurrentClient + ", Start Hour (Client Hour of the day -1)= " + hourOfJobStart + ", TimeZone = " + timeZoneToCompareTo.getDisplayName(timeZoneToCompareTo.inDaylightTime(new Date(accessTime)), TimeZone.LONG) + ", offset = " + (timeZoneToCompareTo.getOffset(accessTime) / (1000 * 60 * 60)) + " hours";
			ServerContext.getSystemLog().log(sMessage, "", "", SystemLog.Type.RoutineJobInfo);
		}
		if (bRunCheck)
		{
			// Starts from the server's current time. Only the date and hour are changed, so the
			// prefix carries the client hour on the server's calendar date, moved by one day when
			// the hour wraps.
			Calendar calJobStartHour = Calendar.getInstance(); //CURRENT
			if (DebugFlags2.missedBackupDebug)
			{
				String sPrefix = formatHourPrefix(calJobStartHour);
				String sMessage = "[Debug:Missed Backup] Local Prefix, Calendar.getInstance()  = " + sPrefix;
				ServerContext.getSystemLog().log(sMessage, "", "", SystemLog.Type.RoutineJobInfo);
			}
			// Folding back into 0..23 also moves the date. Example: client hour 0 gives a start
			// hour of -1, which becomes hour 23 of the previous day.
			if (hourOfJobStart >= 24)
			{
				hourOfJobStart = hourOfJobStart - 24;
				calJobStartHour.add(Calendar.DATE, 1);
			}
			else if (hourOfJobStart < 0)
			{
				hourOfJobStart = hourOfJobStart + 24;
				calJobStartHour.add(Calendar.DATE, -1);
			}
			calJobStartHour.set(Calendar.HOUR_OF_DAY, hourOfJobStart);
			String sPrefix = formatHourPrefix(calJobStartHour);
			// list the log prefixes only once per backup set
			if (existingPrefixes == null)
			{
				//get all the prefixes start with hourOfJobStart
				existingPrefixes = ServerContext.getDbsManager().listLogPrefixes(user.getHomeDir(), backupSetID, sPrefix);
				// The list is built with this schedule's prefix, and later schedules of the same
				// set reuse it until remindMissedPeriodicJobs clears it. Sorting puts the
				// timestamp-named prefixes in time order, which the early exits in
				// filterExistingJobs depend on.
				Arrays.sort(existingPrefixes);
			}

			if (DebugFlags2.missedBackupDebug)
			{
				String sMessage = "[Debug:Missed Backup] bRunCheck = true, Start Hour = " + hourOfJobStart + ", StartPrefix = " + sPrefix;
				ServerContext.getSystemLog().log(sMessage, "", "", SystemLog.Type.RoutineJobInfo);
			}
			return filterExistingJobs(sPrefix, backupInterval, user, backupSetID);
		}
		// The hour is not aligned with the interval, so there is nothing to report.
		return new ArrayList();
	}
	
	/**
	 * Builds one candidate stamp per interval step below 60 minutes. Example: an interval of 15
	 * gives :00, :15, :30 and :45, and any interval of 60 or more gives only :00. It then drops
	 * each stamp that a logged job matches or still covers. backupInterval must be positive, or
	 * the loop never ends.
	 */
	public ArrayList filterExistingJobs(String sPrefix, int backupInterval, User user, String backupSetID)
	{
		ArrayList listMinutePrefix = new ArrayList();
		for (int i = 0; i < 60; i += backupInterval)
		{
			String sJobShouldBeRun;
			// Pads single-digit minutes so each stamp has the 16-character "yyyy-MM-dd-HH-mm"
			// form.
			if (i < 10)
			{
				sJobShouldBeRun = sPrefix + "0" + i;
				listMinutePrefix.add(sJobShouldBeRun);
			}
			else
			{
				sJobShouldBeRun = sPrefix + i;
				listMinutePrefix.add(sJobShouldBeRun);
			}
		}
		
		if (DebugFlags2.missedBackupDebug)
		{
			for (Iterator Iter = listMinutePrefix.iterator(); Iter.hasNext();)
			{
				String s = (String) Iter.next();
				String sMessage = "[Debug:Missed Backup] sJobShouldBeRun = " + s;
				ServerContext.getSystemLog().log(sMessage, "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
		
		// list Log Folder and get running start time
		if (this.existingPrefixes != null && existingPrefixes.length > 0)
		{
			// For each expected stamp, the sorted prefixes are scanned in order. Their first 16
			// characters are compared with the stamp, and the first decisive case ends the scan.
			for (Iterator Iter = listMinutePrefix.iterator(); Iter.hasNext();)
			{
				String s = (String) Iter.next();
				if (s != null)
				{
					for (int i = 0; i < existingPrefixes.length; i++)
					{
						// This comparison sits outside the try below, so a prefix shorter than 16
						// characters throws up to execute's per-user catch.
						int nCompare = existingPrefixes[i].substring(0, 16).compareTo(s);
						if (nCompare == 0) // a job started at the expected minute
						{
							Iter.remove();
							break;
						}
						else if (nCompare > 0 && i == 0)
						{
							// The earliest logged job is later than the stamp, so no job covers it
							// and the stamp stays in the list.
							break; // the first job of the hour started after the expected time
						}
						else if ((nCompare > 0 && i > 0) || (nCompare < 0 && i == existingPrefixes.length - 1))
						{
							/*
							 * A backup may still be running: 1. prefix larger than sJobShouldBeRun & i > 0 2. prefix smaller than sJobShouldBeRun & i is last element
							 */
							try
							{
								// Created on first need, with one slot per prefix index.
								if (rangeCache == null)
								{
									rangeCache = new JobTimeRange[existingPrefixes.length];
								}
								Date dStart = null;
								Date dEnd = null;
								int idx = -1;
								// idx selects the newest job that started before the stamp: the
								// last one if every prefix is earlier, otherwise the one just
								// before the first later prefix.
								if (nCompare < 0 && i == existingPrefixes.length - 1)
								{
									// the last prefix is before sJobShouldBeRun, check the last one
									idx = i;
								}
								else
								{
									// check the prefix just before the first larger one
									idx = i - 1;
								}
								// If the report read fails, the catch below logs it and the scan
								// goes on with the next prefix.
								if (rangeCache[idx] == null)
								{
									BackupReport2 br = ServerContext.getDbsManager().getBackupReport(user, backupSetID, existingPrefixes[idx]);
									dStart = br.start;
									dEnd = br.end;
									rangeCache[idx] = new JobTimeRange(dStart, dEnd);
								}
								else
								{
									dStart = rangeCache[idx].getStart();
									dEnd = rangeCache[idx].getEnd();
								}
								if (dStart == null)
								{
									break; // not start yet
								}
								else if (dEnd == null) // dStart not null
								{
									// A job with a start but no end is taken as still running
									// across the stamp.
									Iter.remove(); // running
								}
								else // both dStart & dEnd not null
								{
									// The start comes from the log name and the duration from the
									// report. Example: a name at 10:05 with a 40-minute run ends
									// at 10:45. That is after a stamp of 10:30, so the stamp is
									// dropped.
									Date dClientStart = DateUtil.parseDate(existingPrefixes[idx], "yyyy-MM-dd-HH-mm-ss");
									if (dClientStart == null)
									{
										throw new RuntimeException("[BackupJobReminderReport.getMissedJobs] dClientStart is null for '" + existingPrefixes[idx] + "', user '" + user.getLongLoginName() + "', backup set '" + backupSetID + "'");
									}
									long lStartClientTime = dClientStart.getTime();
									Date dShouldStartTime = DateUtil.parseDate(s + "-00", "yyyy-MM-dd-HH-mm-ss");	// s = [yyyy-MM-dd-HH-mm]
									if (dShouldStartTime == null)
									{
										throw new RuntimeException("[BackupJobReminderReport.getMissedJobs] dShouldStartTime is null for '" + s + "-00" + "', user '" + user.getLongLoginName() + "', backup set '" + backupSetID + "'");
									}
									long lShouldStartTime = dShouldStartTime.getTime();
									if (lStartClientTime + (dEnd.getTime() - dStart.getTime()) > lShouldStartTime) // ignore timezone
									{
										Iter.remove(); // Yet not finished
									}
								}
								// After any outcome for this job, scanning stops for the current
								// stamp.
								break;
							}
							catch (Exception e)
							{
								ServerContext.getSystemLog().logException("BackupJobReminderReport", e, user.getName(), "", SystemLog.Type.RoutineJobError);
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		// The remaining stamps are the missed jobs, in "yyyy-MM-dd-HH-mm" form without seconds.
		return listMinutePrefix;
	}
	
	@Override
	public void execute()
	{
		// The thread name prefixes every log line of this run.
		String id = Thread.currentThread().getName();
		// Doubled single quotes are MessageFormat's escape for a literal quote.
		String message = id + " User=''{0}'' BackupSet=''{1}'' missed. User reminded by email.";
		String messagePJob = id + " User=''{0}'' BackupSet=''{1}'' missed periodic backup job=''{2}'', timeZone=''{3}'', offset=''{4}'' hours. User reminded by email.";
		
		long current = System.currentTimeMillis();
		// Rounds down to the hour in epoch milliseconds, e.g. a run at 10:56 gives 10:00.
		long currentHour = current - (current % 3600000);
		// With the defaults, lastCheck is the current hour minus eight hours.
		long lastCheck = currentHour - this.delay - this.window;
		long toHour = currentHour;
		
		// Because this is set to true, the start and end lines below are logged on every run.
		boolean debug = true;
		if (DebugFlags2.missedBackupDebug)
		{
			String sMessage = "[Debug:Missed Backup]  Missed backup Debugging Enabled ";
			ServerContext.getSystemLog().log(sMessage, "", "", SystemLog.Type.RoutineJobInfo);
		}
		
		// The whole run holds lockV while it uses the instance fields existingPrefixes and
		// rangeCache.
		synchronized (lockV)
		{
			if (debug)
			{
				ServerContext.getSystemLog().log(id + "Start: Sending missed backup reminder report", "", "", SystemLog.Type.RoutineJobInfo);
			}
			try
			{		
				DbsManager dbsMgr = ServerContext.getDbsManager();
				Collection users = dbsMgr.listUserNames(true);
				String userId = null;
				for (Iterator it = users.iterator(); it.hasNext();)
				{
					try
					{
						userId = (String) it.next();
						// A failure for one user is logged, sent as an SNMP error trap with the
						// exception message, and the loop moves on to the next user.
						User user = dbsMgr.getUser(userId, true, "");
						TimeZone timeZone = DateUtil.getTimeZone(user.getTimezone());
						// A user whose time zone cannot be resolved is skipped after an error log.
						if (timeZone == null)
						{
							String errMsg = "[BackupJobReminderReport.execute] Timezone is null '" + user.getTimezone() + "'";
							
							ServerContext.getSystemLog().log(errMsg, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError);
							
							continue;
						}

						// fromHour is the start of the hour checked for fixed-time schedules.
						// fromOfNext, the previous hour, is the access time that periodic checks
						// use to read zone offsets and the weekday.
						long fromHour = currentHour - this.delay; 
						long fromOfNext = currentHour - 3600000;
						
						Collection blist = user.getBackupSetList();
						for (Iterator bit = blist.iterator(); bit.hasNext();)
						{
							BackupSet backupSet = (BackupSet) bit.next();
							String host = backupSet.getScheduleSettings().getComputerName();
							// Sets with no host, an empty host or "*" are skipped in both passes.
							if (host == null || host.length() == 0 || "*".equals(host))
							{
								continue;
							}
							this.remindIfMissed(user, backupSet, timeZone, fromHour, lastCheck, toHour, message, this.isLegacyClient(user, backupSet));
						} 
						
						// The periodic pass runs only after every set of the user has had its
						// fixed-time check.
						for (Iterator bit = blist.iterator(); bit.hasNext();)
						{
							BackupSet backupSet = (BackupSet) bit.next();
							String host = backupSet.getScheduleSettings().getComputerName();
							if (host == null || host.length() == 0 || "*".equals(host))
							{
								continue;
							}
							
							if (isLegacyClient(user, backupSet))
							{
								remindMissedPeriodicJobs(user, backupSet, timeZone, toHour, fromOfNext, messagePJob, id);
							}
						} 
					}
					catch (Exception e)
					{
						String errMsg = id + " Error running missed backup reminder report for '" + userId + "'";
						ServerContext.getSystemLog().logException(errMsg, e, userId, "", SystemLog.Type.RoutineJobError);

						SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
					}
				}
			}
			catch (Exception e)
			{
				// If the users cannot be listed, the run ends here with nothing sent.
				ServerContext.getSystemLog().logException("[BackupJobReminderReport.execute] list user exception", e, "", "", SystemLog.Type.RoutineJobError);
			}
			finally
			{
				if (debug)
				{
					ServerContext.getSystemLog().log(id + "End: Sending missed backup reminder report", "", "", SystemLog.Type.RoutineJobInfo);
				}
			}
		} //synchronized lockV
	}
	
	/**
	 * For a non-cluster set this returns "", which makes remindIfMissed fall back to its
	 * last-backup-time test. For a cluster set it returns the schedule's computer name when no job
	 * record exists. If the record's status is empty, it returns the hosts missing from the
	 * report. Otherwise it returns the record's host name.
	 */
	private String resolveHostName(User user, BackupSet bSet, long lPeriodFrom, long lPeriodTo, String sScheduleStartTimeStamp)
	{
		
		DbsManager manager = ServerContext.getDbsManager();
		String hostName = bSet.getScheduleSettings().getComputerName();
		if(bSet.isCluster())
		{
			BackupJobRecord jobRecord = null;
			String destinationId = bSet.getDestinationSettings().getObsDestinationID();
			try
			{
				// A lookup exception is swallowed and handled the same as no record.
				jobRecord  =  ServerContext.getDbsManager().getBackupJobRecord(bSet.getID(), destinationId, sScheduleStartTimeStamp, user.getLongLoginName());
			}
			catch(Exception e)
			{
			}
				
			if (jobRecord == null)
			{
				return hostName; 
			}
			
			if(bSet.isCluster() && "".equals(jobRecord.getStatus()))
			{
				BackupReport2 report = null;
				try
				{
					// Retrieve Report
					report = manager.getBackupReport(user, bSet.getID(), sScheduleStartTimeStamp);
				}
				catch(Exception e)
				{
					File br_loc = null;
					// When the report cannot be read and its file is missing, the computer name is
					// returned. If the file exists, report stays null and the next check returns
					// the same value.
					String reportPath = manager.getReportLocator().getReportPath(user.getHomeDir(), bSet.getID(), sScheduleStartTimeStamp);
					br_loc = new File(reportPath);
					if(!PlatformFileUtil.exists(br_loc))
					{
						return (hostName = bSet.getScheduleSettings().getComputerName());
					}
				}
				
				if(report == null)
				{
					return (hostName = bSet.getScheduleSettings().getComputerName());
				}
				
				// Obtain host name from Schedule Settings, for the missed schedule of this backupset,
				String computerName = bSet.getScheduleSettings().getComputerName();
				String hostNames[] = BackupSet.parseScheduleHost(computerName);
				ArrayList arr = new ArrayList();
				
				for(String host:hostNames)
					arr.add(host);
				
				// Hosts named in the primary, secondary and tertiary entries are removed in turn.
				// An empty list returns "", meaning every host appears in the report. Example:
				// hosts A, B and C, with A in primary and C in tertiary, give "B".
				removeMatchingHosts(report.primaryEntries, arr);
				if(arr.isEmpty())
				{
					return (hostName = "");
				}
				
				removeMatchingHosts(report.secondaryEntries, arr);
				if(arr.isEmpty())
				{
					return (hostName = "");
				}
				
				removeMatchingHosts(report.tertiaryEntries, arr);
				String hostNameList = "";
				Iterator it = arr.iterator();
				while(it.hasNext())
				{
					String host = (String)it.next();
					if(!"".equals(hostNameList))
						hostNameList+=",";
					hostNameList+=host;
				}
				return (hostName = hostNameList);
			}
			else
				return (hostName = jobRecord.getHostName());
		}
		
		// A non-cluster set always gets "".
		return "";
		
	}
	
	/**
	 * Removes from arr every host equal to some entry's detail, and stops looping once arr is
	 * empty. A null detail matches nothing because equals(null) is false.
	 */
	private void removeMatchingHosts(Vector<ReportEntry2> reportVec, ArrayList<String> arr)
	{
		for(ReportEntry2 entry : reportVec)
		{
			String reportHost = entry.detail;
			if(arr.isEmpty())
				break;
			else
			{
				Iterator it = arr.iterator();
				while(it.hasNext())
				{
					Object obj = it.next();
					String host = obj.toString();
					if(!host.equals(reportHost))
						continue;
					it.remove();
				}
			}
			
		}
	}
	
	/**
	 * The date comes from lPeriodFrom plus the offset in the given zone, but the hour and minute
	 * come from the schedule's own time. Seconds are always "00", which gives
	 * "yyyy-MM-dd-HH-mm-ss".
	 */
	public String formatScheduleStamp(AbstractSchedule.Time time, TimeZone timezone, long lPeriodFrom, long sTimeToSchedule )
	{
		String sDate = DateUtil.formatDate(new Date(lPeriodFrom + sTimeToSchedule), "yyyy-MM-dd", Locale.US, timezone);
		String sHour = StringUtils.leftPad(String.valueOf(time.getHour()), 2, "0");
		String sMin = StringUtils.leftPad(String.valueOf(time.getMinute()), 2, "0");
		String sSec = "00";

		return sDate + "-" + sHour + "-" + sMin + "-" + sSec;
	}
	
	/**
	 * Looks through the daily, weekly, monthly and then custom lists, stopping at the first
	 * schedule whose next start is less than one hour after lPeriodFrom. Example: fromHour 04:00
	 * and a daily time of 04:30 give an offset of 1800000, which qualifies. A reminder goes out
	 * only if the last backup is too old or a cluster host is named.
	 */
	private void remindIfMissed(User user, BackupSet bSet, TimeZone timezone, long lPeriodFrom, long lLastCheck, long lLastSchedule, String message, boolean isLegacy)
	{
		long lLastBackup = bSet.getLastBackupStartTime();
		
		boolean bSched = false;
		long lTimeToSchedule = 0L;
		String sScheduleStartTimeStamp = "";
		ScheduleSettings schedule = bSet.getScheduleSettings();
		Collection cNextShedule = schedule.getDailyScheduleList();

		for (Iterator Iter = cNextShedule.iterator(); Iter.hasNext();)
		{
			DailySchedule daily = (DailySchedule) Iter.next();
			if (isLegacy && !daily.isExact())
			{
				continue;
			}
			lTimeToSchedule = daily.getNextStart(lPeriodFrom, timezone);
			// getNextStart returns an offset from lPeriodFrom, or -1 when there is none. Schedules
			// updated after lPeriodFrom are ignored for this period.
			if (lTimeToSchedule < 3600000L && lTimeToSchedule != -1L && lPeriodFrom > daily.getLastUpdateTime())
			{
				bSched = true;
				sScheduleStartTimeStamp = formatScheduleStamp(daily.getTime(), timezone, lPeriodFrom, lTimeToSchedule);
				break;
			}
		}

		if (!bSched)
		{
			Collection cWeeklySchedule = schedule.getWeeklyScheduleList();
			for (Iterator Iter = cWeeklySchedule.iterator(); Iter.hasNext();)
			{
				WeeklySchedule weekly = (WeeklySchedule) Iter.next();
				if (isLegacy && !weekly.isExact())
				{
					continue;
				}
				lTimeToSchedule = weekly.getNextStart(lPeriodFrom, timezone);
				if (lTimeToSchedule < 3600000L && lTimeToSchedule != -1L && lPeriodFrom > weekly.getLastUpdateTime())
				{
					bSched = true;
					sScheduleStartTimeStamp = formatScheduleStamp(weekly.getTime(), timezone, lPeriodFrom, lTimeToSchedule);
					break;
				}
			}
		}

		if (!bSched)
		{
			Collection cMonthlySchedule = schedule.getMonthlyScheduleList();
			
			for (Iterator Iter = cMonthlySchedule.iterator(); Iter.hasNext();)
			{
				MonthlySchedule monthly = (MonthlySchedule) Iter.next();
				// Only the daily and weekly lists are limited to exact schedules for legacy
				// clients; monthly and custom are checked for every client.
				lTimeToSchedule = monthly.getNextStart(lPeriodFrom, timezone);
				if (lTimeToSchedule < 3600000L && lTimeToSchedule != -1L && lPeriodFrom > monthly.getLastUpdateTime())
				{
					bSched = true;
					sScheduleStartTimeStamp = formatScheduleStamp(monthly.getTime(), timezone, lPeriodFrom, lTimeToSchedule);
					break;
				}
			}
		}

		if (!bSched)
		{
			Collection cCustomSchedule = schedule.getCustomScheduleList();
			for (Iterator Iter = cCustomSchedule.iterator(); Iter.hasNext();)
			{
				CustomSchedule custom = (CustomSchedule) Iter.next();
				lTimeToSchedule = custom.getNextStart(lPeriodFrom, timezone);
				if (lTimeToSchedule < 3600000L && lTimeToSchedule != -1L && lPeriodFrom > custom.getLastUpdateTime())
				{
					bSched = true;
					sScheduleStartTimeStamp = formatScheduleStamp(custom.getTime(), timezone, lPeriodFrom, lTimeToSchedule);
					break;
				}
			}
		}
		if (!bSched)
		{
			return; //not scheduled from lPeriodFrom, so return
		}
		// sScheduleStartTimeStamp is used to look up the cluster host information
		String hostName = resolveHostName(user, bSet, lPeriodFrom, lTimeToSchedule, sScheduleStartTimeStamp);
		// Example with the defaults at 12:00: lastCheck is 04:00. A last backup at 05:10 only
		// writes a debug log, a last backup at 12:00 or later does nothing, and one at 03:00 sends
		// the reminder. A non-empty cluster host always goes to the send branch.
		if (lLastBackup >= lLastCheck && lLastBackup < lLastSchedule && "".equals(hostName))
		{
			logReport(false, user.getLongLoginName(), bSet, timezone, lLastBackup, lPeriodFrom, lLastCheck, lLastCheck);
		}
		else if (lLastBackup > lLastCheck && "".equals(hostName))
		{
			/*
			 * Last backup started after the last check, so no reminder is sent.
			 */
		}
		else
		{
			// The missed start passed on is lPeriodFrom plus the schedule offset. The reminder is
			// logged only when the launcher returns true.
			if (ReportLauncher.sendMissedBackupReport(user, bSet, lPeriodFrom + lTimeToSchedule, true, hostName, sScheduleStartTimeStamp))
			{
				logReport(true, user.getLongLoginName(), bSet, timezone, lLastBackup, lPeriodFrom, lLastCheck, lLastCheck);
				
				String sMessage = MessageFormat.format(message, new Object[] { user.getName(), bSet.getName() });
				if (true)
				{
					ServerContext.getSystemLog().log(sMessage, user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
				}
			}
		}
	}
	
	/**
	 * Writes a debug line only when backupJobReminderReportDebug is on.
	 */
	private void logReport(boolean reminded, String userName, BackupSet bSet, TimeZone timezone, long lLastBackup, long accessTime, long lJobStart, long lJobEnd)
	{
		//only output the debug info when related debug flag turned on
		if (!DebugFlags2.backupJobReminderReportDebug)
		{
			return;
		}
		String ss = "[Debug:BackupJobReminderReport] ";
		if (!reminded)
		{
			ss += " Missed Backup Report Not Sent.";
		}
		
		String sMessage = "[Debug:BackupJobReminderReport]  Last Backup = " + new Date(lLastBackup).toString() + ", Backup Job Start = " + new Date(lJobStart).toString() + ", Backup Job End = " + new Date(lJobEnd).toString() + ", Last Access = " + ", TimeZone = " + timezone.getDisplayName(timezone.inDaylightTime(new Date(accessTime)), TimeZone.LONG) + ", offset = " + (timezone.getOffset(accessTime) / (1000 * 60 * 60)) + " hours";
		ServerContext.getSystemLog().log(sMessage, userName, "", SystemLog.Type.RoutineJobInfo);
	}
	
	/**
	 * A client is legacy when the first dot-separated part of its run version is a number below 7,
	 * so a version starting with 6 is legacy. Null arguments, an empty version and a non-numeric
	 * first part all give false.
	 */
	private boolean isLegacyClient(User user, BackupSet bSet)
	{
		if (user == null || bSet == null)
		{
			return false;
		}
		String clientRunVersion = user.getClientRunVersion();
		if (clientRunVersion == null || "".equals(clientRunVersion))
		{
			return false;
		}
		String[] version = StringUtil.split(clientRunVersion, ".");
		if (version == null)
		{
			return false;
		}
		try
		{
			int main = Integer.parseInt(version[0]);
			if (main < 7)
				return true;
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		return false;
	}
	
	/**
	 * Checks non-exact daily and weekly schedules, where weekly ones count only on a selected
	 * client weekday. Their missed stamps go into one list, and a single report is sent and logged
	 * only if the list is not empty. The shared caches are always cleared at the end.
	 */
	private void remindMissedPeriodicJobs(User user, BackupSet bSet, TimeZone timezone, long lToHour, long lFromOfNext, String sMessage, String sID)
	{
		RepBSetList jobs = new RepBSetList(RepBSetList.DEFAULT_MODE);
		ScheduleSettings schedule = bSet.getScheduleSettings();
		Collection cNextShedule = schedule.getDailyScheduleList();
		
		for (Iterator Iter = cNextShedule.iterator(); Iter.hasNext();)
		{
			DailySchedule daily = (DailySchedule) Iter.next();
			if (daily.isExact())
			{
				continue; // only interested in non - exact
			}

			// skip schedules whose last update or ID time is within the last hour
			long lLastUpdate = daily.getLastUpdateTime() - daily.getLastUpdateTime() % 3600000L;
			long lScheduleID = -1;
			try
			{
				lScheduleID = Long.parseLong(daily.getID());
				lScheduleID = lScheduleID - lScheduleID % 3600000L;
			}
			catch (Exception e)
			{
			}
			
			if (lToHour - lLastUpdate > 3600000L && lToHour - lScheduleID > 3600000L)
			{
				jobs.addAll(getMissedPeriodicJobs(timezone, daily.getBackupInterval(), user, bSet.getID(), lFromOfNext));
			}
		}

		Collection cWeeklySchedule = schedule.getWeeklyScheduleList();
		for (Iterator Iter = cWeeklySchedule.iterator(); Iter.hasNext();)
		{
			WeeklySchedule weekly = (WeeklySchedule) Iter.next();
			if (weekly.isExact())
			{
				continue; // only interested in non - exact
			}

			// skip schedules whose last update or ID time is within the last hour
			long lLastUpdate = weekly.getLastUpdateTime() - weekly.getLastUpdateTime() % 3600000L;
			long lScheduleID = -1;
			try
			{
				lScheduleID = Long.parseLong(weekly.getID());
				lScheduleID = lScheduleID - lScheduleID % 3600000L;
			}
			catch (Exception e)
			{
			}
			// Weekday of fromOfNext in the client zone. DAY_OF_WEEK runs from 1 to 7, so
			// subtracting 1 gives 0 for Sunday.
			Calendar calClientDay = Calendar.getInstance(timezone);
			calClientDay.setTimeInMillis(lFromOfNext);
			if (lToHour - lLastUpdate > 3600000L && lToHour - lScheduleID > 3600000L)
				if (weekly.isSelected(calClientDay.get(Calendar.DAY_OF_WEEK) - 1))
				{
					jobs.addAll(getMissedPeriodicJobs(timezone, weekly.getBackupInterval(), user, bSet.getID(), lFromOfNext));
				}
		}

		if (DebugFlags2.backupJobReminderReportDebug)
		{
			String sMessage1 = "[Debug:BackupJobReminderReport]  User = " + user.getName() + ", BackupSet = " + bSet.getID() + ", number of missed periodic jobs = " + jobs.size() + ", TimeZone = " + timezone.getDisplayName(timezone.inDaylightTime(new Date(lFromOfNext)), TimeZone.LONG) + ", offset = " + (timezone.getOffset(lFromOfNext) / (1000 * 60 * 60)) + " hours";
			ServerContext.getSystemLog().log(sMessage1, user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
		}
		
		if (jobs.size() > 0)
		{
			if (DebugFlags2.missedBackupDebug)
			{
				String sMessage3 = "[Debug:Missed Backup]  Number of Missed Jobs = " + jobs.size();
				ServerContext.getSystemLog().log(sMessage3, "", "", SystemLog.Type.RoutineJobInfo);
			}
			
			if (ReportLauncher.sendMissedPeriodicReport(user, bSet, -1, jobs, true, "", ""))
			{
				String sJobList = "";
				String sJobStart = "";
				for (Iterator Iter = jobs.iterator(); Iter.hasNext();)
				{
					// Appends seconds so each listed job reads "yyyy-MM-dd-HH-mm-ss".
					sJobStart = Iter.next().toString() + "-00"; // add second
					sJobList += sJobStart;
					if (Iter.hasNext())
						sJobList += ", ";
				}
				String sTimeZoneDisplay = timezone.getDisplayName(timezone.inDaylightTime(new Date(lFromOfNext)), TimeZone.LONG);
				String sOffsetDisplay = Long.toString(timezone.getOffset(lFromOfNext) / (1000 * 60 * 60));
				String sMessage2 = MessageFormat.format(sMessage, new Object[] { user.getName(), bSet.getName(), sJobList, sTimeZoneDisplay, sOffsetDisplay });
				
				if (true)
				{
					ServerContext.getSystemLog().log(sMessage2, user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
				}
			}
		}
		// Clearing happens here rather than in getMissedPeriodicJobs, so every schedule of one set
		// shares the same prefix list and cached report ranges.
		this.existingPrefixes = null; // reset for next user & backupset
		this.rangeCache = null;
	}
}
