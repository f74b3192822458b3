package com.ixdaria.sharepoint;

/**
 * Backup file selector owned by an integrity check manager.
 *
 */
class FileBackupHandler extends com.ixdaria.obx.core.backup.file.BackupFileSelector {

  final boolean skipCorrupt;
  final IntegrityCheckManager owner;

  FileBackupHandler(IntegrityCheckManager owner, boolean bVeeam, boolean bAF, boolean skipCorrupt) {
    // The two flags are passed to the base selector. skipCorrupt is only stored here.
    super(bVeeam, bAF);
    this.owner = owner;
    this.skipCorrupt = skipCorrupt;
  }
}
