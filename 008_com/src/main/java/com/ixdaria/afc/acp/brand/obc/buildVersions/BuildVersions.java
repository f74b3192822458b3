/*
 * Records which product major versions (v9, v10) a build targets, as two boolean values kept by
 * the Key superclass. Getters fall back to fixed values when the lookup throws
 * DefaultSettingException, and equals and toString compare and print those effective values.
 */
package com.ixdaria.afc.acp.brand.obc.buildVersions;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class BuildVersions extends Key implements IConstant
{
	public BuildVersions()
	{
		// By default v10 is on and v9 is off, which matches the getters' fallbacks.
		this(false, true);
	}
	
	public BuildVersions(boolean v9, boolean v10)
	{
		super("com.ixdaria.afc.acp.brand.obc.buildVersions.BuildVersions");
		
		setV9(v9);
		setV10(v10);
	}
	
	public boolean isV9()
	{
		try
		{
			return getBooleanValue("v9");
		}
		catch (DefaultSettingException e)
		{
			// v9 falls back to false when unreadable, while v10 falls back to true.
			return false;
		}
	}
	
	public void setV9(boolean v9)
	{
		updateValue("v9", v9);
	}
	
	public boolean isV10()
	{
		try
		{
			return getBooleanValue("v10");
		}
		catch (DefaultSettingException e)
		{
			return true;
		}
	}
	
	public void setV10(boolean v10)
	{
		updateValue("v10", v10);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof BuildVersions))
		{
			return false;
		}
		
		BuildVersions buildVersions = (BuildVersions)o;
		// Equality uses only the two effective flags, so an unreadable v10 equals a stored true.
		if (isV9() != buildVersions.isV9())
		{
			return false;
		}
		
		if (isV10() != buildVersions.isV10())
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Build Versions: v9 = " + isV9()+ ", v10 = " + isV10();
	}

	@Override
	public BuildVersions clone()
	{
		// Fills a fresh default instance (false, true) from this one through Key.clone.
		return (BuildVersions)clone(new BuildVersions());
	}



	@Override
	public BuildVersions copy(Key2 keyAsSrc)
	{
		// A null source yields a clone; a non-BuildVersions source throws
		// IllegalArgumentException.
		if (keyAsSrc == null) 
		{
			return clone();
		}
		else if (!(keyAsSrc instanceof BuildVersions))
		{
			throw new IllegalArgumentException("[BuildVersions.copy] Incompatible type, BuildVersions object is required.");
		}
		
		return (BuildVersions)super.copy(keyAsSrc);
	}


	@Override
	public Key2 copy_2(Key2 keyAsSrc)
	{
		return copy(keyAsSrc);
	}

}
