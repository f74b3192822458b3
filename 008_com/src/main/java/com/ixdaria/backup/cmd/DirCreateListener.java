package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.core.ObxResources;

/**
 * Logs each cloud directory creation against the owning restorer.
 */
public class DirCreateListener extends CloudListener
{
	final CloudFileRestoreFileSet owner;
	
    public DirCreateListener(CloudFileRestoreFileSet owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onCreateDir(LogMessage2 lm2)
    {
        Object o = lm2.getPayload();
    
        // Payloads that are not strings are ignored.
        if(o instanceof String)
        {
			String dirName = CloudStorage.toDisplayName((String)o);
            owner.restoreContext.listener.logMessage(ObxResources.resources.getMessage("RESTORE_MGR_CREATE_DIR", owner.settings.getLocale(), new Object[] { dirName }));

			owner.restoreContext.listener.logFileEvent(
					  ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", owner.settings.getLocale(), new Object[] { ObxResources.resources.getMessage("BS_RESTORE_FILE", owner.settings.getLocale()) })
							  , owner.getFileName()
							  , 0
			);
        }
    }
}
