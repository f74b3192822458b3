/*
 * Removes one or more selected backup sources from a user's backup set. Src may be a JSON array or
 * a single string, and doAction calls removeSrc once per source. Each call removes the source
 * through DbsManager and, when anything was removed, writes its own log entry. That entry is an
 * admin log for the default user with an admin name, or a user change system log otherwise.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveSelectSrc extends JSONUserApi {
	
	private static String[] mandatoryParams = {"BackupSetID", "Src"};
	
	 protected JSONObject doUserAction(JSONObject json, String adminName, HttpServletRequest req) {

		String backupSetId = json.getString("BackupSetID");
		
		JSONArray arr = null;
		
		try
		{
			arr = json.getJSONArray("Src");
			
			for (int i=0;i<arr.length();i++)
			{
				String src = arr.getString(i);				
				removeSrc(src, backupSetId, adminName, req);				
			}
		}
		catch (JSONException e)
		{
			// A JSONException after arr is set came from inside the loop, for example an element
			// that is not a string, so it is rethrown rather than falling back to a string read;
			// sources handled before it stay removed.
			if (arr != null)
				throw e;
		}
		
		// arr is null only when Src was not an array, so it is read as one string.
		if (arr == null)
		{
			String src = json.getString("Src");

			removeSrc(src, backupSetId, adminName, req);
		 }
		 
		return null;
	}

	 private void removeSrc(String src, String backupSetId, String adminName, HttpServletRequest req)
	 {
		DbsManager dbsManager = ServerContext.getDbsManager();  
			
		ArrayList ra = new ArrayList();
		 
	    // ra receives the entries actually removed; when it stays empty, nothing is logged.
	    dbsManager.removeSelectedSource(getUser(), backupSetId, src, ra);
		 
		String backupSetName = BackupSetResolver.getBackupSetName(backupSetId, getUser());
		 
		if (ra.size() > 0)
		{
			 if (isDefaultUser())
			 {
				 String s = "";
				 
				 // Joins the removed entries with ", " after the bracketed action and set name in
				 // the admin log line.
				 for (int i=0;i<ra.size();i++)
				 {
					 s += ra.get(i);
					 
					 if (i!=(ra.size()-1))
						 s += ", "; 
				 }
				 
				 // The admin log is written only for a non-empty admin name.
				 if (adminName!=null && adminName.length()>0)
					 ServerContext.getSystemLogManager().addAdminLog(adminName, "[Remove Selected Source][" + backupSetName + "]" + s);
			 }
			 else
				 ServerContext.getSystemLogManager().addSystemLog("OBM".equals(getUser().getClientType())?"RemoveObmSelectedSource":"RemoveObmSelectedSource", getUser().getName(), Util.getRemoteAddr(req), backupSetName, ra, getUser().getOwner(), Type.UserChangeLog);
		 }
	 }
	 
	 protected String getActionName()
	 {
		 return "RemoveSelectSrc";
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
