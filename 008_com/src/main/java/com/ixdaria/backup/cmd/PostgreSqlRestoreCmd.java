/*
 * Restores a PostgreSQL backup set from SQL dump files by plugging PostgreSQL-specific pieces into
 * AbstractRestoreCmd. The restore location must be an OracleFileBackupFactory, and it serves both
 * as the dump target handed to PostgreSqlDumpBackup and as the rename configuration.
 * openBackupFileSet builds the dump manager, and createDownloadTaskWithPath builds the file set
 * that downloads using the working and swap databases.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer (S35-CCFR)

public class PostgreSqlRestoreCmd extends AbstractRestoreCmd {
  public PostgreSqlRestoreCmd(CloudRestoreSet restoreSet, String bsName, OracleFileBackupFactory restoreLocInfo, CloudFileFilterHolder profile, ProfileOptions sourceProfile, ReportLogger errorHandler, boolean forceRestore, AdvancedConfirmController.OPTION confirmOption, AdvancedConfirmController.OPTION conflictOption, AdvancedConfirmController.OPTION cancelOption) {
    super(restoreSet, bsName, restoreLocInfo, profile, sourceProfile, errorHandler, forceRestore, confirmOption, conflictOption, cancelOption);
  }

  public OracleFileBackupFactory getRestoreLocation() {
    // A missing restoreInfo leaves restoreLoc null, which fails the instanceof test below, so both
    // cases end in the same RuntimeException.
    RestoreLocation restoreLoc = null;
    if (restoreInfo != null) {
      restoreLoc = restoreInfo.getRestoreLocation();
    }

    if (restoreLoc instanceof OracleFileBackupFactory == false) {
      throw new RuntimeException("[RestorePostgreSQLCmd.getSQLDumpRestoreLocation] RestoreLocation.PostgreSQL is required.");
    }

    return (OracleFileBackupFactory) restoreLoc;
  }

  protected PostgreSqlDumpBackup createSqlDumpFile(String backupsetName) {
    // Reads restoreInfo directly, so restoreInfo must already be set, and a new dump object is
    // built on each call.
    return new PostgreSqlDumpBackup((CloudRestoreSet) restoreInfo.backupSet, backupsetName, getRestoreLocation(), restoreInfo.settings);
  }

  @Override
  protected FileRestorer createDownloadTaskWithPath(DownloadFileSet downloadRFS, File restoreRFS, String downloadPath, BlockDB workingDB, BlockDB swapDB) {
    return new PostgreSqlRestoreFileSet(restoreInfo, downloadRFS, restoreRFS, downloadPath, workingDB, swapDB, this, backupFile);
  }

  @Override
  protected SqlDumpBackupMgr openBackupFileSet(String backupsetName) {
    return createSqlDumpFile(backupsetName);
  }

  @Override
  public AbstractDatabaseRename createRestoreConfig() {
    // Returns the same location object, which also acts as the database-rename configuration.
    return getRestoreLocation();
  }
}
