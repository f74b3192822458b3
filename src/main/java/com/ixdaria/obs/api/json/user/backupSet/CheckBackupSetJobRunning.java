package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;

import org.json.JSONObject;

/**
 * Check backup set job is running
 *
 */
public class CheckBackupSetJobRunning extends JSONUserApi
{
	/**
	 * @return Action name
	 */
	protected String getActionName()
	{
		return "CheckBackupSetJobRunning";
	}
	
	/**
	 * @return true if is read only API; false otherwise
	 */
	protected boolean isReadOnly()
	{
		// Returning true declares this action read-only. Unlike the other backup set actions here,
		// it overrides no mandatory-parameter list.
		return true;
	}
	
	/**
	 * Business logic to handle API actions
	 *
	 * @return JSON object for success/failure information
	 */
	protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams)
	{
		return null;
	}
}
