/*
 * Static factory methods that each build a new DailySchedule or WeeklySchedule with a fixed title,
 * time values, flags and a type tag (FILE, DATABASE, LOG or empty); only the id comes from the
 * caller. Weekly schedules take seven day flags in the Sunday-to-Saturday order shown by
 * fullBackupWeeklySchedule, which defaultWeeklySchedule and fullLogWeeklySchedule reuse with
 * preset flags. Several methods build equal objects, so a change to one leaves its look-alikes as
 * they are.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;

public class BackupScheduleFactory {
   public static DailySchedule fileDailySchedule(String id)
    {
        // The first integer is the value that differs between otherwise equal presets (20, 22, 3)
        // and matches the number in names such as databaseDailyAt3.
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 20, 0, -1, 0, -1, "FILE", true, false);
        return schedule;
    }

   public static WeeklySchedule databaseWeeklySchedule(String id) {
       // Only the sixth day flag is set, Friday in the order fullBackupWeeklySchedule uses;
       // weeklyDatabaseSchedule passes the same arguments.
       return new WeeklySchedule(id, "Database Backup Schedule", false, false, false, false, false, true, false, 22, 0,
               -1, 0, -1, "DATABASE", true);
   }

   public static WeeklySchedule logWeeklySchedule(String id) {
       // Flags two to five are set, Monday to Thursday; weeklyLogSchedule builds the same schedule
       // except for the capital L in its title.
       return new WeeklySchedule(id, "Transaction log Backup Schedule", false, true, true, true, true, false, false, 22,
               0, -1, 0, -1, "LOG", true);
   }

   public static DailySchedule databaseDailySchedule(String id)
    {
        DailySchedule schedule = new DailySchedule(id, "Database Backup Schedule", 22, 0, -1, 0, -1, "DATABASE", true, false);
        return schedule;
    }

    public static WeeklySchedule weeklyDatabaseSchedule(String id)
    {
        WeeklySchedule schedule = new WeeklySchedule(id, "Database Backup Schedule", false, false, false, false, false, true, false, 22, 0, -1, 0, -1, "DATABASE", true);
        return schedule;
    }

    public static WeeklySchedule weeklyLogSchedule(String id)
    {
        WeeklySchedule schedule = new WeeklySchedule(id, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, 22, 0, -1, 0, -1, "LOG", true);
        return schedule;
    }

    public static DailySchedule blankDailySchedule(String id)
    {
        // Same as the other daily presets at 22 apart from an empty type tag.
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 22, 0, -1, 0, -1, "", true, false);
        return schedule;
    }

    public static WeeklySchedule defaultWeeklySchedule(String id)
    {
        // Friday only, with the full-backup title, time 23 and the DATABASE tag from
        // fullBackupWeeklySchedule.
        WeeklySchedule schedule = fullBackupWeeklySchedule(id, false, false, false, false, false, true, false);
        return schedule;
    }

    public static WeeklySchedule fullLogWeeklySchedule(String id)
    {
        // Monday to Friday, tagged DATABASE as every fullBackupWeeklySchedule result is.
        WeeklySchedule schedule = fullBackupWeeklySchedule(id, false, true, true, true, true, true, false);
        return schedule;
    }

    public static WeeklySchedule fullBackupWeeklySchedule(String id, boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday)
    {
        // Each day argument lands in the matching position, so passing true only for sunday gives
        // a Sunday-only schedule.
        WeeklySchedule schedule = new WeeklySchedule(id, "Full Backup Schedule", sunday, monday, tuesday, wednesday, thursday, friday, saturday, 23, 0, -1, 0, -1, "DATABASE", true);
        return schedule;
    }

    public static WeeklySchedule transactionLogWeeklySchedule(String id)
    {
        WeeklySchedule schedule = new WeeklySchedule(id, "Transaction Log Backup Schedule", false, true, true, true, true, false, false, 23, 0, -1, 0, -1, "LOG", true);
        return schedule;
    }

    public static DailySchedule databaseDailyAt3(String id)
    {
        // databaseDailyAt3, databaseDailyAt3Alt and databaseDailyAt3Extra build equal schedules.
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 3, 0, -1, 0, -1, "DATABASE", true, false);
        return schedule;
    }

    public static DailySchedule databaseDailyAt3Alt(String id)
    {
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 3, 0, -1, 0, -1, "DATABASE", true, false);
        return schedule;
    }

    public static WeeklySchedule databaseWeeklyAt21(String id)
    {
        // Only the fifth flag (Thursday) is set, and the last boolean is false where the other
        // weekly presets pass true.
        WeeklySchedule schedule = new WeeklySchedule(id, "Backup Schedule", false, false, false, false, true, false, false, 21, 0, -1, 0, -1, "DATABASE", false);
        return schedule;
    }

    public static WeeklySchedule tablespaceWeeklySchedule(String id)
    {
        WeeklySchedule schedule = new WeeklySchedule(id, "Tablespace Backup Schedule", false, false, false, false, false, true, false, 23, 0, -1, 0, -1, "DATABASE", true);
        return schedule;
    }

    public static WeeklySchedule redoLogWeeklySchedule(String id)
    {
        WeeklySchedule schedule = new WeeklySchedule(id, "Archived Redo Log Backup Schedule", false, true, true, true, true, false, false, 23, 0, -1, 0, -1, "LOG", true);
        return schedule;
    }

    public static DailySchedule databaseDailyAt3Extra(String id)
    {
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 3, 0, -1, 0, -1, "DATABASE", true, false);
        return schedule;
    }

    public static WeeklySchedule tiberoTablespaceWeeklySchedule(String id)
    {
        // Same values as tablespaceWeeklySchedule; only the title differs.
        WeeklySchedule schedule = new WeeklySchedule(id, "Tablespace Backup Schedule - Tibero", false, false, false, false, false, true, false, 23, 0, -1, 0, -1, "DATABASE", true);
        return schedule;
    }

    public static WeeklySchedule tiberoRedoLogWeeklySchedule(String id)
    {
        // Same values as redoLogWeeklySchedule apart from the title.
        WeeklySchedule schedule = new WeeklySchedule(id, "Archived Redo Log Backup Schedule - Tibero", false, true, true, true, true, false, false, 23, 0, -1, 0, -1, "LOG", true);
        return schedule;
    }

    public static WeeklySchedule plainWeeklySchedule(String id)
    {
        WeeklySchedule schedule = new WeeklySchedule(id, "Backup Schedule", false, false, false, false, false, true, false, 20, 0, -1, 0, -1, "", true);
        return schedule;
    }

    public static DailySchedule logDailySchedule(String id)
    {
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 20, 0, -1, 0, -1, "LOG", true, false);
        return schedule;
    }

    public static DailySchedule plainDailySchedule(String id)
    {
        // plainDailySchedule, plainDailyScheduleAlt and plainDailyScheduleExtra build equal
        // schedules; the same values with tag FILE come from fileDailySchedule and with LOG from
        // logDailySchedule.
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 20, 0, -1, 0, -1, "", true, false);
        return schedule;
    }

    public static DailySchedule plainDailyScheduleAlt(String id)
    {
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 20, 0, -1, 0, -1, "", true, false);
        return schedule;
    }

    public static DailySchedule plainDailyScheduleExtra(String id)
    {
        DailySchedule schedule = new DailySchedule(id, "Backup Schedule", 20, 0, -1, 0, -1, "", true, false);
        return schedule;
    }

}
