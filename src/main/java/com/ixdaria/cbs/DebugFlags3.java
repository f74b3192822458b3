/*
 * Holds process-wide boolean switches, each read once from a JVM system property when the class is
 * first initialized, so setting the property later has no effect. A flag is true only when its
 * property text matches "true"; an unset property yields null and therefore false.
 */
package com.ixdaria.cbs;

public class DebugFlags3
{
    /**
     * Compared with equalsIgnoreCase, so "TRUE" or "True" also turns this on. The same holds for
     * every flag declared with equalsIgnoreCase, while those using equals need exactly lowercase
     * "true".
     */
    public static final boolean cfsBackupFileFinderDebug            = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.util.cfs.CfsBackupFileFinder.debug"));

    public static final boolean integrityCheckDebug                 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.util.integritycheck.debug"));

    public static final boolean internalSurveyDebug                 = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.cloudbacko.util.survey.debug"));
    /**
     * From here the check is case-sensitive, so a value of "TRUE" leaves these flags false.
     */
    public static final boolean surveyJobDebug                      = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.survey.SurveyJob.debug"));
    public static final boolean backupAlertRunOnce                  = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.reminder.BackupAlert.runOnce"));
    public static final boolean missedBackupReminderRunOnce         = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.reminder.MissedBackupReminder.runOnce"));
    public static final boolean smsApiDebug                         = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.buy.SmsApi.debug"));

    public static final boolean reminderDebug                       = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.reminder.debug"));
    public static final boolean reportDebug                         = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.report.debug"));
    /**
     * Read from the shared util-level property, separate from the per-component flags around it.
     */
    public static final boolean debug						        = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.debug"));

    public static final boolean updateManagerDebug                  = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.update.UpdateManager.debug"));

    public static final boolean serverConnectorPortDebug            = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.ServerConnector.portdebug"));

    public static final boolean licenseManagerUsageDebug            = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.lic.LicenseManager.usagedebug"));
    public static final boolean licenseManagerLocationDebug         = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.lic.LicenseManager.locationdebug"));
    public static final boolean licenseNoEncryptDebug               = "true".equals(System.getProperty("internal.lic.noencrypt.debug"));

    /**
     * Reads the same property as licenseManagerLocationDebug, so both fields always carry the same
     * value.
     */
    public static final boolean licenseManagerLocationDebugAlt      = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.lic.LicenseManager.locationdebug"));

    /**
     * Case-insensitive again, as are the restore-drill flags below except
     * restoreDrillReportRunOnce.
     */
    public final static boolean restoreO365                         = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restore.RestoreO365"));
    public final static boolean restoreGWS                          = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restore.RestoreGWS"));

    public final static boolean restoreDrillDailyRunDebug           = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restoreDrill.dailyRun.debug"));
    public final static boolean restoreDrillAlwaysRunDebug          = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restoreDrill.alwaysRun.debug"));
    public final static boolean restoreDrillRun1stJobImmediatelyDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restoreDrill.run1stJobImmediately.debug"));
    /**
     * Unlike its neighbours, this one uses equals, so only lowercase "true" enables it.
     */
    public final static boolean restoreDrillReportRunOnce            = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.reminder.RestoreDrillReport.runOnce"));

}
