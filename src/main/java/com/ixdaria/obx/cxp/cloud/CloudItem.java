/*
 * Wraps an org.json object as a cloud item whose getters and puts catch every Throwable. A missing
 * or mistyped key reads as false, null or a new empty array, and a failed put returns the object
 * as it was. Two items are equal when their "ID" values match, whatever their other keys hold.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudItem extends JSONObject
{
	protected CloudItem()
	{
		super();
	}
	
	protected CloudItem(String json)
	{
		super(json);
	}
	
	public String getID()
	{
		return getString("ID");
	}
	
	public void setID(String ID)
	{
		this.put("ID", ID);
	}
	
	/**
	 * Goes through the overridden getBoolean, so an absent flag reads as false instead of
	 * throwing.
	 */
	public boolean isMarkSkipUpdate()
	{
		return this.getBoolean("markSkipUpdate");
	}
	
	public void setMarkSkipUpdate(boolean markSkipUpdate)
	{
		this.put("markSkipUpdate", markSkipUpdate);
	}
	
	public boolean getBoolean(String key)
	{
		return getBooleanOrDefault(key, false);
	}
	
	public boolean getBooleanOrDefault(String key, boolean defaultValue)
	{
		try
		{
			return super.getBoolean(key);
		}
		catch (Throwable t)
		{
			return defaultValue;
		}
	}
	
	public String getString(String key)
	{
		try
		{
			return super.getString(key);
		}
		catch (Throwable t)
		{
			return null;
		}
	}
	
	public JSONArray getJSONArray(String key)
	{
		try
		{
			return super.getJSONArray(key);
		}
		catch (Throwable t)
		{
			// The new array is not stored under the key, so anything added to it stays out of this
			// object.
			return new JSONArray();
		}
	}
	
	public JSONObject put(String key, boolean value)
	{
		try
		{
			return super.put(key, value);
		}
		catch (Throwable t)
		{	
			return this;
		}
	}
	
	public JSONObject put(String key, Object value)
	{
		try
		{
			return super.put(key, value);
		}
		catch (Throwable t)
		{	
			return this;
		}
	}
	
	public boolean equals(Object object)
	{
		if (!(object instanceof CloudItem))
		{
			return false;
		}
		
		CloudItem item = (CloudItem) object;
		
		if (!StringUtil.isSame(this.getID(), item.getID()))
		{
			return false;
		}
		
		return true;
	}
}
