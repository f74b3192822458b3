/*
 * Holds switches read once from JVM system properties when the class initializes, so changing a
 * property afterwards has no effect. A flag is on only when its property is set to true, and an
 * unset property leaves it false. Flags built with equalsIgnoreCase also accept TRUE or True,
 * while those built with equals need exactly lowercase true.
 */
package com.ixdaria.sharepoint;

/**
 * Debug and test switches read from system properties
 *
 */
public class DebugFlags {
   /**
    * These first flags match case-insensitively.
    */
   public static final boolean CFS_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.util.cfs.CfsBackupFileFinder.debug"));
   public static final boolean INTEGRITY_CHECK_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.util.integritycheck.debug"));
   public static final boolean SURVEY_DEBUG = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.cloudbacko.util.survey.debug"));
   /**
    * From here on the match is case-sensitive, so a value of TRUE leaves these flags false.
    */
   public static final boolean SURVEY_JOB_DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.survey.SurveyJob.debug"));
   public static final boolean BACKUP_ALERT_RUN_ONCE = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.reminder.BackupAlert.runOnce"));
   public static final boolean MISSED_BACKUP_REMINDER_RUN_ONCE = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.reminder.MissedBackupReminder.runOnce"));
   public static final boolean SMS_API_DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.buy.SmsApi.debug"));
   public static final boolean REMINDER_DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.reminder.debug"));
   public static final boolean REPORT_DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.report.debug"));
   public static final boolean DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.debug"));
   public static final boolean UPDATE_MANAGER_DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.update.UpdateManager.debug"));
   public static final boolean SERVER_CONNECTOR_PORT_DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.ServerConnector.portdebug"));
   public static final boolean LICENSE_USAGE_DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.lic.LicenseManager.usagedebug"));
   public static final boolean LICENSE_LOCATION_DEBUG = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.lic.LicenseManager.locationdebug"));
   public static final boolean LICENSE_NO_ENCRYPT_DEBUG = "true".equals(System.getProperty("internal.lic.noencrypt.debug"));
   /**
    * Reads the same property as LICENSE_LOCATION_DEBUG, so the two always hold the same value.
    */
   public static final boolean LICENSE_LOCATION_DEBUG_ALT = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.lic.LicenseManager.locationdebug"));
   /**
    * The match is case-insensitive again, as for the restore drill debug flags below.
    */
   public static final boolean RESTORE_O365 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restore.RestoreO365"));
   public static final boolean RESTORE_GWS = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restore.RestoreGWS"));

   // -Dcom.ixdaria.obx.restoreDrill.*.debug
   public static final boolean RESTORE_DRILL_DAILY_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restoreDrill.dailyRun.debug"));
   public static final boolean RESTORE_DRILL_ALWAYS_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restoreDrill.alwaysRun.debug"));
   public static final boolean RESTORE_DRILL_RUN_FIRST_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.restoreDrill.run1stJobImmediately.debug"));
   /**
    * Case-sensitive, unlike the three restore drill debug flags above it.
    */
   public static final boolean RESTORE_DRILL_REPORT_RUN_ONCE = "true".equals(System.getProperty("com.ixdaria.cloudbacko.util.reminder.RestoreDrillReport.runOnce"));
}
