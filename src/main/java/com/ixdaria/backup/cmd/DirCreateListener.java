/*
 * Reports directory creation during a cloud restore: each path passed to markCreating is unescaped
 * with CloudStorage.restoreUnsafeChars, logged as a localized create-directory message and shown
 * as a status update against the owning restorer's path.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.core.ObxResources;

public class DirCreateListener extends CloudListener
{
	final CloudFileRestoreFileSet owner;
	
    public DirCreateListener(CloudFileRestoreFileSet owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void markCreating(String path)
    {
        Object o = path;
    
        // Only a non-null path passes the instanceof check, so a null path logs nothing.
        if(o instanceof String)
        {
			String dirName = CloudStorage.restoreUnsafeChars((String)o);
            owner.restoreContext.listener.logInfo(ObxResources.resources.getMessage("RESTORE_MGR_CREATE_DIR", owner.commandInfo.getLocale(), new Object[] { dirName }));

			// The status carries the owner's path and progress 0, not the directory being created.
			owner.restoreContext.listener.updateStatus(
					  ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", owner.commandInfo.getLocale(), new Object[] { ObxResources.resources.getMessage("BS_RESTORE_FILE", owner.commandInfo.getLocale()) })
							  , owner.getPath()
							  , 0
			);
        }
    }
}
