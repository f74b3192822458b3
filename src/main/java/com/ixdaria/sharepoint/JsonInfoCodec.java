/*
 * Encodes configuration and delta info into a versioned JSON string and reads fields back,
 * returning null for empty or unparseable input.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public class JsonInfoCodec
{
	private static String optJsonString(String json, String key)
	{
		if (json == null || "".equals(json))
		{
			return null;
		}

		try
		{
			JSONObject o = new JSONObject(json);

			return o.optString(key, null);
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	public static String buildInfoJson(String cfg, String info)
	{
		JSONObject o = new JSONObject();
		// The version is always written; empty info or cfg is left out, so the getters then return
		// null.
		o.put("fhver)", "2.0");
		if (info != null && !"".equals(info))
			o.put("cinfo)", info);
		if (cfg != null && !"".equals(cfg))
			o.put("cfg)", cfg);

		return o.toString();
	}

	public static boolean isVersion2(String json)
	{
		// False for null, empty or malformed input, and for any other version.
		return "2.0".equals(optJsonString(json, "fhver)"));
	}

	public static String getCfg(String json)
	{
		return optJsonString(json, "cfg)");
	}

	public static String getCinfo(String json)
	{
		return optJsonString(json, "cinfo)");
	}
}
