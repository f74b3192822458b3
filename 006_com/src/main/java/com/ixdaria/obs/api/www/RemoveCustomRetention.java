/*
 * Removes a custom retention setting from a user's backup set, but only when the session holds
 * write access to retention policy settings. Without that access the request returns null and
 * changes nothing. removeSetting asks the account manager to do the removal, which fills a change
 * list and returns the removed setting's name. A non-null name produces an admin event, and a
 * non-empty change list produces a backup set list event.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;

public class RemoveCustomRetention extends JSONUserApi 
{
	@Override
	protected JSONObject doUserAction(JSONObject reqJSONObj, String loginName, HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		boolean isUpdatable = Util.isUpdatable(session, 
				PrivilegeConstant$Privilege.RetentionPolicySettings, 
				PrivilegeConstant$Mode.WRITE);

		if (isUpdatable) 
		{
			removeSetting(loginName, reqJSONObj);
		}
		
		return null;
	}
	
	private void removeSetting(String loginName, JSONObject reqJSONObj) 
	{
		String backupsetID = reqJSONObj.getString("BackupSetID");				
		String ID = reqJSONObj.getString("ID");		
		// An ID that does not parse as a long leaves -1 in place, and the account manager receives
		// that value.
		long longID = -1;
		
		try	{
			longID = Long.parseLong(ID);
		}
		catch (Exception e)	{
		}
		
		List change = new ArrayList();
		
		String retentionName = 
			ServerContext.getAccountManager().removeCustomRetention(getUser(), backupsetID, longID, change);
		
		if (retentionName != null) 
		{
			// backupsetID is replaced by its base part here. That base is both what the owner
			// suffix is read from and the ID used for the change-log lookup below.
			backupsetID = BackupSetResolver.getBasePart(backupsetID);
			String backupSetOwner = BackupSetResolver.getSuffixPart(backupsetID);
			BackupSet bs = getUser().getBackupSet(backupsetID, backupSetOwner);
			
			// The admin message keeps an empty name when the backup set lookup finds nothing.
			String backupSetName = "";
			
			if (bs != null)	{
				backupSetName = bs.getName();
			}
			
			ServerContext.getServerLogger().logAdminEvent(
					loginName, 
					"[Remove Retention Schedule Setting][" + backupSetName + "] Removed setting \"" + retentionName + "\"");
		}
		
		if (change.size() > 0) 
		{	
			ServerLogger logger = ServerContext.getServerLogger();
			ServerContext.getAccountManager();
			logger.logUserBackupSetListEvent("RemoveCustomRetentionSetting",
					getUser().getName(),
					getRemoteAddress(),
					getUser().getBackupSet(backupsetID).getName(),
					change,
					getUser().getOwner(),
					SystemLog.Type.APIServiceInfo);
		}	
	}
	
	@Override
	protected String getActionName() 
	{
		return "RemoveCustomRetention";
	}
	
	@Override
	protected String getClientType() 
	{
		return "OBM";
	}
}
