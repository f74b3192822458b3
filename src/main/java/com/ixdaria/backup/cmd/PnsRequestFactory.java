package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.HttpUtil;

import org.json.JSONObject;

/**
 * Written for this build (in no file): sends one request to the push-notification server
 * (MobileAuthUtil.getPnsBaseUrl) and parses its JSON reply. The request body is the call's
 * arguments as a JSON object under the callers' names; no edition shows a path below the base URL,
 * so the request goes to the base URL itself. No reply throws, so a failed call is never read as a
 * result.
 */
public class PnsRequestFactory
{
	/** Look-up of the client's published entry (MobileBackupService: the address stored for its key). */
	public static PnsResponse createRequest(String baseUrl, String userId, int appType)
	{
		JSONObject request = new JSONObject();
		request.put("userId", userId);
		request.put("appType", appType);
		return send(baseUrl, request);
	}

	/**
	 * Update request; MobileBackupService passes scheme, local addresses, port and key fingerprint
	 * in these slots.
	 */
	public static PnsResponse createEmailRequest(String baseUrl, String clientUserId, String recipientAddr, String emailAddr, int action, int softwareType)
	{
		JSONObject request = new JSONObject();
		request.put("clientUserId", clientUserId);
		request.put("recipientAddr", recipientAddr);
		request.put("emailAddr", emailAddr);
		request.put("action", action);
		request.put("softwareType", softwareType);
		return send(baseUrl, request);
	}

	private static PnsResponse send(String baseUrl, JSONObject request)
	{
		String reply = HttpUtil.postRequest(baseUrl, request.toString());
		if (reply == null || "".equals(reply.trim()))
		{
			throw new IllegalStateException("No reply from push notification server " + baseUrl);
		}
		return new PnsResponse(new JSONObject(reply));
	}
}
