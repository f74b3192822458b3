/*
 * Reads an optional JSON array by key. It returns null for a null object, a null or empty key, or
 * an absent key, and throws JSONException when the key holds a value that is not an array.
 */
package com.ixdaria.afc.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil
{
	public static JSONArray optJSONArray(JSONObject jo, String sKey)
    {
		if (jo != null && sKey != null && !"".equals(sKey))
		{
			Object objectValue = jo.opt(sKey);
	    	if (objectValue instanceof JSONArray)
	    	{
	    		return (JSONArray) objectValue;
	    	} else if (objectValue != null)
	    	{
	    		throw new JSONException("JSONObject[" + JSONObject.quote(sKey) + "] is not a JSONArray: " + objectValue);
	    	} else
	    	{
	    		return null;
	    	}
		} else
    	{
    		return null;
    	}   	
    }
}
