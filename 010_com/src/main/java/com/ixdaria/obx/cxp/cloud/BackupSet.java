/*
 * Holds the settings of one backup set as a tree of named values and typed sub-keys, inherited
 * from the mobile BackupSet base, and adds the logic that decides what gets backed up and how it
 * is streamed. Scalar settings are read and written by key name through getXxxValue and
 * updateValue; a stored value of the wrong type reads back as a fixed default. List and group
 * settings are sub-keys that the setters replace as a whole. Source selection is held as selected
 * and deselected path lists plus filters: isSelected, isPartial and calculateFilStatus evaluate a
 * path against them, and doUserSelectItem toggles a path by editing working copies of the lists,
 * which the public entry points write back with read-only entries kept aside. Schedule queries
 * combine the regular schedules with a database CDP slot, and getCrypto and getUserInputStream
 * build the cached compression and encryption wrapper used to read a file for upload.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.io.CheckedInputStream2;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.CheckedCountInputStream;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.io.EfsInputStream;
import com.ixdaria.afc.microsoft.ExchangeMailUtil;
import com.ixdaria.afc.microsoft.ExchangeVersionUtil;
import com.ixdaria.afc.microsoft.HyperVUtil;
import com.ixdaria.afc.util.NixUtilProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.ProtectedPaths;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMException;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cbs.BackupType;
import com.ixdaria.cbs.TeeInputStream;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.LotusNotesUtil;
import com.ixdaria.cbs.LotusNotesException;
import com.ixdaria.cbs.LotusPaths;
import com.ixdaria.cbs.DebugConfig2;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.cbs.Office365ExchangeLister;
import com.ixdaria.cbs.CloudFileAppLister;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudFileLister;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Jackson writes the "type" property first and records the concrete class name under "class", so a
 * subclass deserializes back to its own class.
 */
