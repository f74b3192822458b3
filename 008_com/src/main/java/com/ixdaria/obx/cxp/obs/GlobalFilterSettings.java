/*
 * Setting key holding a single owner string; equality and text form are based on that owner alone.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class GlobalFilterSettings extends Key
{
	public static final String KEY_OWNER = "owner";
	
	public GlobalFilterSettings()
	{
		this("");
	}
	
	public GlobalFilterSettings(String owner)
	{
		super("com.ixdaria.obx.cxp.obs.GlobalFilterSettings");
		setOwner(owner);
	}
	
	public String getOwner()
	{
		try
		{
			// A DefaultSettingException from the lookup yields an empty owner, so callers never
			// see the exception.
			return getStringValue(KEY_OWNER);
		}
		catch (DefaultSettingException e)
		{
			return "";
		}
	}
	
	public void setOwner(String owner)
	{
		updateValue(KEY_OWNER, owner);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GlobalFilterSettings)) return false;
		
		GlobalFilterSettings gfs = (GlobalFilterSettings)obj; 
		
		// Only the owner is compared; the key ID and other inherited state do not affect equality.
		if (!StringUtil.isEqual(getOwner(), gfs.getOwner())) return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Global Filter Settings: ");
		sb.append("Owner = ").append(getOwner());
		return sb.toString();
	}
	
	@Override
	public GlobalFilterSettings clone()
	{
		return (GlobalFilterSettings)clone(new GlobalFilterSettings());
	}
	
	@Override
	public GlobalFilterSettings copy(Key2 gfs)
	{
		// A null argument yields a clone; a Key2 of another type throws IllegalArgumentException.
		if (gfs == null)
		{
			return clone();
		}
		else if (!(gfs instanceof GlobalFilterSettings))
		{
			throw new IllegalArgumentException("[GlobalFilterSettings.copy] Incompatible type, GlobalFilterSettings object is required.");
		}
		else return copy((GlobalFilterSettings)gfs);
	}
	
	public GlobalFilterSettings copy(GlobalFilterSettings gfs)
	{
		if (gfs == null)
		{
			return clone();
		}
		else
		{
			super.copy(gfs);
			
			// Returns the argument after the parent's copy, not this object.
			return gfs;
		}
	}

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
