/*
 * Records an owner and a category for a backup set as two string values of a setting key. The
 * category drives two classification checks. "B" counts as both a default and an enforced set, "D"
 * only as default and "E" only as enforced. Any other value, including the empty default, is
 * neither.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class DefaultBSetSettings extends Key
{
	public static final String	KEYNAME	= "com.ixdaria.obx.cxp.obs.DefaultBSetSettings";
	
	/**
	 * Package-visible value names for the owner and category entries.
	 */
	static final String OWNER = "owner";
	static final String CATEGORY = "category";

	public DefaultBSetSettings()
	{
		this("", "");
	}

	public DefaultBSetSettings(String owner, String category)
	{
		super(KEYNAME);
		
		setOwner(owner);
		setCategory(category);
	}
	
	public String getOwner()
	{
		try
		{
			// A value of the wrong type reads as the empty string, the same as the constructor's
			// default.
			return getStringValue(OWNER);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setOwner(String owner)
	{
		updateValue(OWNER, owner);
	}
	
	public String getCategory()
	{
		try
		{
			return getStringValue(CATEGORY);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setCategory(String category)
	{
		updateValue(CATEGORY, category);
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(KEYNAME))
		{
			throw new SettingException("Namespace must be " + KEYNAME);
		}
		else
		{
			return;
		}
	}
	
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof DefaultBSetSettings))
		{
			return false;
		}
		
		DefaultBSetSettings obj = (DefaultBSetSettings) object;
		
		// Owner and category are compared with StringUtil.isEqual, and both must match.
		if (!StringUtil.isEqual(getOwner(), obj.getOwner()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getCategory(), obj.getCategory()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("Default Backup Set Settings: ");
		buf.append("Owner = ").append(getOwner()).append(", Category = ").append(getCategory());
		return buf.toString();
	}
	
	@Override
	public DefaultBSetSettings clone()
	{
		return clone(new DefaultBSetSettings());
	}
	
	/**
	 * Fills the given instance through Key.clone and returns it; null falls back to a new default
	 * instance.
	 */
	public DefaultBSetSettings clone(DefaultBSetSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}
		else
		{
			super.clone(obj);
			return obj;
		}
	}
	
	/**
	 * Whether this is a default backup set (category "B" or "D").
	 */
	public boolean isDefBSet()
	{
		// getCategory is read twice: for category "D" the first test fails and the second returns
		// true, while "E" returns false here.
		return "B".equals(getCategory()) || "D".equals(getCategory());
	}
	
	/**
	 * Whether this is an enforced backup set (category "B" or "E").
	 */
	public boolean isEnfBSet()
	{
		// With category "E" this returns true, while isDefBSet returns false for the same bean.
		return "B".equals(getCategory()) || "E".equals(getCategory());
	}

}
