/*
 * Handles an API call that changes one post-command entry, named by ID, in a user's backup set.
 * The backup set ID, the entry ID and the whole request JSON are passed to
 * DbsManager.updatePostCommand, which adds a description of each change to a list. If any changes
 * were recorded, one UserChangeLog entry is written with the user, remote address, set name,
 * changes and owner. Unlike UpdateFilter, no stored values are merged into the request, and there
 * is no admin log branch.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdatePostCommand extends JSONUserApi
{
	private static final String[] mandatoryParams = new String[]{"BackupSetID", "ID"};
	
	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams cparam, JSONApiCommon.UserParams uparam)
	{
		JSONObject param = cparam.getParamJSONObject();
		
		User user = uparam.getUser();
		
		// updatePostCommand fills this list; it stays empty when nothing was changed, and then no
		// log entry is written.
		List<String> altered = new ArrayList<String>();
		
		String backupSetID = param.getString("BackupSetID");
		String id = param.getString("ID");
		
		ServerConfig.removeUnsafeUserXmlValues().updatePostCommand(user, backupSetID, id, param, altered);
		
		// The name is looked up after the update, from the same ID string that was passed to it.
		String backupSetName = BackupSetIdUtil.getBackupSetName(backupSetID, user);

		if (altered.size() > 0)
		{
			ServerConfig.getSystemLogger().logApiBackupSetListAction("UpdatePostCommand",
						   user.getName(),
						   Util.getRemoteAddr(cparam.getRequest()),
						   backupSetName,
						   new ArrayList<String>(altered),
						   user.getOwner(),
						   SystemLog.Type.UserChangeLog);
		}
		
		return null;
	}
	
	@Override
	protected String getActionName()
	{
		return "UpdatePostCommand";
	}
	
	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}
