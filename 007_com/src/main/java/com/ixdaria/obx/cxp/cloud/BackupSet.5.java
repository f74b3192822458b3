package com.ixdaria.obx.cxp.cloud;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonPropertyOrder({"type"})
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "class"
)
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	@JsonIgnore
	public String getLotusDominoNotesIniPath()
	{
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method getLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof LotusDominoSettings))
			return null;
		
		return ((LotusDominoSettings) settings).getNotesIniPath();
	}
	
	@JsonIgnore
	public void setLotusDominoNotesIniPath(String notesIniPath)
	{
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method setLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof LotusDominoSettings))
		{
			settings = new LotusDominoSettings();
			setApplicationSettings(settings);
		}
		
		((LotusDominoSettings) settings).setNotesIniPath(notesIniPath);
	}
	
	@JsonIgnore
	public String getLotusNotesNotesIniPath()
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method getLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof LotusNotesSettings))
			return null;
		
		return ((LotusNotesSettings) settings).getNotesIniPath();
	}
	
	@JsonIgnore
	public void setLotusNotesNotesIniPath(String notesIniPath)
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method setLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof LotusNotesSettings))
		{
			settings = new LotusNotesSettings();
			setApplicationSettings(settings);
		}
		
		((LotusNotesSettings) settings).setNotesIniPath(notesIniPath);
	}

	@JsonIgnore
	public boolean isMSExchangeBackupIncludeSystemState()
	{
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method isMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSExchangeSettings))
			return false;

		return ((MSExchangeSettings) settings).isBackupSystemState();
	}

	@JsonIgnore
	public void setMSExchangeBackupIncludeSystemState(boolean backupSystemState)
	{
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSExchangeSettings))
		{
			settings = new MSExchangeSettings();
			setApplicationSettings(settings);
		}

		((MSExchangeSettings) settings).setBackupSystemState(backupSystemState);
	}

	@JsonIgnore
	public String getMSSQLBackupMode()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
			return null;
		
		return ((MSSQLSettings) settings).getBackupMode();
	}
	
	@JsonIgnore
	public void setMSSQLBackupMode(String backupMode)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setBackupMode(backupMode);
	}

	@JsonIgnore
	public String getMSSQLServer()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
			return null;
		
		return ((MSSQLSettings) settings).getServer();
	}
	
	@JsonIgnore
	public void setMSSQLServer(String server)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setServer(server);
	}

	@JsonIgnore
	public String getMSSQLLoginID()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
			return null;
		
		return ((MSSQLSettings) settings).getLoginID();
	}
	
	@JsonIgnore
	public void setMSSQLLoginID(String loginID)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setLoginID(loginID);
	}

	@JsonIgnore
	public String getMSSQLAuth()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLAuth is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
			return "0";
		
		return ((MSSQLSettings) settings).getAuthentication();
	}
	
	@JsonIgnore
	public void setMSSQLAuth(String auth)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLAuth is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setAuthentication(auth);
	}

	@JsonIgnore
	public String getMSSQLPassword()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLPassword is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			return null;
		}
		
		return ((MSSQLSettings) settings).getPassword();
	}
	
	@JsonIgnore
	public void setMSSQLPassword(String password)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLPassword is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setPassword(password);
	}

	@JsonIgnore
	public String getMySQLUsername()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLUsername is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getUsername();
	}
	
	@JsonIgnore
	public void setMySQLUsername(String username)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLUsername is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setUsername(username);
	}

	@JsonIgnore
	public String getMariaDBUsername()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDBUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getUsername();
	}

	@JsonIgnore
	public void setMariaDBUsername(String username)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDBUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setUsername(username);
	}

	@JsonIgnore
	public String getMySQLPassword()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLPassword is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getPassword();
	}
	
	@JsonIgnore
	public void setMySQLPassword(String password)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLPassword is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setPassword(password);
	}

	@JsonIgnore
	public String getMariaDBPassword()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDBPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getPassword();
	}

	@JsonIgnore
	public void setMariaDBPassword(String password)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDBPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setPassword(password);
	}

	@JsonIgnore
	public String getMySQLHost()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLHost is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getHost();
	}
	
	@JsonIgnore
	public void setMySQLHost(String host)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLHost is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setHost(host);
	}

	@JsonIgnore
	public String getMariaDBHost()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDBHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getHost();
	}

	@JsonIgnore
	public void setMariaDBHost(String host)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDBHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setHost(host);
	}

	@JsonIgnore
	public String getMariaDBHostType()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDbHostType is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getHostType();
	}

	@JsonIgnore
	public void setMariaDBHostType(String hostType)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDbHostType is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setHostType(hostType);
	}

	@JsonIgnore
	public String getMySQLPort()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLPort is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getPort();
	}
	
	@JsonIgnore
	public void setMySQLPort(String port)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLPort is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setPort(port);
	}

	@JsonIgnore
	public String getMariaDBPort()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDBPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getPort();
	}

	@JsonIgnore
	public void setMariaDBPort(String port)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDBPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setPort(port);
	}

	@JsonIgnore
	public String getMysqldumpPath()
	{
		String type = getType();
		if (!"MySQL".equals(type) && !"MariaDB".equals(type))
		{
			throw new RuntimeException("Method getMysqldumpPath is not available for \"" + type + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MySQLSettings))
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getMysqldumpPath();
	}
	
	@JsonIgnore
	public void setMysqldumpPath(String mysqldumpPath)
	{
		String type = getType();
		if (!"MySQL".equals(type) && !"MariaDB".equals(type))
		{
			throw new RuntimeException("Method setMysqldumpPath is not available for \"" + type + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();

		Class<?> settingsClass = null;
		if (settings != null)
			settingsClass = settings.getClass();

		if ("MySQL".equals(type))
		{
			if (settingsClass != MySQLSettings.class)
			{
				settings = new MySQLSettings();
				setApplicationSettings(settings);
			}
		}
		else
		{	// MariaDB
			if (settingsClass != MariaDBSettings.class)
			{
				settings = new MariaDBSettings();
				setApplicationSettings(settings);
			}
		}
		
		((MySQLSettings) settings).setMysqldumpPath(mysqldumpPath);
	}

	@JsonIgnore
	public String getMySQLHostType()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLHostType is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getHostType();
	}
	
	@JsonIgnore
	public void setMySQLHostType(String hostType)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLHostType is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setHostType(hostType);
	}
	
	@JsonIgnore
	public Office365ExchangeOnlineDestination getOffice365ExchangeOnlineDestination()
	{
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			throw new RuntimeException("Method getOffice365ExchangeOnlineDestination is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof Office365ExchangeOnlineSettings))
			return null;
		
		return ((Office365ExchangeOnlineSettings) settings).getDestination();
	}

}
