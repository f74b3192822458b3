/*
 * Stores a string map as a JSON object, with every non-null value encrypted when an encryptor is
 * given; getKeys decrypts by the same rule.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.obx.core.bset.pve.PveFieldEncryptor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PveProtectedMap extends PveJsonObject
{
	public static final String CLASS_NAME = "com.ixdaria.obx.core.bset.pve.ws.entity.json.PveProtectedMap";

	public PveProtectedMap()
	{
		super();
	}

	public PveProtectedMap(JSONObject o)
	{
		super(o);
	}
	
	public PveProtectedMap(Map<String, String> map, PveFieldEncryptor encryptor)
	{
		super(new JSONObject());
		
		for (Map.Entry<String, String> en : map.entrySet())
		{
			String p = en.getValue();
			if (p != null && encryptor != null)
				p = encryptor.encrypt(p);
			
			// org.json put with a null value removes the key, so null entries do not appear in the
			// object.
			o.put(en.getKey(), p);
		}
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getTypeName()
	{
		return "PveProtectedMap";
	}
	
	public Map<String, String> getKeys(PveFieldEncryptor encryptor)
	{
		Map<String, String> map = new HashMap<>();
		for (String key : o.keySet())
		{
			// Non-string values are converted to text before decryption.
			String value = o.optString(key, null);
			if (value != null && encryptor != null)
				value = encryptor.decrypt(value);
				
			map.put(key, value);
		}
		
		return map;
	}
	
}
