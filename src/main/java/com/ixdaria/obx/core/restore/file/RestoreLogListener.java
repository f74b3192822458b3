/*
 * Log listener that reacts only to info messages whose content is a String, treating that string
 * as a created directory. It logs the creation, then resets the progress line to the restore-file
 * message for the restorer's current path, with a progress value of 0.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.event.LogAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.obx.core.CoreResources;

public class RestoreLogListener extends LogAdapter
{
	final FileRestorer restoreContext;

	public RestoreLogListener(FileRestorer restoreContext)
	{
		this.restoreContext = restoreContext;
	}

	@Override
	public void doInfo(LogMessage2 l)
	{
		Object obj = l.getContent();

		// Content of any other type is ignored.
		if (obj instanceof String)
		{
			restoreContext.context.log.info(CoreResources.messages.getMessage("RESTORE_MGR_CREATE_DIR", restoreContext.commandInfo.getLocale(), new Object[] { obj.toString() }));

			// show the restore file message after a new folder/parent folder has been created
			restoreContext.context.log.updateProgress(CoreResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", restoreContext.commandInfo.getLocale(), new Object[] { CoreResources.messages.getMessage("BS_RESTORE_FILE", restoreContext.commandInfo.getLocale()) }), restoreContext.getPath(), 0);
		}
	}
}
