package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;

public class ScheduleFactory
{
	public ScheduleFactory()
	{
	}

	/**
	 * method newFileDailySchedule
	 * 
	 * @param sName of type String
	 * @return DailySchedule
	 */
	public static DailySchedule newFileDailySchedule(String sName)
	{
		// Fixed defaults: hour 20, minute 0, with -1 for the two following values, and "FILE" as
		// the backup type.
		return (new DailySchedule(sName, "Backup Schedule", 20, 0, -1, -1, "FILE", true, false));
	}

	/**
	 * method newDatabaseWeeklySchedule
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newDatabaseWeeklySchedule(String sName)
	{
		// Of the seven day flags, only the sixth is true. The time is 22:00.
		return (new WeeklySchedule(sName, "Database Backup Schedule", false, false, false, false, false, true, false, 22, 0, -1, -1, "DATABASE", true));
	}

	/**
	 * method newLogWeeklySchedule
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newLogWeeklySchedule(String sName)
	{
		// The day flags are set for the second through fifth days. This is the log companion to
		// the database weekly schedule at the same hour.
		return (new WeeklySchedule(sName, "Transaction log Backup Schedule", false, true, true, true, true, false, false, 22, 0, -1, -1, "LOG", true));
	}

	/**
	 * method newDatabaseDailySchedule
	 * 
	 * @param sName of type String
	 * @return DailySchedule
	 */
	public static DailySchedule newDatabaseDailySchedule(String sName)
	{
		return (new DailySchedule(sName, "Database Backup Schedule", 22, 0, -1, -1, "DATABASE", true, false));
	}

	/**
	 * method newDatabaseWeeklyScheduleDefault
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newDatabaseWeeklyScheduleDefault(String sName)
	{
		// This produces the same schedule as newDatabaseWeeklySchedule.
		return (new WeeklySchedule(sName, "Database Backup Schedule", false, false, false, false, false, true, false, 22, 0, -1, -1, "DATABASE", true));
	}

	/**
	 * method newTransactionLogWeeklySchedule
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newTransactionLogWeeklySchedule(String sName)
	{
		return (new WeeklySchedule(sName, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, 22, 0, -1, -1, "LOG", true));
	}

	/**
	 * method newGenericDailySchedule
	 * 
	 * @param sName of type String
	 * @return DailySchedule
	 */
	public static DailySchedule newGenericDailySchedule(String sName)
	{
		return (new DailySchedule(sName, "Backup Schedule", 22, 0, -1, -1, "", true, false));
	}

	/**
	 * method newWeeklySchedule
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newWeeklySchedule(String sName)
	{
		// Only bFriday is true.
		return (newFullBackupWeeklySchedule(sName, false, false, false, false, false, true, false));
	}

	/**
	 * method newFullLogWeeklySchedule
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newFullLogWeeklySchedule(String sName)
	{
		// Monday through Friday are set.
		return (newFullBackupWeeklySchedule(sName, false, true, true, true, true, true, false));
	}

	/**
	 * The day flags run from Sunday to Saturday in argument order. The time is fixed at 23:00 and
	 * the type at "DATABASE", whichever days are chosen.
	 */
	public static WeeklySchedule newFullBackupWeeklySchedule(String sName, boolean bSunday, boolean bMonday, boolean bTuesday, boolean bWednesday, boolean bThursday, boolean bFriday, boolean bSaturday)
	{
		return (new WeeklySchedule(sName, "Full Backup Schedule", bSunday, bMonday, bTuesday, bWednesday, bThursday, bFriday, bSaturday, 23, 0, -1, -1, "DATABASE", true));
	}

	/**
	 * method newTransactionLogWeeklyScheduleHour23
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newTransactionLogWeeklyScheduleHour23(String sName)
	{
		return (new WeeklySchedule(sName, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, 23, 0, -1, -1, "LOG", true));
	}

	/**
	 * method newDatabaseDailyScheduleAt3
	 *
	 * @param sName of type String
	 * @return DailySchedule
	 */
	public static DailySchedule newDatabaseDailyScheduleAt3(String sName)
	{
		// The time is 03:00. newDatabaseDailyScheduleAt3Alt and newDatabaseDailyScheduleAt3Second
		// produce identical schedules.
		return (new DailySchedule(sName, "Backup Schedule", 3, 0, -1, -1, "DATABASE", true, false));
	}

