package com.ixdaria.obs.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A child of a JSON response held with its key until ApiStructsAction.getXmlTag writes it as a
 * nested XML element: either a JSON object or a JSON array (the other one is null).
 */
public class ApiStructsAction$JSONRespPair
{
	private final JSONObject jsonObj;
	private final JSONArray jsonArray;
	private final String key;

	public ApiStructsAction$JSONRespPair(JSONObject jsonObj, String key)
	{
		this.jsonObj = jsonObj;
		this.jsonArray = null;
		this.key = key;
	}

	public ApiStructsAction$JSONRespPair(JSONArray jsonArray, String key)
	{
		this.jsonObj = null;
		this.jsonArray = jsonArray;
		this.key = key;
	}

	public JSONObject getJSONObj()
	{
		return jsonObj;
	}

	public JSONArray getJSONArray()
	{
		return jsonArray;
	}

	public String getKey()
	{
		return key;
	}
}
