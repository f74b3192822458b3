/*
 * Keeps SQL Server connection and backup settings as string values in the inherited settings
 * store, each read with getStringValue and written with updateValue under a fixed key. Both public
 * constructors chain to the protected one, which hands a key name to the superclass and then
 * stores each field through its setter. validate demands that key name be this class's full name,
 * equals compares the inherited state plus four strings, and clone fills a fresh or given instance
 * through the superclass.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class MSSQLSettings extends AbstractApplicationSettings
{
	public MSSQLSettings()
	{
		// Every field starts as an empty string except backup mode, which starts as "0".
		this("", "0", "", "", "");
	}

	public MSSQLSettings(String version, String backupMode, String server, String loginID, String password)
	{
		// Passing this class's full name as the key name is what lets validate succeed.
		this(com.ixdaria.obx.cxp.cloud.MSSQLSettings.class.getName(), 
			version, backupMode, server, loginID, password, false);
	}

	protected MSSQLSettings(String keyName, String version, String backupMode, String server, String loginID, String password, boolean fromSetting)
	{
		super(keyName, fromSetting);

		setVersion(version);
		setBackupMode(backupMode);
		setServer(server);
		setLoginID(loginID);
		setPassword(password);
	}
	
	public String getBackupMode()
	{
		try
		{
			// A stored value of the wrong type is swallowed here, so the getter falls back to an
			// empty string; the other getters follow the same pattern.
			return getStringValue("backup-mode");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}
		
		return "";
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
		catch (SettingException$InvalidValueTypeExpt e)
		{}

		return "";
	}

	public void setServer(String server)
	{
		updateValue("server", server);
	}

	public String getLoginID()
	{
		try
		{
			return getStringValue("login-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}

		return "";
	}

	public void setLoginID(String loginID)
	{
		updateValue("login-id", loginID);
	}

	public String getPassword()
	{
		try
		{
			// The key is "Password" with a capital letter, unlike the other keys, so the getter
			// and setter must keep using exactly this spelling.
			return getStringValue("Password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}

		return "";
	}

	public void setPassword(String password)
	{
		updateValue("Password", password);
	}

	@Override
	public void validate() throws SettingException
	{
		// An object built through the protected constructor with any other key name fails here
		// unless the subclass overrides validate.
		if (!getKeyName().equals(com.ixdaria.obx.cxp.cloud.MSSQLSettings.class.getName()))
			throw new SettingException("Namespace must be " + com.ixdaria.obx.cxp.cloud.MSSQLSettings.class.getName());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSSQLSettings))
			return false;

		if (!super.equals(obj))
			return false;

		MSSQLSettings other = (MSSQLSettings)obj;

		// Version not checked in equals function

		if (!StringUtil.isEqual(this.getBackupMode(), other.getBackupMode()))
			return false;
		
		if (!StringUtil.isEqual(this.getServer(), other.getServer()))
			return false;
		
		if (!StringUtil.isEqual(this.getLoginID(), other.getLoginID()))
			return false;

		if (!StringUtil.isEqual(this.getPassword(), other.getPassword()))
			return false;

		return true;
	}

	public String toString()
	{
		return "Microsoft SQL Server Settings: " +
				"Version = " + this.getVersion() +
				", Backup Mode = " + this.getBackupMode() +
				", Server = " + this.getServer() +
				", LoginID = " + this.getLoginID() +
				", Password = " + this.getPassword(); 
	}

	public MSSQLSettings clone()
	{
		return this.clone(new MSSQLSettings());
	}

	public MSSQLSettings clone(AbstractApplicationSettings settings)
	{
		// A null target recurses into clone(), which always passes a new instance, so this
		// recursion stops after one step.
		if (settings == null)
			return this.clone();

		if (!(settings instanceof MSSQLSettings))
			throw new RuntimeException("Incompatible type for cloning, " + MSSQLSettings.class.getSimpleName() + " object is required.");

		MSSQLSettings mssqlSettings = (MSSQLSettings)settings;

		// Whatever the superclass clone returns is discarded, and the target itself is returned.
		super.clone(mssqlSettings);

		return mssqlSettings;
	}
}
