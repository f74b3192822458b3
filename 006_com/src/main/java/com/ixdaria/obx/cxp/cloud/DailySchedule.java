package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.DateUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * This object stores the settings of a daily schedule.
 */
public class DailySchedule extends AbstractSchedule
{
	public static long				minuteMillis		= 60 * 1000;
	public static long				hourMillis			= 60 * 60 * 1000;

	/**
	 * To instantiate default daily schedule
	 */
	public DailySchedule()
	{
		// Defaults: start at 21:00 with an 11-hour time limit.
		this(Long.toString(System.currentTimeMillis()), "Daily-Schedule", 21, 0, 11, "", false);
	}

	/**
	 * To instantiate schedule by given parameters
	 *
	 * @param id schedule unique id
	 * @param name schedule name
	 * @param hour schedule start hour
	 * @param minute schedule start minute
	 * @param duration the timeout period of the schedule, set it to "-1" to indicate no limit
	 * @param backupType backup mode
	 * @param spaceFreeUpEnabled true if backup data space will be freed up by removing the files
	 *            from the selected destination(s) that are no longer selected, which are part of a
	 *            successful backup job; If no filter or rules are applied, only the latest backup
	 *            files that are part of a successful backup job will be kept
	 */
	public DailySchedule(String id, String name, int hour, int minute, int duration,
		String backupType, boolean spaceFreeUpEnabled)
	{
		this(DailySchedule.class.getName(), id, name, hour, minute, duration, backupType,
			spaceFreeUpEnabled);
	}

	/**
	 * To instantiate schedule by given parameters
	 *
	 * @param keyName namespace of the schedule object
	 * @param id schedule unique id
	 * @param name schedule name
	 * @param hour schedule start hour
	 * @param minute schedule start minute
	 * @param duration the timeout period of the schedule, set it to "-1" to indicate no limit
	 * @param backupType backup mode
	 * @param spaceFreeUpEnabled true if backup data space will be freed up by removing the files
	 *            from the selected destination(s) that are no longer selected, which are part of a
	 *            successful backup job; If no filter or rules are applied, only the latest backup
	 *            files that are part of a successful backup job will be kept
	 */
	protected DailySchedule(String keyName, String id, String name, int hour, int minute, int duration,
		String backupType, boolean spaceFreeUpEnabled)
	{
		super(keyName, id, name, hour, minute, duration, backupType, spaceFreeUpEnabled);
	}

	/**
	 * Checks whether the CXP engine is supporting this schedule namespace.
	 *
	 * @throws SettingException exception if the settings are not valid
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(DailySchedule.class.getName()))
			throw new SettingException("Namespace must be " + DailySchedule.class.getName());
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
		if ((obj == null) || (!(obj instanceof DailySchedule)))
			return false;

		if (!super.equals(obj))
			return false;

		return true;
	}

	/**
	 * Returns a string value of daily schedule
	 *
	 * @return daily schedule in a string
	 */
	@Override
	public String toString()
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("Daily Schedule:");
		sBuilder.append(" ID = ").append(getID()).append(",");
		sBuilder.append(" Name = ").append(getName()).append(",");
		sBuilder.append(" Start = [").append(toString(getTime())).append("],");
		sBuilder.append(" Backup Type = ").append(getBackupType()).append(",");
		sBuilder.append(" Space Free Up Enabled = ").append(isSpaceFreeUpEnabled());

		return sBuilder.toString();
	}

	/**
	 * Create a cloned daily schedule object
	 *
	 * @return cloned daily schedule object
	 */
	@Override
	public DailySchedule clone()
	{
		return clone(new DailySchedule());
	}

	/**
	 * clone values of a daily schedule to the input object
	 *
	 * @param schedule the input schedule object
	 *
	 * @return copied daily schedule object
	 */
	@Override
	public DailySchedule clone(AbstractSchedule schedule)
	{
		if (schedule == null)
			return clone();

		if (!(schedule instanceof DailySchedule))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, DailySchedule object is required.");
		}

		super.clone(schedule);
		return (DailySchedule) schedule;
	}

	/**
	 * Returns the closest start and stop time of the schedule
	 *
	 * @param tz the client's time zone
	 * @param now the current system running time
	 * @param nofuture true if the function is done as last run adjustment process
	 *
	 * @return the closest start and stop time
	 */
	@Override
	public StartStop getClosestStartStop(TimeZone tz, long now, boolean nofuture) 
	{
		Calendar cal1 = Calendar.getInstance(tz);
		cal1.setTimeInMillis(now);
		int hour = getHour();
		int minute = getMinute();
		int duration = getDuration();

		// The calendar starts at the current instant in tz, so only today's date is kept before
		// the time of day is replaced.
		cal1.set(Calendar.HOUR_OF_DAY, hour);
		cal1.set(Calendar.MINUTE, minute);
		cal1.set(Calendar.SECOND, 0);
		cal1.set(Calendar.MILLISECOND, 0);
		
		// When the calendar's hour of day comes out lower than the requested hour, the run moves
		// to the next day and the hour is set again.
		if (hour < cal1.get(Calendar.HOUR_OF_DAY))
		{
			cal1.add(Calendar.DATE, 1);
			cal1.set(Calendar.HOUR_OF_DAY, hour);
		}
		
		// In last-run adjustment mode a start within the past minute is still accepted instead of
		// being pushed to tomorrow.
		long dnow = (!nofuture) ? now : now - 60000L;

		long stime = cal1.getTimeInMillis();
		// A start already passed today moves one day ahead. Example: 21:00 checked at 22:00 gives
		// 21:00 the next day.
		if (stime < dnow)
		{
			cal1.add(Calendar.DATE, 1);
			stime = cal1.getTimeInMillis();
		}

		// Duration is in hours; -1 gives a stop time of -1, meaning no limit.
		long etime = (duration == -1) ? -1 : stime + (duration * 3600000L);
		// The date string is taken after any day shift, so it names the day of the returned start.
		String dateStr = DateUtil.formatDate(cal1);

		return new StartStop(getID(), getName(), stime, etime, dateStr, getBackupType(),
			isSpaceFreeUpEnabled());
	}
}
