/*
 * Holds preset backup schedules as shared static constants, and offers static methods that build
 * fresh ones. Each method asks com.ixdaria.obx.core.profile.ScheduleFactory for a cloud
 * DailySchedule or WeeklySchedule. That class shares this one's simple name, so it is written
 * fully qualified. The method then wraps the result in the obs type of the same name, with false,
 * the current time and a type tag: "DATABASE", "LOG", "SKIP" or an empty string. No state is kept
 * between calls, and the constants are built once, when the class is initialized.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

public class ScheduleFactory
{
    /**
     * The daily constants use two DailySchedule constructors. The shorter one, as here, takes no
     * type strings. The longer one takes a tag such as "DATABASE" both after the five numbers and
     * as its last argument.
     */
    public static final DailySchedule BACKUP_SCHEDULE;
    public static final WeeklySchedule ACB_BACKUP_SCHEDULE;
    public static final WeeklySchedule DATABASE_BACKUP_SCHEDULE;
    public static final WeeklySchedule TRANSACTION_LOG_BACKUP_SCHEDULE;
    public static final DailySchedule DAILY_DATABASE_BACKUP_SCHEDULE;
    public static final WeeklySchedule WEEKLY_DATABASE_BACKUP_SCHEDULE;
    public static final WeeklySchedule WEEKLY_TRANSACTION_LOG_BACKUP_SCHEDULE;
    public static final DailySchedule DAILY_BACKUP_SCHEDULE;

    public static final WeeklySchedule COMPLETE_DATABASE_BACKUP_SCHEDULE;
    public static final WeeklySchedule COMPLETE_TRANSACTION_LOG_BACKUP_SCHEDULE;
    /**
     * These six strings alias constants of the MySQL, MariaDB and PostgreSQL settings classes, so
     * readers see whatever those classes define; nothing in this class reads them.
     */
    public static final String MYSQL_DEFAULT_VALUE = MySQLSettings.selfHostedType;
    public static final String MYSQL_ALTERNATE_VALUE = MySQLSettings.mysqldumpPath;
    public static final String MARIADB_DEFAULT_VALUE = MariaDBSettings.selfHostedType;
    public static final String MARIADB_ALTERNATE_VALUE = MariaDBSettings.mysqldumpPath;
    public static final String POSTGRESQL_DEFAULT_VALUE = PostgreSQLSettings.SELF_HOSTED_TYPE;
    public static final String POSTGRESQL_ALTERNATE_VALUE = PostgreSQLSettings.PG_DUMP_COMMAND;
	/**
	 * PRIMARY_DATABASE_SCHEDULE and SECONDARY_DATABASE_SCHEDULE are the only constants whose
	 * boolean after the type string is true. Apart from that and the name, their arguments match
	 * DATABASE_BACKUP_SCHEDULE.
	 */
	public static final WeeklySchedule PRIMARY_DATABASE_SCHEDULE;
	public static final WeeklySchedule SECONDARY_DATABASE_SCHEDULE;
	public static final WeeklySchedule TABLESPACE_BACKUP_SCHEDULE;
	public static final WeeklySchedule ARCHIVED_REDO_LOG_BACKUP_SCHEDULE;
	public static final WeeklySchedule TIBERO_TABLESPACE_BACKUP_SCHEDULE;
	public static final WeeklySchedule TIBERO_ARCHIVED_REDO_LOG_BACKUP_SCHEDULE;
	public static final WeeklySchedule WEEKLY_BACKUP_SCHEDULE;

	public static final DailySchedule DIFFERENTIAL_BACKUP_SCHEDULE;
	public static final DailySchedule STANDARD_BACKUP_SCHEDULE;
	public static final DailySchedule BASIC_BACKUP_SCHEDULE;
	public static final DailySchedule SIMPLE_BACKUP_SCHEDULE;

    /**
     * Each constant gets its own Key.generateID() call and a System.currentTimeMillis() taken
     * while the class initializes. So all of them carry that load-time stamp rather than the time
     * of use, and each field is one instance shared by every caller. All of them share the numeric
     * arguments 21, 0, -1, 0, -1.
     */
    static
    {
    	BACKUP_SCHEDULE = new DailySchedule(Key.generateID(), "Backup Schedule", 21, 0, -1, 0, -1, false, false, false, System.currentTimeMillis());
        // The seven booleans after the name follow three patterns. This ACB constant, the only one
        // tagged "FILE", sets the first five. The "DATABASE" and empty-tag ones set only the
        // fifth, and the "LOG" ones set the first four.
        ACB_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(), "ACB Backup Schedule", true, true, true, true, true, false, false, 21, 0, -1, 0, -1, "FILE", false, false, System.currentTimeMillis(), "FILE");
        DATABASE_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(), "Database Backup Schedule", false, false, false, false, true, false, false, 21, 0, -1, 0, -1, "DATABASE", false, false, System.currentTimeMillis(), "DATABASE");
        TRANSACTION_LOG_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(), "Transaction log Backup Schedule", true, true, true, true, false, false, false, 21, 0, -1, 0, -1, "LOG", false, false, System.currentTimeMillis(), "LOG");
        DAILY_DATABASE_BACKUP_SCHEDULE = new DailySchedule(Key.generateID(), "Database Backup Schedule", 21, 0, -1, 0, -1, "DATABASE", false, false, false, System.currentTimeMillis(), "DATABASE");
        // Same arguments as DATABASE_BACKUP_SCHEDULE, yet a distinct object with its own ID;
        // WEEKLY_TRANSACTION_LOG_BACKUP_SCHEDULE likewise repeats TRANSACTION_LOG_BACKUP_SCHEDULE.
        WEEKLY_DATABASE_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(), "Database Backup Schedule", false, false, false, false, true, false, false, 21, 0, -1, 0, -1, "DATABASE", false, false, System.currentTimeMillis(), "DATABASE");
        WEEKLY_TRANSACTION_LOG_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(), "Transaction log Backup Schedule", true, true, true, true, false, false, false, 21, 0, -1, 0, -1, "LOG", false, false, System.currentTimeMillis(), "LOG");
        DAILY_BACKUP_SCHEDULE = new DailySchedule(Key.generateID(), "Backup Schedule", 21, 0, -1, 0, -1, false, false, false, System.currentTimeMillis());

        COMPLETE_DATABASE_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(), "Database - Complete Backup Schedule", false, false, false, false, true, false, false, 21, 0, -1, 0, -1, "DATABASE", false, false, System.currentTimeMillis(), "DATABASE");
        // Its name capitalizes "Log", the only difference from TRANSACTION_LOG_BACKUP_SCHEDULE's
        // arguments, just as COMPLETE_DATABASE_BACKUP_SCHEDULE differs from
        // DATABASE_BACKUP_SCHEDULE only by name.
        COMPLETE_TRANSACTION_LOG_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(), "Transaction Log Backup Schedule", true, true, true, true, false, false, false, 21, 0, -1, 0, -1, "LOG", false, false, System.currentTimeMillis(), "LOG");
        
        PRIMARY_DATABASE_SCHEDULE = new WeeklySchedule(Key.generateID(),"Backup Schedule",false,false,false,false,true,false,false,21,0,-1,0,-1,"DATABASE",true,false,System.currentTimeMillis(),"DATABASE");
        SECONDARY_DATABASE_SCHEDULE = new WeeklySchedule(Key.generateID(),"Backup Schedule",false,false,false,false,true,false,false,21,0,-1,0,-1,"DATABASE",true,false,System.currentTimeMillis(),"DATABASE");
        TABLESPACE_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(),"Tablespace Backup Schedule",false,false,false,false,true,false,false,21,0,-1,0,-1,"DATABASE",false,false,System.currentTimeMillis(),"DATABASE");
        ARCHIVED_REDO_LOG_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(),"Archived Redo Log Backup Schedule",true,true,true,true,false,false,false,21,0,-1,0,-1,"LOG",false,false,System.currentTimeMillis(),"LOG");
        // The Tibero constants differ from TABLESPACE_BACKUP_SCHEDULE and
        // ARCHIVED_REDO_LOG_BACKUP_SCHEDULE only by the suffix on the name.
        TIBERO_TABLESPACE_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(),"Tablespace Backup Schedule - Tibero",false,false,false,false,true,false,false,21,0,-1,0,-1,"DATABASE",false,false,System.currentTimeMillis(),"DATABASE");
        TIBERO_ARCHIVED_REDO_LOG_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(),"Archived Redo Log Backup Schedule - Tibero",true,true,true,true,false,false,false,21,0,-1,0,-1,"LOG",false,false,System.currentTimeMillis(),"LOG");
        // The only weekly constant with empty type strings, matching the empty tag that
        // weeklyBackupSchedule puts on fresh weekly schedules.
        WEEKLY_BACKUP_SCHEDULE = new WeeklySchedule(Key.generateID(),"Backup Schedule",false, false, false, false, true, false, false, 21, 0, -1, 0, -1, "", false, false, System.currentTimeMillis(),"");
        
        // The only daily constant tagged "DIFFERENTIAL". STANDARD, BASIC and SIMPLE below use the
        // untagged constructor with the same arguments as BACKUP_SCHEDULE and
        // DAILY_BACKUP_SCHEDULE.
        DIFFERENTIAL_BACKUP_SCHEDULE = new DailySchedule(Key.generateID(), "Backup Schedule", 21, 0, -1, 0, -1, "DIFFERENTIAL", false, false, false, System.currentTimeMillis(), "DIFFERENTIAL");
		STANDARD_BACKUP_SCHEDULE = new DailySchedule(Key.generateID(), "Backup Schedule", 21, 0, -1, 0, -1, false, false, false, System.currentTimeMillis());
		BASIC_BACKUP_SCHEDULE = new DailySchedule(Key.generateID(),"Backup Schedule",21,0,-1,0,-1,false,false,false,System.currentTimeMillis());
		SIMPLE_BACKUP_SCHEDULE = new DailySchedule(Key.generateID(),"Backup Schedule",21,0,-1,0,-1,false,false,false,System.currentTimeMillis());
    }
    
    /**
     * Every member is static, so an instance carries no state.
     */
    public ScheduleFactory()
    {
        super();
    }
    
    /**
     * Passes s on unchanged and tags the cloud file backup schedule with an empty string. Each
     * call builds a new object stamped with the current time, unlike the shared constants.
     */
    public static DailySchedule backupSchedule(String s)
    {
        final com.ixdaria.obx.cxp.cloud.DailySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createFileBackupSchedule(s);
        return new DailySchedule(schedule, false, System.currentTimeMillis(), "");
    }
    
    /**
     * Uses createDatabaseWeeklySchedule, while weeklyDatabaseBackupSchedule uses
     * createDatabaseWeeklyScheduleOther. Both results are tagged "DATABASE", so any difference
     * lies in the cloud schedule.
     */
    public static WeeklySchedule databaseBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createDatabaseWeeklySchedule(s);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    /**
     * Pairs with weeklyTransactionLogBackupSchedule the same way, through
     * createTransactionLogWeeklySchedule versus its Other variant, both tagged "LOG".
     */
    public static WeeklySchedule transactionLogBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createTransactionLogWeeklySchedule(s);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "LOG");
    }
    
    public static DailySchedule dailyDatabaseBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.DailySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createDatabaseDailySchedule(s);
        return new DailySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    public static WeeklySchedule weeklyDatabaseBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createDatabaseWeeklyScheduleOther(s);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    public static WeeklySchedule weeklyTransactionLogBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createTransactionLogWeeklyScheduleOther(s);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "LOG");
    }
    
    /**
     * The cloud default daily schedule with an empty tag. standardBackupSchedule,
     * basicBackupSchedule and simpleBackupSchedule follow the same shape with the Two, Three and
     * Four creators.
     */
    public static DailySchedule dailyBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.DailySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createDefaultDailySchedule(s);
        return new DailySchedule(schedule, false, System.currentTimeMillis(),"");
    }
    
    /**
     * Of the seven day flags, only sixthDay is set.
     */
    public static WeeklySchedule singleDayDatabaseBackupSchedule(final String s)
    {
        return customDatabaseBackupSchedule(s, false, false, false, false, false, true, false);
    }
    
    /**
     * Sets secondDay through sixthDay and leaves firstDay and seventhDay off, giving five flags.
     */
    public static WeeklySchedule fiveDayDatabaseBackupSchedule(final String s)
    {
        return customDatabaseBackupSchedule(s, false, true, true, true, true, true, false);
    }
    
    /**
     * Hands the seven flags to createWeeklySchedule in the same order and tags the result
     * "DATABASE"; the two methods above are this call with fixed flags.
     */
    public static WeeklySchedule customDatabaseBackupSchedule(final String s, final boolean firstDay, final boolean secondDay, final boolean thirdDay, final boolean fourthDay, final boolean fifthDay, final boolean sixthDay, final boolean seventhDay)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createWeeklySchedule(s, firstDay, secondDay, thirdDay, fourthDay, fifthDay, sixthDay, seventhDay);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    /**
     * Builds the same thing as databaseLogSchedule: both call createTransactionLogBackupSchedule
     * and tag "LOG".
     */
    public static WeeklySchedule completeTransactionLogBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createTransactionLogBackupSchedule(s);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "LOG");
    }
    
    /**
     * fullDatabaseBackupSchedule, nightlyDatabaseBackupSchedule and dailyDatabaseSchedule differ
     * only in which cloud daily creator they call; all three tag "DATABASE".
     */
    public static DailySchedule fullDatabaseBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.DailySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createDailyDatabaseSchedule(s);
        return new DailySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    public static DailySchedule nightlyDatabaseBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.DailySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createDailyDatabaseScheduleAlt(s);
        return new DailySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    /**
     * Shares createDailyDatabaseScheduleThree with dailyDatabaseSchedule; only the "SKIP" tag sets
     * the two results apart.
     */
    public static DailySchedule skipBackupSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.DailySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createDailyDatabaseScheduleThree(s);
        return new DailySchedule(schedule, false, System.currentTimeMillis(), "SKIP");
    }
    
    public static DailySchedule dailyDatabaseSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.DailySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createDailyDatabaseScheduleThree(s);
        return new DailySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    /**
     * primaryDatabaseSchedule and secondaryDatabaseSchedule make identical calls, both through
     * createNightlyDatabaseSchedule with tag "DATABASE".
     */
    public static WeeklySchedule primaryDatabaseSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createNightlyDatabaseSchedule(s);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    public static WeeklySchedule secondaryDatabaseSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createNightlyDatabaseSchedule(s);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "DATABASE");
    }
    
    public static WeeklySchedule databaseLogSchedule(final String s)
    {
        final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createTransactionLogBackupSchedule(s);
        return new WeeklySchedule(schedule, false, System.currentTimeMillis(), "LOG");
    }
    
	/**
	 * Tablespace schedules carry "DATABASE" and archived redo log schedules carry "LOG", the same
	 * tags as the matching constants.
	 */
	public static WeeklySchedule tablespaceBackupSchedule(String s)
	{
		final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createTablespaceBackupSchedule(s);
		return new WeeklySchedule(schedule,false,System.currentTimeMillis(),"DATABASE");
	}
	
	public static WeeklySchedule archivedRedoLogBackupSchedule(String s)
	{
		final com.ixdaria.obx.cxp.cloud.WeeklySchedule schedule = com.ixdaria.obx.core.profile.ScheduleFactory.createRedoLogBackupSchedule(s);
		return new WeeklySchedule(schedule,false,System.currentTimeMillis(),"LOG");
	}
	
	/**
	 * Empty tag, like WEEKLY_BACKUP_SCHEDULE.
	 */
	public static WeeklySchedule weeklyBackupSchedule(String s)
	{
		final com.ixdaria.obx.cxp.cloud.WeeklySchedule s2 = com.ixdaria.obx.core.profile.ScheduleFactory.createDefaultWeeklySchedule(s);
		return new WeeklySchedule(s2,false,System.currentTimeMillis(),"");
	}

	/**
	 * The only method here that makes a daily schedule tagged "LOG".
	 */
	public static DailySchedule dailyLogBackupSchedule(String s)
	{
		final com.ixdaria.obx.cxp.cloud.DailySchedule s2 = com.ixdaria.obx.core.profile.ScheduleFactory.createDailyLogSchedule(s);
		return new DailySchedule(s2,false,System.currentTimeMillis(),"LOG");
	}
	
	public static DailySchedule standardBackupSchedule(String s)
	{
		final com.ixdaria.obx.cxp.cloud.DailySchedule s2 = com.ixdaria.obx.core.profile.ScheduleFactory.createDefaultDailyScheduleTwo(s);
		return new DailySchedule(s2, false, System.currentTimeMillis(), "");
	}
	
	public static DailySchedule basicBackupSchedule(String s)
	{
		final com.ixdaria.obx.cxp.cloud.DailySchedule s2 = com.ixdaria.obx.core.profile.ScheduleFactory.createDefaultDailyScheduleThree(s);
		return new DailySchedule(s2, false, System.currentTimeMillis(), "");
	}
	
	/**
	 * Last of the four untagged daily variants described at dailyBackupSchedule.
	 */
	public static DailySchedule simpleBackupSchedule(String s)
	{
		final com.ixdaria.obx.cxp.cloud.DailySchedule s2 = com.ixdaria.obx.core.profile.ScheduleFactory.createDefaultDailyScheduleFour(s);
		return new DailySchedule(s2, false, System.currentTimeMillis(), "");
	}
    
}
