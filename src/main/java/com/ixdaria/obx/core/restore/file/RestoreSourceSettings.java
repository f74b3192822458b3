/*
 * Captures a backup set's identity, plus the settings group that matches its type, for use during
 * a restore. The backup-set constructor fills at most one of the six settings fields, chosen by
 * the exact type string. The plain constructor sets only the identity fields; copy uses it and
 * then copies each non-null settings group through that group's own copy method. equals compares
 * every identity field and requires each settings group to be either absent on both sides or
 * equal.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;

/**
 * Simple objects that stores a copy of a backup set's settings for a restore
 */
public class RestoreSourceSettings
{

	private String name;
	private String label;
	private String id;
	private String type;
	private String applicationVersion = "";
	/**
	 * Both constructors overwrite these defaults. The backup-set constructor sets the mail mode
	 * only for the Exchange MAPI type and leaves it null otherwise.
	 */
	private String exchangeMailMode = "";

	/**
	 * Only the group matching type is filled from a backup set; the others stay null.
	 */
	private FileLocation							vmwareSettings	= null;
	private OracleSettings2							oracleSettings	= null;
	private TiberoSettings2							tiberoSettings	= null;
	/**
	 * Holds a MySQL, MariaDB or PostgreSQL settings object, told apart by its class.
	 */
	private RestoreFileInfo2						sqlSettings		= null;
	private DestinationHolder						cloudSettings	= null;
	private Office365DestinationHolder				office365Settings	= null;

	public RestoreSourceSettings(BackupSet sourceSet, String label)
	{
		this.name = sourceSet.getName();
		this.id = sourceSet.getID();
		// A null or empty ID is stored as "-".
		this.id = this.id == null || "".equals(this.id) ? "-" : this.id;
		this.type = sourceSet.getType();
		this.applicationVersion = sourceSet.getApplicationVersion();
		this.exchangeMailMode = "Microsoft Exchange Mail (MAPI)".equals(this.type) ? sourceSet.getExchangeServerMailMode() : null;

		if ("VMware Virtualization".equals(type))
		{
			this.setVmwareSettings(new FileLocation(sourceSet.getVMwareHost(), sourceSet.getVMwarePort(), sourceSet.getVMwareSSHPort(), sourceSet.getVMwareUsername(), sourceSet.getVMwarePassword()));
		}
		else if ("Oracle Database Server".equals(type))
		{
			this.setOracleSettings(new OracleSettings2(sourceSet.getOracleLoginID(), sourceSet.getOraclePassword(), sourceSet.getOracleSID(), sourceSet.getOracleHost(), sourceSet.getOraclePort()));
		}
		else if ("Tibero Database Server".equals(type))
		{
			AbstractApplicationSettings appDest = sourceSet.getApplicationSettings();

			// If the application settings are not Tibero settings, a Tibero group with all fields
			// null is still stored, so this field is non-null for that type.
			TiberoSettings config = appDest instanceof TiberoSettings ? (TiberoSettings) appDest : null;

			this.setTiberoSettings(new TiberoSettings2(config != null ? config.getLoginID() : null, config != null ? config.getPassword() : null, config != null ? config.getSID() : null, config != null ? config.getHost() : null, config != null ? config.getPort() : null, config != null ? config.getHome() : null));
		}
		else if ("MySQL".equals(type))
		{
			this.setSqlSettings(new MySqlSettings(sourceSet.getMySQLHostType(), sourceSet.getMySQLHost(), sourceSet.getMySQLPort(), sourceSet.getMySQLUsername(), sourceSet.getMySQLPassword(), sourceSet.getMysqldumpPath()));
		}
		else if ("MariaDB".equals(type))
		{
			// MariaDB shares the mysqldump path with MySQL.
			this.setSqlSettings(new MariaDbSettings(sourceSet.getMariaDBHostType(), sourceSet.getMariaDBHost(), sourceSet.getMariaDBPort(), sourceSet.getMariaDBUsername(), sourceSet.getMariaDBPassword(), sourceSet.getMysqldumpPath()));
		}
		else if ("PostgreSQL".equals(type))
		{
			this.setSqlSettings(new PostgreSqlSettings(sourceSet.getPostgreSQLHostType(), sourceSet.getPostgreSQLHost(), sourceSet.getPostgreSQLPort(), sourceSet.getPostgreSQLUsername(), sourceSet.getPostgreSQLPassword(), sourceSet.getPostgreSQLDumpPath()));
		}
		else if ("Cloud File".equals(type))
		{
			// The holder is created even if the backup set returns no destination.
			this.setCloudSettings(new DestinationHolder(sourceSet.getCloudFileDestination()));
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			this.setOffice365Settings(new Office365DestinationHolder(sourceSet.getOffice365ExchangeOnlineDestination()));
		}

		this.label 	= label;
	}

	/**
	 * Copies no settings groups and does not replace an empty ID with "-".
	 */
	public RestoreSourceSettings(String name, String id, String type, String applicationVersion, String exchangeMailMode, String label)
	{
		this.name = name;
		this.label 	= label;
		this.id = id;
		this.type = type;
		this.applicationVersion = applicationVersion;
		this.exchangeMailMode = exchangeMailMode;
	}

