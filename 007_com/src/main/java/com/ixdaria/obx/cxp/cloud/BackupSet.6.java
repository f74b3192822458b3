package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonPropertyOrder({"type"})
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	/* Office 365 Exchange Online - BEGIN */
	@JsonIgnore
	public void setOffice365ExchangeOnlineDestination(Office365ExchangeOnlineDestination dest)
	{
		if(!"Office 365 Exchange Online".equals(this.getType()))
			throw new RuntimeException("Method setOffice365ExchangeOnlineDestination is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof Office365ExchangeOnlineSettings))
		{
			as = new Office365ExchangeOnlineSettings();
			this.setApplicationSettings(as);
		}
		((Office365ExchangeOnlineSettings)as).setDestination(dest);
	}
	/* Office 365 Exchange Online - END */

	/* Oracle - BEGIN */
	@JsonIgnore
	public String getOracleLastArchivedLogName()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOracleLastArchivedLogName is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getLastArchivedLogName():null;
	}

	@JsonIgnore
	public void setOracleLastArchivedLogName(String oracleLastArchivedLog)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOracleLastArchivedLogName is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setLastArchivedLogName(oracleLastArchivedLog);
	}

	@JsonIgnore
	public String getOracleLoginID()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOracleLoginID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getLoginID():null;
	}

	@JsonIgnore
	public void setOracleLoginID(String oracleLoginID)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOracleLoginID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setLoginID(oracleLoginID);
	}

	@JsonIgnore
	public String getOraclePassword()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOraclePassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getPassword():null;
	}

	@JsonIgnore
	public void setOraclePassword(String oraclePassword)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOraclePassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setPassword(oraclePassword);
	}

	@JsonIgnore
	public String getOracleHost()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOracleHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getHost():null;
	}

	@JsonIgnore
	public void setOracleHost(String host)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOracleHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setHost(host);
	}

	@JsonIgnore
	public String getOraclePort()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOraclePort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getPort():null;
	}

	@JsonIgnore
	public void setOraclePort(String port)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOraclePort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setPort(port);
	}

	@JsonIgnore
	public String getOracleSID()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOracleSID is not available for \"" + this.getType() + "\" type backup set.");


		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getSID():null;
	}

	@JsonIgnore
	public void setOracleSID(String SID)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOracleSID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setSID(SID);
	}
	/* Oracle - END */

	/* PostgreSQL - BEGIN */
	// Most PostgreSQL accessors require the settings to be exactly PostgreSQLSettings, not a subclass
	@JsonIgnore
	public String getPostgreSQLHost()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getHost():null;
	}

	@JsonIgnore
	public void setPostgreSQLHost(String host)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setHost(host);
	}

	@JsonIgnore
	public String getPostgreSQLPort()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLPort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getPort():null;
	}

	@JsonIgnore
	public void setPostgreSQLPort(String port)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLPort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setPort(port);
	}

	@JsonIgnore
	public String getPostgreSQLUsername()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLUsername is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getUsername():null;
	}

	@JsonIgnore
	public void setPostgreSQLUsername(String username)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLUsername is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setUsername(username);
	}

	@JsonIgnore
	public String getPostgreSQLPassword()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLPassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getPassword():null;
	}

	@JsonIgnore
	public void setPostgreSQLPassword(String password)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLPassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setPassword(password);
	}

	@JsonIgnore
	public String getPostgreSQLDumpPath()
	{
		String type = this.getType();
		if(!"PostgreSQL".equals(type))
			throw new RuntimeException("Method getPostgreSQLDumpPath is not available for \"" + type + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return as instanceof PostgreSQLSettings?((PostgreSQLSettings)as).getPostgreSQLDumpPath():null;
	}

	@JsonIgnore
	public void setPostgreSQLDumpPath(String postgreSQLDumpPath)
	{
		String type = this.getType();
		if(!"PostgreSQL".equals(type))
			throw new RuntimeException("Method setPostgreSQLDumpPath is not available for \"" + type + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(((as!=null)?as.getClass():null) == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setPostgreSQLDumpPath(postgreSQLDumpPath);
	}

	@JsonIgnore
	public String getPostgreSQLHostType()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLHostType is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getHostType():null;
	}

	@JsonIgnore
	public void setPostgreSQLHostType(String hostType)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLHostType is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setHostType(hostType);
	}
	/* PostgreSQL - END */

	@JsonIgnore
	public String getSQLDumpHost()
	{
		return "MySQL".equals(this.getType())
				?this.getMySQLHost()
				:("MariaDB".equals(this.getType())
					?this.getMariaDBHost()
					:("PostgreSQL".equals(this.getType())
						?this.getPostgreSQLHost()
						:null
					)
				);
	}

	@JsonIgnore
	public String getSQLDumpHostType()
	{
		return "MySQL".equals(this.getType())
				?this.getMySQLHostType()
				:("MariaDB".equals(this.getType())
				?this.getMariaDBHostType()
				:("PostgreSQL".equals(this.getType())
					?this.getPostgreSQLHostType()
					:null
				)
				);
	}

	@JsonIgnore
	public void setSQLDumpHostType(String hostType)
	{
		if("MySQL".equals(this.getType()))
			this.setMySQLHostType(hostType);

		if("MariaDB".equals(this.getType()))
			this.setMariaDBHostType(hostType);

		if("PostgreSQL".equals(this.getType()))
			this.setPostgreSQLHostType(hostType);
	}

	@JsonIgnore
	public String getSQLDumpPort()
	{
		return "MySQL".equals(this.getType())
				?this.getMySQLPort()
				:("MariaDB".equals(this.getType())
					?this.getMariaDBPort()
					:("PostgreSQL".equals(this.getType())
						?this.getPostgreSQLPort()
						:null
					)
				);
	}

	@JsonIgnore
	public String getSQLDumpUsername()
	{
		return "MySQL".equals(this.getType())
				?this.getMySQLUsername()
				:("MariaDB".equals(this.getType())
					?this.getMariaDBUsername()
					:("PostgreSQL".equals(this.getType())
						?this.getPostgreSQLUsername()
						:null
					)
				);
	}

	@JsonIgnore
	public String getSQLDumpPassword()
	{
		return "MySQL".equals(this.getType())
				?this.getMySQLPassword()
				:("MariaDB".equals(this.getType())
				?this.getMariaDBPassword()
				:("PostgreSQL".equals(this.getType())
					?this.getPostgreSQLPassword()
					:null
				)
				);
	}

	@JsonIgnore
	public String getSQLDumpPath()
	{
		return "MySQL".equals(this.getType())
				?this.getMysqldumpPath()
				:("MariaDB".equals(this.getType())
				?this.getMysqldumpPath()
				:("PostgreSQL".equals(this.getType())
					?this.getPostgreSQLDumpPath()
					:null
				)
				);
	}

	/* Tibero - BEGIN */
	@JsonIgnore
	public String getTiberoLastArchivedLogName()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoLastArchivedLogName is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getLastArchivedLog():null;
	}

	@JsonIgnore
	public void setTiberoLastArchivedLogName(String tiberoLastArchivedLogName)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoLastArchivedLogName is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setLastArchivedLog(tiberoLastArchivedLogName);
	}

	@JsonIgnore
	public String getTiberoLoginID()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoLoginID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getLoginID():null;
	}

	@JsonIgnore
	public void setTiberoLoginID(String tiberoLoginID)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoLoginID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setLoginID(tiberoLoginID);
	}

	@JsonIgnore
	public String getTiberoPassword()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoPassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getPassword():null;
	}

	@JsonIgnore
	public void setTiberoPassword(String tiberoPassword)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoPassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setPassword(tiberoPassword);
	}

	@JsonIgnore
	public String getTiberoHost()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getHost():null;
	}

	@JsonIgnore
	public void setTiberoDBHost(String tiberoHost)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setHost(tiberoHost);
	}

	@JsonIgnore
	public String getTiberoPort()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoPort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getPort():null;
	}

	@JsonIgnore
	public void setTiberoPort(String tiberoPort)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoPort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setPort(tiberoPort);
	}

	@JsonIgnore
	public String getTiberoSID()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoSID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getSID():null;
	}

}
