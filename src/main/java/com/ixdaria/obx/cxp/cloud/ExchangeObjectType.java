/*
 * Stores one setting, a name, as a value of the inherited settings key under a fixed namespace.
 * Jackson skips the listed inherited properties by name. Equality, text output and cloning all
 * read the name through getName, which falls back to an empty string.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class ExchangeObjectType extends Key
{
	public ExchangeObjectType()
	{
		this("");
	}

	// The namespace passed here must match the one validate checks, or validate throws for every
	// instance.
	public ExchangeObjectType(String name)
	{
		// invoke parent
		super("com.ixdaria.obx.cxp.cloud.ExchangeObjectType", false, true);

		// set values
		setName(name);
	}

	public String getName()
	{
		try
		{
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt de)
		{
			// A stored value of the wrong type reads as an empty name instead of raising an
			// exception.
			return "";
		}
	}

	public void setName(String name)
	{
		updateValue("name", name);
	}

	@Override
	public void validate() throws SettingException
	{
		// validate namespace
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.ExchangeObjectType"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.ExchangeObjectType");
	}

	@Override
	public boolean equals(Object obj)
	{
		// validate object
		if (!(obj instanceof ExchangeObjectType))
			return false;

		ExchangeObjectType exchangeObjectType = (ExchangeObjectType) obj;

		// check name
		if (!StringUtil.isEqual(getName(), exchangeObjectType.getName()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("ExchangeObjectType: ");
		sb.append("Name = ").append(getName());
		return sb.toString();
	}

	@Override
	public ExchangeObjectType clone()
	{
		// The fresh instance starts with an empty name and is then filled by
		// clone(ExchangeObjectType) through the inherited clone.
		return clone(new ExchangeObjectType());
	}

	public ExchangeObjectType clone(ExchangeObjectType newExchangeObjectType)
	{
		// A null target falls back to a fresh instance, so this never returns null.
		if (newExchangeObjectType == null)
			return clone();

		super.clone(newExchangeObjectType);

		return newExchangeObjectType;
	}
}
