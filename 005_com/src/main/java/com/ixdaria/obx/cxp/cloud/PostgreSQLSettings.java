/*
 * Holds the connection and dump-tool settings for a PostgreSQL database: version, user name,
 * password, host, port and the path to pg_dump, each stored as a string value under its own key.
 * Getters return an empty string when a stored value has the wrong type. The constructor stores
 * each value with flush set to false, while each public setter passes true. toString builds its
 * text from getDBName and toSettingsString, and the password never appears in it.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloud.PlatformPaths;

public class PostgreSQLSettings
	extends AbstractApplicationSettings
{
	public PostgreSQLSettings()
	{
		// Every field starts as an empty string, including the dump path; defaultPgDumpPath is not
		// applied here.
		this("", "", "", "", "", "");
	}
	
	public PostgreSQLSettings(String sVersion, String sUsername, String sPassword, String sHost, String sPort, String sPostgreSQLDumpPath)
	{
		this(CLASS_PostgreSQLSettings, sVersion, sUsername, sPassword, sHost, sPort, sPostgreSQLDumpPath, false);
	}
	
	/**
	 * The protected form takes the class name so a subclass can reuse this setup under its own
	 * type.
	 */
	protected PostgreSQLSettings(String classtype, String sVersion, String sUsername, String sPassword, String sHost, String sPort, String sPostgreSQLDumpPath, boolean readOnly)
	{
		super(classtype, readOnly);
		setVersion(sVersion, false);
		setUsername(sUsername, false);
		setPassword(sPassword, false);
		setHost(sHost, false);
		setPort(sPort, false);
		setPostgreSQLDumpPath(sPostgreSQLDumpPath, false);
	}
	
	public String getUsername()
	{
		try
		{
			// An empty string is returned when the stored value is not a string, so callers cannot
			// tell that case apart from an empty user name.
			return getStringValue(KEY_USERNAME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setUsername(String sUsername)
	{
		setUsername(sUsername, true);
	}
	
	private void setUsername(String sUsername, boolean flush)
	{
		updateValue(KEY_USERNAME, sUsername, flush);
	}
	
	public String getPassword()
	{
		try
		{
			return getStringValue(KEY_PASSWORD);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setPassword(String sPassword)
	{
		setPassword(sPassword, true);
	}
	
	private void setPassword(String sPassword, boolean flush)
	{
		updateValue(KEY_PASSWORD, sPassword, flush);
	}
	
	public String getHost()
	{
		try
		{
			return getStringValue(KEY_HOST);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setHost(String sHost)
	{
		setHost(sHost, true);
	}
	
	private void setHost(String sHost, boolean flush)
	{
		updateValue(KEY_HOST, sHost, flush);
	}
	
	public String getPort()
	{
		try
		{
			return getStringValue(KEY_PORT);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setPort(String sPort)
	{
		setPort(sPort, true);
	}
	
	private void setPort(String sPort, boolean flush)
	{
		updateValue(KEY_PORT, sPort, flush);
	}
	
	public String getPostgreSQLDumpPath()
	{
		try
		{
			return getStringValue(KEY_PostgreSQLDumpPath);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setPostgreSQLDumpPath(String sPostgreSQLDumpPath)
	{
		setPostgreSQLDumpPath(sPostgreSQLDumpPath, true);
	}
	
	private void setPostgreSQLDumpPath(String sPostgreSQLDumpPath, boolean flush)
	{
		updateValue(KEY_PostgreSQLDumpPath, sPostgreSQLDumpPath, flush);
	}
	
	/**
	 * The version is not compared here; equality first requires the parent's comparison, then all
	 * five remaining fields must match under StringUtil.isEqual.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PostgreSQLSettings))
		{
			return false;
		}
		
		if (!super.equals(obj))
		{
			return false;
		}
		
		PostgreSQLSettings another_settings = (PostgreSQLSettings)obj;
		
		if (!StringUtil.isEqual(getUsername(), another_settings.getUsername()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPassword(), another_settings.getPassword()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getHost(), another_settings.getHost()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPort(), another_settings.getPort()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPostgreSQLDumpPath(), another_settings.getPostgreSQLDumpPath()))
		{
			return false;
		}
		
		return true;
	}
	
	protected String getDBName()
	{
		return "PostgreSQL";
	}
	
	/**
	 * For example "PostgreSQL Settings: Version = 9, Username = u, Password = ********, Host = h,
	 * Port = 5432, Path to pg_dump = p".
	 */
	public String toString()
	{
		return toString(getDBName());
	}
	
	/**
	 * The password is shown masked wherever the result is printed or logged.
	 */
	protected String toSettingsString()
	{
		return "Version = " + getVersion() +
		       ", Username = " + getUsername() +
		       ", Password = ********" +
		       ", Host = " + getHost() +
		       ", Port = " + getPort() +
		       ", Path to pg_dump = " + getPostgreSQLDumpPath();
	}
	
	protected String toString(String sDBName)
	{
		return sDBName + " Settings: " +
			   toSettingsString();
	}
	
	public PostgreSQLSettings clone()
	{
		return (PostgreSQLSettings)clone(new PostgreSQLSettings());
	}
	
	/**
	 * A null key yields a clone of these settings; any other type than PostgreSQLSettings throws
	 * IllegalArgumentException.
	 */
	public PostgreSQLSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof PostgreSQLSettings)
		{
			return copy((PostgreSQLSettings)key);
		}
		else
		{
			throw new IllegalArgumentException("[PostgreSQLSettings.copy] Incompatible type, PostgreSQLSettings object is required.");
		}
	}
	
	public PostgreSQLSettings copy(PostgreSQLSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}
		
		super.copy(settings);
		
		return settings;
	}
	
	private static final String CLASS_PostgreSQLSettings = "com.ixdaria.obx.cxp.cloud.PostgreSQLSettings";
	
	private static final String KEY_USERNAME = "user-name";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_HOST = "host";
	private static final String KEY_PORT = "port";
	private static final String KEY_PostgreSQLDumpPath = "postgresql-dump-path";
	
	/**
	 * Built from a prefix and a suffix that are both picked from PlatformPaths arrays at index
	 * CURRENT, wrapped around the bare tool name "pg_dump".
	 */
	public static final String defaultPgDumpPath = PlatformPaths.PREFIX[PlatformPaths.CURRENT] + "pg_dump" + PlatformPaths.SUFFIX[PlatformPaths.CURRENT];
}
