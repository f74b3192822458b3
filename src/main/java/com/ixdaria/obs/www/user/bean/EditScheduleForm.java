package com.ixdaria.obs.www.user.bean;

/**
 * One backup schedule of a backup set as the schedule screens and the JSON API carry it (the JSON
 * API's UpdateSchedule fills it from the stored schedule and sends its properties, by getter name,
 * as the defaults of an update; AddSchedule reads its Time and CustomSchedule beans from a request).
 * Type is DAILY, WEEKLY, MONTHLY or CUSTOM; a daily or weekly schedule repeats every BackupInterval
 * minutes (-1: once, at the Time); a monthly one falls on a Date or (MonthlyDateType CRITERIA) on an
 * Occurrence and Criteria.
 */
public class EditScheduleForm
{
	private String timeFormat;
	private String backupSetId;
	private String backupSetType;
	private String id;
	private String name;
	private String type;
	private String backupType;
	private String version;
	private String startType;
	private String monthlyDateType;
	private boolean haveBackupType;
	private boolean haveDBType;
	private boolean haveDiffType;
	private boolean haveLogType;
	private boolean haveCopyType;
	private boolean haveSkipType;
	private boolean havePoweroffType;
	private boolean exchangeVss;
	private boolean fullBackup;
	private boolean havePeriodicSchedule;
	private boolean enabledSkipBackup;
	private boolean enabledSpaceFreeUp;
	private boolean isShowSkipBackupChkBox;
	private int backupInterval = -1;
	private TimeBean time;
	private WeekScheduleBean weekSchedule;
	private MonthScheduleBean monthSchedule;
	private CustomScheduleBean customSchedule;

