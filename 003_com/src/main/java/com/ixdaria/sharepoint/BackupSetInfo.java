/*
 * Captures one backup set's name, ID, type, version, Exchange mail mode and a caller-supplied
 * location, plus one type-specific options object chosen by the exact type string. The BackupSet
 * constructor reads all of this from the set. The plain-value constructor leaves every options
 * field null, and copy() then fills in copies of whichever options are present. equals compares
 * the six strings and requires each options field to be either null on both sides or present and
 * equal on both.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;

public class BackupSetInfo
{
	private String location;
	private String name;
	private String id;
	private String type;
	/**
	 * Both constructors overwrite version and exchangeMailMode, so these empty-string defaults
	 * never survive construction.
	 */
	private String version = "";
	private String exchangeMailMode = "";

	/**
	 * The BackupSet constructor sets at most one of these options fields, because its type
	 * branches are exclusive; the setters allow any combination.
	 */
	private VmwareOptions vmwareOptions = null;
	private OracleOptions oracleOptions = null;
	private TiberoOptions tiberoOptions = null;
	/**
	 * This field is shared by the MySQL, MariaDB and PostgreSQL types, and only the runtime
	 * subclass of the stored object tells them apart.
	 */
	private DatabaseOptions databaseOptions = null;

	private CloudFileOptions cloudFileOptions = null;

	private Office365Options office365Options = null;

	public BackupSetInfo(BackupSet set, String loc )
	{
		name = set.getName();
		this.id = set.getID();
        // For objects built from a BackupSet, a missing or empty ID is stored as "-", so getId is
        // never null or empty for them.
        if (id == null || "".equals(id))
        {
            id = "-";
        }
		this.type = set.getType();
		this.version = set.getApplicationVersion();
		// The mail mode is read only for the Exchange mail type; every other type stores null
		// here, not the empty default.
		this.exchangeMailMode = "Microsoft Exchange Mail (MAPI)".equals(type) ? set.getExchangeServerMailMode() : null;
		// Type strings are matched exactly and case-sensitively; a type that matches no branch
		// leaves all options fields null.
		if ("VMware Virtualization".equals(type))
		{
			setVmwareOptions(new VmwareOptions(
				set.getVMwareHost(),
				set.getVMwarePort(),
				set.getVMwareSSHPort(),
				set.getVMwareUsername(),
				set.getVMwarePassword()));
		}
		else if ("Oracle Database Server".equals(type))
		{
			setOracleOptions(new OracleOptions(
				set.getOracleLoginID(),
				set.getOraclePassword(),
				set.getOracleSID(),
				set.getOracleHost(),
				set.getOraclePort()));
		}
		else if ("Tibero Database Server".equals(type))
		{
			// If the settings are not TiberoSettings, a TiberoOptions with six null values is
			// still created, so getTiberoOptions is non-null for every Tibero set.
			AbstractApplicationSettings applicationSettings = set.getApplicationSettings();
			TiberoSettings tiberoSettings = (applicationSettings instanceof TiberoSettings) ? (TiberoSettings)applicationSettings : null;
			setTiberoOptions(new TiberoOptions(
				(tiberoSettings != null ? tiberoSettings.getLoginID() : null),
				(tiberoSettings != null ? tiberoSettings.getPassword() : null),
				(tiberoSettings != null ? tiberoSettings.getSID() : null),
				(tiberoSettings != null ? tiberoSettings.getHost() : null),
				(tiberoSettings != null ? tiberoSettings.getPort() : null),
				(tiberoSettings != null ? tiberoSettings.getHome() : null)));
		}
		else if ("MySQL".equals(type))
		{
			setDatabaseOptions(new MySQLOptions(
				set.getMySQLHostType(),
				set.getMySQLHost(),
				set.getMySQLPort(),
				set.getMySQLUsername(),
				set.getMySQLPassword(),
				set.getMysqldumpPath()));
		}
		else if ("MariaDB".equals(type))
		{
			// MariaDB takes its dump tool path from getMysqldumpPath, the same getter the MySQL
			// branch uses.
			setDatabaseOptions(new MariaDBOptions(
				set.getMariaDBHostType(),
				set.getMariaDBHost(),
				set.getMariaDBPort(),
				set.getMariaDBUsername(),
				set.getMariaDBPassword(),
				set.getMysqldumpPath()));
		}
		else if ("PostgreSQL".equals(type))
		{
			setDatabaseOptions(new PostgreSQLOptions(
				set.getPostgreSQLHostType(),
				set.getPostgreSQLHost(),
				set.getPostgreSQLPort(),
				set.getPostgreSQLUsername(),
				set.getPostgreSQLPassword(),
				set.getPostgreSQLDumpPath()));
		}
		else if ("Cloud File".equals(type))
		{
			setCloudFileOptions(new CloudFileOptions(set.getCloudFileDestination()));
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			// Office 365 options go into their own field even though Office365Options extends
			// CloudFileOptions, so cloudFileOptions stays null for this type.
			setOffice365Options(new Office365Options(set.getOffice365ExchangeOnlineDestination()));
		}
		location = loc;
	}

	/**
	 * Sets only the identity strings and leaves all options null; copy() relies on this and adds
	 * the options afterwards.
	 */
	public BackupSetInfo(String name, String id, String type, String version, String exchangeMailMode, String loc)
	{
		this.name = name;
		this.location = loc;
		this.id = id;
		this.type = type;
		this.version = version;
		this.exchangeMailMode = exchangeMailMode;
	}

	public String getName()
	{
		return name;
	}

	public String getLocation()
	{
		return location;
	}

	public String getId()
	{
		return id;
	}

	public String getType()
	{
		return type;
	}

	public String getVersion()
	{
		return version;
	}

	public String getExchangeMailMode()
	{
		return exchangeMailMode;
	}

	/**
	 * @return the vmwareOptions
	 */
	public VmwareOptions getVmwareOptions()
	{
		return vmwareOptions;
	}

	/**
	 * @param vmwareOptions the vmwareOptions to set
	 */
	public void setVmwareOptions(VmwareOptions vmwareOptions)
	{
		this.vmwareOptions = vmwareOptions;
	}
	
	/**
	 * @return the databaseOptions
	 */
	public DatabaseOptions getDatabaseOptions()
	{
		return databaseOptions;
	}
	
	/**
	 * @param databaseOptions the databaseOptions to set
	 */
	public void setDatabaseOptions(DatabaseOptions databaseOptions)
	{
		this.databaseOptions = databaseOptions;
	}

	/**
	 * @return the oracleOptions
	 */
	public OracleOptions getOracleOptions()
	{
		return oracleOptions;
	}

	/**
	 * @param oracleOptions the oracleOptions to set
	 */
	public void setOracleOptions(OracleOptions oracleOptions)
	{
		this.oracleOptions = oracleOptions;
	}

	/**
	 * @return the tiberoOptions
	 */
	public TiberoOptions getTiberoOptions()
	{
		return tiberoOptions;
	}

	/**
	 * @param tiberoOptions the tiberoOptions to set
	 */
	public void setTiberoOptions(TiberoOptions tiberoOptions)
	{
		this.tiberoOptions = tiberoOptions;
	}

	/**
	 * @return the cloudFileOptions
	 */
	public CloudFileOptions getCloudFileOptions()
	{
		return cloudFileOptions;
	}

	/**
	 * @param cloudFileOptions the cloudFileOptions to set
	 */
	public void setCloudFileOptions(CloudFileOptions cloudFileOptions)
	{
		this.cloudFileOptions = cloudFileOptions;
	}

	/**
	 * @return the Office365Options
	 */
	public Office365Options getOffice365Options()
	{
		return this.office365Options;
	}

	/**
	 * @param office365Options the office365Options to set
	 */
	public void setOffice365Options(Office365Options office365Options)
	{
		this.office365Options = office365Options;
	}

	/**
	 * The strings are passed over as they are, and each non-null options object is copied through
	 * its own copy method. Because databaseOptions.copy() dispatches to the subclass, a
	 * MariaDBOptions, MySQLOptions or PostgreSQLOptions copy keeps its class.
	 */
	public BackupSetInfo copy()
	{
		BackupSetInfo bsInfo = new BackupSetInfo(name, id, type, version, exchangeMailMode, location);

		if (vmwareOptions != null)
		{
			bsInfo.setVmwareOptions(vmwareOptions.copy());
		}
		
		if (databaseOptions != null)
		{
			bsInfo.setDatabaseOptions(databaseOptions.copy());
		}

		if (oracleOptions != null)
		{
			bsInfo.setOracleOptions(oracleOptions.copy());
		}

		if (tiberoOptions != null)
		{
			// Tibero and Office 365 options use their own differently named copy methods rather
			// than copy().
			bsInfo.setTiberoOptions(tiberoOptions.copyTiberoOptions());
		}

		if (cloudFileOptions != null)
		{
			bsInfo.setCloudFileOptions(cloudFileOptions.copy());
		}
		if (office365Options != null)
		{
			bsInfo.setOffice365Options(office365Options.copyDestination());
		}

		return bsInfo;
	}

	/**
	 * For example, if this object has OracleOptions and the other has none, the result is false at
	 * once even when every string matches; if neither has any, that field is skipped.
	 */
	public boolean equals(Object other)
	{
		BackupSetInfo otherInfo = (BackupSetInfo)other;

		// The six identity strings, including location, are compared first, and the options checks
		// below AND their results into this value.
		boolean isEqual = StringUtil.isEqual(name, otherInfo.getName()) &&
			StringUtil.isEqual(this.location, otherInfo.getLocation()) &&
			StringUtil.isEqual(this.id, otherInfo.getId()) &&
			StringUtil.isEqual(this.type, otherInfo.getType()) &&
			StringUtil.isEqual(this.version, otherInfo.getVersion()) &&
			StringUtil.isEqual(this.exchangeMailMode, otherInfo.getExchangeMailMode());

		// A difference in presence returns false directly; when both are present, the options
		// object's own equals decides.
		if (vmwareOptions != null || otherInfo.vmwareOptions != null)
		{
			if (vmwareOptions == null || otherInfo.vmwareOptions == null)
			{
				return false;
			}
			else
			{
				isEqual = isEqual && vmwareOptions.equals(otherInfo.getVmwareOptions());
			}
		}

		if (oracleOptions != null || otherInfo.oracleOptions != null)
		{
			if (oracleOptions == null || otherInfo.oracleOptions == null)
			{
				return false;
			}
			else
			{
				isEqual = isEqual && oracleOptions.equals(otherInfo.getOracleOptions());
			}
		}
		
		if (tiberoOptions != null || otherInfo.tiberoOptions != null)
		{
			if (tiberoOptions == null || otherInfo.tiberoOptions == null)
			{
				return false;
			}
			else
			{
				isEqual = isEqual && tiberoOptions.equals(otherInfo.getTiberoOptions());
			}
		}
		
		if (databaseOptions != null || otherInfo.databaseOptions != null)
		{
			if (databaseOptions == null || otherInfo.databaseOptions == null)
			{
				return false;
			}
			else
			{
				isEqual = isEqual && databaseOptions.equals(otherInfo.getDatabaseOptions());
			}
		}

		if (cloudFileOptions != null || otherInfo.cloudFileOptions != null)
		{
			if (cloudFileOptions == null || otherInfo.cloudFileOptions == null)
			{
				return false;
			}
			else
			{
				isEqual = isEqual && cloudFileOptions.equals(otherInfo.getCloudFileOptions());
			}
		}

		if (office365Options != null || otherInfo.office365Options != null)
		{
			if (office365Options == null || otherInfo.office365Options == null)
			{
				return false;
			}
			else
			{
				isEqual = isEqual && office365Options.equals(otherInfo.getOffice365Options());
			}
		}

		return isEqual;
	}

	/**
	 * Delegates to copy() instead of Object.clone, so no CloneNotSupportedException can arise and
	 * the options objects are duplicated.
	 */
	public Object clone()
	{
		return copy();
	}
}
