/*
 * A backup set that is stored as a sub-key inside PreemptedBackupSetSettings, with all of its
 * fields and behaviour taken from BackupSet. The shorter constructors chain to the full one,
 * filling in defaults. The full constructor hands every value to BackupSet, with this class's
 * qualified name as the first argument. isMatch decides whether a policy criterion on OS or backup
 * set type applies to this set. The two migration methods run inherited migration logic; the
 * in-file delta one is guarded by a flag on the deduplication settings so it runs its migration
 * only once.
 */
package com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cpf.BackupSetMatchKeys;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.OsType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;
import com.ixdaria.obx.cxp.obs.DedupSettings;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.IndexSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: This object can be used in:
 * 
 * PreemptedBackupSetSettings, which means an PreemptedBackupSetSettings contains a list of PreemptedBackupSet.
 */
public class PreemptedBackupSet extends BackupSet implements IMatch, BackupSetMatchKeys
{
	/**
	 * Creates a blank set with an empty name and the "FILE" type; clone() uses this as the empty
	 * target that the inherited clone fills in.
	 */
	public PreemptedBackupSet()
	{
		this("");
	}
	
	/**
	 * Gives the set a name and defaults its type to "FILE".
	 */
	public PreemptedBackupSet(String name)
	{
		this(name, "FILE");
	}
	
	public PreemptedBackupSet(String name, String type)
	{
		// Each call generates a new ID and builds new lists and settings objects, so two sets
		// built this way share no mutable parts. The application settings object comes from
		// getApplicationSettingsInstance(type), so its kind follows the type argument. The other
		// values are fixed defaults: a transfer size of 262144, 60 log retention days, the empty
		// string for text fields, and the literal true/false flags.
		this(BackupSet.generateID(), name, 262144L, type, "", 60, "", "", "", 
		 false, "", true, true, "", true, true, "", false,
		 getApplicationSettingsInstance(type), new ArrayList(), new ArrayList(), new InFileDeltaSettings(),
		 new ScheduleSettings(), new FilterSettings(), new RetentionPolicySettings(), new ArrayList(),
		 new ArrayList(), new ReminderSettings(), new RunBackupSettings(), new CdpSettings(), 
		 new EncryptionSettings(), new DestinationSettings(), new BandwidthControlSettings(),
		 new DeduplicationSettings(), new RecycleBinSettings(), new RestoreDrillSettings(), 
		 false, "", "",
		 new LocalCopySettings(), new ArrayList(), new DefaultBSetSettings(), new IndexSettings(),
		 new DedupSettings(), new DataMigrationSettings(), new V6Passwords());
	}
	
	/**
	 * Takes every backup set field in the exact order BackupSet expects. Many neighbouring
	 * parameters are Strings or booleans, so swapping two of them still compiles but stores the
	 * values in the wrong fields.
	 */
	public PreemptedBackupSet(String id, 
							  String name, 
							  long transferSize,
							  String type,
							  String o_workingDir,
							  int logRetentionDays,
							  String o_lanDomain,
							  String o_lanUserName,
							  String o_lanPassword,
							  boolean shadowCopyEnabled,
							  String logoutType,
							  boolean deleteTempFile,
							  boolean uploadPermission,
							  String compressionType,
							  boolean delete,
							  boolean followLink,
							  String os,
							  boolean resolvedFromDefaultBset,
							  AbstractApplicationSettings applicationSettings,
							  List selectedSourceList,
							  List deselectedSourceList,
							  InFileDeltaSettings inFileDeltaSettings,
							  ScheduleSettings scheduleSettings,
							  FilterSettings filterSettings,
							  RetentionPolicySettings retentionPolicySettings,
							  List preCommandList,
							  List postCommandList,
							  ReminderSettings reminderSettings,
							  RunBackupSettings runBackupSettings,
							  CdpSettings cdpSettings,
							  EncryptionSettings encryptionSettings,
							  DestinationSettings destinationSettings,
							  BandwidthControlSettings bandwidthControlSettings,
							  DeduplicationSettings deduplicationSettings,
							  RecycleBinSettings recycleBinSettings,
							  RestoreDrillSettings restoreDrillSettings,
							  boolean fileViewerEnabled,
							  String timezone,
							  String extraSetting,
							  LocalCopySettings localCopySettings,
							  List allowedIPList,
							  DefaultBSetSettings defaultBSetSettings,
							  IndexSettings indexSettings,
							  DedupSettings dedupSettings,
							  DataMigrationSettings dataMigrationSettings,
							  V6Passwords passwords)
	{
		// Passes each argument to BackupSet unchanged and in the same order, with the qualified
		// class name placed first.
		super("com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet",
			  id,
			  name,
			  transferSize,
			  type,
			  o_workingDir,
			  logRetentionDays,
			  o_lanDomain,
			  o_lanUserName,
			  o_lanPassword,
			  shadowCopyEnabled,
			  logoutType,
			  deleteTempFile,
			  uploadPermission,
			  compressionType,
			  delete,
			  followLink,
			  os,
			  resolvedFromDefaultBset,
			  applicationSettings,
			  selectedSourceList,
			  deselectedSourceList,
			  inFileDeltaSettings,
			  scheduleSettings,
			  filterSettings,
			  retentionPolicySettings,
			  preCommandList,
			  postCommandList,
			  reminderSettings,
			  runBackupSettings,
			  cdpSettings,
			  encryptionSettings,
			  destinationSettings,
			  bandwidthControlSettings,
			  deduplicationSettings,
			  recycleBinSettings,
			  restoreDrillSettings,
			  fileViewerEnabled,
			  timezone,
			  extraSetting,
			  localCopySettings,
			  allowedIPList,
			  defaultBSetSettings,
			  indexSettings,
			  dedupSettings,
			  dataMigrationSettings,
			  passwords);
	}
	
