/*
 * Lists each kind of report or notification email, pairing its HTML template file name, a name
 * prefix returned by getTempDir, and the message keys of its possible email subjects.
 * getTemplateDir resolves the template against ReportManager's report directory. The constants
 * hold fixed data only; nothing here chooses between subject keys or renders a template.
 */
package com.ixdaria.cbs.core.rpt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public enum ReportManager$Report
{
    BACKUP_REPORT("backup_report.html", "BckJob-Rpt-", new ArrayList<String>(
        Arrays.asList("jsp.cbs.obs.report.backupJob.EmailSubject"))),
    /**
     * Restore reports carry two subject keys, the EmailSubject one and the V6EmailSubject one.
     */
    RESTORE_REPORT("restore_report.html", "RestoreJob-Rpt-", new ArrayList<String>(
        Arrays.asList("jsp.cbs.obs.report.restoreJob.EmailSubject",
                      "jsp.cbs.obs.report.restoreJob.V6EmailSubject"))),
    MISSED_SCHEDULE_REPORT("missed_schedule_backup_reminder.html", "MissedSch-Rpt-", new ArrayList<String>(
        Arrays.asList("jsp.cbs.obs.report.missedSchedule.EmailSubject"))),
    /**
     * Two subject keys: the EmailSubject one and the EmailSubjectNeverBackup one.
     */
    INACTIVE_BACKUP_SET_REMINDER("inactive_backup_set_reminder.html", "InactiveBSet-Rpt-", new ArrayList<String>(
        Arrays.asList("jsp.cbs.obs.report.inactiveBackupSet.EmailSubject",
                      "jsp.cbs.obs.report.inactiveBackupSet.EmailSubjectNeverBackup"))),
    TRIAL_USER_REMINDER_REPORT("trial_user_reminder.html", "TrialUserReminder-Rpt-", new ArrayList<String>(
        Arrays.asList("jsp.cbs.obs.report.trialUserReminder.EmailSubject"))),
    TRIAL_USER_ALERT("trial_user_alert.html", "TrialUserAlert-Rpt-", new ArrayList<String>(
        Arrays.asList("jsp.cbs.obs.report.trialUserAlert.EmailSubject"))),
    AD_AUTH_FAILURE_REPORT("ad_authentication_failure.html", "AdAuthFail-Rpt-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.adAuthenticationFailure.EmailSubject"))),
    USER_SETTINGS_CHANGED_ALERT("user_settings_changed_alert.html", "UserSettingsChange-Rpt-",
        new ArrayList<String>(Arrays.asList("jsp.cbs.obs.report.userSettingsChanged.EmailSubject"))),
    BACKUP_QUOTA_ALERT("backup_quota_alert.html", "BckQuotaAlert-Rpt-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.backupQuotaAlert.EmailSubject"))),
    BACKUP_QUOTA_REMINDER("backup_quota_reminder.html", "BckQuotaReminder-Rpt-",
        new ArrayList<String>(Arrays.asList("jsp.cbs.obs.report.backupQuotaReminder.EmailSubject"))),
    FORGOT_PASSWORD_EMAIL("forgot_password_email.html", "ForgotPassword-Email-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.forgotPasswordEmail.EmailSubject"))),
    MFA_RECOVERY_EMAIL("mfa_recovery_email.html", "MfaRecovery-Email-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.mfaRecoveryEmail.EmailSubject"))),
    PHONE_RECOVERY_EMAIL("phone_recovery_email.html", "PhoneRecovery-Email-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.phoneRecoveryEmail.EmailSubject"))),
    /**
     * Reuses the forgot-password template under its own prefix and subject key, so an edit to that
     * template changes both emails.
     */
    SEND_PASSCODE_EMAIL("forgot_password_email.html", "SendPasscode-Email-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.sendPasscodeEmail.EmailSubject"))),
    /**
     * Like the destination space reminder below, it has two keys: EmailSubject and
     * EmailSubjectCritical.
     */
    LOW_DISK_SPACE_ALERT("low_disk_space_alert.html", "LowDiskSpace-Rpt-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.lowDiskSpace.EmailSubject",
                "jsp.cbs.obs.report.lowDiskSpace.EmailSubjectCritical"))),
    LOW_DESTINATION_SPACE_REMINDER("low_destination_space_reminder.html", "LowDestinationSpace-Rpt-",
        new ArrayList<String>(Arrays.asList("jsp.cbs.obs.report.lowDestinationSpace.EmailSubject",
            "jsp.cbs.obs.report.lowDestinationSpace.EmailSubjectCritical"))),
    WELCOME_EMAIL("welcome.html", "Welcome-Rpt", new ArrayList<String>(
        Arrays.asList("jsp.cbs.obs.report.welcomeEmail.EmailSubject"))),
    /**
     * Has no subject keys, so its list is empty rather than null; the same holds for both
     * consolidated report entries below.
     */
    WELCOME_SUBADMIN_EMAIL("welcome_onahsay.html", "Welcome-SubAdmin", new ArrayList<String>()),
    /**
     * Its only key is a report title key rather than an EmailSubject key.
     */
    CONSOLIDATED_EMAIL_CONTENT("consolidated_email_content.html", "Consolidated-Rpt-", new ArrayList<String>(
        Arrays.asList("jsp.cbs.obs.report.consolidatedReport.ReportTitle"))),
    /**
     * Shares the "ConsolidatedReport" prefix with CONSOLIDATED_REPORT_USER but uses a different
     * template.
     */
    CONSOLIDATED_REPORT("consolidated_report.html", "ConsolidatedReport", new ArrayList<String>()),
    CONSOLIDATED_REPORT_USER("user_report.html", "ConsolidatedReport", new ArrayList<String>()),
    AUTOSAVE_FAILURE_EMAIL("autosave_failure_email.html", "AutoSaveFailure-Email-",
        new ArrayList<String>(Arrays.asList("jsp.cbs.obs.report.autoSaveFailure.EmailSubject"))), 
    RESTORE_DRILL_SPACE_NOT_ENOUGH_EMAIL("restore_drill_space_alert.html", "RestoreDrillSpaceNotEnough-Email-",
        new ArrayList<String>(Arrays.asList("jsp.cbs.obs.report.restoreDrillSizeNotEnough.EmailSubject"))),
    RESTORE_DRILL_REPORT("restore_drill_report.html", "RestoreDrillJob-Rpt-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.restoreDrillJob.EmailSubject"))),
    /** The server job runner's failed container deployment (ContainerFailureEmailSender, to the admin contacts). */
    CONTAINER_DEPLOYMENT_FAILURE_EMAIL("container_deployment_failure.html", "ContainerDeploymentFailure-Email-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.containerDeploymentFailure.EmailSubject"))),
    /** The subscription expiry notice (SubscriptionExpiryReminderSender): the reminder subject, then the expired one. */
    SUBSCRIPTION_EXPIRY_REMINDER("subscription_expiry_reminder.html", "SubscriptionExpiry-Rpt-", new ArrayList<String>(
            Arrays.asList("jsp.cbs.obs.report.subscriptionExpiry.EmailSubject",
                          "jsp.cbs.obs.report.subscriptionExpiry.EmailSubjectExpired")));

    private String sFilename;
    /**
     * Holds the second constructor argument, for example "BckJob-Rpt-" for BACKUP_REPORT.
     */
    private String sTempDir;
    /**
     * A mutable list created once for each constant.
     */
    private ArrayList<String> alEmailSubject;

    /**
     * Runs once per constant, when the enum is first used.
     */
    ReportManager$Report(String sFilename, String sTempDir, ArrayList<String> alEmailSubject)
    {
        this.sFilename      = sFilename;
        this.sTempDir       = sTempDir;
        this.alEmailSubject = alEmailSubject;
    }
    public String getFilename()
    {
        return sFilename;
    }
    /**
     * Despite the name, returns the template's full path: ReportManager.jspReportDir, the platform
     * file separator, then the file name, such as jspReportDir followed by "/backup_report.html"
     * on Unix.
     */
    public String getTemplateDir()
    {
        return ReportManager.jspReportDir + File.separator + sFilename;
    }
    public String getTempDir()
    {
        return sTempDir;
    }
    /**
     * Returns the constant's own list, not a copy; because each enum constant exists only once, a
     * change made by one caller is seen by every later caller.
     */
    public ArrayList<String> getEmailSubjectList()
    {
        return alEmailSubject;
    }
}
