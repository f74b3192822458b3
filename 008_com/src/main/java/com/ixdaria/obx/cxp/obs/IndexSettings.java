/*
 * Holds two index flags, complete and contain-all, as stored values of a setting key. Each flag is
 * written through updateValue. When reading a flag raises DefaultSettingException, it falls back
 * to true, which matches the default constructor. equals compares only those two flags.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class IndexSettings extends Key
{
	public IndexSettings()
	{
		this(true, true);
	}
	
	public IndexSettings(boolean isComplete, boolean isContainAll)
	{
		super("com.ixdaria.obx.cxp.obs.IndexSettings");
		
		setComplete(isComplete);
		setContainAll(isContainAll);
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	public boolean isComplete()
	{
		try
		{
			return getBooleanValue("complete");
		}
		catch(DefaultSettingException e)
		{
			// A missing or unreadable value reads as true, the same as the default constructor.
			return true;
		}
	}

	public void setComplete(boolean isComplete)
	{
		updateValue("complete", isComplete);
	}

	public boolean isContainAll()
	{
		try
		{
			return getBooleanValue("contain-all");
		}
		catch(DefaultSettingException e)
		{
			return true;
		}
	}

	public void setContainAll(boolean isContainAll)
	{
		updateValue("contain-all", isContainAll);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Any other type, including null, is unequal. Nothing else held by the base key is
		// compared.
		if (!(obj instanceof IndexSettings))
			return false;
		
		IndexSettings setting = (IndexSettings)obj;
		
		if (isComplete() != setting.isComplete())
			return false;
		
		if (isContainAll() != setting.isContainAll())
			return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Index Settings: Complete = " + isComplete() + ", Contain All = " + isContainAll();
	}
	
	@Override
	public IndexSettings clone()
	{
		return (IndexSettings)clone(new IndexSettings());
	}
	
	@Override
	public IndexSettings copy(Key2 key)
	{
		// Null gives a clone; any other type throws IllegalArgumentException.
		if (key == null)
			return clone();
		
		if (!(key instanceof IndexSettings))
			throw new IllegalArgumentException("[IndexSettings.copy] Incompatible type, IndexSettings object is required.");
		
		return copy((IndexSettings)key);
	}
	
	public IndexSettings copy(IndexSettings setting)
	{
		if (setting == null)
			return clone();
		
		super.copy(setting);
		
		return setting;
	}
	
}
