/*
 * Rebuilds the session's restore selection for a user's backup set from JSON parameters, then
 * replies with Status OK. Missing User or BackupSet names lead to "not found" errors.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class UpdateRestoreSession extends JSONApi
{
	@Override
	@SneakyThrows
	protected JSONObject doAction(CommonParams params)
	{
		JSONObject json = new JSONObject();
		
		JSONObject jParam = params.getParamJSONObject();
		if(jParam == null)
			throw new Exception("No parameters.");
		
		String userName =  jParam.optString("User", null);
		String backupSetName = jParam.optString("BackupSet", null);
		// optString with no default gives "" when PageName is absent, which selects the "restore"
		// type.
		String pageName = jParam.optString("PageName");
		// A PageName equal to the FILE explorer type's name means "view"; any other value, such as
		// "", means "restore".
		String iType = RestoreFileBean.ExplorerType.FILE.name().equals(pageName) ? 
				"view" : "restore";
		String destId = jParam.optString("DestID", null);
		String gwsDocDestId = jParam.optString("GwsDocCopyDestID", null);
		
		User user = ServerConfig.getInstance().getUser(userName);
		if(user == null)
			throw new Exception("User not found.");
			
		BackupSet backupSet = user.getBackupSet(backupSetName);
		if(backupSet == null)
			throw new Exception("Backup set not found.");
			
		// The checks and the default destination use a clone, but the original set is what gets
		// passed to SessionManager.
		BackupSet bsCopy = backupSet.clone();
		if("restore".equals(iType))
		{
			List<AbstractDestination> destList = bsCopy.getDestinationSettings().getDestinationList();
			if(destList == null || destList.isEmpty())
				throw new RuntimeException("[ListSource.getRestoreSet] No destination defined.");

			// An empty DestID is treated like a missing one. A run-on-server set then uses its ROS
			// destination, and any other set uses the first entry in the list.
			if(destId == null || "".equals(destId))
			{
				if(bsCopy.isRunOnServer())
					destId = bsCopy.getROSDestination().getID();
				else
					destId = destList.get(0).getID();
			}
		}
			
		// In "view" mode destId is passed exactly as given, which may be null.
		SessionManager.getRestoreSelectionInternal(user, backupSet, destId, gwsDocDestId, params.getRequest(), iType, true, false, null);
		
		json.put("Status", "OK");
		return json;
	}
	
	@Override
	protected String getActionName()
	{
		return "UpdateRestoreSession";
	}
}
