package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * Connection settings of a Tibero backup set. Written from its callers because no file in the tree
 * holds it: the members are the ones the backup sets, GUI and tools call; the short constructor is
 * the one DefaultBackupSets calls (version, home, login ID, password, SID, last archived log) and the
 * full order is the one the default policy passes (version, home, login ID, password, host, port,
 * SID, last archived log). The stored value names follow the sibling OracleSettings ("login-id",
 * "password", "host", "port", "sid"), with "home" and "last-archived-log" named the same way.
 */
public class TiberoSettings extends AbstractApplicationSettings
{
	public TiberoSettings()
	{
		this("", "", "", "", "", "");
	}

	public TiberoSettings(String version, String home, String loginID, String password, String sid, String lastArchivedLog)
	{
		this(version, home, loginID, password, "", "", sid, lastArchivedLog);
	}

	public TiberoSettings(String version, String home, String loginID, String password, String host, String port, String sid,
	                      String lastArchivedLog)
	{
		this("com.ixdaria.obx.cxp.cloud.TiberoSettings", version, home, loginID, password, host, port, sid, lastArchivedLog, false);
	}

	protected TiberoSettings(String namespace, String version, String home, String loginID, String password, String host,
	                         String port, String sid, String lastArchivedLog, boolean isRef)
	{
		super(namespace, isRef);

		setVersion(version);
		setHome(home);
		setLoginID(loginID);
		setPassword(password);
		setHost(host);
		setPort(port);
		setSID(sid);
		setLastArchivedLog(lastArchivedLog);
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

	public String getHome()
	{
		return getString("home");
	}

	public void setHome(String home)
	{
		updateValue("home", home);
	}

	public String getLoginID()
	{
		return getString("login-id");
	}

	public void setLoginID(String loginID)
	{
		updateValue("login-id", loginID);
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

	public String getSID()
	{
		return getString("sid");
	}

	public void setSID(String sid)
	{
		updateValue("sid", sid);
	}

	public String getLastArchivedLog()
	{
		return getString("last-archived-log");
	}

	public void setLastArchivedLog(String lastArchivedLog)
	{
		updateValue("last-archived-log", lastArchivedLog);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.TiberoSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.TiberoSettings");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof TiberoSettings) || !super.equals(obj))
		{
			return false;
		}

		TiberoSettings s = (TiberoSettings) obj;

		return StringUtil.isEqual(getHome(), s.getHome())
			&& StringUtil.isEqual(getLoginID(), s.getLoginID())
			&& StringUtil.isEqual(getPassword(), s.getPassword())
			&& StringUtil.isEqual(getHost(), s.getHost())
			&& StringUtil.isEqual(getPort(), s.getPort())
			&& StringUtil.isEqual(getSID(), s.getSID())
			&& StringUtil.isEqual(getLastArchivedLog(), s.getLastArchivedLog());
	}

	public String toString()
	{
		return "Tibero Settings: Version = " + getVersion() + ", Home = " + getHome() + ", Login ID = " + getLoginID()
			+ ", Password = " + StringUtil.mask(getPassword()) + ", Host = " + getHost() + ", Port = " + getPort() + ", SID = "
			+ getSID() + ", Last archived log = " + getLastArchivedLog();
	}

	public TiberoSettings clone()
	{
		return clone(new TiberoSettings());
	}

	public TiberoSettings clone(AbstractApplicationSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		if (!(obj instanceof TiberoSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, TiberoSettings object is required.");
		}

		super.clone(obj);

		return (TiberoSettings) obj;
	}
}
