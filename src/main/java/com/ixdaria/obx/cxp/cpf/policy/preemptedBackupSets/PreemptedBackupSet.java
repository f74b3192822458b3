/*
 * A backup set used inside policies: it builds a backup set with preset defaults, passes every
 * field straight to BackupSet, and adds matching against policy criteria by OS or module type. The
 * short constructors chain down to the full one, so every instance is created with this class's
 * name as its key name. isMatch answers Policy$Criteria queries. clone, copy and the two migrate
 * methods wrap BackupSet behaviour. migrateInFileDeltaSettings is guarded by a migrated flag on
 * the deduplication settings, so calls after a successful run return false.
 */
package com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.CriteriaType;
import com.ixdaria.obx.cxp.obs.AllowedIP;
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
import com.ixdaria.obx.cxp.obs.ServerJobRunnerSettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;

import java.util.ArrayList;
import java.util.List;

public class PreemptedBackupSet extends BackupSet implements IMatch, IConstant
{
	/**
	 * Uses an empty name, and through the next constructor the type "FILE".
	 */
	public PreemptedBackupSet()
	{
		this("");
	}
	
	public PreemptedBackupSet(String name)
	{
		this(name, "FILE");
	}
	
	/**
	 * Fills every other field with fixed defaults: a newly generated ID, transfer size 262144, log
	 * retention 60, and empty strings for the working dir, LAN credentials, logout and compress
	 * types, OS, timezone and remark. Lists are fresh and empty, settings objects are new
	 * defaults, and the application settings are picked from the type. The empty OS matters later,
	 * because isMatch treats an empty OS as matching any OS criterion.
	 */
	public PreemptedBackupSet(String name, String type)
	{
		this(generateID(),
			 name,
			 262144L,
			 type,
			 "",
			 60,
			 "",
			 "",
			 "",
			 false,
			 "",
			 true,
			 true,
			 "",
			 true,
			 true,
			 "",
			 false,
			 getApplicationSettingsInstance(type),
			 new ArrayList<String>(),
			 new ArrayList<String>(),
			 new InFileDeltaSettings(),
			 new ScheduleSettings(),
			 new FilterSettings(),
			 new RetentionPolicySettings(),
			 new ArrayList<Command>(),
			 new ArrayList<Command>(),
			 new ReminderSettings(),
			 new RunBackupSettings(),
			 new CdpSettings(),
			 new EncryptionSettings(),
			 new DestinationSettings(),
			 new BandwidthControlSettings(),
			 new DeduplicationSettings(),
			 new RecycleBinSettings(),
			 new RestoreDrillSettings(),
			 new ServerJobRunnerSettings(),
			 false,
			 "",
			 "",
			 new LocalCopySettings(),
			 new ArrayList<AllowedIP>(),
			 new DefaultBSetSettings(),
			 new IndexSettings(),
			 new DedupSettings(),
			 new DataMigrationSettings(),
			 new V6Passwords()
		);
	}
	
