/*
 * Runs at a configured minute of each hour, finds scheduled backups that users appear to have
 * missed, and emails reminders. execute walks every user's enabled backup sets that name a
 * specific computer in two passes. The first pass, notifyIfMissed, checks exact schedules due
 * within an hour of the lookback start against the set's last backup start and the grace window.
 * The second pass, notifyMissedPeriodic, expands non-exact interval schedules into expected start
 * names through getMissedJobs and listJobStarts, then drops those matched or covered by existing
 * jobs. existingBackups and dateCache persist across those calls for one backup set and are
 * cleared when that set is done.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Send out reminder if users haven't run backups
 */
public class BackupJobReminderReport extends ObsJob
{
	private boolean enabled;
	
	// Minute to run BackupJobReminderReport.
	private int minute;
	
	// How far back to look for expected start times that have not started.
	private long lookbackMillis;
	
	// Number of milliseconds to wait after expected backup time to start reporting that a backup is missing.
	private long graceMillis;
	
	/**
	 * Sorted job names for the backup set being checked. getMissedJobs loads them once, using the
	 * prefix of its first call, and notifyMissedPeriodic sets them back to null.
	 */
	private String existingBackups[] = null;
	/**
	 * Indexed like existingBackups and filled lazily with each job's start and end from its stats,
	 * so a job is looked up at most once per backup set.
	 */
	private DateRange dateCache[] = null;
	
	/**
	 * Defaults: enabled, runs at minute 56, 6-hour lookback, and the fixed 2-hour grace set below.
	 */
	public BackupJobReminderReport()
	{
		this(true, 56);
	}

	public BackupJobReminderReport(boolean enabled, int minute)
	{
		// 6L * 3600 * 1000 = 21,600,000 ms, which is six hours; the L keeps the product in long
		// arithmetic.
		this(enabled, minute, 6L * 3600 * 1000);
	}
	
	public BackupJobReminderReport(boolean enabled, int minute, long lookbackMillis)
	{
		this.enabled   = enabled;
		this.minute    = minute;
		this.lookbackMillis = lookbackMillis;
		// Grace is always 2 hours (7,200,000 ms); no constructor takes it.
		this.graceMillis  = 2L * 3600 * 1000;
	}

