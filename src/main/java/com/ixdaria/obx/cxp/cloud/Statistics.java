/*
 * Keeps per-user backup and restore statistics as a settings key: eight typed StatisticsBean sub
 * keys hold sizes and file counts, and named values hold scalar counters, timestamps, job IDs and
 * a flag. All bean access goes through getStatisticsBean, which finds a sub key by its type string
 * and creates and attaches one when none exists, so the public bean getters can add a sub key as a
 * side effect. Scalar getters read named values and fall back to a fixed default when the stored
 * value has the wrong type. The copy methods push this object's state into another instance, and
 * updateLastIndexUploadedBackupJobID merges JSON job records instead of overwriting them.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupSetIndexUploadedJob;

import java.util.List;

import org.json.JSONException;

public class Statistics extends Key
{
	/**
	 * Builds an empty record: each bean starts fresh, counts are 0, times -1, strings empty and
	 * the flag false. The empty client version is rejected by setLastBackupClientVersion, so that
	 * value is not written here.
	 */
	public Statistics()
	{
		this(new StatisticsBean(StatisticsType.DATA_AREA),
				 new StatisticsBean(StatisticsType.RETENTION_AREA),
				 new StatisticsBean(StatisticsType.TOTAL_BACKUP),
				 new StatisticsBean(StatisticsType.TOTAL_RESTORE),
				 new StatisticsBean(StatisticsType.LAST_BACKUP),
				 new StatisticsBean(StatisticsType.LAST_RESTORE),
				 new StatisticsBean.DedupeSaving(),
				 new StatisticsBean(StatisticsType.RECYCLE_BIN),
				 0, 0, -1, -1, -1, -1, "", "", -1, -1, -1, "", -1, "", false, -1);
	}

	/**
	 * Each argument is stored through its setter in the order listed, and a null bean argument
	 * makes setStatisticsBean throw. The last index uploaded job ID is not taken here and is
	 * written only by its own setters.
	 */
	public Statistics(StatisticsBean dataArea, 
			StatisticsBean retentionArea,
			StatisticsBean totalBackup,
			StatisticsBean totalRestore,
			StatisticsBean lastBackup,
			StatisticsBean lastRestore,
			StatisticsBean.DedupeSaving dedupeSaving,
			StatisticsBean recycleBin,
			long totalBackupCount,
			long totalRestoreCount,
			long lastBackupStartTime,
			long lastBackupCompleteTime,
			long lastCdpBackupStartTime,
			long lastCdpBackupCompleteTime,
			String lastBackupJobID,
			String lastBackupClientVersion,
			long lastRestoreTime,
			long lastStorageRebuildTime,
			long lastDeltaMergeTime,
			String lastSuccessBackupJobID,
			long lastDICTime,
			String lastDICVersion,
			boolean pDICRun,
			long lastOffice365DSCTime)
	{
		// The superclass must be initialised before any setter below can store values or sub keys.
		super("com.ixdaria.obx.cxp.cloud.Statistics");

		setDataArea(dataArea); 
		setRetentionArea(retentionArea);
		setTotalBackup(totalBackup);
		setTotalRestore(totalRestore);
		setLastBackup(lastBackup);
		setLastRestore(lastRestore);
		setDedupeSaving(dedupeSaving);
		setRecycleBin(recycleBin);
		setTotalBackupCount(totalBackupCount);
		setTotalRestoreCount(totalRestoreCount);
		setLastBackupStartTime(lastBackupStartTime);
		setLastBackupCompleteTime(lastBackupCompleteTime);
		setLastCdpBackupStartTime(lastCdpBackupStartTime);
		setLastCdpBackupCompleteTime(lastCdpBackupCompleteTime);
		setLastBackupJobID(lastBackupJobID);
		setLastBackupClientVersion(lastBackupClientVersion);
		setLastRestoreTime(lastRestoreTime);
		setLastStorageRebuildTime(lastStorageRebuildTime);
		setLastDeltaMergeTime(lastDeltaMergeTime);
		setLastSuccessBackupJobID(lastSuccessBackupJobID);
		setLastDICTime(lastDICTime);
		setLastDICVersion(lastDICVersion);
		setPDICRun(pDICRun);
		setLastOffice365DSCTime(lastOffice365DSCTime);
	}
	
	/**
	 * Scans the sub keys linearly, comparing type strings, and returns the first match, so if
	 * duplicates exist the later ones are never returned. When nothing matches, a new bean (a
	 * DedupeSaving for DEDUPE_SAVING) is attached and returned, so a non-null type always yields a
	 * non-null bean. Synchronized so that two concurrent callers of this method cannot both miss
	 * and each attach a bean of the same type.
	 */
	private synchronized StatisticsBean getStatisticsBean(StatisticsType type)
	{
		if (type == null)
		{
			return null;
		}

		for (StatisticsBean bean: getSubKeys(StatisticsBean.class))
		{
			if (type.getType().equals(bean.getType()))
			{
				return bean;
			}
		}
				
		// For example, asking for DEDUPE_SAVING on an object without that sub key attaches a
		// DedupeSaving, so getDedupeSaving can then return it without wrapping.
		StatisticsBean bean = (StatisticsType.DEDUPE_SAVING == type) ? new StatisticsBean.DedupeSaving() : new StatisticsBean(type);
		addSubKey(bean);
		
		return bean;
	}

	/**
	 * Null is rejected before the lookup. The lookup attaches a placeholder when the type is
	 * absent, so replaceSubKey normally has a bean to swap out; the new bean is appended only when
	 * replaceSubKey reports false.
	 */
	private void setStatisticsBean(StatisticsType type, StatisticsBean newStatisticsBean)
	{		
		if (newStatisticsBean == null)
		{
			throw new RuntimeException("[Statistics.setStatisticsBean] newStatisticsBean is null, type=" + type.getType());
		}
		
		StatisticsBean statisticsBean = getStatisticsBean(type);
		
		if (replaceSubKey(statisticsBean, newStatisticsBean))
		{
			return;
		}

		addSubKey(newStatisticsBean);
	}
	
	/**
	 * Like every public bean getter here, this may attach a fresh bean when none of this type
	 * exists yet.
	 */
	public StatisticsBean getDataArea()
	{
		return getStatisticsBean(StatisticsType.DATA_AREA);
	}
	
	/**
	 * The private bean setters are called only by the constructor; other code changes a bean's
	 * contents through updateStatistics or setStatistics.
	 */
	private void setDataArea(StatisticsBean dataArea)
	{
		setStatisticsBean(StatisticsType.DATA_AREA, dataArea);
	}

	public StatisticsBean getRetentionArea()
	{
		return getStatisticsBean(StatisticsType.RETENTION_AREA);
	}
	
	private void setRetentionArea(StatisticsBean retentionArea)
	{
		setStatisticsBean(StatisticsType.RETENTION_AREA, retentionArea);
	}
	
	public StatisticsBean getTotalBackup()
	{
		return getStatisticsBean(StatisticsType.TOTAL_BACKUP);
	}
	
	private void setTotalBackup(StatisticsBean totalBackup)
	{
		setStatisticsBean(StatisticsType.TOTAL_BACKUP, totalBackup);
	}

	public StatisticsBean getTotalRestore()
	{
		return getStatisticsBean(StatisticsType.TOTAL_RESTORE);
	}
	
	private void setTotalRestore(StatisticsBean totalRestore)
	{
		setStatisticsBean(StatisticsType.TOTAL_RESTORE, totalRestore);
	}

	public StatisticsBean getLastBackup()
	{
		return getStatisticsBean(StatisticsType.LAST_BACKUP);
	}
	
	private void setLastBackup(StatisticsBean lastBackup)
	{
		setStatisticsBean(StatisticsType.LAST_BACKUP, lastBackup);
	}

	public StatisticsBean getLastRestore()
	{
		return getStatisticsBean(StatisticsType.LAST_RESTORE);
	}
	
	private void setLastRestore(StatisticsBean lastRestore)
	{
		setStatisticsBean(StatisticsType.LAST_RESTORE, lastRestore);
	}
	
	public StatisticsBean.DedupeSaving getDedupeSaving()
	{
		// This may also attach a new DedupeSaving when the type is missing.
		StatisticsBean statisticsBean = getStatisticsBean(StatisticsType.DEDUPE_SAVING);
		
		// A stored bean of the plain class is wrapped in a new DedupeSaving on every call; this
		// method does not attach that wrapper as a sub key.
		return (statisticsBean instanceof StatisticsBean.DedupeSaving) ? (StatisticsBean.DedupeSaving)statisticsBean : new StatisticsBean.DedupeSaving(statisticsBean);
	}
	
	private void setDedupeSaving(StatisticsBean.DedupeSaving dedupeSaving)
	{
		setStatisticsBean(StatisticsType.DEDUPE_SAVING, dedupeSaving);
	}

	public StatisticsBean getRecycleBin()
	{
		return getStatisticsBean(StatisticsType.RECYCLE_BIN);
	}
	
	private void setRecycleBin(StatisticsBean recycleBin)
	{
		setStatisticsBean(StatisticsType.RECYCLE_BIN, recycleBin);
	}
	
	/**
	 * Dispatches through the named getters rather than calling getStatisticsBean directly, so
	 * DEDUPE_SAVING comes back as the DedupeSaving view. A null type, or one outside the eight
	 * listed, returns null.
	 */
	public StatisticsBean getStatistics(StatisticsType type)
	{
		if (type == null)
		{
			return null;
		}

		if (StatisticsType.DATA_AREA == type)
		{
			return getDataArea();
		}
		else if (StatisticsType.RETENTION_AREA == type)
		{
			return getRetentionArea();
		}
		else if (StatisticsType.TOTAL_BACKUP == type)
		{
			return getTotalBackup();
		}
		else if (StatisticsType.TOTAL_RESTORE == type)
		{
			return getTotalRestore();
		}
		else if (StatisticsType.LAST_BACKUP == type)
		{
			return getLastBackup();
		}
		else if (StatisticsType.LAST_RESTORE == type)
		{
			return getLastRestore();
		}
		else if (StatisticsType.DEDUPE_SAVING == type)
		{
			return getDedupeSaving();
		}
		else if (StatisticsType.RECYCLE_BIN == type)
		{
			return getRecycleBin();
		}

		return null;
	}
	
	/**
	 * Hands the three values to the bean's accumulate methods, whereas setStatistics overwrites
	 * them. A null or unmatched type is ignored without error.
	 */
	public void updateStatistics(StatisticsType type, long fileCount, long compressedSize, long uncompressedSize)
	{
		StatisticsBean statistics = getStatistics(type);
		if (statistics == null)
		{
			return;
		}

		statistics.accumulateFileCount(fileCount);
		statistics.accumulateCompressedSize(compressedSize);
		statistics.accumulateUncompressedSize(uncompressedSize);
	}
	
	/**
	 * Overwrites all three values at once; reset uses this with zeros.
	 */
	public void setStatistics(StatisticsType type, long fileCount, long compressedSize, long uncompressedSize)
	{
		StatisticsBean statistics = getStatistics(type);
		if (statistics == null)
		{
			return;
		}

		statistics.setFileCount(fileCount);
		statistics.setCompressedSize(compressedSize);
		statistics.setUncompressedSize(uncompressedSize);
	}

	/**
	 * Zeroes the eight beans and clears the DIC and Office365 fields. Counts, backup and restore
	 * times, job IDs, the client version and the index uploaded job ID are left as they are.
	 */
	public void reset()
	{
		setStatistics(StatisticsType.DATA_AREA, 0, 0, 0);
		setStatistics(StatisticsType.RETENTION_AREA, 0, 0, 0);
		setStatistics(StatisticsType.TOTAL_BACKUP, 0, 0, 0);
		setStatistics(StatisticsType.TOTAL_RESTORE, 0, 0, 0);
		setStatistics(StatisticsType.LAST_BACKUP, 0, 0, 0);
		setStatistics(StatisticsType.LAST_RESTORE, 0, 0, 0);
		setStatistics(StatisticsType.DEDUPE_SAVING, 0, 0, 0);
		setStatistics(StatisticsType.RECYCLE_BIN, 0, 0, 0);
		setPDICRun(false);
		setLastDICTime(-1);
		setLastDICVersion("");
		setLastOffice365DSCTime(-1);
	}

	/**
	 * Every scalar getter below follows this pattern: a stored value of the wrong type yields a
	 * default instead of an exception, 0 for counts, -1 for times, an empty string for text and
	 * false for the flag.
	 */
	public long getTotalBackupCount()
	{
		try
		{
			return getLongValue("total-backup-count");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	/**
	 * The scalar setters write through updateValue without checks, so zero or negative values are
	 * stored as given.
	 */
	public void setTotalBackupCount(long backupCount)
	{
		updateValue("total-backup-count", backupCount);
	}

	public long getTotalRestoreCount()
	{
		try
		{
			return getLongValue("total-restore-count");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setTotalRestoreCount(long restoreCount)
	{
		updateValue("total-restore-count", restoreCount);
	}

	/**
	 * -1 is the default for any time not yet recorded, matching the constructor defaults.
	 */
	public long getLastBackupStartTime()
	{
		try
		{
			return getLongValue("last-backup-start-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastBackupStartTime(long lastBackupStartTime)
	{
		updateValue("last-backup-start-time", lastBackupStartTime);
	}

	public long getLastBackupCompleteTime()
	{
		try
		{
			return getLongValue("last-backup-complete-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastBackupCompleteTime(long lastBackupCompleteTime)
	{
		updateValue("last-backup-complete-time", lastBackupCompleteTime);
	}

	public long getLastCdpBackupStartTime()
	{
		try
		{
			return getLongValue("last-cdp-backup-start-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastCdpBackupStartTime(long lastCdpBackupStartTime)
	{
		updateValue("last-cdp-backup-start-time", lastCdpBackupStartTime);
	}

	public long getLastCdpBackupCompleteTime()
	{
		try
		{
			return getLongValue("last-cdp-backup-complete-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastCdpBackupCompleteTime(long lastCdpBackupCompleteTime)
	{
		updateValue("last-cdp-backup-complete-time", lastCdpBackupCompleteTime);
	}

	public String getLastBackupJobID()
	{
		try
		{
			return getStringValue("last-backup-job-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLastBackupJobID(String lastBackupJobID)
	{
		updateValue("last-backup-job-id", lastBackupJobID);
	}
	
	/**
	 * Synchronized together with the setter so that the compare and the write in
	 * setLastBackupClientVersion see one consistent value. The lock is reentrant, so the setter
	 * can call this getter.
	 */
	public synchronized String getLastBackupClientVersion()
	{
		try
		{
			return getStringValue("last-backup-client-version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}		
	}
	
	/**
	 * Returns true only when the stored version changes. Null or empty input returns false and
	 * writes nothing, so the version cannot be cleared through this method. Passing the value
	 * already stored, for example A when A is stored, also returns false without a write.
	 */
	public synchronized boolean setLastBackupClientVersion(String lastBackupClientVersion)
	{
		if (lastBackupClientVersion == null || "".equals(lastBackupClientVersion))
		{
			return false;
		}
		else
		{
			boolean isSameVersion = StringUtil.isEqual(lastBackupClientVersion, getLastBackupClientVersion());
			
			if (!isSameVersion)
			{
				updateValue("last-backup-client-version", lastBackupClientVersion);
			}
			
			return !isSameVersion;
		}
	}

	public long getLastRestoreTime()
	{
		try
		{
			return getLongValue("last-restore-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastRestoreTime(long lastRestoreTime)
	{
		updateValue("last-restore-time", lastRestoreTime);
	}

	public long getLastStorageRebuildTime()
	{
		try
		{
			return getLongValue("last-storage-rebuild-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastStorageRebuildTime(long lastStorageRebuildTime)
	{
		updateValue("last-storage-rebuild-time", lastStorageRebuildTime);
	}
	
	public long getLastDeltaMergeTime()
	{
		try
		{
			return getLongValue("last-delta-merge-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastDeltaMergeTime(long lastDeltaMergeTime)
	{
		updateValue("last-delta-merge-time", lastDeltaMergeTime);
	}
	
	public String getLastSuccessBackupJobID()
	{
		try
		{
			// The key ends in _job_id, unlike the hyphenated keys around it; stored data is read
			// by this exact string, so it must stay unchanged.
			return getStringValue("last-success-backup-job_id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLastSuccessBackupJobID(String lastSuccessBackupJobID)
	{
		updateValue("last-success-backup-job_id", lastSuccessBackupJobID);
	}
	
	public long getLastDICTime()
	{
		try
		{
			return getLongValue("last-dic-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastDICTime(long lastDICTime)
	{
		updateValue("last-dic-time", lastDICTime);
	}
	
	public String getLastDICVersion()
	{
		try
		{
			return getStringValue("last-dic-version");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLastDICVersion(String lastDICVersion)
	{
		updateValue("last-dic-version", lastDICVersion);
	}
	
	public boolean isPDICRun()
	{
		try
		{
			return getBooleanValue("is-pdic-run");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setPDICRun(boolean pDICRun)
	{
		updateValue("is-pdic-run", pDICRun);
	}
	
	public long getLastOffice365DSCTime()
	{
		try
		{
			return getLongValue("last-office365-dsc-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastOffice365DSCTime(long lastDSCTime)
	{
		updateValue("last-office365-dsc-time", lastDSCTime);
	}
	
	/**
	 * updateLastIndexUploadedBackupJobID reads this value as JSON, while the plain setter below
	 * stores any string without checking it.
	 */
	public String getLastIndexUploadedBackupJobID()
	{
		try
		{
			return getStringValue("last-index-uploaded-backup-job-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLastIndexUploadedBackupJobID(String lastIndexUploadedBackupJobID)
	{
		updateValue("last-index-uploaded-backup-job-id", lastIndexUploadedBackupJobID);
	}
	
	/**
	 * Returns whether the stored record changed. Input that is null, empty or fails to parse as a
	 * job returns false and stores nothing.
	 */
	public boolean updateLastIndexUploadedBackupJobID(String backupJobID)
	{
		if (backupJobID == null || "".equals(backupJobID))
		{
			return false;
		}

		BackupSetIndexUploadedJob incomingJob;
		// The incoming value is parsed first so that unparsable input never replaces a stored
		// record.
		try
		{
			incomingJob = new BackupSetIndexUploadedJob(backupJobID);
		}
		catch (JSONException e)
		{
			return false;
		}
		
		String lastIndexUploadedBackupJobID = getLastIndexUploadedBackupJobID();
		
		// With nothing stored yet, the incoming text is saved as given and counts as a change.
		if (lastIndexUploadedBackupJobID == null || "".equals(lastIndexUploadedBackupJobID))
		{
			setLastIndexUploadedBackupJobID(backupJobID);
			
			return true;
		}
		
		// Merge the latest backup job into the last indexed uploaded backup job.
		BackupSetIndexUploadedJob lastIndexUploadedJob;
		try
		{
			lastIndexUploadedJob = new BackupSetIndexUploadedJob(lastIndexUploadedBackupJobID);
		}
		catch (JSONException e)
		{
			// A stored value that no longer parses is replaced by the incoming one instead of
			// being merged.
			setLastIndexUploadedBackupJobID(backupJobID);
			
			return true;
		}
		
		// mergeFrom folds the incoming job into the stored one and reports whether anything
		// changed; the merged JSON is written back even when it reports false.
		boolean updated = lastIndexUploadedJob.mergeFrom(incomingJob);
		
		setLastIndexUploadedBackupJobID(lastIndexUploadedJob.toJson());
		
		return updated;
	}

	/**
	 * Compares every bean and every scalar, including the index uploaded job ID, and stops at the
	 * first difference; a null or non-Statistics argument returns false. The bean getters can
	 * attach missing beans to either object, so a comparison can add sub keys to both.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Statistics))
		{
			return false;
		}
		
		Statistics object = (Statistics)obj;
		
		if (!isEqual(getDataArea(), object.getDataArea()))
		{
			return false;
		}
		
		if (!isEqual(getRetentionArea(), object.getRetentionArea()))
		{
			return false;
		}
		
		if (!isEqual(getTotalBackup(), object.getTotalBackup()))
		{
			return false;
		}
		
		if (!isEqual(getTotalRestore(), object.getTotalRestore()))
		{
			return false;
		}
		
		if (!isEqual(getLastBackup(), object.getLastBackup()))
		{
			return false;
		}
		
		if (!isEqual(getLastRestore(), object.getLastRestore()))
		{
			return false;
		}
		
		if (!isEqual(getDedupeSaving(), object.getDedupeSaving()))
		{
			return false;
		}
		
		if (!isEqual(getRecycleBin(), object.getRecycleBin()))
		{
			return false;
		}
		
		if (getTotalBackupCount() != object.getTotalBackupCount())
		{
			return false;
		}
		
		if (getTotalRestoreCount() != object.getTotalRestoreCount())
		{
			return false;
		}
		
		if (getLastBackupStartTime() != object.getLastBackupStartTime())
		{
			return false;
		}
		
		if (getLastBackupCompleteTime() != object.getLastBackupCompleteTime())
		{
			return false;
		}
		
		if (getLastCdpBackupStartTime() != object.getLastCdpBackupStartTime())
		{
			return false;
		}
		
		if (getLastCdpBackupCompleteTime() != object.getLastCdpBackupCompleteTime())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getLastBackupJobID(), object.getLastBackupJobID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getLastBackupClientVersion(), object.getLastBackupClientVersion()))
		{
			return false;
		}
		
		if (getLastRestoreTime() != object.getLastRestoreTime())
		{
			return false;
		}
		
		if (getLastStorageRebuildTime() != object.getLastStorageRebuildTime())
		{
			return false;
		}
		
		if (getLastDeltaMergeTime() != object.getLastDeltaMergeTime())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getLastSuccessBackupJobID(), object.getLastSuccessBackupJobID()))
		{
			return false;
		}
		
		if (getLastDICTime() != object.getLastDICTime())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getLastDICVersion(), object.getLastDICVersion()))
		{
			return false;
		}
		
		if (isPDICRun() != object.isPDICRun())
		{
			return false;
		}
		
		if (getLastOffice365DSCTime() != object.getLastOffice365DSCTime())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getLastIndexUploadedBackupJobID(), object.getLastIndexUploadedBackupJobID()))
		{
			return false;
		}
		
		return true;
	}

	/**
	 * Builds a one-line summary in a fixed order. Beans go through the inherited toString helper
	 * and scalars are appended as raw values, so unset times show as -1.
	 */
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("User Statistics: ");
		buffer.append("Data Area = [");
		buffer.append(toString(getDataArea()));
		buffer.append("], ");
		buffer.append("Retention Area = [");
		buffer.append(toString(getRetentionArea()));
		buffer.append("], ");
		buffer.append("Total Backup = [");
		buffer.append(toString(getTotalBackup()));
		buffer.append("], ");
		buffer.append("Total Restore = [");
		buffer.append(toString(getTotalRestore()));
		buffer.append("], ");
		buffer.append("Last Backup = [");
		buffer.append(toString(getLastBackup()));
		buffer.append("], ");
		buffer.append("Last Restore = [");
		buffer.append(toString(getLastRestore()));
		buffer.append("], ");
		buffer.append("Dedupe Saving = [");
		buffer.append(toString(getDedupeSaving()));
		buffer.append("], ");
		buffer.append("Recycle Bin = [");
		buffer.append(toString(getRecycleBin()));
		buffer.append("], ");
		buffer.append("Total Backup Count = ");
		buffer.append(getTotalBackupCount());
		buffer.append(", ");
		buffer.append("Total Restore Count = ");
		buffer.append(getTotalRestoreCount());
		buffer.append(", ");
		buffer.append("Last Backup Start Time = ");
		buffer.append(getLastBackupStartTime());
		buffer.append(", ");
		buffer.append("Last Backup Complete Time = ");
		buffer.append(getLastBackupCompleteTime());
		buffer.append(", ");
		buffer.append("Last CDP Backup Start Time = ");
		buffer.append(getLastCdpBackupStartTime());
		buffer.append(", ");
		buffer.append("Last CDP Backup Complete Time = ");
		buffer.append(getLastCdpBackupCompleteTime());
		buffer.append(", ");
		buffer.append("Last Backup Job ID = ");
		buffer.append(getLastBackupJobID());
		buffer.append(", ");
		buffer.append("Last Backup Client Version = ");
		buffer.append(getLastBackupClientVersion());
		buffer.append(", ");
		buffer.append("Last Restore Time = ");
		buffer.append(getLastRestoreTime());
		buffer.append(", ");
		buffer.append("Last Storage Rebuild Time = ");
		buffer.append(getLastStorageRebuildTime());
		buffer.append(", ");
		buffer.append("Last Delta Merger Time = ");
		buffer.append(getLastDeltaMergeTime());
		buffer.append(", ");
		buffer.append("Last Success Backup Job ID = ");
		buffer.append(getLastSuccessBackupJobID());
		buffer.append(", ");
		buffer.append("Last DIC Time = ");
		buffer.append(getLastDICTime());
		buffer.append(", ");
		buffer.append("Last DIC Version = ");
		buffer.append(getLastDICVersion());
		buffer.append(", ");
		buffer.append("Is PDIC Run = ");
		buffer.append(isPDICRun());
		buffer.append(", ");
		buffer.append("Last Office365 DSC Time = ");
		buffer.append(getLastOffice365DSCTime());
		buffer.append(", ");
		buffer.append("Last Index Uploaded Backup Job = ");
		buffer.append(getLastIndexUploadedBackupJobID());
		
		return buffer.toString();
	}

	/**
	 * Starts from a default instance and lets the inherited clone(IKey) fill it from this one.
	 */
	@Override
	public Statistics clone()
	{
		return (Statistics)clone(new Statistics());
	}

	/**
	 * A null target returns a fresh clone. Any key that is not a Statistics throws
	 * IllegalArgumentException.
	 */
	@Override
	public Statistics copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof Statistics))
		{
			throw new IllegalArgumentException("[Statistics.copy] Incompatible type, Statistics object is required.");
		}

		return copy((Statistics)key);
	}
	
	/**
	 * Copies from this object into the argument and returns the argument, so the receiver is the
	 * source. Beans go through cloneStatisticsBean first, then each scalar is written with the
	 * target's setters. Because setLastBackupClientVersion ignores empty values, an empty version
	 * here leaves the target's version unchanged.
	 */
	public Statistics copy(Statistics statistics)
	{
		if (statistics == null)
		{
			return clone();
		}

		// Data Area statistics
		cloneStatisticsBean(statistics, StatisticsType.DATA_AREA);

		// Retention Area statistics
		cloneStatisticsBean(statistics, StatisticsType.RETENTION_AREA);

		// Total Backup statistics
		cloneStatisticsBean(statistics, StatisticsType.TOTAL_BACKUP);
		
		// Total Restore statistics
		cloneStatisticsBean(statistics, StatisticsType.TOTAL_RESTORE);
		
		// Last Backup statistics
		cloneStatisticsBean(statistics, StatisticsType.LAST_BACKUP);
		
		// Last Restore statistics
		cloneStatisticsBean(statistics, StatisticsType.LAST_RESTORE);

		// Dedupe Saving statistics
		cloneStatisticsBean(statistics, StatisticsType.DEDUPE_SAVING);

		// Recycle Bin statistics
		cloneStatisticsBean(statistics, StatisticsType.RECYCLE_BIN);

		statistics.setTotalBackupCount(getTotalBackupCount());
		statistics.setTotalRestoreCount(getTotalRestoreCount());
		
		statistics.setLastBackupStartTime(getLastBackupStartTime());
		statistics.setLastBackupCompleteTime(getLastBackupCompleteTime());
		statistics.setLastCdpBackupStartTime(getLastCdpBackupStartTime());
		statistics.setLastCdpBackupCompleteTime(getLastCdpBackupCompleteTime());
		statistics.setLastBackupJobID(getLastBackupJobID());
		statistics.setLastBackupClientVersion(getLastBackupClientVersion());
		
		statistics.setLastRestoreTime(getLastRestoreTime());
		statistics.setLastStorageRebuildTime(getLastStorageRebuildTime());
		statistics.setLastDeltaMergeTime(getLastDeltaMergeTime());

		statistics.setLastSuccessBackupJobID(getLastSuccessBackupJobID());
		
		statistics.setLastDICTime(getLastDICTime());
		statistics.setLastDICVersion(getLastDICVersion());
		statistics.setPDICRun(isPDICRun());
		
		// Office365
		statistics.setLastOffice365DSCTime(getLastOffice365DSCTime());
		
		statistics.setLastIndexUploadedBackupJobID(getLastIndexUploadedBackupJobID());
	
		return statistics;
	}
	
	/**
	 * Copies this object's bean of one type into the target, reusing the target's existing bean
	 * where it can.
	 */
	private void cloneStatisticsBean(Statistics statistics, StatisticsType type)
	{
		StatisticsBean statisticsBean = getStatisticsBean(type);
		
		StatisticsBean newStatisticsBean;

		if (statisticsBean == null)
		{
			statistics.setStatisticsBean(type, null);
		}
		else
		{
			StatisticsBean statisticsBeanClone = statistics.getStatisticsBean(type);
			if (statisticsBeanClone == null)
			{
				// The target lacks this type, so a bean of the matching class is filled from the
				// source and attached.
				newStatisticsBean = (StatisticsType.DEDUPE_SAVING == type) ? new StatisticsBean.DedupeSaving() : new StatisticsBean(type);
				statisticsBean.clone(newStatisticsBean);
				statistics.setStatisticsBean(type, newStatisticsBean);
			}
			else
			{
				// The source is a DedupeSaving but the target holds the plain class, so the
				// target's bean is replaced by a new DedupeSaving built from compressed size,
				// uncompressed size and file count, and the target's getDedupeSaving then no
				// longer needs to wrap it.
				if (StatisticsType.DEDUPE_SAVING == type && (statisticsBean instanceof StatisticsBean.DedupeSaving) && !(statisticsBeanClone instanceof StatisticsBean.DedupeSaving))
				{
					newStatisticsBean = new StatisticsBean.DedupeSaving(statisticsBean.getCompressedSize(), statisticsBean.getUncompressedSize(), statisticsBean.getFileCount());
					statistics.setStatisticsBean(type, newStatisticsBean);
				}
				else
				{
					// Otherwise the source fills the target's existing bean in place.
					statisticsBean.clone(statisticsBeanClone);
				}
			}
		}		
	}

	@Override
	public String getID()
	{
		return super.getID();
	}
	
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
