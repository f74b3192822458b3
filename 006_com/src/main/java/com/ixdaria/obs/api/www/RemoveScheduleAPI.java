/*
 * Removes a schedule from a user's backup set and logs the change. removeSchedule asks the account
 * manager to remove the schedule identified by BackupSetID and ID, and treats a null result as a
 * missing backup set. When the change list is not empty, it logs a user change entry named after
 * the client type.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RemoveScheduleAPI extends JSONUserApi
{
	private static String[] mandatoryParams =
		{
			"BackupSetID",
			"ID"
		};
	
	@Override
	protected JSONObject doUserAction(JSONObject reqJSONObj, String loginName, HttpServletRequest request)
	{
		removeSchedule(reqJSONObj);
		return null;
	}	
	
	private void removeSchedule(JSONObject reqJSONObj)
	{			
		try
		{
			String backupsetID = reqJSONObj.getString("BackupSetID");				
			String ID = reqJSONObj.getString("ID");
			
			List change = new ArrayList();
			// A null result raises a BackupSetException naming the backup set, and the catch below
			// rethrows it unchanged.
			if (ServerContext.getAccountManager().removeSchedule(getUser(), backupsetID, ID, change, true) == null)
			{
				throw new BackupSetException("Backup set \'" + backupsetID + "\' not found");
			}
			
			if (change.size() > 0)
			{
				ServerContext.getServerLogger().logUserBackupSetListEvent("OBM".equals(getUser().getClientType()) ? "RemoveObmSchedule" : "RemoveAcbSchedule",
						getUser().getName(),
						getRemoteAddress(),
						getUser().getBackupSet(backupsetID).getName(),
						change,
						getUser().getOwner(),
	                    SystemLog.Type.UserChangeLog);
			}	
		}
		catch (Throwable t)
		{
			// The generic rethrow lets checked and unchecked throwables leave this method without
			// a throws clause.
			throw sneakyThrow(t);
		}
	}
	
	@Override
	protected String getActionName() 
	{
		return "RemoveSchedule";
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

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
