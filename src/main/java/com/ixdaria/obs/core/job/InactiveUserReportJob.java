/*
 * Sends inactive backup set reminders once a day at a set hour and minute, by default 09:20.
 * execute wraps checkInactiveUsers, which goes through every user id and skips users whose email
 * report settings turn the reminder off. For each remaining user it takes the latest last-backup
 * start time, or the registration date when there is none, as the last activity. A reminder is
 * sent when that activity is older than the configured number of days and newer than the last
 * reminder. A successful send stamps the user's last-sent time, which stops repeats until new
 * activity occurs.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;

public class InactiveUserReportJob
    extends ObsJob
{
    private ServerLogger logger = ServerConfig.getSystemLogger();

    private String threadName;

    private boolean enabled;

    // default schedule in each day 09.20
    private int hour, minute;

    /**
     * Default Constructor
     */
    public InactiveUserReportJob()
    {
        this( true, 9, 20 );
    }

    /**
     * Constructor with user specific parameters
     * 
     * @param enabled <b>True</b> if enable the job
     * @param hour in integer
     * @param minute in integer
     */
    public InactiveUserReportJob( boolean enabled, int hour, int minute )
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar cal = Calendar.getInstance();
        int currHour = cal.get( Calendar.HOUR_OF_DAY );
        int currMinute = cal.get( Calendar.MINUTE );

        // True only during the matching clock minute; with ObsJob's default 60-second wake-up this
        // is normally one run per day.
        return currHour == hour && currMinute == minute;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled( boolean enabled )
    {
        this.enabled = enabled;
    }

    /**
     * Takes effect at the next poll, since isEnabled and isScheduledTime read the fields each
     * time.
     */
    public void setSchedule( int hour, int minute )
    {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void execute()
    {
        threadName = Thread.currentThread().getName();
        logger.logEvent( threadName + "Starting inactive backup reminder", "", "", Type.RoutineJobInfo );

        logger.logEvent( threadName + " Start: Inactive backup set reminder", "", "", Type.RoutineJobInfo );

        try
        {
            checkInactiveUsers();
        }
        catch ( Exception ex )
        {
            // catch all Exception
            logger.logException( threadName + " Unknown Error", ex, "", "", Type.RoutineJobError );
            // Failures outside the per-user handling are logged and also sent as an SNMP error
            // trap.
            SnmpAgent.sendErrorTrap( "", "1.3.6.1.4.1.45927.1.1.5.12", threadName + " " + ex.getMessage() );
        }
        finally
        {
            logger.logEvent( threadName + " End: Inactive backup set reminder", "", "", Type.RoutineJobInfo );
        }
    }

    private void checkInactiveUsers()
    {
        // current time
        long nowTimestamp = System.currentTimeMillis();

        // get last backup
        long lastBackupTimestamp;

        // get the activity date if no backup
        long createDateTimestamp;

        // get last inactive time
        long lastReportTimestamp;

        // get related information to log
        String loginName;
        String backupSetID;

        // Parsed as yyyyMMdd into a lower bound: earlier last-report times are raised to it, and
        // nothing is sent unless the current time is after it.
        String releaseDate = "20030301";
        // change to milliseconds format

        long obsLiveDashboardReleaseDate = DateUtil.parse( releaseDate, "yyyyMMdd" ).getTime();
        DbsManager userManager = ServerConfig.removeUnsafeUserXmlValues();

        try
        {
            for ( String userID : userManager.getUserIds( true ) )
            {
                // reset value
                lastBackupTimestamp = 0L;
                createDateTimestamp = 0L;
                lastReportTimestamp = 0L;
                backupSetID = "";
                // The login name is used only in the debug message.
                loginName = ServerConfig.loadUsersXml().getLoginName( userID );

                try
                {
                    User user = userManager.getUser( userID, "" );

                    EmailReportSettings setting = EmailReportSettingsManager.getEmailReportSettings( user );

                    if ( !setting.isEnable() || !setting.isSendInactiveBSetReport() )
                    {
                        continue;
                    }

                    int inactiveBackupSetAfterUserActiveIn = setting.getInactiveBSetReportSendDay();

                    // The cutoff is now minus N days; for example, N = 7 puts it 604800000 ms
                    // before now. ONE_DAY is a long, so the product uses long arithmetic.
                    long inactiveBackupSetDayRangeInMilliseconds = nowTimestamp
                        - ( inactiveBackupSetAfterUserActiveIn * ONE_DAY );

                    // get latest backup set
                    for ( BackupSet backupSet : user.getBackupSetList() )
                    {
                        // Keeps the set with the greatest last backup start time, and on ties the
                        // earlier set stays; if every set has 0, the last set's id is kept with
                        // timestamp 0.
                        if ( lastBackupTimestamp != 0L && lastBackupTimestamp >= backupSet.getLastBackupStartTime() )
                        {
                            continue;
                        }

                        backupSetID = backupSet.getID();
                        lastBackupTimestamp = backupSet.getLastBackupStartTime();
                    }

                    // last backup set time
                    long lastActivityTimestamp = lastBackupTimestamp;

                    // if no backup time (zero or less) get create date
                    if ( lastActivityTimestamp <= 0 )
                    {
                        lastActivityTimestamp = user.getRegistrationDate();
                    }

                    // check last time this report was sent
                    lastReportTimestamp = user.getRoutineJobSettings().getInactiveReportLastSentTime();

                    logDebug( userID, loginName, lastBackupTimestamp, lastActivityTimestamp, lastReportTimestamp );

                    // if the <b>lastInactiveReportTimestamp</b> is less than obsLiveDashboardReleaseDate
                    // assign last report obsLiveDashboardReleaseDate
                    if ( lastReportTimestamp < obsLiveDashboardReleaseDate )
                    {
                        lastReportTimestamp = obsLiveDashboardReleaseDate;
                    }

                    // Example: activity 10 days ago, N = 7, no report yet. The cutoff is 7 days
                    // ago and the activity is earlier, and the raised report time is below the
                    // activity, so a reminder goes out. After markReportSent the third test fails
                    // until newer activity.
                    if ( ( inactiveBackupSetDayRangeInMilliseconds > lastActivityTimestamp )
                        && ( nowTimestamp > obsLiveDashboardReleaseDate )
                        && ( lastReportTimestamp < lastActivityTimestamp ) )
                    {
                        // The sent time is recorded only when the send reports success, so a
                        // failed send is tried again on the next daily run.
                        if ( EmailReportScheduler.sendInactiveBackupSetReminder( user, backupSetID,
                                                                                 inactiveBackupSetAfterUserActiveIn ) )
                            markReportSent( user, userID );
                    }
                }
                // through java.lang.Exception
                catch ( Exception ex )
                {
                    // Errors for one user are logged and trapped, and the loop moves on to the
                    // next user.
                    String errorMsg = this.threadName + " Error processing inactive user report !! ";
                    logger.logException( errorMsg, ex, userID, "", Type.RoutineJobError );
                    SnmpAgent.sendErrorTrap( "", "1.3.6.1.4.1.45927.1.1.5.12", errorMsg + ex.getMessage() );
                }
            }
        }
        catch ( Exception ex )
        {
            // Reached when listing user ids fails, which ends the whole run.
            logger.logException( "[Inactive.UserReport] list user exception", ex, "", "", Type.RoutineJobError );
            SnmpAgent.sendErrorTrap( "", "1.3.6.1.4.1.45927.1.1.5.12",
                                     "[Inactive.UserReport] list user exception. " + ex.getMessage() );
        }
    }

    private void logDebug( String userID, String loginName, long lastBackupTimestamp, long lastActivityTimestamp,
                           long lastReportTimestamp )
    {
        // Logs only when the inactive-user debug flag is set.
        if ( !DebugFlags.inactiveUserReportDebug )
            return;

        String sbMessage = "[Debug:InactiveUserReport] User ='' " + loginName + "'', Last Backup = ''"
            + Long.toString( lastBackupTimestamp ) + "'', Activity Time = ''"
            + Long.toString( lastActivityTimestamp ) + "'', Last Inactive Report = ''"
            + Long.toString( lastReportTimestamp ) + "''";

        logger.logEvent( sbMessage, userID, "", Type.RoutineJobInfo );
    }

    private void markReportSent( User user, String userID )
    {
        // Stamps the current time and writes the user; the next run compares last activity against
        // this time.
        user.getRoutineJobSettings().setInactiveReportLastSentTime( System.currentTimeMillis() );
        user.write();
    }
}
