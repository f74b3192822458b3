package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The item information of the quota map.
 */
public class QuotaInfo$Item extends JSONObject
{
	/**
	 * Constructor.
	 */
	protected QuotaInfo$Item()
	{
		// Values are stored straight in the JSONObject, so the JSON keys act as the field names.
		super();
	}
	
	/**
	 * Constructor.
	 */
	protected QuotaInfo$Item(String value)
	{
		super(value);
	}
	
	/**
	 * Get item id
	 */
	public String getId()
	{
		// Returns null when "ID" is missing, because getString is overridden to swallow
		// exceptions.
		return getString("ID");
	}
	
	/**
	 * Set item id
	 */
	public void setId(String id)
	{
		put("ID", id);
	}
	
	/**
	 * Is mark skip update
	 */
	public boolean isMarkSkipUpdate()
	{
		// A missing or non-boolean flag reads as false.
		return getBoolean("markSkipUpdate");
	}
	
	/**
	 * Set mark skip update
	 */
	public void setMarkSkipUpdate(boolean markSkipUpdate)
	{
		put("markSkipUpdate", markSkipUpdate);
	}
	
	/**
	 * Gets the value of a property in the JSONObject when the specific key maps to a boolean value.
	 * <p>
	 * If any exception occurs in getting the value for that key, false will be returned instead of raising any exception.
	 */
	@Override
	public boolean getBoolean(String key)
	{
		// This changes the JSONObject behaviour: a missing key gives false instead of throwing.
		return getBooleanOrDefault(key, false);
	}
	
	/**
	 * Gets the value of a property in the JSONObject when the specific key maps to a boolean value.
	 * <p>
	 * If any exception occurs in getting the value for that key, default value will be returned instead of raising any exception.
	 */
	public boolean getBooleanOrDefault(String key, boolean defaultValue)
	{
		try
		{
			// Every Throwable is caught, including Errors, and turned into the default value.
			return super.getBoolean(key);
		}
		catch(Throwable t)
		{
			return defaultValue;
		}
	}
	
	/**
	 * Get the value of a property in the JSONObject when the specific key maps to a string value.
	 * <p>
	 * If any exception occurs in getting the value for that key, null will be return instead of raising any exception.
	 */
	@Override
	public String getString(String key)
	{
		try
		{
			return super.getString(key);
		}
		catch(Throwable t)
		{
			// Returns null on failure, so callers of getString must handle null.
			return null;
		}
	}
	
	/**
	 * Gets the value of a property in the JSONObject when the specific key maps to JSONArray.
	 * <p>
	 * If any exception occurs in getting the JSONArray for that key, an empty JSONArray will be returned instead of raising any exception.
	 */
	@Override
	public JSONArray getJSONArray(String key)
	{
		try
		{
			return super.getJSONArray(key);
		}
		catch(Throwable t)
		{
			// A fresh empty array is returned on failure; changing it does not change this object.
			return new JSONArray();
		}
	}
	
	/**
	 * Put a boolean value into a JSONObject with the given key name.
	 * <p>
	 * If any exception occurs, this object will be returned instead of raising any exception.
	 * 
	 * @param key - A key string
	 * @param value - A boolean value
	 * @return this
	 */
	@Override
	public JSONObject put(String key, boolean value)
	{
		try
		{
			return super.put(key, value);
		}
		catch(Throwable t)
		{
			// If the put fails, this object is returned unchanged, so callers cannot tell the put
			// did not happen.
			return this;
		}
	}
	
	/**
	 * Put a value into a JSONObject with the given key name.
	 * <p>
	 * If any exception occurs, this object will be returned instead of raising any exception.
	 * 
	 * @param key - A key string
	 * @param value - A value
	 * @return this
	 */
	@Override
	public JSONObject put(String key, Object value)
	{
		try
		{
			return super.put(key, value);
		}
		catch(Throwable t)
		{
			return this;
		}
	}
	
	/**
	 * Define the equality of two items by checking their IDs.
	 * 
	 * @param obj - The object to be compared by this object
	 * @return <b>TRUE</b> if the objects are logically equal</br> <b>FALSE</b> if the objects are logically not equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Equality looks only at the ID, ignoring case; the other keys are not compared, and
		// hashCode is not overridden here.
		if(!(obj instanceof QuotaInfo$Item))
		{ return false; }
		
		return StringUtil.isEqualIgnoreCase(getId(), ((QuotaInfo$Item) obj).getId());
	}
	
}
