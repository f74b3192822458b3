/*
 * Finds trial users and asks the report launcher to send each one either a suspension notice or an
 * expiry reminder, once the clock reaches a set hour and minute. execute takes the shared
 * ScheduledJob.lockW lock, so it does not overlap other code synchronized on that object, such as
 * the usage report job. It then calls checkTrialUsers, which walks every user returned by the
 * database manager. The schedule, the on/off flag and the reminder window are held in fields set
 * by the constructors and setters, and each run reads them.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.ReportLauncher;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * <pre>
 * Reminds trial users a preset number of days (7 by default)
 * before their trial period expires, and notifies trial users
 * that are already suspended.
 * </pre>
 **/
public class TrialUserReminderJob extends ScheduledJob
{
    private ServerLogger log = ServerContext.getLogger();

    /**
     * Name of the thread running execute, set at the start of each run and used as a prefix in log
     * messages, including the per-user error message in checkTrialUsers.
     */
    private String threadName;

    private boolean enabled;

    private int hour;

    private int minute;

    /** days before the trial expires at which the reminder is sent */
    private int reminderDays;

    public TrialUserReminderJob()
    {
        // Defaults: enabled, scheduled at 09:50, with a reminder window of 7 days.
        this(true, 9, 50, 7);
    }

    public TrialUserReminderJob(boolean enabled, int hour, int minute, int reminderDays)
    {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.reminderDays = reminderDays;
    }

    @Override
    public void execute()
    {
        threadName = Thread.currentThread().getName();
        ServerContext.getLogger().logUserMessage(threadName + "Starting trial user reminder", "", "", Type.RoutineJobInfo);
        // The lock is held for the whole run, so this job never overlaps any other code
        // synchronized on the same lock.
        synchronized (ScheduledJob.lockW)
        {
            log.logUserMessage(threadName + " Start: Trial user reminder.", "", "", Type.RoutineJobInfo);
            try
            {
                checkTrialUsers();
            }
            catch (Exception ex)
            {
                // Any exception escaping checkTrialUsers is logged here, and the finally block
                // still writes the End message.
                log.logErrorWithStack(threadName + " Unknown Error", ex, "", "", Type.RoutineJobError);
            }
            finally
            {
                log.logUserMessage(threadName + " End: Trial user reminder.", "", "", Type.RoutineJobInfo);
            }
        }
    }

    /**
     * <p>
     * Sends a reminder to every trial user whose trial expires within the reminder period,
     * and a notice to every suspended trial user.
     * <p>
     **/
    private void checkTrialUsers()
    {
        // A negative window turns the whole check off: no user is listed and nothing is sent.
        if (reminderDays < 0)
        {
            return;
        }
        long now = System.currentTimeMillis();
        // The window in milliseconds, widened to long before multiplying; for 7 days this is 7 ×
        // 86,400,000 = 604,800,000 ms.
        long reminderOffset = (long) reminderDays * 24L * 60L * 60L * 1000L;
        long cutoff = DateUtil.parse("20030301", "yyyyMMdd").getTime();
        DbsManager dbs = ServerContext.getDbsManager();

        try
        {
            // The outer try only catches a failure to list users; failures for a single user are
            // caught inside the loop, so the remaining users are still processed.
            Collection users = dbs.listUsers(true);
            for (Iterator iter = users.iterator(); iter.hasNext();)
            {
                String userName = (String) iter.next();
                String displayName = ServerContext.getUserRegistry().getDisplayName(userName);
                try
                {
                    User vo = dbs.getUser(userName, true, "");
                    if (DebugFlags2.trialUserReminderDebug)
                    {
                        String usrDbg = (new StringBuilder("[Debug:TrialUserReminder] User = ''")).append(displayName).append("''")
                                .toString();
                        ServerContext.getLogger().logUserMessage(usrDbg, userName, "", Type.RoutineJobInfo);
                    }
                    // The type match ignores case, while the status check below needs the exact
                    // upper-case value.
                    if ("TRIAL".equalsIgnoreCase(vo.getType()))
                    {
                        long regDate = vo.getRegistrationDate();
                        String regDateMsg = DateUtil.format(new Date(regDate), "yyyy-MM-dd HH:mm:ss");
                        // exp is the date from the user's suspend settings, in milliseconds, and
                        // is compared against now below.
                        long exp = vo.getUserSuspendSettings().getDate();
                        if (DebugFlags2.trialUserReminderDebug)
                        {
                            String regDateDbg = (new StringBuilder("[Debug:TrialUserReminder] Registration Date = ''")).append(regDateMsg).append("''")
                                    .toString();
                            ServerContext.getLogger().logUserMessage(regDateDbg, userName, "", Type.RoutineJobInfo);
                        }
                        if (regDate < cutoff)
                        {
                            regDate = cutoff;
                        }
                        // A suspended trial user always gets the suspended notice (flag true),
                        // whatever the suspend date.
                        if ("SUSPENDED".equals(vo.getStatus()))
                        {
                            ReportLauncher.startTrialUserRemind(userName, true);
                        }
                        else if ((exp - now) <= reminderOffset)
                        {
                            // The reminder (flag false) is sent when the suspend date is no
                            // further ahead than the window: with a 7-day window and exp 3 days
                            // ahead, 259,200,000 <= 604,800,000, so it goes out; a date already
                            // passed gives a negative difference and also qualifies.
                            ReportLauncher.startTrialUserRemind(userName, false);
                        }
                    }
                }
                catch (Exception ex)
                {
                    // One user's failure is logged with that user's name and reported through
                    // SnmpAgent, then the loop moves to the next user.
                    String msg = threadName + " Error processing trial period reminder !! ";
                    ServerContext.getLogger().logErrorWithStack(msg, ex, userName, "", Type.RoutineJobError);
                    SnmpAgent.logError(userName, "1.3.6.1.4.1.45927.1.1.5.12", ex.getMessage());
                }
            }
        }
        catch (Exception ex)
        {
            ServerContext.getLogger().logErrorWithStack(" [TrialUserReminder.check] exception found ", ex, "", "", Type.RoutineJobError);
        }
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        // True only while the clock's hour and minute equal the configured ones, which is the
        // whole minute 09:50 by default.
        return (currentHour == hour) && (currentMinute == minute);
    }

    /**
     * The new values are used at the next isScheduledTime check; no range check is done on hour or
     * minute.
     */
    public void setScheduledTime(int hour, int minute)
    {
        this.hour = hour;
        this.minute = minute;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setReminderDays(String reminderDays)
    {
        // A null or empty string leaves the current window unchanged; any other text goes through
        // Integer.parseInt, which throws NumberFormatException if it is not a whole number, and a
        // negative number disables the check.
        if (reminderDays != null && !"".equals(reminderDays))
        {
            this.reminderDays = Integer.parseInt(reminderDays);
        }
    }

}
