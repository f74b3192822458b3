/*
 * Drops converted items for which the owning ExtTypeFilteredBackup's predicate returns true. With
 * a null predicate only the inherited check, which returns false, applies.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.backup.cmd.CloudException2;

public class PredicateFilteredIterator extends FilteredFileIterator {
  final ExtTypeFilteredBackup owner3;

  public PredicateFilteredIterator(ExtTypeFilteredBackup owner, AbstractCloudBackupMgr source, HotUploader task, String root, String shortName, boolean recursive, boolean includeLinks, String encoding) throws CloudException2 {
    super(owner, source, task, root, shortName, recursive, includeLinks, encoding);
    owner3 = owner;
  }

  @Override
  protected boolean isExcludedItem(BackupFileLocal entryBackup) {
    // && binds tighter than ||, so the predicate is tested only when it is non-null. The inherited
    // check runs only when the predicate does not exclude the item.
    return owner3.predicate != null && owner3.predicate.test(entryBackup) || super.isExcludedItem(entryBackup);
  }
}
