/*
 * Refreshes the owner on backup events. Start, stop, pause and resume events also clear the file
 * and directory caches, while complete, update and refresh events only refresh. Log events are
 * passed to owner.log as text.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.BackupEventAdapter;

class CacheResetListener extends BackupEventAdapter
{
    final BackupFileOwner owner;

    CacheResetListener( BackupFileOwner owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onStart( BackupEvent event )
    {
        // The refresh runs before both caches are cleared.
        owner.refresh();
        owner.fileCache.clear();
        owner.dirCache.clear();
    }

    @Override
    public void onStop( BackupEvent event )
    {
        owner.refresh();
        owner.fileCache.clear();
        owner.dirCache.clear();
    }

    @Override
    public void onPause( BackupEvent event )
    {
        owner.refresh();
        owner.fileCache.clear();
        owner.dirCache.clear();
    }

    @Override
    public void onResume( BackupEvent event )
    {
        owner.refresh();
        owner.fileCache.clear();
        owner.dirCache.clear();
    }

    @Override
    public void onComplete( BackupEvent event )
    {
        owner.refresh();
    }

    @Override
    public void onUpdate( BackupEvent event )
    {
        owner.refresh();
    }

    @Override
    public void onRefresh( BackupEvent event )
    {
        owner.refresh();
    }

    @Override
    public void onLog( BackupEvent event )
    {
        owner.log( event.toString() );
    }
}
