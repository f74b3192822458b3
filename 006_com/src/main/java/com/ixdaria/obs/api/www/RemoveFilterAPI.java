/*
 * Removes a filter from a user's backup set when the session holds write access to source filter
 * settings; otherwise nothing changes and the result is null. removeFilter passes the user, backup
 * set ID and filter ID to the account manager, which fills a change list. Only a non-empty list is
 * written to the user change log.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;

public class RemoveFilterAPI extends JSONUserApi
{
	/**
	 * These names are returned by getMandatoryParam, and removeFilter reads both with getString.
	 */
	private static String[] mandatoryParams =
		{
			"BackupSetID",
			"ID"
		};
	
	@Override
	protected JSONObject doUserAction(JSONObject reqJSONObj, String loginName, HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		boolean isUpdatable = Util.isUpdatable(session, 
											   PrivilegeConstant$Privilege.SourceSettingsFilter, 
											   PrivilegeConstant$Mode.WRITE);
		if (isUpdatable)
		{
			removeFilter(reqJSONObj);
		}
		
		return null;
	}
	
	private void removeFilter(JSONObject reqJSONObj)
	{
		String backupsetID = reqJSONObj.getString("BackupSetID");				
		String ID = reqJSONObj.getString("ID");		
		User u = getUser();
		List change = new ArrayList();
		ServerContext.getAccountManager().removeFilter(u, backupsetID, ID, change);
		if (change.size() > 0)
		{
			// The event name follows the user's client type: "OBM" logs RemoveObmFilter, and any
			// other value logs RemoveAcbFilter.
			ServerContext.getServerLogger().logUserBackupSetListEvent("OBM".equals(getUser().getClientType()) ? "RemoveObmFilter" : "RemoveAcbFilter",
					u.getName(),
					getRemoteAddress(),
					u.getBackupSet(backupsetID).getName(),
					change,
					u.getOwner(),
                    SystemLog.Type.UserChangeLog);
		}	
	}
	
	@Override
	protected String getActionName() 
	{
		return "RemoveFilter";
	}
	
	@Override
	protected String getClientType() 
	{
		return "OBM";
	}
	
	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}
