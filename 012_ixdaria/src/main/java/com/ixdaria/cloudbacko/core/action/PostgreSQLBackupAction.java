/*
 * Database backup action for PostgreSQL sets, built on DatabaseBackupAction with the log type
 * fixed to "DATABASE". It supplies the feature flag that gates the module, the message used when
 * that flag is off, and a log line with the server and dump tool versions.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.MessageBundle;
import com.ixdaria.sharepoint.PostgreSQLDatabaseBackup;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.sharepoint.ProjectInfo;

public class PostgreSQLBackupAction extends DatabaseBackupAction
{

  public PostgreSQLBackupAction( BackupSet backupSet, String actionId, ProgressListener progressListener, String machineId, BackupTaskFactory factory, AbstractDestination destination )
  {
    super( backupSet, actionId, "DATABASE", progressListener, machineId, factory, destination );
  }

  @Override
  protected String getModuleDisabledMessage()
  {
    return MessageBundle.bundle.getMessage( "BS_POSTGRESQL_MODULE_NOT_ENABLED" );
  }

  @Override
  protected boolean isBackupEnabled()
  {
    return ( (ProjectInfo)projectInfo ).getFeatures().isPostgreSQLBackupEnabled();
  }

  @Override
  protected void logVersionInfo()
  {
    PostgreSQLDatabaseBackup mysqlDatabaseBackup = (PostgreSQLDatabaseBackup)dbBackup;
    String message = "PostgreSQL version: " + mysqlDatabaseBackup.getServerVersion() + "; PgDump version: " + mysqlDatabaseBackup.getDumpVersion( true );
    LogEntry logEntry = new LogEntry();
    logEntry.message = message;
    logEntry.details = "";
    logEntry.level   = -1;
    logger.addLogEntry( logEntry );
    logger.logMessage( message );
  }
}
