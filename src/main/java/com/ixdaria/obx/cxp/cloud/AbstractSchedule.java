/*
 * Holds one backup schedule as named setting values: name, hour, minute, duration,
 * duration-minute, backup type, the space-free-up and skip-backup flags, the last update time and
 * a v6 backup type. Time bundles the four time values; setTime writes them as separate keys and
 * getTime rebuilds a Time from those keys. Subclasses supply getClosestStartStop, and
 * atScheduledTime, isScheduledTime and getNextStartStop wrap it with the current clock.
 * getNextStartTimeFromInterval rounds a calendar time to the next slot of a repeating interval and
 * writes that slot back as the stored hour and minute. StartStop describes one run window and
 * sorts by start time, backup type, stop time and space-free-up flag.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class AbstractSchedule extends Key
{
	// Constructors
	// Hour, minute and a duration in whole hours, as the Daily/Weekly/Custom schedules of the other
	// parts call it.
	protected AbstractSchedule(String sKeyName, String sID, String sName, int iHour, int iMinute, int iDuration, String sBackupType, boolean bIsSpaceFreeUpEnabled)
	{
		// Delegates with a duration-minute of 0.
		this(sKeyName, sID, sName, iHour, iMinute, iDuration, 0, sBackupType, bIsSpaceFreeUpEnabled);
	}

	protected AbstractSchedule(String sKeyName, String sID, String sName, int iHour, int iMinute, int iDuration, int iDurationMinute, String sBackupType, boolean bIsSpaceFreeUpEnabled)
	{
		this(sKeyName, sID, sName, new Time(iHour, iMinute, iDuration, iDurationMinute), sBackupType, bIsSpaceFreeUpEnabled);
	}
	
	protected AbstractSchedule(String sKeyName, String sID, String sName, Time oTime, String sBackupType, boolean bIsSpaceFreeUpEnabled)
	{
		this(sKeyName, sID, sName, oTime, sBackupType, bIsSpaceFreeUpEnabled, false, 0L);
	}
	
	protected AbstractSchedule(String sKeyName, String sID, String sName, int iHour, int iMinute, int iDuration, int iDurationMinute, String sBackupType, boolean bIsSpaceFreeUpEnabled, boolean bIsSkipBackupEnabled, long lLastUpdateTime)
	{
		this(sKeyName, sID, sName, new Time(iHour, iMinute, iDuration, iDurationMinute), sBackupType, bIsSpaceFreeUpEnabled, bIsSkipBackupEnabled, lLastUpdateTime);
	}
	
	protected AbstractSchedule(String sKeyName, String sID, String sName, Time oTime, String sBackupType, boolean bIsSpaceFreeUpEnabled, boolean bIsSkipBackupEnabled, long lLastUpdateTime)
	{
		super(sKeyName, false, true);
		
		// Every value is written with bMarkChanged false, whereas the public setters pass true;
		// v6-backup-type is not set here.
		setID(sID, false);
		setName(sName, false);
		setTime(oTime, false);
		setBackupType(sBackupType, false);
		setSpaceFreeUpEnabled(bIsSpaceFreeUpEnabled, false);
		setSkipBackupEnabled(bIsSkipBackupEnabled, false);
		setLastUpdateTime(lLastUpdateTime, false);
	}
	
	public String getName()
	{
		String sValue = "";
		
		// Like the other getters here, a value of the wrong type is swallowed and the initial
		// default is returned instead.
		try
		{
			sValue = getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return sValue;
	}

	public void setName(String sValue)
	{
		setName(sValue, true);
	}
	
	private void setName(String sValue, boolean bMarkChanged)
	{
		updateValue("name", sValue, bMarkChanged);
	}
	
	@JsonIgnore
	public Time getTime()
	{
		Time oTime = null;
		
		try
		{
			// If any one of the four reads fails, the partly filled Time is discarded for a
			// default Time (21:00, duration -1, 0 minutes), whereas getHour and the other single
			// getters fall back to 0.
			oTime = new Time();
			
			oTime.setHour(getIntegerValue("hour"));
			oTime.setMinute(getIntegerValue("minute"));
			oTime.setDuration(getIntegerValue("duration"));
			oTime.setDurationMinute(getIntegerValue("duration-minute"));
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			oTime = new Time();
		}
		
		return oTime;
	}

	@JsonIgnore
	public void setTime(Time oValue)
	{
		setTime(oValue, true);
	}

	@JsonIgnore
	private void setTime(Time oValue, boolean bMarkChanged)
	{
		// oValue must not be null; each part is stored under its own key with the same change
		// flag.
		setHour(oValue.getHour(), bMarkChanged);
		setMinute(oValue.getMinute(), bMarkChanged);
		setDuration(oValue.getDuration(), bMarkChanged);
		setDurationMinute(oValue.getDurationMinute(), bMarkChanged);
	}

	public int getHour()
	{
		int iValue = 0;
		
		try
		{
			iValue = getIntegerValue("hour");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return iValue;
	}

	public void setHour(int iValue)
	{
		setHour(iValue, true);
	}
	
	private void setHour(int iValue, boolean bMarkChanged)
	{
		updateValue("hour", iValue, bMarkChanged);
	}

	public int getMinute()
	{
		int iValue = 0;
		
		try
		{
			iValue = getIntegerValue("minute");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return iValue;
	}

	public void setMinute(int iValue)
	{
		setMinute(iValue, true);
	}
	
	private void setMinute(int iValue, boolean bMarkChanged)
	{
		updateValue("minute", iValue, bMarkChanged);
	}

	public int getDuration()
	{
		int iValue = 0;
		
		try
		{
			iValue = getIntegerValue("duration");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return iValue;
	}

	public void setDuration(int iValue)
	{
		setDuration(iValue, true);
	}

	private void setDuration(int iValue, boolean bMarkChanged)
	{
		updateValue("duration", iValue, bMarkChanged);
	}

	public int getDurationMinute()
	{
		int iValue = 0;
		
		try
		{
			iValue = getIntegerValue("duration-minute");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return iValue;
	}

	public void setDurationMinute(int iValue)
	{
		setDurationMinute(iValue, true);
	}
	
	private void setDurationMinute(int iValue, boolean bMarkChanged)
	{
		updateValue("duration-minute", iValue, bMarkChanged);
	}

	public String getBackupType()
	{
		String sValue = "";
		
		try
		{
			// Uses the overload with a fallback of "", while getName and getV6BackupType call the
			// one without a fallback.
			sValue = getStringValue("backup-type", "");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return sValue;
	}
	
	public void setBackupType(String sValue)
	{
		setBackupType(sValue, true);
	}

	private void setBackupType(String sValue, boolean bMarkChanged)
	{
		updateValue("backup-type", sValue, bMarkChanged);
	}

	public boolean isSpaceFreeUpEnabled()
	{
		boolean bValue = false;
		
		try
		{
			bValue = getBooleanValue("space-free-up-enabled", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return bValue;
	}

	public void setSpaceFreeUpEnabled(boolean bValue)
	{
		setSpaceFreeUpEnabled(bValue, true);
	}

	private void setSpaceFreeUpEnabled(boolean bValue, boolean bMarkChanged)
	{
		updateValue("space-free-up-enabled", bValue, bMarkChanged);
		
		return;
	}

	public boolean isSkipBackupEnabled()
	{
		boolean bValue = false;
		
		try
		{
			bValue = getBooleanValue("skip-backup-enabled", false);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return bValue;
	}

	public void setSkipBackupEnabled(boolean bValue)
	{
		setSkipBackupEnabled(bValue, true);
	}

	protected void setSkipBackupEnabled(boolean bValue, boolean bMarkChanged)
	{
		updateValue("skip-backup-enabled", bValue, bMarkChanged);
		
		return;
	}
	
	public long getLastUpdateTime()
	{
		long lValue = 0L;
		
		try
		{
			lValue = getLongValue("last-update-time", 0L);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return lValue;
	}

	public void setLastUpdateTime(long lValue)
	{
		setLastUpdateTime(lValue, true);
	}

	protected void setLastUpdateTime(long lValue, boolean bMarkChanged)
	{
		updateValue("last-update-time", lValue, bMarkChanged);
		
		return;
	}
	
	public String getV6BackupType()
	{
		String sValue = "";
		
		try
		{
			sValue = getStringValue("v6-backup-type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
		}
		
		return sValue;
	}

	public void setV6BackupType(String sValue)
	{
		setV6BackupType(sValue, true);
	}
	
	protected void setV6BackupType(String sValue, boolean bMarkChanged)
	{
		updateValue("v6-backup-type", sValue, bMarkChanged);
	}
	
	@Override
	public boolean equals(Object oObject)
	{
		if (!(oObject instanceof AbstractSchedule))
		{
			return false;
		}
		
		AbstractSchedule oSchedule = (AbstractSchedule)oObject;
		
		// Schedules are equal when their IDs match and isUpdate finds no difference, so
		// skip-backup, last update time and v6 backup type do not affect equality.
		if (!StringUtil.isEqual(getID(), oSchedule.getID()))
		{
			return false;
		}
		
		if (isUpdate(oSchedule))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public abstract String toString();
	
	@Override
	public abstract AbstractSchedule clone();
	
	public abstract StartStop getClosestStartStop(TimeZone oTimeZone, long lCurrentTimeInMillis, boolean bIncludeCurrentTimeStartStop);

	protected long getNextStartTimeFromInterval(Calendar oCalendar, int iInterval, boolean bIncludeCurrentTime)
	{
		List<Integer> oTimeArray = null;

		int iCurrentHour = oCalendar.get(Calendar.HOUR_OF_DAY);
		int iCurrentMinute = oCalendar.get(Calendar.MINUTE);

		// Maps an hour of 24 or a minute of 60 to 0 so it matches the first slot.
		if (iCurrentHour == 24)
		{
			iCurrentHour = 0;
		}
		if (iCurrentMinute == 60)
		{
			iCurrentMinute = 0;
		}

		int iNextStartHour = 0;
		int iNextStartMinute = 0;
		// Below 60 the interval is in minutes within the current hour: for interval 15 at 10:20
		// with bIncludeCurrentTime false, the slots are 0, 15, 30 and 45, and the first one after
		// 20 is 30, giving 10:30.
		if (iInterval < 60)
		{
			oTimeArray = getTimeArrayMin(iInterval);			
			iNextStartHour = iCurrentHour;
			for(int iTime : oTimeArray)
			{
				if (bIncludeCurrentTime ? iCurrentMinute <= iTime : iCurrentMinute < iTime)
				{
					iNextStartMinute = iTime;
					break;
				}
			}

			// A minute still at 0 means no slot came after the current minute, so without
			// bIncludeCurrentTime the start moves to the next hour: 10:50 with interval 15 becomes
			// 11:00.
			if (iNextStartMinute == 0)
			{
				if (!bIncludeCurrentTime)
				{
					iNextStartHour++;
				}
			}
		}
		else
		{
			// From 60 up, the interval picks whole-hour slots and the current minute is ignored:
			// for 180 at hour 22, the slots are 0, 3, …, 21 and none is later, so the start stays
			// at hour 0.
			oTimeArray = getTimeArrayHour(iInterval);
			for(int iTime : oTimeArray)
			{
				if (bIncludeCurrentTime ? iCurrentHour <= iTime : iCurrentHour < iTime)
				{
					iNextStartHour = iTime;
					break;
				}
			}
		}

		// Convert start time to time in mills
		long lNextStartTime = (((iNextStartHour * 60L) + iNextStartMinute) * 60L) * 1000L;

		// Update new start time
		setHour(iNextStartHour);
		// The result is stored back through the public setters, so calling this changes the
		// schedule's hour and minute and marks them changed; the returned value counts
		// milliseconds from midnight, e.g. 10:30 gives 37,800,000.
		setMinute(iNextStartMinute);

		return lNextStartTime;
	}

	private List<Integer> getTimeArrayMin(int iInterval)
	{
		int iMinute = 0;

		// Clamping to at least 1 keeps the loop finite.
		if (iInterval < 1)
			iInterval = 1;

		List<Integer> list = new LinkedList<Integer>();
		
		// The do-while always puts minute 0 first; an interval of 25 yields 0, 25, 50.
		do
		{
			list.add(iMinute);
			iMinute += iInterval;
		}
		while(iMinute <= 59);
		
		return list; 
	}

	private List<Integer> getTimeArrayHour(int iInterval)
	{
		int iHour = 0;

		List<Integer> list = new LinkedList<Integer>();

		// Minutes are truncated to whole hours, so 150 becomes a step of 2 (0, 2, …, 22). This is
		// reached only when the interval is at least 60, so the step is at least 1 and the loop
		// ends.
		iInterval = iInterval / 60;

		do
		{
			list.add(iHour);
			iHour += iInterval;
		}
		while(iHour <= 23);
		
		return list;
	}

	public StartStop atScheduledTime(TimeZone oTimeZone, BackupSet oBackupSet)
	{
		long lCurrentTimeInMillis = System.currentTimeMillis();
		// Passes true so a start at the current instant is still counted.
		StartStop oStartStop = getClosestStartStop(oTimeZone, lCurrentTimeInMillis, true);
		if (oStartStop == null)
		{
			return null;
		}
		
		// Matches from one second before the start up to one minute after it. For a start at
		// 12:00:00.000 that is 11:59:59.001 through 12:00:59.999.
		if (oStartStop.startTime - 1000L < lCurrentTimeInMillis &&
			lCurrentTimeInMillis < oStartStop.startTime + 60000L)
		{
			return oStartStop;
		}
		
		return null;
	}

	public StartStop isScheduledTime(TimeZone oTimeZone, BackupSet oBackupSet)
	{
		long lCurrentTimeInMillis = System.currentTimeMillis();
		StartStop oStartStop = getClosestStartStop(oTimeZone, lCurrentTimeInMillis, true);
		if (oStartStop == null)
		{
			return null;
		}
		
		// A stopTime of -1 means the window has no end, so the same one-minute start window
		// applies.
		if (oStartStop.stopTime == -1L)
		{
			if (oStartStop.startTime - 1000L < lCurrentTimeInMillis &&
				lCurrentTimeInMillis < oStartStop.startTime + 60000L)
			{
				return oStartStop;
			}
		}
		else
		{
			// With a real stop time, the schedule counts as running from one second before the
			// start (inclusive) until the stop (exclusive).
			if (oStartStop.startTime - 1000L <= lCurrentTimeInMillis &&
				lCurrentTimeInMillis < oStartStop.stopTime)
			{
				return oStartStop;
			}
		}
		
		return null;
	}

	public StartStop getNextStartStop(TimeZone oTimeZone)
	{
		// Passes false for bIncludeCurrentTimeStartStop, where the two checks above pass true.
		return getClosestStartStop(oTimeZone, System.currentTimeMillis(), false);
	}

	public boolean isUpdate(AbstractSchedule oSchedule)
	{
		// Compares name, the four time values via Time.equals, backup type and space-free-up flag;
		// oSchedule must not be null.
		if (!StringUtil.isEqual(getName(), oSchedule.getName()))
		{
			return true;
		}
		
		if (!getTime().equals(oSchedule.getTime()))
		{
			return true;
		}
		
		if (!StringUtil.isEqual(getBackupType(), oSchedule.getBackupType()))
		{
			return true;
		}
		
		if (isSpaceFreeUpEnabled() != oSchedule.isSpaceFreeUpEnabled())
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * One run window from getClosestStartStop. Its sort order (compareWith) and its equals use
	 * different fields.
	 */
	public static class StartStop implements Comparable
	{
		public String scheduleId = "";
		public String scheduleName = "";
		/**
		 * A value of -1 means unset; a stopTime of -1 is read as "no stop" by isScheduledTime and
		 * compareWith.
		 */
		public long startTime = -1L;
		public long stopTime = -1L;
		public String backupJob = "";
		public List<String> items;
		public String backupType = "";
		public boolean spaceFreeUpEnabled = false;
		public long lastUpdateTime = 0L;
		
		public StartStop(String sScheduleID, String sScheudleName, long lStartTime, long lStopTime, String sBackupJob, String sBackupType, boolean bIsSpaceFreeUpEnabled)
		{
			// Leaves items null and sets lastUpdateTime to Long.MIN_VALUE.
			this(sScheduleID, sScheudleName, lStartTime, lStopTime, sBackupJob, null, sBackupType, bIsSpaceFreeUpEnabled, Long.MIN_VALUE);
		}
		
		public StartStop(String sScheduleID, String sScheudleName, long lStartTime, long lStopTime, String sBackupJob, List<String> oItems, String sBackupType, boolean bIsSpaceFreeUpEnabled, long lLastUpdateTime)
		{
			this.scheduleId = sScheduleID;
			this.scheduleName = sScheudleName;
			this.startTime = lStartTime;
			this.stopTime = lStopTime;
			this.backupJob = sBackupJob;
			// Copies the given list so later changes to the caller's list are not seen here.
			this.items = oItems != null ? new ArrayList<String>(oItems) : null; 
			
			// A null type keeps the "" default, so compareWith can call equals on backupType.
			if (sBackupType != null)
			{
				this.backupType = sBackupType;
			}
			
			this.spaceFreeUpEnabled = bIsSpaceFreeUpEnabled;
			this.lastUpdateTime = lLastUpdateTime;
		}
		
		@Override
		public String toString()
		{
			return "Start Stop: ID = "+ scheduleId + ", Name = " + scheduleName + ", Start = " + startTime + ", Stop = " + stopTime + ", Backup Job = " + backupJob + ", Backup Type = " + backupType + ", Space Free Up Enabled = " + spaceFreeUpEnabled;
		}
		
		@Override
		public boolean equals(Object oObject)
		{
			if (!(oObject instanceof StartStop))
				return false;
			
			StartStop oSS = (StartStop) oObject;

			// Only backupJob is compared, so two entries with different times can be equal while
			// compareWith returns nonzero; backupJob must not be null.
			return backupJob.equals(oSS.backupJob);
		}
		
		public int compareWith(StartStop oSS)
		{
			// A null argument sorts after this entry.
			if (oSS == null)
			{
				return -1;
			}
			
			int iResult;
			
			if (startTime < oSS.startTime)
			{
				iResult = -1;
			}
			else if (startTime == oSS.startTime)
			{
				iResult = 0;
			}
			else
			{
				iResult = 1;
			}
			
			if (iResult != 0)
			{
				return iResult;
			}
			
			// For equal starts, DATABASE comes first, then DIFFERENTIAL, then any other type.
			if (backupType.equals(oSS.backupType))
			{
				iResult = 0;
			}
			else if ("DATABASE".equals(backupType))
			{
				iResult = -1;
			}
			else if ("DIFFERENTIAL".equals(backupType))
			{
				if ("DATABASE".equals(oSS.backupType))
				{
					iResult = 1;
				}
				else
				{
					iResult = -1;
				}
			}
			else
			{
				iResult = 1;
			}

			if (iResult != 0)
			{
				return iResult;
			}

			// Equal types fall back to stop time: a stop of -1 sorts after any real stop,
			// otherwise the earlier stop comes first.
			if (stopTime == oSS.stopTime)
			{
				iResult = 0;
			}
			else if (-1L == stopTime)
			{
				iResult = 1;
			}
			else if (-1L == oSS.stopTime)
			{
				iResult = -1;
			}
			else if (stopTime < oSS.stopTime)
			{
				iResult = -1;
			}
			else
			{
				iResult = 1;
			}
			
			if (iResult != 0)
			{
				return iResult;
			}

			// The last tie-breaker puts an entry with space free-up enabled first.
			if (spaceFreeUpEnabled == oSS.spaceFreeUpEnabled)
			{
				return 0;
			}
			else
			{
				return spaceFreeUpEnabled ? -1 : 1;
			}
		}
		
		@Override
		public int compareTo(Object oObject)
		{
			// Any argument that is not a StartStop throws ClassCastException.
			return compareWith((StartStop)oObject);
		}
	}
	
	public static class Time
	{
		/**
		 * Defaults are 21:00 with duration -1, the same values the no-argument constructor passes.
		 */
		private int hour = 21;
		private int minute = 0;
		private int duration = -1;
		private int durationMinute = 0;
		
		public Time()
		{
			this(21, 0, -1, 0);
		}
		
		public Time(int iHour, int iMinute, int iDuration, int iDurationMinute)
		{
			this.hour = iHour;
			this.minute = iMinute;
			this.duration = iDuration;
			this.durationMinute = iDurationMinute;
		}

		/**
		 * @return the hour
		 */
		public int getHour()
		{
			return hour;
		}

		/**
		 * @param hour the hour to set
		 */
		public void setHour(int hour)
		{
			this.hour = hour;
		}
		
		/**
		 * @return the minute
		 */
		public int getMinute()
		{
			return minute;
		}

		/**
		 * @param minute the minute to set
		 */
		public void setMinute(int minute)
		{
			this.minute = minute;
		}

		/**
		 * @return the duration
		 */
		public int getDuration()
		{
			return duration;
		}

		/**
		 * @param duration the duration to set
		 */
		public void setDuration(int duration)
		{
			this.duration = duration;
		}

		/**
		 * @return the durationMinute
		 */
		public int getDurationMinute()
		{
			return durationMinute;
		}

		/**
		 * @param durationMinute the durationMinute to set
		 */
		public void setDurationMinute(int durationMinute)
		{
			this.durationMinute = durationMinute;
		}
		
		@Override
		public boolean equals(Object oObject)
		{
			if (!(oObject instanceof Time))
			{
				return false;
			}
			
			Time oTime = (Time)oObject;
			if (hour != oTime.hour)
			{
				return false;
			}
			
			if (minute != oTime.minute)
			{
				return false;
			}
			
			if (duration != oTime.duration)
			{
				return false;
			}
			
			if (durationMinute != oTime.durationMinute)
			{
				return false;
			}
			
			return true;
		}
		
		@Override
		public String toString()
		{
			return "Time: Hour = " + hour + ", Minute = " + minute + ", Duration = " + duration + " hour(s) " + durationMinute + " minute(s)";
		}
		
		public Time copy()
		{
			return copyTo(new Time());
		}
		
		public Time copyTo(Time oTime)
		{
			// A null target gets a fresh copy instead, so the result is never null.
			if (oTime == null)
			{
				return copy();
			}
			
			oTime.hour = hour;
			oTime.minute = minute;
			oTime.duration = duration;
			oTime.durationMinute = durationMinute;
			
			return oTime;
		}
		
		@Override
		public Object clone()
		{
			// Returns an independent Time built by copy; the return type is Object, so callers
			// must cast.
			return copy();
		}
	}
}
