/*
 * Removes an allowed IP entry from a user's backup set through DbsManager and logs what was
 * removed. removeAllowedIP fills a list with the removed entries, and nothing is logged when that
 * list stays empty. For the default user, an admin log line is written only when an admin name is
 * present; otherwise a user change system log entry is recorded with the client address. The
 * method returns null instead of a data object.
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

public class RemoveAllowedIP extends JSONUserApi {
	
	/**
	 * These are the request keys reported through getMandatoryParam.
	 */
	private static String[] mandatoryParams = {"BackupSetID", "AllowedIP"};
	
	 protected JSONObject doUserAction(JSONObject json, String adminName, HttpServletRequest req) {
		 DbsManager dbsManager = ServerContext.getDbsManager();
		 
		 String backupSetId = json.getString("BackupSetID");
		 String allowedIP = json.getString("AllowedIP");
		 		 
		 ArrayList ra = new ArrayList();
		 
		 dbsManager.removeAllowedIP(getUser(), backupSetId, allowedIP, ra);
		 
		 // The set name is resolved after the removal and serves only as a label in the log.
		 String backupSetName = BackupSetResolver.getBackupSetName(backupSetId, getUser());
		 
		 if (ra.size() > 0)
		 {
			 // For other users, the system log action name depends on whether the user's client
			 // type is OBM.
			 if (isDefaultUser())
			 {
				 String aip = "";
				 
				 // Joins the removed entries with ", "; for example, ["a","b"] gives "a, b", so
				 // the admin log reads "[Remove Allowed IP][name]a, b".
				 for (int i=0;i<ra.size();i++)
				 {
					 aip += ra.get(i);
					 
					 if (i!=(ra.size()-1))
						 aip += ", "; 
				 }
				 
				 if (adminName!=null && adminName.length()>0)
					 ServerContext.getSystemLogManager().addAdminLog(adminName, "[Remove Allowed IP][" + backupSetName + "]" + aip);
			 }
			 else
				 ServerContext.getSystemLogManager().addSystemLog("OBM".equals(getUser().getClientType())?"RemoveObmAllowedIP":"RemoveAcbAllowedIP", getUser().getName(), Util.getRemoteAddr(req), backupSetName, ra, getUser().getOwner(), Type.UserChangeLog);
		 }
		 
		 return null;
	 }
	 
	 protected String getActionName()
	 {
		 return "RemoveAllowedIP";
	 }
	 
	 protected String getClientType()
	 {
		 return "OBM";
	 }
	 
	 protected String[] getMandatoryParam()
	 {
		 return mandatoryParams;
	 }
}