	public boolean equals(Object obj)
	{
		// The check accepts any BackupSet, not only PreemptedBackupSet, so the result depends
		// entirely on BackupSet.equals.
		if (!(obj instanceof BackupSet)) return false;
		if (!super.equals(obj)) return false;
		
		return true;
	}
	
	public String toString()
	{
		// Nested settings objects go through the inherited toString(Object) helper, and lists are
		// rendered with ListUtil.format.
		return "Preempted Backup Set: ID = " + this.getID() + 
		", Name = " + this.getName() + 
		", Transfer Size = " + this.getTransferSize() +
		", Type = " + this.getType() +
		", Working Dir = " + this.getWorkingDir() +
		", Log Retention Days = " + this.getLogRetentionDays() +
		", Lan Domain = " + this.getLanDomain() +
		", Lan Username = " + this.getLanUsername() +
		", Lan Password = " + this.getLanPassword() +
		", Shadow Copy Enabled = " + this.isShadowCopyEnabled() +
		", Logout Type = " + this.getLogoutType() +
		", Delete Temp File = " + this.isDeleteTempFile() +
		", Upload Permission = " + this.isUploadPermission() +
		", Compression Type = " + this.getCompressType() +
		", Delete = " + this.isDelete() +
		", Follow Link = " + this.isFollowLink() +
		", OS = " + this.getOS() +
		", Resolved From Default Bset = " + this.isResolvedFromDefaultBset() +
		", Backup EFS = " + this.isEnableBackupEFSFile() +
		", Timezone = " + this.getTimezone() +
		", Application Settings = [" + this.toString(this.getApplicationSettings()) + "]" +
		", Selected Source List = [" + ListUtil.format(this.getSelectedSourceList()) + "]" +
		", Deselected Source List = [" + ListUtil.format(this.getDeselectedSourceList()) + "]" +
		", In File Delta Settings = [" + this.toString(this.getInFileDeltaSettings()) + "]" +
		", Schedule Settings = [" + this.toString(this.getScheduleSettings()) + "]" +
		", Filter Settings = [" + this.toString(this.getFilterSettings()) + "]" +
		", Retention Policy Settings = [" + this.toString(this.getRetentionPolicySettings()) + "]" +
		", Pre Command List = [" + ListUtil.format(this.getPreCommandList()) + "]" +
		", Post Command List = [" + ListUtil.format(this.getPostCommandList()) + "]" +
		", Reminder Settings = [" + this.toString(this.getReminderSettings()) + "]" +
		", Cdp Settings = [" + this.toString(this.getCdpSettings()) + "]" +
		", Encryption Settings = [" + this.toString(this.getEncryptionSettings()) + "]" +
		", Destination Settings = [" + this.toString(this.getDestinationSettings()) + "]" +
		", Bandwidth Control Settings = [" + this.toString(this.getBandwidthControlSettings()) + "]]" +
		", Run Backup Settings = [" + this.toString(this.getRunBackupSettings()) + "]]" +
		", Local Copy Settings = [" + this.toString(this.getLocalCopySettings()) + "]]" +
		", Allowed IP List = [" + ListUtil.format(this.getAllowedIPList()) + "]]" +
		", Default Backup Set Settings = [" + this.toString(this.getDefaultBSetSettings()) + "]]" +
		", Index Settings = [" + this.toString(this.getIndexSettings()) + "]]" +
		", Dedup Settings = [" + this.toString(this.getDedupSettings()) + "]]" +
		", Recycle Bin Settings = [" + this.toString(this.getRecycleBinSettings()) + "]" +
		", Restore Drill Settings = [" + this.toString(this.getRestoreDrillSettings()) + "]" +
		", File Viewer Enabled = " + this.isFileViewerEnabled();
	}
	
