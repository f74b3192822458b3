/*
 * Removes the pre command with the given ID from a user's backup set through DbsManager. When the
 * removal list comes back non-empty, it writes one user change system log entry with the user
 * name, client address, set name and owner. Returns null instead of a data object.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RemovePreCommand extends JSONUserApi {
	
	private static String[] mandatoryParams = {"BackupSetID", "ID"};
	
	 protected JSONObject doUserAction(JSONObject json, String adminName, HttpServletRequest req) {
		 DbsManager dbsManager = ServerContext.getDbsManager();  
		 
		 // ra collects what removePreCommand removed and decides whether a log entry is written.
		 ArrayList ra = new ArrayList();
		 
		 String backupSetId = json.getString("BackupSetID");
		 String id = json.getString("ID");
		 dbsManager.removePreCommand(getUser(), backupSetId, id, ra);
		 
			// The set name is looked up after the removal and used only as a label in the log
			// entry.
			String backupSetName = BackupSetResolver.getBackupSetName(backupSetId, getUser());
		 
		 if (ra.size() > 0)
		 {
			 ServerContext.getSystemLogManager().addSystemLog("RemovePreCommand", getUser().getName(), Util.getRemoteAddr(req), backupSetName, ra, getUser().getOwner(), Type.UserChangeLog);
		 }
		 
		 return null;
	 }
	 
	 protected String getActionName()
	 {
		 return "RemovePreCommand";
	 }
	 
	 protected String getClientType()
	 {
		 return "OBM";
	 }
	 
	 /**
	  * Reports BackupSetID and ID as required request keys.
	  */
	 protected String[] getMandatoryParam()
	 {
		 return mandatoryParams;
	 }
}
