/*
 * Stores one owner string under the setting name "owner" in the Key base, which is built with this
 * class's fully qualified name. Reads that meet a value of the wrong type fall back to an empty
 * owner. equals and toString both read through getOwner, and the IKey copy overload checks the
 * type before calling the typed overload.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Holds only an owner string. Equality compares the owner alone.
 */
public class GlobalFilterSettings extends Key
{
	public GlobalFilterSettings()
	{
		// An empty owner is the default, so clone starts from a blank instance.
		this("");
	}
	
	public GlobalFilterSettings(String owner)
	{
		super(GlobalFilterSettings.class.getName());
		
		setOwner(owner);
	}
	
	public String getOwner()
	{
		try
		{
			// A stored value of another type reads as an empty owner instead of throwing.
			return getStringValue("owner");
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}
	
	public void setOwner(String owner)
	{
		updateValue("owner", owner);
	}
	
	@Override
	public boolean equals(Object object)
	{
		if(!(object instanceof GlobalFilterSettings))
		{
			return false;
		}
		
		GlobalFilterSettings globalFilterSettings = (GlobalFilterSettings)object;
		
		// Two instances whose owner values both have the wrong type compare equal, because each
		// reads as empty.
		if(!StringUtil.isEqual(getOwner(), globalFilterSettings.getOwner()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Global Filter Settings: Owner = " + getOwner();
	}
	
	@Override
	public GlobalFilterSettings clone()
	{
		// Passes a new empty-owner instance to the base clone and casts the result back.
		return (GlobalFilterSettings)clone(new GlobalFilterSettings());
	}
	
	@Override
	public GlobalFilterSettings copy(IKey key)
	{
		if(key == null)
		{
			// A null key gives a fresh clone rather than an error.
			return clone();
		}
		
		if(!(key instanceof GlobalFilterSettings))
		{
			throw new IllegalArgumentException("[GlobalFilterSettings.copy] Incompatible type, GlobalFilterSettings object is required.");
		}
		
		return copy((GlobalFilterSettings)key);
	}
	
	public GlobalFilterSettings copy(GlobalFilterSettings key)
	{
		if(key == null)
		{
			return clone();
		}
		
		super.copy(key);
		
		return key;
	}
	
	/**
	 * getID and isReadOnly are overridden only to keep them out of JSON output.
	 */
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}
	
	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

}
