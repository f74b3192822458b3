/*
 * Defines the common settings-backed model of a backup destination, with each property stored as a
 * named value through the inherited updateValue and the get*Value readers, which fall back to a
 * default when a stored value has the wrong type. Subclasses supply the type, access info and
 * cloud description. Migration state is held in several values that getMigrationFlags and
 * setMigrationFlags move as one unit. Statistics live as a sub-key that is created on first read
 * under a lock. Whether the remote cloud is immutable is checked at most once per successful call
 * path and cached in a plain field, and it decides whether cloud deletes are allowed.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.AccountContext;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.sharepoint.CloudConfig;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.core.CloudManager;
import com.ixdaria.sharepoint.ProgressListener2;

import java.io.File;
import java.util.List;
import java.util.Locale;

public abstract class AbstractDestination extends Key implements IConstant {
	/**
	 * Plain field rather than a stored setting, so equals ignores it and copy must carry it over
	 * by hand.
	 */
	private boolean betterToCheckMigrationFlagsAgain;
	/**
	 * Null means the remote check has not finished yet; TRUE or FALSE is reused by every later
	 * isCloudImmutable call on this object.
	 */
	private Boolean cloudImmutable = null; // Cached result of the cloud immutability check
	/**
	 * Guards the read-then-create in getStatistics so two threads cannot each add their own
	 * Statistics sub-key.
	 */
	private final Object statisticsLock = new Object();

	protected AbstractDestination(String parentID, String id, String name, IAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String quotaInfo) {
		// Defaults to no index migration pending and an empty cluster lock.
		this(parentID, id, name, accessInfo, isUsingProxy, statistics, quotaInfo, false, "");
	}

	protected AbstractDestination(String parentID, String id, String name, IAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String quotaInfo, boolean isV6Index2Migrate, String migrateLock) {
		// Data migration starts as NOT_STARTED, mapping not merged and last access 0.
		this(parentID, id, name, accessInfo, isUsingProxy, statistics, quotaInfo, isV6Index2Migrate, migrateLock,
				 DataMigrationStatus.NOT_STARTED.getCode(), false, 0L);
	}

	protected AbstractDestination(String parentID, String id, String name, IAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String quotaInfo, boolean isV6Index2Migrate, String migrateLock,
																String dataMigrationStatus, boolean isDataMigrationMappingMergedToIndex, long indexMigrateLastAccess) {
		super(parentID, false, true);
		setID(id, false);
		setName(name);
		setAccessInfo(accessInfo);
		setUsingProxy(isUsingProxy);
		// getStatistics later returns the first Statistics sub-key, so this instance is the one it
		// finds.
		addSubKey(statistics, false);
		setQuotaInfo(quotaInfo);
		setV6Index2Migrate(isV6Index2Migrate);
		setV6ClusterMigrateLock(migrateLock);
		// Goes through DataMigrationStatus.fromCode, so the stored code is normalised rather than
		// copied raw.
		setDataMigrationStatus(dataMigrationStatus);
		setDataMigrationMappingMergedToIndex(isDataMigrationMappingMergedToIndex);
		// The data migrate lock has no constructor parameter and always starts empty.
		setV6DataMigrateLock("");
		setIndexMigrateLastAccess(indexMigrateLastAccess);
	}

	// Name
	public String getName() {
		try {
			return getStringValue("name");
		} catch (SettingException$InvalidValueTypeExpt e) {
			// A stored value of the wrong type reads as an empty name instead of failing.
			return "";
		}
	}

	public void setName(String name) {
		updateValue("name", name);
	}

	// Access info
	public abstract IAccessInfo getAccessInfo(String site, ProxySettings proxy);

	public abstract void setAccessInfo(IAccessInfo accessInfo);

	// Type
	public abstract String getType();

	// Top dir
	public String getTopDir() {
		try {
			return getStringValue("top-dir");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setTopDir(String topDir) {
		updateValue("top-dir", topDir);
	}

	// Is using proxy
	public boolean isUsingProxy() {
		try {
			return getBooleanValue("is-using-proxy");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setUsingProxy(boolean isUsingProxy) {
		updateValue("is-using-proxy", isUsingProxy);
	}

	// Is immutable
	public boolean isImmutable() {
		try {
			// The second argument is the fallback, so a destination with no stored flag reads as
			// not immutable.
			return getBooleanValue("immutable", false);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setImmutable(boolean isImmutable) {
		// The public setter always passes replace as true; subclasses can call the protected
		// overload with false.
		setImmutable(isImmutable, true);
	}

	protected void setImmutable(boolean isImmutable, boolean replace) {
		updateValue("immutable", isImmutable, replace);
	}

	// Quota info
	public String getQuotaInfo() {
		try {
			return getStringValue("quota-info");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setQuotaInfo(String info) {
		updateValue("quota-info", info);
	}

	public long getFreeSize() {
		// -1 pairs with isSizeInfoAvailable returning false; subclasses that know sizes override
		// all three.
		return -1;
	}

	public long getTotalSize() {
		return -1;
	}

	public boolean isSizeInfoAvailable() {
		return false;
	}

	public boolean isSystemDestination() {
		return isSystemDestinationID(getID());
	}

	public static boolean isSystemDestinationID(String id) {
		// System IDs start with '-': "-1" gives true, while "", null and "abc" give false.
		return (id != null) && (id.length() >= 1) && (id.charAt(0) == '-');
	}

	public String getDisplayType() {
		// Predefined destinations show a fixed label instead of their cloud type.
		return (isSystemDestination()) ? "Predefined" : getType();
	}

	public Statistics getStatistics() {
		// Ensure statistics always exist in Destination.
		synchronized (statisticsLock) {
			// Lazy creation: an empty list makes this call add a new Statistics, so callers never
			// get null.
			List<Statistics> statisticsList = getSubKeys(Statistics.class);

			if (!statisticsList.isEmpty()) {
				return statisticsList.get(0);
			}

			// Create new Statistics if it does not exist.
			final Statistics statistics = new Statistics();

			setStatistics(statistics);

			return statistics;
		}
	}

	public void setStatistics(Statistics statistics) {
		synchronized (statisticsLock) {
			if (statistics == null) {
				// Null clears every Statistics sub-key; the next getStatistics then creates a
				// fresh one.
				removeSubKeys(Statistics.class);
			} else {
				setSubKey(statistics);
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (!(o instanceof AbstractDestination)) {
			return false;
		}

		if (this == o) {
			return true;
		}

		// Compares only stored settings; the re-check flag and the cached cloud result are left
		// out.
		final AbstractDestination dest = (AbstractDestination) o;

		if (!StringUtil.isEqual(getID(), dest.getID())) {
			return false;
		}

		if (!StringUtil.isEqual(getName(), dest.getName())) {
			return false;
		}

		if (!StringUtil.isEqual(getTopDir(), dest.getTopDir())) {
			return false;
		}

		if (isUsingProxy() != dest.isUsingProxy()) {
			return false;
		}

		if (isImmutable() != dest.isImmutable()) {
			return false;
		}

		// getStatistics on either side may create and attach an empty Statistics as a side effect
		// of comparing.
		if (!isEqual(getStatistics(), dest.getStatistics())) {
			return false;
		}

		if (!StringUtil.isEqual(getQuotaInfo(), dest.getQuotaInfo())) {
			return false;
		}

		if (isV6Index2Migrate() != dest.isV6Index2Migrate()) {
			return false;
		}

		if (!StringUtil.isEqual(getV6ClusterMigrateLock(), dest.getV6ClusterMigrateLock())) {
			return false;
		}

		if (!StringUtil.isEqual(getDataMigrationStatus(), dest.getDataMigrationStatus())) {
			return false;
		}

		if (isDataMigrationMappingMergedToIndex() != dest.isDataMigrationMappingMergedToIndex()) {
			return false;
		}

		if (!StringUtil.isEqual(getV6DataMigrateLock(), dest.getV6DataMigrateLock())) {
			return false;
		}

		if (getIndexMigrateLastAccess() != dest.getIndexMigrateLastAccess()) {
			return false;
		}

		return true;
	}

	protected abstract String getCloudInfo();

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("Destination (").append(getType()).append("): ID = ").append(getID()).append(", Name = ").append(getName());
		// The subclass text is appended straight after the name with no separator added here.
		sb.append(getCloudInfo());
		sb.append(", Is immutable = ").append(isImmutable()).append(", Is using proxy = ").append(isUsingProxy()).append(", Statistics = [");
		sb.append(toString(getStatistics())).append("]");
		return sb.toString();
	}

	@Override
	public abstract AbstractDestination clone();

	public AbstractDestination copy(AbstractDestination dest) {
		if (dest == null) {
			// With no target, a new object comes from clone instead of copying into an existing
			// one.
			return clone();
		}

		// The superclass copies the stored settings; the two plain fields below are not settings
		// and are copied by hand.
		super.copy(dest);
		dest.setBetterToCheckMigrationFlagsAgain(betterToCheckMigrationFlagsAgain);
		dest.cloudImmutable = cloudImmutable;
		return dest;
	}

	@Override
	public int hashCode() {
		// Uses only the ID, which equals also requires to match, so equal destinations share a
		// hash; a null ID gives -1.
		return (getID() == null) ? -1 : getID().hashCode();
	}

	public boolean isCloud(String typeCode) {
		// A null code is false without a lookup.
		return ((typeCode != null) && isCloud(AccountContext.valueOfCode(typeCode)));
	}

	public abstract boolean isCloud(AccountContext context);

	public boolean isCloudbackoGoDrive() {
		try {
			return getBooleanValue("is-cloudbacko-go-drive");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setCloudbackoGoDrive(boolean isCloudbackoGoDrive) {
		updateValue("is-cloudbacko-go-drive", isCloudbackoGoDrive);
	}

	public String getDataMigrationStatus() {
		try {
			// A stored value of the wrong type gives the INVALID code rather than an exception.
			return DataMigrationStatus.fromCode(getStringValue("data-migration-status")).getCode();
		} catch (SettingException$InvalidValueTypeExpt e) {
			return DataMigrationStatus.INVALID.getCode();
		}
	}

	public void setDataMigrationStatus(String status) {
		updateValue("data-migration-status", DataMigrationStatus.fromCode(status).getCode());
	}

	public boolean isDataMigrationMappingMergedToIndex() {
		try {
			return getBooleanValue("is-data-migration-mapping-merged-to-index");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setDataMigrationMappingMergedToIndex(boolean isMapping) {
		updateValue("is-data-migration-mapping-merged-to-index", isMapping);
	}

	public String getV6DataMigrateLock() {
		try {
			final String result = getStringValue("v6-data-migrate-lock");
			// A missing lock is written back as "", so later reads and equals see an empty string,
			// not null.
			if (result != null) {
				return result;
			} else {
				setV6DataMigrateLock("");
				return "";
			}
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setV6DataMigrateLock(String lock) {
		updateValue("v6-data-migrate-lock", lock);
	}

	public String getV6ClusterMigrateLock() {
		try {
			final String result = getStringValue("v6-cluster-migrate-lock");
			if (result != null) {
				return result;
			} else {
				setV6ClusterMigrateLock("");
				return "";
			}
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setV6ClusterMigrateLock(String lock) {
		updateValue("v6-cluster-migrate-lock", lock);
	}

	public boolean isV6Index2Migrate() {
		try {
			return getBooleanValue("v6-index-to-migrate");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setV6Index2Migrate(boolean isV6Index2Migrate) {
		updateValue("v6-index-to-migrate", isV6Index2Migrate);
	}

	public long getIndexMigrateLastAccess() {
		try {
			return getLongValue("index-migrate-last-access");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return 0L;
		}
	}

	public void setIndexMigrateLastAccess(long access) {
		updateValue("index-migrate-last-access", access);
	}

	public MigrationFlags getMigrationFlags() {
		// The status is passed through its code and fromCode, so the flags hold the normalised
		// enum value.
		return new MigrationFlags(isV6Index2Migrate(), DataMigrationStatus.fromCode(getDataMigrationStatus()), isDataMigrationMappingMergedToIndex());
	}

	public void setMigrationFlags(MigrationFlags flags) {
		// Null flags leave all three values untouched; the locks and last access time are not part
		// of the flags.
		if (flags == null) {
			return;
		}

		setV6Index2Migrate(flags.isV6Index2Migrate());
		setDataMigrationStatus(flags.getDataMigrationStatus().getCode());
		setDataMigrationMappingMergedToIndex(flags.isDataMigrationMappingMergedToIndex());
	}

	public boolean isBetterToCheckMigrationFlagsAgain() {
		return betterToCheckMigrationFlagsAgain;
	}

	public void setBetterToCheckMigrationFlagsAgain(boolean isBetter) {
		betterToCheckMigrationFlagsAgain = isBetter;
	}

	public boolean isRunDirectEnabled() {
		return false;
	}

	public void validateCloudAccessInfo(Locale locale)
			throws DropboxAuthOutdatedException {
		// Nothing to validate by default
	}

	public boolean isCloudDeleteAllowed(AbstractCommandInfo cmdInfo) throws CloudException2 {
		// Public entry points delegate to final helpers so subclasses can override the public
		// methods yet still reach the base check.
		return _isCloudDeleteAllowed(cmdInfo);
	}

	public boolean isCloudDeleteAllowed(ProxySettings proxySettings, File cloudDir, CloudConfig cloudConfig)
			throws CloudException2 {
		return _isCloudDeleteAllowed(proxySettings, cloudDir, cloudConfig);
	}

	protected final boolean _isCloudDeleteAllowed(AbstractCommandInfo cmdInfo) throws CloudException2 {
		if (cmdInfo == null) {
			// Fails fast because the temp dir, user and command settings are all read from
			// cmdInfo.
			throw new IllegalArgumentException("[AbstractDestination.isCloudDeleteAllowed] cmdInfo is null");
		}

		ProxySettings proxySettings = null;

		// Proxy settings are passed only when this destination uses a proxy and the command has a
		// user; otherwise null.
		if (isUsingProxy()) {
			User user = cmdInfo.getUser();
			proxySettings = (user != null) ? user.getProxySettings() : null;
		}

		// The cloud work dir is tempDir/dest/ID, e.g. temp dir "/tmp/run" and ID "42" give
		// "/tmp/run/dest/42".
		return isCloudDeleteAllowed(proxySettings,
																new File(new File(cmdInfo.getTempDir(), "dest"), getID()),
																cmdInfo.getCommandSettings());
	}

	protected final boolean _isCloudDeleteAllowed(ProxySettings proxySettings, File cloudDir, CloudConfig cloudConfig)
			throws CloudException2 {
		// Deletion is allowed exactly when the cloud is not immutable; any CloudException2 from
		// the check propagates to the caller.
		return !isCloudImmutable(proxySettings, cloudDir, cloudConfig);
	}

	public boolean isCloudImmutable(AbstractCommandInfo cmdInfo)
			throws CloudException2 {
		if (cmdInfo == null) {
			throw new IllegalArgumentException("[AbstractDestination.isCloudImmutable] cmdInfo is null");
		}

		// A cached answer returns before proxy settings and paths are built.
		if (cloudImmutable != null) {
			return cloudImmutable;
		}

		ProxySettings proxySettings = null;

		if (isUsingProxy()) {
			User user = cmdInfo.getUser();
			proxySettings = (user != null) ? user.getProxySettings() : null;
		}

		return isCloudImmutable(proxySettings,
														new File(new File(cmdInfo.getTempDir(), "dest"), getID()),
														cmdInfo.getCommandSettings());
	}

	public boolean isCloudImmutable(ProxySettings proxySettings, File cloudDir, CloudConfig cloudConfig)
			throws CloudException2 {
		if (cloudImmutable == null) {
			AccountContext context = AccountContext.findByType(getType());

			// An unknown type or one whose context does not support immutability is cached as
			// FALSE without contacting the cloud.
			if ((context == null) || !context.isImmutableSupported()) {
				cloudImmutable = Boolean.FALSE;
			}
			// The cloud supports checking immutability
			else {
				// An empty site string is passed when building the access info.
				CloudManager cm = CloudManager.create(getAccessInfo("", proxySettings),
																							cloudDir,
																							new ProgressListener2(),
																							null,
																							cloudConfig);

				try {
					// If isImmutable throws, the cache stays null, so the next call tries the
					// remote check again.
					cloudImmutable = cm.isImmutable();
				} finally {
					// Runs even when the check throws, so the cloud manager is shut down on every
					// path.
					cm.shutdown();
				}
			}
		}

		return cloudImmutable.booleanValue();
	}

	public boolean isDeleteDisabled() {
		// Uses the locally stored immutable flag, not the remote cloud check.
		return isImmutable(); // Defaults to isImmutable
	}

}
