package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class GuiFeatures extends Key
{
	public GuiFeatures()
	{
		this(false, false);
	}

	public GuiFeatures(boolean showLanguageList, boolean showBackupServerUrl)
	{
		super("com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures", false, false);

		setShowLanguageList(showLanguageList);
		setShowBackupServerURL(showBackupServerUrl);
	}

	public boolean isShowLanguageList()
	{
		try
		{
			return getBooleanValue("show-language-list");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setShowLanguageList(boolean value)
	{
		updateValue("show-language-list", value);
	}

	public boolean isShowBackupServerURL()
	{
		try
		{
			return getBooleanValue("show-backup-server-url");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setShowBackupServerURL(boolean value)
	{
		updateValue("show-backup-server-url", value);
	}

	/** Whether the branded client shows its free-trial option (a display flag only; trial and licence checks stay where they are). Value "show-free-trial-option" (the name CbsDB writes it under); unset reads as false. */
	public boolean isShowFreeTrialOption()
	{
		try
		{
			return getBooleanValue("show-free-trial-option");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setShowFreeTrialOption(boolean value)
	{
		updateValue("show-free-trial-option", value);
	}

	/** Whether the branded client offers to save the password at sign-in. Value "show-save-password-option" (the name CbsDB writes it under); unset reads as false. */
	public boolean isShowSavePwOption()
	{
		try
		{
			return getBooleanValue("show-save-password-option");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setShowSavePwOption(boolean value)
	{
		updateValue("show-save-password-option", value);
	}

	/** Whether the branded client runs without a system tray icon (DownloadFile reads it so). Value "stealth-application" (the name CbsDB writes it under); unset reads as false. */
	public boolean isStealthApplication()
	{
		try
		{
			return getBooleanValue("stealth-application");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setStealthApplication(boolean value)
	{
		updateValue("stealth-application", value);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.applicationSettings.GuiFeatures");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof GuiFeatures))
		{
			return false;
		}

		GuiFeatures a = (GuiFeatures) o;

		if (isShowLanguageList() != a.isShowLanguageList())
		{
			return false;
		}

		if (isShowBackupServerURL() != a.isShowBackupServerURL())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("GUI Features: ");
		sb.append("Show Language List = ");
		sb.append(isShowLanguageList());
		sb.append(", ");
		sb.append("Show Backup Server URL = ");
		sb.append(isShowBackupServerURL());

		return sb.toString();
	}

	@Override
	public GuiFeatures clone()
	{
		return clone(new GuiFeatures());
	}

	public GuiFeatures clone(GuiFeatures guiFeatures)
	{
		if (guiFeatures == null)
		{
			return clone();
		}

		super.clone(guiFeatures);

		return guiFeatures;
	}
}
