/*
 * Policy value holding a compression type string on a Key, plus an AppliedValueSettings child key.
 * The type is written and read as the named value "type", with an empty string returned when the
 * stored value has another type. equals and toString use the getters. clone and copy hand a target
 * to the Key clone and return that target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson leaves Values and Id out when writing this type and ignores them when reading it.
 */
@JsonIgnoreProperties(
{"Values", "Id"})
public class CompressionsSettings extends Key implements AbstractSettings
{
	public CompressionsSettings()
	{
		// The default type string is GzipDefaultCompression.
		this(new AppliedValueSettings(),
				"GzipDefaultCompression");
	}

	/**
	 * 
	 * @param appliedValueSettings
	 *            AppliedValueSettings
	 * @param type
	 *            String
	 */
	public CompressionsSettings(AppliedValueSettings appliedValueSettings, String type)
	{
		// validate() later requires this same name.
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings", false, true);
		setAppliedValueSettings(appliedValueSettings);
		setType(type);
	}

	// Applied Value Settings
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key k = null;
		try
		{
			// A missing child throws ElementNotFoundExpt, which is caught and leaves k null.
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{

		}
		if (k instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)k;
		}
		// The new default is not attached to this key, so edits to it are lost unless it is set
		// back.
		return new AppliedValueSettings();
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// Null keeps any current child.
		if (appliedValueSettings == null)
		{
			return;
		}
		setSubKey(appliedValueSettings);
	}

	@Override
	public Key convert2Key()
	{
		return this;
	}

	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrongly typed "type" value reads as an empty string, so two such instances compare
			// as having equal types.
			return "";
		}
	}

	public void setType(String type)
	{
		// The string is not checked against any list of types; any value is stored.
		updateValue("type", type);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings");
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Compressions Settings: Applied Modules = [")
				.append(toString(getAppliedValueSettings()))
				.append("]")
				.append(", Type = ").append(getType());
		return sb.toString();
	}

	@Override
	public boolean equals(Object object)
	{
		if (object instanceof CompressionsSettings)
		{
			CompressionsSettings targetObject = (CompressionsSettings)object;
			// Applied settings are compared first, then the type. Other values held on the key are
			// not compared.
			if (!isEqual(getAppliedValueSettings(), targetObject.getAppliedValueSettings()))
			{
				return false;
			}
			if (!StringUtil.isEqual(getType(), targetObject.getType()))
			{
				return false;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public CompressionsSettings clone()
	{
		return clone(new CompressionsSettings());
	}

	public CompressionsSettings clone(CompressionsSettings compressionsSettings)
	{
		if (compressionsSettings == null)
		{
			// A null target falls back to clone(), which passes a new instance, so no loop occurs.
			return clone();
		}

		super.clone(compressionsSettings);

		return compressionsSettings;
	}

	@Override
	public CompressionsSettings copy(AbstractSettings abstractSettings)
	{
		// A null argument gives a fresh clone and a non-matching type throws. A matching argument
		// becomes the clone target and is returned itself.
		if (abstractSettings == null)
		{
			return clone();
		}

		if (!(abstractSettings instanceof CompressionsSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, CompressionsSettings object is required.");
		}

		return clone((CompressionsSettings)abstractSettings);
	}
}
