/*
 * Static entry points that start each kind of email report on its own named thread. Most of them
 * wait a bounded time for that thread and then return the task's done or finished flag. Each
 * method creates a task, holds the lock for its report kind while the thread runs, and joins with
 * a 2-, 3- or 30-minute timeout. After the timeout the method returns while the thread keeps
 * running, so the flag can read false for a report that later succeeds. Backup and restore job
 * reports that are not done are kept in static lists and revisited on the next equal request.
 */
package com.ixdaria.obs.core.emailreport;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerXmlParser2;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.connector.element.Connector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Random;

public class ReportLauncher
{
    /**
     * Unsent backup and restore job reports are kept here for the next attempt. Each list is also
     * the lock for its own launcher, so lookup, removal and addition all happen under that lock.
     */
    private final static ArrayList backupReports = new ArrayList(128);
    private final static ArrayList restoreReports = new ArrayList(128);

    /**
     * One lock per report kind serializes launches of that kind. A few are shared: userLock by the
     * new user and LDAP reports, reminderLock by the inactive backup set and trial reminders, and
     * lowSpaceLock by both low-space reports.
     */
    private final static Object userLock = new Object();
    private final static Object settingLock = new Object();

    private final static Object forgotPwdLock = new Object();

    private final static Object reminderLock = new Object();

    private final static Object errorReportLock = new Object();
    // reserved locks, not used by any launcher below
    private final static Object reservedLock = new Object();
    private final static Object usageReportLock = new Object();

    private final static Object backupJobLock = new Object();
    private final static Object reservedJobLock = new Object();
    private final static Object backupQuotaLock = new Object();
    private final static Object lowSpaceLock = new Object();
    private final static Object reservedSpaceLock = new Object();
    private final static Object reservedTaskLock = new Object();
    private final static Object reservedAlertLock = new Object();
    private final static Object reservedMailLock = new Object();
    private final static Object consolidatedLock = new Object();
    private final static Object webServerLock = new Object();

    private static Random random = new Random();
    /**
     * Drawn once when the class loads and not reassigned in this class, so every caller of
     * getRandomSeed() gets the same number for the life of the process.
     */
    private static int randomSeed = random.nextInt();

    private final static ServerXmlParser2 listCache = new ServerXmlParser2();

    public static ArrayList getList()
    {
        return listCache.getConnectors();
    }

    /**
     * Read by ErrorReportTask for its RANDOM report parameter.
     */
    public static int getRandomSeed()
    {
        return randomSeed;
    }