@JsonPropertyOrder({"type"})
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	// When set by the system property, encryption and compression are disabled
	public static final boolean usePlainFileInputStream = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));
	
	/** A list of file names to be excluded in backup. Currently, includes only Pagefile.sys. */
	protected static final String[] excludedFileNames = new String[] { "Pagefile.sys" };

	// Plain field outside the key tree. Only signalResolvingFromDefaultBset sets it, nothing in
	// this class clears it, and clone copies it; equals ignores it.
	protected boolean resolvedFromDefaultBset = false;

	// Plain field outside the key tree, true by default. clone copies it and toString prints it,
	// but equals does not compare it.
	protected boolean enableBackupEFSFile = true;

	// Caches the data directory that calculateFilStatus derives from the notes.ini path of the two
	// notes-based types. It is filled on first use, and nothing in this class resets it, so a
	// later change to the ini path does not reach this value.
	protected String lotusNotesIniPathCache = null;

	/**
	 * Cache of the read-only sources.
	 * @see #getReadOnlySourceList()
	 * @see #isReadOnly(File)
	 */
	protected ArrayList<ReadOnlySource> readOnlySources = null;

	// One generator shared by every instance. getChecksumFile and getDeltaFile put its nextInt
	// into temp file names, so two calls for the same path produce different names.
	protected static final Random random = new Random();

	// Plain flag outside the key tree, true by default. clone(BackupSet) does not copy it, so the
	// target keeps whatever value it already had.
	private boolean ensureTopDirExistenceInLogin = true;

	// Same handling as the flag above: true by default, outside the key tree, and left alone by
	// clone.
	private boolean verifyBucketLocationInLogin = true;

	// Per-instance cache filled on the first call to getCrypto(AppContext). Later calls return the
	// same object, even if the encryption settings or the context have changed since. clone does
	// not copy it.
	protected Crypto crypto = null;
	
	/** 
	 * Crypto for Run Direct backup
	 */
	protected static Crypto runDirectCrypto = null;

	// Builds a set of type FILE with the defaults used throughout this class: transfer size
	// 262144, 60 days of log retention, shadow copy off, and delete-temp-file, upload permission,
	// follow-link and settings-migrated on, plus a fresh empty object for each group of settings.
	public BackupSet()
	{
		// The ID is the current clock time in milliseconds, so two sets built in the same
		// millisecond get equal IDs.
		this(
			Long.toString(System.currentTimeMillis()),
			"",
			262144L,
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
			new FileCDPSettings(),
			new EncryptionSettings(),
			new DestinationSettings(),
			new BandwidthControlSettings()
		);
	}

	// Passes the key name that validate requires, plus a fresh PreemptedValuesSettings, so a set
	// built through this constructor passes validate.
	public BackupSet(String id, String name, long transferSize, String type, String workingDir, int logRetentionDays, String lanDomain, String lanUsername, String lanPassword, boolean shadowCopyEnabled, String logoutType, boolean deleteTempFile, boolean uploadPermission, String compressType, boolean isDelete, boolean followLink, boolean settingsMigrated, AbstractApplicationSettings applicationSettings,
					 ArrayList<String> selectedSources, ArrayList<String> deselectedSources, InFileDeltaSettings inFileDeltaSettings, ScheduleSettings scheduleSettings, FilterSettings filterSettings, RetentionPolicySettings retentionPolicySettings, ArrayList<Command> preCommands, ArrayList<Command> postCommands, ReminderSettings reminderSettings, RunBackupSettings runBackupSettings, AbstractCDPSettings cdpSettings,
					 EncryptionSettings encryptionSettings, DestinationSettings destinationSettings, BandwidthControlSettings bandwidthControlSettings)
	{
		this("com.ixdaria.obx.cxp.cloud.BackupSet", id, name, transferSize, type, workingDir, logRetentionDays, lanDomain, lanUsername, lanPassword, shadowCopyEnabled, logoutType, deleteTempFile, uploadPermission, compressType, isDelete, followLink, settingsMigrated, applicationSettings, selectedSources, deselectedSources, inFileDeltaSettings, scheduleSettings, filterSettings, retentionPolicySettings, preCommands, postCommands, reminderSettings, runBackupSettings, cdpSettings,
			 encryptionSettings, destinationSettings, bandwidthControlSettings, new PreemptedValuesSettings());
	}

	// Lets subclasses supply their own key name. The base constructor stores the type and the
	// application, schedule, encryption, destination and preempted settings; everything else is
	// stored afterwards through this class's setters.
	protected BackupSet(String keyName, String id, String name, long transferSize, String type, String workingDir, int logRetentionDays, String lanDomain, String lanUsername, String lanPassword, boolean shadowCopyEnabled, String logoutType, boolean deleteTempFile, boolean uploadPermission, String compressType, boolean isDelete, boolean followLink, boolean settingsMigrated, AbstractApplicationSettings applicationSettings,
					 ArrayList<String> selectedSources, ArrayList<String> deselectedSources, InFileDeltaSettings inFileDeltaSettings, ScheduleSettings scheduleSettings, FilterSettings filterSettings, RetentionPolicySettings retentionPolicySettings, ArrayList<Command> preCommands, ArrayList<Command> postCommands, ReminderSettings reminderSettings, RunBackupSettings runBackupSettings, AbstractCDPSettings cdpSettings,
					 EncryptionSettings encryptionSettings, DestinationSettings destinationSettings, BandwidthControlSettings bandwidthControlSettings, PreemptedValuesSettings preemptedValuesSettings)
	{
		// The base must be built first: setCdpSettings further down reads getType() to choose
		// between the file and the database CDP key, so it depends on the type passed here already
		// being stored.
		super(keyName, id, name, type, applicationSettings, scheduleSettings, encryptionSettings, destinationSettings, preemptedValuesSettings, "", 0, 0, 0);

		// Each scalar setter below writes one named value through updateValue. The getters read
		// these back by the same key name.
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
		setDelete(isDelete);
		setFollowLink(followLink);
		setSettingsMigrated(settingsMigrated);
		// The list and settings setters ignore a null argument, so null leaves that part of the
		// key tree empty instead of failing.
		setSelectedSourceList(selectedSources);
		setDeselectedSourceList(deselectedSources);
		setInFileDeltaSettings(inFileDeltaSettings);
		setFilterSettings(filterSettings);
		setRetentionPolicySettings(retentionPolicySettings);
		setPreCommandList(preCommands);
		setPostCommandList(postCommands);
		setReminderSettings(reminderSettings);
		setRunBackupSettings(runBackupSettings);
		// Throws RuntimeException if the CDP object does not fit the type, for example a
		// DatabaseCDPSettings passed together with type FILE.
		setCdpSettings(cdpSettings);
		setBandwidthControlSettings(bandwidthControlSettings);
	}

	// Reads the "transfer-size" value as a long.
	public long getTransferSize()
	{
		try
		{
			return getLongValue("transfer-size");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// Returns 0x40000, the same 262144 that the no-argument constructor stores, when the
			// stored value is not a long.
			return 0x40000;
		}
	}

	public void setTransferSize(long transferSize)
	{
		updateValue("transfer-size", transferSize);
	}

	// As with every scalar getter here, a stored value of the wrong type gives a fixed fallback
	// (an empty string in this case) instead of an exception.
	public String getWorkingDir()
	{
		try
		{
			return getStringValue("working-dir");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setWorkingDir(String workingDir)
	{
		updateValue("working-dir", workingDir);
	}

	// The fallback of 60 matches the default in the no-argument constructor, so a mistyped value
	// looks like the default.
	public int getLogRetentionDays()
	{
		try
		{
			return getIntegerValue("log-retention-days");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 60;
		}
	}

	public void setLogRetentionDays(int logRetentionDays)
	{
		updateValue("log-retention-days", logRetentionDays);
	}

	// Returns the stored Value object itself rather than its content. @JsonIgnore stops Jackson
	// from writing it as an extra property next to the plain getter.
	@JsonIgnore
	public Value getLogRetentionDaysValue()
	{
		return getValue("log-retention-days");
	}

	public String getLanDomain()
	{
		try
		{
			return getStringValue("lan-domain");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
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
			return getStringValue("lan-username");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLanUsername(String lanUsername)
	{
		updateValue("lan-username", lanUsername);
	}

	// The LAN credentials are stored as plain named values, like the other scalar settings.
	public String getLanPassword()
	{
		try
		{
			return getStringValue("lan-password");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLanPassword(String lanPassword)
	{
		updateValue("lan-password", lanPassword);
	}

	// Falls back to false, the constructor default, when the value is mistyped.
	public boolean isShadowCopyEnabled()
	{
		try
		{
			return getBooleanValue("shadow-copy-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setShadowCopyEnabled(boolean shadowCopyEnabled)
	{
		updateValue("shadow-copy-enabled", shadowCopyEnabled);
	}

	@JsonIgnore
	public Value getShadowCopyEnabledValue()
	{
		return getValue("shadow-copy-enabled");
	}

	// The key name is "log-out-type", which differs in spelling from the accessor names.
	public String getLogoutType()
	{
		try
		{
			return getStringValue("log-out-type");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLogoutType(String logoutType)
	{
		updateValue("log-out-type", logoutType);
	}

	// Falls back to true, the same as the constructor default.
	public boolean isDeleteTempFile()
	{
		try
		{
			return getBooleanValue("delete-temp-file");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	public void setDeleteTempFile(boolean deleteTempFile)
	{
		updateValue("delete-temp-file", deleteTempFile);
	}

	// Stored under "bset-upload-permission"; a mistyped value reads as true.
	public boolean isUploadPermission()
	{
		try
		{
			return getBooleanValue("bset-upload-permission");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	public void setUploadPermission(boolean uploadPermission)
	{
		updateValue("bset-upload-permission", uploadPermission);
	}

	@JsonIgnore
	public Value getUploadPermissionValue()
	{
		return getValue("bset-upload-permission");
	}

	// An empty compression type is also what getCrypto passes to setCompression when custom
	// compression or OpenDirect applies and nothing is stored.
	public String getCompressType()
	{
		try
		{
			return getStringValue("compress-type");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setCompressType(String compressType)
	{
		updateValue("compress-type", compressType);
	}

	@JsonIgnore
	public Value getCompressTypeValue()
	{
		return getValue("compress-type");
	}

	// Falls back to false when the value is not a boolean.
	public boolean isDelete()
	{
		try
		{
			return getBooleanValue("is-delete");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setDelete(boolean isDelete)
	{
		updateValue("is-delete", isDelete);
	}

	// Falls back to true, so links are followed unless the value is explicitly false.
	public boolean isFollowLink()
	{
		try
		{
			return getBooleanValue("follow-link");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	public void setFollowLink(boolean followLink)
	{
		updateValue("follow-link", followLink);
	}

	@JsonIgnore
	public Value getFollowLinkValue()
	{
		return getValue("follow-link");
	}

	// Passes true to getBooleanValue and also returns true on a type error, so a mistyped value
	// reads as already migrated.
	public boolean isSettingsMigrated()
	{
		try
		{
			return getBooleanValue("settings-migrated", true);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	public void setSettingsMigrated(boolean settingsMigrated)
	{
		updateValue("settings-migrated", settingsMigrated);
	}

	// Collects the paths of every SelectedSource sub-key in stored order and skips keys of other
	// classes. A missing key name or a null collection gives a new empty list, never null.
	public ArrayList<String> getSelectedSourceList()
	{
		Collection subKeyCollection;
		try
		{
			subKeyCollection = getSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return new ArrayList<String>();
		}

		if (subKeyCollection == null)
		{
			return new ArrayList<String>();
		}

		ArrayList<String> selectedSourceList = new ArrayList<String>();
		Iterator subKeyCollectionIter = subKeyCollection.iterator();
		while (subKeyCollectionIter.hasNext())
		{
			Key subKey = (Key) subKeyCollectionIter.next();
			if (!(subKey instanceof SelectedSource))
			{
				continue;
			}
			selectedSourceList.add(((SelectedSource) subKey).getPath());
		}

		return selectedSourceList;
	}

	// Replaces every selected source. Existing entries are removed first (a missing key name is
	// ignored), then one SelectedSource is added per path in list order. Null leaves the stored
	// list untouched; an empty list clears it.
	public void setSelectedSourceList(ArrayList<String> selectedSourceList)
	{
		if (selectedSourceList == null)
		{
			return;
		}

		try
		{
			removeSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		for (String selectedSrc : selectedSourceList)
		{
			addSubKey(new SelectedSource(selectedSrc));
		}
	}

	// Returns the key objects instead of their paths, because the selection methods need the
	// read-only flag that each SelectedSource carries.
	@JsonIgnore
	public ArrayList<SelectedSource> getSelectedSourceKeyList()
	{
		ArrayList<SelectedSource> selectedSourceList = new ArrayList<SelectedSource>();

		ArrayList<AbstractSource> sourceList = getSourceList("com.ixdaria.obx.cxp.cloud.SelectedSource");
		if (sourceList == null || sourceList.isEmpty())
		{
			return selectedSourceList;
		}

		for (AbstractSource source : sourceList)
		{
			if (!(source instanceof SelectedSource))
			{
				continue;
			}

			selectedSourceList.add((SelectedSource) source);
		}

		return selectedSourceList;
	}

	// Goes through setSourceList, so the given objects themselves become the stored sub-keys. A
	// null list is ignored.
	public void setSelectedSourceKeyList(ArrayList<SelectedSource> selectedSourceList)
	{
		setSourceList("com.ixdaria.obx.cxp.cloud.SelectedSource", selectedSourceList);
	}

	// Null is ignored without error; otherwise the call forwards to the indexed overload with
	// index -1.
	public void addSelectedSource(String selectedSrc)
	{
		if (selectedSrc == null)
		{
			return;
		}

		addSelectedSource(-1, selectedSrc);
	}

	// The index is passed straight to addSubKey; the public single-argument overload passes -1.
	public void addSelectedSource(int index, String selectedSrc)
	{
		if (selectedSrc == null)
		{
			return;
		}

		addSubKey(index, new SelectedSource(selectedSrc));
	}

	// Removes by building a new SelectedSource with the same path, so the match depends on
	// SelectedSource equality. An entry that is not found is ignored.
	public void removeSelectedSource(String selectedSrc)
	{
		if (selectedSrc == null)
		{
			return;
		}

		try
		{
			removeSubKey(new SelectedSource(selectedSrc));
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}
	}

	// Clears only the selected entries; deselected entries stay, which deselectAll() relies on
	// when it calls both removers.
	public void removeAllSelectedSources()
	{
		try
		{
			removeSubKeys("com.ixdaria.obx.cxp.cloud.SelectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}
	}

	// Mirrors getSelectedSourceList for the DeselectedSource key name, with the same empty-list
	// result when nothing is stored.
	public ArrayList<String> getDeselectedSourceList()
	{
		Collection subKeyCollection;
		try
		{
			subKeyCollection = getSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return new ArrayList<String>();
		}

		if (subKeyCollection == null)
		{
			return new ArrayList<String>();
		}

		ArrayList<String> deselectedSourceList = new ArrayList<String>();

		Iterator subKeyCollectionIter = subKeyCollection.iterator();
		while (subKeyCollectionIter.hasNext())
		{
			Key subKey = (Key) subKeyCollectionIter.next();
			if (!(subKey instanceof DeselectedSource))
			{
				continue;
			}
			deselectedSourceList.add(((DeselectedSource) subKey).getPath());
		}

		return deselectedSourceList;
	}

	// Replace-all with the same rules as setSelectedSourceList: null is ignored and an empty list
	// clears the entries.
	public void setDeselectedSourceList(ArrayList<String> deselectedSourceList)
	{
		if (deselectedSourceList == null)
		{
			return;
		}

		try
		{
			removeSubKeys("com.ixdaria.obx.cxp.cloud.DeselectedSource");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		for (String deselectedSrc : deselectedSourceList)
		{
			addSubKey(new DeselectedSource(deselectedSrc));
		}
	}

	// Returns the DeselectedSource objects, which carry the read-only flag, in stored order.
	@JsonIgnore
	public ArrayList<DeselectedSource> getDeselectedSourceKeyList()
	{
		ArrayList<DeselectedSource> deselectedSourceList = new ArrayList<DeselectedSource>();

		ArrayList<AbstractSource> sourceList = getSourceList("com.ixdaria.obx.cxp.cloud.DeselectedSource");
		if (sourceList == null || sourceList.isEmpty())
		{
			return deselectedSourceList;
		}

		for (AbstractSource source : sourceList)
		{
			if (!(source instanceof DeselectedSource))
			{
				continue;
			}

			deselectedSourceList.add((DeselectedSource) source);
		}

		return deselectedSourceList;
	}

	// Same replace-all path as the selected key list, through setSourceList.
	public void setDeselectedSourceKeyList(ArrayList<DeselectedSource> deselectedSourceList)
	{
		setSourceList("com.ixdaria.obx.cxp.cloud.DeselectedSource", deselectedSourceList);
	}

	// Null is ignored; otherwise the call forwards to the indexed overload with index -1.
	public void addDeselectedSource(String deselectedSrc)
	{
		if (deselectedSrc == null)
		{
			return;
		}

		addDeselectedSource(-1, deselectedSrc);
	}

	public void addDeselectedSource(int index, String deselectedSrc)
	{
		if (deselectedSrc == null)
		{
			return;
		}

		addSubKey(index, new DeselectedSource(deselectedSrc));
	}

	// Matches by building a DeselectedSource with the same path; a path that is not present is
	// silently ignored.
	public void removeDeselectedSource(String deselectedSrc)
	{
		if (deselectedSrc == null)
		{
			return;
		}

		try
		{
			removeSubKey(new DeselectedSource(deselectedSrc));
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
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
		}
	}

	// Shared reader behind both key-list getters. It keeps every AbstractSource under keyName,
	// skips keys of other classes, and returns an empty list rather than null when nothing is
	// stored.
	public ArrayList<AbstractSource> getSourceList(String keyName)
	{
		ArrayList<AbstractSource> sourceList = new ArrayList<AbstractSource>();

		Collection subKeyCollection;
		try
		{
			subKeyCollection = getSubKeys(keyName);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return sourceList;
		}

		if (subKeyCollection == null)
		{
			return sourceList;
		}

		Iterator subKeyCollectionIter = subKeyCollection.iterator();
		while (subKeyCollectionIter.hasNext())
		{
			Key subKey = (Key) subKeyCollectionIter.next();
			if (!(subKey instanceof AbstractSource))
			{
				continue;
			}

			sourceList.add((AbstractSource) subKey);
		}

		return sourceList;
	}

	// Removes every sub-key under keyName, then stores the given list with setSubKeys. It does not
	// check that the list's objects actually carry keyName.
	public void setSourceList(String keyName, ArrayList<? extends AbstractSource> sourceList)
	{
		if (sourceList == null)
		{
			return;
		}

		try
		{
			removeSubKeys(keyName);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		setSubKeys(sourceList);
	}

	// Takes the first sub-key stored under this key name. If that key name is missing, or the
	// entry is of another class, a new default object is returned that is not stored, so changes
	// to it only persist when it is passed back through the setter.
	public InFileDeltaSettings getInFileDeltaSettings()
	{
		Key inFileDeltaSettings = null;
		try
		{
			inFileDeltaSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.InFileDeltaSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		if (inFileDeltaSettings instanceof InFileDeltaSettings)
		{
			return (InFileDeltaSettings) inFileDeltaSettings;
		}

		return new InFileDeltaSettings();
	}

	// Stores the object through setSubKey; null is ignored.
	public void setInFileDeltaSettings(InFileDeltaSettings inFileDeltaSettings)
	{
		if (inFileDeltaSettings == null)
		{
			return;
		}

		setSubKey(inFileDeltaSettings);
	}

	// Same lookup rules as the in-file delta getter: the first stored entry, or an unstored
	// default.
	public FilterSettings getFilterSettings()
	{
		Key filterSettings = null;
		try
		{
			filterSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.FilterSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		if (filterSettings instanceof FilterSettings)
		{
			return (FilterSettings) filterSettings;
		}

		return new FilterSettings();
	}

	// Null is ignored; a non-null object is stored through setSubKey.
	public void setFilterSettings(FilterSettings filterSettings)
	{
		if (filterSettings == null)
		{
			return;
		}

		setSubKey(filterSettings);
	}

	// The first stored entry, or an unstored default RetentionPolicySettings.
	public RetentionPolicySettings getRetentionPolicySettings()
	{
		Key retentionPolicySettings = null;
		try
		{
			retentionPolicySettings = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		if (retentionPolicySettings instanceof RetentionPolicySettings)
		{
			return (RetentionPolicySettings) retentionPolicySettings;
		}

		return new RetentionPolicySettings();
	}

	public void setRetentionPolicySettings(RetentionPolicySettings retentionPolicySettings)
	{
		if (retentionPolicySettings == null)
		{
			return;
		}

		setSubKey(retentionPolicySettings);
	}

	// Pre and post commands share one key name. This keeps only Command sub-keys whose type is
	// "pre", in stored order.
	public ArrayList<Command> getPreCommandList()
	{
		Collection subKeyCollection;
		try
		{
			subKeyCollection = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return new ArrayList<Command>();
		}

		if (subKeyCollection == null)
		{
			return new ArrayList<Command>();
		}

		ArrayList<Command> preCommandList = new ArrayList<Command>();
		Iterator subKeyCollectionIter = subKeyCollection.iterator();
		while (subKeyCollectionIter.hasNext())
		{
			Key subKey = (Key) subKeyCollectionIter.next();
			if (!(subKey instanceof Command))
			{
				continue;
			}
			Command command = (Command) subKey;
			if (!"pre".equals(command.getType()))
			{
				continue;
			}
			preCommandList.add(command);
		}

		return preCommandList;
	}

	// Checks every entry before changing any state, so a list that holds a non-pre command throws
	// and leaves the stored commands unchanged. Only then are the existing pre commands removed
	// and the new ones added; post commands are untouched.
	public void setPreCommandList(ArrayList<Command> preCommandList)
	{
		if (preCommandList == null)
		{
			return;
		}

		for (Command command : preCommandList)
		{
			if (!"pre".equals(command.getType()))
			{
				throw new RuntimeException("The input parameter must be pre-command only for method setPreCommandList");
			}
		}

		try
		{
			Collection subKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");
			for (Iterator iter = subKeys.iterator(); iter.hasNext(); )
			{
				Key key = (Key) iter.next();
				Command command = (Command) key;
				// Post commands are skipped here so that both kinds can stay under the shared key
				// name.
				if (!"pre".equals(command.getType()))
				{
					continue;
				}
				removeSubKey(command);
			}
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		for (Command command : preCommandList)
		{
			addSubKey(command);
		}
	}

	// Looks up any sub-key by ID and returns it only when its type is "pre", so the ID of a post
	// command yields null.
	public Command getPreCommand(String commandId)
	{
		Command command = (Command) getSubKeyByID(commandId);
		if (command == null)
		{
			return null;
		}
		return "pre".equals(command.getType()) ? command : null;
	}

	// Rejects null or a non-pre command with RuntimeException, then inserts at index -1.
	public void addPreCommand(Command command)
	{
		if (command == null || !"pre".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be pre-command only for method addPreCommand");
		}

		addPreCommand(-1, command);
	}

	// Checked again here because this overload is public and can be called directly.
	public void addPreCommand(int index, Command command)
	{
		if (command == null || !"pre".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be pre-command only for method addPreCommand");
		}

		addSubKey(index, command);
	}

	// The same pre-only check guards removal, so this method cannot remove a post command.
	public void removePreCommand(Command command)
	{
		if (command == null || !"pre".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be pre-command only for method removePreCommand");
		}

		removeSubKey(command);
	}

	// Reads the same shared key name as getPreCommandList but keeps only commands whose type is
	// "post".
	public ArrayList<Command> getPostCommandList()
	{
		Collection subKeyCollection;
		try
		{
			subKeyCollection = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
			return new ArrayList<Command>();
		}

		if (subKeyCollection == null)
		{
			return new ArrayList<Command>();
		}

		ArrayList<Command> postCommandList = new ArrayList<Command>();
		Iterator subKeyCollectionIter = subKeyCollection.iterator();
		while (subKeyCollectionIter.hasNext())
		{
			Key subKey = (Key) subKeyCollectionIter.next();
			if (!(subKey instanceof Command))
			{
				continue;
			}
			Command command = (Command) subKey;
			if (!"post".equals(command.getType()))
			{
				continue;
			}
			postCommandList.add(command);
		}

		return postCommandList;
	}

	// Checks every entry first, then removes only the existing post commands and adds the new
	// ones; pre commands stay.
	public void setPostCommandList(ArrayList<Command> postCommandList)
	{
		if (postCommandList == null)
		{
			return;
		}

		for (Command command : postCommandList)
		{
			if (!"post".equals(command.getType()))
			{
				throw new RuntimeException("The input parameter must be post-command only for method setPostCommandList");
			}
		}

		try
		{
			Collection subKeys = getSubKeys("com.ixdaria.obx.cxp.cloud.Command");
			Iterator iter = subKeys.iterator();
			while (iter.hasNext())
			{
				Key key = (Key) iter.next();
				Command command = (Command) key;
				if (!"post".equals(command.getType()))
				{
					continue;
				}
				removeSubKey(command);
			}
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		for (Command command : postCommandList)
		{
			addSubKey(command);
		}
	}

	// Returns null when the ID belongs to a pre command or is not found.
	public Command getPostCommand(String commandId)
	{
		Command command = (Command) getSubKeyByID(commandId);
		if (command == null)
		{
			return null;
		}
		return "post".equals(command.getType()) ? command : null;
	}

	// Rejects null or a non-post command before forwarding with index -1.
	public void addPostCommand(Command command)
	{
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

	// Only post commands are accepted, mirroring removePreCommand.
	public void removePostCommand(Command command)
	{
		if (command == null || !"post".equals(command.getType()))
		{
			throw new RuntimeException("The input parameter must be post-command only for method removePostCommand");
		}

		removeSubKey(command);
	}

	// The first stored entry, or an unstored default ReminderSettings when none is stored.
	public ReminderSettings getReminderSettings()
	{
		Key reminderSettings = null;
		try
		{
			reminderSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.ReminderSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		if (reminderSettings instanceof ReminderSettings)
		{
			return (ReminderSettings) reminderSettings;
		}

		return new ReminderSettings();
	}

	public void setReminderSettings(ReminderSettings reminderSettings)
	{
		if (reminderSettings == null)
		{
			return;
		}

		setSubKey(reminderSettings);
	}

	// The first stored entry, or an unstored default RunBackupSettings.
	public RunBackupSettings getRunBackupSettings()
	{
		Key runBackupSettings = null;
		try
		{
			runBackupSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.RunBackupSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		if (runBackupSettings instanceof RunBackupSettings)
		{
			return (RunBackupSettings) runBackupSettings;
		}

		return new RunBackupSettings();
	}

	public void setRunBackupSettings(RunBackupSettings runBackupSettings)
	{
		if (runBackupSettings == null)
		{
			return;
		}

		setSubKey(runBackupSettings);
	}

	// The type decides which CDP key is read: FILE sets use FileCDPSettings and every other type
	// uses DatabaseCDPSettings.
	public AbstractCDPSettings getCdpSettings()
	{
		Key cdpSettings = null;
		try
		{
			if ("FILE".equals(getType()))
			{
				cdpSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.FileCDPSettings").get(0);
			}
			else
			{
				cdpSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings").get(0);
			}
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		// If the stored object is missing or of the other class, a fresh default of the class that
		// fits the type is returned; it is not stored.
		if ("FILE".equals(getType()))
		{
			if (cdpSettings instanceof FileCDPSettings)
			{
				return (FileCDPSettings) cdpSettings;
			}

			return new FileCDPSettings();
		}
		else
		{
			if (cdpSettings instanceof DatabaseCDPSettings)
			{
				return (DatabaseCDPSettings) cdpSettings;
			}

			return new DatabaseCDPSettings();
		}
	}

	// Null is ignored. Otherwise the CDP class is checked against the type, the existing key of
	// the fitting kind is removed, and the new object is added.
	public void setCdpSettings(AbstractCDPSettings cdpSettings)
	{
		if (cdpSettings == null)
		{
			return;
		}

		// Example: type FILE with a DatabaseCDPSettings, or any other type with a FileCDPSettings,
		// throws and stores nothing.
		if (("FILE".equals(getType()) && cdpSettings instanceof DatabaseCDPSettings) || (!"FILE".equals(getType()) && cdpSettings instanceof FileCDPSettings))
		{
			throw new RuntimeException("Wrong type of CDP settings for " + getType() + " type backup set.");
		}

		try
		{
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
		}

		addSubKey(cdpSettings);
	}

	// The first stored entry, or an unstored default BandwidthControlSettings.
	public BandwidthControlSettings getBandwidthControlSettings()
	{
		Key bandwidthControlSettings = null;
		try
		{
			bandwidthControlSettings = (Key) getSubKeys("com.ixdaria.obx.cxp.cloud.BandwidthControlSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt expt)
		{
		}

		if (bandwidthControlSettings instanceof BandwidthControlSettings)
		{
			return (BandwidthControlSettings) bandwidthControlSettings;
		}

		return new BandwidthControlSettings();
	}

	public void setBandwidthControlSettings(BandwidthControlSettings bandwidthControlSettings)
	{
		if (bandwidthControlSettings == null)
		{
			return;
		}

		setSubKey(bandwidthControlSettings);
	}

	// Checks only the key name. A subclass built through the protected constructor with another
	// key name fails here unless it overrides this method.
	@Override
	public void validate() throws com.ixdaria.afc.cxp.SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.BackupSet"))
		{
			throw new com.ixdaria.afc.cxp.SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.BackupSet");
		}
	}

	// A separate protected method that equals calls after the other settings checks, so subclasses
	// can change how CDP settings are compared.
	protected boolean isCdpSettingsEqual(BackupSet otherBackupSet)
	{
		return isEqual(getCdpSettings(), otherBackupSet.getCdpSettings());
	}

	// Compares through the getters, so the fallback values given for mistyped settings take part
	// as if they were stored. Lists are compared in order with ListUtil.listEquals, and any object
	// that is not this BackupSet class is unequal. The plain fields (resolved flag, EFS flag,
	// caches, crypto) are not compared.
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BackupSet))
		{
			return false;
		}

		BackupSet that = (BackupSet) obj;
		if (!StringUtil.isEqual(getID(), that.getID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getName(), that.getName()))
		{
			return false;
		}

		if (getTransferSize() != that.getTransferSize())
		{
			return false;
		}

		if (!StringUtil.isEqual(getType(), that.getType()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getWorkingDir(), that.getWorkingDir()))
		{
			return false;
		}

		if (getLogRetentionDays() != that.getLogRetentionDays())
		{
			return false;
		}

		if (!StringUtil.isEqual(getLanDomain(), that.getLanDomain()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLanUsername(), that.getLanUsername()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLanPassword(), that.getLanPassword()))
		{
			return false;
		}

		if (isShadowCopyEnabled() != that.isShadowCopyEnabled())
		{
			return false;
		}

		if (!StringUtil.isEqual(getLogoutType(), that.getLogoutType()))
		{
			return false;
		}

		if (isDeleteTempFile() != that.isDeleteTempFile())
		{
			return false;
		}

		if (isUploadPermission() != that.isUploadPermission())
		{
			return false;
		}

		if (!StringUtil.isEqual(getCompressType(), that.getCompressType()))
		{
			return false;
		}

		if (isDelete() != that.isDelete())
		{
			return false;
		}

		if (isFollowLink() != that.isFollowLink())
		{
			return false;
		}

		if (!isEqual(getApplicationSettings(), that.getApplicationSettings()))
		{
			return false;
		}

		// Compares the path lists in order, so the same sources stored in another order make two
		// sets unequal.
		if (!ListUtil.listEquals(getSelectedSourceList(), that.getSelectedSourceList()))
		{
			return false;
		}

		if (!ListUtil.listEquals(getDeselectedSourceList(), that.getDeselectedSourceList()))
		{
			return false;
		}

		if (!isEqual(getInFileDeltaSettings(), that.getInFileDeltaSettings()))
		{
			return false;
		}

		if (!isEqual(getScheduleSettings(), that.getScheduleSettings()))
		{
			return false;
		}

		if (!isEqual(getFilterSettings(), that.getFilterSettings()))
		{
			return false;
		}

		if (!isEqual(getRetentionPolicySettings(), that.getRetentionPolicySettings()))
		{
			return false;
		}

		if (!ListUtil.listEquals(getPreCommandList(), that.getPreCommandList()))
		{
			return false;
		}

		if (!ListUtil.listEquals(getPostCommandList(), that.getPostCommandList()))
		{
			return false;
		}

		if (!isEqual(getReminderSettings(), that.getReminderSettings()))
		{
			return false;
		}

		if (!isEqual(getRunBackupSettings(), that.getRunBackupSettings()))
		{
			return false;
		}

		if (!isEqual(getDestinationSettings(), that.getDestinationSettings()))
		{
			return false;
		}

		if (!isEqual(getEncryptionSettings(), that.getEncryptionSettings()))
		{
			return false;
		}

		if (!isEqual(getBandwidthControlSettings(), that.getBandwidthControlSettings()))
		{
			return false;
		}

		if (!isEqual(getPreemptedValuesSettings(), that.getPreemptedValuesSettings()))
		{
			return false;
		}

		// CDP settings are compared through the overridable method, not directly.
		if (!isCdpSettingsEqual(that))
		{
			return false;
		}

		if (!StringUtil.isEqual(getOwner(), that.getOwner()))
		{
			return false;
		}

		// isOpenDirectEnabled may add a false value to either set while they are compared.
		if (isOpenDirectEnabled() != that.isOpenDirectEnabled())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// Lists every scalar setting, the two plain flags and each settings object's own string
		// form; the owner is wrapped in brackets.
		return "Backup Set: " + "ID = " + getID() + ", " + "Name = " + getName() + ", " + "Transfer Size = " + getTransferSize() + ", " + "Type = " + getType() + ", " + "Working Dir = " + getWorkingDir() + ", " + "Log Retention Days = " + getLogRetentionDays() + ", " + "Lan Domain = " + getLanDomain() + ", " + "Lan Username = " + getLanUsername() + ", " + "Lan Password = " + getLanPassword() + ", " + "Shadow Copy Enabled = " + isShadowCopyEnabled() + ", " + "Logout Type = " + getLogoutType() + ", " + "Delete Temp File = " + isDeleteTempFile() + ", " + "Upload Permission = " + isUploadPermission() + ", " + "Compression Type = " + getCompressType() + ", " + "Delete = " + isDelete() + ", " + "Follow Link = " + isFollowLink() + ", " +

			   "Resolved From Default Bset = " + isResolvedFromDefaultBset() + ", " + "Backup EFS = " + isEnableBackupEFSFile() + ", " + "Application Settings = [" + toString(getApplicationSettings()) + "], " + "Selected Source List = [" + ListUtil.listToString(getSelectedSourceList()) + "], " + "Deselected Source List = [" + ListUtil.listToString(getDeselectedSourceList()) + "], " + "In File Delta Settings = [" + toString(getInFileDeltaSettings()) + "], " + "Schedule Settings = [" + toString(getScheduleSettings()) + "]," + " Filter Settings = [" + toString(getFilterSettings()) + "]," + " Retention Policy Settings = [" + toString(getRetentionPolicySettings()) + "]," + " Pre Command List = [" + ListUtil.listToString(getPreCommandList()) + "]," + " Post Command List = [" + ListUtil.listToString(getPostCommandList()) + "]," + " Reminder Settings = [" + toString(getReminderSettings()) + "]," + " Run Backup Settings = [" + toString(getRunBackupSettings()) + "]," + " Cdp Settings = [" + toString(getCdpSettings()) + "]," + " Encryption Settings = [" + toString(getEncryptionSettings()) + "]," + " Destination Settings = [" + toString(getDestinationSettings()) + "]," + " Bandwidth Control Settings = [" + toString(getBandwidthControlSettings()) + "]," + " Preempted Values Settings = [" + toString(getPreemptedValuesSettings()) + "]" + ", " + "Owner = [" + getOwner() + "]";
	}

	@Override
	public BackupSet clone()
	{
		// Copies this set onto a new default-built BackupSet.
		return clone(new BackupSet());
	}

	@Override
	public BackupSet clone(Key key)
	{
		// Rejects any key that is not this BackupSet class with RuntimeException before delegating
		// to the typed overload.
		if (!(key instanceof BackupSet))
		{
			throw new RuntimeException("[BackupSet] key is not an instance of BackupSet.");
		}

		return clone((BackupSet) key);
	}

	// A null target is replaced by a new default set. The base clone copies the key tree, then the
	// plain fields are copied one by one. crypto and the two login flags are not copied.
	public BackupSet clone(BackupSet obj)
	{
		if (obj == null)
		{
			obj = new BackupSet();
		}

		super.clone(obj);

		// Clone resolvedFromDefaultBset
		obj.resolvedFromDefaultBset = this.resolvedFromDefaultBset;

		// Clone enableBackupEFSFile
		obj.enableBackupEFSFile = this.enableBackupEFSFile;

		obj.lotusNotesIniPathCache = this.lotusNotesIniPathCache;

		// Clone readOnlySources
		obj.readOnlySources = cloneReadOnlySourceList(this.readOnlySources, obj.readOnlySources);
		return obj;
	}

	// Makes dest match src while reusing dest's objects. For each src entry, the matching dest
	// entry (found by indexOfKey) is taken out and cloned into; otherwise a new clone is made.
	// dest is then cleared and refilled in src order. Example: src [A, B] and dest [B', C'] give
	// [a clone of A, B' updated from B], and C' is dropped. A null src returns null.
	public static ArrayList<ReadOnlySource> cloneReadOnlySourceList(ArrayList<ReadOnlySource> src, ArrayList<ReadOnlySource> dest)
	{
		if (src == null)
		{
			return null;
		}

		if (dest == null)
		{
			dest = new ArrayList<ReadOnlySource>(src.size());
		}

		// Results are gathered in a separate list, because dest shrinks as matches are removed and
		// its order must not leak into the result.
		ArrayList<ReadOnlySource> noChangedDest = new ArrayList<ReadOnlySource>(src.size());
		for (ReadOnlySource readOnlySrc : src)
		{
			ReadOnlySource readOnlyDest;
			int index = indexOfKey(dest, readOnlySrc);
			if (index == -1)
			{
				readOnlyDest = (ReadOnlySource) readOnlySrc.clone();
			}
			else
			{
				readOnlyDest = readOnlySrc.clone(dest.remove(index));
			}
			noChangedDest.add(readOnlyDest);
		}
		dest.clear();
		dest.addAll(noChangedDest);
		return dest;
	}

	// Only FileCDPSettings holds this flag; a set with database CDP settings always reports true.
	@JsonIgnore
	public boolean isCDPSkipSystemFiles()
	{
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			return ((FileCDPSettings) getCdpSettings()).isExcludeSystemFiles();
		}
		return true;
	}

	public void setCDPSkipSystemFiles(boolean isCDPSkipSystemFiles)
	{
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			((FileCDPSettings) getCdpSettings()).setExcludeSystemFiles(isCDPSkipSystemFiles);
		}
	}

	// Reads the plain field, not a value in the key tree, so it is not serialized with the
	// settings.
	public boolean isResolvedFromDefaultBset()
	{
		return resolvedFromDefaultBset;
	}

	// A one-way switch; nothing in this class sets the flag back to false.
	public void signalResolvingFromDefaultBset()
	{
		resolvedFromDefaultBset = true;
	}

	@JsonIgnore
	public boolean isScheduleRunOnOther()
	{
		// Passes "*" as the local name, so this is true whenever the schedule's computer name is
		// "*" or any non-blank list.
		return isEnable(getScheduleSettings().getComputerName(), "*");
	}

	/**
	 * @return Return true if computerName contains localName <br>
	 * Use for checking whether this BackupSet has to run on this computer
	 */
	public boolean isEnable(String computerName, String localName)
	{
		// A computer name of "*" matches every host. A null or blank name never matches. A local
		// name of "*" matches any non-blank list.
		if ("*".equals(computerName))
		{
			return true;
		}

		if (computerName == null || "".equals(computerName.trim()) || localName == null)
		{
			return false;
		}
		else if ("*".equals(localName))
		{
			return true;
		}

		// Otherwise each comma-separated entry is compared: on Windows without regard to case,
		// elsewhere exactly. Example: the list "srvA,srvB" with local name "SRVB" matches only on
		// Windows.
		String[] computerNameList = StringUtil.split(computerName, ",");
		for (String element : computerNameList)
		{
			if (EnvironmentFlags.IS_WINDOWS)
			{
				if (element.equalsIgnoreCase(localName))
				{
					return true;
				}
			}
			else
			{
				// Off Windows, an entry of "localhost" or "localhost.localdomain" matches whatever
				// local name is passed.
				if (element.equals(localName) || element.equals("localhost") || element.equals("localhost.localdomain"))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * @return Return true if computerName contains localhost name <br>
	 * Use for checking whether this BackupSet has to run on this computer
	 */
	public boolean isEnable(String computerName)
	{
		// Compares against the host name from EnvironmentFlags.getLocalhostName().
		return isEnable(computerName, EnvironmentFlags.getLocalhostName());
	}

	protected boolean isSpoolingType()
	{
		// True for exactly eight fixed type strings; FILE, the virtualization types and the cloud
		// types are not among them.
		return "Oracle Database Server".equals(getType()) || "Lotus Domino".equals(getType()) || "Lotus Notes".equals(getType()) || "Microsoft Exchange Server".equals(getType()) || "Microsoft SQL Server".equals(getType()) || "MySQL".equals(getType()) || "System State".equals(getType()) || "Microsoft Windows System Backup".equals(getType());
	}

	/**
	 * @return Return the VMware type matching the application version, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getVMwareType()
	{
		// Finds the application version in the IConstants.VERSIONS table with BackupType.indexOf
		// and returns that entry's host type. A version that is not found, or application settings
		// of another class, gives null.
		if (!(getApplicationSettings() instanceof VMwareSettings))
		{
			return null;
		}

		String version = ((VMwareSettings) getApplicationSettings()).getVersion();
		int index = BackupType.indexOf(IConstants.VERSIONS, version);
		if (index != -1)
		{
			return IConstants.VERSIONS[index].getHostType();
		}
		return null;
	}

	/**
	 * @return Return the ordinal of the VMware type, otherwise return -1.
	 */
	@JsonIgnore
	public int getVMwareTypeOrdinal()
	{
		// Converts the host type to the ordinal of its VMHost.Type constant, which
		// isRunWinAuthenBackupSet uses as an index into IConstants.WIN_AUTHEN_REQUIRED. A null
		// type or a VMException gives -1.
		String type = getVMwareType();
		if (type != null)
		{
			try
			{
				VMHost.Type typeEnum = VMHost.Type.getInstance(type);
				return typeEnum.ordinal();
			}
			catch (VMException e)
			{
				return -1;
			}
		}
		else
		{
			return -1;
		}

	}

	/**
	 * Throws an exception if the backup type is not valid for the type of this backup set.
	 */
	public void checkValidBackupType(String backupType) throws Exception
	{
		// Starts as valid, so any type not listed below accepts every backup-type string, null
		// included. Each listed type accepts only its own subset. Example: a type that allows only
		// DATABASE throws for "LOG".
		boolean isValid = true;
		if ("Microsoft Exchange Server".equals(getType()))
		{
			if ("DATABASE".equals(backupType) || "COPY".equals(backupType) || "DIFFERENTIAL".equals(backupType) || "LOG".equals(backupType))
			{
				isValid = true;
			}
			else
			{
				isValid = false;
			}

		}
		else if ("Microsoft SQL Server".equals(getType()))
		{
			if ("DATABASE".equals(backupType) || "DIFFERENTIAL".equals(backupType) || "LOG".equals(backupType))
			{
				isValid = true;
			}
			else
			{
				isValid = false;
			}
		}
		else if ("Oracle Database Server".equals(getType()))
		{
			if ("DATABASE".equals(backupType) || "LOG".equals(backupType))
			{
				isValid = true;
			}
			else
			{
				isValid = false;
			}
		}
		else if ("Lotus Domino".equals(getType()))
		{
			if ("DATABASE".equals(backupType) || "LOG".equals(backupType))
			{
				isValid = true;
			}
			else
			{
				isValid = false;
			}
		}
		else if ("Lotus Notes".equals(getType()))
		{
			if ("DATABASE".equals(backupType))
			{
				isValid = true;
			}
			else
			{
				isValid = false;
			}

		}
		else if ("MySQL".equals(getType()))
		{
			if ("DATABASE".equals(backupType))
			{
				isValid = true;
			}
			else
			{
				isValid = false;
			}
		}
		else if ("ShadowProtect Bare Metal".equals(getType()))
		{
			if ("DATABASE".equals(backupType) || "DIFFERENTIAL".equals(backupType) || "LOG".equals(backupType))
			{
				isValid = true;
			}
			else
			{
				isValid = false;
			}
		}
		// One shared exception message covers every type, so callers cannot tell from it which
		// type rejected the value.
		if (!isValid)
		{
			throw new Exception("Invalid backup type");
		}
	}

	public boolean useEncryptedRAF()
	{
		// Always false at this level; the method is public and not final, so subclasses can
		// override it.
		return false;
	}

	/**
	 * @return Return the flag indicating whether this backup set supports file copy/move.
	 */
	@JsonIgnore
	public boolean is_Move_Copy_Type()
	{
		// True for FILE and two other fixed type strings only.
		String type = getType();
		return "FILE".equals(type) || "Microsoft Windows Virtualization".equals(type) || "Cloud File".equals(type);
	}

	/**
	 * @return Return true if there is no source selected in this BackupSet.
	 */
	@JsonIgnore
	public boolean isNoSrcSelected()
	{
		// Uses the strict check, in which any enabled, non-empty filter list counts as a
		// selection.
		return isNoSrcSelected(true);
	}

	/**
	 * @param strictCheck
	 * if <code>true</code>, any enabled filter counts as a selected source; otherwise only non-global filters count
	 * @return Return <code>true</code> if there is no source selected in this {@link com.ixdaria.obx.cxp.cloud.BackupSet}.
	 */
	public boolean isNoSrcSelected(boolean strictCheck)
	{
		// The System State type never counts as empty, whatever its lists hold.
		if ("System State".equals(getType()))
		{
			return false;
		}

		ArrayList<String> selectedSourceList = getSelectedSourceList();
		if (selectedSourceList != null && selectedSourceList.size() > 0)
		{
			return false;
		}
		else
		{
			// Only FILE sets fall back to filters, so for every other type an empty selection list
			// means nothing is selected.
			if (!"FILE".equals(getType()))
			{
				return true;
			}

			boolean isFilterEnabled = getFilterSettings() != null && getFilterSettings().isEnabled();
			if (isFilterEnabled)
			{
				ArrayList<Filter> filterList = getFilterSettings().getFilterList();
				if (filterList != null && filterList.size() > 0)
				{
					// Strict mode: one or more filters in an enabled list are enough to count as a
					// selection.
					if (strictCheck)
					{
						return false;
					}

					// Non-strict mode: a filter list made only of global filters (as judged by
					// GlobalFilterPolicy) still counts as no selection. Example: filters [global,
					// user] give false; [global, global] give true.
					boolean allFilterGlobal = true;
					for (int idx = 0; idx < filterList.size(); idx++)
					{
						Filter filter = filterList.get(idx);
						boolean isGlobal = GlobalFilterPolicy.isGlobal(filter.getID());
						if (!isGlobal)
						{
							allFilterGlobal = false;
							break;
						}
					}

					return allFilterGlobal;
				}
				else
				{
					return true;
				}
			}
			else
			{
				return true;
			}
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
		// Any path for which LocalFileUtil.getUncShare returns a share counts as UNC.
		return LocalFileUtil.getUncShare(path) != null;
	}

	/**
	 * @return Return true if this backup set is defined to backup/restore/access UNC path, otherwise false. <br>
	 * Checked working directory, selected sources, filter top directories, local destination paths, pre-command
	 * working dir and post-command working dir.
	 */
	public boolean containUNCPath()
	{
		// Checks in a fixed order and stops at the first hit: working dir, selected sources,
		// filter top dirs, the top dirs of local destinations, then the working dirs of pre and
		// post commands.
		boolean contain = isUNCPath(getWorkingDir());
		if (contain)
		{
			return true;
		}

		Iterator selectList = getSelectedSourceList().iterator();
		while (!contain && selectList.hasNext())
		{
			String src = selectList.next().toString();
			contain = isUNCPath(src);
		}

		if (contain)
		{
			return true;
		}

		if (getFilterSettings() != null)
		{
			// Reads the whole filter list even when filtering is disabled, unlike
			// getEffectiveFilterList.
			Iterator filterList = getFilterSettings().getFilterList().iterator();
			while (!contain && filterList.hasNext())
			{
				String src = ((Filter) filterList.next()).getTopDir();
				contain = isUNCPath(src);
			}

			if (contain)
			{
				return true;
			}
		}

		if (getDestinationSettings() != null)
		{
			Iterator destList = getDestinationSettings().getDestinationList().iterator();
			while (!contain && destList.hasNext())
			{
				AbstractDestination dest = (AbstractDestination) destList.next();
				// Only LocalDestination top dirs are tested; other destination kinds are skipped.
				if (dest instanceof LocalDestination)
				{
					contain = isUNCPath(dest.getTopDir());
				}
			}

			if (contain)
			{
				return true;
			}
		}

		Iterator preCommandList = getPreCommandList().iterator();
		while (!contain && preCommandList.hasNext())
		{
			contain = isUNCPath(((Command) preCommandList.next()).getWorkingDir());
		}

		if (contain)
		{
			return true;
		}

		Iterator postCommandList = getPostCommandList().iterator();
		while (!contain && postCommandList.hasNext())
		{
			contain = isUNCPath(((Command) postCommandList.next()).getWorkingDir());
		}

		return contain;
	}

	/**
	 * @return Return the flag indicating whether this backup set requires windows authentication. <br>
	 * Always <code>false</code> when not running on Windows.
	 */
	@JsonIgnore
	public boolean isWinAuthenCompulsory()
	{
		// Always false off Windows. A set that runs on the server needs it only when both LAN
		// domain and LAN username are non-empty; any other set needs it when its type requires
		// Windows authentication or any configured path is UNC.
		if (EnvironmentFlags.IS_WINDOWS)
		{
			if (isRunOnServer())
			{
				return getLanDomain() != null && !"".equals(getLanDomain()) && getLanUsername() != null && !"".equals(getLanUsername());
			}
			else
			{
				return isRunWinAuthenBackupSet() || containUNCPath();
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * @return Return the flag indicating whether the dir exists, otherwise, try to create this dir.
	 */
	public boolean isDirExist(File dir)
	{
		// Side effect: a missing directory is created together with its parents, and the result is
		// whether it exists afterwards. Any exception during creation gives false.
		if (!LocalFileUtil.exists2(dir))
		{
			try
			{
				LocalFileUtil.ensureDirectories(dir);
				return LocalFileUtil.exists2(dir);
			}
			catch (Exception e)
			{
				return false;
			}

		}
		else
		{
			return true;
		}
	}

	/**
	 * @return Return the flag indicating whether this backup set is multiple host backup set.
	 */
	@JsonIgnore
	public boolean isMultipleHostBackupSet()
	{
		// The version is read only for the three settings classes that the static check knows; for
		// every other class an empty version goes to the static check.
		String appVersion = "";
		if (getApplicationSettings() instanceof MSExchangeSettings || getApplicationSettings() instanceof MSExMailboxSettings || getApplicationSettings() instanceof MSHypervSettings)
			appVersion = getApplicationSettings().getVersion();
		return isMultipleHostBackupSet(getType(), appVersion);
	}

	public static boolean isMultipleHostBackupSet(String type, String appVersion)
	{
		// Because && binds tighter than ||, this is three type-and-version pairs joined by OR,
		// each type string tested with its own version helper.
		return "Microsoft Exchange Server".equals(type) && ExchangeVersionUtil.isMultipleHostExchange(appVersion) || "Microsoft Exchange Mail (MAPI)".equals(type) && ExchangeMailUtil.isMultipleHostMailbox(appVersion) || "Microsoft Windows Virtualization".equals(type) && HyperVUtil.isMultipleHostHyperV(appVersion);
	}

	/**
	 * @return Return the backup job name for the current time.
	 */
	public String getBackupJobName(java.util.TimeZone tz)
	{
		// The name is the current time formatted by DateParser in the given zone, so two calls
		// within the same formatted instant return the same name.
		return DateParser.format(System.currentTimeMillis(), tz);
	}

	/**
	 * @return Return true if computerName contains localName <br>
	 * Use for checking whether this BackupSet has to run on this computer
	 */
	public boolean isCdpRun(String localName)
	{
		// Same matching rules as isEnable, applied to the CDP settings' computer list.
		return isEnable(getCdpSettings().getComputerName(), localName);
	}

	/**
	 * @return Return true if computerName contains localName <br>
	 * Use for checking whether this BackupSet has to run on this computer
	 */
	public boolean isScheduleRun(String localName)
	{
		// Same matching rules as isEnable, applied to the schedule's computer list.
		return isEnable(getScheduleSettings().getComputerName(), localName);
	}

	/**
	 * @return Return the flag indicate whether Windows Authentication is required <br>
	 */
	@JsonIgnore
	public boolean isRunWinAuthenBackupSet()
	{
		// Always false off Windows.
		if (!EnvironmentFlags.IS_WINDOWS)
		{
			return false;
		}

		String type = getType();
		boolean isBackupSetWithWinAuthenPermission = false;
		if ("FILE".equals(type))
		{
			FileSettings windowsSettings = null;
			if (getApplicationSettings() instanceof FileSettings)
			{
				windowsSettings = (FileSettings) getApplicationSettings();
			}
			// For FILE sets, authentication is needed only when FileSettings has one of its
			// user-profile items (desktop, favourites, documents or a mail store) enabled.
			isBackupSetWithWinAuthenPermission = windowsSettings != null && (windowsSettings.isWindowsDesktop() || windowsSettings.isWindowsFavourites() || windowsSettings.isWindowsLiveMail() || windowsSettings.isWindowsMail() || windowsSettings.isWindowsMyDocuments() || windowsSettings.isWindowsOutlook() || windowsSettings.isWindowsOutlookExpress());
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			if (getApplicationSettings() instanceof MSExchangeSettings)
			{
				isBackupSetWithWinAuthenPermission = ExchangeVersionUtil.isWinAuthenRequired(getApplicationSettings().getVersion());
			}
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			// Two type strings always need it, whatever their settings.
			isBackupSetWithWinAuthenPermission = true;
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			isBackupSetWithWinAuthenPermission = true;
		}
		else if ("VMware Virtualization".equals(type))
		{
			int typeOrdinal = getVMwareTypeOrdinal();
			// Checking for -1 keeps the array lookup in range when the version has no known host
			// type.
			isBackupSetWithWinAuthenPermission = (typeOrdinal != -1) && (IConstants.WIN_AUTHEN_REQUIRED[typeOrdinal]);
		}

		// Any multi-host set needs authentication as well, whatever its type.
		return isBackupSetWithWinAuthenPermission || isMultipleHostBackupSet();
	}

	/**
	 * @return Return CDP related computer names
	 */
	@JsonIgnore
	public String[] getCdpComputerNames()
	{
		// Returns null, not an empty array, when CDP settings have no computer name or only
		// whitespace; otherwise the trimmed string split on commas.
		AbstractCDPSettings cdpSettings = getCdpSettings();
		String computerName = cdpSettings != null ? cdpSettings.getComputerName() : null;

		String[] cdpComputers = null;
		// The assignment inside the condition trims the value before both the blank test and the
		// split.
		if (computerName != null && !"".equals(computerName = computerName.trim()))
		{
			cdpComputers = StringUtil.split(computerName, ",");
		}
		return cdpComputers;
	}

	/**
	 * @return Return schedule related computer names
	 */
	@JsonIgnore
	public String[] getScheduleComputerNames()
	{
		// Same rules as getCdpComputerNames: null when the name is blank, otherwise split on
		// commas.
		ScheduleSettings scheduleSettings = getScheduleSettings();
		String computerName = scheduleSettings != null ? scheduleSettings.getComputerName() : null;

		String[] scheduleComputers = null;
		if (computerName != null && !"".equals(computerName = computerName.trim()))
		{
			scheduleComputers = StringUtil.split(computerName, ",");
		}
		return scheduleComputers;
	}

	/**
	 * Get the next start stops of the schedules.
	 *
	 * @param tz The time zone for creating the start stops.
	 * @return The next start stops.
	 */
	public Collection getNextStartStops(TimeZone tz)
	{
		// Adds the next start of every daily, weekly, monthly and custom schedule, but only when
		// the schedule's computer list includes this host, then the database CDP slot when one
		// applies. The result is not sorted.
		ArrayList startStops = new ArrayList(10);

		ScheduleSettings scheduleSettings = getScheduleSettings();
		if (scheduleSettings != null && isEnable(scheduleSettings.getComputerName()))
		{
			startStops.addAll(getNextStartStops(scheduleSettings.getDailyScheduleList(), tz));
			startStops.addAll(getNextStartStops(scheduleSettings.getWeeklyScheduleList(), tz));
			startStops.addAll(getNextStartStops(scheduleSettings.getMonthlyScheduleList(), tz));
			startStops.addAll(getNextStartStops(scheduleSettings.getCustomScheduleList(), tz));
		}

		AbstractSchedule.StartStop dbCdpNextStartStop = getDbCdpNextStartStop(tz);
		if (dbCdpNextStartStop != null)
			startStops.add(dbCdpNextStartStop);

		return startStops;
	}

	/**
	 * @return Return a collection of the next start stops
	 */
	public Collection getNextStartStops(ArrayList<? extends AbstractSchedule> scheduleList, TimeZone tz)
	{
		// A schedule whose next start is null is left out.
		Collection<AbstractSchedule.StartStop> startStopSet = new ArrayList<AbstractSchedule.StartStop>(5);
		for (AbstractSchedule schedule : scheduleList)
		{
			AbstractSchedule.StartStop next = schedule.getNextStartStop(tz);
			if (next == null)
			{
				continue;
			}
			startStopSet.add(next);
		}

		return startStopSet;
	}

	/**
	 * @return Return Db CDP schedule next start stop.
	 */
	private AbstractSchedule.StartStop getDbCdpNextStartStop(TimeZone tz)
	{
		DbCdpSchedule cdpSchedule = getDbCdpSchedule();

		// Null when no database CDP schedule applies to this set on this host.
		return cdpSchedule != null ? cdpSchedule.getNextStartStop(tz) : null;
	}

	/**
	 * @return Return Db CDP schedule.
	 */
	private DbCdpSchedule getDbCdpSchedule()
	{
		// Builds a new DbCdpSchedule on every call from the database CDP backup type and interval.
		// Returns null for file CDP settings or when this host is not in the CDP computer list.
		AbstractCDPSettings cdpSetting = getCdpSettings();

		if (!(cdpSetting instanceof DatabaseCDPSettings))
		{
			return null;
		}

		DatabaseCDPSettings dbCdpSetting = (DatabaseCDPSettings) cdpSetting;

		if (!isEnable(dbCdpSetting.getComputerName()))
			return null;

		String backupType = dbCdpSetting.getBackupType();
		int retryInterval = dbCdpSetting.getBackupInterval();

		return new DbCdpSchedule(backupType, retryInterval);
	}

	/**
	 * @return The scheduled time for current computer.
	 */
	public AbstractSchedule.StartStop atScheduledTime(TimeZone tz)
	{
		// A hit from the regular schedules takes priority; the database CDP slot is checked only
		// when none of them matches.
		AbstractSchedule.StartStop fileCdp = getScheduleTime(tz);
		if (fileCdp != null)
			return fileCdp;

		AbstractSchedule.StartStop dbCdp = atDbCdpScheduledTime(tz);
		if (dbCdp != null)
			return dbCdp;

		return null;
	}

	/**
	 * @return The scheduled time for file backup set.
	 */
	public AbstractSchedule.StartStop getScheduleTime(TimeZone tz)
	{
		// Checks daily, weekly, monthly and custom schedules in that order and returns the first
		// list with a hit, even if a later list would give a stronger backup type.
		ScheduleSettings scheduleSettings = getScheduleSettings();
		if (scheduleSettings != null && isEnable(scheduleSettings.getComputerName()))
		{
			AbstractSchedule.StartStop dailyStartStop = atScheduledTime(scheduleSettings.getDailyScheduleList(), tz);
			if (dailyStartStop != null)
			{
				return dailyStartStop;
			}
			AbstractSchedule.StartStop weeklyStartStop = atScheduledTime(scheduleSettings.getWeeklyScheduleList(), tz);
			if (weeklyStartStop != null)
			{
				return weeklyStartStop;
			}
			AbstractSchedule.StartStop monthlyStartStop = atScheduledTime(scheduleSettings.getMonthlyScheduleList(), tz);
			if (monthlyStartStop != null)
			{
				return monthlyStartStop;
			}
			AbstractSchedule.StartStop customStartStop = atScheduledTime(scheduleSettings.getCustomScheduleList(), tz);
			if (customStartStop != null)
			{
				return customStartStop;
			}
		}
		return null;
	}

	/**
	 * @return Return The scheduled time.
	 */
	private AbstractSchedule.StartStop atScheduledTime(ArrayList<? extends AbstractSchedule> scheduleList, TimeZone tz)
	{

		// Among the schedules that match now, the first hit is kept unless a later one has the
		// same start time and the current pick is not DATABASE. A DIFFERENTIAL pick is replaced
		// only by DATABASE; any other pick is replaced by the newer match. Example: LOG, then
		// DIFFERENTIAL, then DATABASE, all at the same start, ends on DATABASE; a DATABASE pick is
		// never replaced.
		if (scheduleList == null)
		{
			return null;
		}

		AbstractSchedule.StartStop startstop = null;
		Iterator iter = scheduleList.iterator();
		while (iter.hasNext())
		{
			AbstractSchedule schedule = (AbstractSchedule) iter.next();
			AbstractSchedule.StartStop sl = schedule.atScheduledTime(tz, this);
			if (sl == null)
			{
				continue;
			}

			if (startstop == null)
			{
				startstop = sl;
			}
			else
			{
				// Only a tie in startTime can replace the current pick; schedules with other start
				// times never do.
				if (startstop.startTime == sl.startTime && !"DATABASE".equals(startstop.backupType))
				{
					if ("DIFFERENTIAL".equals(startstop.backupType))
					{
						if ("DATABASE".equals(sl.backupType))
						{
							startstop = sl;
						}
					}
					else
					{
						startstop = sl;
					}
				}
			}
		}

		return startstop;
	}

	/**
	 * @return Return Db CDP schedule start stop at the scheduled time.
	 */
	public AbstractSchedule.StartStop atDbCdpScheduledTime(TimeZone tz)
	{
		DbCdpSchedule cdpSchedule = getDbCdpSchedule();

		// Delegates to the DbCdpSchedule built for this call, passing this set as context.
		return cdpSchedule != null ? cdpSchedule.atScheduledTime(tz, this) : null;
	}

	/**
	 * @return Return the scheduled time.
	 */
	public AbstractSchedule.StartStop isScheduledTime(TimeZone tz)
	{
		// Same list order as getScheduleTime, but it asks each schedule's isScheduledTime, and the
		// database CDP check is included at the end.
		ScheduleSettings scheduleSettings = getScheduleSettings();
		if (scheduleSettings != null && isEnable(scheduleSettings.getComputerName()))
		{
			AbstractSchedule.StartStop dailyStartStop = isScheduledTime(scheduleSettings.getDailyScheduleList(), tz);
			if (dailyStartStop != null)
				return dailyStartStop;

			AbstractSchedule.StartStop weeklyStartStop = isScheduledTime(scheduleSettings.getWeeklyScheduleList(), tz);
			if (weeklyStartStop != null)
				return weeklyStartStop;

			AbstractSchedule.StartStop monthlyStartStop = isScheduledTime(scheduleSettings.getMonthlyScheduleList(), tz);
			if (monthlyStartStop != null)
				return monthlyStartStop;

			AbstractSchedule.StartStop customStartStop = isScheduledTime(scheduleSettings.getCustomScheduleList(), tz);
			if (customStartStop != null)
				return customStartStop;
		}

		AbstractSchedule.StartStop dbCdpStartStop = isDbCdpScheduledTime(tz);
		if (dbCdpStartStop != null)
			return dbCdpStartStop;

		return null;
	}

	/**
	 * @return Return the scheduled time.
	 */
	private AbstractSchedule.StartStop isScheduledTime(ArrayList<? extends AbstractSchedule> scheduleList, TimeZone tz)
	{

		// Same tie-breaking as atScheduledTime above: DATABASE is never replaced and DIFFERENTIAL
		// gives way only to DATABASE.
		AbstractSchedule.StartStop startstop = null;

		if (scheduleList != null)
		{
			Iterator iter = scheduleList.iterator();
			while (iter.hasNext())
			{

				AbstractSchedule schedule = (AbstractSchedule) iter.next();
				AbstractSchedule.StartStop sl = schedule.isScheduledTime(tz, this);
				if (sl != null)
				{
					if (startstop == null)
					{
						startstop = sl;
					}
					else
					{
						if (startstop.startTime == sl.startTime && !"DATABASE".equals(startstop.backupType))
						{
							if ("DIFFERENTIAL".equals(startstop.backupType))
							{
								if ("DATABASE".equals(sl.backupType))
								{
									startstop = sl;
								}
							}
							else
							{
								startstop = sl;
							}
						}
					}
				}
			}

		}
		return startstop;
	}

	/**
	 * @return Return Db CDP schedule start stop.
	 */
	public AbstractSchedule.StartStop isDbCdpScheduledTime(TimeZone tz)
	{
		DbCdpSchedule cdpSchedule = getDbCdpSchedule();

		return cdpSchedule != null ? cdpSchedule.isScheduledTime(tz, this) : null;
	}

	// Builds a name from the CRC32 of the path in hex, a random int and a fixed suffix, with the
	// "local_" form for local copies. Example: a path whose CRC is 0x1a2b gives
	// "1a2b_<random>_chk.tmp". The random part can be negative, and no file is created.
	public final File getChecksumFile(String path, boolean local, String tempFolder)
	{
		String checksumFilename = "chk.tmp";

		if (local)
		{
			checksumFilename = "local_chk.tmp";
		}

		File filterDir = new File(tempFolder);
		CRC32 checksum = new CRC32();
		// getBytes uses the platform default charset, so the hash of a non-ASCII path can differ
		// between machines.
		checksum.update(path.getBytes());

		String str = Long.toString(checksum.getValue(), 0x10);
		String tmpname = str + "_" + random.nextInt() + "_" + checksumFilename;
		File checksumFile = new File(filterDir, tmpname);

		return checksumFile;
	}

	// Same naming scheme as getChecksumFile, with "delta.tmp" or "local_delta.tmp" as the suffix.
	public final File getDeltaFile(String path, boolean local, String tempFolder)
	{
		String checksumFilename = "delta.tmp";

		if (local)
		{
			checksumFilename = "local_delta.tmp";
		}

		File filterDir = new File(tempFolder);
		CRC32 checksum = new CRC32();
		checksum.update(path.getBytes());

		String str = Long.toString(checksum.getValue(), 0x10);
		String tmpname = str + "_" + random.nextInt() + "_" + checksumFilename;
		File checksumFile = new File(filterDir, tmpname);

		return checksumFile;
	}

	// Returns "F" when in-file delta is disabled. Otherwise today's monthly entry wins over a
	// weekly one, a weekly one is used when there is no monthly one, and with neither, or on any
	// exception, the settings' default delta type is returned.
	public String getDeltaType(TimeZone tz)
	{
		if (!getInFileDeltaSettings().isEnabled())
		{
			return "F";
		}
		try
		{
			String weeklyType = getDeltaWeeklyType(tz);
			String monthlyType = getDeltaMonthlyType(tz);

			// Example: weekly "D" and monthly "M" give "M"; weekly "D" with an empty monthly entry
			// gives "D"; both empty fall through to the default.
			if (!"".equals(weeklyType))
			{
				if (!"".equals(monthlyType))
				{
					return monthlyType;
				}
				else
				{
					return weeklyType;
				}
			}

			if (!"".equals(monthlyType))
			{
				return monthlyType;
			}

			return getInFileDeltaSettings().getDefaultDeltaType();
		}
		catch (Exception e)
		{
			return getInFileDeltaSettings().getDefaultDeltaType();
		}

	}

	private String getDeltaMonthlyType(TimeZone tz)
	{
		// Uses the day of the month in the given zone (1 to 31).
		Calendar today = Calendar.getInstance(tz);
		int day = today.get(Calendar.DAY_OF_MONTH);
		return getInFileDeltaSettings().getMonthlyInFileDeltaSchedule().getDeltaType(day, tz);
	}

	private String getDeltaWeeklyType(TimeZone tz)
	{
		Calendar today = Calendar.getInstance(tz);
		int day = today.get(Calendar.DAY_OF_WEEK);
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day - 1 gives 0 for Sunday
		// up to 6 for Saturday.
		return getInFileDeltaSettings().getWeeklyInFileDeltaSchedule().getDeltaType(day - 1);
	}

	private String parseLine(String line)
	{
		// Returns the text from the second double backslash up to the character before a fixed
		// marker phrase; null when any of the three markers is missing. Example: for
		// "x\\host\\share <marker>" it returns "\\share", dropping the space before the marker.
		String lotusDatPath = null;
		String wackwack = "\\\\";
		int lotusNotesIndex = line.indexOf(wackwack);
		int datIndex = line.indexOf(wackwack, lotusNotesIndex + 1);
		int mcrosoftNetworkIndex = line.indexOf("Microsoft Network", datIndex);
		if (lotusNotesIndex >= 0 && datIndex > 0 && mcrosoftNetworkIndex > 0)
		{
			lotusDatPath = line.substring(datIndex, mcrosoftNetworkIndex - 1);
		}
		return lotusDatPath;
	}

	@JsonIgnore
	public String getLDLibraryPath() throws IOException
	{
		// Only the two notes-based types have a library path, and they pass different flags to
		// LotusNotesUtil; every other type gets an empty string. A LotusNotesException is wrapped
		// in an IOException.
		try
		{
			if ("Lotus Domino".equals(getType()))
			{
				String notesIniPath = LotusNotesUtil.getLibraryPath(getLotusDominoNotesIniPath(), true);
				return notesIniPath;
			}
			else if ("Lotus Notes".equals(getType()))
			{
				String notesIniPath = LotusNotesUtil.getLibraryPath(getLotusNotesNotesIniPath(), false);
				return notesIniPath;
			}
			else
			{
				return "";
			}
		}
		catch (LotusNotesException iae)
		{
			throw new IOException(iae);
		}
	}

	public boolean checkWritable(File path)
	{
		try
		{
			// Probes by creating and deleting a temp file in path. Any IOException, such as a
			// missing or read-only directory, gives false. The delete result is not checked.
			File tmpFile = File.createTempFile("CheckWritable", "tmp", path);
			tmpFile.delete();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public boolean isDriveExist(String destination)
	{
		// A path starting with "/" always counts as present. Any other path is split on
		// File.separator.
		if (!destination.startsWith("/"))
		{

			String[] temp = StringUtil.split(destination, File.separator);
			if (destination.startsWith("\\\\"))
			{
				// For a UNC path, the third and fourth split pieces are taken as host and share,
				// and \\host\share is tested.
				destination = "\\\\" + temp[2] + File.separator + temp[3];
				return new File(destination).exists();
			}
			else
			{
				// Example: "D:\backup\x" on Windows tests whether "D:" exists.
				return new File(temp[0]).exists();
			}
		}

		return true;
	}

	/**
	 * @return Return <code>true</code> if the {@link BackupSet} is enforcement backup set, otherwise return
	 * <code>false</code>.
	 */
	@JsonIgnore
	public boolean isEnforcementBackupSet()
	{
		// DefaultBackupSetPolicy decides from the ID alone.
		return DefaultBackupSetPolicy.isEnforcement(getID());
	}

	/**
	 * @param parentPath - The {@link String} to be checked as parent path.
	 * @param childPath - The {@link String} to be checked as child path.
	 * @param ignoreCase - The {@link Boolean} indicate whether the {@link String} char is case sensitive.
	 * @return Return <code>true</code> if {@param #parentPath} is parent path of {@param #childPath}, otherwise return
	 * <code>false</code>.
	 */
	public boolean isParentPath(String parentPath, String childPath, boolean ignoreCase)
	{
		// Returns true when the two strings are equal (case per ignoreCase), or when childPath
		// names an ancestor of parentPath. Example: ("/a/b/c", "/a", false) gives true; swapping
		// the arguments gives false. The ancestor walk uses File.equals, which follows the
		// platform's case rule rather than ignoreCase.
		boolean isEqual;
		if (ignoreCase)
		{
			isEqual = parentPath.equalsIgnoreCase(childPath);
		}
		else
		{
			isEqual = parentPath.equals(childPath);
		}
		if (isEqual)
		{
			return true;
		}
		File parentFile = new File(parentPath).getParentFile();
		File childFile = new File(childPath);
		while (parentFile != null)
		{
			if (parentFile.equals(childFile))
			{
				return true;
			}
			parentFile = parentFile.getParentFile();
		}
		return false;
	}

	/**
	 * @return Return the application version, if there is a application settings, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getApplicationVersion()
	{
		AbstractApplicationSettings appSettings = getApplicationSettings();
		// Null when no application settings are stored.
		return appSettings != null ? appSettings.getVersion() : null;
	}

	/**
	 * @param version - The application version {@link String} to be set.
	 */
	public void setApplicationVersion(String version)
	{
		// When no application settings are stored, creates the settings class that fits the type
		// and stores it before setting the version. Both mail-type strings map to
		// MSExMailboxSettings.
		AbstractApplicationSettings appSettings = getApplicationSettings();

		if (appSettings == null)
		{
			String type = getType();
			if ("FILE".equals(type))
			{
				appSettings = new FileSettings();
			}
			else if ("Lotus Domino".equals(type))
			{
				appSettings = new LotusDominoSettings();
			}
			else if ("Lotus Notes".equals(type))
			{
				appSettings = new LotusNotesSettings();
			}
			else if ("Oracle Database Server".equals(type))
			{
				appSettings = new OracleSettings();
			}
			else if ("Microsoft Exchange Server".equals(type))
			{
				appSettings = new MSExchangeSettings();
			}
			else if ("Microsoft Exchange Mail".equals(type))
			{
				appSettings = new MSExMailboxSettings();
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			{
				appSettings = new MSExMailboxSettings();
			}
			else if ("Microsoft SQL Server".equals(type))
			{
				appSettings = new MSSQLSettings();
			}
			else if ("Microsoft Windows Virtualization".equals(type))
			{
				appSettings = new MSHypervSettings();
			}
			else if ("Microsoft Windows System Backup".equals(type))
			{
				appSettings = new MSWindowsSystemSettings();
			}
			else if ("MySQL".equals(type))
			{
				appSettings = new MySQLSettings();
			}
			else if ("ShadowProtect Bare Metal".equals(type))
			{
				appSettings = new ShadowProtectSettings();
			}
			else if ("System State".equals(type))
			{
				appSettings = new MSWindowsSystemStateSettings();
			}
			else if ("VMware Virtualization".equals(type))
			{
				appSettings = new VMwareSettings();
			}
			else if ("Cloud File".equals(type))
			{
				appSettings = new CloudFileSettings();
			}
			else if ("Office 365 Exchange Online".equals(type))
			{
				appSettings = new Office365ExchangeOnlineSettings();
			}
			setApplicationSettings(appSettings);
		}
		// The version is set on the stored object, either the existing one or the one just
		// created.
		appSettings.setVersion(version);
	}

	/**
	 * @return Return destination <code>AbstractDestination</code> for {@link CloudFileSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public AbstractDestination getCloudFileDestination()
	{
		// Throws for any other type; returns null when the settings are of another class.
		if (!"Cloud File".equals(getType()))
		{
			throw new RuntimeException("Method getCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof CloudFileSettings ? ((CloudFileSettings) mySettings).getDestination() : null;
	}

	/**
	 * @param value - The destination {@link AbstractDestination} to be set.
	 */
	@JsonIgnore
	public void setCloudFileDestination(AbstractDestination value)
	{
		// Every type-specific setter follows this pattern: the wrong type throws, and settings of
		// another class are replaced with a new object of the fitting class, which discards their
		// previous contents.
		if (!"Cloud File".equals(getType()))
		{
			throw new RuntimeException("Method setCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		if (!(mySettings instanceof CloudFileSettings))
		{
			mySettings = new CloudFileSettings();
			setApplicationSettings(mySettings);
		}

		((CloudFileSettings) mySettings).setDestination(value);
	}

	/**
	 * @return Return the path of notes.ini file for {@link LotusDominoSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getLotusDominoNotesIniPath()
	{
		// The accessors from here on share one pattern: a type other than the one checked throws
		// RuntimeException naming the actual type, and settings of another class read as null,
		// false or 0.
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method getLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof LotusDominoSettings ? ((LotusDominoSettings) mySettings).getNotesIniPath() : null;
	}

	/**
	 * Creates new {@link LotusDominoSettings} if the application settings are not of that type.
	 * @param value - The notes.ini path to be set.
	 */
	@JsonIgnore
	public void setLotusDominoNotesIniPath(String value)
	{
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method setLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Settings of another class are discarded and replaced before the ini path is stored.
		if (!(mySettings instanceof LotusDominoSettings))
		{
			mySettings = new LotusDominoSettings();
			setApplicationSettings(mySettings);
		}

		((LotusDominoSettings) mySettings).setNotesIniPath(value);
	}

	/**
	 * @return Return the path of notes.ini file for {@link LotusNotesSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getLotusNotesNotesIniPath()
	{
		// Same pattern as the Domino ini getter, but for the other notes-based type;
		// calculateFilStatus and getLDLibraryPath read this value.
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method getLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof LotusNotesSettings ? ((LotusNotesSettings) mySettings).getNotesIniPath() : null;
	}

	/**
	 * Creates new {@link LotusNotesSettings} if the application settings are not of that type.
	 * @param value - The notes.ini path to be set.
	 */
	@JsonIgnore
	public void setLotusNotesNotesIniPath(String value)
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method setLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// The replacement happens only when the class differs, so existing values of this settings
		// class are kept.
		if (!(mySettings instanceof LotusNotesSettings))
		{
			mySettings = new LotusNotesSettings();
			setApplicationSettings(mySettings);
		}

		((LotusNotesSettings) mySettings).setNotesIniPath(value);
	}

	/**
	 * @return Return <code>true</code> if it will backup system state of the ms exchange, otherwise return false
	 * <code>false</code>.
	 */
	@JsonIgnore
	public boolean isMSExchangeBackupIncludeSystemState()
	{
		// Reads false when the settings are of another class.
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method isMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MSExchangeSettings ? ((MSExchangeSettings) mySettings).isBackupSystemState() : false;
	}

	/**
	 * @param value - If the value is <code>true</code>, it will backup system state of the ms exchange, otherwise
	 * <code>false</code>
	 */
	@JsonIgnore
	public void setMSExchangeBackupIncludeSystemState(boolean value)
	{
		// Creates MSExchangeSettings when needed, then sets the flag.
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		if (!(mySettings instanceof MSExchangeSettings))
		{
			mySettings = new MSExchangeSettings();
			setApplicationSettings(mySettings);
		}

		((MSExchangeSettings) mySettings).setBackupSystemState(value);
	}

	/**
	 * @return Return the backup mode of the ms sql if settings are found, otherwise <code>null</code>.
	 */
	@JsonIgnore
	public String getMSSQLBackupMode()
	{
		// Null when the settings are not MSSQLSettings.
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MSSQLSettings ? ((MSSQLSettings) mySettings).getBackupMode() : null;
	}

	/**
	 * @param mode - The backup mode of the ms sql to be set.
	 */
	@JsonIgnore
	public void setMSSQLBackupMode(String mode)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Replacing the settings here also drops any server, login or password already stored in
		// them.
		if (!(mySettings instanceof MSSQLSettings))
		{
			mySettings = new MSSQLSettings();
			setApplicationSettings(mySettings);
		}

		((MSSQLSettings) mySettings).setBackupMode(mode);
	}

	/**
	 * @return Return the ms sql server name in backup set setting if settings are found, otherwise <code>null</code>.
	 */
	@JsonIgnore
	public String getMSSQLServer()
	{
		// Reads the server name from the stored settings without any other check.
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MSSQLSettings ? ((MSSQLSettings) mySettings).getServer() : null;
	}

	/**
	 * @param server - The ms sql server name to be set.
	 */
	@JsonIgnore
	public void setMSSQLServer(String server)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates MSSQLSettings when needed before storing the server name.
		if (!(mySettings instanceof MSSQLSettings))
		{
			mySettings = new MSSQLSettings();
			setApplicationSettings(mySettings);
		}

		((MSSQLSettings) mySettings).setServer(server);
	}

	/**
	 * @return Return the ms sql login id if settings are found, otherwise <code>null</code>.
	 */
	@JsonIgnore
	public String getMSSQLLoginID()
	{
		// Same type guard as the other database accessors of this type.
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MSSQLSettings ? ((MSSQLSettings) mySettings).getLoginID() : null;
	}

	/**
	 * @param loginID - The ms sql login id to be set.
	 */
	@JsonIgnore
	public void setMSSQLLoginID(String loginID)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates MSSQLSettings when needed before storing the login.
		if (!(mySettings instanceof MSSQLSettings))
		{
			mySettings = new MSSQLSettings();
			setApplicationSettings(mySettings);
		}

		((MSSQLSettings) mySettings).setLoginID(loginID);
	}

	/**
	 * @return Return the ms sql password if settings are found, otherwise <code>null</code>.
	 */
	@JsonIgnore
	public String getMSSQLPassword()
	{
		// Returns the stored value as is; null when the settings are of another class.
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MSSQLSettings ? ((MSSQLSettings) mySettings).getPassword() : null;
	}

	/**
	 * @param password - The ms sql password to be set.
	 */
	@JsonIgnore
	public void setMSSQLPassword(String password)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates MSSQLSettings when needed before storing the password.
		if (!(mySettings instanceof MSSQLSettings))
		{
			mySettings = new MSSQLSettings();
			setApplicationSettings(mySettings);
		}

		((MSSQLSettings) mySettings).setPassword(password);
	}

	/**
	 * @return Return the username of {@link MySQLSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getMySQLUsername()
	{
		// The username, password, host, port and dump path accessors below share this type check.
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MySQLSettings ? ((MySQLSettings) mySettings).getUsername() : null;
	}

	/**
	 * @param username - The username to be set.
	 */
	@JsonIgnore
	public void setMySQLUsername(String username)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// A fresh MySQLSettings replaces settings of another class, so the other connection values
		// start empty.
		if (!(mySettings instanceof MySQLSettings))
		{
			mySettings = new MySQLSettings();
			setApplicationSettings(mySettings);
		}

		((MySQLSettings) mySettings).setUsername(username);
	}

	/**
	 * @return Return the password of {@link MySQLSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getMySQLPassword()
	{
		// Null when the settings are of another class.
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MySQLSettings ? ((MySQLSettings) mySettings).getPassword() : null;
	}

	/**
	 * @param password - The password to be set.
	 */
	@JsonIgnore
	public void setMySQLPassword(String password)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates MySQLSettings when needed before storing the password.
		if (!(mySettings instanceof MySQLSettings))
		{
			mySettings = new MySQLSettings();
			setApplicationSettings(mySettings);
		}

		((MySQLSettings) mySettings).setPassword(password);
	}

	/**
	 * @return Return the host of {@link MySQLSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getMySQLHost()
	{
		// The host is returned as stored, with no resolution.
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MySQLSettings ? ((MySQLSettings) mySettings).getHost() : null;
	}

	/**
	 * @param host - The host to be set.
	 */
	@JsonIgnore
	public void setMySQLHost(String host)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates MySQLSettings when needed before storing the host.
		if (!(mySettings instanceof MySQLSettings))
		{
			mySettings = new MySQLSettings();
			setApplicationSettings(mySettings);
		}

		((MySQLSettings) mySettings).setHost(host);
	}

	/**
	 * @return Return the port of {@link MySQLSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getMySQLPort()
	{
		// The port is kept as a String, so no numeric check happens here.
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MySQLSettings ? ((MySQLSettings) mySettings).getPort() : null;
	}

	/**
	 * @param port - The port to be set.
	 */
	@JsonIgnore
	public void setMySQLPort(String port)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Stored unparsed; any validation happens elsewhere.
		if (!(mySettings instanceof MySQLSettings))
		{
			mySettings = new MySQLSettings();
			setApplicationSettings(mySettings);
		}

		((MySQLSettings) mySettings).setPort(port);
	}

	/**
	 * @return Return the mysqlDump path of {@link MySQLSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getMysqldumpPath()
	{
		// Returns the configured dump tool path or null.
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMysqldumpPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof MySQLSettings ? ((MySQLSettings) mySettings).getMysqldumpPath() : null;
	}

	/**
	 * @param mysqldumpPath - The mysqlDump path to be set.
	 */
	@JsonIgnore
	public void setMysqldumpPath(String mysqldumpPath)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMysqldumpPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates MySQLSettings when needed before storing the dump path.
		if (!(mySettings instanceof MySQLSettings))
		{
			mySettings = new MySQLSettings();
			setApplicationSettings(mySettings);
		}

		((MySQLSettings) mySettings).setMysqldumpPath(mysqldumpPath);
	}

	/**
	 * @return Return the destination {@link Office365ExchangeOnlineDestination} for {@link Office365ExchangeOnlineSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public Office365ExchangeOnlineDestination getOffice365ExchangeOnlineDestination()
	{
		// getInputStream and getApplicationManager handle this type separately from local files.
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			throw new RuntimeException("Method getOffice365ExchangeOnlineDestination is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof Office365ExchangeOnlineSettings ? ((Office365ExchangeOnlineSettings) mySettings).getDestination() : null;
	}

	/**
	 * @param destination - The destination {@link Office365ExchangeOnlineDestination} to be set.
	 */
	@JsonIgnore
	public void setOffice365ExchangeOnlineDestination(Office365ExchangeOnlineDestination destination)
	{
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			throw new RuntimeException("Method setOffice365ExchangeOnlineDestination is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates Office365ExchangeOnlineSettings when needed before storing the destination.
		if (!(mySettings instanceof Office365ExchangeOnlineSettings))
		{
			mySettings = new Office365ExchangeOnlineSettings();
			setApplicationSettings(mySettings);
		}

		((Office365ExchangeOnlineSettings) mySettings).setDestination(destination);
	}

	/**
	 * @return Return the name of the last archived log file in the storage for {@link OracleSettings}, otherwise return
	 * <code>null</code>.
	 */
	@JsonIgnore
	public String getOracleLastArchivedLogName()
	{
		// Reads the last archived log name kept in OracleSettings.
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOracleLastArchivedLogName is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof OracleSettings ? ((OracleSettings) mySettings).getLastArchivedLogName() : null;
	}

	/**
	 * @param lastArchivedLogName - The name of the last archived log file in the storage.
	 */
	@JsonIgnore
	public void setOracleLastArchivedLogName(String lastArchivedLogName)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOracleLastArchivedLogName is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Replacing the settings here also drops any stored login, host, port and SID.
		if (!(mySettings instanceof OracleSettings))
		{
			mySettings = new OracleSettings();
			setApplicationSettings(mySettings);
		}

		((OracleSettings) mySettings).setLastArchivedLogName(lastArchivedLogName);
	}

	/**
	 * @return Return the login id of {@link OracleSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getOracleLoginID()
	{
		// Null when the settings are of another class.
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOracleLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof OracleSettings ? ((OracleSettings) mySettings).getLoginID() : null;
	}

	/**
	 * @param loginID - The loginID to be set.
	 */
	@JsonIgnore
	public void setOracleLoginID(String loginID)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOracleLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates OracleSettings when needed before storing the login.
		if (!(mySettings instanceof OracleSettings))
		{
			mySettings = new OracleSettings();
			setApplicationSettings(mySettings);
		}

		((OracleSettings) mySettings).setLoginID(loginID);
	}

	/**
	 * @return Return the password of {@link OracleSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getOraclePassword()
	{
		// Returns the stored password as is.
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOraclePassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof OracleSettings ? ((OracleSettings) mySettings).getPassword() : null;
	}

	/**
	 * @param password - The password to be set.
	 */
	@JsonIgnore
	public void setOraclePassword(String password)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOraclePassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates OracleSettings when needed before storing the password.
		if (!(mySettings instanceof OracleSettings))
		{
			mySettings = new OracleSettings();
			setApplicationSettings(mySettings);
		}

		((OracleSettings) mySettings).setPassword(password);
	}

	/**
	 * @return Return the host of {@link OracleSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getOracleHost()
	{
		// Null when the settings are of another class.
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOracleHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof OracleSettings ? ((OracleSettings) mySettings).getHost() : null;
	}

	/**
	 * @param host - The host to be set.
	 */
	@JsonIgnore
	public void setOracleHost(String host)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOracleHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates OracleSettings when needed before storing the host.
		if (!(mySettings instanceof OracleSettings))
		{
			mySettings = new OracleSettings();
			setApplicationSettings(mySettings);
		}

		((OracleSettings) mySettings).setHost(host);
	}

	/**
	 * @return Return the port of {@link OracleSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getOraclePort()
	{
		// The port is a String here as well.
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOraclePort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof OracleSettings ? ((OracleSettings) mySettings).getPort() : null;
	}

	/**
	 * @param port - The port to be set.
	 */
	@JsonIgnore
	public void setOraclePort(String port)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOraclePort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates OracleSettings when needed before storing the port.
		if (!(mySettings instanceof OracleSettings))
		{
			mySettings = new OracleSettings();
			setApplicationSettings(mySettings);
		}

		((OracleSettings) mySettings).setPort(port);
	}

	/**
	 * @return Return the Oracle System ID of {@link OracleSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getOracleSID()
	{
		// Same pattern, with the local variable named appSettings.
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method getOracleSID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings appSettings = getApplicationSettings();
		return appSettings instanceof OracleSettings ? ((OracleSettings) appSettings).getSID() : null;
	}

	/**
	 * @param sid - The Oracle System ID to be set.
	 */
	@JsonIgnore
	public void setOracleSID(String sid)
	{
		if (!"Oracle Database Server".equals(getType()))
		{
			throw new RuntimeException("Method setOracleSID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings appSettings = getApplicationSettings();

		// Creates OracleSettings when needed before storing the SID.
		if (!(appSettings instanceof OracleSettings))
		{
			appSettings = new OracleSettings();
			setApplicationSettings(appSettings);
		}

		((OracleSettings) appSettings).setSID(sid);
	}

	/**
	 * @return Return the install location of {@link ShadowProtectSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getShadowProtectInstallLocation()
	{
		// Reads the install location from ShadowProtectSettings.
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method getShadowProtectInstallLocation is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) mySettings).getInstallLocation() : null;
	}

	/**
	 * @param location - The install location to be set.
	 */
	@JsonIgnore
	public void setShadowProtectInstallLocation(String location)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method setShadowProtectInstallLocation is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates ShadowProtectSettings when needed before storing the location.
		if (!(mySettings instanceof ShadowProtectSettings))
		{
			mySettings = new ShadowProtectSettings();
			setApplicationSettings(mySettings);
		}

		((ShadowProtectSettings) mySettings).setInstallLocation(location);
	}

	/**
	 * @return Return the encryption algorithm of {@link ShadowProtectSettings}, otherwise return <code>0</code>.
	 */
	@JsonIgnore
	public int getShadowProtectEncryptionAlgorithm()
	{
		// This accessor returns an int, so settings of another class read as 0 rather than null.
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method getShadowProtectEncryptionAlgorithm is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) mySettings).getEncryptionAlgorithm() : 0;
	}

	/**
	 * @param value - The encryption algorithm to be set.
	 */
	@JsonIgnore
	public void setShadowProtectEncryptionAlgorithm(int value)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method setShadowProtectEncryptionAlgorithm is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates ShadowProtectSettings when needed before storing the algorithm value.
		if (!(mySettings instanceof ShadowProtectSettings))
		{
			mySettings = new ShadowProtectSettings();
			setApplicationSettings(mySettings);
		}

		((ShadowProtectSettings) mySettings).setEncryptionAlgorithm(value);
	}

	/**
	 * @return Return the encryption password of {@link ShadowProtectSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getShadowProtectEncryptionPassword()
	{
		// Null when the settings are of another class.
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method getShadowProtectEncryptionPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) mySettings).getEncryptionPassword() : null;
	}

	/**
	 * @param password - The encryption password to be set.
	 */
	@JsonIgnore
	public void setShadowProtectEncryptionPassword(String password)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method setShadowProtectEncryptionPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates ShadowProtectSettings when needed before storing the password.
		if (!(mySettings instanceof ShadowProtectSettings))
		{
			mySettings = new ShadowProtectSettings();
			setApplicationSettings(mySettings);
		}

		((ShadowProtectSettings) mySettings).setEncryptionPassword(password);
	}

	/**
	 * @return Return the username of {@link VMwareSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getVMwareUsername()
	{
		// The virtual-machine accessors below share this type check; getVMwareType reads the
		// version from the same settings class.
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwareUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof VMwareSettings ? ((VMwareSettings) mySettings).getUsername() : null;
	}

	/**
	 * @param username - The username to be set.
	 */
	@JsonIgnore
	public void setVMwareUsername(String username)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwareUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Replacing the settings here drops the stored version too, which getVMwareType and the
		// run-direct checks depend on.
		if (!(mySettings instanceof VMwareSettings))
		{
			mySettings = new VMwareSettings();
			setApplicationSettings(mySettings);
		}

		((VMwareSettings) mySettings).setUsername(username);
	}

	/**
	 * @return Return the password of {@link VMwareSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getVMwarePassword()
	{
		// Null when the settings are of another class.
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwarePassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof VMwareSettings ? ((VMwareSettings) mySettings).getPassword() : null;
	}

	/**
	 * @param password - The password to be set.
	 */
	@JsonIgnore
	public void setVMwarePassword(String password)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwarePassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates VMwareSettings when needed before storing the password.
		if (!(mySettings instanceof VMwareSettings))
		{
			mySettings = new VMwareSettings();
			setApplicationSettings(mySettings);
		}

		((VMwareSettings) mySettings).setPassword(password);
	}

	/**
	 * @return Return the host of {@link VMwareSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getVMwareHost()
	{
		// Returns the stored host string.
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwareHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof VMwareSettings ? ((VMwareSettings) mySettings).getHost() : null;
	}

	/**
	 * @param host - The host to be set.
	 */
	@JsonIgnore
	public void setVMwareHost(String host)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwareHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates VMwareSettings when needed before storing the host.
		if (!(mySettings instanceof VMwareSettings))
		{
			mySettings = new VMwareSettings();
			setApplicationSettings(mySettings);
		}

		((VMwareSettings) mySettings).setHost(host);
	}

	/**
	 * @return Return the port of {@link VMwareSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getVMwarePort()
	{
		// The port is a String, like the SSH port below.
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwarePort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof VMwareSettings ? ((VMwareSettings) mySettings).getPort() : null;
	}

	/**
	 * @param port - The port to be set.
	 */
	@JsonIgnore
	public void setVMwarePort(String port)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwarePort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates VMwareSettings when needed before storing the port.
		if (!(mySettings instanceof VMwareSettings))
		{
			mySettings = new VMwareSettings();
			setApplicationSettings(mySettings);
		}

		((VMwareSettings) mySettings).setPort(port);
	}

	/**
	 * @return Return the SSH port of {@link VMwareSettings}, otherwise return <code>null</code>.
	 */
	@JsonIgnore
	public String getVMwareSSHPort()
	{
		// Null when the settings are of another class.
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method getVMwareSSHPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof VMwareSettings ? ((VMwareSettings) mySettings).getSSHPort() : null;
	}

	/**
	 * @param sshPort - The sshPort to be set.
	 */
	@JsonIgnore
	public void setVMwareSSHPort(String sshPort)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwareSSHPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates VMwareSettings when needed before storing the SSH port.
		if (!(mySettings instanceof VMwareSettings))
		{
			mySettings = new VMwareSettings();
			setApplicationSettings(mySettings);
		}

		((VMwareSettings) mySettings).setSSHPort(sshPort);
	}

	/**
	 * @return Return the flag indicating whether Changed Block Tracking (CBT) is automatically enabled for the VMware
	 * VirtualHost{@link VMwareSettings}, otherwise return <code>false</code>.
	 */
	@JsonIgnore
	public boolean isVMwareAutoEnableCBT()
	{
		// Reads false when the settings are of another class.
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method isVMwareAutoEnableCBT is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();
		return mySettings instanceof VMwareSettings ? ((VMwareSettings) mySettings).isAutoEnableCBT() : false;
	}

	/**
	 * @param value - If the value is <code>true</code>, enable Changed Block Tracking (CBT) for the VMware Virtual
	 * Host automatically, otherwise <code>false</code>
	 */
	@JsonIgnore
	public void setVMwareAutoEnableCBT(boolean value)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method setVMwareAutoEnableCBT is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings mySettings = getApplicationSettings();

		// Creates VMwareSettings when needed before storing the flag.
		if (!(mySettings instanceof VMwareSettings))
		{
			mySettings = new VMwareSettings();
			setApplicationSettings(mySettings);
		}

		((VMwareSettings) mySettings).setAutoEnableCBT(value);
	}

	/**
	 * @param owner - The owner to be set.
	 */
	public void setOwner(String owner)
	{
		// The owner is a scalar named value; equals compares it and toString prints it.
		updateValue("owner", owner);
	}

	/**
	 * @return Return the owner.
	 */
	public String getOwner()
	{
		// Falls back to an empty string when the value is mistyped.
		try
		{
			return getStringValue("owner");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	/**
	 * @return Return the owner Value.
	 */
	@JsonIgnore
	public Value getOwnerValue()
	{
		return getValue("owner");
	}

	/**
	 * Get effective owner as string.
	 * 
	 * @return Return effective owner if any, otherwise, return '-'
	 */
	public String getEffectiveOwner()
	{
		// Joins the effective owners with commas and shows "-" when there are none.
		String owners = "";
		HashSet owner = getEffectiveOwnerSet();
		if (owner != null && owner.size() > 0)
		{
			owners = StringUtil.join((String[]) owner.toArray(new String[owner.size()]), ",");
		}
		return (owners == null || "".equals(owners)) ? "-" : owners;
	}

	/**
	 * Get effective owner as set.
	 * 
	 * @return Return the set of effective owners, empty if there is none
	 */
	protected HashSet<String> getEffectiveOwnerSet()
	{
		// Multi-host sets take their owners from the schedule and CDP computer lists; all other
		// sets use the owner value.
		HashSet owner = new HashSet();
		if (isMultipleHostBackupSet())
		{
			splitHostListToSet(owner, getScheduleHostList());
			splitHostListToSet(owner, getCDPHostList());
		}
		else
		{
			splitHostListToSet(owner, getOwner());
		}

		return owner;
	}

	@Override
	public void addHostListToSet(HashSet<String> hostlist)
	{
		// Adds the owner and the CDP computer list on top of whatever the base class contributes.
		super.addHostListToSet(hostlist);
		splitHostListToSet(hostlist, getOwner());
		splitHostListToSet(hostlist, getCDPHostList());
	}

	protected String getScheduleHostList()
	{
		ScheduleSettings scheduleSettings = getScheduleSettings();
		// An empty string stands in when schedule settings are absent.
		return scheduleSettings == null ? "" : scheduleSettings.getComputerName();
	}

	protected String getCDPHostList()
	{
		AbstractCDPSettings cdpSettings = getCdpSettings();
		// getCdpSettings returns a default object when none is stored, so this normally yields
		// that object's computer name.
		return cdpSettings == null ? "" : cdpSettings.getComputerName();
	}

	/**
	 * @param openDirectEnabled - True to enabled, false to disable.
	 */
	public void setOpenDirectEnabled(boolean openDirectEnabled)
	{
		updateValue("openDirect-enabled", openDirectEnabled);
	}

	/**
	 * @return Return true open / granular with OpenDirect, otherwise return false.
	 */
	public boolean isOpenDirectEnabled()
	{
		// A getter with a side effect: when the value is absent, it adds a false BooleanValue to
		// the key tree, so reading it changes what is stored and serialized.
		if (getValue("openDirect-enabled") == null)
		{
			addValue(new BooleanValue("openDirect-enabled", false));
		}

		try
		{
			return getBooleanValue("openDirect-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	@JsonIgnore
	public Value getOpenDirectEnabledValue()
	{
		return getValue("openDirect-enabled");
	}

	public boolean isApplicationSupportOpenDirect()
	{
		// True for FILE and the two virtualization type strings.
		return "FILE".equals(getType()) || "VMware Virtualization".equals(getType()) || "Microsoft Windows Virtualization".equals(getType());
	}

	public static boolean isOpenDirectNameAsGranularRestore(String type)
	{
		// The same two virtualization types as in isApplicationSupportOpenDirect.
		return "VMware Virtualization".equals(type) || "Microsoft Windows Virtualization".equals(type);
	}

	/**
	 * @return Return filter status of the path specified.
	 * <ul>
	 * <li>-1: path is read-only path
	 * <li>0: path is filtered status included
	 * <li>1: path is filtered status excluded
	 * <li>2: path is filtered status only
	 * </ul>
	 */
	public int calculateFilStatus(String sPath2Check, ArrayList<Filter> filterList, boolean ignoreCase)
	{
		// Read-only sources come first and return -1. For the two notes-based types, the path is
		// rebased onto the notes data directory before filtering; for all other types,
		// Filter.getStatus decides, except that a built-in excluded file at a root is forced to 1.
		if (DebugConfig2.enabled)
		{
			DebugConfig2.print("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check);
		}

		// isReadOnly builds the read-only cache on first use from the read-only sources stored at
		// that moment.
		if (isReadOnly(new File(sPath2Check), ignoreCase))
		{
			return -1;
		}
		else if ("Lotus Domino".equals(getType()))
		{
			String path = sPath2Check;
			// Strips the type prefix and then any leading separators, so the rest can be appended
			// to the data directory.
			path = StringUtil.lTrim(StringUtil.lTrim(path, LotusPaths.DOMINO_PREFIX), File.separator);
			try
			{
				if (lotusNotesIniPathCache == null)
				{
					// The data directory is read from notes.ini once and cached. If reading fails,
					// the trace is printed and the relative path is filtered as is.
					lotusNotesIniPathCache = LotusNotesUtil.getDataDirectory(getLotusDominoNotesIniPath());
				}
				path = lotusNotesIniPathCache + File.separator + path;
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			return Filter.getStatus(filterList, new File(path), ignoreCase);
		}
		else if ("Lotus Notes".equals(getType()))
		{
			String path = sPath2Check;
			path = StringUtil.lTrim(StringUtil.lTrim(path, LotusPaths.NOTES_PREFIX), File.separator);
			try
			{
				if (lotusNotesIniPathCache == null)
				{
					lotusNotesIniPathCache = LotusNotesUtil.getDataDirectory(getLotusNotesNotesIniPath());
				}
				path = lotusNotesIniPathCache + File.separator + path;
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

			return Filter.getStatus(filterList, new File(path), ignoreCase);
		}
		else
		{
			int filterStatus = Filter.getStatus(filterList, new File(sPath2Check), ignoreCase);
			if (DebugConfig2.enabled)
			{
				DebugConfig2.print("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check + "; Filter.getStatus: " + filterStatus);
			}
			// Only overrides a status that is not already 1. isExcludePaths compares the path,
			// ignoring case, with each root directory string joined directly to each excluded file
			// name.
			if (filterStatus != 1 && isExcludePaths(sPath2Check))
			{
				return 1;
			}
			else
			{
				return filterStatus;
			}
		}
	}

	public void deselectAll()
	{
		// Clears both lists, read-only entries included, unlike the path-based overloads.
		removeAllSelectedSources();
		removeAllDeselectedSources();
	}

	/**
	 * @param root - The source {@link File} to be deselected.
	 */
	public void deselectAll(File root)
	{
		if (root == null)
		{
			return;
		}

		// Delegates with a null lister, so local children are listed from the file system.
		deselectAll(root.getPath(), null);
	}

	/**
	 * Deselects the source path and everything under it; read-only sources are kept.
	 * @param selectedSrc - The {@link String} of the selected path.
	 * @param lister - The {@link CloudFileLister} used to list the children, or <code>null</code> for local files.
	 */
	public void deselectAll(String selectedSrc, CloudFileLister lister)
	{
		// Read-only entries are split off first so the toggles never touch them, and they are
		// added back at the end.
		ArrayList<SelectedSource> backupSelectedList = new ArrayList<SelectedSource>(getSelectedSourceKeyList());
		ArrayList<SelectedSource> readOnlySelectedList = getReadOnlySelectedSourceKeyList(backupSelectedList);
		backupSelectedList.removeAll(readOnlySelectedList);

		ArrayList<DeselectedSource> backupDeselectedList = new ArrayList<DeselectedSource>(getDeselectedSourceKeyList());
		ArrayList<DeselectedSource> readOnlyDeselectedList = getReadOnlyDeselectedSourceKeyList(backupDeselectedList);
		backupDeselectedList.removeAll(readOnlyDeselectedList);

		boolean alreadySelected = isSelected(selectedSrc, backupSelectedList, backupDeselectedList, EnvironmentFlags.IS_WINDOWS);
		boolean alreadyPartial = isPartial(selectedSrc, backupSelectedList, backupDeselectedList, EnvironmentFlags.IS_WINDOWS);

		// A path that is neither selected nor partial needs no change.
		if (!(alreadyPartial || alreadySelected))
		{
		}
		else if (!alreadyPartial && alreadySelected)
		{
			// Selected and not partial: one toggle removes the selection or adds a deselected
			// entry.
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
		}
		else if (alreadyPartial && !alreadySelected)
		{
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
		}
		else if (alreadyPartial && alreadySelected)
		{
			// Partial and selected: one toggle expands the path into its children and then
			// unselects the path itself.
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);

			// check addtional partial case
			boolean nowSelected = isSelected(selectedSrc, backupSelectedList, backupDeselectedList, EnvironmentFlags.IS_WINDOWS);
			boolean nowPartial = isPartial(selectedSrc, backupSelectedList, backupDeselectedList, EnvironmentFlags.IS_WINDOWS);

			// If still partial and not selected, toggle once more
			if (nowPartial && !nowSelected)
			{
				// If the path is still partial but no longer selected after the first toggle, one
				// more toggle clears the entries under it.
				doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
			}
		}

		// Read-only entries go back after the editable ones, so the stored order puts editable
		// entries first.
		backupSelectedList.addAll(readOnlySelectedList);
		setSelectedSourceKeyList(backupSelectedList);
		backupDeselectedList.addAll(readOnlyDeselectedList);
		setDeselectedSourceKeyList(backupDeselectedList);
	}
	
	/**
	 * Toggles the selection of the source path; read-only sources are kept.
	 * @param path - The source path {@link String} to be (de)select.
	 * @param lister - The {@link CloudFileLister} used to list the children, or <code>null</code> for local files.
	 */
	public void doUserSelect(String path, CloudFileLister lister)
	{
		// Same split, toggle and write-back as deselectAll, but with exactly one toggle.
		ArrayList<SelectedSource> backupSelectedList = new ArrayList<SelectedSource>(getSelectedSourceKeyList());
		ArrayList<SelectedSource> readOnlySelectedList = getReadOnlySelectedSourceKeyList(backupSelectedList);
		backupSelectedList.removeAll(readOnlySelectedList);

		ArrayList<DeselectedSource> backupDeselectedList = new ArrayList<DeselectedSource>(getDeselectedSourceKeyList());
		ArrayList<DeselectedSource> readOnlyDeselectedList = getReadOnlyDeselectedSourceKeyList(backupDeselectedList);
		backupDeselectedList.removeAll(readOnlyDeselectedList);

		doUserSelect(path, backupSelectedList, backupDeselectedList, lister);

		backupSelectedList.addAll(readOnlySelectedList);
		setSelectedSourceKeyList(backupSelectedList);
		backupDeselectedList.addAll(readOnlyDeselectedList);
		setDeselectedSourceKeyList(backupDeselectedList);
	}
	
	/**
	 * Toggles the selection of the source path after removing a trailing separator (roots are kept as they are).
	 * @param selectedSrc - The selected source path.
	 */
	protected void doUserSelect(String selectedSrc, ArrayList<SelectedSource> selectedList, ArrayList<DeselectedSource> deselectedList, CloudFileLister lister)
	{
		// Strips one trailing separator, except from a Windows drive root such as "C:\", from "\\"
		// and from "/". Example: "/home/u/" becomes "/home/u".
		if ((EnvironmentFlags.IS_WINDOWS && selectedSrc.endsWith(":\\")) || selectedSrc.equals("\\\\") || selectedSrc.equals("/"))
		{
			// do nothing
		}
		else if (selectedSrc.endsWith("\\"))
		{
			selectedSrc = selectedSrc.substring(0, selectedSrc.lastIndexOf("\\"));
		}
		else if (selectedSrc.endsWith("/"))
		{
			selectedSrc = selectedSrc.substring(0, selectedSrc.lastIndexOf("/"));
		}
		doUserSelectItem(selectedSrc, selectedList, deselectedList, lister);
	}

	/**
	 * Toggles the selection of the source file; read-only sources are kept.
	 * @param selectedSrc - The selected source {@link File}.
	 */
	public void doUserSelect(File selectedSrc)
	{
		// Same as the String overload with a null lister, so any children are listed from the
		// local file system.
		ArrayList<SelectedSource> backupSelectedList = new ArrayList<SelectedSource>(getSelectedSourceKeyList());
		ArrayList<SelectedSource> readOnlySelectedList = getReadOnlySelectedSourceKeyList(backupSelectedList);
		backupSelectedList.removeAll(readOnlySelectedList);

		ArrayList<DeselectedSource> backupDeselectedList = new ArrayList<DeselectedSource>(getDeselectedSourceKeyList());
		ArrayList<DeselectedSource> readOnlyDeselectedList = getReadOnlyDeselectedSourceKeyList(backupDeselectedList);
		backupDeselectedList.removeAll(readOnlyDeselectedList);

		doUserSelect(selectedSrc.getPath(), backupSelectedList, backupDeselectedList, null);

		backupSelectedList.addAll(readOnlySelectedList);
		setSelectedSourceKeyList(backupSelectedList);
		backupDeselectedList.addAll(readOnlyDeselectedList);
		setDeselectedSourceKeyList(backupDeselectedList);

	}

	private void doUserSelectItem(String path, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, CloudFileLister lister)
	{
		// Case is ignored on Windows only.
		doUserSelectItem(path, selectedSrcList, deselectedSrcList, lister, EnvironmentFlags.IS_WINDOWS);
	}

	private void doUserSelectItem(String path, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, CloudFileLister lister, boolean ignoreCase)
	{
		// A null or blank path is ignored; otherwise the trimmed path is used from here on.
		if (path == null || "".equals(path = path.trim()))
		{
			return;
		}

		boolean isSelected = isSelected(path, selectedSrcList, deselectedSrcList, ignoreCase);
		boolean isPartial = isPartial(path, selectedSrcList, deselectedSrcList, ignoreCase);

		// If an exact deselected entry exists, removing it restores the selection inherited from a
		// parent; otherwise a selected entry is added. Example: selected [/a] and deselected
		// [/a/b]; toggling /a/b drops the deselected entry.
		if (!isPartial && !isSelected)
		{ // neither partial nor selected
			int index = indexOfPath(deselectedSrcList, path, ignoreCase);
			if (index != -1)
			{
				deselectedSrcList.remove(index);
			}
			else
			{
				selectedSrcList.add(new SelectedSource(path));
			}
		}
		else if (!isPartial && isSelected)
		{ // selected but not partial
			// An exact selected entry is removed; when the selection comes from a parent, a
			// deselected entry is added instead. Example: selected [/a]; toggling /a/c adds
			// deselected /a/c.
			int index = indexOfPath(selectedSrcList, path, ignoreCase);
			if (index != -1)
			{
				selectedSrcList.remove(index);
			}
			else
			{
				deselectedSrcList.add(new DeselectedSource(path));
			}
		}
		else if (isPartial && !isSelected)
		{ // partial but not selected
			// Removes every selected entry that is the path or lies under it, stepping i back
			// after each removal so the next element is not skipped.
			for (int i = 0; i < selectedSrcList.size(); i++)
			{
				String selectedSrc = selectedSrcList.get(i).getPath();
				if (fileStartWith(selectedSrc, path, ignoreCase) && selectedSrc.length() >= path.length())
				{
					if (!StringUtil.matches(path, selectedSrc, ignoreCase) && LocalFileUtil.getParentPath(path) != null && LocalFileUtil.getParentPath(selectedSrc) != null && StringUtil.matches(LocalFileUtil.getParentPath(path), LocalFileUtil.getParentPath(selectedSrc), ignoreCase))
					{
						// sibling sharing the same parent, keep it
					}
					else
					{
						selectedSrcList.remove(i);
						i--;
					}
				}
			}

			// Same sweep over the deselected entries under the path.
			for (int i = 0; i < deselectedSrcList.size(); i++)
			{
				String deselectedSrc = deselectedSrcList.get(i).getPath();
				if (fileStartWith(deselectedSrc, path, ignoreCase) && deselectedSrc.length() >= path.length())
				{
					if (!StringUtil.matches(path, deselectedSrc, ignoreCase) && LocalFileUtil.getParentPath(path) != null && LocalFileUtil.getParentPath(deselectedSrc) != null && StringUtil.matches(LocalFileUtil.getParentPath(path), LocalFileUtil.getParentPath(deselectedSrc), ignoreCase))
					{
						// sibling sharing the same parent, keep it
					}
					else
					{
						deselectedSrcList.remove(i);
						i--;
					}
				}
			}

			// After the sweep, the path can still be selected through a parent; a deselected entry
			// then blocks it. Example: selected [/a/b/c] only; toggling /a/b removes /a/b/c and
			// adds nothing.
			if (isSelected(path, selectedSrcList, deselectedSrcList, ignoreCase))
			{
				deselectedSrcList.add(new DeselectedSource(path));
			}
		}
		else if (isPartial && isSelected)
		{ // partial and selected
			try
			{
				// Every child of the path becomes selected, unless it had its own deselected
				// entry, which is dropped instead.
				if (lister == null) // list the children from the local file system
				{
					File[] children = (new File(path)).listFiles();
					for (int i = 0; children != null && i < children.length; i++)
					{
						String alreadySelectedChild = children[i].getPath();
						int idx = indexOfPath(deselectedSrcList, alreadySelectedChild, ignoreCase);
						if (idx != -1)
						{
							deselectedSrcList.remove(idx);
						}
						else
						{
							selectedSrcList.add(new SelectedSource(alreadySelectedChild));
						}
					}
				}
				else // list the children with the application lister
				{
					// With a lister, children come from lister.listChildren, as used by the
					// cloud-hosted types.
					String[] currentSubFile = lister.listChildren(path);
					for (String alreadySelectedChild : currentSubFile)
					{
						int idx = indexOfPath(deselectedSrcList, alreadySelectedChild, ignoreCase);
						if (idx != -1)
						{
							deselectedSrcList.remove(idx);
						}
						else
						{
							selectedSrcList.add(new SelectedSource(alreadySelectedChild));
						}
					}
				}

				String alreadySelectedFor = getSelectedBy(path, selectedSrcList, deselectedSrcList, ignoreCase);
				// Equal length means the covering entry is the path itself, so removing it is
				// enough; otherwise the selection is inherited and a deselected entry is added.
				if (alreadySelectedFor != null && alreadySelectedFor.length() == path.length())
				{
					int index = indexOfPath(selectedSrcList, alreadySelectedFor, ignoreCase);
					selectedSrcList.remove(index);

				}
				else
				{
					deselectedSrcList.add(new DeselectedSource(path));
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	// Checks that prefix is a character-wise prefix of path, folding only ASCII letters when
	// ignoreCase is set, and then that isParentPath confirms prefix is the same path or an
	// ancestor. Example: ("/a/b", "/a") is true; ("/ab", "/a") is false.
	private final boolean fileStartWith(String path, String prefix, boolean ignoreCase)
	{
		if (path == null || prefix == null || prefix.length() > path.length())
		{
			return false;
		}
		char[] pathArr = path.toCharArray();
		char[] preArr = prefix.toCharArray();
		int pathLen = path.length();
		int preLen = prefix.length();
		for (int i = 0; i < pathLen && i < preLen; i++)
		{
			char c1 = pathArr[i];
			char c2 = preArr[i];
			if (c1 != c2)
			{
				// c1 + 32 == c2, with c1 in A to Z, means c2 is the lowercase form of c1; the
				// second clause is the reverse case.
				if (ignoreCase && ((c1 + 32 == c2 && 'A' <= c1 && c1 <= 'Z' && 'a' <= c2 && c2 <= 'z') || (c2 + 32 == c1 && 'A' <= c2 && c2 <= 'Z' && 'a' <= c1 && c1 <= 'z')))
				{
				}
				else
				{
					return false;
				}
			}
		}

		if (!isParentPath(path, prefix, ignoreCase))
		{
			return false;
		}

		return true;

	}

	// Null when the path is not selected. An exact match ends the search; otherwise the longest
	// selected ancestor wins, provided the path's next character after it is File.separatorChar.
	// Example: selected [/a, /a/b] and path /a/b/c give /a/b.
	private String getSelectedBy(String path, ArrayList<SelectedSource> selectedList, ArrayList<DeselectedSource> deselectedList, boolean ignoreCase)
	{

		char separatorChar = File.separatorChar;
		if (!isSelected(path, selectedList, deselectedList, ignoreCase))
		{
			return null;
		}
		String selectedBySrc = null;
		Iterator selectedSrcList = selectedList.iterator();

		while (selectedSrcList.hasNext())
		{
			String selectedSrc = ((SelectedSource) selectedSrcList.next()).getPath();
			if (StringUtil.matches(path, selectedSrc, ignoreCase)) // exactly match
			{
				selectedBySrc = selectedSrc;
				break;
			}
			else if (fileStartWith(path, selectedSrc, ignoreCase) && path.length() >= selectedSrc.length())
			{
				if (selectedBySrc == null || selectedBySrc.length() < selectedSrc.length())
				{
					if (path.length() == selectedSrc.length())
					{
						selectedBySrc = selectedSrc;
					}
					else if (path.charAt(selectedSrc.length()) == separatorChar)
					{
						selectedBySrc = selectedSrc;
					}
					else
					{
						continue;
					}
				}
				else
				{
					continue;
				}
			}
			else
			{
				continue;
			}
		}

		return selectedBySrc;
	}

	public static int indexOfPath(ArrayList<? extends AbstractSource> pathList, String path)
	{
		// Case is ignored on Windows only.
		return indexOfPath(pathList, path, EnvironmentFlags.IS_WINDOWS);
	}

	public static int indexOfPath(ArrayList<? extends AbstractSource> pathList, String path, boolean ignoreCase)
	{
		// Returns the first index whose path StringUtil.matches; -1 for a null or empty list.
		if (pathList == null || pathList.isEmpty())
		{
			return -1;
		}
		for (int i = 0; i < pathList.size(); i++)
		{
			AbstractSource selectedSrc = pathList.get(i);
			if (StringUtil.matches(path, selectedSrc.getPath(), ignoreCase))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * @param path - The {@link String} of the file path to be checked.
	 * @param selectedSrcList - The {@link ArrayList} of the {@link SelectedSource}
	 * @param parentOfselectedSrc - The {@link String} array to be filled with the path of the matched selected source.
	 * @param ignoreCase - The {@link Boolean} indicate whether ignore case.
	 * @return Return <code>true</code> if the path or one of its parents is a selected source, otherwise return <code>false</code>.
	 */
	public boolean is_foundInSelectSrc_(String path, ArrayList<SelectedSource> selectedSrcList, String[] parentOfselectedSrc, boolean ignoreCase)
	{
		// Finds the longest selected entry that is the path or one of its ancestors and writes it
		// into parentOfselectedSrc[0] (an empty string when there is none). The array needs at
		// least one slot.
		boolean is_foundInSelectSrc_ = false;
		String mostRelativeSelectedString = "";
		if (selectedSrcList != null)
		{
			for (SelectedSource selectedSource : selectedSrcList)
			{
				String alreadySelectedFor = selectedSource.getPath();
				if (fileStartWith(path, alreadySelectedFor, ignoreCase) && path.length() >= alreadySelectedFor.length())
				{
					// Only entries longer than the current best are checked, so the deepest
					// covering selection wins whatever the list order.
					if (mostRelativeSelectedString.length() < alreadySelectedFor.length())
					{ //find the matched pattern
						String parentPath = path;
						// Walks up with LocalFileUtil.getParentPath to confirm the entry is a real
						// ancestor, not just a string prefix.
						while (parentPath != null)
						{
							if (ignoreCase) 
							{
								if (parentPath.equalsIgnoreCase(alreadySelectedFor))
								{
									is_foundInSelectSrc_ = true;
									mostRelativeSelectedString = alreadySelectedFor;
									break;
								}
							}
							else
							{
								if (parentPath.equals(alreadySelectedFor))
								{
									is_foundInSelectSrc_ = true;
									mostRelativeSelectedString = alreadySelectedFor;
									break;
								}
							}
							parentPath = LocalFileUtil.getParentPath(parentPath);
						}
					}
				}
			}
		}

		parentOfselectedSrc[0] = mostRelativeSelectedString;
		return is_foundInSelectSrc_;
	}

	/**
	 * @param path - The {@link String} of the file path to be checked.
	 * @param deSelectedSrcList - The {@link ArrayList} of the {@link DeselectedSource}
	 * @param mostRelativeSelectedString - The {@link String} of the matched selected source.
	 * @param is_foundInSelectSrc_ - The {@link boolean} array whose first element is set to <code>false</code> when the path is deselected.
	 */
	public void is_foundInDeselectSrc_(String path, ArrayList<DeselectedSource> deSelectedSrcList, String mostRelativeSelectedString, boolean[] is_foundInSelectSrc_, boolean ignoreCase)
	{
		// Sets the flag to false when a deselected entry covers the path and is longer than the
		// best selected entry. Example: selected /a, deselected /a/b, path /a/b/c gives false; if
		// /a/b/c is also selected, it is longer and the flag stays true. An entry both selected
		// and deselected stays selected.
		if (deSelectedSrcList == null)
		{
			return;
		}

		for (DeselectedSource deselectedSource : deSelectedSrcList)
		{
			String alreadyDeSelectedFor = deselectedSource.getPath();
			if (fileStartWith(path, alreadyDeSelectedFor, ignoreCase) && path.length() >= alreadyDeSelectedFor.length())
			{
				if (mostRelativeSelectedString.length() < alreadyDeSelectedFor.length())
				{ //find the matched pattern
					String parentPath = path;
					while (parentPath != null)
					{
						if (StringUtil.matches(parentPath, alreadyDeSelectedFor, ignoreCase))
						{
							// The bar rises with each match, so a later deselected entry must be
							// deeper still to count.
							mostRelativeSelectedString = alreadyDeSelectedFor;
							is_foundInSelectSrc_[0] = false;
							break;
						}
						parentPath = LocalFileUtil.getParentPath(parentPath);
					}
				}
			}
		}
	}

	private boolean isExcludePaths(String sPath2Check)
	{
		// The built-in exclusions apply only on Windows.
		if (!EnvironmentFlags.IS_WINDOWS)
		{
			return false;
		}

		// Example: a root "C:\" joined with "Pagefile.sys" matches "c:\pagefile.sys" too, since
		// case is ignored.
		ArrayList winDirs = ProtectedPaths.getRootDirs();
		for (int idx = 0; idx < winDirs.size(); idx++)
		{
			String winDriectory = (String) winDirs.get(idx);
			for (int innerIdx = 0; innerIdx < excludedFileNames.length; innerIdx++)
			{
				if ((winDriectory + excludedFileNames[innerIdx]).equalsIgnoreCase(sPath2Check))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return Return the flag indicating whether or not the given file is partially selected.
	 */
	public boolean isPartial(String fileName)
	{
		// Case is ignored on Windows only.
		return isPartial(fileName, EnvironmentFlags.IS_WINDOWS);
	}

	public boolean isPartial(String fileName, boolean ignoreCase)
	{
		// Reads both key lists, evaluates the path against them, and writes the same lists back
		// through setSourceList.
		ArrayList<SelectedSource> selectedSrcList = getSelectedSourceKeyList();
		ArrayList<DeselectedSource> deselectedSrcList = getDeselectedSourceKeyList();
		boolean isPartial = isPartial(fileName, selectedSrcList, deselectedSrcList, ignoreCase);
		setSelectedSourceKeyList(selectedSrcList);
		setDeselectedSourceKeyList(deselectedSrcList);
		return isPartial;
	}

	/**
	 * @return Return the flag indicating whether or not the given file is partially selected.
	 */
	protected boolean isPartial(String fileName, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, boolean ignoreCase)
	{
		// Passes an empty filter list, so only the read-only check, the built-in exclusion and the
		// selection lists affect the result.
		return isPartial(fileName, selectedSrcList, deselectedSrcList, new ArrayList<Filter>(), ignoreCase);
	}

	/**
	 * @return Return the flag indicating whether or not the given file is partially selected.<br>
	 * This method will return true in the following situations:<br>
	 * 1. Some files under the folder are being selected or deselected <br>
	 * 2. Some files under the folder are included by an include or only filter
	 */
	public boolean isPartial(String fileName, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, ArrayList<Filter> filterList)
	{
		return isPartial(fileName, selectedSrcList, deselectedSrcList, filterList, EnvironmentFlags.IS_WINDOWS);
	}

	public boolean isPartial(String fileName, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, ArrayList<Filter> filterList, boolean ignoreCase)
	{
		// Same trailing-separator stripping as doUserSelect, so "/a/" and "/a" are judged alike.
		if ((EnvironmentFlags.IS_WINDOWS && fileName.endsWith(":\\")) || fileName.equals("\\\\") || fileName.equals("/"))
		{
			// do nothing
		}
		else if (fileName.endsWith("\\"))
		{
			fileName = fileName.substring(0, fileName.lastIndexOf("\\"));
		}
		else if (fileName.endsWith("/"))
		{
			fileName = fileName.substring(0, fileName.lastIndexOf("/"));
		}
		if (DebugConfig2.enabled)
		{
			DebugConfig2.trace("BackupSet", "isPartial", fileName);
		}
		int filterStatus = calculateFilStatus(fileName, filterList, ignoreCase);

		// Status 2 means the path itself falls under an only filter, which is reported as not
		// partial.
		if (filterStatus == 2)
		{

			if (DebugConfig2.enabled)
			{
				DebugConfig2.trace("BackupSet", "isPartial", fileName + " is NOT partial");
			}
			return false;
		}

		// An include or only filter makes every ancestor of its top dir partial. Example: top dir
		// /a/b/c makes /a/b, /a and / partial, but not /a/b/c itself.
		for (Filter filter : filterList)
		{
			if (filter.isInclude() || filter.isOnly())
			{
				String parentPath = LocalFileUtil.getParentPath(filter.getTopDir());
				while (parentPath != null)
				{
					if (StringUtil.matches(parentPath, fileName, ignoreCase))
					{
						if (DebugConfig2.enabled)
						{
							DebugConfig2.trace("BackupSet", "isPartial", fileName + " is partial");
						}
						return true;
					}
					parentPath = LocalFileUtil.getParentPath(parentPath);
				}
			}
		}

		Iterator selectedSrcListIter = selectedSrcList.iterator();
		while (selectedSrcListIter.hasNext())
		{
			String selectedSrc = ((SelectedSource) selectedSrcListIter.next()).getPath();
			// A selected entry strictly below the path makes it partial; the walk up from that
			// entry confirms the path is a real ancestor.
			if (fileStartWith(selectedSrc, fileName, ignoreCase) && selectedSrc.length() > fileName.length())
			{
				String parentPath = selectedSrc;
				while (parentPath != null)
				{
					DebugConfig2.trace("BackupSet", "isPartial : alselected selected parent", parentPath);
					if (StringUtil.matches(parentPath, fileName, ignoreCase))
					{
						if (DebugConfig2.enabled)
						{
							DebugConfig2.trace("BackupSet", "isPartial", fileName + " is partial");
						}
						return true;
					}
					parentPath = LocalFileUtil.getParentPath(parentPath);
				}
			}
		}
		Iterator deselectedSrcListIter = deselectedSrcList.iterator();
		while (deselectedSrcListIter.hasNext())
		{
			String deselectedSrc = ((DeselectedSource) deselectedSrcListIter.next()).getPath();
			// Deselected entries strictly below the path count the same way.
			if (fileStartWith(deselectedSrc, fileName, ignoreCase) && deselectedSrc.length() > fileName.length())
			{
				String parentPath = deselectedSrc;
				while (parentPath != null)
				{
					if (StringUtil.matches(parentPath, fileName, ignoreCase))
					{
						if (DebugConfig2.enabled)
						{
							DebugConfig2.trace("BackupSet", "isPartial", fileName + " is partial");
						}
						return true;
					}
					parentPath = LocalFileUtil.getParentPath(parentPath);
				}
			}
		}
		if (DebugConfig2.enabled)
		{
			DebugConfig2.trace("BackupSet", "isPartial", fileName + " is NOT partial");
		}
		return false;
	}

	/**
	 * @return Return the flag indicating whether the given file is related to this backup set or not, i.e. it is
	 * selected or partially selected. The "SystemState.bkf" file of a system state or ms exchange backup set is
	 * never related.
	 */
	public boolean isRelated(String fileName)
	{
		return isRelated(fileName, EnvironmentFlags.IS_WINDOWS);
	}

	public boolean isRelated(String fileName, boolean ignoreCase)
	{
		ArrayList<SelectedSource> selectedSrcList = getSelectedSourceKeyList();
		ArrayList<DeselectedSource> deselectedSrcList = getDeselectedSourceKeyList();
		boolean isRelated = isRelated(fileName, selectedSrcList, deselectedSrcList, ignoreCase);
		setSelectedSourceKeyList(selectedSrcList);
		setDeselectedSourceKeyList(deselectedSrcList);
		return isRelated;
	}

	/**
	 * @return Return the flag indicating whether the given file is related to this backup set or not, i.e. it is
	 * selected or partially selected. The "SystemState.bkf" file of a system state or ms exchange backup set is
	 * never related.
	 */
	protected boolean isRelated(String fileName, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, boolean ignoreCase)
	{
		// The SystemState.bkf file is excluded for two types only; otherwise related means partial
		// or selected.
		if (StringUtil.matches(fileName, "SystemState.bkf", ignoreCase) && ("System State".equals(getType()) || "Microsoft Exchange Server".equals(getType())))
		{
			return false;
		}
		else
		{
			return isPartial(fileName, selectedSrcList, deselectedSrcList, ignoreCase) || isSelected(fileName, selectedSrcList, deselectedSrcList, ignoreCase);
		}
	}

	/**
	 * @return Return the flag indicating whether or not the given file is defined by this backup set to be
	 * filtered out by some filters.
	 */
	public boolean isFiltered(File file)
	{
		// Case is ignored on Windows only.
		return isFiltered(file, EnvironmentFlags.IS_WINDOWS);
	}

	public boolean isFiltered(File file, boolean ignoreCase)
	{
		// Returns true as soon as one effective filter gives 0 or 1 for the file, or gives 2 for a
		// directory under an only filter. A null or non-existent file is skipped for every filter
		// and so is never filtered.
		ArrayList<Filter> filterList = getEffectiveFilterList();
		for (Filter filter : filterList)
		{
			if (file == null || !LocalFileUtil.exists2(file))
			{
				continue;
			}

			int filFlag = filter.getStatus(file, ignoreCase);
			if (filFlag == 0 || filFlag == 1)
			{
				return true;
			}
			else if (filFlag == 2)
			{
				if (file.isDirectory() && filter.isOnly())
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return Return the flag indicating whether or not the given file is directly, rather than implicitly,
	 * selected.
	 */
	public boolean isSelected(String fileName)
	{
		// Case is ignored on Windows only.
		return isSelected(fileName, EnvironmentFlags.IS_WINDOWS);
	}

	public boolean isSelected(String fileName, boolean ignoreCase)
	{
		// Reads both key lists, evaluates, and writes the same lists back, like isPartial.
		ArrayList<SelectedSource> selectedSrcList = getSelectedSourceKeyList();
		ArrayList<DeselectedSource> deselectedSrcList = getDeselectedSourceKeyList();
		boolean isSelected = isSelected(fileName, selectedSrcList, deselectedSrcList, ignoreCase);
		setSelectedSourceKeyList(selectedSrcList);
		setDeselectedSourceKeyList(deselectedSrcList);
		return isSelected;
	}

	protected boolean isSelected(String fileName, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, boolean ignoreCase)
	{
		// The enabled filters decide first: 0 is selected and 1 is not. Any other status falls
		// through to the lists, through the overload with an empty filter list.
		int filterStatus = calculateFilStatus(fileName, getEffectiveFilterList(), ignoreCase);
		if (filterStatus == 0)
		{
			return true;
		}
		else if (filterStatus == 1)
		{
			return false;
		}
		else
		{
			return isSelected(fileName, selectedSrcList, deselectedSrcList, new ArrayList<Filter>(), ignoreCase);
		}
	}

	/**
	 * @return Return the flag indicating whether or not the given file is directly, rather than implicitly,
	 * selected.
	 */
	public boolean isSelected(String fileName, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, ArrayList<Filter> filterList)
	{
		return isSelected(fileName, selectedSrcList, deselectedSrcList, filterList, EnvironmentFlags.IS_WINDOWS);
	}

	public boolean isSelected(String fileName, ArrayList<SelectedSource> selectedSrcList, ArrayList<DeselectedSource> deselectedSrcList, ArrayList<Filter> filterList, boolean ignoreCase)
	{
		if ((EnvironmentFlags.IS_WINDOWS && fileName.endsWith(":\\")) || fileName.equals("\\\\") || fileName.equals("/"))
		{
			// do nothing
		}
		else if (fileName.endsWith("\\"))
		{
			fileName = fileName.substring(0, fileName.lastIndexOf("\\"));
		}
		else if (fileName.endsWith("/"))
		{
			fileName = fileName.substring(0, fileName.lastIndexOf("/"));
		}
		// Status -1 (read-only) and 2 (only) both fall through to the list lookup below.
		int filterStatus = calculateFilStatus(fileName, filterList, ignoreCase);
		if (filterStatus == 0)
		{
			if (DebugConfig2.enabled)
			{
				DebugConfig2.trace("BackupSet", "isSelected", fileName + " is selected");
			}
			return true;
		}
		else if (filterStatus == 1)
		{
			if (DebugConfig2.enabled)
			{
				DebugConfig2.trace("BackupSet", "isSelected", fileName + " is NOT selected");
			}
			return false;
		}
		else
		{
			// One-element arrays act as out parameters between the two helpers: the best selected
			// entry and the running flag.
			String[] mostRelativeSelectedString = new String[1];
			boolean[] is_foundInSelectSrc_ = new boolean[1];
			is_foundInSelectSrc_[0] = is_foundInSelectSrc_(fileName, selectedSrcList, mostRelativeSelectedString, ignoreCase);
			is_foundInDeselectSrc_(fileName, deselectedSrcList, mostRelativeSelectedString[0], is_foundInSelectSrc_, ignoreCase);
			if (DebugConfig2.enabled)
			{
				if (is_foundInSelectSrc_[0])
				{
					DebugConfig2.trace("BackupSet", "isSelected", fileName + " is selected");
				}
				else
				{
					DebugConfig2.trace("BackupSet", "isSelected", fileName + " is NOT selected");
				}
			}
			return is_foundInSelectSrc_[0];
		}

	}

	/**
	 * Merge and trim the root sources.
	 */
	public void removeDuplicate(List as, boolean ignoreCase)
	{
		// Each removal restarts the scan through recursion. Equal paths drop the later one; when
		// one path lies under another, the deeper one is removed, except for pairs that share a
		// parent. Example: [/a/b, /a] becomes [/a].
		for (int idx1 = 0; idx1 < as.size(); idx1++)
		{
			for (int idx2 = idx1 + 1; idx2 < as.size(); idx2++)
			{
				String ch1 = (String) as.get(idx1);
				String ch2 = (String) as.get(idx2);
				File f1 = new File(ch1);
				File f2 = new File(ch2);

				if (f1.equals(f2))
				{
					as.remove(idx2);
					removeDuplicate(as, ignoreCase);
					return;
				}

				if (fileStartWith(ch1, ch2, ignoreCase))
				{
					if (f2.getParentFile() != null && f1.getParentFile() != null && f1.getParentFile().equals(f2.getParentFile()))
					{
						continue;
					}
					else
					{
						as.remove(idx1);
						removeDuplicate(as, ignoreCase);
						return;
					}
				}
				if (fileStartWith(ch2, ch1, ignoreCase))
				{
					if (f2.getParentFile() != null && f1.getParentFile() != null && f1.getParentFile().equals(f2.getParentFile()))
					{
						continue;
					}
					else
					{
						as.remove(idx2);
						removeDuplicate(as, ignoreCase);
						return;
					}

				}
			}
		}
	}

	/**
	 * This method returns non-duplicated root paths of all selected sources and filters.
	 *
	 * @return Return an ArrayList object containing non-duplicated root paths to be backup.
	 */
	public ArrayList<String> getRootSources(boolean ignoreCase)
	{
		// Collects roots from selected sources that exist (a file contributes its parent
		// directory) and from effective filter top dirs, canonicalized on Windows, then removes
		// duplicates and nested paths.
		ArrayList<String> rootList = new ArrayList<String>(128);

		ArrayList<String> selectedSrcList = getSelectedSourceList();
		for (String path : selectedSrcList)
		{
			File pa = new File(path);
			if (!LocalFileUtil.exists2(pa))
			{
				continue;
			}
			String tp;
			if (LocalFileUtil.isNotDirectory(pa))
			{
				tp = pa.getParent();
			}
			else
			{
				tp = path;
			}

			if (EnvironmentFlags.IS_WINDOWS)
			{
				try
				{
					tp = (new File(tp)).getCanonicalPath();
				}
				catch (IOException e)
				{
					// On failure the path is kept as it was, not canonicalized, and the message is
					// printed.
					System.out.println(e.getMessage());
				}
			}
			rootList.add(tp);
		}

		ArrayList<Filter> filterList = getEffectiveFilterList();
		for (Filter filter : filterList)
		{
			String path = filter.getTopDir();
			try
			{
				// toNativePath may throw for a missing directory; the path is then kept as it was.
				path = LocalFileUtil.toNativePath(path);
			}
			catch (FileNotFoundException fnfe)
			{
				//ignore non exist dir.
			}

			ArrayList rawList;
			// An empty top dir expands to every root directory from ProtectedPaths.
			if ("".equals(path)) // shall be ROOT filter
			{
				rawList = ProtectedPaths.getRootDirs();
			}
			else
			{
				rawList = new ArrayList();
				rawList.add(path);
			}

			Iterator rawListIter = rawList.iterator();
			while (rawListIter.hasNext())
			{
				String p = (String) rawListIter.next();

				// The trailing separator is removed only from paths that have a parent, so "C:\"
				// and "/" keep theirs.
				if ((new File(p)).getParentFile() != null)
				{
					if (p.endsWith(File.separator))
					{
						p = p.substring(0, p.length() - 1);
					}
				}

				if (p.startsWith("\\\\"))
				{
					// UNC entries with no share part, either \\ itself or \\host, are skipped.
					if ("\\\\".equals(p) || (new File(p)).getParent().equals("\\\\"))
					{
						// "\\\\" or "\\\\HOST", skip
						continue;
					}
				}

				File doneParedList = new File(p);
				if (EnvironmentFlags.IS_WINDOWS)
				{
					try
					{
						p = doneParedList.getCanonicalPath();
					}
					catch (Exception e)
					{
						// Falls back to the absolute path when canonicalization throws.
						p = doneParedList.getAbsolutePath();
					}
				}
				rootList.add(p);
			}
		}
		removeDuplicate(rootList, ignoreCase);
		return rootList;
	}

	/**
	 * Selects the source path and everything under it; read-only sources are kept.
	 * @param selectedSrc - The {@link String} of the selected path.
	 * @param lister - The {@link CloudFileLister} used to list the children, or <code>null</code> for local files.
	 */
	public void selectAll(String selectedSrc, CloudFileLister lister)
	{
		// Works like deselectAll, with read-only entries set aside, but toggles toward selected:
		// none for an already fully selected path, one from nothing, two from partial-unselected,
		// and three from partial-selected.
		ArrayList<SelectedSource> backupSelectedList = new ArrayList<SelectedSource>(getSelectedSourceKeyList());
		ArrayList<SelectedSource> readOnlySelectedList = getReadOnlySelectedSourceKeyList(backupSelectedList);
		backupSelectedList.removeAll(readOnlySelectedList);

		ArrayList<DeselectedSource> backupDeselectedList = new ArrayList<DeselectedSource>(getDeselectedSourceKeyList());
		ArrayList<DeselectedSource> readOnlyDeselectedList = getReadOnlyDeselectedSourceKeyList(backupDeselectedList);
		backupDeselectedList.removeAll(readOnlyDeselectedList);

		boolean alreadySelected = isSelected(selectedSrc, backupSelectedList, backupDeselectedList, EnvironmentFlags.IS_WINDOWS);
		boolean alreadyPartial = isPartial(selectedSrc, backupSelectedList, backupDeselectedList, EnvironmentFlags.IS_WINDOWS);

		if (!(alreadyPartial || alreadySelected))
		{
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
		}
		else if (!alreadyPartial && alreadySelected)
		{
		}
		else if (alreadyPartial && !alreadySelected)
		{
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
		}
		else if (alreadyPartial && alreadySelected)
		{
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
			doUserSelect(selectedSrc, backupSelectedList, backupDeselectedList, lister);
		}

		backupSelectedList.addAll(readOnlySelectedList);
		setSelectedSourceKeyList(backupSelectedList);
		backupDeselectedList.addAll(readOnlyDeselectedList);
		setDeselectedSourceKeyList(backupDeselectedList);
	}

	/**
	 * @param root - The source {@link File} to be selected.
	 */
	public void selectAll(File root)
	{
		// A null root is ignored.
		if (root == null)
		{
			return;
		}
		selectAll(root.getPath(), null);
	}

	/**
	 * @return Return the relative temp folder under the default directory, named by the primary destination and,
	 * for multiple host backup sets, the local host name.
	 */
	public String getRelativeTempFolder(AbstractDestination primaryDestination, String defaultDir)
	{
		// Example: defaultDir "/tmp/x" with display type T and ID 42 gives "/tmp/x/T@42";
		// multi-host sets add the local host name as one more level.
		if (primaryDestination == null) // no destinations
		{
			return defaultDir;
		}
		else
		{
			String dir = defaultDir + File.separator + primaryDestination.getDisplayType() + "@" + primaryDestination.getID(); // primary destination
			if (isMultipleHostBackupSet()) // host list
			{
				dir = dir + File.separator + EnvironmentFlags.getLocalhostName();
			}
			return dir;
		}
	}

	public ArrayList<Filter> getEffectiveFilterList()
	{
		FilterSettings filterSettings = getFilterSettings();

		// Returns the stored filter list itself when filtering is enabled, otherwise a new empty
		// list, never null.
		ArrayList filterList = (filterSettings != null && filterSettings.isEnabled()) ? filterSettings.getFilterList() : null;
		return filterList != null ? filterList : new ArrayList<Filter>();
	}

	/**
	 * @return Return the flag indicating whether or not the given file is marked by this backup set to be read-only.
	 */
	public boolean isReadOnly(File file)
	{
		// Case is ignored on Windows only.
		return isReadOnly(file, EnvironmentFlags.IS_WINDOWS);
	}

	public boolean isReadOnly(File file, boolean ignoreCase)
	{
		// Uses the cached read-only list, which is built once per object.
		Iterator readOnlySourceListIter = getReadOnlySourceList().iterator();
		while (readOnlySourceListIter.hasNext())
		{
			ReadOnlySource readOnlySource = (ReadOnlySource) readOnlySourceListIter.next();
			if (file != null && readOnlySource.isApplicable(file, readOnlySource.getTopDir(), ignoreCase))
			{
				return true;
			}
		}
		return false;
	}

	public ArrayList<ReadOnlySource> getReadOnlySourceList()
	{
		// Built once and cached: read-only selected entries come first, then read-only deselected
		// ones. Each becomes a ReadOnlySource with a unique generated name and a flag that tells
		// whether it came from a selected entry.
		if (readOnlySources != null)
		{
			return readOnlySources;
		}

		readOnlySources = new ArrayList<ReadOnlySource>();

		ArrayList<AbstractSource> readOnlySourceList = new ArrayList<AbstractSource>(getReadOnlySelectedSourceKeyList());
		readOnlySourceList.addAll(getReadOnlyDeselectedSourceKeyList());

		Iterator iter = readOnlySourceList.iterator();
		while (iter.hasNext())
		{
			AbstractSource source = (AbstractSource) iter.next();
			ReadOnlySource readOnlySrc = new ReadOnlySource(this, Filter.getAvailbleFilterName(readOnlySources, "ReadOnlySource-"), source.getPath(), source instanceof SelectedSource);
			readOnlySources.add(readOnlySrc);
		}
		return readOnlySources;
	}

	public ArrayList<SelectedSource> getReadOnlySelectedSourceKeyList()
	{
		return getReadOnlySelectedSourceKeyList(getSelectedSourceKeyList());
	}

	public static ArrayList<SelectedSource> getReadOnlySelectedSourceKeyList(ArrayList<SelectedSource> selectedSourceList)
	{
		ArrayList<SelectedSource> readOnlySource = new ArrayList<SelectedSource>();

		// A null or empty input gives a new empty list.
		if (selectedSourceList == null || selectedSourceList.isEmpty())
		{
			return readOnlySource;
		}

		Iterator iter = selectedSourceList.iterator();
		while (iter.hasNext())
		{
			SelectedSource source = (SelectedSource) iter.next();
			if (source.isReadOnly())
			{
				readOnlySource.add(source);
			}
		}
		return readOnlySource;
	}

	public ArrayList<DeselectedSource> getReadOnlyDeselectedSourceKeyList()
	{
		return getReadOnlyDeselectedSourceKeyList(getDeselectedSourceKeyList());
	}

	// Static so the selection methods can filter their working copies instead of the stored lists.
	public static ArrayList<DeselectedSource> getReadOnlyDeselectedSourceKeyList(ArrayList<DeselectedSource> deselectedSourceList)
	{
		ArrayList<DeselectedSource> readOnlySource = new ArrayList<DeselectedSource>();

		if (deselectedSourceList == null || deselectedSourceList.isEmpty())
		{
			return readOnlySource;
		}

		Iterator iter = deselectedSourceList.iterator();
		while (iter.hasNext())
		{
			DeselectedSource source = (DeselectedSource) iter.next();
			if (source.isReadOnly())
			{
				readOnlySource.add(source);
			}
		}
		return readOnlySource;
	}

	public boolean isNoBackupSourceSelected()
	{
		// Simpler than isNoSrcSelected: it ignores the type and treats any enabled filter as a
		// source.
		ArrayList<String> selectedSrcList = getSelectedSourceList();
		ArrayList<Filter> filterList = getEffectiveFilterList();
		return selectedSrcList.isEmpty() && filterList.isEmpty();
	}

	public BackupType[] getBackupTypes()
	{
		// An empty array at this level.
		return new BackupType[0];
	}

	public TimeZone getTimeZone()
	{
		// The JVM default zone, used by the no-argument overloads below.
		return TimeZone.getDefault();
	}

	public String getBackupJobName()
	{
		return getBackupJobName(getTimeZone());
	}

	public String getDeltaType()
	{
		return getDeltaType(getTimeZone());
	}

	public String getEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();
		// Null when no encryption settings are stored.
		return encryptionSettings != null ? encryptionSettings.getKey() : null;
	}

	public AbstractDestination getDestination(String destinationID)
	{
		// The ID is trimmed first. A blank ID or an unknown destination throws RuntimeException
		// instead of returning null.
		if (destinationID == null || "".equals(destinationID = destinationID.trim()))
		{
			throw new RuntimeException("[BackupSet.getDestination] Invalid destination ID: " + destinationID);
		}

		DestinationSettings destinationSettings = getDestinationSettings();
		AbstractDestination destination = destinationSettings != null ? destinationSettings.getDestination(destinationID) : null;

		if (destination == null)
		{
			throw new RuntimeException("[BackupSet.getDestination] Destination not found, ID: " + destinationID);
		}

		return destination;
	}

	public ProxySettings getProxySettings()
	{
		// Null at this level; getAccessInfo passes it on unchanged.
		return null;
	}

	public IAccessInfo getAccessInfo(String destinationID)
	{
		return getAccessInfo(getDestination(destinationID));
	}

	public IAccessInfo getAccessInfo(AbstractDestination destination)
	{
		// Combines the destination with this set's encryption key and proxy settings.
		return destination.getAccessInfo(getEncryptionKey(), getProxySettings());
	}

	public InputStream getInputStream(String absoluteFilePath, boolean raw, boolean isEFS, VMHost vmHost, BackupSet.Staging staging, String absoluteFilePathInStr, AbstractCloudBackupMgr cloudMgr) throws CloudException
	{
		// For the two cloud-hosted types with a manager, the file is read through the manager's
		// file system. Otherwise EFS files open through EfsInputStream and all others through
		// BackupInputStream.
		if (("Cloud File".equals(getType()) || "Office 365 Exchange Online".equals(getType())) && cloudMgr != null)
		{
			return cloudMgr.getFileSystem().openInputStream(absoluteFilePath);
		}

		if (isEFS)
		{
			return EfsInputStream.open(absoluteFilePath);
		}
		else
		{
			return BackupInputStream.openStream(absoluteFilePath, false);
		}
	}

	public boolean isEnsureTopDirExistenceInLogin()
	{
		// Plain flag, outside the key tree and not serialized with the settings.
		return ensureTopDirExistenceInLogin;
	}

	public void setEnsureTopDirExistenceInLogin(boolean ensureTopDirExistenceInLogin)
	{
		this.ensureTopDirExistenceInLogin = ensureTopDirExistenceInLogin;
	}

	public boolean isVerifyBucketLocationInLogin()
	{
		return verifyBucketLocationInLogin;
	}

	public void setVerifyBucketLocationInLogin(boolean verifyBucketLocationInLogin)
	{
		this.verifyBucketLocationInLogin = verifyBucketLocationInLogin;
	}

	public static Checksum genRawFileChecksum(String absFilePath) throws IOException
	{
		// Reads the whole file in 0x10000-byte (64 KiB) chunks through a CheckedCountInputStream
		// so its CRC32 accumulates. Both streams are closed even when reading fails.
		final int BUFFER_SIZE = 0x10000;
		File f = new File(absFilePath);
		InputStream inputStream = new FileInputStream(f);
		CheckedCountInputStream readData = new CheckedCountInputStream(inputStream, new CRC32());
		try
		{
			byte[] readBuffer = new byte[BUFFER_SIZE];
			for (int bytesRead = 0; bytesRead != -1; bytesRead = readData.read(readBuffer))
			{
				//just for genereating the checksum
			}
		}
		finally
		{
			readData.close();
			inputStream.close();
		}
		return (Checksum) readData.getChecksum();
	}
	
	/** 
	 * Check if the Backup Set type is supported to run direct (VMware and Hyper-V)
	 * @return true if supported, otherwise, return false
	 */
	public boolean isApplicationSupportRunDirect() {
		// True if either of the two run-direct checks below applies.
		return isApplicationSupportVMwareRunDirect() || isApplicationSupportHyperVRunDirect();
	}
	
	/** 
	 * Check if the Backup Set type is supported to run direct (VMware)
	 * @return true if supported, otherwise, return false
	 */
	public boolean isApplicationSupportVMwareRunDirect() {
		// Needs Windows, the virtual-machine type string, and an application version that VMHost
		// accepts.
		return EnvironmentFlags.IS_WINDOWS && "VMware Virtualization".equals(getType()) && VMHost.isRunDirectVersion(getApplicationVersion()); 
	}
	
	/** 
	 * Check if the Backup Set type is supported to run direct (Hyper-V)
	 * @return true if supported, otherwise, return false
	 */
	public boolean isApplicationSupportHyperVRunDirect() {
		// Needs Windows, the other virtualization type, and HyperVUtil reporting run direct as
		// available.
		return EnvironmentFlags.IS_WINDOWS && "Microsoft Windows Virtualization".equals(getType()) && HyperVUtil.isRunDirectAvailable();
	}
	
	/** 
	 * Check if the Backup Set can support VMware / Hyper-V run direct.
	 * @return true if supported, otherwise, return false
	 */
	public boolean isRunDirectEnabled(AbstractDestination dest) {
		// The destination has to enable run direct as well as the application supporting it.
		return isVMwareRunDirectEnabled(dest) || isHyperVRunDirectEnabled(dest);
	}
	
	/** 
	 * Check if the Backup Set can support VMware run direct.
	 * @return true if supported, otherwise, return false
	 */
	public boolean isVMwareRunDirectEnabled(AbstractDestination dest) {
		// LocalDestination and ObsDestination each carry their own run-direct flag; any other
		// destination class counts as disabled.
		boolean localRD = dest instanceof LocalDestination && ((LocalDestination) dest).isRunDirectEnabled();
		boolean obsRD = dest instanceof ObsDestination && ((ObsDestination) dest).isRunDirectEnabled();
		return isApplicationSupportVMwareRunDirect() && (localRD || obsRD);
	}
	
	/** 
	 * Check if the Backup Set can support Hyper-V run direct.
	 * @return true if supported, otherwise, return false
	 */
	public boolean isHyperVRunDirectEnabled(AbstractDestination dest) {
		// Only a LocalDestination can enable this kind of run direct.
		return isApplicationSupportHyperVRunDirect() && dest instanceof LocalDestination && ((LocalDestination) dest).isRunDirectEnabled();
	}
	
	// When run direct applies to dest, returns the shared crypto from getRunDirectCrypto instead
	// of this set's own.
	public synchronized Crypto getCrypto(AppContext ctx, AbstractDestination dest)
	{
		// Run Direct uses a crypto without compression
		return isRunDirectEnabled(dest) ? getRunDirectCrypto() : getCrypto(ctx);
	}
	
	private static synchronized Crypto getRunDirectCrypto() {
		// Created lazily and shared by every BackupSet in the JVM; the static synchronized method
		// ensures only one is built.
		if (runDirectCrypto != null)
		{
			return runDirectCrypto;
		}

		runDirectCrypto = Crypto.empty();
		runDirectCrypto.setCompression("");
		return runDirectCrypto;
	}

	protected synchronized Crypto getCrypto(AppContext ctx)
	{
		// The first call decides and caches. Missing settings or an empty key string give
		// Crypto.empty(); otherwise a Crypto is built from the key, algorithm, mode, PKCS7Padding
		// and key length.
		if (crypto != null)
		{
			return crypto;
		}

		Crypto c;
		EncryptionSettings encryptionSettings = getEncryptionSettings();
		if (encryptionSettings == null || "".equals(encryptionSettings.getKey()))
		{
			c = Crypto.empty();
		}
		else
		{
			int keyLength = encryptionSettings.getKeyLength();
			c = new Crypto(encryptionSettings.getKey(), encryptionSettings.getAlgorithm(), encryptionSettings.getMode(), "PKCS7Padding", keyLength);
		}

		// Compression is chosen in this order: no context gives default gzip; the
		// usePlainFileInputStream system property clears both algorithm and compression; custom
		// compression or OpenDirect uses the stored compress type; otherwise gzip best speed. The
		// property is not consulted when ctx is null.
		if (ctx == null)
		{
			c.setCompression("GzipDefaultCompression");
		}
		else if (usePlainFileInputStream)
		{
			c.setAlgorithm("");
			c.setCompression("");
		}
		else if (ctx.getOptions().isCustomCompression() || isOpenDirectEnabled())
		{
			c.setCompression(getCompressType());
		}
		else
		{
			c.setCompression("GzipBestSpeedCompression");
		}

		crypto = c;

		return crypto;
	}

	public CheckedInputStream2 getUserInputStream(AppContext ctx, String absoluteFilePathInStr, boolean raw, boolean isEFS, long originalFileSize, boolean isGranularRestore, VMHost vmHost, BackupSet.Staging staging, String locationID, AbstractDestination dest, AbstractCloudBackupMgr cloudMgr) throws IOException
	{
		// Forwards with no tee stream and num 0.
		return getUserInputStream(ctx, absoluteFilePathInStr, raw, isEFS, originalFileSize, null, 0, isGranularRestore, vmHost, staging, locationID, dest, cloudMgr);
	}

	public CheckedInputStream2 getUserInputStream(AppContext ctx, String absoluteFilePathInStr, boolean raw, boolean isEFS, long originalFileSize, DataOutputStream out, int num, boolean isGranularRestore, VMHost vmHost, BackupSet.Staging staging, String locationID, AbstractDestination dest, AbstractCloudBackupMgr cloudMgr) throws IOException
	{
		// Opens the source stream first; locationID fills getInputStream's absoluteFilePathInStr
		// slot. A null stream gives a null result.
		InputStream inStream = getInputStream(absoluteFilePathInStr, raw, isEFS, vmHost, staging, locationID, cloudMgr);
		return inStream != null ? getUserInputStream(ctx, inStream, originalFileSize, out, num, isGranularRestore, dest) : null;
	}

	public CheckedInputStream2 getUserInputStream(AppContext ctx, InputStream inputStream, long originalFileSize, DataOutputStream out, int num, boolean isGranularRestore, AbstractDestination dest) throws IOException
	{
		// Set up the in-line compression and encryption.
		Crypto uCrypto = getCrypto(ctx, dest);
		// Raw mode is set only when the crypto compresses or encrypts. Because the crypto is
		// cached, the setting carries over to later streams from the same set.
		if (!uCrypto.isNoCompression() || !uCrypto.isPlain())
		{
			uCrypto.setRaw(isGranularRestore);
		}

		if (out != null)
		{
			// A tee copies what is read into out before the crypto wrapper sees it.
			inputStream = new TeeInputStream(inputStream, out, num);
		}
		// The counted wrapper is given the original size so that reading and checksumming go
		// through one stream.
		CheckedInputStream2 userInputStream = uCrypto.wrapInputCounted(inputStream, originalFileSize);
		return userInputStream;
	}


	@JsonIgnore
	public CloudFileLister getApplicationManager()
	{
		// Returns a lister for the two cloud-hosted types and null otherwise; the selection
		// toggles list local children from the file system when the lister is null.
		String type = getType();
		if ("Cloud File".equals(type))
			return new CloudFileAppLister(this);
		else if ("Office 365 Exchange Online".equals(type))
		{
			return new Office365ExchangeLister(this);
		}

		return null;
	}

	/**
	 * @return Return the flag indicating whether or not the given file is not excluded because the location is not deselected.
	 */
	public boolean doesPassDeselFilter(String fileName, boolean ignoreCase)
	{
		// Ignores selected sources. Filters still decide first with 0 and 1; otherwise the flag
		// starts true with an empty best match, so any deselected entry that covers the path makes
		// it false.
		ArrayList<Filter> filterList = getEffectiveFilterList();
		int filterStatus = calculateFilStatus(fileName, filterList, ignoreCase);
		if (filterStatus == 0)
		{
			return true;
		}
		else if (filterStatus == 1)
		{
			return false;
		}
		else
		{
			String[] mostRelativeSelectedString = new String[1];
			mostRelativeSelectedString[0] = "";
			boolean[] is_foundInSelectSrc_ = new boolean[1];
			is_foundInSelectSrc_[0] = true;
			is_foundInDeselectSrc_(fileName, getDeselectedSourceKeyList(), mostRelativeSelectedString[0], is_foundInSelectSrc_, ignoreCase);
			return is_foundInSelectSrc_[0];
		}
	}

	public boolean isRunOnServer()
	{
		// The two cloud-hosted types read the flag from their own settings and throw if those
		// settings are of another class; every other type returns false.
		String type = getType();
		if ("Cloud File".equals(type))
		{
			AbstractApplicationSettings appSetting = getApplicationSettings();
			if (appSetting instanceof CloudFileSettings)
			{
				return ((CloudFileSettings) appSetting).isRunOnServer();
			}
			throw new RuntimeException("[BackupSet.isRunOnServer] Cloud File Settings is not available.");
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			AbstractApplicationSettings appSetting = getApplicationSettings();
			if (appSetting instanceof Office365ExchangeOnlineSettings)
			{
				return ((Office365ExchangeOnlineSettings) appSetting).isRunOnServer();
			}
			throw new RuntimeException("[BackupSet.isRunOnServer] Office 365 Exchange Online Settings is not available.");
		}

		return false;
	}

	/**
	 * @return Return whether this path is backup-able. Only checked for local file backups on supported platforms.
	 */
	public boolean isPathBackupable(String absDir, BackupFile bf)
	{
		// Only local-file types on platforms where NixUtil is supported are checked; everything
		// else passes.
		if (!isLocalFilesBackup() || !NixUtil.IS_SUPPORTED)
			return true;

		NixUtil nixUtil = NixUtilProvider.getNixUtil();

		// Directories of non-file backup sets are always backup-able.
		if (!"FILE".equals(getType()) && bf != null && bf.isDir())
		{
			return true;
		}
		else
		{
			// For FILE sets and for non-directory entries, NixUtil decides from the absolute path.
			boolean isBackupable = nixUtil.isPathBackupable(absDir);

			if (DebugConfig2.enabled)
			{
				DebugConfig2.trace("BackupSet", "isPathBackupable", "Path is" + (isBackupable ? "" : " NOT") + " backup-able: " + absDir);
			}

			return isBackupable;
		}
	}

	/** Determine whether the type backup local files from Local File System */
	public boolean isLocalFilesBackup()
	{
		// The virtual-machine type depends on its version through VMHost.isLocalFilesVersion; the
		// two cloud-hosted types are false, and every other type is true.
		String type = getType();
		if ("VMware Virtualization".equals(type))
		{
			return VMHost.isLocalFilesVersion(getApplicationVersion());
		}

		return !"Cloud File".equals(type) && !"Office 365 Exchange Online".equals(type);
	}
}
