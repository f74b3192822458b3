/*
 * Reports cloud directory creation during a restore: markCreating turns the path back into
 * readable form, logs a create-directory message and updates the restore status with the file
 * set's path and a progress of 0.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.core.ObxMessages;

public class CloudRestoreDirListener extends CloudListener
{
	/**
	 * Supplies the locale and the restore listener used for every message.
	 */
	final CloudFileRestoreFileSet restoreFileSet;
	
	public CloudRestoreDirListener(CloudFileRestoreFileSet restoreFileSet)
	{
		super();
		this.restoreFileSet = restoreFileSet;
	}
	@Override
	public void markCreating(String path)
	{
		Object data = path;
		if(data instanceof String)
		{
			String cloudPath = (String)data;
			cloudPath = CloudStorage.restoreUnsafeChars(cloudPath);
			String msg = ObxMessages.bundle.getMessage("RESTORE_MGR_CREATE_DIR", restoreFileSet.commandInfo.getLocale(), new Object[]{cloudPath});
			restoreFileSet.restoreOption.listener.logInfo(msg);
			String gst = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", restoreFileSet.commandInfo.getLocale(), new Object[]{ObxMessages.bundle.getMessage("BS_RESTORE_FILE", restoreFileSet.commandInfo.getLocale())});
			restoreFileSet.restoreOption.listener.updateStatus(gst, restoreFileSet.getPath(), 0);
		}
	}
}
