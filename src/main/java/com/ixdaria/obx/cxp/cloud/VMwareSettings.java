package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;

/**
 * Connection settings of a VMware backup set (host, port, SSH port, user, password, version) and
 * whether CBT is turned on by itself. Written from its callers because no file in the tree holds it:
 * the members are the ones the backup set, GUI, server and the policy subclass call, the constructor
 * orders are the ones the policy subclass (cpf.policy.values.general.VMwareSettings) passes, and the
 * stored value names follow the sibling settings (MySQLSettings: "user-name", "password", "host",
 * "port"; the version is the base class's "version"), with "ssh-port" and "auto-enable-cbt" named the
 * same way.
 */
public class VMwareSettings extends AbstractApplicationSettings
{
	public VMwareSettings()
	{
		this("", "", "", "", "", "", true);
	}

	public VMwareSettings(String user, String password, String host, String port, String sshPort, String version, boolean autoEnableCBT)
	{
		this("com.ixdaria.obx.cxp.cloud.VMwareSettings", user, password, host, port, sshPort, version, autoEnableCBT, false);
	}

	protected VMwareSettings(String namespace, String user, String password, String host, String port, String sshPort, String version,
	                         boolean autoEnableCBT, boolean isRef)
	{
		super(namespace, isRef);

		setVersion(version);
		setUsername(user);
		setPassword(password);
		setHost(host);
		setPort(port);
		setSSHPort(sshPort);
		setAutoEnableCBT(autoEnableCBT);
	}

	private String getString(String name)
	{
		try
		{
			return getStringValue(name);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public String getUsername()
	{
		return getString("user-name");
	}

	public void setUsername(String user)
	{
		updateValue("user-name", user);
	}

	public String getPassword()
	{
		return getString("password");
	}

	public void setPassword(String password)
	{
		updateValue("password", password);
	}

	public String getHost()
	{
		return getString("host");
	}

	public void setHost(String host)
	{
		updateValue("host", host);
	}

	public String getPort()
	{
		return getString("port");
	}

	public void setPort(String port)
	{
		updateValue("port", port);
	}

	public String getSSHPort()
	{
		return getString("ssh-port");
	}

	public void setSSHPort(String sshPort)
	{
		updateValue("ssh-port", sshPort);
	}

	/**
	 * A missing value reads as true (the default of a new set); a value of another type as false.
	 */
	public boolean isAutoEnableCBT()
	{
		try
		{
			return getBooleanValue("auto-enable-cbt", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setAutoEnableCBT(boolean autoEnableCBT)
	{
		updateValue("auto-enable-cbt", autoEnableCBT);
	}

	/**
	 * The stored value itself (null when absent), for the preset-value checks of the GUI.
	 */
	public Value getAutoEnableCBTValue()
	{
		return getValue("auto-enable-cbt");
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.VMwareSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.VMwareSettings");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof VMwareSettings) || !super.equals(obj))
		{
			return false;
		}

		VMwareSettings s = (VMwareSettings) obj;

		return StringUtil.isEqual(getUsername(), s.getUsername())
			&& StringUtil.isEqual(getPassword(), s.getPassword())
			&& StringUtil.isEqual(getHost(), s.getHost())
			&& StringUtil.isEqual(getPort(), s.getPort())
			&& StringUtil.isEqual(getSSHPort(), s.getSSHPort())
			&& isAutoEnableCBT() == s.isAutoEnableCBT();
	}

	public String toString()
	{
		return "VMware Settings: Version = " + getVersion() + ", Username = " + getUsername() + ", Password = "
			+ StringUtil.mask(getPassword()) + ", Host = " + getHost() + ", Port = " + getPort() + ", SSH Port = " + getSSHPort()
			+ ", Auto enable CBT = " + isAutoEnableCBT();
	}

	public VMwareSettings clone()
	{
		return clone(new VMwareSettings());
	}

	public VMwareSettings clone(AbstractApplicationSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		if (!(obj instanceof VMwareSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, VMwareSettings object is required.");
		}

		super.clone(obj);

		return (VMwareSettings) obj;
	}
}