	public String getName()
	{
		return name;
	}

	public String getLabel()
	{
		return label;
	}

	public String getId()
	{
		return id;
	}

	public String getType()
	{
		return type;
	}

	public String getApplicationVersion()
	{
		return applicationVersion;
	}

	public String getExchangeMailMode()
	{
		return exchangeMailMode;
	}

	public FileLocation getVmwareSettings()
	{
		return vmwareSettings;
	}

	public void setVmwareSettings(FileLocation vmwareSettings)
	{
		this.vmwareSettings = vmwareSettings;
	}

	public RestoreFileInfo2 getSqlSettings()
	{
		return sqlSettings;
	}

	public void setSqlSettings(RestoreFileInfo2 sqlSettings)
	{
		this.sqlSettings = sqlSettings;
	}

	public OracleSettings2 getOracleSettings()
	{
		return oracleSettings;
	}

	public void setOracleSettings(OracleSettings2 oracleSettings)
	{
		this.oracleSettings = oracleSettings;
	}

	public TiberoSettings2 getTiberoSettings()
	{
		return tiberoSettings;
	}

	public void setTiberoSettings(TiberoSettings2 tiberoSettings)
	{
		this.tiberoSettings = tiberoSettings;
	}

	public DestinationHolder getCloudSettings()
	{
		return cloudSettings;
	}

	public void setCloudSettings(DestinationHolder cloudSettings)
	{
		this.cloudSettings = cloudSettings;
	}

	public Office365DestinationHolder getOffice365Settings()
	{
		return office365Settings;
	}

	public void setOffice365Settings(Office365DestinationHolder office365Settings)
	{
		this.office365Settings = office365Settings;
	}

	public RestoreSourceSettings copy()
	{
		// The identity fields are passed through as they are; each settings group is copied below
		// only when present.
		RestoreSourceSettings settings = new RestoreSourceSettings(this.name, this.id, this.type, this.applicationVersion, this.exchangeMailMode, this.label);

		if(this.vmwareSettings != null)
		{
			settings.setVmwareSettings(vmwareSettings.copy());
		}

		if(this.sqlSettings != null)
		{
			settings.setSqlSettings(sqlSettings.copy());
		}

		if(this.oracleSettings != null)
		{
			settings.setOracleSettings(oracleSettings.copy());
		}

		if(this.tiberoSettings != null)
		{
			// Tibero settings are copied through copySettings rather than copy.
			settings.setTiberoSettings(tiberoSettings.copySettings());
		}

		if(this.cloudSettings != null)
		{
			settings.setCloudSettings(cloudSettings.copy());
		}

		if(this.office365Settings != null)
		{
			// duplicate is used so the copy keeps the Office 365 holder type.
			settings.setOffice365Settings(this.office365Settings.duplicate());
		}

		return settings;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The argument is cast without a type check, so callers must pass a RestoreSourceSettings.
		RestoreSourceSettings source = (RestoreSourceSettings) obj;
		boolean eq = StringUtil.isEqual(name, source.getName());

		eq = eq && StringUtil.isEqual(label, source.getLabel());
		eq = eq && StringUtil.isEqual(id, source.getId());
		eq = eq && StringUtil.isEqual(type, source.getType());
		eq = eq && StringUtil.isEqual(applicationVersion, source.getApplicationVersion());
		eq = eq && StringUtil.isEqual(exchangeMailMode, source.getExchangeMailMode());

		// Each group follows the same rule: if only one side has the group, the result is false at
		// once; if both have it, the group's own equals decides.
		if(vmwareSettings != null || source.vmwareSettings != null)
		{
			if(vmwareSettings == null || source.vmwareSettings == null)
			{
				return false;
			}

			// Once eq is false, the && skips the remaining group comparisons.
			eq = eq && vmwareSettings.equals(source.getVmwareSettings());
		}

		if(oracleSettings != null || source.oracleSettings != null)
		{
			if(oracleSettings == null || source.oracleSettings == null)
			{
				return false;
			}

			eq = eq && oracleSettings.equals(source.getOracleSettings());
		}

		if(tiberoSettings != null || source.tiberoSettings != null)
		{
			if(tiberoSettings == null || source.tiberoSettings == null)
			{
				return false;
			}

			eq = eq && tiberoSettings.equals(source.getTiberoSettings());
		}

		if(sqlSettings != null || source.sqlSettings != null)
		{
			if(sqlSettings == null || source.sqlSettings == null)
			{
				return false;
			}

			eq = eq && sqlSettings.equals(source.getSqlSettings());
		}

		if(cloudSettings != null || source.cloudSettings != null)
		{
			if(cloudSettings == null || source.cloudSettings == null)
			{
				return false;
			}

			eq = eq && cloudSettings.equals(source.getCloudSettings());
		}

		if (office365Settings != null || source.office365Settings != null)
		{
			if (office365Settings == null || source.office365Settings == null)
			{
				return false;
			}

			eq = eq && office365Settings.equals(source.getOffice365Settings());
		}

		return eq;
	}

	@Override
	public Object clone()
	{
		// Returns the deep copy made by copy.
		return this.copy();
	}
}
