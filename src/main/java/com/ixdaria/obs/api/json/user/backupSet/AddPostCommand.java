/*
 * Adds a post-backup command to a backup set. It reads the set ID, name, working directory and
 * command from the JSON argument and passes them to the DbsManager. When the DbsManager reports
 * changes, it records them in the user change log.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Add Post commands to backup set
 *
 */
public class AddPostCommand extends JSONUserApi
{
	/**
	 * Mandatory parameters
	 */
	private static final String[] postCommandMandatoryParams = new String[]{"BackupSetID", "Name", "WorkingDir", "Command"};
	
	/**
	 * @return Action name
	 */
	@Override
	protected String getActionName()
	{
		return "AddPostCommand";
	}
	
	/**
	 * @return mandatory parameters
	 */
	@Override
	protected String[] getMandatoryParam()
	{
		return postCommandMandatoryParams;
	}
	
	/**
	 * Add Post commands
	 *
	 * @return JSON object for success/failure information
	 */
	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams)
	{
		// get JSON parameters
		JSONObject jsonArgument = commonParams.getParamJSONObject();
		
		// get user
		User user = userParams.getUser();
		DbsManager dbsMgr = ServerConfig.removeUnsafeUserXmlValues();
		
		List<String> postCmdList = new ArrayList<String>();
		
		String sBackupSetID = jsonArgument.getString("BackupSetID");
		String sName = jsonArgument.getString("Name");
		String sWorkingDir = jsonArgument.getString("WorkingDir");
		String sCommand = jsonArgument.getString("Command");
		
		// The command comes before the working directory in this call, the reverse of the order
		// they are read above; postCmdList is filled by the call with the changes made.
		dbsMgr.addPostCommand(user, sBackupSetID, sName, sCommand, sWorkingDir, postCmdList);
		
		String sBkUpSetName = BackupSetIdUtil.getBackupSetName(sBackupSetID, user);
		
		// Every caller with a non-empty change list is logged, default user or not; the remote
		// address comes from the raw request, and the list is copied before it is passed.
		if (postCmdList.size() > 0)
		{
			ServerConfig.getSystemLogger().logApiBackupSetListAction("AddPostCommand", user.getName(), Util.getRemoteAddr(commonParams.getRequest()), sBkUpSetName, new ArrayList<String>(postCmdList), user.getOwner(), SystemLog.Type.UserChangeLog);
		}
		
		return null;
	}
}
