package com.ixdaria.obc;

/**
 * One rule of an advanced retention policy as the retention editor edits it: id (0 for a new rule),
 * name, type ("DAILY", "WEEKLY", "MONTHLY", "QUARTERLY", "YEARLY", "CUSTOM"), the date it keys on
 * (date mode "EXACT" or "WEEK_OF_MONTH" with day, week, month and year), the week days of a weekly
 * rule and how many copies to keep.
 */
public class RetentionItem
{
	private long id;
	private String name = "";
	private String type = "";
	private String dateMode = "";
	private int day;
	private int week;
	private int month;
	private int year;
	private int keepCount;
	private boolean sunday;
	private boolean monday;
	private boolean tuesday;
	private boolean wednesday;
	private boolean thursday;
	private boolean friday;
	private boolean saturday;

	public RetentionItem()
	{
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getDateMode()
	{
		return dateMode;
	}

	public void setDateMode(String dateMode)
	{
		this.dateMode = dateMode;
	}

	public int getDay()
	{
		return day;
	}

	public void setDay(int day)
	{
		this.day = day;
	}

	public int getWeek()
	{
		return week;
	}

	public void setWeek(int week)
	{
		this.week = week;
	}

	public int getMonth()
	{
		return month;
	}

	public void setMonth(int month)
	{
		this.month = month;
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public int getKeepCount()
	{
		return keepCount;
	}

	public void setKeepCount(int keepCount)
	{
		this.keepCount = keepCount;
	}

	public boolean isSunday()
	{
		return sunday;
	}

	public void setSunday(boolean sunday)
	{
		this.sunday = sunday;
	}

	public boolean isMonday()
	{
		return monday;
	}

	public void setMonday(boolean monday)
	{
		this.monday = monday;
	}

	public boolean isTuesday()
	{
		return tuesday;
	}

	public void setTuesday(boolean tuesday)
	{
		this.tuesday = tuesday;
	}

	public boolean isWednesday()
	{
		return wednesday;
	}

	public void setWednesday(boolean wednesday)
	{
		this.wednesday = wednesday;
	}

	public boolean isThursday()
	{
		return thursday;
	}

	public void setThursday(boolean thursday)
	{
		this.thursday = thursday;
	}

	public boolean isFriday()
	{
		return friday;
	}

	public void setFriday(boolean friday)
	{
		this.friday = friday;
	}

	public boolean isSaturday()
	{
		return saturday;
	}

	public void setSaturday(boolean saturday)
	{
		this.saturday = saturday;
	}

	public String toString()
	{
		return name;
	}
}
