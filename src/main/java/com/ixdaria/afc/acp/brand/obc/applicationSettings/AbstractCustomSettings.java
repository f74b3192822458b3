/*
 * Base for application-level custom settings keys, each carrying three sub-keys: backup server
 * settings, language settings and GUI features. Subclasses supply the key name, validate, toString
 * and clone(). This class provides the section getters and setters, an equals over the three
 * sections, and a clone into a given target.
 */
package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public abstract class AbstractCustomSettings extends Key
{
	protected AbstractCustomSettings(String namespace, BackupServerSettings backupServerSettings, LanguageSettings languageSettings, GuiFeatures guiFeatures)
	{
		// The namespace becomes the key name, so a subclass passes the name its own validate
		// checks, as AcbCustomSettings does.
		super(namespace, false, false);

		setBackupServerSettings(backupServerSettings);
		setLanguageSettings(languageSettings);
		setGuiFeatures(guiFeatures);
	}

	public BackupServerSettings getBackupServerSettings()
	{
		Key value = null;

		try
		{
			// If the lookup throws ElementNotFoundExpt, or the sub-key is of another type, a new
			// default is returned that is not stored. The language and GUI getters below work the
			// same way.
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof BackupServerSettings ? (BackupServerSettings) value : new BackupServerSettings();
	}

	public void setBackupServerSettings(BackupServerSettings value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	public LanguageSettings getLanguageSettings()
	{
		Key value = null;

		try
		{
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof LanguageSettings ? (LanguageSettings) value : new LanguageSettings();
	}

	public void setLanguageSettings(LanguageSettings value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}

	public GuiFeatures getGuiFeatures()
	{
		Key value = null;

		try
		{
			value = getSubKeys("com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// Ignore
		}

		return value instanceof GuiFeatures ? (GuiFeatures) value : new GuiFeatures();
	}

	public void setGuiFeatures(GuiFeatures value)
	{
		if (value == null)
		{
			return;
		}

		setSubKey(value);
	}
	@Override
	public abstract void validate() throws SettingException;

	@Override
	public boolean equals(Object o)
	{
		// Instances of any two AbstractCustomSettings subclasses pass this test, so they are equal
		// here when their three sections are equal. AcbCustomSettings adds its own class check
		// after this one.
		if (!(o instanceof AbstractCustomSettings))
		{
			return false;
		}

		AbstractCustomSettings a = (AbstractCustomSettings) o;

		if (!isEqual(getBackupServerSettings(), a.getBackupServerSettings()))
		{
			return false;
		}

		if (!isEqual(getLanguageSettings(), a.getLanguageSettings()))
		{
			return false;
		}

		if (!isEqual(getGuiFeatures(), a.getGuiFeatures()))
		{
			return false;
		}

		return true;
	}

	@Override
	public abstract String toString();

	@Override
	public abstract AbstractCustomSettings clone();

	public AbstractCustomSettings clone(AbstractCustomSettings a)
	{
		// A null target falls back to the subclass's clone(), which creates an instance of its own
		// type.
		if (a == null)
		{
			return clone();
		}

		super.clone(a);

		return a;
	}
}
