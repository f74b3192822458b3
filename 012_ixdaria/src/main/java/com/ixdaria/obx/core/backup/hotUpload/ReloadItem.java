/*
 * Holds one pending reload: the owning list, the backup file, and an optional skip reason that
 * makes the reload tasks log the item and skip it. Subclasses define cancel, which the tasks call
 * after the file has been updated.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupFileLocal;

abstract class ReloadItem
{
    final CachedList owner;
    
    BackupFileLocal item;
    
    String skipReason;

    ReloadItem(CachedList owner, BackupFileLocal item)
    {
        this.owner = owner;
        skipReason = null;
        this.item = item;
    }
    
    protected String getDescription()
    {
        return item.getPath();
    }
    
    protected String isCancelable()
    {
        return item.getFullPath();
    }

    protected abstract void cancel();
}
