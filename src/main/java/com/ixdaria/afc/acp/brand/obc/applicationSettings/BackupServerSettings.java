/*
 * Holds the backup server address, protocol and port as three string values of one Key. Setters
 * write each value by name. Getters read it back and map a value of non-string type to an empty
 * string. equals, toString and clone build on those accessors.
 */
package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;

@JsonTypeInfo(use = Id.CLASS, include = As.PROPERTY, property = "@class")
public class BackupServerSettings extends Key
{
	public BackupServerSettings()
	{
		// The defaults are an empty server, protocol "http" and port "80". The port is kept as
		// text, so no numeric range is checked here.
		this("", "http", "80");
	}

	public BackupServerSettings(String backupServer, String backupProtocol, String backupPort)
	{
		super("com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings", false, false);

		setBackupServer(backupServer);
		setBackupProtocol(backupProtocol);
		setBackupPort(backupPort);
	}

	public String getBackupServer()
	{
		try
		{
			return getStringValue("backup-server");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setBackupServer(String value)
	{
		updateValue("backup-server", value);
	}

	public String getBackupProtocol()
	{
		try
		{
			return getStringValue("backup-protocol");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setBackupProtocol(String value)
	{
		updateValue("backup-protocol", value);
	}

	public String getBackupPort()
	{
		try
		{
			// A port stored as a non-string value reads as an empty string rather than being
			// converted.
			return getStringValue("backup-port");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setBackupPort(String value)
	{
		updateValue("backup-port", value);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.applicationSettings.BackupServerSettings");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof BackupServerSettings))
		{
			return false;
		}

		BackupServerSettings b = (BackupServerSettings) o;

		// Each value is read through its getter, so non-string values on both sides compare as
		// empty strings.
		if (!StringUtil.isEqual(getBackupServer(), b.getBackupServer()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getBackupProtocol(), b.getBackupProtocol()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getBackupPort(), b.getBackupPort()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		// For the default instance this yields "Backup Server Settings: Backup Server = , Backup
		// Protocol = http, Backup Port = 80".
		sb.append("Backup Server Settings: ");
		sb.append("Backup Server = ");
		sb.append(getBackupServer());
		sb.append(", ");
		sb.append("Backup Protocol = ");
		sb.append(getBackupProtocol());
		sb.append(", ");
		sb.append("Backup Port = ");
		sb.append(getBackupPort());

		return sb.toString();
	}

	@Override
	public BackupServerSettings clone()
	{
		return clone(new BackupServerSettings());
	}

	public BackupServerSettings clone(BackupServerSettings backupServerSettings)
	{
		// A null target falls back to clone(), which passes a fresh instance back here. Otherwise
		// the inherited clone fills the given target, which is then returned.
		if (backupServerSettings == null)
		{
			return clone();
		}

		super.clone(backupServerSettings);

		return backupServerSettings;
	}
}
