package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.core.backup.googleworkspace.GwsSingleInstanceBackupMgr;

import java.util.HashSet;
import java.util.function.Predicate;

/**
 * Cloud backup whose items are named from their item id and can be excluded by a predicate.
 */
public class ExtTypeFilteredBackup extends CloudFileBackup {
  private final HashSet extTypes;
  final Predicate predicate;

  public ExtTypeFilteredBackup(AbstractCommandInfo command, GwsSingleInstanceBackupMgr cMgr, BackupSet bset, BackupTimestamp timestamp, String rootNoBs, HashSet extTypes, Predicate predicate) {
    super(command, cMgr, bset, timestamp, rootNoBs);
    this.extTypes = extTypes;
    this.predicate = predicate;
  }

  @Override
  public String getItemPath(BackupFileLocal item) {
    String path = item.getItemID();
    // A null or empty item id falls back to the client path. Otherwise the stored value is
    // decoded with decodeIllegal.
    return path != null && !path.isEmpty() ? CloudStorage.restoreUnsafeChars(path) : item.getFullPath();
  }

  /**
   * @param item the backup item replicating the item found by enumeration.
   * @return true if the item should be skipped (not actually backed up).
   */
  @Override
  public boolean shouldSkip(BackupFileLocal item) {
    // Items whose type is listed are never skipped; all others go through the base rule. A null
    // set forces nothing.
    if (extTypes != null && extTypes.contains(item.getExtType())) {
      return false;
    }
    return super.shouldSkip(item);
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
    // Built items the predicate accepts are thrown away during listing.
    return new PredicateFilteredIterator(this, fileSystem, task, root, shortName, skipMissing, false, encoding);
  }
}
