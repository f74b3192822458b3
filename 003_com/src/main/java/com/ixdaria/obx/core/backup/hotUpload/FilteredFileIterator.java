/*
 * Replaces the base search for cloud listings. Each raw entry is counted, unsupported entries are
 * skipped, and matching entries must pass isExcluded. The owning CloudFileBackup then converts
 * each remaining entry into an item, which must pass isExcludedItem. Both hooks return false here,
 * so subclasses can drop entries before or after conversion.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.util.FilterEntry;

public class FilteredFileIterator extends FileIterator {
  final CloudFileBackup owner2;

  public FilteredFileIterator(CloudFileBackup owner, AbstractCloudBackupMgr source, HotUploader task, String root, String shortName, boolean recursive, boolean includeLinks, String encoding) throws CloudException2 {
    super(owner, source, task, root, shortName, recursive, includeLinks, encoding);
    owner2 = owner;
  }

  @Override
  protected BackupFileLocal findNext() {
    // Unlike the base search, this one has no UNC check, no path resolution and no catch, so
    // exceptions from the listing reach the caller.
    while (iterator.hasNext()) {
      // Counts unsupported and filtered-out entries too, so count measures entries read, not items
      // returned.
      count ++;
      FileEntry fileObject = (FileEntry)iterator.next();
      if (!fileObject.isSupported()) {
        continue;
      }
      String fileObjPath = fileObject.getPath();
      if (matches((FilterEntry)fileObject)) {
        FileAttribute fileAttr = fileObject.getAttribute();
        if (fileAttr instanceof GDriveFileAttribute) {
          GDriveFileAttribute driveFile = (GDriveFileAttribute)fileAttr;
          // Duplicated Google Drive files are only logged here: at debug level when
          // logSkipDuplicate is true and at info level otherwise. They still go on to conversion.
          if (driveFile.isDuplicated()) {
            String proClass = "[MiniUtil_CloudFile_Backup.listRelatedNext] Skipping duplicate found for " + driveFile.getFullPath();
            if (logSkipDuplicate) owner2.reporter.debug(proClass);
            else owner2.reporter.info(proClass);
          }
        }
        if (isExcluded(fileObject)) {
          continue;
        }
        BackupFileLocal entryBackup = owner2.createEntryItem(fileObject, fileObjPath, task, owner2.reporter);

        // A null from createEntryItem is discarded in the same way as an excluded item.
        if (entryBackup == null || isExcludedItem(entryBackup)) {
          // throw away
          continue;
        }
        return entryBackup;
      }
    }
    return null;
  }

  protected boolean isExcluded(FileEntry fileObject) {
    return false;
  }

  protected boolean isExcludedItem(BackupFileLocal entryBackup) {
    return false;
  }
}
