/*
 * Abstract base for a cloud destination whose properties are stored as named values on the
 * inherited Key through updateValue and read back through typed getters. When a stored value has
 * the wrong type, the getters return a default of "", false or 0L instead of failing. The
 * constructors all chain to the widest one, which writes every property, including the v6 and
 * data-migration bookkeeping. Statistics are kept as a sub-key, not as a value. Only the flag
 * field below lives outside the Key, so copying it is left to clone(AbstractDestination) and
 * equals ignores it.
 */
package com.ixdaria.obx.cxp.cloud;

import java.util.Locale;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;

@JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.CLASS, include = As.PROPERTY, property = "@class")
public abstract class AbstractDestination extends Key implements IConstant, DestinationInfo
{
	
	/**
	 * Kept as a plain field, not a key value, so updateValue never stores it and equals never
	 * compares it; clone(AbstractDestination) copies it explicitly.
	 */
	private boolean betterToCheckMigrationFlagsAgain;
	
	protected AbstractDestination(String key, String _id, String _name, IAccessInfo _accessInfo, boolean _usingProxy, Statistics _statistics, String _quotaInfo)
	{
		// Default migration state: index migration off, empty cluster lock, status NotStarted,
		// mapping not merged, last access 0.
		this(key, _id, _name, _accessInfo, _usingProxy, _statistics, _quotaInfo, false, "", DataMigrationStatus.NOT_STARTED.getValue(), false, 0L);
	}

	protected AbstractDestination(String key, String _id, String _name, IAccessInfo _accessInfo, boolean _usingProxy, Statistics _statistics, String _quotaInfo, boolean _v6Index2Migrate, String _v6ClusterMigrateLock)
	{
		this(key, _id, _name, _accessInfo, _usingProxy, _statistics, _quotaInfo, _v6Index2Migrate, _v6ClusterMigrateLock, DataMigrationStatus.NOT_STARTED.getValue(), false, 0L);
	}

	protected AbstractDestination(String key, String _id, String _name, IAccessInfo _accessInfo, boolean _usingProxy, Statistics _statistics, String _quotaInfo, boolean _v6Index2Migrate, String _v6ClusterMigrateLock, String _dataMigrationStatus, boolean _dataMigrationMappingMergedToIndex, long _indexMigrateLastAccess)
	{
		super(key, false, true);

		setID(_id);
		setName(_name);
		setAccessInfo(_accessInfo);
		setUsingProxy(_usingProxy);
		setStatistics(_statistics);
		setQuotaInfo(_quotaInfo);
		setV6Index2Migrate(_v6Index2Migrate);
		setV6ClusterMigrateLock(_v6ClusterMigrateLock);
		// The status passes through parse first, so an unknown string such as "Done" is stored as
		// "", the INVALID value.
		setDataMigrationStatus(_dataMigrationStatus);
		setDataMigrationMappingMergedToIndex(_dataMigrationMappingMergedToIndex);
		// No constructor takes the data-migrate lock as an argument; every new destination starts
		// with an empty one.
		setV6DataMigrateLock("");
		setIndexMigrateLastAccess(_indexMigrateLastAccess);
	}

	public abstract IAccessInfo getAccessInfo(String key, ProxySettings proxySettings);

	public abstract void setAccessInfo(IAccessInfo _accessInfo);

	public abstract String getType();

	public void setID(String id)
	{
		updateValue("id", id);
	}

