/*
 * Handles an API call that changes one pre-command entry in a user's backup set. It follows the
 * same path as UpdatePostCommand but calls DbsManager.updatePreCommand with the set ID, entry ID,
 * request JSON and a change list. Only a non-empty change list leads to a log entry. That entry is
 * a single UserChangeLog record tagged "UpdatePreCommand", with the user name, remote address, set
 * name, a copy of the changes and the owner.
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

public class UpdatePreCommand extends JSONUserApi
{
	private static final String[] mandatoryParams = new String[]{"BackupSetID", "ID"};
	
	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams cparam, JSONApiCommon.UserParams uparam)
	{
		JSONObject param = cparam.getParamJSONObject();
		
		User user = uparam.getUser();
		
		// Collects one description per changed setting; its size alone decides whether anything is
		// logged below.
		List<String> altered = new ArrayList<String>();
		
		String backupSetID = param.getString("BackupSetID");
		String id = param.getString("ID");
		
		ServerConfig.removeUnsafeUserXmlValues().updatePreCommand(user, backupSetID, id, param, altered);
		
		// Resolved after the update so the log shows the set's name as it is at that point.
		String backupSetName = BackupSetIdUtil.getBackupSetName(backupSetID, user);

		if (altered.size() > 0)
		{
			ServerConfig.getSystemLogger().logApiBackupSetListAction("UpdatePreCommand",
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
		return "UpdatePreCommand";
	}
	
	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}
