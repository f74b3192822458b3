package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * This object stores the settings of a customized schedule by given date.
 */
public class CustomSchedule extends AbstractSchedule
{
	/**
	 * To instantiate default custom schedule
	 */
	public CustomSchedule()
	{
		// Defaults: date "15", which is not in the YYYY-MM-DD form getClosestStartStop needs, so
		// it yields null until a full date is set; start 08:00 and no time limit (-1).
		this(Long.toString(System.currentTimeMillis()), "Custom", "15", 8, 0, -1, "", false);
	}

	/**
	 * To instantiate schedule by given parameters
	 *
	 * @param id schedule unique id
	 * @param name schedule name
	 * @param date date to run customized schedule
	 * @param hour schedule start hour
	 * @param minute schedule start minute
	 * @param duration the timeout period of the schedule, set it to "-1" to indicate no limit
	 * @param backupType backup mode
	 * @param spaceFreeUpEnabled true if backup data space will be freed up by removing the files
	 *            from the selected destination(s) that are no longer selected, which are part of a
	 *            successful backup job; If no filter or rules are applied, only the latest backup
	 *            files that are part of a successful backup job will be kept
	 */
	public CustomSchedule(String id, String name, String date, int hour, int minute, int duration,
		String backupType, boolean spaceFreeUpEnabled)
	{
		this(CustomSchedule.class.getName(), id, name, date, hour, minute, duration, backupType,
			spaceFreeUpEnabled);
	}

	/**
	 * To instantiate schedule by given parameters
	 *
	 * @param keyName namespace of the schedule object
	 * @param id schedule unique id
	 * @param name schedule name
	 * @param date date to run customized schedule
	 * @param hour schedule start hour
	 * @param minute schedule start minute
	 * @param duration the timeout period of the schedule
	 * @param backupType backup mode
	 * @param spaceFreeUpEnabled true if backup data space will be freed up by removing the files
	 *            from the selected destination(s) that are no longer selected, which are part of a
	 *            successful backup job; If no filter or rules are applied, only the latest backup
	 *            files that are part of a successful backup job will be kept
	 */
	protected CustomSchedule(String keyName, String id, String name, String date, int hour,
		int minute, int duration, String backupType, boolean spaceFreeUpEnabled)
	{
		super(keyName, id, name, hour, minute, duration, backupType, spaceFreeUpEnabled);
		setDate(date);
	}

	/**
	 * The same with the stop minute of the time limit (the 007 v10 form; the obs subclass calls it).
	 *
	 * @param durationMinute the minutes added to the duration hours
	 */
	protected CustomSchedule(String keyName, String id, String name, String date, int hour,
		int minute, int duration, int durationMinute, String backupType, boolean spaceFreeUpEnabled)
	{
		super(keyName, id, name, hour, minute, duration, durationMinute, backupType, spaceFreeUpEnabled);
		setDate(date);
	}

	/**
	 * To get the date of the customized schedule will be run
	 *
	 * @return date of the schedule will be run, the format of date is in "YYYY-MM-DD" or return an
	 *         empty string
	 */
	public String getDate()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("schedule-date");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}

		return sValue;
	}

	/**
	 * To set the date of the customized schedule will be run
	 *
	 * @param date date of the customized schedule will be run, the format of date is in
	 *            "YYYY-MM-DD"
	 */
	public void setDate(String date)
	{
		updateValue("schedule-date", date);
	}

	/**
	 * Checks whether the CXP engine is supporting this schedule namespace.
	 *
	 * @throws SettingException exception if the settings are not valid
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(CustomSchedule.class.getName()))
			throw new SettingException("Namespace must be " + CustomSchedule.class.getName());
	}

	/**
	 * Returns true if the schedule parameters are equal to the input object.
	 *
	 * @param obj input schedule object
	 *
	 * @return true if the schedule parameters are equal to the input object or false otherwise
	 */
	@Override
	public boolean equals(Object obj)
	{
		if ((obj == null) || (!(obj instanceof CustomSchedule)))
			return false;

		if (!super.equals(obj))
			return false;

		CustomSchedule schedule = (CustomSchedule) obj;

		if (!StringUtil.isEqual(getDate(), schedule.getDate()))
			return false;

		return true;
	}

	/**
	 * Returns a string value of customized schedule
	 *
	 * @return customized schedule in a string
	 */
	@Override
	public String toString()
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("Custom Schedule:");
		sBuilder.append(" ID = ").append(getID()).append(",");
		sBuilder.append(" Name = ").append(getName()).append(",");
		sBuilder.append(" Start = [").append(toString(getTime())).append("],");
		sBuilder.append(" Backup Type = ").append(getBackupType()).append(",");
		sBuilder.append(" Space Free Up Enabled = ").append(isSpaceFreeUpEnabled()).append(",");
		sBuilder.append(" Date = ").append(getDate());

		return sBuilder.toString();
	}

	/**
	 * Create a cloned customized schedule object
	 *
	 * @return cloned customized schedule object
	 */
	@Override
	public CustomSchedule clone()
	{
		return clone(new CustomSchedule());
	}

	/**
	 * clone values of a customized schedule to the input object
	 *
	 * @param schedule the input schedule object
	 *
	 * @return copied customized schedule object
	 */
	@Override
	public CustomSchedule clone(Key schedule)
	{
		if (schedule == null)
			return clone();

		if (!(schedule instanceof CustomSchedule))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, CustomSchedule object is required.");
		}

		super.clone(schedule);
		return (CustomSchedule) schedule;
	}

	/**
	 * Returns the closest start and stop time of the schedule
	 *
	 * @param tz the client's time zone
	 * @param now the current system running time
	 * @param nofuture true if the function is done as last run adjustment process
	 *
	 * @return the closest start and stop time or null if no more future schedule is available
	 */
	@Override
	public AbstractSchedule.StartStop getClosestStartStop(TimeZone tz, long now, boolean nofuture)
	{
		// In last-run adjustment mode the cut-off moves one minute back, so a start in the past
		// minute still counts. Example: now 10:00:30 gives a cut-off of 09:59:30.
		long startCheckTime = (!nofuture) ? now : now - 60000L;
		String[] arrDate = StringUtil.split(getDate(), "-");
		// A date not made of three dash-separated parts gives no schedule; non-numeric parts would
		// still make parseInt throw.
		if (arrDate.length != 3)
			return null;

		int year = Integer.parseInt(arrDate[0]);
		// Calendar months are zero-based, so "2024-03-05" becomes month 2.
		int month = Integer.parseInt(arrDate[1]) - 1;
		int date = Integer.parseInt(arrDate[2]);
		int hour = getTime().getHour();
		int minute = getTime().getMinute();
		int duration = getTime().getDuration();

		Calendar cal = Calendar.getInstance(tz);
		cal.set(year, month, date, hour, minute);
		// Seconds and milliseconds are cleared so the start lands exactly on the minute.
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		// Returns null when the calendar's hour of day comes out lower than the requested hour.
		if (hour < cal.get(Calendar.HOUR_OF_DAY))
			return null;

		long startTime = cal.getTimeInMillis();
		// Duration is in hours; -1 means no stop time. Example: start plus duration 2 gives a stop
		// 7,200,000 ms later.
		long stopTime = (duration == -1) ? -1 : startTime + duration * 3600000L;

		String dateStr = DateUtil.format(cal);
		// A one-off schedule whose start is before the cut-off has no future run and returns null.
		if (startTime < startCheckTime)
			return null;

		return new StartStop(getID(), getName(), startTime, stopTime, dateStr, getBackupType(),
			isSpaceFreeUpEnabled());
	}
}
