/*
 * Rewrites every entry of an existing backup index so that each client path goes through
 * `JournalMapper`. It first adds three top-level directory entries. A database temp table records
 * the key of each entry already handled, so rows added or replaced while the index is being
 * iterated are skipped, not mapped twice. When the loop ends, the index is committed, flushed and
 * saved. On any failure the error is logged, the index temp directory is deleted and the error is
 * rethrown; the temp table is dropped in every case. Progress messages go to the `BackupTimestamp`
 * listener.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.sql.SQLException;
import com.ixdaria.backup.cmd.LogMessage;

public class DropboxBusinessIndexMigrator implements Migrator {

  private final AbstractCommandInfo cmdInfo;
  private final AbstractCloudBackupMgr backupFile;
  private final DropboxBusinessManager context;
  private final JournalMapper mapper;
  private final RemoteBDB$Cloud indexFile;
  private final CloudBfs index;
  private final BackupTimestamp listener;
  private final String id;

  public DropboxBusinessIndexMigrator(AbstractCommandInfo aCmdInfo, AbstractCloudBackupMgr aBackupFile, DropboxBusinessManager aContext, RemoteBDB$Cloud aIndexFile, BackupTimestamp tmstmp, String aId) {
    cmdInfo = aCmdInfo;
    backupFile = aBackupFile;
    context = aContext;
    mapper = new JournalMapper(aContext);
    indexFile = aIndexFile;
    index = aIndexFile.getIndex();
    listener = tmstmp;
    id = aId;
  }

  public void migrate() throws BackupException4 {

    logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
        cmdInfo.getLocale(),
        new Object[] {
            ObxResources.resources.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_START", cmdInfo.getLocale())
        }));

    // The temp table exists only during this call. It holds one long key per handled entry, built
    // by `toIndexRecord`.
    TemporaryTable tempTable = context.getDatabase().createTempTable(LongValue.class);
    try {

      // The three directory entries are added and recorded before iteration starts. If the
      // iterator later returns them, the lookup skips them, so they are never remapped.
      addTeamEntries(tempTable);

      BackupFileIterator entryIt = index.iterateAll();
      try {
        while (entryIt.hasNext()) {
          BackupFile2 entry = entryIt.nextBackupFile();

          // Skip entries that are already migrated
          if (tempTable.findRow(toIndexRecord(entry)) != null) {
            continue;
          }

          // The entry is copied and the copy is changed, so `replace` receives both the old and
          // the new version. The sequence hint is set to the new path as well.
          final BackupFile2 migratedEntry = entry.copyObject();
          final String newClientPath = mapper.mapPath(migratedEntry.getClientPath());
          migratedEntry.setClientPath(newClientPath);
          migratedEntry.setSequenceHint(newClientPath);
          index.replace(entry, migratedEntry);

          // Record entry as migrated
          tempTable.insert(toIndexRecord(migratedEntry));
        }
      }
      finally {
        entryIt.close();
      }

      // Committing and flushing before the save makes sure the saved index file contains every
      // replaced entry.
      index.commit();
      index.flushAll();

      final boolean allowDirectSave = true;
      final boolean finish = true;
      indexFile.save(true, false, finish, false, allowDirectSave);

      logInfo(ObxResources.resources.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_FINISHED", cmdInfo.getLocale()));
    }
    catch (Throwable t) {
      logError(ObxResources.resources.getMessage("MSG_WITH_REASON",
          cmdInfo.getLocale(),
          new Object[] {
              ObxResources.resources.getMessage("MIGRATE_DROPBOX_BUSINESS_INDEX_FAILED", cmdInfo.getLocale()),
              DebugLog.getErrorMessage(t, true)
          }));

      // delete temp files
      FileUtil.deleteTree(indexFile.getTempDir());

      throw t;
    }
    finally {
      try {
        tempTable.drop();
      }
      catch (SQLException ex) {
        // do nothing
      }
    }
  }

  /**
   * Adds "Team Members", the mapper's root path and "Team Folders" as directory entries. Only the
   * root entry is given the context's EDN.
   */
  private void addTeamEntries(TemporaryTable tempTable) {
    final String indexId = indexFile.getIndexId();

    final BackupFile2[] entries = new BackupFile2[] { createDirEntry("Team Members", null), createDirEntry(mapper.getRootPath(), context.getEdn()), createDirEntry("Team Folders", null) };

    for (BackupFile2 entry : entries) {
      index.add(indexId, entry);

      // Record entry as migrated
      tempTable.insert(toIndexRecord(entry));
    }
  }

  /**
   * The key is the entry's row id in the index, which a replace keeps, negated for directories.
   * Row 4096 as a file gives 4096 and as a directory gives -4096.
   */
  private LongValue toIndexRecord(BackupFile2 entry) {
    final long id = entry.getRowId().getValue();
    final long indexRecord = entry.isDir() ? -id : id;
    return new LongValue(indexRecord);
  }

  private BackupFile2 createDirEntry(String path, String edn) {
    BackupFile2 entry = new BackupFile2();

    // Every generated directory entry gets these same fixed values for job, type, completeness and
    // the two file-system-object bytes; only the path and the optional EDN differ.
    entry.setJob("1970-01-01-00-00-00");
    entry.setTypeByName("T");
    entry.setComplete(true);
    entry.setFileSystemObjectType((byte) 0);
    entry.setFsoTargetType((byte) 1);

    entry.setClientPath(path);
    entry.setSequenceHint(path);
    if (edn != null) {
      entry.setEdn(edn);
    }

    return entry;
  }

  /**
   * Each message is sent twice: once as a path info entry through `addLogMessage`, and once as an
   * info or error event on the listener.
   */
  private void logInfo(String msg) {
    addLogMessage(msg);
    listener.fireInfo(new LogMessage(msg, true, true));
  }

  private void logError(String msg) {
    addLogMessage(msg);
    listener.fireError(new LogMessage(msg, true, true));
  }

  private void addLogMessage(String msg) {
    PathInfo pathInfo = new PathInfo();
    pathInfo.name = msg;
    pathInfo.description = "";
    // The index is set to -1 and the description to an empty string, so the path info carries
    // nothing but the message text.
    pathInfo.index = -1;

    listener.firePathInfo(pathInfo);
  }
}
