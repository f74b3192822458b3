/*
 * Holds Microsoft SQL Server backup settings: version, backup mode, server, authentication, login
 * ID and password, each a string value in the base keyed store. The protected constructor sets up
 * the base first and then writes each value in turn. Getters return an empty string when a stored
 * value has the wrong type, and equals compares every value after the base check. toString masks
 * the password, while getDisplayString maps codes to readable names through MssqlUtils.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.microsoft.MssqlUtils;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class MSSQLSettings extends AbstractApplicationSettings
{
	public MSSQLSettings()
	{
		// The default instance uses "0" for both backup mode and authentication and empty strings
		// for everything else.
		this("", "0", "", "0", "", "");
	}

	public MSSQLSettings(String version, String backupMode, String server, String authentication, String loginID, String password)
	{
		this("com.ixdaria.obx.cxp.cloud.MSSQLSettings", version, backupMode, server, authentication, loginID, password, false);
	}

	protected MSSQLSettings(String key, String version, String backupMode, String server, String authentication, String loginID, String password, boolean isModified)
	{
		super(key, isModified);

		setVersion(version);
		setBackupMode(backupMode);
		setServer(server);
		setAuthentication(authentication);
		setLoginID(loginID);
		setPassword(password);
	}

	public String getBackupMode()
	{
		try
		{
			return getStringValue("backup-mode");
		}
		catch (SettingException$InvalidValueTypeExpt se)
		{
			return "";
		}
	}

	public void setBackupMode(String backupMode)
	{
		updateValue("backup-mode", backupMode);
	}

	public String getServer()
	{
		try
		{
			return getStringValue("server");
		}
		catch (SettingException$InvalidValueTypeExpt se)
		{
			return "";
		}
	}

	public void setServer(String server)
	{
		updateValue("server", server);
	}

	public String getAuthentication()
	{
		try
		{
			// Unlike the other getters, this one passes "0" as the fallback for the key, yet a
			// wrong-typed value still gives an empty string.
			return getStringValue("authentication", "0");
		}
		catch (SettingException$InvalidValueTypeExpt se)
		{
			return "";
		}
	}

	public void setAuthentication(String authentication)
	{
		updateValue("authentication", authentication);
	}

	/**
	 * Returns the raw Value held for authentication; the annotation keeps it out of JSON output.
	 */
	@JsonIgnore
	public Value getAuthValue()
	{
		return getValue("authentication");
	}

	public String getLoginID()
	{
		try
		{
			return getStringValue("login-id");
		}
		catch (SettingException$InvalidValueTypeExpt se)
		{
			return "";
		}
	}

	public void setLoginID(String loginID)
	{
		updateValue("login-id", loginID);
	}

	public String getPassword()
	{
		try
		{
			// This key is spelt "Password" with a capital letter, unlike the other keys, and the
			// getter and setter must use the same spelling.
			return getStringValue("Password");
		}
		catch (SettingException$InvalidValueTypeExpt se)
		{
			return "";
		}
	}

	public void setPassword(String password)
	{
		updateValue("Password", password);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSSQLSettings))
		{
			return false;
		}
		else if (!super.equals(obj))
		{
			return false;
		}

		MSSQLSettings that = (MSSQLSettings) obj;
		if (!StringUtil.isEqual(getBackupMode(), that.getBackupMode()))
		{
			return false;
		}
		else if (!StringUtil.isEqual(getServer(), that.getServer()))
		{
			return false;
		}
		else if (!StringUtil.isEqual(getAuthentication(), that.getAuthentication()))
		{
			return false;
		}
		else if (!StringUtil.isEqual(getLoginID(), that.getLoginID()))
		{
			return false;
		}
		else if (!StringUtil.isEqual(getPassword(), that.getPassword()))
		{
			return false;
		}
		return true;
	}

	public String toString()
	{
		// The password goes through StringUtil.maskLongKeyPartially instead of being printed as
		// stored.
		return "Microsoft SQL Server Settings: " +
			   "Version = " + getVersion() + ", " +
			   "Backup Mode = " + getBackupMode() + ", " +
			   "Server = " + getServer() + ", " +
			   "Authentication = " + getAuthentication() + ", " +
			   "LoginID = " + getLoginID() + ", " +
			   "Password = " + StringUtil.maskLongKeyPartially(getPassword());
	}

	public MSSQLSettings clone()
	{
		return (MSSQLSettings)super.clone(new MSSQLSettings());
	}

	/**
	 * A null source gives a clone of this object, and any other key type raises
	 * IllegalArgumentException.
	 */
	public MSSQLSettings copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof MSSQLSettings))
		{
			throw new IllegalArgumentException("[MSSQLSettings.copy] Incompatible type, MSSQLSettings object is required.");
		}
		return copy((MSSQLSettings)from);
	}

	public MSSQLSettings copy(MSSQLSettings from)
	{
		if (from == null)
		{
			return clone();
		}

		super.copy(from);
		return from;
	}

	/**
	 * Returns user friendly message for this instance
	 *
	 * @return  user friendly message for this instance
	 */
	public String getDisplayString()
	{
		// MssqlUtils maps each code to a display name, for example the version through
		// getProductName and the backup mode through getBackupMethod.
		String result = "Microsoft SQL Server Settings: " +
				"Version: " + MssqlUtils.getProductName(getVersion()) + ", " +
				"Backup Mode = " + MssqlUtils.getBackupMethod(getBackupMode()) + ", " +
				"Server = " + MssqlUtils.getInstanceDisplayName(getServer()) + ", " +
				"Authentication = " + MssqlUtils.getHostType(getAuthentication());
		// The login ID is added only when authentication is "0". For example, authentication "1"
		// gives a message that ends after the Authentication part.
		if ("0".equals(getAuthentication()))
		{
			result += ", LoginID = " + getLoginID();
		}
		return result;
	}
}
