/*
 * Changes either an advertisement's position or its display time, then saves the settings store.
 * If "to" is present, the advertisement is moved to that integer position. If "to" is absent, the
 * "time" parameter, when given, sets the display time of an existing advertisement. The store is
 * saved on every path that reaches the end, even if nothing changed.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.AdvertisementManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReorderAdvertisement extends JSONApi
{

	@Override
	protected JSONObject doAction(JSONObject reqParam, String sessionId, HttpServletRequest request)
	{
		String adId = reqParam.getString("ID");
		String greaterThan = null;
		try
		{
			// A missing "to" throws JSONException, which is ignored and leaves greaterThan null.
			// That choice selects the display-time branch.
			greaterThan = reqParam.getString("to");
		}
		catch (JSONException e)
		{
		}
		AdvertisementManager adManager = ServerContext.getAdvertisementManager();
		
		// Move the advertisement according to the advertisement order			
		if ((adId != null) && (greaterThan != null))
		{
			// A non-numeric "to" such as "abc" throws NumberFormatException here, before the save.
			adManager.moveAdvertisement(adId, Integer.parseInt(greaterThan));
		}
		// Set the time only when advertisement order does not changed
		else if ((adId != null) && (greaterThan == null))
		{
			String newTime = null;
			try
			{
				newTime = reqParam.getString("time");
			}
			catch (JSONException e)
			{
			}
			
			// If "time" is missing or the id is unknown, nothing changes, but the store is still
			// saved.
			if ((newTime != null) && (adManager.getAdvertisement(adId) != null))
			{
				adManager.getAdvertisement(adId).setDisplayTime(newTime);
			}
		}
		// Finally, save the data
		ServerContext.getSettingsStore().save();

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "ReorderAdvertisement";
	}

}
