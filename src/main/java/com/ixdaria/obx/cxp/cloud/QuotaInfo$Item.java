/*
 * A JSONObject for one quota entry whose reads and writes absorb every error. A missing or wrongly
 * typed key gives false, null or a new empty array, and a failed put returns the object unchanged.
 * Its identity is its "ID" string: equals compares only that value with StringUtil.isSame.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuotaInfo$Item extends JSONObject
{
	protected QuotaInfo$Item()
	{
		super();
	}

	protected QuotaInfo$Item(String pJsonString)
	{
		super(pJsonString);
	}

	public String getID()
	{
		return getString("ID");
	}

	// The 008 copy's names of the ID accessors (007 ProfileItem uses them).
	public String getId()
	{
		return getID();
	}

	public void setId(String id)
	{
		put("ID", id);
	}

	// The item's key (its ID), the name cloud.User counts the quota items by.
	public String getKey()
	{
		return getID();
	}

	public boolean isMarkSkipUpdate()
	{
		// Reads as false when the key is missing or is not a boolean.
		return getBoolean("markSkipUpdate");
	}

	public boolean getBoolean(String pKey)
	{
		return getBooleanOrDefault(pKey, false);
	}

	public boolean getBooleanOrDefault(String pKey, boolean pDefaultValue)
	{
		try
		{
			// Any Throwable from the org.json lookup becomes the given default.
			return super.getBoolean(pKey);
		}
		catch (Throwable lThrowable)
		{
			return pDefaultValue;
		}
	}

	public String getString(String pKey)
	{
		try
		{
			return super.getString(pKey);
		}
		catch (Throwable lThrowable)
		{
			// Returns null for a missing key instead of throwing a JSONException.
			return null;
		}
	}

	public JSONArray getJSONArray(String pKey)
	{
		try
		{
			return super.getJSONArray(pKey);
		}
		catch (Throwable lThrowable)
		{
			// The empty array is not stored in this object, so anything added to it is not kept.
			return new JSONArray();
		}
	}

	public JSONObject put(String pKey, boolean pValue)
	{
		try
		{
			return super.put(pKey, pValue);
		}
		catch (Throwable lThrowable)
		{
			// If org.json rejects the put, the object is returned with no change.
			return this;
		}
	}

	public JSONObject put(String pKey, Object pValue)
	{
		try
		{
			return super.put(pKey, pValue);
		}
		catch (Throwable lThrowable)
		{
			return this;
		}
	}

	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof QuotaInfo$Item))
			return false;

		QuotaInfo$Item lItem = (QuotaInfo$Item)pObj;
		// Other fields are ignored, so two items with the same ID are equal even when their other
		// values differ.
		return StringUtil.isSame(getID(), lItem.getID());
	}
}
