/*
 * Holds a backup set's identity, namely its name, id, type, application version, mail mode and
 * owner, plus the settings object for its type. The first constructor reads a BackupSet and, from
 * the type string, builds at most one settings object. The second constructor takes plain values
 * and builds none. copy rebuilds every settings holder through its own copy method. equals needs
 * matching strings and the same settings present on both sides, while hashCode uses the strings
 * alone.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;

import java.util.Objects;

public class BackupSetInfo
{
	private String owner;
	private String name;
	private String backupSetId;
	private String type;
	/**
	 * Both constructors overwrite this default.
	 */
	private String applicationVersion = "";
	/**
	 * Null unless the first constructor sees the MAPI mail type.
	 */
	private String exchangeMailMode = "";
	/**
	 * At most one of these six is set by the BackupSet constructor; the public setters can set
	 * more.
	 */
	private VmwareSettings vmwareSettings = null;
	private OracleSettings oracleSettings = null;
	private TiberoDbSettings tiberoSettings = null;
	private DatabaseSettings databaseSettings = null;
	private DestinationHolder cloudSettings = null;
	private Office365DestinationHolder office365Settings = null;

	public BackupSetInfo(BackupSet set, String owner)
	{
		name = set.getName();

		backupSetId = set.getID();
		// A null or empty id is stored as "-" so the id is never blank here; the second
		// constructor stores its id unchanged.
		if(backupSetId == null || "".equals(backupSetId))
		{
			backupSetId = "-";
		}

		type = set.getType();

		applicationVersion = set.getApplicationVersion();

		// Only "Microsoft Exchange Mail (MAPI)" keeps a mail mode; every other type stores null.
		exchangeMailMode = "Microsoft Exchange Mail (MAPI)".equals(type) ? set.getExchangeServerMailMode() : null;

		// Type strings are matched exactly, and an unlisted type leaves all settings null.
		if("VMware Virtualization".equals(type))
		{
			setVmwareSettings(new VmwareSettings(set.getVMwareHost(), set.getVMwarePort(), set.getVMwareSSHPort(), set.getVMwareUsername(), set.getVMwarePassword()));
		}
		else if("Oracle Database Server".equals(type))
		{
			setOracleSettings(new OracleSettings(set.getOracleLoginID(), set.getOraclePassword(), set.getOracleSID(), set.getOracleHost(), set.getOraclePort()));
		}
		else if("Tibero Database Server".equals(type))
		{
			AbstractApplicationSettings applicationSettings = set.getApplicationSettings();
			// A Tibero set whose application settings are of another type still gets a
			// TiberoDbSettings, with all six values null.
			TiberoSettings settings = applicationSettings instanceof TiberoSettings ? (TiberoSettings)applicationSettings : null;
			setTiberoSettings(new TiberoDbSettings((settings != null ? settings.getLoginID() : null), (settings != null ? settings.getPassword() : null), (settings != null ? settings.getSID() : null), (settings != null ? settings.getHost() : null), (settings != null ? settings.getPort() : null), (settings != null ? settings.getHome() : null)));
		}
		else if("MySQL".equals(type))
		{
			// MySQL and MariaDB both take the dump path from getMysqldumpPath.
			setDatabaseSettings(new MySQLSettings(set.getMySQLHostType(), set.getMySQLHost(), set.getMySQLPort(), set.getMySQLUsername(), set.getMySQLPassword(), set.getMysqldumpPath()));
		}
		else if("MariaDB".equals(type))
		{
			// Stored in the shared databaseSettings field; the object's class records the engine.
			setDatabaseSettings(new MariaDBSettings(set.getMariaDBHostType(), set.getMariaDBHost(), set.getMariaDBPort(), set.getMariaDBUsername(), set.getMariaDBPassword(), set.getMysqldumpPath()));
		}
		else if("PostgreSQL".equals(type))
		{
			setDatabaseSettings(new PostgreSQLSettings(set.getPostgreSQLHostType(), set.getPostgreSQLHost(), set.getPostgreSQLPort(), set.getPostgreSQLUsername(), set.getPostgreSQLPassword(), set.getPostgreSQLDumpPath()));
		}
		else if ("Cloud File".equals(type))
		{
			setCloudSettings(new DestinationHolder(set.getCloudFileDestination()));
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			setOffice365Settings(new Office365DestinationHolder(set.getOffice365ExchangeOnlineDestination()));
		}

		this.owner = owner;
	}

	/**
	 * Builds the object without the blank-id check and without any settings; copy uses it and then
	 * adds settings.
	 */
	public BackupSetInfo(String name, String backupSetId, String type, String applicationVersion, String exchangeMailMode, String owner)
	{
		this.name = name;
		this.owner = owner;
		this.backupSetId = backupSetId;
		this.type = type;
		this.applicationVersion = applicationVersion;
		
		this.exchangeMailMode = exchangeMailMode;
	}

	public String getName()
	{
		return name;
	}

	public String getOwner()
	{
		return owner;
	}

	public String getBackupSetId()
	{
		return backupSetId;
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

	public VmwareSettings getVmwareSettings()
	{
		return vmwareSettings;
	}

	public void setVmwareSettings(VmwareSettings vmwareSettings)
	{
		this.vmwareSettings = vmwareSettings;
	}

	public DatabaseSettings getDatabaseSettings()
	{
		return databaseSettings;
	}
	
	public void setDatabaseSettings(DatabaseSettings databaseSettings)
	{
		this.databaseSettings = databaseSettings;
	}

	public OracleSettings getOracleSettings()
	{
		return oracleSettings;
	}
	
	public void setOracleSettings(OracleSettings oracleSettings)
	{
		this.oracleSettings = oracleSettings;
	}

	public TiberoDbSettings getTiberoSettings()
	{
		return tiberoSettings;
	}

	public void setTiberoSettings(TiberoDbSettings tiberoSettings)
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

	public Office365DestinationHolder getOffice365Settings() {
		return office365Settings;
	}

	public void setOffice365Settings(Office365DestinationHolder office365Settings) {
		this.office365Settings = office365Settings;
	}

	public BackupSetInfo copy()
	{
		// Strings are passed over as they are, and each present settings holder is replaced by a
		// new object from its copy method.
		BackupSetInfo copy = new BackupSetInfo(name, backupSetId, type, applicationVersion, exchangeMailMode, owner);
		if(vmwareSettings != null)
		{
			copy.setVmwareSettings(vmwareSettings.copy());
		}
		if(databaseSettings != null)
		{
			// copy is overridden in the MySQL, MariaDB and PostgreSQL classes, so the duplicate
			// keeps its subclass.
			copy.setDatabaseSettings(databaseSettings.copy());
		}
		if(oracleSettings != null)
		{
			copy.setOracleSettings(oracleSettings.copy());
		}
		if(tiberoSettings != null)
		{
			copy.setTiberoSettings(tiberoSettings.copy());
		}
		if(cloudSettings != null)
		{
			copy.setCloudSettings(cloudSettings.copy());
		}
		if(office365Settings != null)
		{
			// copyOffice365 keeps the Office 365 holder type and clones its destination.
			copy.setOffice365Settings(office365Settings.copyOffice365());
		}
		return copy;
	}

	@Override
	public boolean equals(Object object)
	{
		// Null or an object of another type is never equal.
		if(!(object instanceof BackupSetInfo))
		{
			return false;
		}
		BackupSetInfo info = (BackupSetInfo) object;

		// All six strings must match through StringUtil.isEqual.
		boolean result = StringUtil.isEqual(name, info.getName()) && StringUtil.isEqual(owner, info.getOwner()) && StringUtil.isEqual(backupSetId, info.getBackupSetId()) && StringUtil.isEqual(type, info.getType()) && StringUtil.isEqual(applicationVersion, info.getApplicationVersion()) && StringUtil.isEqual(exchangeMailMode, info.getExchangeMailMode());

		// For each settings field, both sides null skips the check, exactly one side null is
		// unequal, and both present must be equal. The same rule repeats below.
		if(vmwareSettings != null || info.vmwareSettings != null)
		{
			if(vmwareSettings == null || info.vmwareSettings == null)
			{
				return false;
			}
			result = result && vmwareSettings.equals(info.getVmwareSettings());
		}

		if(oracleSettings != null || info.oracleSettings != null)
		{
			if(oracleSettings == null || info.oracleSettings == null)
			{
				return false;
			}
			result = result && oracleSettings.equals(info.getOracleSettings());
		}

		if(tiberoSettings != null || info.tiberoSettings != null)
		{
			if(tiberoSettings == null || info.tiberoSettings == null)
			{
				return false;
			}
			result = result && tiberoSettings.equals(info.getTiberoSettings());
		}

		if(databaseSettings != null || info.databaseSettings != null)
		{
			if(databaseSettings == null || info.databaseSettings == null)
			{
				return false;
			}
			result = result && databaseSettings.equals(info.getDatabaseSettings());
		}
		if(cloudSettings != null || info.cloudSettings != null)
		{
			if(cloudSettings == null || info.cloudSettings == null)
			{
				return false;
			}
			result = result && cloudSettings.equals(info.getCloudSettings());
		}
		if(office365Settings != null || info.office365Settings != null)
		{
			if(office365Settings == null || info.office365Settings == null)
			{
				return false;
			}
			result = result && office365Settings.equals(info.getOffice365Settings());
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		// Only the six strings feed the hash, so the settings do not change it.
		return Objects.hash(name, owner, backupSetId, type, applicationVersion, exchangeMailMode);
	}

	@Override
	public Object clone()
	{
		// Returns a copy from copy, not a field-by-field Object.clone.
		return copy();
	}
}
