/*
 * Listener that CloudFileRestoreFileSet.enqueue attaches to the cloud manager's logger. Each event
 * carrying a String path becomes a create-directory progress message and a restore-file message on
 * the owner's dispatcher.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

public class DirCreateListener extends BaseEventListener {
    
    final CloudFileRestoreFileSet owner;
    
    public DirCreateListener(CloudFileRestoreFileSet fileSet)
    {
        this.owner = fileSet;
    }
    
    @Override
    public void onEvent(BackupEvent e)
    {
        Object oData = e.getData();
        
        // Events whose data is not a String are ignored.
        if (oData instanceof String)
        {
            String path = CloudManager.normalizePath(oData.toString());
            
            owner.context.dispatcher.fireProgressEnd(
            Messages2.instance.getMessage("RESTORE_MGR_CREATE_DIR", owner.settings.getLocale(), new Object[]
            {
            path
            }));
            
            // Sent with the owner's source name and type 0.
            owner.context.dispatcher.fireMessage(
            Messages2.instance.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", owner.settings.getLocale(), new Object[]
            {
            Messages2.instance.getMessage("BS_RESTORE_FILE", owner.settings.getLocale())
            }),
            owner.getSourceName(),
            0);
        }
    }
}
