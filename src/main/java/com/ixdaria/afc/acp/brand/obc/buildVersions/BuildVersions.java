/*
 * Stores two boolean build flags, v9 and v10, as values of a settings Key under the names "v9" and
 * "v10". Setters write through updateValue, and getters read back with getBooleanValue. When the
 * stored value is not a boolean, the getters fall back to the constructor defaults (v9 false, v10
 * true).
 */
package com.ixdaria.afc.acp.brand.obc.buildVersions;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * <b>Descriptions<b>
 * <p>
 * This class is use to store build versions.
 * </p>
 * 
 */

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property = "@class")
public class BuildVersions extends Key implements IConstant
{

	public BuildVersions()
	{
		// Defaults: v9 off, v10 on.
		this(false, true);
	}

	public BuildVersions(boolean isV9, boolean isV10)
	{
		// The key is named after this class.
		super(BuildVersions.class.getName());

		setV9(isV9);
		setV10(isV10);
	}

	public boolean isV9()
	{
		try
		{
			return getBooleanValue("v9");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setV9(boolean b)
	{
		updateValue("v9", b);
	}

	public boolean isV10()
	{
		try
		{
			return getBooleanValue("v10");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setV10(boolean b)
	{
		updateValue("v10", b);
	}
		
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BuildVersions))
		{
			return false;
		}

		BuildVersions that = (BuildVersions)obj;

		// Equality looks only at the two flags, read through the getters, so a value of the wrong
		// type compares as its fallback.
		if (this.isV9() != that.isV9())
		{
			return false;
		}

		if (this.isV10() != that.isV10())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Build Versions: v9 = " + isV9()
				+ ", v10 = " + isV10();
	}

	@Override
	public BuildVersions clone()
	{
		// Key's clone fills a fresh default instance with this object's values.
		return (BuildVersions)clone(new BuildVersions());
	}

	@Override
	public BuildVersions copy(IKey key)
	{
		// Null yields a clone; any other Key class is rejected before Key's copy runs.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof BuildVersions))
		{
			throw new IllegalArgumentException("[BuildVersions.copy] Incompatible type, BuildVersions object is required.");
		}

		return (BuildVersions)super.copy(key);
	}
}
