/*
 * Holds the settings for backing up a PostgreSQL database: version, host type, user name,
 * password, host, port and pg_dump path. Each value is a string, stored with the inherited
 * updateValue and read back with getStringValue. The public setters call the private two-argument
 * setters with true, and the constructor calls them with false. Getters return "" when a stored
 * value has the wrong type. toString masks the password, and copy and clone fill instances of this
 * class.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.SqlHostType;
import com.ixdaria.sharepoint.EnvPlaceholder;

public class PostgreSQLSettings extends AbstractApplicationSettings
{
	/**
	 * This is the name of the SqlHostType.SELF_HOSTED constant.
	 */
	public static final String SELF_HOSTED_TYPE = SqlHostType.SELF_HOSTED.name();
	/**
	 * pg_dump wrapped in the environment placeholder prefix and suffix chosen by
	 * EnvPlaceholder.POSTGRESQL.
	 */
	public static final String PG_DUMP_COMMAND = EnvPlaceholder.prefixes[EnvPlaceholder.POSTGRESQL] + "pg_dump" + EnvPlaceholder.suffixes[EnvPlaceholder.POSTGRESQL]; 


	public PostgreSQLSettings()
	{
		// Every setting starts as "".
		this("","","","","","","");
	}

	public PostgreSQLSettings(String version, String hostType, String parameter, String param2, String param3, String param4, String param5)
	{
		// Passes this class's name and false as the last argument to the protected constructor.
		this("com.ixdaria.obx.cxp.cloud.PostgreSQLSettings", version, hostType, parameter, param2, param3, param4, param5, false);
	}


	/**
	 * The arguments map in order: parameter is the user name, param2 the password, param3 the
	 * host, param4 the port and param5 the pg_dump path.
	 */
	protected PostgreSQLSettings(String className, String version, String hostType, String parameter, String param2, String param3, String param4, String param5, boolean password)
	{
		super(className, password);

		// setVersion is inherited from the superclass.
		setVersion(version, false);
		setHostType(hostType, false);
		setUsername(parameter, false);
		setPassword(param2, false);
		setHost(param3, false);
		setPort(param4, false);
		setPostgreSQLDumpPath(param5, false);
	}
	
	public String getHostType()
	{
		try
		{
			return getStringValue("host-type");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setHostType(String parameter)
	{
		setHostType(parameter, true);
	}
	
	private void setHostType(String parameter, boolean param2)
	{
		updateValue("host-type", parameter);
	}

	public String getUsername()
	{
		try
		{
			return getStringValue("user-name");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setUsername(String parameter)
	{
		setUsername(parameter, true);
	}
	
	private void setUsername(String parameter, boolean param2)
	{
		updateValue("user-name", parameter, param2);
	}

	public String getPassword()
	{
		try
		{
			return getStringValue("password");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setPassword(String parameter)
	{
		setPassword(parameter, true);
	}
	
	private void setPassword(String parameter, boolean param2)
	{
		updateValue("password", parameter, param2);
	}
	
	public String getHost()
	{
		try
		{
			return getStringValue("host");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setHost(String parameter)
	{
		setHost(parameter, true);
	}
	
	private void setHost(String parameter, boolean param2)
	{
		updateValue("host", parameter, param2);
	}
	
	/**
	 * The port is kept as a string, not a number, so "5432" and " 5432" count as different values
	 * in equals.
	 */
	public String getPort()
	{
		try
		{
			return getStringValue("port");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setPort(String parameter)
	{
		setPort(parameter, true);
	}
	
	private void setPort(String parameter, boolean param2)
	{
		updateValue("port", parameter, param2);
	}
	
	public String getPostgreSQLDumpPath()
	{
		try
		{
			return getStringValue("postgresql-dump-path");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setPostgreSQLDumpPath(String parameter)
	{
		setPostgreSQLDumpPath(parameter, true);
	}
	
	private void setPostgreSQLDumpPath(String parameter, boolean param2)
	{
		updateValue("postgresql-dump-path", parameter, param2);
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof PostgreSQLSettings))
		{
			return false;
		}
		
		// The inherited settings are compared first, then the six fields of this class in order,
		// with any mismatch returning false immediately.
		if (!super.equals(o))
		{
			return false;
		}
		
		PostgreSQLSettings obj = (PostgreSQLSettings) o;
		
		if (!StringUtil.isEqual(getHostType(), obj.getHostType()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getUsername(), obj.getUsername()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPassword(), obj.getPassword()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getHost(), obj.getHost()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPort(), obj.getPort()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPostgreSQLDumpPath(), obj.getPostgreSQLDumpPath()))
		{
			return false;
		}
		
		return true;
	}
	
	protected String getDBName()
	{
		return "PostgreSQL";
	}
	
	public String toString()
	{
		// Gives, for example, "PostgreSQL Settings: Version = ..., Password = ..." with the
		// password masked.
		return toString(getDBName());
	}

	protected String toSettingsString()
	{
		// The password goes through StringUtil.mask; the other fields appear as stored.
		return "Version = " 	+ getVersion() +
				", Host type = "     + getHostType() +
				", Username = " 	   + getUsername() +
				", Password = "   + StringUtil.mask(getPassword()) +
				", Host = " 	     + getHost() +
				", Port = "     + getPort() +
				", Path to pg_dump = "   + getPostgreSQLDumpPath();
	}

	protected String toString(String prefix)
	{
		// Because getDBName is protected, a subclass that overrides it changes the prefix without
		// rewriting toString.
		return prefix + " Settings: " + toSettingsString();
	}
	
	public PostgreSQLSettings clone()
	{
		// The inherited clone(target) fills a new instance whose values all start as "".
		return (PostgreSQLSettings) clone(new PostgreSQLSettings());
	}

	public PostgreSQLSettings copy(IKey key)
	{
		// A null key gets a new clone, and a PostgreSQLSettings key is filled with this object's
		// values. Any other type throws IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof PostgreSQLSettings)
		{
			return copy((PostgreSQLSettings) key);
		}
		throw new IllegalArgumentException("[PostgreSQLSettings.copy] Incompatible type, PostgreSQLSettings object is required.");
	}

	public PostgreSQLSettings copy(PostgreSQLSettings cloned)
	{
		if (cloned == null)
		{
			return clone();
		}
		
		// The superclass copies this object's values into cloned, and that same instance is
		// returned.
		super.copy(cloned);

		return cloned;
	}

	public IKey copy_2(IKey key)
	{
		// This delegates to copy(IKey).
		return copy(key);
	}
}
