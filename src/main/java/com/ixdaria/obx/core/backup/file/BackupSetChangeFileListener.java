/*
 * Marks its owning BackupSetChangeFile closed on any add, build or complete event; all three
 * handlers do the same thing and none of them ever reopens it.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DefaultModelListener;

class BackupSetChangeFileListener extends DefaultModelListener
{
    final BackupSetChangeFile owner;

    BackupSetChangeFileListener(BackupSetChangeFile owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAddEvent(EventModel.ModelObject event)
    {
        owner.closed = true;
    }

    @Override
    public void onBuildEvent(EventModel.ModelObject event)
    {
        owner.closed = true;
    }

    @Override
    public void onCompleteEvent(EventModel.ModelObject event)
    {
        owner.closed = true;
    }
}