	/**
	 * Clone this <tt>PreemptedBackupSet</tt> to a new <tt>PreemptedBackupSet</tt> object.
	 * 
	 * @see #getSelectedSourceList()
	 * @see #getDeselectedSourceList()
	 * @see #getAllowedIPList()
	 * @see #getPreCommandList()
	 * @see #getPostCommandList()
	 */
	public PreemptedBackupSet clone() 
	{		
		// Uses a freshly built default instance as the target and lets the inherited clone(IKey)
		// copy this object's state into it.
		return (PreemptedBackupSet) this.clone(new PreemptedBackupSet());
	}
	
	public PreemptedBackupSet copy(IKey rhs)
	{
		// A null source returns a clone of this set instead of copying anything in.
		if (rhs == null) return clone();
		// Only a PreemptedBackupSet source is accepted; any other IKey throws
		// IllegalArgumentException.
		if (!(rhs instanceof PreemptedBackupSet))
			throw new IllegalArgumentException("[PreemptedBackupSet.copy] Incompatible type, PreemptedBackupSet object is required.");
		
		// BackupSet performs the actual field copy; the cast is valid because the source type was
		// checked above.
		return (PreemptedBackupSet) super.copy(rhs);
	}
	
	/**
	 * Checks if this backup set a valid one for the given
	 * criteria object.
	 * <p>
	 * Return <tt>true</tt> if the criteria matches this one.<br>
	 * Return <tt>false</tt> otherwise.
	 */
	public boolean isMatch(Criteria criteria)
	{
		// Any criteria type other than Policy$Criteria never matches.
		if (!(criteria instanceof Policy$Criteria)) return false;
		
		Policy$Criteria policyCriteria = (Policy$Criteria)criteria;
		
		// For the OS key there are three ways to match. For example, a set whose OS is "" matches
		// an OS criterion with any value, and a criterion whose value is OsType.ALL's name matches
		// a set with any OS.
		if (MatchKey.OS.getKey().equals(policyCriteria.getKey()))
		{
			// Calls getOS() on this set, so the set's OS must not be null here; an empty string
			// acts as a wildcard instead.
			return this.getOS().equals(policyCriteria.getValue()) ||
			       "".equals(this.getOS()) ||
			       OsType.ALL.getOsName().equals(policyCriteria.getValue());
		}
		
		// For the type key, only an exact type or BackupSet.ALL's display name matches. Unlike the
		// OS case, an empty type on the set is not treated as a wildcard.
		if (MatchKey.TYPE.getKey().equals(policyCriteria.getKey()))
		{
			return this.getType().equals(policyCriteria.getValue()) ||
		           BackupSetType.ALL.getDisplayName().equals(policyCriteria.getValue());
		}
		
		// A Policy$Criteria with any key other than OS or type never matches.
		return false;
	}
	
	/**
	 * Migrate the Cdp Settings to a periodic schedule.
	 */
	public boolean migrateCdpSettingsToPeriodicSchedule()
	{
		// Runs the inherited migration with both flags passed as true.
		return super.migrateCdpSettingsToPeriodicSchedule(true, true);
	}
	
	/** 
	 * Migrate settings inside the InFileDeltaSettings.
	 */
	public boolean migrateInFileDeltaSettings()
	{
		// The deduplication settings may be null here. In that case the migration still runs, and
		// the null value is passed on to the helper.
		DeduplicationSettings ds = super.getDeduplicationSettings();
		// Once the settings are flagged as migrated, later calls return false and leave the
		// settings untouched.
		if (ds != null && ds.isSettingsMigrated()) return false;
		
		// Builds the deduplication settings from the in-file delta settings together with the
		// current deduplication settings.
		ds = migrateInFileDeltaSettings(this.getInFileDeltaSettings(), ds);
		this.setDeduplicationSettings(ds);
		// The migrated flag is set on the same object that was just passed to the setter, so the
		// next call returns at the guard above.
		ds.setSettingsMigrated(true);
		// Returning true tells the caller that this set was changed by the migration.
		return true;
	}
}
