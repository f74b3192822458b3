package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.CloudStorage;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Enumerates the list of files to backup (from all selected sources).
 */
public class CloudFileBackup extends SelectedFileLister {
  /**
   * Read once at class load; only the value "true", in any case, enables it. When enabled, the
   * skipped-duplicate message is logged at debug level, otherwise at info.
   */
  public static final boolean logSkipDuplicate = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.hotUpload.MiniUtil_CloudFile_Backup.logInfoForSkipDuplicate"));

  public CloudFileBackup(AbstractCommandInfo command, AbstractCloudBackupMgr fileSystem, BackupSet bset, BackupTimestamp timestamp, String rootNoBs) {
    super(command, fileSystem, bset, timestamp, true, rootNoBs);
  }

  /**
   * Gets the path to use for this file item when building the backup file name.
   *
   * @param item the backup object that is to be named.
   *
   * @return the path to use to name this backup object.
   */
  @Override
  public String getItemPath(BackupFileLocal item) {
    return CloudStorage.escapePathSegments(backupSet.getCloudFileSourceType(), item.getFullPath());
  }

  /**
   * Nothing to load; roots come from listRootEntries.
   */
  @Override
  protected void loadRoots() {
  }

  @Override
  public String toStoragePath(String path) {
    // Storage paths are the same as the given paths.
    return path;
  }

  @Override
  protected FileInfoResult wrapEntry(FileEntry rawEntry, String path, boolean first, boolean last) throws CloudException2 {
    // The entry is fetched again by path. A null result drops the entry.
    FileEntry fileObject = fileSystem.getBackupFile(path);
    if (fileObject == null) {
      return null;
    }
    return new FileEntryHolder(fileObject); // the looked-up item, not rawEntry
  }

  @Override
  protected Iterator listDirectory(HotUploader task, String root, String shortName, String encoding, ArrayList suffixes, String lastPath) throws CloudException2 {
    // suffixes and lastPath are ignored.
    return newListing(task, root, shortName, encoding);
  }

  /**
   * Builds a new iterator for the given root path.
   *
   * @param task the backup to find files for.
   * @param root the file or directory to list entries for.
   * @param shortName a single component whose entry are to be listed if <code>root</code> denotes
   *                  the containing directory.
   * @param encoding passed on to the file system listing.
   *
   * @return the new {@link FileIterator}.
   *
   * @throws CloudException2 if the iterator could not be created.
   */
  @Override
  protected FileIterator newListing(HotUploader task, String root, String shortName, String encoding) throws CloudException2 {
    // skipMissing is passed as the recursive argument, and links are never included.
    return new FilteredFileIterator(this, fileSystem, task, root, shortName, skipMissing, false, encoding);
  }

  @Override
  protected Iterator listRootEntries(HotUploader task) throws CloudException2 {
    // Root entries are listed from an empty root and an empty last path, with no encoding.
    return listDirectory(task, "", "", null, new ArrayList(), "");
  }
}