	/**
	 * The parameter order must mirror BackupSet's constructor exactly, because each argument is
	 * forwarded by position with no checks or conversion.
	 */
	public PreemptedBackupSet(
			String id,
			String name,
			long transferSize,
			String type,
			String workingDir,
			int logRetentionDays,
			String lanDomain,
			String lanUsername,
			String lanPassword,
			boolean shadowCopyEnabled,
			String logoutType,
			boolean deleteTempFile,
			boolean uploadPermission,
			String compressType,
			boolean delete,
			boolean followLink,
			String os,
			boolean resolvedFromDefaultBset,
			AbstractApplicationSettings applicationSettings,
			List<String> selectedSourceList,
			List<String> deselectedSourceList,
			InFileDeltaSettings inFileDeltaSettings,
			ScheduleSettings scheduleSettings,
			FilterSettings filterSettings,
			RetentionPolicySettings retentionPolicySettings,
			List<Command> preCommandList,
			List<Command> postCommandList,
			ReminderSettings reminderSettings,
			RunBackupSettings runBackupSettings,
			CdpSettings cdpSettings,
			EncryptionSettings encryptionSettings,
			DestinationSettings destinationSettings,
			BandwidthControlSettings bandwidthControlSettings,
			DeduplicationSettings deduplicationSettings,
			RecycleBinSettings recycleBinSettings,
			RestoreDrillSettings restoreDrillSettings,
			ServerJobRunnerSettings serverJobRunnerSettings,
			boolean enableBackupEFSFile,
			String timezone,
			String remark,
			LocalCopySettings localCopySettings,
			List<AllowedIP> allowedIPList,
			DefaultBSetSettings defaultBSetSettings,
			IndexSettings indexSettings,
			DedupSettings dedupSettings,
			DataMigrationSettings dataMigrationSettings,
			V6Passwords v6Passwords
	)
	{
		// The first argument is this class's fully qualified name, so the key name is tied to the
		// concrete subclass rather than to BackupSet.
		super(PreemptedBackupSet.class.getName(),
			  id,
			  name,
			  transferSize,
			  type,
			  workingDir,
			  logRetentionDays,
			  lanDomain,
			  lanUsername,
			  lanPassword,
			  shadowCopyEnabled,
			  logoutType,
			  deleteTempFile,
			  uploadPermission,
			  compressType,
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
			  serverJobRunnerSettings,
			  enableBackupEFSFile,
			  timezone,
			  remark,
			  localCopySettings,
			  allowedIPList,
			  defaultBSetSettings,
			  indexSettings,
			  dedupSettings,
			  dataMigrationSettings,
			  v6Passwords
		);
	}
	
	/**
	 * Accepts any BackupSet, not only this subclass, and leaves the whole comparison to
	 * BackupSet.equals; no field of its own is compared.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BackupSet))
		{
			return false;
		}
		
		if (!super.equals(obj))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Builds a single line from the getters. Nested settings are rendered through the inherited
	 * toString(Object) helper, and lists through ListUtil.listToString. Adding a field to the
	 * output means adding another concatenated segment here.
	 */
	public String toString()
	{
		return "Preempted Backup Set: ID = " + getID() +
			   ", Name = " + getName() +
			   ", Transfer Size = " + getTransferSize() +
			   ", Type = " + getType() +
			   ", Working Dir = " + getWorkingDir() +
			   ", Log Retention Days = " + getLogRetentionDays() +
			   ", Lan Domain = " + getLanDomain() +
			   ", Lan Username = " + getLanUsername() +
			   ", Lan Password = " + getLanPassword() +
			   ", Shadow Copy Enabled = " + isShadowCopyEnabled() +
			   ", Logout Type = " + getLogoutType() +
			   ", Delete Temp File = " + isDeleteTempFile() +
			   ", Upload Permission = " + isUploadPermission() +
			   ", Compression Type = " + getCompressType() +
			   ", Delete = " + isDelete() +
			   ", Follow Link = " + isFollowLink() +
			   ", OS = " + getOS() +
			   ", Resolved From Default Bset = " + isResolvedFromDefaultBset() + 
			   ", Backup EFS = " + isEnableBackupEFSFile() +
			   ", Timezone = " + getTimezone() +
			   ", Application Settings = [" + toString(getApplicationSettings()) + "]" +
			   ", Selected Source List = [" + ListUtil.listToString(getSelectedSourceList()) + "]" +
			   ", Deselected Source List = [" + ListUtil.listToString(getDeselectedSourceList()) + "]" +
			   ", In File Delta Settings = [" + toString(getInFileDeltaSettings()) + "]" +
			   ", Schedule Settings = [" + toString(getScheduleSettings()) + "]" +
			   ", Filter Settings = [" + toString(getFilterSettings()) + "]" +
			   ", Retention Policy Settings = [" + toString(getRetentionPolicySettings()) + "]" +
			   ", Pre Command List = [" + ListUtil.listToString(getPreCommandList()) + "]" +
			   ", Post Command List = [" + ListUtil.listToString(getPostCommandList()) + "]" +
			   ", Reminder Settings = [" + toString(getReminderSettings()) + "]" +
			   ", Cdp Settings = [" + toString(getCdpSettings()) + "]" +
			   ", Encryption Settings = [" + toString(getEncryptionSettings()) + "]" +
			   ", Destination Settings = [" + toString(getDestinationSettings()) + "]" +
			   ", Bandwidth Control Settings = [" + toString(getBandwidthControlSettings()) + "]]" +
			   ", Run Backup Settings = [" + toString(getRunBackupSettings()) + "]]" + 
			   ", Local Copy Settings = [" + toString(getLocalCopySettings()) + "]]" +
			   ", Allowed IP List = [" + ListUtil.listToString(getAllowedIPList()) + "]]" +
			   ", Default Backup Set Settings = [" + toString(getDefaultBSetSettings()) + "]]" +
			   ", Index Settings = [" + toString(getIndexSettings()) + "]]" +
			   ", Dedup Settings = [" + toString(getDedupSettings()) + "]]" +
			   ", Recycle Bin Settings = [" + toString(getRecycleBinSettings()) + "]" +
			   ", Restore Drill Settings = [" + toString(getRestoreDrillSettings()) + "]" +
			   ", File Viewer Enabled = " + isFileViewerEnabled();
	}
	
