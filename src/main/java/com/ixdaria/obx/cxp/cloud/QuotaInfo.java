/*
 * Converts quota items between a JSON array and a text document of the form {"QuotaItems": [...]},
 * and then into QuotaInfo$Item objects. Empty or null input gives null text, a null array or an
 * empty list, so an empty array that is serialised and then parsed comes back as null. The three
 * short methods at the end delegate to the main ones.
 */
package com.ixdaria.obx.cxp.cloud;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuotaInfo
{
	public static String toJsonString(JSONArray pQuotaItems)
	{
		String lJsonString = null;

		// A null or empty array gives null, not an object with an empty "QuotaItems" array.
		if (pQuotaItems != null && pQuotaItems.length() > 0)
		{
			JSONObject lQuotaInfo = new JSONObject();
			lQuotaInfo.put("QuotaItems", pQuotaItems);
			lJsonString = lQuotaInfo.toString();
		}

		return lJsonString;
	}

	public static JSONArray parseQuotaItems(String pJsonString)
	{
		JSONArray lQuotaItems = null;

		// A null or empty string gives a null array. Malformed JSON, or a document without
		// "QuotaItems", makes org.json throw a JSONException.
		if (pJsonString != null && !"".equals(pJsonString))
		{
			JSONObject lJson = new JSONObject(pJsonString);
			lQuotaItems = lJson.getJSONArray("QuotaItems");
		}

		return lQuotaItems;
	}

	public static ArrayList<QuotaInfo$Item> toItemList(JSONArray pQuotaItems)
	{
		ArrayList<QuotaInfo$Item> lItemList = new ArrayList<QuotaInfo$Item>();

		if (pQuotaItems == null || pQuotaItems.length() == 0)
			return lItemList;

		for (int x = 0; x < pQuotaItems.length(); x++)
		{
			// Each element must be a JSON object, or getJSONObject throws. It is re-parsed from
			// its own text, so each item is a separate copy of the array's data.
			JSONObject jObj = pQuotaItems.getJSONObject(x);
			lItemList.add(new QuotaInfo$Item(jObj.toString()));
		}

		return lItemList;
	}

	// The names cloud.User uses for parseQuotaItems, toJsonString and toItemList.
	public static JSONArray parse(String pJsonString) { return parseQuotaItems(pJsonString); }
	public static String serialize(JSONArray pQuotaItems) { return toJsonString(pQuotaItems); }
	public static ArrayList<QuotaInfo$Item> toItems(JSONArray pQuotaItems) { return toItemList(pQuotaItems); }
}
