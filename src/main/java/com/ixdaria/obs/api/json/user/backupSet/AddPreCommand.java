/*
 * Adds a pre-backup command to a backup set. It takes the set ID, name, working directory and
 * command from the JSON argument and hands them to the DbsManager. Any changes the DbsManager
 * reports go to the user change log.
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
 * Add Pre commands to backup set
 *
 */
public class AddPreCommand extends JSONUserApi
{
	/**
	 * Mandatory parameters
	 */
	private static final String[] preCommandMandatoryParams = new String[]{"BackupSetID", "Name", "WorkingDir", "Command"};
	
	/**
	 * @return Action name
	 */
	@Override
	protected String getActionName()
	{
		return "AddPreCommand";
	}
	
	/**
	 * @return mandatory parameters
	 */
	@Override
	protected String[] getMandatoryParam()
	{
		return preCommandMandatoryParams;
	}
	
	/**
	 * Add Pre commands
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
		
		List<String> preCmdList = new ArrayList<String>();
		
		String sBackupSetID = jsonArgument.getString("BackupSetID");
		String sName = jsonArgument.getString("Name");
		String sWorkingDir = jsonArgument.getString("WorkingDir");
		String sCommand = jsonArgument.getString("Command");
		
		// The argument order puts the command before the working directory; preCmdList collects
		// whatever changes the call made.
		dbsMgr.addPreCommand(user, sBackupSetID, sName, sCommand, sWorkingDir, preCmdList);
		
		String sBkUpSetName = BackupSetIdUtil.getBackupSetName(sBackupSetID, user);
		
		// An empty list means nothing changed and nothing is logged; otherwise any caller is
		// logged, using the remote address from the raw request and a copy of the list.
		if (preCmdList.size() > 0)
		{
			ServerConfig.getSystemLogger().logApiBackupSetListAction("AddPreCommand", user.getName(), Util.getRemoteAddr(commonParams.getRequest()), sBkUpSetName, new ArrayList<String>(preCmdList), user.getOwner(), SystemLog.Type.UserChangeLog);
		}
		
		return null;
		
	}
}
