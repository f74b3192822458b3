/*
 * Posts a backup or restore activity flag to the server through AbstractWebCmd, under the command
 * name LogActivity.
 */
package com.ixdaria.sharepoint;

import java.net.URL;

import org.json.JSONObject;

public class LogActivityCmd extends AbstractWebCmd
{
	public LogActivityCmd(URL oUrl, String sUserId, String sKey)
	{
		super(oUrl, sUserId, sKey);
	}

	/**
	 * Only LogBackup and LogRestore are accepted, and each sends a JSON object with that key set
	 * to "Y" and returns what post gives back. Any other key, null included, throws
	 * IllegalArgumentException before a request is made.
	 */
	public synchronized JSONObject reportLogEvent(String sActivityJsonKey)
	{
		if ("LogBackup".equals(sActivityJsonKey) || "LogRestore".equals(sActivityJsonKey))
		{
			JSONObject oCmd = new JSONObject();
			oCmd.put(sActivityJsonKey, "Y");
			
			JSONObject oResult = post(oCmd);
			return oResult;
		}
		else
		{
			throw new IllegalArgumentException("[LogActivityCmd.execute] Unknown sActivityJsonKey: " + sActivityJsonKey);
		}
	}

	@Override
	protected String getCommandName()
	{
		return "LogActivity";
	}
}
