package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.DateUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * This object stores the settings of a database CDP schedule which will be performed based on
 * minute interval.
 */
public class DbCdpSchedule extends AbstractSchedule
{
	/**
	 * To instantiate default database CDP schedule
	 */
	public DbCdpSchedule()
	{
		// The default interval is -1 and the backup type is empty.
		this("", -1);
	}

	/**
	 * To instantiate schedule with default values
	 *
	 * @param backupType backup mode
	 * @param backupInterval backup interval
	 */
	public DbCdpSchedule(String backupType, int backupInterval)
	{
		this(Long.toString(System.currentTimeMillis()), "DB_CDP-Schedule", backupType, backupInterval, false);
	}

	/**
	 * To instantiate schedule by given parameters
	 *
	 * @param id schedule unique id
	 * @param name schedule name
	 * @param backupType backup mode
	 * @param backupInterval backup interval
	 * @param spaceFreeUpEnabled true if backup data space will be freed up by removing the files
	 *            from the selected destination(s) that are no longer selected, which are part of a
	 *            successful backup job; If no filter or rules are applied, only the latest backup
	 *            files that are part of a successful backup job will be kept
	 */
	public DbCdpSchedule(String id, String name, String backupType, int backupInterval, boolean spaceFreeUpEnabled)
	{
		// Starts with a default Time; the real start comes from the interval when the schedule is
		// computed.
		super(DbCdpSchedule.class.getName(), id, name, new Time(), backupType, spaceFreeUpEnabled);
		setBackupInterval(backupInterval);
	}

	/**
	 * To get the backup interval time scale
	 *
	 * @return backup interval time scale
	 */
	public int getBackupInterval()
	{
		// A missing or non-integer interval reads as 0.
		int iValue = 0;
		try
		{
			iValue = getIntegerValue("backup-interval");
		}
		catch (SettingException$InvalidValueTypeExpt excpt)
		{
		}
		return iValue;
	}

	/**
	 * To set the backup interval time scale
	 *
	 * @param intvl interval time scale
	 */
	public void setBackupInterval(int intvl)
	{
		updateValue("backup-interval", intvl);
	}

	/**
	 * Checks whether the CXP engine is supporting this schedule namespace.
	 *
	 * @throws SettingException exception if the settings are not valid
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(DbCdpSchedule.class.getName()))
			throw new SettingException("Namespace must be " + DbCdpSchedule.class.getName());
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
		if ((obj == null) || (!(obj instanceof DbCdpSchedule)))
			return false;

		if (!super.equals(obj))
			return false;

		DbCdpSchedule schedule = (DbCdpSchedule) obj;
		// The interval is compared as a primitive on top of the base schedule fields.
		if (getBackupInterval() != schedule.getBackupInterval())
			return false;

		return true;
	}

	/**
	 * Returns a string value of database CDP schedule
	 *
	 * @return database CDP schedule in a string
	 */
	@Override
	public String toString()
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("Database CDP Schedule:");
		sBuilder.append(" ID = ").append(getID()).append(",");
		sBuilder.append(" Name = ").append(getName()).append(",");
		sBuilder.append(" Start = [").append(toString(getTime())).append("],");
		sBuilder.append(" Backup Type = ").append(getBackupType()).append(",");
		sBuilder.append(" Backup Interval = ").append(getBackupInterval()).append(",");
		sBuilder.append(" Space Free Up Enabled = ").append(isSpaceFreeUpEnabled());

		return sBuilder.toString();
	}

	/**
	 * Create a cloned database CDP schedule object
	 *
	 * @return cloned database CDP schedule object
	 */
	@Override
	public DbCdpSchedule clone()
	{
		return clone(new DbCdpSchedule());
	}

	/**
	 * clone values of a database CDP schedule to the input object
	 *
	 * @param schedule the input schedule object
	 *
	 * @return copied database CDP schedule object
	 */
	public DbCdpSchedule clone(AbstractSchedule schedule)
	{
		if (schedule == null)
			return clone();

		if (!(schedule instanceof DbCdpSchedule))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, DbCdpSchedule object is required.");
		}

		DbCdpSchedule cdpSchedule = (DbCdpSchedule) schedule;
		super.clone(cdpSchedule);
		return cdpSchedule;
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
		Calendar cal = Calendar.getInstance(tz);

		// Moves the calendar to the next start derived from the backup interval before the hour
		// and minute are read.
		loadSchedule(cal, nofuture);
		
		int hour = getHour();
		int minute = getMinute();
		int duration = getDuration();

		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		// In last-run adjustment mode the cut-off moves one minute earlier, so a start within the
		// past minute still counts.
		long dnow = (!nofuture) ? now : now - 60000L;
		long stime = cal.getTimeInMillis();
		// If the computed start has already passed, the run moves one day ahead.
		if (stime < dnow)
		{
			cal.add(Calendar.DATE, 1);
			stime = cal.getTimeInMillis();
		}

		// Duration is in hours; -1 gives no stop time.
		long etime = (duration == -1) ? -1 : stime + (duration * 3600000L);
		String dateStr = DateUtil.format(cal);

		return new StartStop(getID(), getName(), stime, etime, dateStr, getBackupType(),
			isSpaceFreeUpEnabled());
	}

	/**
	 * Check the next closest start time for the schedule
	 * 
	 * @param cal the Calendar object that contains the start time
	 * @param nofuture true if the function is done at the last run adjustment process
	 */
	public void loadSchedule(Calendar cal, boolean nofuture)
	{
		// Moves the calendar in place from the backup interval; nofuture is passed along as given.
		getNextStartTimeFromInterval(cal, getBackupInterval(), nofuture);
	}
}
