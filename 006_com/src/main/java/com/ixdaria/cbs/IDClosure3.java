package com.ixdaria.cbs;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.obs.IndexSettings;

/**
 * When an index is marked corrupted, this clears the backup set's index flags so the index is no
 * longer treated as complete.
 */
final class IDClosure3 extends CorruptedIndexAdapter
{
	@Override
	public void onCorruptedIndex(CorruptedIndexEvent evt)
	{
		// update corrupted index state
		try
		{
			// get backup set id from path
			String fullPath = evt.toString();
			// The event text is taken to be a full path inside a user's backup set. The user name
			// is the last component of the user path.
			String backupSetId = ServerContext.getPathParser().getBackupSetId(fullPath);
			
			// get user path
			String userPath = ServerContext.getPathParser().getUserPath(fullPath);
			
			// get user name
			String userName = PlatformFileUtil.getLastPathComponent(userPath);
			
			// get server id
			String serverId = ServerContext.getReportPathUtil().getServerId(userName);
			
			// get encoded user name
			String encodedUserName = ServerContext.getReportPathUtil().getEncodedUserName(userName);
			
			// load user
			User user = ServerConfig.getUserStore().loadUser(serverId, encodedUserName);
			
			// update index settings of the backup set
			IndexSettings is = user.getBackupSet(backupSetId).getIndexSettings();
			// Both flags are cleared before the user is written, so the saved settings mark the
			// index as incomplete.
			is.setComplete(false);
			is.setContainAll(false);
			
			// write back to config
			ServerContext.getUserManager().getUser(user.getName());
			user.write();
		}
		catch (Exception ce)
		{
			// Any failure, including a missing user or backup set, is only printed. The event
			// handler never throws.
			ce.printStackTrace();
		}
	}
}
