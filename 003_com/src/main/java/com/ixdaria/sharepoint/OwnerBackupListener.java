/*
 * Writes every event it receives to the owner command's statusLogger at info level.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.UtilEventAdapter;

public class OwnerBackupListener extends UtilEventAdapter
{
    final AbstractBackupSetCmd owner;

    public OwnerBackupListener(AbstractBackupSetCmd owner)
    {
        this.owner = owner;
    }

    @Override
    public void onEvent(AppEvent event)
    {
        owner.statusLogger.logInfo(event);
    }
}
