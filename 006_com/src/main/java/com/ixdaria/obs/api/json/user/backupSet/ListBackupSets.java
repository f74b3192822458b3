/*
 * Returns the current user's backup sets as a Data array, one object per set with its ID, name and
 * type, in the order the user's backup set collection iterates.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListBackupSets extends JSONUserApi {
	
	protected JSONObject doUserAction(JSONObject json, String adminName, HttpServletRequest req) {

		Collection bsList = getUser().getBackupSetList();
		
		Iterator it = bsList.iterator();
		
		JSONArray backupSetArr = new JSONArray(); 
		
		while(it.hasNext())
		{
			// Each element is cast to BackupSet; an element of another type throws
			// ClassCastException.
			BackupSet bs = (BackupSet)it.next();
			
			JSONObject backupSet = new JSONObject();
			
			backupSet.put("ID",bs.getID());
			backupSet.put("Name",bs.getName());
			backupSet.put("Type",bs.getType());
		
			backupSetArr.put(backupSet);

		}
		
		JSONObject jsonResponse = new JSONObject();
		jsonResponse.put("Data",backupSetArr);
		return jsonResponse;
	}
	
	protected String getActionName()
	{
		return "ListBackupSets";
	}
	
	protected String getClientType()
	{
		return "OBM";
	}
}
