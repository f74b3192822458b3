/*
 * Builds a JSON reply listing every backup set in the current user profile. Each set is converted
 * to a JSON object by a fresh UserJsonParser and added to the "data" array, and "code" is always 0
 * because status is never changed.
 */
package com.ixdaria.wui;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.ProfileManager;
import com.ixdaria.obx.cxp.UserJsonParser;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupSetListAction extends ActionHandler
{
	@Override
	protected JSONObject buildJson()
	{
		JSONObject json = new JSONObject();

		UserProfile saf = ProfileManager.getUserProfile();

		List<?> backupSets = saf.getBackupSetList();

		int status = 0;

		JSONArray profiles = new JSONArray();
		for (Iterator<?> itr = backupSets.iterator(); itr.hasNext();)
		{
			BackupSet bset = (BackupSet)itr.next();
			UserJsonParser parser = new UserJsonParser();
			
			try
			{
				// A set whose conversion throws JSONException is left out after its stack trace is
				// printed, so "data" can hold fewer entries than the profile has sets.
				JSONObject setObj = parser.getJsonFromObc(saf, bset.getID(), null, null, null, "7.2", false); 
				
				profiles.put(setObj);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		json.put("data", profiles);

		int code = status;

		json.put("code", code);

		return json;
	}
}