	/**
	 * Passes a new default instance as the target for the inherited clone, then casts the result
	 * back to this type.
	 */
	public PreemptedBackupSet clone()
	{
		return (PreemptedBackupSet) clone(new PreemptedBackupSet());
	}
	
	/**
	 * A null source yields a clone of this set. A source that is not a PreemptedBackupSet is
	 * rejected with IllegalArgumentException before BackupSet.copy is reached. Otherwise the
	 * inherited copy's result is cast back.
	 */
	public PreemptedBackupSet copy(IKey copyFrom)
	{
		if (copyFrom == null)
		{
			return this.clone();
		}
		else if (!(copyFrom instanceof PreemptedBackupSet))
		{
			throw new IllegalArgumentException("[PreemptedBackupSet.copy] Incompatible type, PreemptedBackupSet object is required.");
		}
		else
		{
			return (PreemptedBackupSet) super.copy(copyFrom);
		}
	}
	
	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		// Only Policy$Criteria can match; any other criteria type gives false.
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}
		
		Policy$Criteria c = (Policy$Criteria) criteria;
		
		// OS criterion matches in three cases: the OS equals the value, this set's OS is empty, or
		// the value is the ALL OS name. Example: a set built with the short constructors has OS
		// "", so a criterion value such as a specific OS name still matches.
		if (CriteriaType.OS.getName().equals(c.getKey()))
		{
			return this.getOS().equals(c.getValue()) || "".equals(this.getOS()) || IConstant$OS.ALL.getName().equals(c.getValue());
		}
		else if (CriteriaType.TYPE.getName().equals(c.getKey()))
		{
			// Type criterion matches on an exact type or on the module ALL name. Unlike OS, an
			// empty type on this set is not treated as a wildcard.
			return this.getType().equals(c.getValue()) || IConstant$Module.ALL.getName().equals(c.getValue());
		}
		else
		{
			// Any other key, including a null key (both name comparisons then fail), gives false.
			return false;
		}
	}
	
	@Override
	public boolean migrateCdpSettingsToPeriodicSchedule()
	{
		// Delegates to the two-flag overload with both flags true; what those flags control is
		// decided in BackupSet.
		return super.migrateCdpSettingsToPeriodicSchedule(true, true);
	}
	
	/**
	 * Moves the in-file delta settings into the deduplication settings. It returns false when the
	 * current deduplication settings are already marked migrated; otherwise it stores the migrated
	 * result, flags it and returns true.
	 */
	public boolean migrateInFileDeltaSettings()
	{
		DeduplicationSettings ds = super.getDeduplicationSettings();
		if (ds != null && ds.isSettingsMigrated())
		{
			return false;
		}
		
		// ds may still be null here and is passed as is. The returned object is what gets stored
		// and flagged, so the helper must return a non-null value or the flag call below throws
		// NullPointerException.
		ds = migrateInFileDeltaSettings(getInFileDeltaSettings(), ds);
		setDeduplicationSettings(ds); // delta migrate dedup settings
		// Setting the flag on the stored object is what makes the guard above return false on the
		// next call.
		ds.setSettingsMigrated(true);
		return true;
	}
	
}