	public String getName()
	{
		try
		{
			return getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setName(String _name)
	{
		updateValue("name", _name);
	}

	public String getTopDir()
	{
		try
		{
			return getStringValue("top-dir");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setTopDir(String _topDir)
	{
		updateValue("top-dir", _topDir);
	}

	public boolean isUsingProxy()
	{
		try
		{
			return getBooleanValue("is-using-proxy");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setUsingProxy(boolean isUsingProxy)
	{
		updateValue("is-using-proxy", isUsingProxy);
	}

	// Is immutable: the v10 entry "immutable" (003 copy's form); absent means false.
	public boolean isImmutable() { try { return getBooleanValue("immutable", false); } catch (SettingException$InvalidValueTypeExpt e) { return false; } }
	public void setImmutable(boolean immutable) { updateValue("immutable", immutable); }
	// Whether deleting from this destination is blocked; by default an immutable one is (003 copy's form). Wasabi narrows it.
	public boolean isDeleteDisabled() { return isImmutable(); }
	// Whether the cloud lets this destination delete (003 copy's base rule: allowed only when not immutable); the
	// proxy, working dir and app info are the 003 form's arguments for asking the cloud, here the stored setting answers.
	public boolean isCloudDeleteAllowed(ProxySettings proxySettings, java.io.File cloudDir, com.ixdaria.afc.AppInfo appInfo) { return !isDeleteDisabled(); }
	// 003 copy's command form (DeleteAllFilesCmd; GoogleCloudStorageDestination overrides it): the command user's proxy when
	// this destination uses one, the working dir <tempDir>/dest/<ID> and the command's app info, asked of the form above.
	public boolean isCloudDeleteAllowed(com.ixdaria.obx.core.AbstractCommandInfo cmdInfo)
	{
		// A null command is rejected before any field is read, because the user, temp dir and
		// cloud context below all come from it.
		if (cmdInfo == null)
			throw new IllegalArgumentException("[AbstractDestination.isCloudDeleteAllowed] cmdInfo is null");
		ProxySettings proxySettings = null;
		// A proxy is passed only when this destination uses one and the command has a user;
		// otherwise the delegate receives null.
		if (isUsingProxy() && cmdInfo.getUser() != null)
			proxySettings = cmdInfo.getUser().getProxySettings();
		// Example: temp dir "/tmp/w" and ID "abc" give the working dir "/tmp/w/dest/abc".
		return isCloudDeleteAllowed(proxySettings, new java.io.File(new java.io.File(cmdInfo.getTempDir(), "dest"), getID()), cmdInfo.getCloudContext());
	}

	public String getQuotaInfo()
	{
		try
		{
			return getStringValue("quota-info");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setQuotaInfo(String _quoteInfo)
	{
		updateValue("quota-info", _quoteInfo);
	}

	public boolean isV6Index2Migrate()
	{
		try
		{
			return getBooleanValue("v6-index-to-migrate");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setV6Index2Migrate(boolean _isIndex2Migrate)
	{
		updateValue("v6-index-to-migrate", _isIndex2Migrate);
	}

	public String getV6ClusterMigrateLock()
	{
		try
		{
			String lock = getStringValue("v6-cluster-migrate-lock");

			// A stored null is repaired by writing "" back, so later reads find a string; a
			// wrong-typed value returns "" without being rewritten.
			if (lock != null)
			{
				return lock;
			}
			else
			{
				setV6ClusterMigrateLock("");
			}
		}
		catch (SettingException$InvalidValueTypeExpt expt) // NOSONAR
		{
		}

		return "";
	}

	public void setV6ClusterMigrateLock(String _lock)
	{
		updateValue("v6-cluster-migrate-lock", _lock);
	}

	/**
	 * @return free space size of destination.
	 */
	@JsonIgnore
	public long getFreeSize()
	{
		// -1 means the size is unknown; isSizeInfoAvailable returns false alongside it.
		return -1;
	}

	/**
	 * @return total size of destination.
	 */
	@JsonIgnore
	public long getTotalSize()
	{
		return -1;
	}

	/**
	 * @return true if size info is available for this destination.
	 */
	@JsonIgnore
	public boolean isSizeInfoAvailable()
	{
		return false;
	}

	@JsonIgnore
	public boolean isSystemDestination()
	{
		return isSystemDestinationID(getID());
	}

	@JsonIgnore
	public static boolean isSystemDestinationID(String _ID)
	{
		// Example: "-7" is a system ID, "7" is not, and null or "" is never one.
		return _ID != null && _ID.length() >= 1 && _ID.charAt(0) == '-'; // system destination IDs start with '-'
	}

	@JsonIgnore
	public String getDisplayType()
	{
		// System destinations show the fixed label "Predefined" in place of their concrete type.
		return isSystemDestination() ? "Predefined" : getType();
	}

	/**
	 * @return statistics information of destination.
	 */
	public Statistics getStatistics()
	{
		Key key = null;
		try
		{
			// Only the first sub-key registered under the Statistics class name is used.
			key = this.getSubKeys(Statistics.class.getName()).get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}
		// If no Statistics sub-key exists, a fresh empty Statistics is returned without being
		// attached, so changes to it are lost unless it is passed to setStatistics.
		return (key instanceof Statistics) ? (Statistics) key : new Statistics();
	}

	public void setStatistics(Statistics _statistics)
	{
		// A null argument leaves any existing Statistics sub-key in place.
		if (_statistics == null)
		{
			return;
		}

		setSubKey(_statistics);
	}

	@Override
	public abstract void validate() throws SettingException;

	/**
	 * Checks that the destination's cloud access (its authorization) is still usable; nothing to
	 * check by default (v10 base; DropboxDestination checks its refresh token).
	 */
	public void validateCloudAccessInfo(Locale locale) throws DropboxAuthOutdatedException
	{
	}

	@Override
	public boolean equals(Object _o)
	{
		// Properties are compared through their getters, so the getter defaults apply: a missing
		// name and a wrong-typed name both compare as "". Access info, quota info and the
		// immutable flag are not compared.
		if (!(_o instanceof AbstractDestination))
		{
			return false;
		}

		AbstractDestination ad = (AbstractDestination) _o;

		if (!StringUtil.isEqual(getID(), ad.getID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getName(), ad.getName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getTopDir(), ad.getTopDir()))
		{
			return false;
		}

		if (isUsingProxy() != ad.isUsingProxy())
		{
			return false;
		}

		if (!isEqual(getStatistics(), ad.getStatistics()))
		{
			return false;
		}

		if (isV6Index2Migrate() != ad.isV6Index2Migrate())
		{
			return false;
		}

		if (!StringUtil.isEqual(getV6ClusterMigrateLock(), ad.getV6ClusterMigrateLock()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getDataMigrationStatus(), ad.getDataMigrationStatus()))
		{
			return false;
		}
		
		if (isDataMigrationMappingMergedToIndex() != ad.isDataMigrationMappingMergedToIndex())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getV6DataMigrateLock(), ad.getV6DataMigrateLock()))
		{
			return false;
		}
		
		if (getIndexMigrateLastAccess() != ad.getIndexMigrateLastAccess())
		{
			return false;
		}
		
		return true;
	}

	@Override
	public abstract String toString();

	@Override
	public abstract AbstractDestination clone();

	/**
	 * Copies this destination into the given instance, or returns a new clone if it is null.
	 * 
	 * @param _desinationClone instance to copy into
	 * @return the filled instance
	 */
	public AbstractDestination clone(AbstractDestination _desinationClone)
	{
		// With no target, the subclass's own clone() builds the copy.
		if (_desinationClone == null)
		{
			return clone();
		}

		// The Key-level copy comes first; the field that sits outside the key values is then
		// copied by hand.
		super.clone(_desinationClone);
		
		_desinationClone.setBetterToCheckMigrationFlagsAgain(betterToCheckMigrationFlagsAgain); // copy the better check migration flags again
		
		return _desinationClone;
	}

	@Override
	public int hashCode()
	{
		// Equal destinations must have equal IDs, so hashing on the ID alone agrees with equals; a
		// null ID hashes to -1.
		return getID() == null ? -1 : getID().hashCode();
	}

	public boolean isCloud(String _cloudName)
	{
		IConstant$Cloud cloudType = IConstant$Cloud.valueOf(_cloudName);
		// A null lookup result yields false instead of reaching the abstract overload.
		return cloudType == null ? false : isCloud(cloudType);
	}

	public abstract boolean isCloud(IConstant$Cloud _cloud);

	public boolean isRunDirectEnabled()
	{
		return false;
	}

	public String getDataMigrationStatus()
	{
		try
		{
			// Reading back through parse normalizes the stored text: "Running" returns "Running",
			// but "running" returns "" because matching is case-sensitive.
			return DataMigrationStatus.parse(getStringValue("data-migration-status")).getValue();
		}
		catch (SettingException$InvalidValueTypeExpt ivtExpt)
		{
			return DataMigrationStatus.INVALID.getValue();
		}
	}

	public void setDataMigrationStatus(String _migrationStatus)
	{
		updateValue("data-migration-status", DataMigrationStatus.parse(_migrationStatus).getValue());
	}
	
	public boolean isDataMigrationMappingMergedToIndex()
	{
		try
		{
			return getBooleanValue("is-data-migration-mapping-merged-to-index");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setDataMigrationMappingMergedToIndex(boolean _isMerged)
	{
		updateValue("is-data-migration-mapping-merged-to-index", _isMerged);
	}
	
	public String getV6DataMigrateLock()
	{
		try
		{
			String lock = getStringValue("v6-data-migrate-lock");

			// This follows the same repair rule as the cluster lock: a stored null is replaced by
			// "".
			if (lock != null)
			{
				return lock;
			}
			else
			{
				setV6DataMigrateLock("");
			}
		}
		catch (SettingException$InvalidValueTypeExpt expt) // NOSONAR
		{
		}

		return "";
	}

	public void setV6DataMigrateLock(String _lock)
	{
		updateValue("v6-data-migrate-lock", _lock);
	}

	public long getIndexMigrateLastAccess()
	{
		try
		{
			return getLongValue("index-migrate-last-access");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// 0L also stands for a destination whose index migration was never accessed, because
			// the constructors default to it.
			return 0L;
		}
	}

	public void setIndexMigrateLastAccess(long _lastAccess)
	{
		updateValue("index-migrate-last-access", _lastAccess);
	}

	@JsonIgnore
	public MigrationFlags getMigrationFlags()
	{
		// The flags are rebuilt from the stored values on each call, so changing the returned
		// object does not change this destination.
		return new MigrationFlags(
				isV6Index2Migrate(),
				DataMigrationStatus.parse(getDataMigrationStatus()),
				isDataMigrationMappingMergedToIndex());
	}

	@JsonIgnore
	public void setMigrationFlags(MigrationFlags _flags)
	{
		if (_flags == null)
		{
			return;
		}

		// This is the inverse of getMigrationFlags: enabled maps to the v6 index flag and locked
		// maps to the mapping-merged flag. Both locks and the last access time stay untouched.
		setV6Index2Migrate(_flags.isEnabled());
		setDataMigrationStatus(_flags.getMigrationStatus().getValue());
		setDataMigrationMappingMergedToIndex(_flags.isLocked());
	}

	@JsonIgnore
	public boolean isBetterToCheckMigrationFlagsAgain()
	{
		return betterToCheckMigrationFlagsAgain;
	}

	@JsonIgnore
	public void setBetterToCheckMigrationFlagsAgain(boolean _b)
	{
		betterToCheckMigrationFlagsAgain = _b;
	}

	public enum DataMigrationStatus
	{
		/**
		 * INVALID's value is "", so an empty string parses back to INVALID, and so do null and
		 * unknown text.
		 */
		INVALID				(""),
		NOT_STARTED			("NotStarted"),
		RUNNING				("Running"),
		FINISHED			("Finished"),
		VERIFIED			("Verified");
			
		private final String value;
		
		private DataMigrationStatus(String value)
		{
			this.value = value;
		}
		
		public String getValue()
		{
			return this.value;
		}
		
		@Override
		public String toString()
		{
			return this.value;
		}
		
		/**
		 * Matching uses each constant's value, not its name: "NotStarted" gives NOT_STARTED, while
		 * "NOT_STARTED" gives INVALID.
		 */
		public static DataMigrationStatus parse(String _status)
		{
			if (_status == null)
			{
				return INVALID;
			}
			
			for (DataMigrationStatus _e : values())
			{
				if (_status.equals(_e.getValue()))
				{
					return _e;
				}
			}
			
			return INVALID;
		}
	}
}
