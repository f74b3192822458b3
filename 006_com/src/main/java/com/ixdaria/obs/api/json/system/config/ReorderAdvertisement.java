/*
 * Moves an advertisement or changes its display time through the JSONApi doAction hook. With a
 * "to" index, the advertisement with the given ID moves to that position; otherwise an optional
 * "time" value sets its display time if the advertisement exists. The configuration is saved in
 * every case.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.AdManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReorderAdvertisement extends JSONApi 
{
	@Override
	protected JSONObject doAction(JSONObject param, String sysUser, HttpServletRequest request)
	{
		String adIdToMove = param.getString("ID");
		String to = null;
		try
		{
			to = param.getString("to");
		}
		catch(JSONException e)
		{
			// ignore
		}
		AdManager adm = ServerContext.getAdManager();
		if(adIdToMove != null && to != null)
		{
			// to must be an integer string, or Integer.parseInt throws NumberFormatException.
			adm.moveAdvertisement(adIdToMove, Integer.parseInt(to));
		}
		else if(adIdToMove != null && to == null)
		{
			String displayTime = null;
			try
			{
				displayTime = param.getString("time");
			}
			catch(JSONException e)
			{
				// ignore
			}
			if(displayTime != null && adm.findAdvertisement(adIdToMove) != null)
			{
				adm.findAdvertisement(adIdToMove).setDisplayTime(displayTime);
			}
		}
		ServerContext.getConfigManager().save();
		return null;
	}

	@Override
	protected String getActionName() 
	{
		return "ReorderAdvertisement";
	}
}