	public String getTimeFormat() { return timeFormat; }
	public void setTimeFormat(String timeFormat) { this.timeFormat = timeFormat; }
	public String getBackupSetId() { return backupSetId; }
	public void setBackupSetId(String backupSetId) { this.backupSetId = backupSetId; }
	public String getBackupSetType() { return backupSetType; }
	public void setBackupSetType(String backupSetType) { this.backupSetType = backupSetType; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getBackupType() { return backupType; }
	public void setBackupType(String backupType) { this.backupType = backupType; }
	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getStartType() { return startType; }
	public void setStartType(String startType) { this.startType = startType; }
	public String getMonthlyDateType() { return monthlyDateType; }
	public void setMonthlyDateType(String monthlyDateType) { this.monthlyDateType = monthlyDateType; }
	public boolean getHaveBackupType() { return haveBackupType; }
	public void setHaveBackupType(boolean haveBackupType) { this.haveBackupType = haveBackupType; }
	public boolean getHaveDBType() { return haveDBType; }
	public void setHaveDBType(boolean haveDBType) { this.haveDBType = haveDBType; }
	public boolean getHaveDiffType() { return haveDiffType; }
	public void setHaveDiffType(boolean haveDiffType) { this.haveDiffType = haveDiffType; }
	public boolean getHaveLogType() { return haveLogType; }
	public void setHaveLogType(boolean haveLogType) { this.haveLogType = haveLogType; }
	public boolean getHaveCopyType() { return haveCopyType; }
	public void setHaveCopyType(boolean haveCopyType) { this.haveCopyType = haveCopyType; }
	public boolean getHaveSkipType() { return haveSkipType; }
	public void setHaveSkipType(boolean haveSkipType) { this.haveSkipType = haveSkipType; }
	public boolean getHavePoweroffType() { return havePoweroffType; }
	public void setHavePoweroffType(boolean havePoweroffType) { this.havePoweroffType = havePoweroffType; }
	public boolean getExchangeVss() { return exchangeVss; }
	public void setExchangeVss(boolean exchangeVss) { this.exchangeVss = exchangeVss; }
	/** A full backup runs until it completes (no Duration limit). */
	public boolean getFullBackup() { return fullBackup; }
	public void setFullBackup(boolean fullBackup) { this.fullBackup = fullBackup; }
	public boolean getHavePeriodicSchedule() { return havePeriodicSchedule; }
	public void setHavePeriodicSchedule(boolean havePeriodicSchedule) { this.havePeriodicSchedule = havePeriodicSchedule; }
	public boolean getEnabledSkipBackup() { return enabledSkipBackup; }
	public void setEnabledSkipBackup(boolean enabledSkipBackup) { this.enabledSkipBackup = enabledSkipBackup; }
	public boolean getEnabledSpaceFreeUp() { return enabledSpaceFreeUp; }
	public void setEnabledSpaceFreeUp(boolean enabledSpaceFreeUp) { this.enabledSpaceFreeUp = enabledSpaceFreeUp; }
	public boolean getIsShowSkipBackupChkBox() { return isShowSkipBackupChkBox; }
	public void setIsShowSkipBackupChkBox(boolean isShowSkipBackupChkBox) { this.isShowSkipBackupChkBox = isShowSkipBackupChkBox; }
	public int getBackupInterval() { return backupInterval; }
	public void setBackupInterval(int backupInterval) { this.backupInterval = backupInterval; }
	public TimeBean getTime() { return time; }
	public void setTime(TimeBean time) { this.time = time; }
	public WeekScheduleBean getWeekSchedule() { return weekSchedule; }
	public void setWeekSchedule(WeekScheduleBean weekSchedule) { this.weekSchedule = weekSchedule; }
	public MonthScheduleBean getMonthSchedule() { return monthSchedule; }
	public void setMonthSchedule(MonthScheduleBean monthSchedule) { this.monthSchedule = monthSchedule; }
	public CustomScheduleBean getCustomSchedule() { return customSchedule; }
	public void setCustomSchedule(CustomScheduleBean customSchedule) { this.customSchedule = customSchedule; }

	/** The start time: Hour and Minute (with a Period, AM or PM, on the 12-hour clock) and the Duration in hours the backup may run (-1: no limit). */
	public static class TimeBean
	{
		private int hour;
		private int minute;
		private String duration = "-1";
		private String period = "";

		public TimeBean()
		{
		}

		public TimeBean(int hour, int minute, String duration, String period)
		{
			this.hour = hour;
			this.minute = minute;
			this.duration = duration;
			this.period = period;
		}

		public int getHour() { return hour; }
		public void setHour(int hour) { this.hour = hour; }
		public int getMinute() { return minute; }
		public void setMinute(int minute) { this.minute = minute; }
		public String getDuration() { return duration; }
		public void setDuration(String duration) { this.duration = duration; }
		public String getPeriod() { return period; }
		public void setPeriod(String period) { this.period = period; }
	}

	/** The days of the week a weekly schedule runs on. */
	public static class WeekScheduleBean
	{
		private boolean sunday, monday, tuesday, wednesday, thursday, friday, saturday;

		public WeekScheduleBean()
		{
		}

		public WeekScheduleBean(boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday)
		{
			this.sunday = sunday;
			this.monday = monday;
			this.tuesday = tuesday;
			this.wednesday = wednesday;
			this.thursday = thursday;
			this.friday = friday;
			this.saturday = saturday;
		}

		public boolean isSunday() { return sunday; }
		public void setSunday(boolean sunday) { this.sunday = sunday; }
		public boolean isMonday() { return monday; }
		public void setMonday(boolean monday) { this.monday = monday; }
		public boolean isTuesday() { return tuesday; }
		public void setTuesday(boolean tuesday) { this.tuesday = tuesday; }
		public boolean isWednesday() { return wednesday; }
		public void setWednesday(boolean wednesday) { this.wednesday = wednesday; }
		public boolean isThursday() { return thursday; }
		public void setThursday(boolean thursday) { this.thursday = thursday; }
		public boolean isFriday() { return friday; }
		public void setFriday(boolean friday) { this.friday = friday; }
		public boolean isSaturday() { return saturday; }
		public void setSaturday(boolean saturday) { this.saturday = saturday; }
	}

	/** The day a monthly schedule runs on: a Date of the month, or an Occurrence (First .. Last) of a Criteria (a weekday name, Day, Weekday, Weekend). */
	public static class MonthScheduleBean
	{
		private int date;
		private String occurrence;
		private String criteria;

		public MonthScheduleBean()
		{
		}

		public MonthScheduleBean(int date, String occurrence, String criteria)
		{
			this.date = date;
			this.occurrence = occurrence;
			this.criteria = criteria;
		}

		public int getDate() { return date; }
		public void setDate(int date) { this.date = date; }
		public String getOccurrence() { return occurrence; }
		public void setOccurrence(String occurrence) { this.occurrence = occurrence; }
		public String getCriteria() { return criteria; }
		public void setCriteria(String criteria) { this.criteria = criteria; }
	}

	/** The one day a custom schedule runs on. */
	public static class CustomScheduleBean
	{
		private int year;
		private int month;
		private int day;

		public CustomScheduleBean()
		{
		}

		public CustomScheduleBean(int year, int month, int day)
		{
			this.year = year;
			this.month = month;
			this.day = day;
		}

		public int getYear() { return year; }
		public void setYear(int year) { this.year = year; }
		public int getMonth() { return month; }
		public void setMonth(int month) { this.month = month; }
		public int getDay() { return day; }
		public void setDay(int day) { this.day = day; }
	}
}
