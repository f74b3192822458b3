package com.ixdaria.cbs;

import org.json.JSONObject;

/**
 * Client side of the push-notification API. Written from its caller, OtpAuthUtil.buildPayload: the payload the
 * mobile app reads from the online OTP Auth URI.
 */
public class ApiClient
{
	/**
	 * The payload as the app reads it: the caller's value (its length prefix and "&name=value" fields) as a JSON
	 * string, URL-encoded like the other values of the URI it is appended to.
	 */
	public static String encodePayload(String payloadContent)
	{
		return UrlCodec.encode(JSONObject.quote(payloadContent));
	}
}
