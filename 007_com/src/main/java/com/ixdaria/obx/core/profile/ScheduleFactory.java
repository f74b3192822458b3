/*
 * Static factories, each returning a new DailySchedule or WeeklySchedule with fixed settings; only
 * the name varies, plus the day flags for createFullWeeklySchedule. Every factory uses minute 0
 * and the same interval, verification and return values of -1, 0 and -1. They differ in title,
 * hour, day flags, type string ("FILE", "DATABASE", "LOG" or empty) and whether the schedule is
 * enabled. The weekly constructors take seven day flags after the title, in the slots that
 * createFullWeeklySchedule fills from mon through sun.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;

public class ScheduleFactory
{
    /**
     * The only factory that uses the "FILE" type; like every daily factory here, it passes full as
     * false.
     */
    public static DailySchedule createFileDailySchedule(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 20;           // run daily at 8 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String databaseType    = "FILE";

        // Arguments are positional, so the order of hour, minute, interval, verification, return
        // value, type, enable and full must match the DailySchedule constructor.
        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * Sets only the sixth day flag, the sat slot, and runs at 22:00 with the "DATABASE" type;
     * createDatabaseWeeklyBackupSchedule builds the same settings.
     */
    public static WeeklySchedule createDatabaseWeeklySchedule(String name)
    {
        boolean enable         = true;
        int     hour           = 22;               // run at 10PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        // After the name and title come the seven day flags, then the time, the three numeric
        // settings, the type and enable; weekly schedules take no full flag.
        return new WeeklySchedule(name, "Database Backup Schedule", false, false, false, false, false, true, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Sets day slots two to five, tue to fri, at 22:00 with the "LOG" type, leaving the mon slot
     * false.
     */
    public static WeeklySchedule createTransactionLogWeeklySchedule(String name)
    {
        boolean enable         = true;
        int     hour           = 22;               // run at 10.00 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String databaseType    = "LOG";

        return new WeeklySchedule(name, "Transaction log Backup Schedule", false, true, true, true, true, false, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Daily at 22:00 with the "DATABASE" type and the title "Database Backup Schedule".
     */
    public static DailySchedule createDatabaseDailySchedule(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 22;           // run daily at 10 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String databaseType    = "DATABASE";

        return new DailySchedule(name, "Database Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * Passes the same arguments as createDatabaseWeeklySchedule, so both build the same settings.
     */
    public static WeeklySchedule createDatabaseWeeklyBackupSchedule(String name)
    {
        boolean enable         = true;
        int     hour           = 22;               // run at 10PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        return new WeeklySchedule(name, "Database Backup Schedule", false, false, false, false, false, true, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Same settings as createTransactionLogWeeklySchedule apart from the capital L in the title.
     */
    public static WeeklySchedule createTransactionLogWeeklyBackupSchedule(String name)
    {
        boolean enable         = true;
        int     hour           = 22;               // run at 10.00 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "LOG";

        return new WeeklySchedule(name, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Daily at 22:00 with an empty type string rather than null.
     */
    public static DailySchedule createDailyScheduleNoType(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 22;           // run daily at 10 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * The day flags pass through unchanged, so all false gives a schedule with no day selected;
     * the time is fixed at 23:00 with the "DATABASE" type.
     */
    public static WeeklySchedule createFullWeeklySchedule(String name, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, boolean sun)
    {
        boolean enable         = true;
        int     hour           = 23;           // run at 11PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        return new WeeklySchedule(name, "Full Backup Schedule", mon, tue, wed, thu, fri, sat, sun, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Same day slots as the other "LOG" weekly factories, tue to fri, but at 23:00.
     */
    public static WeeklySchedule createTransactionLogWeeklyScheduleAt23(String name)
    {
        boolean enable         = true;
        int     hour           = 23;               // run at 11 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "LOG";

        return new WeeklySchedule(name, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Daily at 03:00 with the "DATABASE" type but the generic title "Backup Schedule".
     */
    public static DailySchedule createDatabaseDailyScheduleAt3(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 3;            // run daily at 3 AM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * Same settings as createDatabaseDailyScheduleAt3.
     */
    public static DailySchedule createDatabaseDailyScheduleAt3Copy(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 3;            // run daily at 3 AM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * The only factory that returns a disabled schedule; only the fifth day slot, fri, is set, at
     * 21:00.
     */
    public static WeeklySchedule createDatabaseWeeklyScheduleAt21(String name)
    {
        boolean enable         = false;
        int     hour           = 21;               // run at 9PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        return new WeeklySchedule(name, "Backup Schedule", false, false, false, false, true, false, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Weekly on the sat slot at 23:00 with the "DATABASE" type.
     */
    public static WeeklySchedule createTablespaceWeeklySchedule(String name)
    {
        boolean enable         = true;
        int     hour           = 23;               // run at 11.00 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        return new WeeklySchedule(name, "Tablespace Backup Schedule", false, false, false, false, false, true, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Weekly on the tue to fri slots at 23:00 with the "LOG" type.
     */
    public static WeeklySchedule createArchivedRedoLogWeeklySchedule(String name)
    {
        boolean enable         = true;
        int     hour           = 23;               // run at 11.00 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "LOG";

        return new WeeklySchedule(name, "Archived Redo Log Backup Schedule", false, true, true, true, true, false, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Same settings as createDatabaseDailyScheduleAt3.
     */
    public static DailySchedule createDatabaseDailyScheduleAt3Alt(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 3;            // run daily at 3 AM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * Daily at 03:00 with an empty type string.
     */
    public static DailySchedule createDailyScheduleAt3NoType(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 3;            // run daily at 3 AM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * Differs from createTablespaceWeeklySchedule only in its title.
     */
    public static WeeklySchedule createTiberoTablespaceWeeklySchedule(String name)
    {
        boolean enable         = true;
        int     hour           = 23;               // run at 11.00 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "DATABASE";

        return new WeeklySchedule(name, "Tablespace Backup Schedule - Tibero", false, false, false, false, false, true, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Differs from createArchivedRedoLogWeeklySchedule only in its title.
     */
    public static WeeklySchedule createTiberoArchivedRedoLogWeeklySchedule(String name)
    {
        boolean enable         = true;
        int     hour           = 23;               // run at 11.00 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "LOG";

        return new WeeklySchedule(name, "Archived Redo Log Backup Schedule - Tibero", false, true, true, true, true, false, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Weekly on the sat slot at 20:00 with an empty type string.
     */
    public static WeeklySchedule createWeeklyScheduleAt20NoType(String name)
    {
        boolean enable         = true;
        int     hour           = 20;               // run at 8PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "";

        return new WeeklySchedule(name, "Backup Schedule", false, false, false, false, false, true, false, hour, minute, interval, verification, returnClause, databaseType, enable);
    }

    /**
     * Daily at 20:00 with the "LOG" type, the only daily factory that uses that type.
     */
    public static DailySchedule createLogDailySchedule(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 20;           // run daily at 8 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String databaseType    = "LOG";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * Daily at 20:00 with an empty type string; createDailyScheduleAt20Alt and
     * createDailyScheduleAt20Other build the same settings.
     */
    public static DailySchedule createDailyScheduleAt20NoType(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 20;           // run daily at 8 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * Same settings as createDailyScheduleAt20NoType.
     */
    public static DailySchedule createDailyScheduleAt20Alt(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 20;           // run daily at 8 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }

    /**
     * Same settings as createDailyScheduleAt20NoType.
     */
    public static DailySchedule createDailyScheduleAt20Other(String name)
    {
        boolean enable         = true;
        boolean full           = false;
        int     hour           = 20;           // run daily at 8 PM; 0-23
        int     minute         = 0;
        int     interval       = -1;
        int     verification   = 0;
        int     returnClause   = -1;
        String  databaseType   = "";

        return new DailySchedule(name, "Backup Schedule", hour, minute, interval, verification, returnClause, databaseType, enable, full);
    }
}