    // Generates Usage Report for given time interval specified
    public static void startUsageReport(Date startDate, Date endDate)
    {
        String str = "[Thread][ERS][UsageReport]";
        // 1800000 ms is 30 minutes. The lock is held through the whole wait, so a second usage
        // report request blocks until the first finishes or times out.
        long waitTime = 1800000L;

        synchronized (usageReportLock)
        {
            try
            {
                Thread thread = new Thread(new UsageReportSender(startDate, endDate), str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError(str, ex, "", "", SystemLog.Type.EmailReportError);
            }
        }
    }

    // Generates Error Report for given time interval specified
    public static void startErrorReport(Date startDate, Date endDate)
    {
        String str = "[Thread][ERS][ErrorReport]";
        long waitTime = 1800000L; // wait thread for 30 mins max

        synchronized (errorReportLock)
        {
            try
            {
                // ErrorReportTask mails the administrator copy and then every user, all within
                // this 30-minute join. After the join returns the lock is released even if the
                // thread is still sending.
                Thread thread = new Thread(new ErrorReportTask(startDate, endDate), str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError(str, ex, "", "", SystemLog.Type.EmailReportError);
            }
        }
    }

    /**
     *  New User Report Start Point
     */
    public static void startNewUserReport(String userName)
    {
        String str = "[Thread][ERS][NewUserReport]";
        long waitTime = 120000L;

        // No join here: the lock is held only while the thread is created and started, and the
        // method returns at once without knowing the outcome.
        synchronized (userLock)
        {
            BackupJobReminderReport2 nurt = new BackupJobReminderReport2(userName);
            new Thread(nurt, str).start();
        }
    }

    public static boolean startForgotPwdReport(String userName)
    {
        String str = "[Thread][ERS][ForgotPwdReport]";
        long waitTime = 120000L; //wait 2 min only

        // There is no catch. The return in finally ends the method with the done flag even if join
        // is interrupted, so the caller never sees an InterruptedException.
        synchronized (forgotPwdLock)
        {
            ForgotPasswordReportTask nrt = new ForgotPasswordReportTask(userName);
            try
            {
                Thread thread = new Thread(nrt, str);
                thread.start();
                thread.join(waitTime);
            }
            finally
            {
                return nrt.getDone();
            }
        }
    }

    /**
     *  Setting Change Report Start Point
     */
    public static boolean startSettingChangeReport(String userName , String settingsName)
    {
        String str = "[Thread][ERS][SettingChangeReport]";
        long waitTime = 120000L; // wait thread for max 2 min

        synchronized (settingLock)
        {
            SettingChangeAlertSender nrt = new SettingChangeAlertSender(ServerContext.getUserManager().getUser(userName), System.currentTimeMillis(), false); // (name, dump) -> the 007 sender's form: the user looked up by name in the built UserStore, the changes up to now (the 009 builder reads the change records itself; the dump is not passed), no user action asked (plainest)
            try
            {
                Thread thread = new Thread(nrt, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( str, ex, userName, "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                // isFinished() is read right after the join, so a sender still running after 2
                // minutes is reported as not finished.
                return nrt.isFinished();
            }
        }
    }

    public static boolean startInactiveBackupSetReminder(String userName, String reportKey, int daysOfInactiveness)
    {
        String str = "[Thread][ERS][InactiveBackupSetReminder]";
        long waitTime = 120000L; // total 2 mins

        // Shares reminderLock with startTrialUserRemind(), so an inactive backup set reminder and
        // a trial reminder never wait at the same time.
        synchronized (reminderLock)
        {
            InactiveBackupSetReminderTask reminderTask = new InactiveBackupSetReminderTask(userName, reportKey, daysOfInactiveness);
            try
            {
                Thread thread = new Thread(reminderTask, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( str, ex, userName, "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                // False when the task hit an unexpected exception or was still running at the
                // timeout. Sends that were skipped on purpose count as done.
                return reminderTask.getDone();
            }
        }
    }

    public static boolean startTrialUserRemind(String userName, boolean isTrail)
    {
        String str = "[Thread][ERS][TrialUserRemind]";
        long waitTime = 120000L; // wait thread for max 2 min

        synchronized (reminderLock)
        {
            TrialUserReportSender nrt = new TrialUserReportSender(userName, isTrail);
            try
            {
                Thread thread = new Thread(nrt, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( str, ex, userName, "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                return nrt.getDone();
            }
        }
    }

    public static boolean startBackupJobReminder(User user, BackupSet backupSet, long seconds, boolean useEndTime, String backupRule, String specialDates)
    {
        // Delegates with null recipients, which reach the report task as null rather than as an
        // empty list.
        return startBackupJobReminderWithRecipients(user, backupSet, seconds, null, useEndTime, backupRule, specialDates);
    }

    public static boolean startBackupJobReminderWithRecipients(User user, BackupSet backupSet, long seconds, Collection recipients, boolean useEndTime, String backupRule, String specialDates)
    {
        String str = "[Thread][ERS][BackupJobReminderReport]";
        long waitTime = 120000L; // wait thread for max 2 min

        synchronized (backupJobLock)
        {
            // Recipients are copied into a new list, so later changes to the caller's collection
            // do not reach the task; null stays null.
            BackupJobReminderReport crhender = new BackupJobReminderReport(user, backupSet, recipients == null ? null : new ArrayList<String>(recipients), useEndTime, specialDates); // picked 007 form: the missed jobs, send flag and job name (the 006 form's grace time and label went unused)
            try
            {
                Thread thread = new Thread(crhender, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( str, ex, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                return crhender.isFinished();
            }
        }
    }

    public static boolean startBackupQuotaReminder(User user, int warningPct, String backupRule, String specialDates)
    {
        String str = "[Thread][ERS][BackupQuotaReminderReport]";
        long waitTime = 120000L; // wait thread for max 2 min

        // Held for the whole 2-minute join, so a second quota reminder, even for another user,
        // waits until the first finishes or times out.
        synchronized (backupQuotaLock)
        {
            BackupQuotaReport crhender = new BackupQuotaReport(user, warningPct, backupRule, specialDates);
            try
            {
                Thread thread = new Thread(crhender, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( str, ex, user.getLongLoginName(), "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                return crhender.getDone();
            }
        }
    }

    public static boolean startLowDiskSpaceReport(String ownerID, int usedPct)
    {
        String str = "[Thread][ERS][LowDiskSpaceReport]";
        long waitTime = 120000L; // wait thread for max 2 min

        // Owner disk space uses LowDiskSpaceReportAlt here, while destination space below uses
        // LowDiskSpaceReport.
        synchronized (lowSpaceLock)
        {
            LowDiskSpaceReportAlt nrt = new LowDiskSpaceReportAlt(ownerID, usedPct);
            try
            {
                Thread thread = new Thread(nrt, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( str, ex, "", "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                return nrt.getDone();
            }
        }
    }

    public static boolean startLowDestinationSpaceReminder(String destID, int usedPct)
    {
        String str = "[Thread][ERS][LowDestinationSpaceReminder]";
        long waitTime = 120000L; // wait thread for max 2 min

        // Same lock as the owner disk space report, so only one low-space report of either kind
        // waits at a time.
        synchronized (lowSpaceLock)
        {
            LowDiskSpaceReport nrt = new LowDiskSpaceReport(destID, usedPct);
            try
            {
                Thread thread = new Thread(nrt, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( str, ex, "", "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                return nrt.getDone();
            }
        }
    }

    // Reloads the connectors on a background thread without waiting for it
    public static boolean startWebServerManager(ArrayList<Connector> oldList, ArrayList<Connector> newList)
    {
        // 007 WebServerManager holds the v7 ConnectorReloader's role: old list = the connectors
        // configured now (unmatched ones removed), new list = the ones to run (left ones added).
        return EmailReportScheduler.runWebServerManager(oldList, newList);
    }

    /**
     * Sends a backup report on a worker thread.
     * A report that was not sent is kept in the pending list;
     * an equal pending report is checked and removed before a new attempt.
     * Overwrite for CDP backup
     */
    public static boolean startBackupReport(String loginName, String destID, String mediaName, boolean isCdp)
    {
        // The CDP flag changes the thread name here and is also passed into BackupJobReport.
        String str = "[Thread][ERS][BackupReport]";
        if (isCdp) str = "[Thread][ERS][CdpBackupReport]";

        long waitTime = 180000L; // wait thread for max 3 min

        // Held across the lookup, the wait and the store, so two requests cannot act on the same
        // pending entry at once.
        synchronized (backupReports)
        {
            BackupJobReport brt = new BackupJobReport(loginName, destID, mediaName, isCdp);
            // indexOf() relies on BackupJobReport's equals(), so an entry is found only when a
            // matching report was left over from an earlier attempt.
            int index = backupReports.indexOf(brt);

            if (index != -1)
            {
                // check the pending report of an earlier attempt
                BackupJobReport pending = (BackupJobReport)backupReports.get(index);
                // If the pending report's getLocalAddresses() returns false, the method returns
                // false at once. The pending entry stays in the list and no new attempt starts.
                if (!pending.getLocalAddresses())
                    return false;

                // already sent
                backupReports.remove(index);
                // Once removed, a pending report already marked done ends the request with true;
                // otherwise a fresh attempt follows.
                if (pending.getDone())
                    return true;
            }

            try
            {
                Thread thread = new Thread(brt, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                // An interrupted join is logged under the login name and then falls into finally,
                // which stores the report for a retry.
                ServerContext.getSystemLog().logError( str, ex, loginName, "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                // A report not done after 3 minutes, whether it failed or is still running, is
                // stored. For example, a first call that times out adds its report and returns
                // false; the next equal request finds that entry, removes it, and either returns
                // true if it finished meanwhile or starts a new attempt. A matching entry is
                // always removed before a new one is added.
                if (!brt.getDone())
                {
                    backupReports.add(brt);
                    return false;
                }
                return true;
            }
        }
    }


    /**
     * Sends a restore job report the same way as startBackupReport(...)
     */
    public static boolean startRestoreJobReport(String loginName, String sessionId)
    {
        String str = "[Thread][ERS][RestoreJobReport]";
        long maxWaitTime = 180000L; // wait thread for max 3 min

        synchronized (restoreReports)
        {
            RestoreJobReportSender rrt = new RestoreJobReportSender(ServerContext.getUserManager().getUser(loginName), sessionId, sessionId); // (name, session) -> the 007 sender's form: the user looked up by name as above, the session id naming the restore job and its start (plainest)
            int index = restoreReports.indexOf(rrt);
            if (index != -1)
            {
                RestoreJobReportSender pending = (RestoreJobReportSender)restoreReports.get(index);
                // Same pending-check flow as backup reports, with getLocalIpAddresses() as the
                // gate and isFinished() as the completion test.
                if (!pending.getLocalIpAddresses())
                    return false;

                // already sent
                restoreReports.remove(index);
                if (pending.isFinished())
                    return true;
            }

            try
            {
                Thread thread = new Thread(rrt, "[Thread][ERS][RestoreJobReport]");
                thread.start();
                thread.join( maxWaitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( "[Thread][ERS][RestoreJobReport]", ex, loginName, "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                if (!rrt.isFinished())
                {
                    restoreReports.add(rrt);
                    return false;
                }
                return true;
            }
        }
    }

    /***
     * LDAP server password wrong
     */


    public static void startLdapIncorrectPwdReport(String domainName)
    {

        String str = "[Thread][ERS][LdapIncorrectPwdReport]";
        long waitTime = 120000L;

        // As with new user reports, the thread is started without a join, and nothing about its
        // outcome is returned.
        synchronized (userLock)
        {
            AdAuthFailureAlert missed2 = new AdAuthFailureAlert(domainName);
            Thread thread2 = new Thread(missed2, str);
            thread2.start();

        }

    }

    public static boolean startConsolidatedReport(EmailReportSettings emailReportSettings, UserGroup aUserGroup, boolean toAdmin)
    {
        String str = "[Thread][ERS][ConsolidatedReport]";
        long waitTime = 180000L; // wait thread for max 3 min

        synchronized (consolidatedLock)
        {
            // 3-minute join. Returns the report's done flag, which is false if the report was
            // still running at the timeout.
            ConsolidatedReport reminder = new ConsolidatedReport(emailReportSettings, aUserGroup, toAdmin);
            try
            {
                Thread thread = new Thread(reminder, str);
                thread.start();
                thread.join(waitTime);
            }
            catch (InterruptedException ex)
            {
                ServerContext.getSystemLog().logError( str, ex, "", "", SystemLog.Type.EmailReportError);
            }
            finally
            {
                return reminder.getDone();
            }
        }
    }
}