	public static DailySchedule newDatabaseDailyScheduleAt3Alt(String sName)
	{
		return (new DailySchedule(sName, "Backup Schedule", 3, 0, -1, -1, "DATABASE", true, false));
	}

	/**
	 * method newDatabaseWeeklyScheduleAt21
	 *
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newDatabaseWeeklyScheduleAt21(String sName)
	{
		// Unlike the other factories, this one passes false as the last argument. Only the fifth
		// day flag is set, and the time is 21:00.
		return (new WeeklySchedule(sName, "Backup Schedule", false, false, false, false, true, false, false, 21, 0, -1, -1, "DATABASE", false));
	}

	/**
	 * method newTablespaceWeeklySchedule
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newTablespaceWeeklySchedule(String sName)
	{
		return (new WeeklySchedule(sName, "Tablespace Backup Schedule", false, false, false, false, false, true, false, 23, 0, -1, -1, "DATABASE", true));
	}

	/**
	 * method newRedoLogWeeklySchedule
	 * 
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newRedoLogWeeklySchedule(String sName)
	{
		return (new WeeklySchedule(sName, "Archived Redo Log Backup Schedule", false, true, true, true, true, false, false, 23, 0, -1, -1, "LOG", true));
	}

	/**
	 * method newDatabaseDailyScheduleAt3Second
	 * 
	 * @param sName of type String
	 * @return DailySchedule
	 */
	public static DailySchedule newDatabaseDailyScheduleAt3Second(String sName)
	{
		return (new DailySchedule(sName, "Backup Schedule", 3, 0, -1, -1, "DATABASE", true, false));
	}

	/**
	 * method newTiberoTablespaceWeeklySchedule
	 *
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newTiberoTablespaceWeeklySchedule(String sName)
	{
		return (new WeeklySchedule(sName, "Tablespace Backup Schedule - Tibero", false, false, false, false, false, true, false, 23, 0, -1, -1, "DATABASE", true));
	}

	/**
	 * method newTiberoRedoLogWeeklySchedule
	 *
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newTiberoRedoLogWeeklySchedule(String sName)
	{
		return (new WeeklySchedule(sName, "Archived Redo Log Backup Schedule - Tibero", false, true, true, true, true, false, false, 23, 0, -1, -1, "LOG", true));
	}

	/**
	 * method newFileWeeklySchedule
	 *
	 * @param sName of type String
	 * @return WeeklySchedule
	 */
	public static WeeklySchedule newFileWeeklySchedule(String sName)
	{
		// The type is an empty string, and the day flags and hour match the Friday 20:00 pattern.
		return (new WeeklySchedule(sName, "Backup Schedule", false, false, false, false, false, true, false, 20, 0, -1, -1, "", true));
	}

	/**
	 * method newLogDailySchedule
	 *
	 * @param sName of type String
	 * @return DailySchedule
	 */
	public static DailySchedule newLogDailySchedule(String sName)
	{
		return (new DailySchedule(sName, "Backup Schedule", 20, 0, -1, -1, "LOG", true, false));
	}

	/**
	 * method newDefaultDailySchedule
	 *
	 * @param sName of type String
	 * @return DailySchedule
	 */
	public static DailySchedule newDefaultDailySchedule(String sName)
	{
		// newDefaultDailySchedule2 and newDefaultDailySchedule3 return the same values as this
		// method.
		return (new DailySchedule(sName, "Backup Schedule", 20, 0, -1, -1, "", true, false));
	}

	public static DailySchedule newDefaultDailySchedule2(String sName)
	{
		return (new DailySchedule(sName, "Backup Schedule", 20, 0, -1, -1, "", true, false));
	}

	public static DailySchedule newDefaultDailySchedule3(String sName)
	{
		return (new DailySchedule(sName, "Backup Schedule", 20, 0, -1, -1, "", true, false));
	}
}
