/*
 * Groups the OBM and ACB custom settings as two sub-keys of one Key. Getters look each sub-key up
 * by key name and return a new default when it is absent or of another type, and setters ignore
 * null. equals and toString go through those getters. clone copies through the inherited clone
 * into a given or fresh instance.
 */
package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class ApplicationSettings extends Key
{
	public ApplicationSettings()
	{
		// The default form hands a default instance of each section to the setters.
		this(new ObmCustomSettings(), new AcbCustomSettings());
	}

	public ApplicationSettings(ObmCustomSettings obmCustomSettings, AcbCustomSettings acbCustomSettings)
	{
		super("com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings", false, false);

		setObmCustomSettings(obmCustomSettings);
		setAcbCustomSettings(acbCustomSettings);
	}

	public ObmCustomSettings getObmCustomSettings()
	{
		Key value = null;

		try
		{
			// If the lookup throws ElementNotFoundExpt, value stays null and a new
			// ObmCustomSettings is returned. That default is not stored, so edits to it persist
			// only if they are passed to setObmCustomSettings.
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof ObmCustomSettings ? (ObmCustomSettings) value : new ObmCustomSettings();
	}

	public void setObmCustomSettings(ObmCustomSettings value)
	{
		// Null is ignored, leaving any stored section in place.
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	public AcbCustomSettings getAcbCustomSettings()
	{
		Key value = null;

		try
		{
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof AcbCustomSettings ? (AcbCustomSettings) value : new AcbCustomSettings();
	}

	public void setAcbCustomSettings(AcbCustomSettings value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.applicationSettings.ApplicationSettings");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ApplicationSettings))
		{
			return false;
		}

		ApplicationSettings a = (ApplicationSettings) o;

		// Sections are read through the getters, so a section missing on one side is compared as a
		// new default instance.
		if (!isEqual(getObmCustomSettings(), a.getObmCustomSettings()))
		{
			return false;
		}

		if (!isEqual(getAcbCustomSettings(), a.getAcbCustomSettings()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("Application Settings: ");
		sb.append("OBM Custom Settings = ");
		sb.append(toString(getObmCustomSettings()));
		sb.append(", ");
		sb.append("ACB Custom Settings = ");
		sb.append(toString(getAcbCustomSettings()));

		return sb.toString();
	}

	@Override
	public ApplicationSettings clone()
	{
		return clone(new ApplicationSettings());
	}

	public ApplicationSettings clone(ApplicationSettings applicationSettings)
	{
		// A null target falls back to clone(), which calls back here with a fresh instance, ending
		// the recursion after one step.
		if (applicationSettings == null)
		{
			return clone();
		}

		super.clone(applicationSettings);

		return applicationSettings;
	}
}