	/**
	 * True for the whole minute whose MINUTE field in the system default zone equals minute; a
	 * value outside 0-59 never matches.
	 */
	@Override
	public boolean isScheduledTime()
	{
		Calendar oCal = Calendar.getInstance();
		return oCal.get(Calendar.MINUTE) == minute;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
	
	/**
	 * Builds a "yyyy-MM-dd-HH-" prefix with zero padding, for example "-03-05-07-" after the year
	 * for month 3, day 5, hour 7. MONTH is zero-based, hence the +1. The trailing dash lets
	 * listJobStarts append a two-digit minute.
	 */
	public String formatHourPrefix(Calendar str)
	{
		int iMonth = str.get(Calendar.MONTH) + 1;
		int iDay = str.get(Calendar.DAY_OF_MONTH);
		int iHour = str.get(Calendar.HOUR_OF_DAY);
		String szPrefix = str.get(Calendar.YEAR) + "-";
		szPrefix += (iMonth < 10 ? "0" : "") + iMonth + "-";
		szPrefix += (iDay < 10 ? "0" : "") + iDay + "-";
		szPrefix += (iHour < 10 ? "0" : "") + iHour + "-";
		return szPrefix;
	}

	/**
	 * @param zone - The timezone of the backup set
	 * @param iIntervalMins - the current schedule interval in minutes
	 * @param user - The user to be checked
	 * @param bsetId - The backupset-ID of the user to be checked
	 * @param time - The time used to compute the timezone offsets
	 * @return ArrayList<String> - The list of missed job
	 */
	public ArrayList<String> getMissedJobs(TimeZone zone, int iIntervalMins, User user, String bsetId, long time)
	{
		Calendar cal = Calendar.getInstance();  // This uses system timezone
		TimeZone siteZone = TimeZone.getDefault();
		// Difference between the client and server offsets in whole hours. Integer division
		// truncates half-hour zones: a UTC+5:30 client on a UTC server gives 19,800,000 /
		// 3,600,000 = 5.
		int clientServerOffset = ((zone.getOffset(time) - siteZone.getOffset(time))/(1000*60*60));
		// Can leave the 0-23 range, for example server hour 23 with offset +3 gives 26; the wrap
		// below handles this.
		int iClientHour = cal.get(Calendar.HOUR_OF_DAY) + clientServerOffset;
		int iClientStartHour = iClientHour-1;  // Start hour is previous hour of now
		if (DebugFlags.missedBackupDebug)
		{
			String msg = "[Debug:Missed Backup]  User = " + user.getName() + ", " 
					+ "BackupSet = " + bsetId + ", " + "ClientServerOffset = "  + clientServerOffset + ", "
					+ "Client Hour = "  + iClientHour 
					+ ", Start Hour (Client Hour of the day -1)= " + iClientStartHour
					+ ", TimeZone = "  + zone.getDisplayName(zone.inDaylightTime(new Date(time)), TimeZone.LONG) 
					+ ", offset = " + zone.getOffset(time)/(1000*60*60) + " hours";
		    ServerConfig.getLogger().log(msg, "", "", Type.RoutineJobInfo);
		}
		
		boolean bRunCheck = true;
		// Intervals longer than an hour only run on hours aligned with the interval
		if( iIntervalMins>60 && iClientStartHour % (iIntervalMins/60) != 0)
		{
			return new ArrayList<String>();
		}
		
		if(bRunCheck)
		{
			Calendar cal1 = Calendar.getInstance();  // This uses system timezone
			if(DebugFlags.missedBackupDebug)
			{
				String msg = "[Debug:Missed Backup] Local Prefix, Calendar.getInstance()  = " 
		   							+ formatHourPrefix(cal1);
	   		    ServerConfig.getLogger().log(msg, "", "", Type.RoutineJobInfo);
			}

			// Wraps the client hour into 0-23 and moves the calendar day to match, so the prefix
			// carries the client's date. 26 becomes 2 on the next day, and -1 becomes 23 on the
			// previous day.
			if(iClientStartHour >= 24)
			{
				iClientStartHour -= 24;
				cal1.add(Calendar.DATE, 1);
			}else if(iClientStartHour<0)
			{
				iClientStartHour += 24;
				cal1.add(Calendar.DATE, -1);
			}

			// Only the hour is set, because the prefix stops at the hour and ignores minutes and
			// seconds.
			cal1.set(Calendar.HOUR_OF_DAY, iClientStartHour);
			String szStartPrefix = formatHourPrefix(cal1);
			// Listing happens once per backup set; later schedules of the same set reuse it. The
			// sort is required by the ordered scan in listJobStarts.
			if( existingBackups == null)
			{
				existingBackups = ServerConfig.getBackupManager().listBackupJobs(user.getHomeDir(), bsetId, 
		        		szStartPrefix);
				Arrays.sort(existingBackups);
			}
			if(DebugFlags.missedBackupDebug)
			{
				String msg = "[Debug:Missed Backup] bRunCheck = true, Start Hour = " + iClientStartHour 
							+ ", StartPrefix = " + szStartPrefix;
		    	ServerConfig.getLogger().log(msg, "", "", Type.RoutineJobInfo);				
			}
			return listJobStarts(szStartPrefix, iIntervalMins, user, bsetId);
		}
		return new ArrayList<String>();
	}
	
	/**
	 * Builds one expected name per slot in the hour. With interval 20 that gives prefix+"00", "20"
	 * and "40"; with 60 or more, only "00". It removes every name that an existing job matches to
	 * the minute, or that the latest job starting before it still covers (because that job is
	 * running or ends after the slot). The remaining names are the missed slots.
	 */
	public ArrayList<String> listJobStarts(String szStartPrefix, int iIntervalMins, User user, String bsetId)
	{
		long lClientStartMillis = -1;
		ArrayList<String> sJobShouldBeRun = new ArrayList<String>();
		for( int iScheduledMins = 0;  iScheduledMins < 60; iScheduledMins += iIntervalMins)
		{
			if( iScheduledMins < 10)
				sJobShouldBeRun.add(szStartPrefix + "0" + iScheduledMins);
			else
				sJobShouldBeRun.add(szStartPrefix+ iScheduledMins);
		}
		if( DebugFlags.missedBackupDebug)
		{
			String msg;
			Iterator<String> it = sJobShouldBeRun.iterator();
			while( it.hasNext())
			{
				msg = "[Debug:Missed Backup] sJobShouldBeRun = " + it.next();
			   	ServerConfig.getLogger().log(msg, "", "", Type.RoutineJobInfo);				
			}
		}
		
		if( existingBackups != null && existingBackups.length>0)
		{
			Iterator<String> it = sJobShouldBeRun.iterator();
			while(it.hasNext())
			{
				String expectedJob = it.next();
				if (expectedJob == null)
					continue;

				for (int i = 0; i < existingBackups.length; i++) 
				{
					// Takes the first 16 characters, "yyyy-MM-dd-HH-mm", dropping the seconds so
					// the name compares equal to an expected name. This assumes every job name is
					// at least that long.
					String sClientStartTmp = existingBackups[i].substring(0, 16);
					int comp = sClientStartTmp.compareTo(expectedJob);
					if (comp == 0) 
					{
						it.remove();
						break;
					} else if (comp > 0 && i > 0 || comp < 0 && i == existingBackups.length-1) 
					{
						try 
						{
							if( dateCache == null)
							{
								dateCache = new DateRange[existingBackups.length];
							}
							
							int j = -1;
							if( comp<0 && i == existingBackups.length-1 )
								j = i;
							else
								j = i-1;
							
							Date dClientStart;
							Date dClientEnd;
							
							// The cache avoids fetching the same job's stats again for later slots
							// and schedules of this set.
							if(dateCache[j] == null)
							{
								BackupJobStats p = ServerConfig.getDbsManager().getBackupJobStats(user, bsetId, existingBackups[j], false);
								dClientStart = p.startDate;
								dClientEnd = p.endDate;
								dateCache[j] = new DateRange(dClientStart, dClientEnd);
							}else
							{
								dClientStart = dateCache[j].getStart();
								dClientEnd = dateCache[j].getEnd();
							}
							
							// No start in the stats leaves the slot reported; break moves on to
							// the next expected name.
							if(dClientStart == null)
							{
								break;
							}else if(dClientEnd == null)
							{
								// This job is still in backup, no need to run it.
								it.remove();
								break;
							}
							
							// The start time comes from the job name, not from the stats; only the
							// duration comes from the stats.
							Date dClientStartTime = DateUtil.parseDate(existingBackups[j], "yyyy-MM-dd-HH-mm-ss");
							if (dClientStartTime == null)
							{
								throw new RuntimeException("[BackupJobReminderReport.getMissedJobs] dClientStart is null for '" + existingBackups[j]
									+ "', user '" + user.getLongLoginName() + "', backup set '" + bsetId + "'");
							}
							lClientStartMillis = dClientStartTime.getTime();
							
							// Appends "-00" seconds so the expected name fits the same pattern as
							// job names.
							Date dShouldStartTime = DateUtil.parseDate(expectedJob + "-00", "yyyy-MM-dd-HH-mm-ss");
							if (dShouldStartTime == null) {
								throw new RuntimeException("[BackupJobReminderReport.getMissedJobs] dShouldStartTime is null for '" + expectedJob + "-00"
									+ "', user '" + user.getLongLoginName() + "', backup set '" + bsetId + "'");
							}
							long lShouldStartTime = dShouldStartTime.getTime();
							
							// Compare the expected start with the actual job start
							long lClientStart = lClientStartMillis;
							// Estimated job end = name start + stats duration. A job named at
							// 10:05:00 that ran 30 minutes ends at 10:35, so it removes the 10:20
							// slot but not the 10:40 slot.
							long lClientDuration = dClientEnd.getTime() - dClientStart.getTime();
							long lExpectedDuration = lClientStart + lClientDuration;
							
							if (lExpectedDuration > lShouldStartTime) 
							{
								it.remove();
							}
							break;
						} 
						catch (Exception e)
						{
							ServerConfig.getLogger().logException("BackupJobReminderReport", e, user.getName(), "", Type.RoutineJobError);
							e.printStackTrace();
						}
					}
				}
			}
		}
		return sJobShouldBeRun;	
	}

	@Override
	public void execute()
	{
		String buffer = Thread.currentThread().getName();
		
		// MessageFormat needs doubled quotes to print single quotes. The arguments are user, set,
		// schedule time, zone name and whole-hour offset.
		String msg_noncontinuous_format = buffer + " User=''{0}'' BackupSet=''{1}'' " +
											"missed backup job=''{2}'', timeZone=''{3}'', offset=''{4}'' " +
											"hours. User reminded by email.";
		
		String msg_format = buffer + " User=''{0}'' BackupSet=''{1}'' " +
					"missed periodic backup job=''{2}'', timeZone=''{3}'', offset=''{4}'' " +
					"hours. User reminded by email.";
		
		long lExecutionAt = System.currentTimeMillis();

		// Truncate to the start of the current hour
		long currentTime                = lExecutionAt - lExecutionAt % (60 * 60 * 1000);
		long lastPeriodStartTime   		= currentTime - lookbackMillis;
		long nextPeriodEndTime          = currentTime;
		long graceEndTime               = lastPeriodStartTime - graceMillis;
		
		// Set to true, so the start and end markers are logged on every run regardless of debug
		// flags.
		boolean bDebug = true;
		if(DebugFlags.missedBackupDebug)
		{
			String msg = "[Debug:Missed Backup]  Missed backup Debugging Enabled ";
	    	ServerConfig.getLogger().log(msg, "", "", Type.RoutineJobInfo);
		}
		// The whole scan runs while holding retentionLock, so it never overlaps other blocks
		// synchronized on that object.
		synchronized (retentionLock)
		{
			if (bDebug)
			{
				String msg = buffer + "Start: Sending missed backup reminder report";
		    	ServerConfig.getLogger().log(msg, "", "", Type.RoutineJobInfo);
			}
			try
			{
				for (User user : ServerConfig.getUserManager().getUsers())
				{
					// Per-user try block: one user's failure is logged and trapped, and the loop
					// continues with the next user.
					try
					{
						List<BackupSet> obsBackupSetList = user.getBackupSetList();

						//
						//***** Report 1: exact schedules due within the hour.
						long lClientStart = currentTime - lookbackMillis;
						
						for (BackupSet userBackupSet : obsBackupSetList)
						{
							// Don't send reports for disabled backup sets.
							ScheduleSettings schedules = userBackupSet.getScheduleSettings();
							String szComputer = schedules.getComputerName();
							// Skips disabled schedules and sets whose computer name is null, empty
							// or "*".
							if (!schedules.isEnable() || szComputer == null || szComputer.length() == 0 || "*".equals(szComputer))
							{
								continue;
							}
							
							//Prepare the BackupSet Object
							User.migrateCdpAndPeriodicSch(userBackupSet); // DbsManager.prepareBackupSet (in no file) -> the set's schedule migrations (v6 interval, CDP into periodic schedules), so the schedules read below are in v10 form
							// The backup set's timezone wins; the user's timezone is the fallback.
							String timezoneString = resolveTimezone(user, userBackupSet);
							if (timezoneString == null || "".equals(timezoneString))
							{
								String msg = "[BackupJobReminderReport.execute] " +
										"Timezone is empty or null, user timezone '" + user.getTimezone() + 
										"', backup set timezone '" + userBackupSet.getTimezone() + "'";
						    	ServerConfig.getLogger().log(msg, user.getLongLoginName(), "", Type.RoutineJobError);
								continue;
							}
							TimeZone zone = DateUtil.getTimeZone(timezoneString);
							notifyIfMissed(user, userBackupSet, zone, lClientStart, graceEndTime, nextPeriodEndTime, msg_noncontinuous_format);
					   }
				
						//
						//***** Report 2: non-exact periodic daily/weekly schedules missed in the last hour.
						long dLastAdHourPeriodStartTime        = currentTime - 60 * 60 * 1000;
				
						// The second pass relies on the schedule migration done in the first pass
						// on these same BackupSet objects; it applies the same enable and computer
						// checks first.
						for (BackupSet userBackupSet : obsBackupSetList)
						{
							// Don't send reports for disabled backup sets.
							ScheduleSettings schedules = userBackupSet.getScheduleSettings();
							if (!schedules.isEnable())
							{
								continue;
							}
							String szComputer = schedules.getComputerName();
							if (szComputer == null || szComputer.length() == 0 || "*".equals(szComputer))
							{
								continue;
							}
							
							String timezoneString = resolveTimezone(user, userBackupSet);
							if (timezoneString == null || "".equals(timezoneString))
							{
								String msg = "[BackupJobReminderReport.execute] " +
										"Timezone is empty or null, user timezone '" + user.getTimezone() + 
										"', backup set timezone '" + userBackupSet.getTimezone() + "'";
						    	ServerConfig.getLogger().log(msg, user.getLongLoginName(), "", Type.RoutineJobError);
								continue;
							}
							TimeZone zone = DateUtil.getTimeZone(timezoneString);

							notifyMissedPeriodic(user, userBackupSet, zone, currentTime, dLastAdHourPeriodStartTime, msg_format, buffer);
						}
					}catch (Exception e) 
					{
						// catch another exception, report by snmp
						String userId = user.getLongLoginName();
						String msg = buffer + " Error running missed backup reminder report for '" + userId + "'";
				    	ServerConfig.getLogger().logException(msg, e, userId, "", Type.RoutineJobError);
				    	// Besides logging, sends an SNMP error trap carrying the exception
				    	// message.
				    	SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
					}
			   }

			} catch (Exception e) 
			{
		    	ServerConfig.getLogger().logException("[BackupJobReminderReport.execute] list user exception" , e, "", "", Type.RoutineJobError);  
			} finally
			{
				if (bDebug)
				{
					String msg = buffer + "End: Sending missed backup reminder report";
			    	ServerConfig.getLogger().log(msg, "", "", Type.RoutineJobInfo);
				}
			}
		}
	}

	/**
	 * Returns "" for a null set. The result can be null if the user's timezone is null, which
	 * callers treat the same as empty.
	 */
	private String resolveTimezone(User user, BackupSet userBackupSet)
	{
		if (userBackupSet == null)
		{
			return "";
		}
		
		String timezoneString = userBackupSet.getTimezone();
		if (timezoneString != null && !"".equals(timezoneString)) return timezoneString;
		
		return user.getTimezone();
	}
	
	/**
	 * getNextStart offsets are relative to the reference time, so the date is that of reference +
	 * offset in the given zone. Hour and minute come from the schedule's configuration, and
	 * seconds are always "00". For example, 04:00 plus 2,700,000 ms, with a schedule at 4:45,
	 * gives "...-04-45-00".
	 */
	public String formatScheduleTime(AbstractSchedule.Time scheTime, TimeZone zone,
									 long currentTimeInMillis, long nextScheduledStartMillis)
	{
		Date dNextSchedule = new Date(currentTimeInMillis + nextScheduledStartMillis);
		String szDate = DateUtil.formatDate(dNextSchedule, "yyyy-MM-dd", Locale.US, zone);
			
		return szDate + "-" + 
				StringUtils.leftPad(String.valueOf(scheTime.getHour()), 2, "0") + "-" + 
				StringUtils.leftPad(String.valueOf(scheTime.getMinute()), 2, "0") + "-" + 
				"00";
	}
	
	/**
	 * Decides whether an exact schedule fell due inside the lookback hour and no backup has
	 * started since graceEndTime, and emails if so. A weekly match replaces a daily match's time;
	 * the monthly and custom lists are searched only when nothing matched yet, and they skip the
	 * isExact check.
	 */
	private void notifyIfMissed(User user, BackupSet userBackupSet, TimeZone zone, long clientStart,
								long graceEndTime, long nextPeriodEndTime, String msg_noncontinuous_format)
	{
		long lastBackupStartTime   = userBackupSet.getLastBackupStartTime();
		boolean bNextHourScheduled = false;
		String scheduleTime        = "";
		
		ScheduleSettings schedules = userBackupSet.getScheduleSettings();
		for (DailySchedule dsch : schedules.getDailyScheduleList()) 
		{
			if (!(dsch instanceof com.ixdaria.obx.cxp.obs.DailySchedule)) continue;
			com.ixdaria.obx.cxp.obs.DailySchedule sch = (com.ixdaria.obx.cxp.obs.DailySchedule) dsch;
			if (!sch.isExact()) continue;
			long nextScheduledStartMillis = sch.getNextStart(clientStart, zone);
			// -1 means no next start. A 45-minute offset (2,700,000) matches, and 3,600,000 does
			// not. The schedule must also have been updated before clientStart.
			if (nextScheduledStartMillis < 60*60*1000L&& nextScheduledStartMillis != -1 && clientStart > sch.getLastUpdateTime())
			{
				// Backup is scheduled within the hour AND the schedule was updated before the beginning of the hour.
				bNextHourScheduled = true;
				scheduleTime  =  formatScheduleTime(sch.getTime(), zone, clientStart, nextScheduledStartMillis); 
				break;
			}
		}
		
		for (WeeklySchedule dsch : schedules.getWeeklyScheduleList()) 
		{
			if (!(dsch instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule)) continue;
			com.ixdaria.obx.cxp.obs.WeeklySchedule sch = (com.ixdaria.obx.cxp.obs.WeeklySchedule) dsch;
			if (!sch.isExact()) continue;
			long nextScheduledStartMillis = sch.getNextStart(clientStart, zone);
			if (nextScheduledStartMillis < 60*60*1000L&& nextScheduledStartMillis != -1 && clientStart > sch.getLastUpdateTime())
			{
				// Backup is scheduled within the hour AND the schedule was updated before the beginning of the hour.
				bNextHourScheduled = true;
				scheduleTime  =  formatScheduleTime(sch.getTime(), zone, clientStart, nextScheduledStartMillis); 
				break;
			}
		}
		
		for (MonthlySchedule dsch : schedules.getMonthlyScheduleList())
		{
			if (bNextHourScheduled) break;
			if (!(dsch instanceof com.ixdaria.obx.cxp.obs.MonthlySchedule)) continue;
			com.ixdaria.obx.cxp.obs.MonthlySchedule sch = (com.ixdaria.obx.cxp.obs.MonthlySchedule) dsch;
			long nextScheduledStartMillis = sch.getNextStart(clientStart, zone);
			if (nextScheduledStartMillis < 60*60*1000L&& nextScheduledStartMillis != -1 && clientStart > sch.getLastUpdateTime())
			{
				// Backup is scheduled within the hour AND the schedule was updated before the beginning of the hour.
				bNextHourScheduled = true;
				scheduleTime  =  formatScheduleTime(sch.getTime(), zone, clientStart, nextScheduledStartMillis); 
				break;
			}
		}
		
		for (CustomSchedule dsch : schedules.getCustomScheduleList())
		{
			if (bNextHourScheduled) break;
			if (!(dsch instanceof com.ixdaria.obx.cxp.obs.CustomSchedule)) continue;
			com.ixdaria.obx.cxp.obs.CustomSchedule sch = (com.ixdaria.obx.cxp.obs.CustomSchedule) dsch;
			long nextScheduledStartMillis = sch.getNextStart(clientStart, zone);
			if (nextScheduledStartMillis < 1000 * 60 * 60L&& nextScheduledStartMillis != -1
					&& clientStart > sch.getLastUpdateTime()) 
			{
				// Backup is scheduled within the hour AND the schedule was updated before the
				// beginning of the hour.
				bNextHourScheduled = true;
				scheduleTime = formatScheduleTime(sch.getTime(), zone, clientStart, nextScheduledStartMillis);
				break;
			}
		}
		
		
		if ( !bNextHourScheduled)
		{
			// Not scheduled to run within the hour.
			logMissedCheck( false, user.getLongLoginName(), userBackupSet, zone, lastBackupStartTime, clientStart, graceEndTime, graceEndTime);
			return;
		}
		
		// Don't report if the last backup is still in the grace period of current hour
		if( graceEndTime <= lastBackupStartTime && lastBackupStartTime < nextPeriodEndTime)
		{
			logMissedCheck( false, user.getLongLoginName(), userBackupSet, zone, lastBackupStartTime, clientStart, graceEndTime, graceEndTime);
			return;
		}
		
		// Don't report a missed backup if a backup set had a backup job started in the last backup period.
		if( lastBackupStartTime > graceEndTime  )
		{
			logMissedCheck( false, user.getLongLoginName(), userBackupSet, zone, lastBackupStartTime, clientStart, graceEndTime, graceEndTime);

			return;
		}
		
		// Send reminder email.
		boolean dest_debug = true;
		// The exact-schedule email passes no job list, only the schedule time; the log line is
		// written only when the send reports success.
		if( EmailReportScheduler.sendBackupJobReminderReport(user, userBackupSet, null, dest_debug, scheduleTime))
		{
			logMissedCheck( true, user.getLongLoginName(), userBackupSet, zone, lastBackupStartTime, clientStart, graceEndTime, graceEndTime);
			String msgNoncontinuous = MessageFormat.format(msg_noncontinuous_format, 
					user.getName(), userBackupSet.getName(),
					scheduleTime, zone.getDisplayName(zone.inDaylightTime(new Date(clientStart)), TimeZone.LONG),
					Long.toString(zone.getOffset(clientStart) / (1000 * 60 * 60)));
			if (dest_debug)
				ServerConfig.getLogger().log(msgNoncontinuous, user.getLongLoginName(), "", Type.RoutineJobInfo);
		}
	}
	
	/**
	 * Does nothing unless backupJobReminderReportDebug is set. The "Backup Job Start" and "Backup
	 * Job End" fields print the graceEndTime and dLastAdHourPeriodStartTime arguments as given.
	 */
	private void logMissedCheck( boolean bSendReport, String loginName, BackupSet userBackupSet, 
									TimeZone zone, long lastBackupStartTime, long clientStart, 
									long graceEndTime, long dLastAdHourPeriodStartTime)
	{
		if ( !DebugFlags.backupJobReminderReportDebug)
			return;
		
		String missingReportMsg = "[Debug:BackupJobReminderReport] ";
		if( !bSendReport )
			missingReportMsg += " Missed Backup Report Not Sent.";
		
		missingReportMsg += "Backup Set = " + userBackupSet.getName() +  " (" + userBackupSet.getID() + ")"
				+ ",  Last Backup = " + (new Date (lastBackupStartTime)).toString()
				+ ", Backup Job Start = " + (new Date (graceEndTime)).toString()
				+ ", Backup Job End = " + (new Date (dLastAdHourPeriodStartTime)).toString()
				+ ", TimeZone = "  + zone.getDisplayName(zone.inDaylightTime(new Date(clientStart)), TimeZone.LONG) 
				+ ", offset = " + zone.getOffset(clientStart)/(1000*60*60) + " hours";
	    ServerConfig.getLogger().log(missingReportMsg, loginName, "", Type.RoutineJobInfo);
	}
	
	/**
	 * Gathers missed slot names from non-exact daily schedules and from non-exact weekly schedules
	 * selected for today, then sends one email listing them all. It clears the shared job cache
	 * before returning.
	 */
	private void notifyMissedPeriodic(User user, BackupSet userBackupSet, TimeZone zone, long currentHour, long dLastAdHourPeriodStartTime,
									  String msg_format, String buffer)
	{
		EntryList<String> sMissedJobs = new EntryList<String> (EntryList.DEFAULT_MODE);
		ScheduleSettings schedules = userBackupSet.getScheduleSettings();
		for (DailySchedule dsch : schedules.getDailyScheduleList()) 
		{
			if (!(dsch instanceof com.ixdaria.obx.cxp.obs.DailySchedule))
				continue;
			com.ixdaria.obx.cxp.obs.DailySchedule sch = (com.ixdaria.obx.cxp.obs.DailySchedule) dsch;
			if (sch.isExact())
				continue;
			
			long schLastUpdateHour = sch.getLastUpdateTime() - sch.getLastUpdateTime() % (60 * 60 * 1000);
			long schIdHour1 = -1;
			try
			{
				// The schedule ID is read as a millisecond timestamp and cut to the hour. A
				// non-numeric ID leaves -1, which always passes the age test below.
				schIdHour1 = Long.parseLong(sch.getID());
				schIdHour1 = schIdHour1 - schIdHour1 % (60 * 60 * 1000);
			}
			catch (Exception ddd)
			{
				/* eat up */
			}
			// Both the last update and the ID time must fall more than a full hour before the
			// current hour's start. With currentHour at 10:00, an update at 08:30 (hour 08:00)
			// passes, but one at 09:10 (hour 09:00, exactly 1 hour) does not.
			if ((currentHour - schLastUpdateHour) > 60 * 60 * 1000
					&& (currentHour - schIdHour1 > 60 * 60 * 1000))
			{
				sMissedJobs.addAll(getMissedJobs(zone, sch.getBackupInterval(), user, userBackupSet.getID(), dLastAdHourPeriodStartTime));
			}
		}

		for (WeeklySchedule dsch : schedules.getWeeklyScheduleList())
		{
			if (!(dsch instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule))
				continue;
			
			com.ixdaria.obx.cxp.obs.WeeklySchedule sch = (com.ixdaria.obx.cxp.obs.WeeklySchedule) dsch;
			if (sch.isExact()) continue;
			
			long schLastUpdateHour = sch.getLastUpdateTime() - sch.getLastUpdateTime() % (60 * 60 * 1000);
			long schIdHour1 = -1;
			try
			{
				schIdHour1 = Long.parseLong(sch.getID());
				schIdHour1 = schIdHour1 - schIdHour1 % (60 * 60 * 1000);
			}
			catch (Exception ddd) 
			{
				/* eat up */ 
			}
			if ((currentHour - schLastUpdateHour) > 60 * 60 * 1000
					&& (currentHour - schIdHour1 > 60 * 60 * 1000) 
					&& sch.isSelected(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1))
			{				
				sMissedJobs.addAll(getMissedJobs(zone, sch.getBackupInterval(), user, userBackupSet.getID(), dLastAdHourPeriodStartTime));
			}

		}

		if( DebugFlags.backupJobReminderReportDebug)
		{
			String msg = "[Debug:BackupJobReminderReport]  User = " + user.getName() + ", " + "BackupSet = " + userBackupSet.getID() + ", "
					+ "number of missed periodic jobs = "  + sMissedJobs.size() + ", "
					+ "TimeZone = "  + zone.getDisplayName(zone.inDaylightTime(new Date(dLastAdHourPeriodStartTime)), TimeZone.LONG) 
					+ ", offset = " + zone.getOffset(dLastAdHourPeriodStartTime)/(1000*60*60) + " hours";
		    ServerConfig.getLogger().log(msg, user.getLongLoginName(), "", Type.RoutineJobInfo);
		}
			
		if (sMissedJobs.size() > 0) 
		{
			if( DebugFlags.missedBackupDebug)
			{
				String msg = "[Debug:Missed Backup]  Number of Missed Jobs = " + sMissedJobs.size();
	    	  	ServerConfig.getLogger().log(msg, "", "", Type.RoutineJobInfo);
			}
			
			// Send reminder email listing the missed job times.
			boolean dest_debug = true;
			if( EmailReportScheduler.sendBackupJobReminderReport(user, userBackupSet, sMissedJobs, dest_debug, ""))
			{
				String lastErrSched = "";
				// Appends "-00" seconds to each name and joins them with ", ", for example
				// "...-09-00-00, ...-09-30-00".
				for(Iterator<String> it = sMissedJobs.iterator(); it.hasNext();)
				{
					lastErrSched += it.next() + "-00";
					if( it.hasNext())
						lastErrSched += ", ";
				}
				String msg = MessageFormat.format(msg_format, 
						user.getName(), userBackupSet.getName(),
						lastErrSched, zone.getDisplayName(zone.inDaylightTime(new Date(dLastAdHourPeriodStartTime)), TimeZone.LONG), 
						Long.toString(zone.getOffset(dLastAdHourPeriodStartTime) / (1000*60*60)));
					if (dest_debug)
						ServerConfig.getLogger().log(msg, user.getLongLoginName(), "", Type.RoutineJobInfo);
			}
		}
		
		// Reset the cached backup list and its job times for the next backup set
		existingBackups = null;
		dateCache = null;
	}
}
