/*
 * Binds AbstractCustomSettings to the OBM key name and supplies the three settings parts it holds:
 * backup server settings, language settings and GUI features. equals and clone both insist that
 * the other object is an ObmCustomSettings, so instances do not match or copy into other
 * subclasses.
 */
package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.cxp.SettingException;

public class ObmCustomSettings extends AbstractCustomSettings
{
	/**
	 * Each default-constructed instance gets three freshly built parts, including the full default
	 * language list.
	 */
	public ObmCustomSettings()
	{
		this(new BackupServerSettings(), new LanguageSettings(), new GuiFeatures());
	}
	
	public ObmCustomSettings(BackupServerSettings backupServerSettings, LanguageSettings languageSettings, GuiFeatures guiFeatures)
	{
		super("com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings", backupServerSettings, languageSettings, guiFeatures);
	}
	
	public void validate()
	throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.applicationSettings.ObmCustomSettings");
		}
	}
	
	/**
	 * The base comparison runs first. The type check then stops another AbstractCustomSettings
	 * subclass with equal content from counting as equal.
	 */
	public boolean equals(Object obj)
	{
		if(!super.equals(obj))
		{
			return false;
		}
		
		if(!(obj instanceof ObmCustomSettings))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("OBM Custom Settings: ")
		      .append("Backup Server Settings = ").append(toString(getBackupServerSettings()))
		      .append(", Language Settings = ").append(toString(getLanguageSettings()))
		      .append(", GUI Features = ").append(toString(getGuiFeatures()));
		
		return buffer.toString();
	}
	
	public ObmCustomSettings clone()
	{
		return clone(new ObmCustomSettings());
	}
	
	/**
	 * A null target falls back to a new default instance. A target of any other
	 * AbstractCustomSettings subclass raises IllegalArgumentException before anything is copied.
	 */
	public ObmCustomSettings clone(AbstractCustomSettings abstractCustomSettings)
	{
		if(abstractCustomSettings == null)
		{
			return clone();
		}
		
		if(!(abstractCustomSettings instanceof ObmCustomSettings))
		{
			throw new IllegalArgumentException("[ObmCustomSettings.clone] Incompatible type, ObmCustomSettings object is required.");
		}
		
		super.clone(abstractCustomSettings);
		
		return (ObmCustomSettings)abstractCustomSettings;
	}
}
