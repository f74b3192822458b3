/*
 * Builds preset daily and weekly schedules bound to the given parent set ID, each call returning a
 * new object with a fixed name, numbers, type string and flags. Only parentSetId varies, except in
 * createWeeklySchedule, which also takes the seven day flags. Several methods yield identical
 * values under different names, so editing one preset leaves its twins unchanged.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;

public class ScheduleFactory
{
	public static DailySchedule createFileBackupSchedule(String parentSetId)
	{
		// Same as createDefaultDailyScheduleTwo except that the type string is "FILE".
		return new DailySchedule(parentSetId, "Backup Schedule", 20, 0, -1, 0, -1, "FILE", true, false);
	}

	public static WeeklySchedule createDatabaseWeeklySchedule(String parentSetId)
	{
		// The seven booleans after the name are Sunday through Saturday, as createWeeklySchedule
		// shows, so this schedule runs on Friday only.
		return new WeeklySchedule(parentSetId, "Database Backup Schedule", false, false, false, false, false, true, false, 22, 0, -1, 0, -1, "DATABASE", true);
	}

	public static WeeklySchedule createTransactionLogWeeklySchedule(String parentSetId)
	{
		// Day flags select Monday through Thursday, and the type string is "LOG".
		return new WeeklySchedule(parentSetId, "Transaction log Backup Schedule", false, true, true, true, true, false, false, 22, 0, -1, 0, -1, "LOG", true);
	}

	public static DailySchedule createDatabaseDailySchedule(String parentSetId)
	{
		// Same as createDefaultDailySchedule but with the type string "DATABASE".
		return new DailySchedule(parentSetId, "Database Backup Schedule", 22, 0, -1, 0, -1, "DATABASE", true, false);
	}

	public static WeeklySchedule createDatabaseWeeklyScheduleOther(String parentSetId)
	{
		// Builds exactly the same values as createDatabaseWeeklySchedule.
		return new WeeklySchedule(parentSetId, "Database Backup Schedule", false, false, false, false, false, true, false, 22, 0, -1, 0, -1, "DATABASE", true);
	}

	public static WeeklySchedule createTransactionLogWeeklyScheduleOther(String parentSetId)
	{
		// Matches createTransactionLogWeeklySchedule except for the capital L in the name.
		return new WeeklySchedule(parentSetId, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, 22, 0, -1, 0, -1, "LOG", true);
	}

	public static DailySchedule createDefaultDailySchedule(String parentSetId)
	{
		// Empty type string, and the first number is 22 where the other default daily presets use
		// 20.
		return new DailySchedule(parentSetId, "Backup Schedule", 22, 0, -1, 0, -1, "", true, false);
	}

	public static WeeklySchedule createFullWeeklySchedule(String parentSetId)
	{
		// Friday only, but built through createWeeklySchedule, so it gets that method's name,
		// numbers and "DATABASE" type.
		return createWeeklySchedule(parentSetId, false, false, false, false, false, true, false);
	}

	public static WeeklySchedule createFullWeeklyLogSchedule(String parentSetId)
	{
		// Monday through Friday, and still typed "DATABASE" because createWeeklySchedule fixes the
		// type string.
		return createWeeklySchedule(parentSetId, false, true, true, true, true, true, false);
	}

	public static WeeklySchedule createWeeklySchedule(String parentSetId, boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday)
	{
		// Everything except the day flags is fixed, including the "DATABASE" type and the first
		// number 23.
		return new WeeklySchedule(parentSetId, "Full Backup Schedule", sunday, monday, tuesday, wednesday, thursday, friday, saturday, 23, 0, -1, 0, -1, "DATABASE", true);
	}

	public static WeeklySchedule createTransactionLogBackupSchedule(String parentSetId)
	{
		// Same days and type as createTransactionLogWeeklySchedule, but the first number is 23
		// instead of 22.
		return new WeeklySchedule(parentSetId, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, 23, 0, -1, 0, -1, "LOG", true);
	}

	public static DailySchedule createDailyDatabaseSchedule(String parentSetId)
	{
		return new DailySchedule(parentSetId, "Backup Schedule", 3, 0, -1, 0, -1, "DATABASE", true, false);
	}

	public static DailySchedule createDailyDatabaseScheduleAlt(String parentSetId)
	{
		// Identical values to createDailyDatabaseSchedule.
		return new DailySchedule(parentSetId, "Backup Schedule", 3, 0, -1, 0, -1, "DATABASE", true, false);
	}

	public static WeeklySchedule createNightlyDatabaseSchedule(String parentSetId)
	{
		// Thursday only, and the last flag is false, unlike every other weekly preset here.
		return new WeeklySchedule(parentSetId, "Backup Schedule", false, false, false, false, true, false, false, 21, 0, -1, 0, -1, "DATABASE", false);
	}

	public static WeeklySchedule createTablespaceBackupSchedule(String parentSetId)
	{
		return new WeeklySchedule(parentSetId, "Tablespace Backup Schedule", false, false, false, false, false, true, false, 23, 0, -1, 0, -1, "DATABASE", true);
	}

	public static WeeklySchedule createRedoLogBackupSchedule(String parentSetId)
	{
		return new WeeklySchedule(parentSetId, "Archived Redo Log Backup Schedule", false, true, true, true, true, false, false, 23, 0, -1, 0, -1, "LOG", true);
	}

	public static DailySchedule createDailyDatabaseScheduleThree(String parentSetId)
	{
		// Identical values to createDailyDatabaseSchedule.
		return new DailySchedule(parentSetId, "Backup Schedule", 3, 0, -1, 0, -1, "DATABASE", true, false);
	}

	public static WeeklySchedule createTiberoTablespaceSchedule(String parentSetId)
	{
		// Same as createTablespaceBackupSchedule apart from the name suffix.
		return new WeeklySchedule(parentSetId, "Tablespace Backup Schedule - Tibero", false, false, false, false, false, true, false, 23, 0, -1, 0, -1, "DATABASE", true);
	}

	public static WeeklySchedule createTiberoRedoLogSchedule(String parentSetId)
	{
		// Same as createRedoLogBackupSchedule apart from the name suffix.
		return new WeeklySchedule(parentSetId, "Archived Redo Log Backup Schedule - Tibero", false, true, true, true, true, false, false, 23, 0, -1, 0, -1, "LOG", true);
	}

	public static WeeklySchedule createDefaultWeeklySchedule(String parentSetId)
	{
		// Friday only, with an empty type string and the first number 20.
		return new WeeklySchedule(parentSetId, "Backup Schedule", false, false, false, false, false, true, false, 20, 0, -1, 0, -1, "", true);
	}

	public static DailySchedule createDailyLogSchedule(String parentSetId)
	{
		return new DailySchedule(parentSetId, "Backup Schedule", 20, 0, -1, 0, -1, "LOG", true, false);
	}

	public static DailySchedule createDefaultDailyScheduleTwo(String parentSetId)
	{
		return new DailySchedule(parentSetId, "Backup Schedule", 20, 0, -1, 0, -1, "", true, false);
	}

	public static DailySchedule createDefaultDailyScheduleThree(String parentSetId)
	{
		// Identical values to createDefaultDailyScheduleTwo.
		return new DailySchedule(parentSetId, "Backup Schedule", 20, 0, -1, 0, -1, "", true, false);
	}

	public static DailySchedule createDefaultDailyScheduleFour(String parentSetId)
	{
		// Identical values to createDefaultDailyScheduleTwo.
		return new DailySchedule(parentSetId, "Backup Schedule", 20, 0, -1, 0, -1, "", true, false);
	}

}
