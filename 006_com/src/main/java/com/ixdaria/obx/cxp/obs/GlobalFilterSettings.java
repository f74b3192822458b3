package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Contains the name of the owner of the Global Filters
 */
@JsonIgnoreProperties
({
	"Values",
	"ValueList",
	"ValueSize",
	"SubKeyList",
	"SubKeys",
	"SubKeySize",
	"Attributes",
	"AttributeList",
	"AttributeSize",
	"NestedValues",
	"IPriority",
	"Priority",
	"InheritParentAttribs",
	"Content",
	"ReadOnly",
	"AllowMultiple",
	"KeyName",
	"Id"
})
public class GlobalFilterSettings extends Key
{
	public GlobalFilterSettings()
	{
		// The owner defaults to the empty string.
		this("");
	}
	
	public GlobalFilterSettings(String owner)
	{
		super("com.ixdaria.obx.cxp.obs.GlobalFilterSettings");
		setOwner(owner);
	}
	
	/**
	 * Return the name of the owner of this Global Filter Settings
	 * 
	 * @return String name of the owner of this Global Filter Settings
	 */
	public String getOwner()
	{
		try
		{
			return getStringValue("owner");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type reads as an empty owner instead of throwing.
			return "";
		}
	}
	
	/**
	 * Set the name of the owner of this Global Filter Settings
	 * 
	 * @param owner name of the owner
	 */
	public void setOwner(String owner)
	{
		updateValue("owner", owner);
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.GlobalFilterSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.GlobalFilterSettings");
		}
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GlobalFilterSettings))
		{
			return false;
		}
		GlobalFilterSettings another = (GlobalFilterSettings) obj;

		// Only the owner decides equality; sub keys and other values are not compared.
		if (!StringUtil.isEqual(getOwner(), another.getOwner()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();

		buf.append("Global Filter Settings: ");
		buf.append("Owner = ").append(getOwner());

		return buf.toString();
	}

	@Override
	public GlobalFilterSettings clone()
	{
		return clone(new GlobalFilterSettings());
	}

	public GlobalFilterSettings clone(GlobalFilterSettings o)
	{
		// A null target falls back to a fresh instance, so a non-null result is always returned.
		if (o == null)
		{
			return clone();
		}

		super.clone(o);

		return o;
	}
}
