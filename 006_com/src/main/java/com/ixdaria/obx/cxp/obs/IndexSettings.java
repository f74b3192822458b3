/*
 * Holds two boolean flags, complete and contain-all, under the key name that validate checks. Both
 * default to true, in the no-arg constructor and whenever the stored value is not a boolean, so a
 * mistyped flag reads as true.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class IndexSettings extends Key
{	
	public IndexSettings()
	{
		this(true, true);
	}

	public IndexSettings(boolean complete, boolean containAll)
	{
		super("com.ixdaria.obx.cxp.obs.IndexSettings");
		
		setComplete(complete);
		setContainAll(containAll);
	}
	
	public boolean isComplete()
	{
		try
		{
			return getBooleanValue("complete");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	public void setComplete(boolean complete)
	{
		updateValue("complete", complete);
	}
	
	public boolean isContainAll()
	{
		try
		{
			return getBooleanValue("contain-all");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	public void setContainAll(boolean containAll)
	{
		updateValue("contain-all", containAll);
	}
	
	public void validate()
		throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.IndexSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.IndexSettings");
		}
	}
	
	/**
	 * Equal when both flags match as read through the getters, so mistyped values on both sides
	 * compare as true.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof IndexSettings))
		{
			return false;
		}
		
		IndexSettings temp = (IndexSettings)obj;
		
		if (isComplete() != temp.isComplete())
		{
			return false;
		}
		else if (isContainAll() != temp.isContainAll())
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public String toString()
	{
		return String.format("Index Settings: Complete = %b, Contain All = %b",
			isComplete(),
			isContainAll());
	}
	
	public IndexSettings clone()
	{
		return clone(new IndexSettings());
	}
	
	/**
	 * A null target clones into a fresh instance; otherwise Key.clone receives the target, which
	 * is then returned.
	 */
	public IndexSettings clone(IndexSettings clone)
	{
		if (clone == null)
		{
			return clone();
		}
		else
		{
			super.clone(clone);
			return clone;
		}
	}
}
