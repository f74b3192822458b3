package com.ixdaria.backup.cmd;

import org.json.JSONObject;

/**
 * Written for this build (in no file): the push-notification server's JSON reply to a
 * PnsRequestFactory request, with the fields its callers read (MobileBackupService.updateIpAddress):
 * resultCode (4 = done, as the server's status id 4), ipAddress and port. Like the server's own
 * replies (pns.model.StatusResultResponse) a body wrapped as {"PnsResponse": {...}} is read as well
 * as the bare fields; a missing field keeps its default.
 */
public class PnsResponse
{
	private int resultCode = -1;
	private String ipAddress = "";
	private int port = -1;

	public PnsResponse(JSONObject json)
	{
		JSONObject body = json.optJSONObject("PnsResponse");
		if (body == null)
		{
			body = json;
		}
		resultCode = body.optInt("resultCode", resultCode);
		ipAddress = body.optString("ipAddress", ipAddress);
		port = body.optInt("port", port);
	}

	public int getResultCode()
	{
		return resultCode;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public int getPort()
	{
		return port;
	}
}
