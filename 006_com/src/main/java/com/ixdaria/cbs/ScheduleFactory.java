/*
 * Supplies preset daily and weekly backup schedules in two forms: shared constants built once at
 * class initialization, and create methods that return a new schedule for a caller-supplied name
 * on each call. Daily presets use two DailySchedule constructors, one without and one with a pair
 * of type strings such as DATABASE, LOG or DIFFERENTIAL. Weekly presets pass seven leading
 * booleans followed by times, a type string and flags. Every reader of a constant gets the same
 * instance, so callers that need an independent object use the create methods.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

public
class ScheduleFactory
{
    /**
     * Each constant takes its id string and its time argument from two separate
     * System.currentTimeMillis() calls made during class initialization. They therefore record
     * when the class was loaded, may differ by a millisecond, and several constants can end up
     * with the same id string.
     */
    public static final DailySchedule dailyBackupSchedule = new DailySchedule(Long.toString(System.currentTimeMillis()) , "Backup Schedule", 21,00, -1, false, false, System.currentTimeMillis(), -1);
    /**
     * Of the seven leading booleans, this preset sets the first five. The database presets below
     * set only the fifth and the log presets the first four, so their flagged positions never
     * overlap.
     */
    public static final WeeklySchedule acbBackupSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "ACB Backup Schedule", true, true, true, true, true, false, false, 21,00, -1, "FILE", false, false, System.currentTimeMillis(), -1, "FILE");
    public static final WeeklySchedule databaseWeeklySchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Database Backup Schedule", false, false, false, false, true, false, false, 21,00, -1, "DATABASE", false, false, System.currentTimeMillis(), -1, "DATABASE");
    public static final WeeklySchedule logWeeklySchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Transaction log Backup Schedule", true, true, true, true, false, false, false, 21,00, -1, "LOG", false, false, System.currentTimeMillis(), -1, "LOG");
    /**
     * Uses the eleven-argument DailySchedule form, with the type string passed twice: after the -1
     * and again as the last argument.
     */
    public static final DailySchedule databaseDailySchedule = new DailySchedule(Long.toString(System.currentTimeMillis()) , "Database Backup Schedule", 21,00, -1, "DATABASE", false, false, System.currentTimeMillis(), -1, "DATABASE");
    public static final WeeklySchedule databaseWeeklyAltSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Database Backup Schedule", false, false, false, false, true, false, false, 21,00, -1, "DATABASE", false, false, System.currentTimeMillis(), -1, "DATABASE");
    public static final WeeklySchedule logWeeklyAltSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Transaction log Backup Schedule", true, true, true, true, false, false, false, 21,00, -1, "LOG", false, false, System.currentTimeMillis(), -1, "LOG");
    public static final DailySchedule dailyBackupAltSchedule = new DailySchedule(Long.toString(System.currentTimeMillis()) , "Backup Schedule", 21,00, -1, false, false, System.currentTimeMillis(), -1);
    public static final WeeklySchedule databaseCompleteSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Database - Complete Backup Schedule", false, false, false, false, true, false, false, 21,00, -1, "DATABASE", false, false, System.currentTimeMillis(), -1, "DATABASE");
    public static final WeeklySchedule logWeeklyTxSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Transaction Log Backup Schedule", true, true, true, true, false, false, false, 21,00, -1, "LOG", false, false, System.currentTimeMillis(), -1, "LOG");
    /**
     * Differs from databaseWeeklySchedule only in its display text and in passing true in the
     * first flag after the type string.
     */
    public static final WeeklySchedule forcedDatabaseSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Backup Schedule", false, false, false, false, true, false, false, 21,00, -1, "DATABASE", true, false, System.currentTimeMillis(), -1, "DATABASE");
    public static final WeeklySchedule tablespaceSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Tablespace Backup Schedule", false, false, false, false, true, false, false, 21,00, -1, "DATABASE", false, false, System.currentTimeMillis(), -1, "DATABASE");
    public static final WeeklySchedule redoLogSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Archived Redo Log Backup Schedule", true, true, true, true, false, false, false, 21,00, -1, "LOG", false, false, System.currentTimeMillis(), -1, "LOG");
    /**
     * Passes empty strings in both type positions, where the other weekly constants name DATABASE
     * or LOG.
     */
    public static final WeeklySchedule weeklyDefaultSchedule = new WeeklySchedule(Long.toString(System.currentTimeMillis()) , "Backup Schedule", false, false, false, false, true, false, false, 21,00, -1, "", false, false, System.currentTimeMillis(), -1, "");
    public static final DailySchedule differentialDailySchedule = new DailySchedule(Long.toString(System.currentTimeMillis()) , "Backup Schedule", 21,00, -1, "DIFFERENTIAL", false, false, System.currentTimeMillis(), -1, "DIFFERENTIAL");
    /**
     * dailyBackupBSchedule, dailyBackupCSchedule and dailyBackupDSchedule repeat the arguments of
     * dailyBackupSchedule exactly; only their identities, and possibly their timestamps, differ.
     */
    public static final DailySchedule dailyBackupBSchedule = new DailySchedule(Long.toString(System.currentTimeMillis()) , "Backup Schedule", 21,00, -1, false, false, System.currentTimeMillis(), -1);
    public static final DailySchedule dailyBackupCSchedule = new DailySchedule(Long.toString(System.currentTimeMillis()) , "Backup Schedule", 21,00, -1, false, false, System.currentTimeMillis(), -1);
    public static final DailySchedule dailyBackupDSchedule = new DailySchedule(Long.toString(System.currentTimeMillis()) , "Backup Schedule", 21,00, -1, false, false, System.currentTimeMillis(), -1);


    // ------------------------------------------------------------
    public static DailySchedule createDailyBackupSchedule(String name)
    {
        // The caller's name takes the id position that the constants fill with a timestamp.
        // Compared with the daily constants, the first two ints are 20 and 00 rather than 21 and
        // 00, and the flag after -1 is true instead of false.
        return new DailySchedule(name, "Backup Schedule", 20, 00, -1, true, false, System.currentTimeMillis(), -1);
    }

    public static WeeklySchedule createDatabaseWeeklySchedule(String name)
    {
        // Sets only the sixth of the seven leading booleans, as the full, tablespace and default
        // weekly creators also do, whereas the matching constants set the fifth.
        // createDatabaseWeeklyAltSchedule below passes the same arguments.
        return new WeeklySchedule(name, "Database Backup Schedule", false, false, false, false, false, true, false, 22,00, -1, "DATABASE", true, false, System.currentTimeMillis(), -1, "DATABASE");
    }

    public static WeeklySchedule createLogWeeklySchedule(String name)
    {
        // Sets the second through fifth leading booleans, a pattern shared by the alt log,
        // incremental and redo log creators; createLogWeeklyAltSchedule passes identical
        // arguments.
        return new WeeklySchedule(name, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, 22,00, -1, "LOG", true, false, System.currentTimeMillis(), -1, "LOG");
    }

    public static DailySchedule createDatabaseDailySchedule(String name)
    {
        return new DailySchedule(name, "Database Backup Schedule", 22,00, -1, "DATABASE", true, false, System.currentTimeMillis(), -1, "DATABASE");
    }

    public static WeeklySchedule createDatabaseWeeklyAltSchedule(String name)
    {
        return new WeeklySchedule(name, "Database Backup Schedule", false, false, false, false, false, true, false, 22,00, -1, "DATABASE", true, false, System.currentTimeMillis(), -1, "DATABASE");
    }

    public static WeeklySchedule createLogWeeklyAltSchedule(String name)
    {
        return new WeeklySchedule(name, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, 22,00, -1, "LOG", true, false, System.currentTimeMillis(), -1, "LOG");
    }

    public static DailySchedule createDailyBackupAltSchedule(String name)
    {
        return new DailySchedule(name, "Backup Schedule", 22,00, -1, true, false, System.currentTimeMillis(), -1);
    }

    public static WeeklySchedule createFullBackupSchedule(String name)
    {
        return new WeeklySchedule(name, "Full Backup Schedule", false, false, false, false, false, true, false, 23,00, -1, "DATABASE", true, false, System.currentTimeMillis(), -1, "DATABASE");
    }

    public static WeeklySchedule createIncrementalSchedule(String name)
    {
        // Unlike the other typed creators, the two type strings differ here: INCREMENTAL in the
        // first position and LOG in the last.
        return new WeeklySchedule(name, "Incremental Backup Schedule", false, true, true, true, true, false, false, 23,00, -1, "INCREMENTAL", true, false, System.currentTimeMillis(), -1, "LOG");
    }

    public static DailySchedule createDatabaseDailyAltSchedule(String name)
    {
        // The literal 03 is an octal int equal to 3, as 00 is 0 throughout this class; Java would
        // reject 08 or 09 written the same way.
        return new DailySchedule(name, "Backup Schedule", 03,00, -1, "DATABASE", true, false, System.currentTimeMillis(), -1, "DATABASE");
    }

    public static WeeklySchedule createTablespaceSchedule(String name)
    {
        return new WeeklySchedule(name, "Tablespace Backup Schedule", false, false, false, false, false, true, false, 23,00, -1, "DATABASE", true, false, System.currentTimeMillis(), -1, "DATABASE");
    }

    public static WeeklySchedule createRedoLogSchedule(String name)
    {
        return new WeeklySchedule(name, "Archived Redo Log Backup Schedule", false, true, true, true, true, false, false, 23,00, -1, "LOG", true, false, System.currentTimeMillis(), -1, "LOG");
    }

    public static WeeklySchedule createWeeklyDefaultSchedule(String name)
    {
        return new WeeklySchedule(name, "Backup Schedule", false, false, false, false, false, true, false, 20,00, -1, "", true, false, System.currentTimeMillis(), -1, "");
    }

    public static DailySchedule createLogDailySchedule(String name)
    {
        return new DailySchedule(name, "Backup Schedule", 20,00, -1, "LOG", true, false, System.currentTimeMillis(), -1, "LOG");
    }

    public static DailySchedule createDailyOffSchedule(String name)
    {
        // createDailyOffSchedule, createDailyOffAltSchedule and createDailyOffAltSchedule2 pass
        // the same arguments as createDailyBackupSchedule, so all four build the same settings
        // under the given name.
        return new DailySchedule(name , "Backup Schedule", 20,00, -1, true, false, System.currentTimeMillis(), -1);
    }

    public static DailySchedule createDailyOffAltSchedule(String name)
    {
        return new DailySchedule(name , "Backup Schedule", 20,00, -1, true, false, System.currentTimeMillis(), -1);
    }

    public static DailySchedule createDailyOffAltSchedule2(String name)
    {
        return new DailySchedule(name , "Backup Schedule", 20,00, -1, true, false, System.currentTimeMillis(), -1);
    }

}
