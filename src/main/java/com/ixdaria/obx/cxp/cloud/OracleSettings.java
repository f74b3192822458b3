package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * <b>This is the Applications (Oracle) settings. This object is used to store all the Applications (Oracle) settings.</b>
 * <p>
 * Description:<br>
 * This class represents and manages all Applications (Oracle) related settings.<br>
 * <br>
 * Notes:<br>
 * This class extends AbstractApplicationSettings, please refer to the notes in AbstractApplicationSettings also.<br>
 */
public class OracleSettings extends AbstractApplicationSettings
{
	/**
	 * Create an OracleSettings object initialized with default values.
	 */
	public OracleSettings()
	{
		// All fields default to empty strings, with the encoded flag false.
		this("", "", "", "", "", "", "");
	}

	/**
	 * Create an OracleSettings object with the specified settings.
	 *
	 * @param version                 the software version.
	 * @param loginID                 the login ID used to log in to the software.
	 * @param encryptedPassword       the encrypted login password used to log in to the software.
	 * @param host                    the database host name.
	 * @param port                    the database port number.
	 * @param sid                     the SID of the database.
	 * @param lastArchivedLogFileName the last archived log file name.
	 */
	public OracleSettings(String version, String loginID, String encryptedPassword, String host, String port, String sid, String lastArchivedLogFileName)
	{
		this("com.ixdaria.obx.cxp.cloud.OracleSettings", version, loginID, encryptedPassword, host, port, sid, lastArchivedLogFileName, false);
	}

	/**
	 * Constructor.
	 *
	 * @param namespace               the namespace associated with the settings class.
	 * @param version                 the software version.
	 * @param loginID                 the login ID used to log in to the software.
	 * @param encryptedPassword       the encrypted login password used to log in to the software.
	 * @param host                    the database host name.
	 * @param port                    the database port number.
	 * @param sid                     the SID of the database.
	 * @param lastArchivedLogFileName the last archived log file name.
	 * @param encoded                 indicates whether the loginID and password are encoded or not.
	 */
	protected OracleSettings(String namespace, String version, String loginID, String encryptedPassword, String host, String port, String sid,
													 String lastArchivedLogFileName, boolean encoded)
	{
		// The namespace and encoded flag go to the parent before any value is set, so the setters
		// below write into a key already tied to that namespace.
		super(namespace, encoded);
		setVersion(version);
		setLoginID(loginID);
		// The value is stored as given; this class does not encrypt or decrypt it.
		setPassword(encryptedPassword);
		setHost(host);
		// The port is kept as a string, so "1521" and " 1521" are different values both here and
		// in equals.
		setPort(port);
		setSID(sid);
		setLastArchivedLogName(lastArchivedLogFileName);
	}

