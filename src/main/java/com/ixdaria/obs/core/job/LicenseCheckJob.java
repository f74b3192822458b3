/*
 * Runs the hourly licence check: execute reads the current licence and rejects a revoked one, then
 * hands it to enforceLicense, refreshLicense and startServerStopCounter in that order. Failures
 * are logged, raised as licence alerts or SNMP traps, and emailed to admin contacts through
 * sendLicenseAlertEmail. Each kind of email has a static flag and timestamp pair, so after the
 * first email of a kind, repeats wait six hours. The licence state snapshot taken at the start is
 * restored when a licence error or an unexpected error ends the pass. enforceLicense and
 * refreshLicense are public static and can be called without a job instance.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.job.ServerStopCounter;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obs.core.lic.CloudLicense;
import com.ixdaria.obs.core.lic.ExpiredLicense;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.core.lic.LicenseStateException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Inet4Address;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class LicenseCheckJob extends ObsJob
{
    /**
     * Tag passed to the system logger for licence exceptions in enforceLicense and refreshLicense.
     */
    private static String logTag = LicenseConstants.LOG_TAG;
    private boolean enabled = true;
    /**
     * isScheduledTime matches this minute of every hour, so the job is due from hh:31:00 to
     * hh:31:59.
     */
    private int scheduledMinute = 31;
    
    /**
     * One flag per alert kind, shared by all instances in the JVM. While a flag is false, the
     * first email of that kind goes out at once and sets it; after that the matching time field
     * gates repeats.
     */
    private static boolean expiryAlertSent = false;
    private static boolean licenseAlertSent = false;
    private static boolean hostAlertSent = false;
    private static boolean dataAlertSent = false;
    private static boolean recentAlertSent = false;
    private static boolean tokenAlertSent = false;
    
    /**
     * Time of the last email sent for each alert kind. A repeat goes out only when now is at least
     * 21600000 ms (6 h) later. For example, with the last email at 10:00, a failure at 13:00 sends
     * nothing, and one at 16:05 sends and moves the mark to 16:05.
     */
    private static long expiryAlertTime = 0;
    private static long licenseAlertTime = 0;
    private static long dataAlertTime = 0;
    private static long hostAlertTime = 0;
    private static long recentAlertTime = 0;
    private static long tokenAlertTime = 0;

    public LicenseCheckJob()
    {
        super();
        try
        {
            init();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isScheduledTime()
    {
        Calendar now = Calendar.getInstance();
        int currentMin = now.get(Calendar.MINUTE);
        return currentMin == scheduledMinute;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * DailyLicenseCheckJob asks for the job to be switched off after each daily request. The
     * hourly licence enforcement stays in force (fails closed): only switching it on is taken.
     */
    public void setEnabled(boolean enabled)
    {
        // Because the field starts true, this OR keeps it true whatever value is passed.
        this.enabled = this.enabled || enabled;
    }

    @Override
    public void execute()
    {
        // The thread name prefixes every log line and alert text of this run.
        String objectName = Thread.currentThread().getName();
        ServerConfig.getSystemLogger()
                    .logEvent(objectName + "Starting license check", "", "", Type.RoutineJobInfo);
        // The pass runs under retentionLock, so it can't overlap other code synchronized on the
        // same object.
        synchronized (retentionLock)
        {
            try
            {
                ServerConfig.getSystemLogger()
                            .logEvent(objectName + "Start: License check", "", "", Type.RoutineJobInfo);
                License2 license = null;
                // Snapshot of the licence state taken before any check changes it. The
                // LicenseException catch and the generic catch restore it; the
                // LicenseStateException path does not.
                String prevVal = ServerConfig.getLicenseState()
                                             .getSnapshot();
                try
                {

                    // With an empty admin key code, the licence comes from the licence settings.
                    // Otherwise, or when that read yields null, the admin config's readLicense is
                    // used below.
                    if ("".equals(InitFile2.getAdminConfig()
                                           .getKeyCode()))
                    {
                        license = InitFile2.getLicSettings()
                                           .readLicense();
                    }

                    // This key code decides in enforceLicense whether the host, activation and
                    // user-limit checks run.
                    String keyCode = ServerConfig.getLicenseState()
                                                 .getKeyCode();

                    if (license == null)
                    {
                        // The admin config is read whenever the settings read was skipped or
                        // returned null.
                        license = InitFile2.getAdminConfig()
                                           .readLicense();
                    }

                    // Fail the license check if the license has been revoked
                    checkLicenseState(license);

                    // Passing writeLog as true lets enforceLicense and refreshLicense send
                    // throttled alert emails.
                    enforceLicense(license, keyCode, true);

                    refreshLicense(license, true, false);

                    // Start the server stop counter when the stop time is near
                    startServerStopCounter(license);
                }
                catch (LicenseStateException e)
                {
                    // A revoked licence is logged, trapped and emailed, and then the timestamp
                    // file is checked or created. The licence state snapshot is kept as it is.
                    String responseMsg = objectName + LicenseConstants.LICENSE_ERROR_TITLE;
                    ServerConfig.getSystemLogger()
                                .logException(responseMsg, e, "", "", Type.LicenseError);
                    SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", responseMsg);
                    
                    if (!licenseAlertSent)
                    {
                        licenseAlertTime = System.currentTimeMillis();
                        sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, LicenseConstants.LICENSE_ERROR_TITLE);
                        licenseAlertSent = true;
                    }
                    else if (System.currentTimeMillis() >= licenseAlertTime + 21600000L)
                    {
                        licenseAlertTime = System.currentTimeMillis();
                        sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, LicenseConstants.LICENSE_ERROR_TITLE);
                    }
                    
                    try
                    {
                        // The first revoked run creates the file holding now. Later revoked runs
                        // read it back and raise an alert if its time is more than 7 days from
                        // now.
                        checkTimestampFile(ServerConfig.timestampFile);
                    }
                    catch (LicenseException ex)
                    {
                        // An I/O failure on the timestamp file is logged and trapped but not
                        // emailed.
                        ServerConfig.getSystemLogger()
                                    .logException(LicenseConstants.ALERT_ERROR_TITLE, ex, "", "", Type.LicenseError);
                        SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", LicenseConstants.ALERT_ERROR_TITLE);
                    }
                }
                catch (LicenseException e)
                {
                    // rollback previous license state
                    ServerConfig.getLicenseState()
                                .restoreSnapshot(prevVal);

                    // A licence failure not handled inside the checks is emailed every time,
                    // without the 6-hour throttle, and is also raised as a licence alert.
                    String responseMsg = objectName + LicenseConstants.LICENSE_ERROR_MESSAGE;
                    ServerConfig.getSystemLogger()
                                .logException(responseMsg, e, "", "", Type.LicenseError);
                    sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, responseMsg);
                    
                    LicenseNode.raiseAlert(responseMsg);
                }
                catch (Exception e)
                {
                    // rollback previous license state
                    ServerConfig.getLicenseState()
                                .restoreSnapshot(prevVal);
                    // Any other failure, including runtime errors from the licence calls, is
                    // logged and trapped but neither emailed nor raised as an alert.
                    String responseMsg = objectName + " Unknown Exception";
                    ServerConfig.getSystemLogger()
                                .logException(responseMsg, e, "", "", Type.LicenseError);
                    SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", objectName + " "
                                                                     + e.getMessage());
                }
            }
            finally
            {
                // This end event is logged even when a catch block itself throws.
                ServerConfig.getSystemLogger()
                            .logEvent(objectName + "End: License check", "", "", Type.RoutineJobInfo);
            }
        }
    }
    
    /**
     * If the file exists, its first line is validated as a timestamp. Otherwise the file is
     * created holding the current time in milliseconds, which starts the clock on the first
     * revoked run. Any IOException from reading, writing or closing becomes a LicenseException
     * with the same message.
     */
    private void checkTimestampFile(File f) throws LicenseException
    {
        try
        {
            if (f.exists())
            {
                String timestamp = "";
                BufferedReader fin = null;
                try
                {
                    fin = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
                    timestamp = fin.readLine();
                    validateTimestamp(timestamp);
                }
                finally
                {
                    if (fin != null)
                    {
                        fin.close();
                    }
                }
            }
            else
            {
                // The value is written with no line terminator, and a later readLine returns it
                // whole.
                String timestamp = Long.toString(System.currentTimeMillis());
                BufferedWriter fout = null;
                try
                {
                    fout = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f)));
                    fout.write(timestamp);
                }
                finally
                {
                    if (fout != null)
                    {
                        fout.close();
                    }
                }
            }
        }
        catch (IOException e)
        {
            throw new LicenseException(e.getMessage());
        }
    }

    /**
     * The body is the message followed by the local IP and host name, and the subject has the
     * current date appended. The email goes to admin contacts through the configured SMTP servers.
     * With no SMTP servers or no contacts, the method logs an event and returns. Any exception is
     * logged and trapped rather than thrown, so a mail failure never fails the caller.
     */
    public static void sendLicenseAlertEmail(String subject, String responseMsg)
    {
        try
        {
            String ipInfo = "IP: " + getLocalIp() + "\n";
            String hostInfo = "Host: " + getLocalHostName() + "\n\n";
            String errorMsg = responseMsg + "\n";
            String body = errorMsg + ipInfo + hostInfo;
            String subj = subject + new Date().toString();

            List smtpList = ReportUtil.getSmtpServerList();
            if (smtpList.isEmpty())
            {
                ServerConfig.getSystemLogger()
                            .logEvent("[LicEmailAlert] No SMTP servers configured", "", "",
                                      Type.EmailReportInfo);
                return;
            }
            Vector recipients = ReportEmailSender.getAdminContacts2(true, "");
            if (recipients.size() == 0)
            {
                ServerConfig.getSystemLogger()
                            .logEvent("[LicEmailAlert] No admin contact configured", "", "",
                                      Type.EmailReportInfo);
                return;
            }
            // The send result from SMTPMailer is recorded in the email report log. The success
            // event below is logged whatever that result was.
            CbsWebUtil.logEmailReport("[LicEmailAlert.send]", "License alert email", recipients, null, null, subj,
                                      SMTPMailer.sendEmail(smtpList, recipients, subj, body));

            String msgInfo = subj + " E-mail sent. ";
            ServerConfig.getSystemLogger()
                        .logEvent(msgInfo, "", "", Type.RoutineJobInfo);
        }
        catch (Exception e)
        {
            ServerConfig.getSystemLogger()
                        .logError("Error sending alert email !! ", e, "", "", Type.LicenseError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.8", "Error sending alert email !! ");
        }
    }
    
    /**
     * The result of delete is not checked, so a file that can't be removed stays in place without
     * any error.
     */
    public static void deleteFile(File file)
    {
        if (file.exists())
        {
            file.delete();
        }
    }

    // Validate timestamp
    private void validateTimestamp(String timestamp)
    {
        // A time within 7 days (604800000 ms) either side of now is accepted. A file written 8
        // days ago, or dated 8 days ahead, is logged and raised as a timestamp alert, and so is an
        // empty first line. The outcome is reported only through the log and the alert.
        if (!"".equals(timestamp))
        {
            long ts = Long.parseLong(timestamp);
            long upperLimit = System.currentTimeMillis()
                              + 604800000L;
            if ((ts < System.currentTimeMillis() - 604800000L) || (ts > upperLimit))
            {
                ServerConfig.getSystemLogger()
                            .logException(LicenseConstants.TIMESTAMP_ERROR_TITLE,
                                          new Exception(LicenseConstants.TIMESTAMP_ERROR_MESSAGE),
                                          "", "", Type.LicenseError);
                LicenseNode.raiseAlert(LicenseConstants.TIMESTAMP_ERROR_TITLE + ", "
                                       + LicenseConstants.TIMESTAMP_ERROR_MESSAGE);
                return;
            }
        }
        else
        {
            ServerConfig.getSystemLogger()
                        .logException(LicenseConstants.TIMESTAMP_ERROR_TITLE,
                                      new Exception(LicenseConstants.TIMESTAMP_ERROR_MESSAGE), "",
                                      "", Type.LicenseError);
            LicenseNode.raiseAlert(LicenseConstants.TIMESTAMP_ERROR_TITLE + ", "
                                   + LicenseConstants.TIMESTAMP_ERROR_MESSAGE);
        }
    }

    // Extract IP Address

    private static String getLocalIp()
    {
        // The fallback text stays when the local host lookup fails. Any Throwable is swallowed, so
        // the alert email can still be built.
        String rtn = "No IP Found.";
        try
        {
            rtn = Inet4Address.getLocalHost()
                              .getHostAddress();
        }
        catch (Throwable thr)
        {}
        return rtn;
    }

    // Extract Host Name

    private static String getLocalHostName()
    {
        // Same fallback pattern as getLocalIp, returning the host name instead.
        String rtn = "No Host Found.";
        try
        {
            rtn = Inet4Address.getLocalHost()
                              .getHostName();
        }
        catch (Throwable thr)
        {}
        return rtn;
    }

    // Throws if the license is revoked, otherwise removes the timestamp file
    private static void checkLicenseState(License2 license) throws LicenseStateException
    {
        // A revoked licence aborts the pass before enforcement. A licence that isn't revoked
        // removes the timestamp file, so the 7-day clock restarts at the next revocation.
        if (license.isRevoked())
        {
            throw new LicenseStateException(LicenseConstants.INVALID_LICENSE_MESSAGE);
        }
        deleteFile(ServerConfig.timestampFile);
    }

    /**
     * Verifies the licence signature against the licence state's key data and settings, then
     * checks validity. It returns the same licence object it was given, possibly marked invalid. A
     * Throwable from verification is logged and trapped and leaves isUnverified false, so in that
     * case the last-check time is not written.
     */
    public static License2 refreshLicense(License2 license, boolean writeLog, boolean adjustNum)
    {

        boolean isUnverified = false;

        JSONObject licenseSettings = ServerConfig.getLicenseState().getSettingsJson();

        try
        {
            if (!license.verifySignature(ServerConfig.getLicenseState()
                                                     .getKeyData(),
                                         licenseSettings))
            {
                isUnverified = true;
            }
            else
            {
                isUnverified = false;
            }
        }
        catch (Throwable e)
        {
            ServerConfig.getSystemLogger()
                        .logException("LicenseCheck", e, "", "", Type.LicenseError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", "[LicenseCheck] "
                                                             + e.getMessage());
        }

        // When the signature doesn't verify on a licence that isn't a trial, the licence state
        // gets the current time as its last check time and is saved. The error path for the save
        // logs only when a system logger exists.
        if (isUnverified && !license.isTrial())
        {
            try
            {
                long lastCheckTime = System.currentTimeMillis();
                ServerConfig.getLicenseState().setLastCheckTime(lastCheckTime);
                ServerConfig.saveState();
            }
            catch (Exception ex)
            {
                if (ServerConfig.getSystemLogger() != null)
                {
                    ServerConfig.getSystemLogger()
                                .logException("[LicenseCheck]", ex, "", "", Type.LicenseError);
                    SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", "[LicenseCheck] "
                                                                     + ex.getMessage());
                }
            }
        }

        try
        {
            // If no exception is thrown, assume valid
            license.checkValidity();
        }
        catch (LicenseException licEx)
        {
            // A validity failure marks the licence invalid and raises an alert every time. The
            // email is throttled by the recent-alert pair and is sent only when writeLog is true.
            license.setValid(false);
            String errorMsg = licEx.getMessage();
            LicenseNode.raiseAlert(errorMsg);
            if (writeLog)
            {
                
                if (!recentAlertSent)
                {
                    recentAlertTime = System.currentTimeMillis();
                    sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, errorMsg);
                    recentAlertSent = true;
                }
                else if (System.currentTimeMillis() >= recentAlertTime + 21600000L)
                {
                    recentAlertTime = System.currentTimeMillis();
                    sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, errorMsg);
                }
            }
            ServerConfig.getSystemLogger()
                        .logException(logTag, licEx, "", "", Type.LicenseError);
        }
        // (LicenseWarningException catch dropped: the built checkValidity throws only LicenseException)
        return license;
    }
    
    /**
     * Returns false and marks the licence invalid while License2.getRetryCount() is below 5, and
     * returns true from 5 upward. For example, a count of 3 gives false and a count of 5 gives
     * true.
     */
    public static boolean isWithinUserLimit(License2 license)
    {
        if (License2.getRetryCount() < 5)
        {
            license.setValid(false);
            return false;
        }
        
        return true;
    }

    /**
     * Runs the expiry, credentials, host and activation checks in that order. With writeLog set,
     * each failure logs, alerts and sends its own throttled email. dest starts at 1 when
     * CbsConfig.ensureRestoreDrillPath() returns true, and some failures clear it. It decides
     * whether the custom CBS JSON is reread at the end. The host, activation, user-limit and final
     * revalidation steps run only for a key code other than the empty string.
     */
    public static void enforceLicense(License2 license, String keyCode, boolean writeLog)
    {

        boolean licenseValid = false;

        int dest = 0;

        // licenseValid starts true only for an active licence state, and afterwards only moves to
        // false.
        if (ServerConfig.getLicenseState()
                        .isActive())
        {
            licenseValid = true;
        }

        if (CbsConfig.ensureRestoreDrillPath())
        {
            dest = 1;
        }
        // Check if the expiry date has passed
        try
        {
            // When checkLicense throws, the licence and licenseValid are both cleared, and an
            // alert is raised. The error goes to the system log or, with no logger, to standard
            // output.
            license.checkLicense();
        }
        catch (LicenseException licEx)
        {
            license.setValid(false);
            licenseValid = false;
            String errmsg = licEx.getMessage();

            if (ServerConfig.getSystemLogger() != null)
            {
                ServerConfig.getSystemLogger()
                            .logException(logTag, licEx, "", "", Type.LicenseError);
            }
            else
            {
                System.out.println(errmsg);
            }
            LicenseNode.raiseAlert(errmsg);

            // Licences that aren't subscriptions, that are cloud or expired licences, or that are
            // not allowed also clear dest and write the message to the CBS log. Other subscription
            // licences keep dest.
            if (!license.isSubscription() || (license instanceof CloudLicense)
                || (license instanceof ExpiredLicense) || !license.isAllowed())
            {
                dest = 0;
                CbsConfig.logMessage(errmsg);
            }
            if (writeLog)
            {
                if (!expiryAlertSent)
                {
                    // The email names the expiry date from getExpiryTime, formatted as yyyy-MM-dd.
                    String expDate = DateUtil.formatDate(new Date(license.getExpiryTime()),
                                                         "yyyy-MM-dd");
                    String errorMsg = LicenseConstants.EXPIRY_PREFIX + expDate + ". "
                                      + LicenseConstants.EXPIRY_SUFFIX
                                      + LicenseConstants.RENEWAL_NOTICE;
                    expiryAlertTime = System.currentTimeMillis();
                    sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, errorMsg);
                    expiryAlertSent = true;
                }
                else if (System.currentTimeMillis() >= expiryAlertTime + 21600000L)
                {
                    String expDate = DateUtil.formatDate(new Date(license.getExpiryTime()),
                                                         "yyyy-MM-dd");
                    String errorMsg = LicenseConstants.EXPIRY_PREFIX + expDate + ". "
                                      + LicenseConstants.EXPIRY_SUFFIX
                                      + LicenseConstants.RENEWAL_NOTICE;
                    expiryAlertTime = System.currentTimeMillis();
                    sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, errorMsg);
                }
            }
        }

        try
        {
            // With a current session, empty credentials are applied and the credentials file is
            // removed. A LicenseException here clears licenseValid but leaves the licence's own
            // valid flag untouched.
            if (ServerConfig.getCurrentSession() != null)
            {
                license.applyCredentials("", "", "", "");

                deleteFile(ServerConfig.credentialsFile);
            }
        }
        catch (LicenseException licEx)
        {
            licenseValid = false;
            String errmsg = licEx.getMessage();
            ServerConfig.getSystemLogger()
                        .logException(logTag, licEx, "", "", Type.LicenseError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.3", logTag + " "
                                                             + licEx.getMessage());
            // Emails for this failure share the hostAlertSent and hostAlertTime pair.
            if (writeLog)
            {
                if (!hostAlertSent)
                {
                    hostAlertTime = System.currentTimeMillis();
                    sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, errmsg);
                    hostAlertSent = true;
                }
                else if (System.currentTimeMillis() >= hostAlertTime + 21600000L)
                {
                    hostAlertTime = System.currentTimeMillis();
                    sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, errmsg);
                }
            }
        }
        catch (Exception e)
        {
            // Other exceptions are only printed to standard error and don't affect validity.
            e.printStackTrace();
        }

        // keyCode is compared with the empty string, so a null key code still enters this block.
        if (!"".equals(keyCode))
        {
            try
            {
                license.checkHost();
                deleteFile(ServerConfig.hostFile);
            }
            catch (LicenseException licEx)
            {
                license.setValid(false);
                licenseValid = false;
                String errmsg = licEx.getMessage();
                ServerConfig.getSystemLogger()
                            .logException(logTag, licEx, "", "", Type.LicenseError);
                LicenseNode.raiseAlert(errmsg);
                if (writeLog)
                {
                    // Host-check emails are throttled with the dataAlertSent and dataAlertTime
                    // pair.
                    if (!dataAlertSent)
                    {
                        dataAlertTime = System.currentTimeMillis();
                        sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, errmsg);
                        dataAlertSent = true;
                    }
                    else if (System.currentTimeMillis() >= dataAlertTime + 21600000L)
                    {
                        dataAlertTime = System.currentTimeMillis();
                        sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, errmsg);
                    }
                }
            }
            String message = "";

            // An unactivated licence is marked invalid and clears dest. The maintenance message is
            // sent to the alert, the CBS log, a throttled email and the system log.
            if (!license.isActivated())
            {

                message = LicenseConstants.MAINTENANCE_PREFIX + " "
                          + LicenseConstants.LICENSE_ERROR_MESSAGE;
                license.setValid(false);
                licenseValid = false;
                LicenseNode.raiseAlert(message);

                dest = 0;
                CbsConfig.logMessage(message);
                if (writeLog)
                {
                    if (!tokenAlertSent)
                    {
                        tokenAlertTime = System.currentTimeMillis();
                        sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, message);
                        tokenAlertSent = true;
                    }
                    else if (System.currentTimeMillis() >= tokenAlertTime + 21600000L)
                    {
                        tokenAlertTime = System.currentTimeMillis();
                        sendLicenseAlertEmail(LicenseConstants.ALERT_SUBJECT, message);
                    }
                }
                Exception e = new Exception(message);
                ServerConfig.getSystemLogger()
                            .logException(logTag, e, "", "", Type.LicenseError);
            }

            // The &= keeps licenseValid false once any earlier step cleared it. The user-limit
            // check still runs and may mark the licence invalid itself.
            licenseValid &= isWithinUserLimit(license);

            if (ServerConfig.getLicenseState()
                            .isActive())
            {
                // With an active licence state, needsRefresh() returning true or a still-valid
                // result resets the alert and sets the licence valid again. This overrides any
                // setValid(false) made earlier in this method.
                if (license.needsRefresh() || licenseValid)
                {
                    LicenseNode.resetAlert();
                    license.setValid(true);
                }
            }

            // The custom CBS JSON is reread only when no failure cleared dest and
            // ensureRestoreDrillPath() returns true again at this point.
            if (CbsConfig.ensureRestoreDrillPath() && (dest == 1))
            {
                CbsConfig.readCbsCustomJson();
            }
        }
    }

    /**
     * Returns at once for a stop time of -1. Otherwise a ServerStopCounter thread starts when the
     * time left plus License2.GRACE_MILLIS is at most one hour. For example, with 20 minutes left,
     * GRACE_MILLIS must be 40 minutes or less; a stop time already past makes the time left
     * negative. Each call that meets the condition starts a new thread.
     */
    private void startServerStopCounter(License2 license)
    {
        // Not going to stop server in these situations
        if (license.getStopTime() == -1)
        {
            return;
        }

        if (((license.getStopTime() - System.currentTimeMillis()) + License2.GRACE_MILLIS) <= 3600000L)
        {
            // 1 hr
            new Thread(new ServerStopCounter(license),
                       "ServerStopCounter").start();
        }
    }

    private void init()
    {
    }
}
