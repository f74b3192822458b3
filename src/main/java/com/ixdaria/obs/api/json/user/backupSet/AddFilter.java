/*
 * Adds a filter to a backup set. The whole JSON argument and the user go to the DbsManager, which
 * reads the filter fields itself. For default users a system log entry naming the filter is
 * written afterwards.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;

import org.json.JSONObject;

/**
 * Add filters to backup set
 *
 */
public class AddFilter extends JSONUserApi
{
	/**
	 * Mandatory parameters
	 */
	private static final String[] filterMandatoryParams = new String[]{"BackupSetID", "Name", "Type", "Include", "Only", "Apply2Dir", "Apply2File", "Patterns"};
	
	/**
	 * @return Action name
	 */
	@Override
	protected String getActionName()
	{
		return "AddFilter";
	}
	
	/**
	 * @return mandatory parameters
	 */
	@Override
	protected String[] getMandatoryParam()
	{
		return filterMandatoryParams;
	}
	
	/**
	 * Add filter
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
		// The full request object is passed on, so the fields listed as mandatory are read inside
		// addFilter rather than here.
		dbsMgr.addFilter(jsonArgument, user);
		
		String sBackupSetID = jsonArgument.getString("BackupSetID");
		String sName = BackupSetIdUtil.getBackupSetName(sBackupSetID, user);
		
		// The entry is written only for the default user, and only if the set ID still resolves to
		// a backup set after the add; other callers get no log entry from this class.
		if (userParams.isDefaultUser() && user.getBackupSet(sBackupSetID) != null)
		{
			ServerConfig.getSystemLogger().addSystemLog(commonParams.getSystemLoginName(), "[Create Filter][" + sName + "] Created filter \"" + jsonArgument.getString("Name") + "\"");
		}
		
		return null;
	}
}
