/*
 * Custom settings key with the ACB key name, carrying the three sections inherited from
 * AbstractCustomSettings and adding no values of its own. It overrides validate, equals, toString
 * and clone so that each is tied to this class.
 */
package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.cxp.SettingException;

public class AcbCustomSettings extends AbstractCustomSettings
{
	public AcbCustomSettings()
	{
		this(new BackupServerSettings(), new LanguageSettings(), new GuiFeatures());
	}

	public AcbCustomSettings(BackupServerSettings backupServerSettings, LanguageSettings languageSettings, GuiFeatures guiFeatures)
	{
		super("com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings", backupServerSettings, languageSettings, guiFeatures);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.applicationSettings.AcbCustomSettings");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		// The inherited check compares the three sections across any AbstractCustomSettings, so
		// the second test below is what rejects other subclasses that hold the same sections.
		if (!super.equals(o))
		{
			return false;
		}

		if (!(o instanceof AcbCustomSettings))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("ACB Custom Settings: ");
		sb.append("Backup Server Settings = ");
		sb.append(toString(getBackupServerSettings()));
		sb.append(", ");
		sb.append("Language Settings = ");
		sb.append(toString(getLanguageSettings()));
		sb.append(", ");
		sb.append("GUI Features = ");
		sb.append(toString(getGuiFeatures()));

		return sb.toString();
	}

	@Override
	public AcbCustomSettings clone()
	{
		return clone(new AcbCustomSettings());
	}

	@Override
	public AcbCustomSettings clone(AbstractCustomSettings abstractCustomSettings)
	{
		// Null makes clone() pass a fresh AcbCustomSettings back here. A target of any other
		// subclass is rejected, which makes the cast below hold.
		if (abstractCustomSettings == null)
		{
			return clone();
		}
		else if (abstractCustomSettings instanceof AcbCustomSettings)
		{
			super.clone(abstractCustomSettings);
		}
		else
		{
			throw new IllegalArgumentException("[AcbCustomSettings.clone] Incompatible type, AcbCustomSettings object is required.");
		}

		return (AcbCustomSettings) abstractCustomSettings;
	}
}
