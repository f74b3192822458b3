/*
 * Holds Microsoft SQL Server connection settings as named string values in the inherited settings
 * store. Each setter writes its key with updateValue, and each getter reads it back with
 * getStringValue. All constructors funnel into the protected one, which passes a class-name string
 * and read-only flag to the base and then fills every value through the setters. equals, toString,
 * getDisplayString, clone and copy are built on the same getters, so a value stored with the wrong
 * type shows up as an empty string in all of them.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.microsoft.SQLServerMgr;
import com.ixdaria.afc.util.StringUtil;

public class MSSQLSettings extends AbstractApplicationSettings
{
	/**
	 * Defaults: backup mode and authentication are "0", and every other value is empty.
	 */
	public MSSQLSettings()
	{
		this("", "0", "", "0", "", "");
	}

	public MSSQLSettings(String version, String backupMode, String server, String authentication, String loginID, String password)
	{
		this("com.ixdaria.obx.cxp.cloud.MSSQLSettings", version, backupMode, server, authentication, loginID, password, false);
	}

	/**
	 * Subclasses pass their own class-name string and read-only flag here; the public constructors
	 * fix the name to this class and readOnly to false.
	 */
	protected MSSQLSettings(String className, String version, String backupMode, String server, String authentication, String loginID, String password, boolean readOnly)
	{
		super(className, readOnly);

		this.setVersion(version);
		this.setBackupMode(backupMode);
		this.setServer(server);
		this.setAuthentication(authentication);
		this.setLoginID(loginID);
		this.setPassword(password);
	}

	public String getBackupMode()
	{
		try
		{
			return this.getStringValue("backup-mode");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}

	}

	public void setBackupMode(String newValue)
	{
		this.updateValue("backup-mode", newValue);
	}

	public String getServer()
	{
		try
		{
			return this.getStringValue("server");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}

	}

	public void setServer(String newValue)
	{
		this.updateValue("server", newValue);
	}

	public String getAuthentication()
	{
		try
		{
			// Unlike the other getters, this one passes "0" along with the key, the same code the
			// no-argument constructor stores.
			return this.getStringValue("authentication", "0");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}

	}

	public void setAuthentication(String newValue)
	{
		this.updateValue("authentication", newValue);
	}

	public Value getAuthValue()
	{
		return this.getValue("authentication");
	}

	public String getLoginID()
	{
		try
		{
			return this.getStringValue("login-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}

	}

	public void setLoginID(String newValue)
	{
		this.updateValue("login-id", newValue);
	}

	public String getPassword()
	{
		try
		{
			// setPassword writes this same "Password" key, so the two must change together.
			return this.getStringValue("Password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}

	}

	public void setPassword(String newValue)
	{
		this.updateValue("Password", newValue);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSSQLSettings))
		{
			return false;
		}

		// The base comparison runs first. The five values below then compare through their
		// getters, so two values that both fail their type check count as equal.
		if (!super.equals(obj))
		{
			return false;
		}

		MSSQLSettings settings = (MSSQLSettings) obj;

		if (!StringUtil.isEqual(this.getBackupMode(), settings.getBackupMode())) return false;

		if (!StringUtil.isEqual(this.getServer(), settings.getServer())) return false;

		if (!StringUtil.isEqual(this.getAuthentication(), settings.getAuthentication())) return false;

		if (!StringUtil.isEqual(this.getLoginID(), settings.getLoginID())) return false;

		if (!StringUtil.isEqual(this.getPassword(), settings.getPassword())) return false;

		return true;
	}

	public String toString()
	{
		StringBuffer str = new StringBuffer();

		str.append("Microsoft SQL Server Settings: ");
		str.append("Version = ").append(this.getVersion()).append(", ");
		str.append("Backup Mode = ").append(this.getBackupMode()).append(", ");
		str.append("Server = ").append(this.getServer()).append(", ");
		str.append("Authentication = ").append(this.getAuthentication()).append(", ");
		str.append("LoginID = ").append(this.getLoginID()).append(", ");
		// Only the password goes through StringUtil.mask before it is appended.
		str.append("Password = ").append(StringUtil.mask(this.getPassword()));

		return str.toString();
	}

	public MSSQLSettings clone()
	{
		// A fresh default instance is handed to the inherited clone as its target, and the result
		// is cast back.
		return (MSSQLSettings)this.clone(new MSSQLSettings());
	}

	public MSSQLSettings copy(IKey key)
	{
		if (key == null)
		{
			return this.clone();
		}

		// A null key falls back to clone; any other IKey type is refused with
		// IllegalArgumentException.
		if (!(key instanceof MSSQLSettings))
		{
			throw new IllegalArgumentException("[MSSQLSettings.copy] Incompatible type, MSSQLSettings object is required.");
		}

		return this.copy((MSSQLSettings)key);
	}

	public MSSQLSettings copy(MSSQLSettings settings)
	{
		if (settings == null)
		{
			return this.clone();
		}

		super.copy(settings);

		// The argument is returned after the base copy, not this object.
		return settings;
	}

	public String getDisplayString()
	{
		StringBuffer str = new StringBuffer();

		str.append("Microsoft SQL Server Settings: ");
		str.append("Version: ").append(SQLServerMgr.getVersionDisplayName(this.getVersion())).append(", ");
		str.append("Backup Mode = ").append(SQLServerMgr.getBackupModeDisplayName(this.getBackupMode())).append(", ");
		str.append("Server = ").append(SQLServerMgr.getServerDisplayName(this.getServer())).append(", ");
		str.append("Authentication = ").append(SQLServerMgr.getAuthenticationDisplayName(this.getAuthentication()));

		// The login ID is shown only for authentication code "0", and the password never appears
		// in this string; for example, code "0" with login "x" ends the text with ", LoginID = x".
		if ("0".equals(this.getAuthentication()))
		{
			str.append(", LoginID = ").append(this.getLoginID());
		}

		return str.toString();
	}
}