	/**
	 * Get the login ID used to log in to the software.<br>
	 * if the 'login-id' does not exist, it returns "".
	 *
	 * @return the login ID used to log in to the software.
	 */
	public String getLoginID()
	{
		try
		{
			return getStringValue("login-id");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the login ID used to log in to the software.
	 *
	 * @param loginID the login ID.
	 */
	public void setLoginID(String loginID)
	{
		updateValue("login-id", loginID);
	}

	/**
	 * Get the password used to log in to the software.<br>
	 * if the 'password' does not exist, it returns "".
	 *
	 * @return the password used to log in to the software.
	 */
	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the password used to log in to the software.
	 *
	 * @param password the password.
	 */
	public void setPassword(String password)
	{
		updateValue("password", password);
	}

	/**
	 * Get the database host name.<br>
	 * if the 'host' does not exist, it returns "".
	 *
	 * @return the database host name.
	 */
	public String getHost()
	{
		try
		{
			return getStringValue("host");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the database host name.
	 *
	 * @param host the database host name.
	 */
	public void setHost(String host)
	{
		updateValue("host", host);
	}

	/**
	 * Get the database port number.<br>
	 * if the 'port' does not exist, it returns "".
	 *
	 * @return the database port number.
	 */
	public String getPort()
	{
		String port = "";
		try
		{
			// A wrong type in storage gives "", the same as an empty port.
			port = getStringValue("port");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
		return port;
	}

	/**
	 * Set the database port number.
	 *
	 * @param port the database port number.
	 */
	public void setPort(String port)
	{
		updateValue("port", port);
	}

	/**
	 * Get the System ID of the database.<br>
	 * if the 'sid' does not exist, it returns "".
	 *
	 * @return the System ID of the database.
	 */
	public String getSID()
	{
		try
		{
			return getStringValue("sid");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the System ID of the database.
	 *
	 * @param sid the System ID of the database.
	 */
	public void setSID(String sid)
	{
		updateValue("sid", sid);
	}

	/**
	 * Get the last archived log file name.<br>
	 * if the 'last-archived-log-name' does not exist, it returns "".
	 *
	 * @return the last archived log file name.
	 */
	public String getLastArchivedLogName()
	{
		try
		{
			return getStringValue("last-archived-log-name");
		}
		catch (SettingException$InvalidValueTypeExpt ivte)
		{
			return "";
		}
	}

	/**
	 * Set the last archived log file name.
	 *
	 * @param lalfn the last archived log file name.
	 */
	public void setLastArchivedLogName(String lalfn)
	{
		updateValue("last-archived-log-name", lalfn);
	}

	// ----------------------------------- prevail methods ---------------------------------------

	/**
	 * Validate if this key is valid.
	 *
	 * @throws SettingException if the name space of this class is not com.ixdaria.obx.cxp.cloud.OracleSettings.
	 */
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.OracleSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.OracleSettings");
		}
	}

	/**
	 * Compare this key with the specified object for equality.
	 *
	 * @param object the object to be compared for equality with this key.
	 * @return <b>true</b> if the specified object is equal to this key; returns <b>false</b> otherwise.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof OracleSettings))
		{
			return false;
		}
		// The parent's fields, such as the version, are compared first, before the Oracle fields
		// below.
		if (!super.equals(object))
		{
			return false;
		}
		OracleSettings other = (OracleSettings) object;
		if (!StringUtil.isEqual(getLoginID(), other.getLoginID()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getPassword(), other.getPassword()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getHost(), other.getHost()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getPort(), other.getPort()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getSID(), other.getSID()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getLastArchivedLogName(), other.getLastArchivedLogName()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Get the string representation of this key.
	 *
	 * @return the string representation of this key.
	 */
	@Override
	public String toString()
	{
		// The password is included verbatim in the text this returns.
		return "Oracle Database Settings: Version = " + getVersion() + ", Login ID = " + getLoginID() + ", Password = " + getPassword() + ", Host = " +
					 getHost() + ", Port = " + getPort() + ", SID = " + getSID() + ", Last Archived Log Name = " + getLastArchivedLogName();
	}

	/**
	 * Create a clone of the OracleSettings object.
	 *
	 * @return a clone of the OracleSettings object.
	 */
	@Override
	public OracleSettings clone()
	{
		return clone(new OracleSettings());
	}

	/**
	 * To copy the OracleSettings object.
	 *
	 * @param appSettings the copy destination.
	 * @return the copy of the OracleSettings object.
	 */
	@Override
	public OracleSettings clone(AbstractApplicationSettings appSettings)
	{
		if (null == appSettings)
		{
			return clone();
		}
		if (!(appSettings instanceof OracleSettings))
		{
			// Unlike the other settings here, a wrong target type is reported as a plain
			// RuntimeException.
			throw new RuntimeException("Incompatible type for cloning, OracleSettings object is required.");
		}
		OracleSettings zappSettings = (OracleSettings) appSettings;
		// The parent copies the stored values into the given target, which is returned as the
		// copy.
		super.clone(zappSettings);

		return zappSettings;
	}
}
