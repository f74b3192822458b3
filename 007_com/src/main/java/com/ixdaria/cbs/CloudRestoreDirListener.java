package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.ani.event.EventModel.ModelObject;

/**
 * Reports cloud events that carry a path string as directory creations, both in the restore log
 * and as progress.
 */
public class CloudRestoreDirListener extends CloudEventAdapter
{
	final CloudFileRestoreFileSet restoreFileSet;
	
	public CloudRestoreDirListener(CloudFileRestoreFileSet restoreFileSet)
	{
		super();
		this.restoreFileSet = restoreFileSet;
	}
	@Override
	public void onEventW(ModelObject obj) 
	{
		Object data = obj.getObject();
		// Events whose payload is not a String are ignored.
		if(data instanceof String)
		{
			String cloudPath = (String)data;
			cloudPath = CloudStorage.toDisplayPath(cloudPath);
			String msg = ObxMessages.bundle.getMessage("RESTORE_MGR_CREATE_DIR", restoreFileSet.localeSource.getLocale(), new Object[]{cloudPath});
			restoreFileSet.restoreOption.restoreEvent.logInfo(msg);
			String gst = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", restoreFileSet.localeSource.getLocale(), new Object[]{ObxMessages.bundle.getMessage("BS_RESTORE_FILE", restoreFileSet.localeSource.getLocale())});
			restoreFileSet.restoreOption.restoreEvent.notifyProgress(gst, restoreFileSet.getFilePath(), 0);
		}
	}
}
