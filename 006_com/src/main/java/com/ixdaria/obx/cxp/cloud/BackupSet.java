/*
 * Holds one backup set's configuration as a tree of settings. Plain options are named values
 * written with updateValue and read back with a fixed fallback whenever the stored value has the
 * wrong type. Nested settings, source paths and commands are typed sub-keys that are found by
 * their class-name string. The constructors route every argument through these setters, so stored
 * data always follows the same rules. On top of that storage the class decides whether schedules
 * and CDP run on a given host, picks one start/stop when several schedules fire together, names
 * temporary checksum and delta files, and offers per-application accessors that check the set's
 * type string. equals, toString and clone are all built from the same getters.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.microsoft.ExchangeSessionHolder;
import com.ixdaria.afc.microsoft.MapiExchangeBackupManager;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMwareException;
import com.ixdaria.cbs.LotusException;
import com.ixdaria.cbs.LotusNotesUtil;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.cbs.Platform;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.CRC32;

/**
 * Jackson writes the "type" property first and stores the concrete class name under "class", so a
 * serialized set is read back as the same subclass.
 */
@JsonPropertyOrder(
{
    "type"
}
)
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{

	// Lives outside the settings tree, so only clone(BackupSet) copies it and equals ignores it;
	// signalResolvingFromDefaultBset is the only shown code that sets it, and it can only turn it
	// on.
	protected boolean resolvedFromDefaultBset = false;

	// Also kept outside the settings tree: clone(BackupSet) and toString include it, but equals
	// does not compare it.
	protected boolean enableBackupEFSFile = true;

	// One static generator shared by getChecksumFile and getDeltaFile; its random number keeps two
	// temp names for the same path apart within one temp directory.
	protected static final Random random2 = new Random();

	public BackupSet()
	{
		// The ID comes from the current time in milliseconds, so two sets made in the same
		// millisecond get the same ID. The type is "FILE", which matches the FileCDPSettings
		// passed further down; setCdpSettings would throw for a database CDP object here. Other
		// defaults are a 256 KB transfer size, 60 log-retention days, delete-temp-file, upload
		// permission, follow-link and settings-migrated on, and shadow copy and delete off.
		this(
			Long.toString(System.currentTimeMillis()),
			"",
			256 * 1024,
			"FILE",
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
			false,
			true,
			true,
			new FileSettings(),
			new ArrayList(),
			new ArrayList(),
			new InFileDeltaSettings(),
			new ScheduleSettings(),
			new FilterSettings(),
			new RetentionPolicySettings(),
			new ArrayList(),
			new ArrayList(),
			new ReminderSettings(),
			new RunBackupSettings(),
			new FileCDPSettings(),
			new EncryptionSettings(),
			new DestinationSettings(),
			new BandwidthControlSettings());
	}


	public BackupSet(String id,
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
		boolean settingsMigrated,
		AbstractApplicationSettings applicationSettings,
		ArrayList<String> selectedSourceList,
		ArrayList<String> deselectedSourceList,
		InFileDeltaSettings inFileDeltaSettings,
		ScheduleSettings scheduleSettings,
		FilterSettings filterSettings,
		RetentionPolicySettings retentionPolicySettings,
		ArrayList<Command> preCommandList,
		ArrayList<Command> postCommandList,
		ReminderSettings reminderSettings,
		RunBackupSettings runBackupSettings,
		AbstractCDPSettings cdp,
		EncryptionSettings encryptionSettings,
		DestinationSettings destinationSettings,
		BandwidthControlSettings bandwidthControlSettings)
	{
		// Fixes the namespace to this class's own name, the only value validate() accepts, and
		// adds a fresh PreemptedValuesSettings that callers of this constructor cannot supply.
		this(
			"com.ixdaria.obx.cxp.cloud.BackupSet",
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
			settingsMigrated,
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
			cdp,
			encryptionSettings,
			destinationSettings,
			bandwidthControlSettings,
			new PreemptedValuesSettings());
	}


	protected BackupSet(String namespace,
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
		boolean settingsMigrated,
		AbstractApplicationSettings applicationSettings,
		ArrayList<String> selectedSourceList,
		ArrayList<String> deselectedSourceList,
		InFileDeltaSettings inFileDeltaSettings,
		ScheduleSettings scheduleSettings,
		FilterSettings filterSettings,
		RetentionPolicySettings retentionPolicySettings,
		ArrayList<Command> preCommandList,
		ArrayList<Command> postCommandList,
		ReminderSettings reminderSettings,
		RunBackupSettings runBackupSettings,
		AbstractCDPSettings cdp,
		EncryptionSettings encryptionSettings,
		DestinationSettings destinationSettings,
		BandwidthControlSettings bandwidthControlSettings,
		PreemptedValuesSettings preemptedValuesSettings)
	{
		// The super call stores the namespace, id, name, type and the settings shared with the
		// parent, plus an empty string and three zero longs. It must come first because
		// setCdpSettings below reads getType().
		super(
			namespace,
			id,
			name,
			type,
			applicationSettings,
			scheduleSettings,
			encryptionSettings,
			destinationSettings,
			preemptedValuesSettings,
			"",
			0L,
			0L,
			0L);

		// Each remaining argument goes through its public setter. The list and settings setters
		// return early on null, so a null argument leaves that part of the tree empty and its
		// getter returns a fresh default or an empty list.
		setTransferSize(transferSize);
		setWorkingDir(workingDir);
		setLogRetentionDays(logRetentionDays);
		setLanDomain(lanDomain);
		setLanUsername(lanUsername);
		setLanPassword(lanPassword);
		setShadowCopyEnabled(shadowCopyEnabled);
		setLogoutType(logoutType);
		setDeleteTempFile(deleteTempFile);
		setUploadPermission(uploadPermission);
		setCompressType(compressType);
		setDelete(delete);
		setFollowLink(followLink);
		setSettingsMigrated(settingsMigrated);
		setSelectedSourceList(selectedSourceList);
		setDeselectedSourceList(deselectedSourceList);
		setInFileDeltaSettings(inFileDeltaSettings);
		setFilterSettings(filterSettings);
		setRetentionPolicySettings(retentionPolicySettings);
		setPreCommandList(preCommandList);
		setPostCommandList(postCommandList);
		setReminderSettings(reminderSettings);
		setRunBackupSettings(runBackupSettings);
		// Runs after super has stored the type, so the FILE-versus-database check inside
		// setCdpSettings sees the type given to this constructor. A mismatched pair, such as type
		// "FILE" with a DatabaseCDPSettings, throws out of the constructor.
		setCdpSettings(cdp);
		setBandwidthControlSettings(bandwidthControlSettings);
	}


	public long getTransferSize()
	{
		try
		{
			// Only a value of the wrong type falls through to the 256 KB default; other lookup
			// failures are left to getLongValue.
			return (getLongValue("transfer-size"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// 256 * 1024 = 262144 bytes, the same number the no-argument constructor stores.
			return 256 * 1024; // 256KB
		}
	}


	public void setTransferSize(long transferSize)
	{
		updateValue("transfer-size", transferSize);
	}


	public String getWorkingDir()
	{
		try
		{
			// The string getters in this class all fall back to an empty string when the value has
			// the wrong type.
			return (getStringValue("working-dir"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return ("");
		}
	}


	public void setWorkingDir(String workingDir)
	{
		updateValue("working-dir", workingDir);
	}


	public int getLogRetentionDays()
	{
		try
		{
			return (getIntegerValue("log-retention-days"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// Falls back to 60 days, the constructor default, so a malformed value and the default
			// behave the same.
			return (60);
		}
	}


	public void setLogRetentionDays(int logRetentionDays)
	{
		updateValue("log-retention-days", logRetentionDays);
	}


	// Returns the raw Value holder instead of the int. @JsonIgnore keeps it out of JSON, so the
	// property is not written a second time beside getLogRetentionDays.
	@JsonIgnore
	public Value getLogRetentionDaysValue()
	{
		return (getValue("log-retention-days"));
	}


	public String getLanDomain()
	{
		try
		{
			return (getStringValue("lan-domain"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return ("");
		}
	}


	public void setLanDomain(String lanDomain)
	{
		updateValue("lan-domain", lanDomain);
	}


	public String getLanUsername()
	{
		try
		{
			return (getStringValue("lan-username"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return ("");
		}
	}


	public void setLanUsername(String lanUsername)
	{
		updateValue("lan-username", lanUsername);
	}


	public String getLanPassword()
	{
		try
		{
			return (getStringValue("lan-password"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return ("");
		}
	}


	public void setLanPassword(String lanPassword)
	{
		updateValue("lan-password", lanPassword);
	}


	public boolean isShadowCopyEnabled()
	{
		try
		{
			// Falls back to false; delete-temp-file, upload permission and follow-link fall back
			// to true instead, matching their constructor defaults.
			return (getBooleanValue("shadow-copy-enabled"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return (false);
		}
	}


	public void setShadowCopyEnabled(boolean shadowCopyEnabled)
	{
		updateValue("shadow-copy-enabled", shadowCopyEnabled);
	}


	@JsonIgnore
	public Value getShadowCopyEnabledValue()
	{
		return (getValue("shadow-copy-enabled"));
	}


	public String getLogoutType()
	{
		try
		{
			return (getStringValue("log-out-type"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return ("");
		}
	}


	public void setLogoutType(String logoutType)
	{
		updateValue("log-out-type", logoutType);
	}


	public boolean isDeleteTempFile()
	{
		try
		{
			return (getBooleanValue("delete-temp-file"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// Falls back to true, so a corrupted entry keeps temporary files being deleted.
			return (true);
		}
	}


	public void setDeleteTempFile(boolean deleteTempFile)
	{
		updateValue("delete-temp-file", deleteTempFile);
	}


	public boolean isUploadPermission()
	{
		try
		{
			return (getBooleanValue("bset-upload-permission"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// Falls back to true; the key carries a "bset-" prefix, unlike most keys in this
			// class.
			return (true);
		}
	}


	public void setUploadPermission(boolean uploadPermission)
	{
		updateValue("bset-upload-permission", uploadPermission);
	}


	@JsonIgnore
	public Value getUploadPermissionValue()
	{
		return (getValue("bset-upload-permission"));
	}


	public String getCompressType()
	{
		try
		{
			return (getStringValue("compress-type"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return ("");
		}
	}


	public void setCompressType(String compressType)
	{
		updateValue("compress-type", compressType);
	}


	@JsonIgnore
	public Value getCompressTypeValue()
	{
		return (getValue("compress-type"));
	}


	public boolean isDelete()
	{
		try
		{
			// Falls back to false, the same default the no-argument constructor stores.
			return (getBooleanValue("is-delete"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return (false);
		}
	}


	public void setDelete(boolean delete)
	{
		updateValue("is-delete", delete);
	}


	public boolean isFollowLink()
	{
		try
		{
			return (getBooleanValue("follow-link"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// Falls back to true, so links are followed unless the set stores a readable false.
			return (true);
		}
	}


	public void setFollowLink(boolean followLink)
	{
		updateValue("follow-link", followLink);
	}


	@JsonIgnore
	public Value getFollowLinkValue()
	{
		return (getValue("follow-link"));
	}


	public boolean isSettingsMigrated()
	{
		try
		{
			// The two-argument form supplies true for a missing key, and a wrong type also gives
			// true, so only a readable stored false marks the settings as not migrated.
			return (getBooleanValue("settings-migrated", true));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return (true);
		}
	}


	public void setSettingsMigrated(boolean migration)
	{
		updateValue("settings-migrated", migration);
	}


	// Builds a new list of plain path strings, so changing it does not change the set. A missing
	// element or a null collection gives an empty list, and any sub-key that is not a
	// SelectedSource is skipped.
	public ArrayList<String> getSelectedSourceList()
	{
		Collection keyList;

		try
		{
			keyList = getSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return (new ArrayList());
		}

		if (keyList == null)
		{
			return (new ArrayList());
		}

		ArrayList list = new ArrayList();
		Iterator<Key> iter = keyList.iterator();
		while (iter.hasNext())
		{
			Key key = iter.next();
			if (!(key instanceof SelectedSource))
			{
				continue;
			}
			list.add(((SelectedSource) key).getPath());
		}

		return (list);
	}


	public void setSelectedSourceList(ArrayList<String> list)
	{
		// Null means "leave as is", while an empty list clears every selected source.
		if (list == null)
		{
			return;
		}

		try
		{
			// ElementNotFoundExpt only means there was nothing to remove, so it is swallowed
			// before the new entries are added.
			removeSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		Iterator<String> iter = list.iterator();
		while (iter.hasNext())
		{
			// Each path becomes its own SelectedSource sub-key in list order; duplicate paths are
			// not filtered here.
			addSubKey(new SelectedSource(iter.next()));
		}
	}


	// Unlike getSelectedSourceList this returns the SelectedSource key objects, gathered through
	// getSourceList and filtered by type a second time.
	@JsonIgnore
	public ArrayList<SelectedSource> getSelectedSourceKeyList()
	{
		ArrayList<SelectedSource> keyList = new ArrayList<SelectedSource>();
		ArrayList<AbstractSource> list = getSourceList("com.ixdaria.obx.cxp.cloud.SelectedSource");
		if (list == null || list.isEmpty())
		{
			return (keyList);
		}
		for (AbstractSource source : list)
		{
			if (!(source instanceof SelectedSource))
			{
				continue;
			}
			keyList.add((SelectedSource) source);
		}
		return (keyList);
	}


	public void setSelectedSourceKeyList(ArrayList<SelectedSource> list)
	{
		// Goes through setSourceList, so null is ignored and any other list replaces all
		// selected-source keys.
		setSourceList("com.ixdaria.obx.cxp.cloud.SelectedSource", list);
	}


	public void addSelectedSource(String sourcePath)
	{
		if (sourcePath == null)
		{
			return;
		}

		// Index -1 is the same marker addPreCommand and addPostCommand pass; where the key lands
		// is decided by addSubKey.
		addSelectedSource(-1, sourcePath);
	}


	public void addSelectedSource(int index, String sourcePath)
	{
		if (sourcePath == null)
		{
			return;
		}

		// The null check here matters on its own because callers can reach this overload directly
		// without going through the one-argument form.
		addSubKey(index, new SelectedSource(sourcePath));
	}


	public void removeSelectedSource(String sourcePath)
	{
		if (sourcePath == null)
		{
			return;
		}

		try
		{
			// Builds a new key from the path and relies on removeSubKey matching it to the stored
			// one; a path that is not stored is ignored.
			removeSubKey(new SelectedSource(sourcePath));
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}
	}


	public void removeAllSelectedSources()
	{
		try
		{
			// Clearing an already empty set of selected sources is allowed because
			// ElementNotFoundExpt is swallowed.
			removeSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}
	}


	// The mirror of getSelectedSourceList for DeselectedSource sub-keys: it returns a new list of
	// paths, with empty results on missing or null data and other key types skipped.
	public ArrayList<String> getDeselectedSourceList()
	{
		Collection keyList;

		try
		{
			keyList = getSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return (new ArrayList());
		}

		if (keyList == null)
		{
			return (new ArrayList());
		}

		ArrayList list = new ArrayList();
		Iterator<Key> iter = keyList.iterator();
		while (iter.hasNext())
		{
			Key key = iter.next();
			if (!(key instanceof DeselectedSource))
			{
				continue;
			}
			list.add(((DeselectedSource) key).getPath());
		}

		return (list);
	}


	// Null leaves the stored exclusions alone; an empty list removes them all.
	public void setDeselectedSourceList(ArrayList<String> list)
	{
		if (list == null)
		{
			return;
		}

		try
		{
			removeSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		Iterator<String> iter = list.iterator();
		while (iter.hasNext())
		{
			// The list is written in order with one DeselectedSource key per path, and no
			// duplicate check.
			addSubKey(new DeselectedSource(iter.next()));
		}
	}


	// Returns the DeselectedSource keys themselves, gathered by getSourceList and filtered by type
	// a second time.
	@JsonIgnore
	public ArrayList<DeselectedSource> getDeselectedSourceKeyList()
	{
		ArrayList<DeselectedSource> keyList = new ArrayList<DeselectedSource>();
		ArrayList<AbstractSource> list = getSourceList("com.ixdaria.obx.cxp.cloud.DeselectedSource");
		if (list == null || list.isEmpty())
		{
			return (keyList);
		}
		for (AbstractSource source : list)
		{
			if (!(source instanceof DeselectedSource))
			{
				continue;
			}
			keyList.add((DeselectedSource) source);
		}

		return (keyList);
	}


	public void setDeselectedSourceKeyList(ArrayList<DeselectedSource> list)
	{
		setSourceList("com.ixdaria.obx.cxp.cloud.DeselectedSource", list);
	}


	public void addDeselectedSource(String sourcePath)
	{
		if (sourcePath == null)
		{
			return;
		}

		// Passes -1, leaving placement to addSubKey as in addSelectedSource.
		addDeselectedSource(-1, sourcePath);
	}


	public void addDeselectedSource(int index, String sourcePath)
	{
		if (sourcePath == null)
		{
			return;
		}

		addSubKey(index, new DeselectedSource(sourcePath));
	}


	public void removeDeselectedSource(String sourcePath)
	{
		if (sourcePath == null)
		{
			return;
		}

		try
		{
			// Removal works by building a matching key from the path; a path that is not stored is
			// silently ignored.
			removeSubKey(new DeselectedSource(sourcePath));
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}
	}


	public void removeAllDeselectedSources()
	{
		try
		{
			removeSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}
	}


	// Shared lookup for any AbstractSource sub-key class. The className string picks the sub-keys,
	// and the instanceof check drops anything else, so a missing class name gives an empty list,
	// not null.
	public ArrayList<AbstractSource> getSourceList(String className)
	{
		ArrayList<AbstractSource> list = new ArrayList<AbstractSource>();

		Collection keyList;
		try
		{
			keyList = getSubKeys(className);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return (list);
		}

		if (keyList == null)
		{
			return (list);
		}

		Iterator iter = keyList.iterator();
		while (iter.hasNext())
		{
			Key key = (Key) iter.next();
			if (!(key instanceof AbstractSource))
			{
				continue;
			}
			list.add((AbstractSource) key);
		}
		return (list);
	}


	// The className decides which entries are removed, and setSubKeys then stores the given list,
	// so the two should describe the same class. A null list changes nothing, and an empty list
	// just clears that class.
	public void setSourceList(String className, ArrayList<? extends AbstractSource> list)
	{
		if (list == null)
		{
			return;
		}

		try
		{
			removeSubKeys(className);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		setSubKeys(list);
	}


	public InFileDeltaSettings getInFileDeltaSettings()
	{
		Key key = null;
		try
		{
			// Takes only the first sub-key of this class.
			key = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.InFileDeltaSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		// When nothing usable is stored, a new default object is returned but not added to the
		// tree. Changes made to it are lost unless it is passed back to setInFileDeltaSettings.
		if (key instanceof InFileDeltaSettings)
		{
			return ((InFileDeltaSettings) key);
		}
		else
		{
			return (new InFileDeltaSettings());
		}
	}


	public void setInFileDeltaSettings(InFileDeltaSettings settings)
	{
		if (settings == null)
		{
			return;
		}

		// Null is ignored above; otherwise setSubKey puts the object into the tree.
		setSubKey(settings);
	}


	public FilterSettings getFilterSettings()
	{
		Key key = null;
		try
		{
			// Same single-child lookup as getInFileDeltaSettings: the first stored FilterSettings,
			// or a new default object that is not stored.
			key = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.FilterSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		if (key instanceof FilterSettings)
		{
			return ((FilterSettings) key);
		}
		else
		{
			return (new FilterSettings());
		}
	}


	public void setFilterSettings(FilterSettings settings)
	{
		if (settings == null)
		{
			return;
		}

		setSubKey(settings);
	}


	public RetentionPolicySettings getRetentionPolicySettings()
	{
		Key key = null;
		try
		{
			// Same single-child lookup: the first stored RetentionPolicySettings, or an unstored
			// default.
			key = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		if (key instanceof RetentionPolicySettings)
		{
			return ((RetentionPolicySettings) key);
		}
		else
		{
			return (new RetentionPolicySettings());
		}
	}


	public void setRetentionPolicySettings(RetentionPolicySettings settings)
	{
		if (settings == null)
		{
			return;
		}

		setSubKey(settings);
	}


	// Pre and post commands share one sub-key class name and differ only by getType() being "pre"
	// or "post"; this returns the "pre" ones in stored order inside a new list.
	public ArrayList<Command> getPreCommandList()
	{
		Collection keyList;

		try
		{
			keyList = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return (new ArrayList<Command>());
		}

		if (keyList == null)
		{
			return (new ArrayList<Command>());
		}

		ArrayList<Command> list = new ArrayList<Command>();
		Iterator<Key> iter = keyList.iterator();
		while (iter.hasNext())
		{
			Key key = iter.next();
			if (!(key instanceof Command))
			{
				continue;
			}
			Command command = (Command) key;
			// Any type other than exactly "pre", including null, is treated as not a pre command.
			if (!"pre".equals(command.getType()))
			{
				continue;
			}
			list.add(command);
		}

		return (list);
	}


	public void setPreCommandList(ArrayList<Command> list)
	{
		if (list == null)
		{
			return;
		}

		// Checks all the commands are pre-command
		Iterator<Command> iter = list.iterator();
		// Checks the whole list before changing anything, so one bad entry throws RuntimeException
		// and leaves the stored commands untouched.
		while (iter.hasNext())
		{
			Command command = iter.next();
			if (!"pre".equals(command.getType()))
			{
				throw new RuntimeException("The input parameter must be pre-command only for method setPreCommandList");
			}
		}

		try
		{
			// Remove all the pre-command
			Iterator keyIter = getSubKeys("com.ixdaria.obx.cxp.cloud.Command").iterator();
			// Removes only the pre commands and leaves post commands in place. For example, stored
			// [pre A, post B] followed by setPreCommandList([pre C]) leaves B and C.
			while (keyIter.hasNext())
			{
				Command command = (Command) keyIter.next();
				if (!"pre".equals(command.getType()))
				{
					continue;
				}
				removeSubKey(command);
			}
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		// Add all the pre-commands
		iter = list.iterator();
		while (iter.hasNext())
		{
			// Entries are added one by one in list order; a command already stored is not checked
			// for.
			addSubKey(iter.next());
		}
	}


	public Command getPreCommand(String id)
	{
		// Looks up any sub-key with this ID, then returns it only when it is a pre command, so a
		// post command with the same ID gives null.
		Command command = (Command) getSubKeyByID(id);
		if (command == null)
		{
			return (null);
		}
		if (!"pre".equals(command.getType()))
		{
			return (null);
		}

		return (command);
	}


	public void addPreCommand(Command command)
	{
		// Unlike the list setters, a null command here throws instead of being ignored.
		if (command == null || !"pre".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be pre-command only for method addPreCommand");
		}

		// The type check above is repeated in the indexed overload, which can also be called
		// directly.
		addPreCommand(-1, command);
	}


	public void addPreCommand(int index, Command command)
	{
		if (command == null || !"pre".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be pre-command only for method addPreCommand");
		}

		addSubKey(index, command);
	}


	public void removePreCommand(Command command)
	{
		if (command == null || !"pre".equals(command.getType()))
		{
			// Throws for null or a non-pre command even before looking for a match, so a post
			// command cannot be removed through this method.
			throw new RuntimeException("The input parameter must be pre-command only for method removePreCommand");
		}

		removeSubKey(command);
	}


	// Same filtering as getPreCommandList but keeps only commands whose type is exactly "post".
	public ArrayList<Command> getPostCommandList()
	{
		Collection keyList;

		try
		{
			keyList = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return (new ArrayList<Command>());
		}

		if (keyList == null)
		{
			return (new ArrayList<Command>());
		}

		ArrayList<Command> list = new ArrayList<Command>();
		Iterator<Key> iter = keyList.iterator();
		while (iter.hasNext())
		{
			Key key = iter.next();
			if (!(key instanceof Command))
			{
				continue;
			}
			Command command = (Command) key;
			if (!"post".equals(command.getType()))
			{
				continue;
			}
			list.add(command);
		}

		return (list);
	}


	public void setPostCommandList(ArrayList<Command> list)
	{
		if (list == null)
		{
			return;
		}

		// Checks all the commands are post-command
		Iterator<Command> iter = list.iterator();
		// Validates every entry first so the stored post commands are only replaced when the whole
		// list is post commands.
		while (iter.hasNext())
		{
			Command command = iter.next();
			if (!"post".equals(command.getType()))
			{
				throw new RuntimeException("The input parameter must be post-command only for method setPostCommandList");
			}
		}

		try
		{
			// Remove all the post-command
			Iterator keyIter = getSubKeys("com.ixdaria.obx.cxp.cloud.Command").iterator();
			// Only "post" entries are removed here; pre commands stay untouched.
			while (keyIter.hasNext())
			{
				Command command = (Command) keyIter.next();
				if (!"post".equals(command.getType()))
				{
					continue;
				}
				removeSubKey(command);
			}
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		// Add all the post-commands
		iter = list.iterator();
		while (iter.hasNext())
		{
			addSubKey(iter.next());
		}
	}


	public Command getPostCommand(String id)
	{
		// An ID that belongs to a pre command gives null here, just as a post command does in
		// getPreCommand.
		Command command = (Command) getSubKeyByID(id);
		if (command == null)
		{
			return (null);
		}
		if (!"post".equals(command.getType()))
		{
			return (null);
		}

		return (command);
	}


	public void addPostCommand(Command command)
	{
		// Null or a command of any other type throws RuntimeException.
		if (command == null || !"post".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be post-command only for method addPostCommand");
		}

		addPostCommand(-1, command);
	}


	public void addPostCommand(int index, Command command)
	{
		if (command == null || !"post".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be post-command only for method addPostCommand");
		}

		addSubKey(index, command);
	}


	public void removePostCommand(Command command)
	{
		// The type guard stops this method from removing a pre command that happens to be equal.
		if (command == null || !"post".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be post-command only for method removePostCommand");
		}

		removeSubKey(command);
	}


	public ReminderSettings getReminderSettings()
	{
		Key key = null;
		try
		{
			// Single-child lookup: the first ReminderSettings sub-key, or an unstored default.
			key = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.ReminderSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		if (key instanceof ReminderSettings)
		{
			return ((ReminderSettings) key);
		}
		else
		{
			return (new ReminderSettings());
		}
	}


	public void setReminderSettings(ReminderSettings settings)
	{
		if (settings == null)
		{
			return;
		}

		setSubKey(settings);
	}


	public RunBackupSettings getRunBackupSettings()
	{
		Key key = null;
		try
		{
			// Single-child lookup: the first RunBackupSettings sub-key, or an unstored default.
			key = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.RunBackupSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		if (key instanceof RunBackupSettings)
		{
			return ((RunBackupSettings) key);
		}
		else
		{
			return (new RunBackupSettings());
		}
	}


	public void setRunBackupSettings(RunBackupSettings settings)
	{
		if (settings == null)
		{
			return;
		}

		setSubKey(settings);
	}


	public AbstractCDPSettings getCdpSettings()
	{
		Key key = null;
		try
		{
			// Type "FILE" reads FileCDPSettings; every other type, including an empty or unknown
			// one, reads DatabaseCDPSettings.
			if ("FILE".equals(getType()))
			{
				key = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.FileCDPSettings").get(0);
			}
			else
			{
				key = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings").get(0);
			}
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		// The type is checked again to choose the class of the default, so a file set always gets
		// FileCDPSettings and any other set gets DatabaseCDPSettings, even when nothing is stored.
		if ("FILE".equals(getType()))
		{
			if (key instanceof FileCDPSettings)
			{
				return ((FileCDPSettings) key);
			}
			else
			{
				return (new FileCDPSettings());
			}
		}
		else
		{
			if (key instanceof DatabaseCDPSettings)
			{
				return ((DatabaseCDPSettings) key);
			}
			else
			{
				return (new DatabaseCDPSettings());
			}
		}
	}


	public void setCdpSettings(AbstractCDPSettings settings)
	{
		if (settings == null)
		{
			return;
		}

		// Only the two known classes are checked against the type. For example, type "FILE" with
		// DatabaseCDPSettings throws, while a file set given FileCDPSettings passes; any other
		// AbstractCDPSettings subclass passes for either type.
		if (("FILE".equals(getType()) && settings instanceof DatabaseCDPSettings) || (!"FILE".equals(getType()) && settings instanceof FileCDPSettings))
		{
			throw new RuntimeException("Wrong type of CDP settings for " + getType() + " type backup set.");
		}

		try
		{
			// Removes only the class that fits the current type before adding, so the set never
			// keeps two CDP objects of that class.
			if ("FILE".equals(getType()))
			{
				removeSubKeys("com.ixdaria.obx.cxp.cloud.FileCDPSettings");
			}
			else
			{
				removeSubKeys("com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings");
			}
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		addSubKey(settings);
	}


	public BandwidthControlSettings getBandwidthControlSettings()
	{
		Key key = null;
		try
		{
			// Single-child lookup: the first BandwidthControlSettings sub-key, or an unstored
			// default.
			key = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.BandwidthControlSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			;
		}

		if (key instanceof BandwidthControlSettings)
		{
			return ((BandwidthControlSettings) key);
		}
		else
		{
			return (new BandwidthControlSettings());
		}
	}


	public void setBandwidthControlSettings(BandwidthControlSettings settings)
	{
		if (settings == null)
		{
			return;
		}

		setSubKey(settings);
	}


	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked. A subclass that passes its own namespace through the
		// protected constructor fails here unless it overrides validate.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.BackupSet"))
		{
			throw (new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.BackupSet"));
		}
	}


	// Kept as a separate protected hook so subclasses can change how CDP settings are compared
	// without rewriting equals.
	protected boolean isCdpSettingsEqual(BackupSet bset)
	{
		return (isEqual(getCdpSettings(), bset.getCdpSettings()));
	}


	@Override
	public boolean equals(Object obj)
	{
		// Any BackupSet subclass can be equal to this one, because only instanceof and the getter
		// values are checked.
		if (!(obj instanceof BackupSet))
		{
			return (false);
		}

		BackupSet bset = (BackupSet) obj;

		if (!StringUtil.isEqual(getID(), bset.getID()))
		{
			return (false);
		}
		if (!StringUtil.isEqual(getName(), bset.getName()))
		{
			return (false);
		}
		// All comparisons go through getters, so a stored value of the wrong type and a stored
		// default compare equal. The settings-migrated flag, resolvedFromDefaultBset and
		// enableBackupEFSFile are not compared.
		if (getTransferSize() != bset.getTransferSize())
		{
			return (false);
		}
		if (!StringUtil.isEqual(getType(), bset.getType()))
		{
			return (false);
		}
		if (!StringUtil.isEqual(getWorkingDir(), bset.getWorkingDir()))
		{
			return (false);
		}
		if (getLogRetentionDays() != bset.getLogRetentionDays())
		{
			return (false);
		}
		if (!StringUtil.isEqual(getLanDomain(), bset.getLanDomain()))
		{
			return (false);
		}
		if (!StringUtil.isEqual(getLanUsername(), bset.getLanUsername()))
		{
			return (false);
		}
		if (!StringUtil.isEqual(getLanPassword(), bset.getLanPassword()))
		{
			return (false);
		}
		if (isShadowCopyEnabled() != bset.isShadowCopyEnabled())
		{
			return (false);
		}
		if (!StringUtil.isEqual(getLogoutType(), bset.getLogoutType()))
		{
			return (false);
		}
		if (isDeleteTempFile() != bset.isDeleteTempFile())
		{
			return (false);
		}
		if (isUploadPermission() != bset.isUploadPermission())
		{
			return (false);
		}
		if (!StringUtil.isEqual(getCompressType(), bset.getCompressType()))
		{
			return (false);
		}
		if (isDelete() != bset.isDelete())
		{
			return (false);
		}
		if (isFollowLink() != bset.isFollowLink())
		{
			return (false);
		}
		if (!isEqual(getApplicationSettings(), bset.getApplicationSettings()))
		{
			return (false);
		}
		// Source and command lists are compared as lists through ListUtil.areEqual, after each
		// getter has built a fresh copy.
		if (!ListUtil.areEqual(getSelectedSourceList(), bset.getSelectedSourceList()))
		{
			return (false);
		}
		if (!ListUtil.areEqual(getDeselectedSourceList(), bset.getDeselectedSourceList()))
		{
			return (false);
		}
		if (!isEqual(getInFileDeltaSettings(), bset.getInFileDeltaSettings()))
		{
			return (false);
		}
		if (!isEqual(getScheduleSettings(), bset.getScheduleSettings()))
		{
			return (false);
		}
		if (!isEqual(getFilterSettings(), bset.getFilterSettings()))
		{
			return (false);
		}
		if (!isEqual(getRetentionPolicySettings(), bset.getRetentionPolicySettings()))
		{
			return (false);
		}
		if (!ListUtil.areEqual(getPreCommandList(), bset.getPreCommandList()))
		{
			return (false);
		}
		if (!ListUtil.areEqual(getPostCommandList(), bset.getPostCommandList()))
		{
			return (false);
		}
		if (!isEqual(getReminderSettings(), bset.getReminderSettings()))
		{
			return (false);
		}
		if (!isEqual(getRunBackupSettings(), bset.getRunBackupSettings()))
		{
			return (false);
		}
		if (!isEqual(getDestinationSettings(), bset.getDestinationSettings()))
		{
			return (false);
		}
		if (!isEqual(getEncryptionSettings(), bset.getEncryptionSettings()))
		{
			return (false);
		}
		if (!isEqual(getBandwidthControlSettings(), bset.getBandwidthControlSettings()))
		{
			return (false);
		}
		if (!isEqual(getPreemptedValuesSettings(), bset.getPreemptedValuesSettings()))
		{
			return (false);
		}
		// CDP settings go through isCdpSettingsEqual, which chooses the CDP class from each set's
		// type.
		if (!isCdpSettingsEqual(bset))
		{
			return (false);
		}
		if (!StringUtil.isEqual(getOwner(), bset.getOwner()))
		{
			return (false);
		}

		return (true);
	}


	@Override
	public String toString()
	{
		// Builds a single line from the same getters as equals, plus the two plain fields that
		// equals leaves out.
		StringBuilder sb = new StringBuilder();

		sb.append("Backup Set: ");
		sb.append("ID = " + getID());
		sb.append(", Name = " + getName());
		sb.append(", Transfer Size = " + getTransferSize());
		sb.append(", Type = " + getType());
		sb.append(", Working Dir = " + getWorkingDir());
		sb.append(", Log Retention Days = " + getLogRetentionDays());
		sb.append(", Lan Domain = " + getLanDomain());
		sb.append(", Lan Username = " + getLanUsername());
		sb.append(", Lan Password = " + getLanPassword());
		sb.append(", Shadow Copy Enabled = " + isShadowCopyEnabled());
		sb.append(", Logout Type = " + getLogoutType());
		sb.append(", Delete Temp File = " + isDeleteTempFile());
		sb.append(", Upload Permission = " + isUploadPermission());
		sb.append(", Compression Type = " + getCompressType());
		sb.append(", Delete = " + isDelete());
		sb.append(", Follow Link = " + isFollowLink());
		sb.append(", Resolved From Default Bset = " + isResolvedFromDefaultBset());
		sb.append(", Backup EFS = " + isEnableBackupEFSFile());
		sb.append(", Application Settings = [" + toString(getApplicationSettings()) + "]");
		sb.append(", Selected Source List = [" + ListUtil.toDisplayString(getSelectedSourceList()) + "]");
		sb.append(", Deselected Source List = [" + ListUtil.toDisplayString(getDeselectedSourceList()) + "]");
		sb.append(", In File Delta Settings = [" + toString(getInFileDeltaSettings()) + "]");
		sb.append(", Schedule Settings = [" + toString(getScheduleSettings()) + "]");
		sb.append(", Filter Settings = [" + toString(getFilterSettings()) + "]");
		sb.append(", Retention Policy Settings = [" + toString(getRetentionPolicySettings()) + "]");
		sb.append(", Pre Command List = [" + ListUtil.toDisplayString(getPreCommandList()) + "]");
		sb.append(", Post Command List = [" + ListUtil.toDisplayString(getPostCommandList()) + "]");
		sb.append(", Reminder Settings = [" + toString(getReminderSettings()) + "]");
		sb.append(", Run Backup Settings = [" + toString(getRunBackupSettings()) + "]");
		sb.append(", Cdp Settings = [" + toString(getCdpSettings()) + "]");
		sb.append(", Encryption Settings = [" + toString(getEncryptionSettings()) + "]");
		sb.append(", Destination Settings = [" + toString(getDestinationSettings()) + "]");
		sb.append(", Bandwidth Control Settings = [" + toString(getBandwidthControlSettings()) + "]");
		sb.append(", Preempted Values Settings = [" + toString(getPreemptedValuesSettings()) + "]");
		sb.append(", Owner = [" + getOwner() + "]");

		return (sb.toString());
	}


	@Override
	public BackupSet clone()
	{
		// Starts from a fresh default instance; clone(BackupSet) then writes over it.
		return (clone(new BackupSet()));
	}


	@Override
	public BackupSet clone(Key clone)
	{
		// Only a BackupSet target is accepted; any other Key throws RuntimeException.
		if (!(clone instanceof BackupSet))
		{
			throw (new RuntimeException("[BackupSet] key is not an instance of BackupSet."));
		}
		else
		{
			return (clone((BackupSet) clone));
		}
	}


	public BackupSet clone(BackupSet c)
	{
		if (c == null)
		{
			// A null target gets a new default instance, so the caller always gets a result back.
			c = new BackupSet();
		}
		// super.clone fills in the settings data; the two plain fields are copied after it because
		// they live outside the tree.
		super.clone(c);
		c.resolvedFromDefaultBset = resolvedFromDefaultBset;
		c.enableBackupEFSFile = enableBackupEFSFile;
		return (c);
	}


	@JsonIgnore
	public boolean isCDPSkipSystemFiles()
	{
		// A non-file CDP object reports true; the method calls getCdpSettings again, and it can
		// return a fresh default when nothing is stored.
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			return ((FileCDPSettings) getCdpSettings()).isExcludeSystemFiles();
		}

		return true;
	}


	public void setCDPSkipSystemFiles(boolean skipSystemFiles)
	{
		// Only a file-type CDP object is changed; for database CDP the call does nothing.
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			((FileCDPSettings) getCdpSettings()).setExcludeSystemFiles(skipSystemFiles);
		}
	}


	public boolean isResolvedFromDefaultBset()
	{
		// False until signalResolvingFromDefaultBset is called; nothing shown here sets it back to
		// false.
		return (resolvedFromDefaultBset);
	}


	public void signalResolvingFromDefaultBset()
	{
		resolvedFromDefaultBset = true;
	}


	@JsonIgnore
	public boolean isScheduleRunOnOther()
	{
		// Passing "*" as the host makes isEnable return true for any non-blank computer-name list.
		// For example, "hostA" gives true and "" gives false.
		if (isEnable(getScheduleSettings().getComputerName(), "*"))
		{
			return (true);
		}
		else
		{
			return (false);
		}
	}


	public boolean isEnable(String enableHosts, String hostname)
	{
		// The checks run in order: a list of exactly "*" enables every host, then a blank list or
		// a null host disables, then a host of "*" matches any non-blank list.
		if ("*".equals(enableHosts))
		{
			return (true);
		}
		if (enableHosts == null || "".equals(enableHosts.trim()))
		{
			return (false);
		}
		if (hostname == null)
		{
			return (false);
		}
		if ("*".equals(hostname))
		{
			return (true);
		}

		// The list is split on commas, and each entry is compared to the host name.
		String enableHostAry[] = StringUtil.split(enableHosts, ",");

		for (int i = 0; i < enableHostAry.length; i++)
		{
			if (Platform.IS_WINDOWS)
			{
				// On Windows the match ignores case, so "SRV1" matches "srv1"; the localhost
				// entries get no special treatment there.
				if (enableHostAry[i].equalsIgnoreCase(hostname))
				{
					return (true);
				}
			}
			else
			{
				// Elsewhere the match is exact, but an entry of "localhost" or
				// "localhost.localdomain" matches any host. For example, "srv1,localhost" matches
				// host "srv9".
				if (enableHostAry[i].equals(hostname) || enableHostAry[i].equals("localhost") || enableHostAry[i].equals("localhost.localdomain"))
				{
					return (true);
				}
			}
		}

		return (false);
	}


	public boolean isEnable(String enableHosts)
	{
		// Checks against this machine's name as reported by Platform.
		return (isEnable(enableHosts, Platform.getLocalhostName()));
	}


	protected boolean isSpoolingType()
	{
		// True only for the eight fixed type strings listed; every other type, including "FILE",
		// gives false.
		if ("Oracle Database Server".equals(getType()) || "Lotus Domino".equals(getType()) || "Lotus Notes".equals(getType()) || "Microsoft Exchange Server".equals(getType())
			|| "Microsoft SQL Server".equals(getType()) || "MySQL".equals(getType()) || "System State".equals(getType())
			|| "Microsoft Windows System Backup".equals(getType()))
		{
			return (true);
		}
		return (false);
	}


	@JsonIgnore
	public String getVMwareType()
	{
		if (!(getApplicationSettings() instanceof VMwareSettings))
		{
			return null;
		}

		String version = ((VMwareSettings) getApplicationSettings()).getVersion();
		// The stored version is looked up by name in the VERSIONS table; the matching entry's name
		// is returned, or null when there is no match or the application settings are of another
		// class.
		int idx = NameValue.indexOfName(IConstants.VERSIONS, version);
		if (idx != -1)
		{
			return IConstants.VERSIONS[idx].getName();
		}
		else
		{
			return null;
		}
	}


	@JsonIgnore
	public int getVMwareTypeOrdinal()
	{
		String vmwaretype = getVMwareType();
		if (vmwaretype != null)
		{
			try
			{
				// The type name is turned into a VMHost.Type ordinal; a VMwareException from the
				// lookup is turned into -1, like a missing type.
				return VMHost.Type.getInstance(vmwaretype).ordinal();
			}
			catch (VMwareException e)
			{
				return -1;
			}
		}

		return -1;
	}


	public void checkValidBackupType(String selectedType) throws Exception
	{
		boolean validType = true;
		// Only seven type strings have rules; any other type accepts any value, even null. The
		// first type allows DATABASE, COPY, DIFFERENTIAL and LOG. Two more, including the
		// bare-metal type, allow DATABASE, DIFFERENTIAL and LOG. Two allow DATABASE and LOG, and
		// two allow only DATABASE. For example, "DIFFERENTIAL" on a DATABASE/LOG type throws.
		if ("Microsoft Exchange Server".equals(getType()))
		{
			if (!"DATABASE".equals(selectedType) && !"COPY".equals(selectedType)
				&& !"DIFFERENTIAL".equals(selectedType) && !"LOG".equals(selectedType))
			{
				validType = false;
			}
		}
		else if ("Microsoft SQL Server".equals(getType()))
		{
			if (!"DATABASE".equals(selectedType) && !"DIFFERENTIAL".equals(selectedType)
				&& !"LOG".equals(selectedType))
			{
				validType = false;
			}
		}
		else if ("Oracle Database Server".equals(getType()))
		{
			if (!"DATABASE".equals(selectedType) && !"LOG".equals(selectedType))
			{
				validType = false;
			}
		}
		else if ("Lotus Domino".equals(getType()))
		{
			if (!"DATABASE".equals(selectedType) && !"LOG".equals(selectedType))
			{
				validType = false;
			}
		}
		else if ("Lotus Notes".equals(getType()))
		{
			if (!"DATABASE".equals(selectedType))
			{
				validType = false;
			}
		}
		else if ("MySQL".equals(getType()))
		{
			if (!"DATABASE".equals(selectedType))
			{
				validType = false;
			}
		}
		else if ("ShadowProtect Bare Metal".equals(getType()))
		{
			if (!"DATABASE".equals(selectedType) && !"DIFFERENTIAL".equals(selectedType)
				&& !"LOG".equals(selectedType))
			{
				validType = false;
			}
		}

		if (!validType)
		{
			// Only the checked Exception with a fixed message tells the caller which value was
			// rejected, because the allowed set is not included in it.
			throw new Exception("Invalid backup type");
		}
	}


	public boolean useEncryptedRAF()
	{
		// Always false here; subclasses can override it.
		return (false);
	}


	@JsonIgnore
	public boolean is_Move_Copy_Type()
	{
		// True only for "FILE" and one virtualization type string.
		return "FILE".equals(getType()) || "Microsoft Windows Virtualization".equals(getType());
	}


	@JsonIgnore
	public boolean isNoSrcSelected()
	{
		// The no-argument form lets enabled global filters count as a source selection.
		return isNoSrcSelected(true);
	}


	public boolean isNoSrcSelected(boolean allowGlobalFilter)
	{
		// no need to check for system state backup set.
		if ("System State".equals(getType()))
		{
			// The system-state type never reports "no source", because it has no path selection to
			// check.
			return (false);
		}

		ArrayList selectedList = getSelectedSourceList();
		if (selectedList != null && selectedList.size() > 0)
		{
			return (false);
		}

		// For every type except "FILE", an empty selection means no source, and filters are not
		// looked at.
		if (!"FILE".equals(getType()))
		{
			return (true);
		}

		FilterSettings filterSet = getFilterSettings();
		// For a file set, an enabled, non-empty filter list can stand in for selected paths.
		if (filterSet != null && filterSet.isEnabled())
		{
			ArrayList filterList = getFilterSettings().getFilterList();
			if (filterList != null && filterList.size() > 0)
			{
				// When global filters are allowed, any filter counts. For example, a single global
				// filter G gives false with allowGlobalFilter true.
				if (allowGlobalFilter)
				{
					return (false);
				}
				else
				{
					// if only contain global filter, just ignore the check.
					for (int i = 0; i < filterList.size(); i++)
					{
						// When they are not allowed, one non-global filter is enough to give
						// false. A list of only global filters falls through to true, so the same
						// [G] gives true here.
						if (!GlobalFilterPolicy.isGlobal(((Filter) filterList.get(i)).getID()))
						{
							return (false);
						}
					}
				}
			}

			return (true);
		}
		else
		{
			return (true);
		}
	}


	public boolean isEnableBackupEFSFile()
	{
		return enableBackupEFSFile;
	}


	public void setEnableBackupEFSFile(boolean enableBackupEFSFile)
	{
		this.enableBackupEFSFile = enableBackupEFSFile;
	}


	public static boolean isUNCPath(String path)
	{
		// A path counts as UNC whenever PlatformFileUtil finds a UNC root in it.
		return (PlatformFileUtil.getUncRoot(path) != null);
	}


	public boolean containUNCPath()
	{
		boolean containUNCPath = false;

		// check the working dir
		containUNCPath = isUNCPath(getWorkingDir());
		if (containUNCPath)
		{
			return true;
		}

		// check the selected list
		ArrayList list = getSelectedSourceList();
		Iterator iter = list.iterator();
		while (!containUNCPath && iter.hasNext())
		{
			containUNCPath = isUNCPath(iter.next().toString());
		}

		if (containUNCPath)
		{
			return true;
		}

		// check if filter contain UNC path.
		if (getFilterSettings() != null)
		{
			ArrayList<Filter> filterList = getFilterSettings().getFilterList();
			iter = filterList.iterator();
			while (!containUNCPath && iter.hasNext())
			{
				Filter filter = (Filter) iter.next();
				containUNCPath = isUNCPath(filter.getTopDir());
			}

			if (containUNCPath)
			{
				return true;
			}
		}

		// check destination setting whether contain UNC path.
		if (getDestinationSettings() != null)
		{
			DestinationSettings destSetting = getDestinationSettings();
			iter = destSetting.getDestinationList().iterator();
			while (!containUNCPath && iter.hasNext())
			{
				AbstractDestination dest = (AbstractDestination) iter.next();

				// Only LocalDestination top directories are checked; other destination kinds are
				// skipped.
				if (dest instanceof LocalDestination)
				{
					containUNCPath = isUNCPath(dest.getTopDir());
				}
			}

			if (containUNCPath)
			{
				return true;
			}
		}

		// check all the pre commands.
		ArrayList preCommands = getPreCommandList();
		iter = preCommands.iterator();
		while (!containUNCPath && iter.hasNext())
		{
			Command preCommand = (Command) iter.next();
			containUNCPath = isUNCPath(preCommand.getWorkingDir());
		}

		if (containUNCPath)
		{
			return true;
		}

		// check all the post commands.
		ArrayList postCommands = getPostCommandList();
		iter = postCommands.iterator();
		while (!containUNCPath && iter.hasNext())
		{
			Command postCommand = (Command) iter.next();
			containUNCPath = isUNCPath(postCommand.getWorkingDir());
		}

		// after checking all the possible location that have UNC path
		// return the result contain UNC path.
		return (containUNCPath);
	}


	@JsonIgnore
	public boolean isWinAuthenCompulsory()
	{
		if (Platform.IS_WINDOWS)
		{
			// On Windows, Windows authentication is required when the set type needs it or any
			// path reachable from the set is UNC; on other platforms it is never required.
			return (isRunWinAuthenBackupSet() || containUNCPath());
		}
		else
		{
			return false;
		}
	}

	public boolean isDirExist(File dir)
	{
		// Despite the name this has a side effect: a missing directory is created, and true is
		// returned only if it exists afterwards. Any exception from mkdirs gives false.
		if (!PlatformFileUtil.exists3(dir))
		{
			try
			{
				PlatformFileUtil.mkdirs(dir);
				return PlatformFileUtil.exists3(dir);
			}
			catch (Exception ex)
			{
				return false;
			}
		}
		return true;
	}


	@JsonIgnore
	public boolean isMultipleHostBackupSet()
	{
		String version = "";

		// The version is read only for the three settings classes that
		// isMultipleHostBackupSet(type, version) can use; other sets pass an empty string.
		if (getApplicationSettings() instanceof MSExchangeSettings || getApplicationSettings() instanceof MSExMailboxSettings
			|| getApplicationSettings() instanceof MSHypervSettings)
		{
			version = getApplicationSettings().getVersion();
		}

		return (isMultipleHostBackupSet(getType(), version));
	}


	/**
	 * @param type - the type of the backup set
	 * @param version - the application version of the backup set
	 * @return true if type supports execution across multiple hosts
	 */
	public static boolean isMultipleHostBackupSet(String type, String version)
	{
		// Each of the three type strings is paired with its own helper check on the version
		// string; any other type gives false.
		return ("Microsoft Exchange Server".equals(type) && MsExchangeHelper.isDagVersion(version))
			|| ("Microsoft Exchange Mail (MAPI)".equals(type) && MapiExchangeBackupManager.isSmtpAddress(version))
			|| ("Microsoft Windows Virtualization".equals(type) && ExchangeSessionHolder.isSupportedVersion(version));
	}


	public String getBackupJobName(TimeZone timeZone)
	{
		// The name is just the current time formatted for the given zone, so two calls close in
		// time can give the same name.
		return (DateUtil.formatDate(System.currentTimeMillis(), timeZone));
	}


	public boolean isCdpRun(String localHost)
	{
		// The CDP computer-name list is matched against the given host with the same rules as
		// isEnable.
		return (isEnable(getCdpSettings().getComputerName(), localHost));
	}


	public boolean isScheduleRun(String localHost)
	{
		return (isEnable(getScheduleSettings().getComputerName(), localHost));
	}


	@JsonIgnore
	public boolean isRunWinAuthenBackupSet()
	{
		// Always false off Windows, before any per-type check.
		if (!Platform.IS_WINDOWS)
		{
			return false;
		}

		boolean isRun = false;
		String bsetType = getType();
		if ("FILE".equals(bsetType))
		{
			FileSettings fs = null;

			if (getApplicationSettings() instanceof FileSettings)
			{
				fs = (FileSettings) getApplicationSettings();
			}

			// A file set needs Windows authentication when any of the seven Windows profile source
			// options is on in its FileSettings.
			if (fs != null && (fs.isWindowsDesktop() || fs.isWindowsFavourites() || fs.isWindowsLiveMail() || fs.isWindowsMail() || fs.isWindowsMyDocuments() || fs.isWindowsOutlook()
				|| fs.isWindowsOutlookExpress()))
			{
				isRun = true;
			}
		}
		else if ("Microsoft Exchange Server".equals(bsetType))
		{
			// For this type it is required only when the version is supported by MsExchangeHelper
			// and the settings are of the matching class.
			if (getApplicationSettings() instanceof MSExchangeSettings && MsExchangeHelper.isVersionSupported(getApplicationSettings().getVersion()))
			{
				isRun = true;
			}
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(bsetType))
		{
			isRun = true;
		}
		else if ("Microsoft Windows Virtualization".equals(bsetType))
		{
			isRun = true;
		}
		else if ("VMware Virtualization".equals(bsetType))
		{
			int vmwarevtype = getVMwareTypeOrdinal();

			// The -1 check short-circuits before WIN_AUTHEN_REQUIRED is indexed, so an unknown
			// version never reaches the array.
			isRun = vmwarevtype != -1 && IConstants.WIN_AUTHEN_REQUIRED[vmwarevtype];
		}

		// Multi-host sets always require Windows authentication, whatever the per-type result
		// above.
		isRun = isRun || isMultipleHostBackupSet();

		return (isRun);
	}


	@JsonIgnore
	public String[] getCdpComputerNames()
	{
		String computerName = null;

		AbstractCDPSettings cdpSettings = getCdpSettings();
		if (cdpSettings != null)
		{
			computerName = cdpSettings.getComputerName();
		}

		// Checks the computer name
		if (computerName == null || "".equals(computerName.trim()))
		{
			// A blank or missing name list gives null, not an empty array, so callers must check
			// for null.
			return (null);
		}

		// The whole string is trimmed before splitting; whether each piece is trimmed is left to
		// StringUtil.split.
		return (StringUtil.split(computerName.trim(), ","));
	}


	@JsonIgnore
	public String[] getScheduleComputerNames()
	{
		String computerName = null;

		ScheduleSettings scheduleSettings = getScheduleSettings();
		if (scheduleSettings != null)
		{
			computerName = scheduleSettings.getComputerName();
		}

		// Checks the computer name
		if (computerName == null || "".equals(computerName.trim()))
		{
			// As with CDP names, blank means null.
			return (null);
		}

		return (StringUtil.split(computerName.trim(), ","));
	}


	/**
	 * Get the next start/stops according to the schedule lists and the database CDP.
	 */
	public Collection getNextStartStops(TimeZone timeZone)
	{
		// Schedules count only when this host is in the schedule's computer-name list. The
		// database CDP entry has its own host check in getDbCdpSchedule, so it can be added even
		// when the schedules are skipped.
		ArrayList<AbstractSchedule.StartStop> list = new ArrayList<AbstractSchedule.StartStop>(10);

		ScheduleSettings scheduleSettings = getScheduleSettings();
		// We should not have start/stop if isEnable(computerName) is set to false.
		if (scheduleSettings != null && isEnable(scheduleSettings.getComputerName()))
		{
			list.addAll(getNextStartStops(scheduleSettings.getDailyScheduleList(), timeZone));
			list.addAll(getNextStartStops(scheduleSettings.getWeeklyScheduleList(), timeZone));
			list.addAll(getNextStartStops(scheduleSettings.getMonthlyScheduleList(), timeZone));
			list.addAll(getNextStartStops(scheduleSettings.getCustomScheduleList(), timeZone));
		}

		AbstractSchedule.StartStop dbCdpStartStop = getDbCdpNextStartStop(timeZone);
		if (dbCdpStartStop != null)
		{
			list.add(dbCdpStartStop);
		}

		return (list);
	}


	// Collects each schedule's next start/stop in list order and skips schedules that report none.
	public Collection getNextStartStops(ArrayList<? extends AbstractSchedule> list, TimeZone timeZone)
	{
		ArrayList<AbstractSchedule.StartStop> startStopList = new ArrayList<AbstractSchedule.StartStop>(5);

		Iterator<? extends AbstractSchedule> iter = list.iterator();
		while (iter.hasNext())
		{
			AbstractSchedule schedule = iter.next();
			AbstractSchedule.StartStop startStop = schedule.getNextStartStop(timeZone);
			if (startStop == null)
			{
				continue;
			}
			startStopList.add(startStop);
		}

		return (startStopList);
	}


	private AbstractSchedule.StartStop getDbCdpNextStartStop(TimeZone timeZone)
	{
		DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();

		// Null when there is no database CDP running on this host; otherwise the schedule built
		// for this call decides.
		return dbCdpSchedule != null ? dbCdpSchedule.getNextStartStop(timeZone) : null;
	}


	private DbCdpSchedule getDbCdpSchedule()
	{
		AbstractCDPSettings cdpSettings = getCdpSettings();
		// File CDP never gives a schedule here; only DatabaseCDPSettings does.
		if (!(cdpSettings instanceof DatabaseCDPSettings))
		{
			// null if not DB CDP.
			return null;
		}

		DatabaseCDPSettings databaseCDPSettings = (DatabaseCDPSettings) cdpSettings;
		// The CDP computer-name list is checked against the local host name.
		if (!isEnable(databaseCDPSettings.getComputerName()))
		{
			// null if DB CDP is not enabled on this host.
			return null;
		}

		String backupType = databaseCDPSettings.getBackupType();
		int backupInterval = databaseCDPSettings.getBackupInterval();
		// A new schedule is built from the backup type and interval on every call, so nothing is
		// cached between calls.
		return new DbCdpSchedule(backupType, backupInterval);
	}


	/**
	 * return null if no schedule at current time.
	 */
	public AbstractSchedule.StartStop atScheduledTime(TimeZone timeZone)
	{
		AbstractSchedule.StartStop startStop = null;

		ScheduleSettings scheduleSettings = getScheduleSettings();
		// The lists are tried in fixed order daily, weekly, monthly, custom, then database CDP,
		// and the first non-null result wins. A daily LOG therefore beats a weekly DATABASE at the
		// same time.
		if (scheduleSettings != null && isEnable(scheduleSettings.getComputerName()))
		{
			startStop = atScheduledTime(scheduleSettings.getDailyScheduleList(), timeZone);
			if (startStop != null)
			{
				return (startStop);
			}
			startStop = atScheduledTime(scheduleSettings.getWeeklyScheduleList(), timeZone);
			if (startStop != null)
			{
				return (startStop);
			}
			startStop = atScheduledTime(scheduleSettings.getMonthlyScheduleList(), timeZone);
			if (startStop != null)
			{
				return (startStop);
			}
			startStop = atScheduledTime(scheduleSettings.getCustomScheduleList(), timeZone);
			if (startStop != null)
			{
				return (startStop);
			}
		}

		// check for the DB CDP also.
		startStop = atDbCdpScheduledTime(timeZone);
		if (startStop != null)
		{
			return (startStop);
		}

		return (null);
	}


	// Within one list, the first match is kept unless a later match has the same start and a
	// higher-ranked type. DATABASE is never replaced. DIFFERENTIAL is replaced only by DATABASE,
	// and LOG or null is replaced by any later match. For example, [LOG, DIFFERENTIAL, DATABASE]
	// all at 10:00 ends with DATABASE, while [DIFFERENTIAL, LOG] keeps DIFFERENTIAL. Matches with
	// a different start never replace the first.
	private AbstractSchedule.StartStop atScheduledTime(ArrayList<? extends AbstractSchedule> list, TimeZone timeZone)
	{
		if (list == null)
		{
			return (null);
		}

		AbstractSchedule.StartStop startStop = null;
		Iterator<? extends AbstractSchedule> iter = list.iterator();
		while (iter.hasNext())
		{
			AbstractSchedule schedule = iter.next();
			// The set passes itself in so each schedule can read the set's data when deciding.
			AbstractSchedule.StartStop existStartStop = schedule.atScheduledTime(timeZone, this);
			if (existStartStop == null)
			{
				continue;
			}
			if (startStop == null)
			{
				startStop = existStartStop;
			}
			else
			{ // if schedule times overlapping, just keep those with priority
				if (startStop.start == existStartStop.start)
				{
					if (!"DATABASE".equals(startStop.backupType))
					{
						if ("DIFFERENTIAL".equals(startStop.backupType))
						{
							if ("DATABASE".equals(existStartStop.backupType))
							{
								startStop = existStartStop;
							}
						}
						else
						{
							// i.e. LOG type or null, just overwrite with new
							startStop = existStartStop;
						}
					}
					// i.e. DATABASE type, just ignore
				}
			}
		}

		return (startStop);
	}


	public AbstractSchedule.StartStop atDbCdpScheduledTime(TimeZone timeZone)
	{
		DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();

		// Null unless database CDP is set up for this host; otherwise the new DbCdpSchedule
		// answers for the current time.
		return dbCdpSchedule != null ? dbCdpSchedule.atScheduledTime(timeZone, this) : null;
	}


	/**
	 * return null if no schedule at current time.
	 */
	public AbstractSchedule.StartStop isScheduledTime(TimeZone timeZone)
	{
		AbstractSchedule.StartStop startStop = null;

		ScheduleSettings scheduleSettings = getScheduleSettings();
		// Same order and the same first-hit rule as atScheduledTime, but each schedule is asked
		// through isScheduledTime.
		if (scheduleSettings != null && isEnable(scheduleSettings.getComputerName()))
		{
			startStop = isScheduledTime(scheduleSettings.getDailyScheduleList(), timeZone);
			if (startStop != null)
			{
				return (startStop);
			}
			startStop = isScheduledTime(scheduleSettings.getWeeklyScheduleList(), timeZone);
			if (startStop != null)
			{
				return (startStop);
			}
			startStop = isScheduledTime(scheduleSettings.getMonthlyScheduleList(), timeZone);
			if (startStop != null)
			{
				return (startStop);
			}
			startStop = isScheduledTime(scheduleSettings.getCustomScheduleList(), timeZone);
			if (startStop != null)
			{
				return (startStop);
			}
		}

		// check for the DB CDP also.
		startStop = isDbCdpScheduledTime(timeZone);
		if (startStop != null)
		{
			return (startStop);
		}

		return (null);
	}


	// Uses the same rule as the private atScheduledTime for matches that start together: DATABASE
	// beats DIFFERENTIAL, which beats LOG or null, and a different start keeps the first match.
	private AbstractSchedule.StartStop isScheduledTime(ArrayList<? extends AbstractSchedule> list, TimeZone timeZone)
	{
		if (list == null)
		{
			return (null);
		}

		AbstractSchedule.StartStop startStop = null;
		Iterator<? extends AbstractSchedule> iter = list.iterator();
		while (iter.hasNext())
		{
			AbstractSchedule schedule = iter.next();
			AbstractSchedule.StartStop existStartStop = schedule.isScheduledTime(timeZone, this);
			if (existStartStop == null)
			{
				continue;
			}
			if (startStop == null)
			{
				startStop = existStartStop;
			}
			else
			{ // if schedule times overlapping, just keep those with priority
				if (startStop.start == existStartStop.start)
				{
					if (!"DATABASE".equals(startStop.backupType))
					{
						if ("DIFFERENTIAL".equals(startStop.backupType))
						{
							if ("DATABASE".equals(existStartStop.backupType))
							{
								startStop = existStartStop;
							}
						}
						else
						{
							// i.e. LOG type or null, just overwrite with new
							startStop = existStartStop;
						}
					}
					// i.e. DATABASE type, just ignore
				}
			}
		}

		return (startStop);
	}


	public AbstractSchedule.StartStop isDbCdpScheduledTime(TimeZone timeZone)
	{
		DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();

		// The database CDP counterpart of isScheduledTime, with the same null rules as
		// atDbCdpScheduledTime.
		return dbCdpSchedule != null ? dbCdpSchedule.isScheduledTime(timeZone, this) : null;
	}


	public final File getChecksumFile(String canonicalPath, boolean isLocal, String temDir)
	{
		// The "local_" prefix on the suffix keeps local and remote checksum files apart for the
		// same path.
		String postfix = "chk.tmp";
		if (isLocal)
		{
			postfix = "local_chk.tmp";
		}

		File dir = new File(temDir);
		CRC32 checksum = new CRC32();
		// getBytes uses the platform default charset, so the CRC of a path with non-ASCII
		// characters can differ between machines.
		checksum.update(canonicalPath.getBytes());
		String csum = Long.toString(checksum.getValue(), 16);
		// The name is the hex CRC, then an underscore, then a random int that can be negative,
		// then the suffix, giving a shape like "1a2b_-5_chk.tmp". Only a File object is built;
		// nothing is created on disk.
		String fileName = csum + "_" + random2.nextInt() + "_" + postfix;
		return (new File(dir, fileName));
	}


	public final File getDeltaFile(String canonicalPath, boolean isLocal, String temDir)
	{
		String postfix = "delta.tmp";
		if (isLocal)
		{
			postfix = "local_delta.tmp";
		}

		File dir = new File(temDir);
		CRC32 checksum = new CRC32();
		checksum.update(canonicalPath.getBytes());
		String csum = Long.toString(checksum.getValue(), 16);
		// Same naming scheme as getChecksumFile, with "delta.tmp" or "local_delta.tmp" as the
		// suffix.
		String fileName = csum + "_" + random2.nextInt() + "_" + postfix;
		return (new File(dir, fileName));
	}


	public String getDeltaType(TimeZone timeZone)
	{
		if (!getInFileDeltaSettings().isEnabled())
		{
			// When in-file delta is off, the fixed code "F" is returned without looking at any
			// schedule.
			return ("F");
		}

		try
		{
			String delta1 = getDeltaWeeklyType(timeZone);
			String delta2 = getDeltaMonthlyType(timeZone);
			// A non-empty monthly type beats the weekly one. With only weekly set, weekly is used,
			// and with neither set the default delta type applies.
			if (!"".equals(delta1))
			{
				if (!"".equals(delta2))
				{
					return (delta2);
				}
				return (delta1);
			}
			else if (!"".equals(delta2))
			{
				return (delta2);
			}
			return (getInFileDeltaSettings().getDefaultDeltaType());
		}
		catch (Exception e)
		{
			// Any exception from the schedule lookups falls back to the default delta type instead
			// of failing the backup.
			return (getInFileDeltaSettings().getDefaultDeltaType());
		}
	}


	private String getDeltaMonthlyType(TimeZone timeZone)
	{
		// The day of month, from 1 to 31, is taken in the given zone, which is passed on to the
		// monthly schedule too.
		int dayOfMonth = Calendar.getInstance(timeZone).get(Calendar.DAY_OF_MONTH);
		return (getInFileDeltaSettings().getMonthlyInFileDeltaSchedule().getDeltaType(dayOfMonth, timeZone));
	}


	private String getDeltaWeeklyType(TimeZone timeZone)
	{
		// Calendar numbers the days from Sunday = 1 to Saturday = 7, so subtracting 1 gives 0 to 6
		// with Sunday as 0.
		int dayOfWeek = (Calendar.getInstance(timeZone).get(Calendar.DAY_OF_WEEK) - 1);
		return (getInFileDeltaSettings().getWeeklyInFileDeltaSchedule().getDeltaType(dayOfWeek));
	}


	private String parseLine(String line)
	{
		// get the share name from the line
		String separator = "\\\\";
		String sharePath = null;
		int index1 = line.indexOf(separator);
		int index2 = line.indexOf(separator, index1 + 1);
		int index3 = line.indexOf("Microsoft Network", index2);
		if (index1 >= 0 && index2 > 0 && index3 > 0)
		{
			sharePath = line.substring(index2, index3 - 1);
			return sharePath;
		}

		return sharePath;
	}


	@JsonIgnore
	public String getLDLibraryPath() throws IOException
	{
		try
		{
			String path = "";
			// Only the two notes.ini-based types resolve a path, with flag true for the first and
			// false for the second. Every other type returns an empty string, and a LotusException
			// is wrapped in an IOException.
			if ("Lotus Domino".equals(getType()))
			{
				path = LotusNotesUtil.resolveNotesPath(getLotusDominoNotesIniPath(), true);
			}
			else if ("Lotus Notes".equals(getType()))
			{
				path = LotusNotesUtil.resolveNotesPath(getLotusNotesNotesIniPath(), false);
			}
			return path;
		}
		catch (LotusException e)
		{
			throw new IOException(e);
		}
	}


	public boolean checkWritable(File folder)
	{
		try
		{
			// The folder counts as writable only if a temp file can be created in it. The file is
			// deleted right away, and the result of the delete is not checked.
			File temp = File.createTempFile("CheckWritable", "tmp", folder);
			temp.delete();
		}
		catch (IOException e)
		{
			return false;
		}

		return true;
	}


	public boolean isDriveExist(String file)
	{
		File f = null;
		// A path starting with "/" is always reported as present, without touching the file
		// system.
		if (!file.startsWith("/"))
		{
			String tepChecking[] = StringUtil.split(file, File.separator);
			if (file.startsWith("\\\\"))
			{
				// For a path starting with two backslashes, split pieces 2 and 3 are joined as the
				// server and share, and that share is what gets checked.
				String uncFolder = "\\\\" + tepChecking[2] + File.separator + tepChecking[3];
				f = new File(uncFolder);
			}
			else
			{
				// Otherwise the first piece, such as "C:" in "C:\data\x", is checked as the drive.
				f = new File(tepChecking[0]);
			}
			return f.exists();
		}
		return true;
	}


	@JsonIgnore
	public boolean isEnforcementBackupSet()
	{
		// Whether the set is enforced is decided only by DefaultBackupSetPolicy from the set's ID.
		return DefaultBackupSetPolicy.isEnforcement(getID());
	}


	/**
	 * Checks if <i>parentPath</i> is the same as <i>path</i> or one of its parent directories.
	 */
	public boolean isParentPath(String path, String parentPath, boolean ignoreCase)
	{
		boolean sameDir = false;
		if (ignoreCase)
		{
			// ignoreCase affects only this direct comparison.
			sameDir = path.equalsIgnoreCase(parentPath);
		}
		else
		{
			sameDir = path.equals(parentPath);
		}
		if (sameDir)
		{
			return true;
		}

		// The ancestor walk uses File.equals, which follows the platform's case rules, not
		// ignoreCase. For example, "/a/b/c" with parent "/a" checks "/a/b", then "/a", and returns
		// true.
		File parent = (new File(path)).getParentFile();
		File targetDir = new File(parentPath);

		while (parent != null)
		{
			if (parent.equals(targetDir))
			{
				return true;
			}

			parent = parent.getParentFile();
		}

		return false;
	}


	@JsonIgnore
	public String getApplicationVersion()
	{
		AbstractApplicationSettings app = getApplicationSettings();

		// Null when the set has no application settings at all.
		return app != null ? app.getVersion() : null;
	}


	public void setApplicationVersion(String version)
	{
		AbstractApplicationSettings app = getApplicationSettings();

		if (app == null)
		{
			// When no settings exist, a settings object is chosen from the type string. Two
			// different mail type strings both map to MSExMailboxSettings.
			String type = getType();

			if ("FILE".equals(type))
			{
				app = new FileSettings();
			}
			else if ("Lotus Domino".equals(type))
			{
				app = new LotusDominoSettings();
			}
			else if ("Lotus Notes".equals(type))
			{
				app = new LotusNotesSettings();
			}
			else if ("Oracle Database Server".equals(type))
			{
				app = new OracleSettings();
			}
			else if ("Microsoft Exchange Server".equals(type))
			{
				app = new MSExchangeSettings();
			}
			else if ("Microsoft Exchange Mail".equals(type))
			{
				app = new MSExMailboxSettings();
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			{
				app = new MSExMailboxSettings();
			}
			else if ("Microsoft SQL Server".equals(type))
			{
				app = new MSSQLSettings();
			}
			else if ("Microsoft Windows Virtualization".equals(type))
			{
				app = new MSHypervSettings();
			}
			else if ("Microsoft Windows System Backup".equals(type))
			{
				app = new MSWindowsSystemSettings();
			}
			else if ("MySQL".equals(type))
			{
				app = new MySQLSettings();
			}
			else if ("ShadowProtect Bare Metal".equals(type))
			{
				app = new ShadowProtectSettings();
			}
			else if ("System State".equals(type))
			{
				app = new MSWindowsSystemStateSettings();
			}
			else if ("VMware Virtualization".equals(type))
			{
				app = new VMwareSettings();
			}

			// The new object is stored before its version is set, so the set holds the settings
			// that receive the version.
			setApplicationSettings(app);
		}

		app.setVersion(version);
	}


	@JsonIgnore
	public String getLotusDominoNotesIniPath()
	{
		// This and each accessor below follow the same pattern: a type that does not match throws
		// RuntimeException, and the getter returns null or false when the stored settings are of
		// another class.
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method getLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof LotusDominoSettings ? ((LotusDominoSettings) app).getNotesIniPath() : null;
	}


	@JsonIgnore
	public void setLotusDominoNotesIniPath(String notesIniPath)
	{
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method setLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The setters replace settings of any other class with a new default of the right class,
		// which drops whatever was stored before, and then set the field.
		if (!(app instanceof LotusDominoSettings))
		{
			app = new LotusDominoSettings();
			setApplicationSettings(app);
		}

		((LotusDominoSettings) app).setNotesIniPath(notesIniPath);
	}


	@JsonIgnore
	public String getLotusNotesNotesIniPath()
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method getLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof LotusNotesSettings ? ((LotusNotesSettings) app).getNotesIniPath() : null;
	}


	@JsonIgnore
	public void setLotusNotesNotesIniPath(String notesIniPath)
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method setLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// Like the domino setter, this first replaces any non-matching application settings with a
		// fresh object.
		if (!(app instanceof LotusNotesSettings))
		{
			app = new LotusNotesSettings();
			setApplicationSettings(app);
		}

		((LotusNotesSettings) app).setNotesIniPath(notesIniPath);
	}


	@JsonIgnore
	public boolean isMSExchangeBackupIncludeSystemState()
	{
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method isMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// False when the stored settings are of another class, the same result as an unset flag.
		return app instanceof MSExchangeSettings ? ((MSExchangeSettings) app).isBackupSystemState() : false;
	}


	@JsonIgnore
	public void setMSExchangeBackupIncludeSystemState(boolean state)
	{
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof MSExchangeSettings))
		{
			app = new MSExchangeSettings();
			setApplicationSettings(app);
		}

		((MSExchangeSettings) app).setBackupSystemState(state);
	}


	@JsonIgnore
	public String getMSSQLLoginID()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// Returns null both when the login ID is unset and when the settings are of another class,
		// so the caller cannot tell the two apart.
		return app instanceof MSSQLSettings ? ((MSSQLSettings) app).getLoginID() : null;
	}


	@JsonIgnore
	public void setMSSQLLoginID(String loginID)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof MSSQLSettings))
		{
			app = new MSSQLSettings();
			setApplicationSettings(app);
		}

		((MSSQLSettings) app).setLoginID(loginID);
	}


	@JsonIgnore
	public String getMSSQLPassword()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof MSSQLSettings ? ((MSSQLSettings) app).getPassword() : null;
	}


	@JsonIgnore
	public void setMSSQLPassword(String password)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// Writing the password first can create the settings object, dropping any settings of
		// another class.
		if (!(app instanceof MSSQLSettings))
		{
			app = new MSSQLSettings();
			setApplicationSettings(app);
		}

		((MSSQLSettings) app).setPassword(password);
	}


	@JsonIgnore
	public String getMySQLUsername()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof MySQLSettings ? ((MySQLSettings) app).getUsername() : null;
	}


	@JsonIgnore
	public void setMySQLUsername(String username)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof MySQLSettings))
		{
			// The first call to any of the setters in this group creates the settings object, and
			// later calls update that same stored object.
			app = new MySQLSettings();
			setApplicationSettings(app);
		}

		((MySQLSettings) app).setUsername(username);
	}


	@JsonIgnore
	public String getMySQLPassword()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof MySQLSettings ? ((MySQLSettings) app).getPassword() : null;
	}


	@JsonIgnore
	public void setMySQLPassword(String password)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof MySQLSettings))
		{
			app = new MySQLSettings();
			setApplicationSettings(app);
		}

		((MySQLSettings) app).setPassword(password);
	}


	@JsonIgnore
	public String getMySQLHost()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The host is read as stored, with no default, and is null when the settings are of
		// another class.
		return app instanceof MySQLSettings ? ((MySQLSettings) app).getHost() : null;
	}


	@JsonIgnore
	public void setMySQLHost(String host)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof MySQLSettings))
		{
			app = new MySQLSettings();
			setApplicationSettings(app);
		}

		((MySQLSettings) app).setHost(host);
	}


	@JsonIgnore
	public String getMySQLPort()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The port is kept as a String, so no numeric range check happens here.
		return app instanceof MySQLSettings ? ((MySQLSettings) app).getPort() : null;
	}


	@JsonIgnore
	public void setMySQLPort(String port)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof MySQLSettings))
		{
			app = new MySQLSettings();
			setApplicationSettings(app);
		}

		((MySQLSettings) app).setPort(port);
	}


	@JsonIgnore
	public String getMysqldumpPath()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMysqldumpPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The dump-tool path is returned as stored; the method does not check that it exists.
		return app instanceof MySQLSettings ? ((MySQLSettings) app).getMysqldumpPath() : null;
	}


	@JsonIgnore
	public void setMysqldumpPath(String mysqldumpPath)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMysqldumpPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof MySQLSettings))
		{
			app = new MySQLSettings();
			setApplicationSettings(app);
		}

		((MySQLSettings) app).setMysqldumpPath(mysqldumpPath);
	}


	@JsonIgnore
	public String getOracleLastArchivedLogName()
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOracleLastArchivedLogName is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// Returns the name stored in the Oracle settings, or null when the settings are of another
		// class.
		return app instanceof OracleSettings ? ((OracleSettings) app).getLastArchivedLogName() : null;
	}


	@JsonIgnore
	public void setOracleLastArchivedLogName(String lastArchivedLogName)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOracleLastArchivedLogName is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof OracleSettings))
		{
			app = new OracleSettings();
			setApplicationSettings(app);
		}

		((OracleSettings) app).setLastArchivedLogName(lastArchivedLogName);
	}


	@JsonIgnore
	public String getOracleLoginID()
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOracleLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof OracleSettings ? ((OracleSettings) app).getLoginID() : null;
	}


	@JsonIgnore
	public void setOracleLoginID(String loginID)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOracleLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof OracleSettings))
		{
			// A wrong-class settings object is replaced, so setting one Oracle field on a
			// mismatched set resets the others to their defaults.
			app = new OracleSettings();
			setApplicationSettings(app);
		}

		((OracleSettings) app).setLoginID(loginID);
	}


	@JsonIgnore
	public String getOraclePassword()
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOraclePassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof OracleSettings ? ((OracleSettings) app).getPassword() : null;
	}


	@JsonIgnore
	public void setOraclePassword(String password)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOraclePassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof OracleSettings))
		{
			app = new OracleSettings();
			setApplicationSettings(app);
		}

		((OracleSettings) app).setPassword(password);
	}


	@JsonIgnore
	public String getOracleHost()
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOracleHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof OracleSettings ? ((OracleSettings) app).getHost() : null;
	}


	@JsonIgnore
	public void setOracleHost(String host)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOracleHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof OracleSettings))
		{
			app = new OracleSettings();
			setApplicationSettings(app);
		}

		((OracleSettings) app).setHost(host);
	}


	@JsonIgnore
	public String getOraclePort()
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOraclePort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof OracleSettings ? ((OracleSettings) app).getPort() : null;
	}


	@JsonIgnore
	public void setOraclePort(String port)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOraclePort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof OracleSettings))
		{
			app = new OracleSettings();
			setApplicationSettings(app);
		}

		((OracleSettings) app).setPort(port);
	}


	@JsonIgnore
	public String getOracleSID()
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOracleSID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The SID getter follows the same type guard and null rule as the other accessors.
		return app instanceof OracleSettings ? ((OracleSettings) app).getSID() : null;
	}


	@JsonIgnore
	public void setOracleSID(String sid)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOracleSID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof OracleSettings))
		{
			app = new OracleSettings();
			setApplicationSettings(app);
		}

		((OracleSettings) app).setSID(sid);
	}


	@JsonIgnore
	public String getShadowProtectInstallLocation()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method getShadowProtectInstallLocation is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The install location is returned as stored, or null for settings of another class.
		return app instanceof ShadowProtectSettings ? ((ShadowProtectSettings) app).getInstallLocation() : null;
	}


	@JsonIgnore
	public void setShadowProtectInstallLocation(String loc)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method setShadowProtectInstallLocation is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof ShadowProtectSettings))
		{
			app = new ShadowProtectSettings();
			setApplicationSettings(app);
		}

		((ShadowProtectSettings) app).setInstallLocation(loc);
	}


	@JsonIgnore
	public Integer getShadowProtectEncryptionAlgorithm()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method getShadowProtectEncryptionAlgorithm is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// Returns an Integer so that null can stand for "settings of another class", while the
		// setter takes a plain int.
		return app instanceof ShadowProtectSettings ? ((ShadowProtectSettings) app).getEncryptionAlgorithm() : null;
	}


	@JsonIgnore
	public void setShadowProtectEncryptionAlgorithm(int algo)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method setShadowProtectEncryptionAlgorithm is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof ShadowProtectSettings))
		{
			app = new ShadowProtectSettings();
			setApplicationSettings(app);
		}

		((ShadowProtectSettings) app).setEncryptionAlgorithm(algo);
	}


	@JsonIgnore
	public String getShadowProtectEncryptionPassword()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method getShadowProtectEncryptionPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The encryption password getter has the same type guard and null rule as the other
		// getters in this group.
		return app instanceof ShadowProtectSettings ? ((ShadowProtectSettings) app).getEncryptionPassword() : null;
	}


	@JsonIgnore
	public void setShadowProtectEncryptionPassword(String password)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method setShadowProtectEncryptionPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof ShadowProtectSettings))
		{
			app = new ShadowProtectSettings();
			setApplicationSettings(app);
		}

		((ShadowProtectSettings) app).setEncryptionPassword(password);
	}


	@JsonIgnore
	public String getVMwareUsername()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwareUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// Each getter in this group checks the type string first and throws before reading any
		// settings.
		return app instanceof VMwareSettings ? ((VMwareSettings) app).getUsername() : null;
	}


	@JsonIgnore
	public void setVMwareUsername(String username)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwareUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof VMwareSettings))
		{
			app = new VMwareSettings();
			setApplicationSettings(app);
		}

		((VMwareSettings) app).setUsername(username);
	}


	@JsonIgnore
	public String getVMwarePassword()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwarePassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof VMwareSettings ? ((VMwareSettings) app).getPassword() : null;
	}


	@JsonIgnore
	public void setVMwarePassword(String password)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwarePassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof VMwareSettings))
		{
			app = new VMwareSettings();
			setApplicationSettings(app);
		}

		((VMwareSettings) app).setPassword(password);
	}


	@JsonIgnore
	public String getVMwareHost()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwareHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The host is returned as stored, or null when the settings are of another class.
		return app instanceof VMwareSettings ? ((VMwareSettings) app).getHost() : null;
	}


	@JsonIgnore
	public void setVMwareHost(String host)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwareHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof VMwareSettings))
		{
			app = new VMwareSettings();
			setApplicationSettings(app);
		}

		((VMwareSettings) app).setHost(host);
	}


	@JsonIgnore
	public String getVMwarePort()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwarePort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		return app instanceof VMwareSettings ? ((VMwareSettings) app).getPort() : null;
	}


	@JsonIgnore
	public void setVMwarePort(String port)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwarePort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof VMwareSettings))
		{
			app = new VMwareSettings();
			setApplicationSettings(app);
		}

		((VMwareSettings) app).setPort(port);
	}


	@JsonIgnore
	public String getVMwareSSHPort()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwareSSHPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// The SSH port is kept as a String beside the main port; neither is parsed here.
		return app instanceof VMwareSettings ? ((VMwareSettings) app).getSSHPort() : null;
	}


	@JsonIgnore
	public void setVMwareSSHPort(String sshPort)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwareSSHPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof VMwareSettings))
		{
			app = new VMwareSettings();
			setApplicationSettings(app);
		}

		((VMwareSettings) app).setSSHPort(sshPort);
	}


	@JsonIgnore
	public boolean isVMwareAutoEnableCBT()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method isVMwareAutoEnableCBT is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		// Defaults to false when the settings are of another class.
		return app instanceof VMwareSettings ? ((VMwareSettings) app).isAutoEnableCBT() : false;
	}


	@JsonIgnore
	public void setVMwareAutoEnableCBT(boolean enable)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwareAutoEnableCBT is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings app = getApplicationSettings();

		if (!(app instanceof VMwareSettings))
		{
			// Turning auto-enable on for a set whose settings are of another class first replaces
			// them with fresh defaults.
			app = new VMwareSettings();
			setApplicationSettings(app);
		}

		((VMwareSettings) app).setAutoEnableCBT(enable);
	}


	public void setOwner(String owner)
	{
		// The owner is stored as an ordinary named value, so equals and clone carry it along with
		// the rest of the tree.
		updateValue("owner", owner);
	}


	public String getOwner()
	{
		try
		{
			// A wrong-typed owner reads as an empty string.
			return (getStringValue("owner"));
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return ("");
		}
	}


	@JsonIgnore
	public Value getOwnerValue()
	{
		// Returns the raw Value holder and is kept out of JSON by @JsonIgnore.
		return (getValue("owner"));
	}


	public String getEffectiveOwner()
	{
		String ret = "";
		// The names are gathered into a HashSet, so duplicates collapse and the order of the
		// joined result is not fixed; owners "a" and "b" can come out as "a,b" or "b,a".
		HashSet<String> hosts = getEffectiveOwnerSet();
		if (hosts != null && hosts.size() > 0)
		{
			ret = StringUtil.join(hosts.toArray(new String[hosts.size()]), ",");
		}
		// An empty set gives "-" instead of an empty string, so something is always shown.
		return ret != null && !"".equals(ret) ? ret : "-";
	}


	protected HashSet<String> getEffectiveOwnerSet()
	{
		HashSet<String> hosts = new HashSet<String>();

		// Multi-host sets take their owners from the schedule and CDP host lists; every other set
		// uses only the stored owner string.
		if (isMultipleHostBackupSet())
		{
			splitHostListToSet(hosts, getScheduleHostList());
			splitHostListToSet(hosts, getCDPHostList());
		}
		else
		{
			splitHostListToSet(hosts, getOwner());
		}

		return hosts;
	}


	@Override
	public void addHostListToSet(HashSet<String> set)
	{
		// Adds the parent's hosts, then the owner and CDP host lists; the shared set removes
		// duplicates.
		super.addHostListToSet(set);

		splitHostListToSet(set, getOwner());
		splitHostListToSet(set, getCDPHostList());
	}


	protected String getScheduleHostList()
	{
		ScheduleSettings bss = getScheduleSettings();

		// Gives an empty string when there are no schedule settings, so splitHostListToSet always
		// receives a non-null string from this path.
		return bss != null ? bss.getComputerName() : "";
	}


	protected String getCDPHostList()
	{
		AbstractCDPSettings bss = getCdpSettings();

		// getCdpSettings falls back to a default object, so this returns that default's computer
		// name when no CDP settings are stored.
		return bss != null ? bss.getComputerName() : "";
	}
}
