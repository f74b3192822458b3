package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.BackupType;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.delta.BlockReader;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.ExtendedDeltaSettings;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.ChecksumInputStream;
import com.ixdaria.afc.io.EncryptedFileInputStream;
import com.ixdaria.afc.io.SizedInputStream;
import com.ixdaria.afc.microsoft.DiskFileStream;
import com.ixdaria.afc.microsoft.MicrosoftSingleton;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cbs.DeltaFileGenerator;
import com.ixdaria.cbs.ChunkIterator;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.cbs.MsvmFullDeltaGenerator;
import com.ixdaria.cbs.ProxmoxVmDiskSource;
import com.ixdaria.cbs.ProxmoxVmDiskInputStreamV2;
import com.ixdaria.cbs.VddkV2DataSource;
import com.ixdaria.cbs.VMwareVddkDataInputStreamV2;
import com.ixdaria.cbs.CloudFileBackupMgr;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.ContentReader;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.backup.file.DeltaTracker;
import com.ixdaria.obx.core.backup.file.InFileDeltaV3Util;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365Util;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * The "class" property holds the concrete class name so JSON is read back into the right subclass;
 * "type" is written first.
 */
@JsonPropertyOrder(
	{
		"type"
	})
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{

	// when set by system property, data is neither encrypted nor compressed
	public static final boolean usePlainFileInputStream = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	/*** MODULE ***/
	public static final Module lotusNotesModule = new Module("Lotus Notes", "BSETTYPE_LOTUS_NOTES", true, false, false);

	protected List<ReadOnlySource> readOnlySources = null;

	private boolean ensureTopDirExistenceInLogin = true;

	private boolean checksumEnabled = true;

	protected static Crypto crypto = null;

	// used to keep IAccessInfo for backup destinations
	// HashMap<String, IAccessInfo> where
	// > key: destination ID
	// > value: IAccessInfo
	private HashMap<String, IAccessInfo> accessInfoCache = new HashMap<>();

	/*** GETTER METHODS ***/

	public String getRelativeTempFolder(AbstractDestination destination, String baseFolder, String separator)
	{
		if (destination == null)
		{
			return baseFolder;
		}
		else
		{
			// Example: base "tmp", separator "/", destination ID "5" gives "tmp/<displayType>@5".
			// Multi-host sets append "/<local host name>" so hosts sharing a destination get
			// separate folders.
			StringBuilder sb = new StringBuilder();
			sb.append(baseFolder).append(separator);
			sb.append(destination.getDisplayType()).append("@").append(destination.getID());

			if (isMultipleHostBackupSet())
			{
				sb.append(separator).append(SystemInfo.getLocalhostName());
			}
			return sb.toString();
		}
	}

	public String getFileViewerIndex(AbstractDestination destination, String baseFolder)
	{
		return getFileViewerIndex(destination, baseFolder, File.separator);
	}

	public String getFileViewerIndex(AbstractDestination destination, String baseFolder, String separator)
	{
		if (destination == null)
		{
			return baseFolder;
		}
		else
		{
			// This is the same layout as getRelativeTempFolder but without the host suffix.
			StringBuilder sb = new StringBuilder();
			sb.append(baseFolder).append(separator);
			sb.append(destination.getDisplayType()).append("@").append(destination.getID());
			return sb.toString();
		}
	}

	/**
	 * Return the filter list of this backup set if the filter is enable.
	 * 
	 * @return filter list if the filter is enable, else return an empty list.
	 */
	public List<? extends AbstractFilter> getEffectiveFilterList()
	{
		List<? extends AbstractFilter> list = null;
		FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null && filterSettings.isEnabled())
		{
			list = filterSettings.getFilterList();
		}
		if (list == null)
		{
			// A new empty list is returned when filtering is disabled or has no list, never null.
			return new LinkedList<>();
		}

		// Collections.sort reorders the list it is given in place, so callers receive the filters
		// in their natural order.
		Collections.sort(list);
		return list;
	}

	@JsonIgnore
	public List<M365Filter> getM365FilterList()
	{
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			return null;
		}

		List<M365Filter> filterList = null;
		FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null && filterSettings.isEnabled())
		{
			filterList = filterSettings.getM365FilterList();
		}
		return filterList;
	}

	public void removeM365FilterList()
	{
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			return;
		}

		FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null)
		{
			filterSettings.removeM365FilterList();
		}
	}

	@JsonIgnore
	public List<GwsFilter> getGwsFilterList()
	{
		if (!"Google Workspace".equals(getType()))
		{
			return null;
		}

		List<GwsFilter> filterList = null;
		FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null && filterSettings.isEnabled())
		{
			filterList = filterSettings.getGwsFilterList();
		}
		return filterList;
	}

	public boolean isReadOnly(String rawPath)
	{
		return isReadOnly(rawPath, SystemInfo.IS_WINDOWS);
	}

	public boolean isReadOnly(String rawPath, boolean windowsDefaultIsCaseInsensitive)
	{
		// Matching ignores case only for local file backups, and only when the caller asks for the
		// Windows default.
		boolean caseInsensitive = isLocalFilesBackup() && windowsDefaultIsCaseInsensitive;
		for (ReadOnlySource d : getReadOnlySourceList())
		{
			// A null path never matches, so it is never read-only.
			if (rawPath != null && d.isApplicable(rawPath, d.getTopDir(), caseInsensitive))
			{
				return true;
			}
		}
		return false;
	}

	@JsonIgnore
	public List<ReadOnlySource> getReadOnlySourceList()
	{
		// The list is built once and cached. Later changes to the selected or deselected source
		// keys are not reflected while readOnlySources is non-null.
		if (readOnlySources != null)
		{
			return readOnlySources;
		}

		List<AbstractSource> sourceKeys = new LinkedList<>();
		sourceKeys.addAll(getReadOnlySelectedSourceKeyList());
		sourceKeys.addAll(getReadOnlyDeselectedSourceKeyList());

		List<ReadOnlySource> sourceList = new ArrayList<ReadOnlySource>(sourceKeys.size());
		// Selected keys come first, then deselected ones. Each generated name is checked against
		// the sources already added, so names stay unique within the list.
		for (AbstractSource sourceKey : sourceKeys)
		{
			sourceList.add(new ReadOnlySource(this, ReadOnlySource.getAvailableFilterName(sourceList, "ReadOnlySource-"), sourceKey.getPath(),
					sourceKey instanceof SelectedSource));
		}
		return (readOnlySources = sourceList);
	}

	public List<SelectedSource> getReadOnlySelectedSourceKeyList()
	{
		return getReadOnlySelectedSourceKeyList(getSelectedSourceKeyList());
	}

	public static List<SelectedSource> getReadOnlySelectedSourceKeyList(List<SelectedSource> selectedSourceKeyList)
	{
		List<SelectedSource> returnObject = new LinkedList<>();
		if (selectedSourceKeyList != null)
		{
			for (SelectedSource selectedSourceKey : selectedSourceKeyList)
			{
				if (selectedSourceKey.isReadOnly())
				{
					returnObject.add(selectedSourceKey);
				}
			}
		}
		return returnObject;
	}

	public List<DeselectedSource> getReadOnlyDeselectedSourceKeyList()
	{
		return getReadOnlyDeselectedSourceKeyList(getDeselectedSourceKeyList());
	}

	public static List<DeselectedSource> getReadOnlyDeselectedSourceKeyList(List<DeselectedSource> deselectedSourceKeyList)
	{
		List<DeselectedSource> returnObject = new LinkedList<>();
		if (deselectedSourceKeyList != null)
		{
			for (DeselectedSource deselectedSourceKey : deselectedSourceKeyList)
			{
				if (deselectedSourceKey.isReadOnly())
				{
					returnObject.add(deselectedSourceKey);
				}
			}
		}
		return returnObject;
	}

	public boolean isNoBackupSourceSelected()
	{
		// Backup source and filter are empty
		if (getSelectedSourceList().isEmpty() && getEffectiveFilterList().isEmpty())
		{
			// Shortcuts not selected and mail application
			if (!hasIncludeShortcuts() && "Office 365 Exchange Online".equals(getType()))
			{
				AbstractApplicationSettings applicationSetting = getApplicationSettings();
				if (applicationSetting == null || !(applicationSetting instanceof Office365ExchangeOnlineSettings) || !Office365Util
						.hasSelectedSource((Office365ExchangeOnlineSettings) applicationSetting))
				{
					return true;
				}
				else
				{
					return false;
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * Get backup types supported by this backup setting.
	 */
	public BackupType[] getBackupTypes()
	{
		// The base class declares no backup types, so isSupportMultipleDatabaseBackupTypes is
		// false unless a subclass overrides this method.
		BackupType[] types = new BackupType[0];
		return types;
	}

	/**
	 * Check whether this backup setting supports more than one backup type, one of which is DATABASE.
	 *
	 * @return This value is true if this backup setting support multiple database backup types.
	 */
	@JsonIgnore
	public boolean isSupportMultipleDatabaseBackupTypes()
	{
		BackupType[] types = getBackupTypes();
		// This needs at least two types, one of them named DATABASE; a single DATABASE type gives
		// false.
		if (types != null && types.length > 1)
		{
			for (BackupType type : types)
			{
				if (type != null && "DATABASE".equals(type.getName()))
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Get the timezone of this backup setting instance. Classes derived from this class should override this method.
	 *
	 * @return the timezone of this backup setting
	 */
	@JsonIgnore
	public TimeZone getTimeZone()
	{
		// Return the default timezone of the JVM
		return TimeZone.getDefault();
	}

	// ---------- OPERATION METHODS ----------

	/**
	 * Return backup job name for the time zone of this backup setting
	 */
	public String getBackupJobName()
	{
		return BackupSet.this.getBackupJobName(getTimeZone());
	}

	/**
	 * Return delta type of this backup
	 *
	 * @return delta type
	 */
	public String getDeltaType()
	{
		DeduplicationSettings d = getDeduplicationSettings();
		// "I" is returned only when deduplication is enabled and not migrating data; every other
		// case gives "F".
		return (d.isEnabled() && !d.isMigrateData()) ? "I" : "F";
	}

	/**
	 * Get plain text encryption key.
	 *
	 * @return encryption key
	 */
	@JsonIgnore
	public String getPlainTextEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();

		if (encryptionSettings != null)
		{
			return encryptionSettings.getPlainTextKey();
		}

		return null;
	}

	public String getNasEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();

		if (encryptionSettings != null)
		{
			return encryptionSettings.getNasKey();
		}

		return null;
	}

	/**
	 * Get destination object by ID.
	 *
	 * @return destination object
	 */
	public AbstractDestination getDestination(String destinationId)
	{
		// The ID is trimmed before lookup. Null, blank or unknown IDs throw RuntimeException
		// rather than returning null.
		if (destinationId == null || "".equals(destinationId = destinationId.trim()))
		{
			throw new RuntimeException("[BackupSet.getDestination] Invalid destination ID: " + destinationId);
		}

		DestinationSettings destinationSettings = getDestinationSettings();
		AbstractDestination destination = (destinationSettings != null) ? destinationSettings.getDestination(destinationId) : null;

		if (destination == null)
		{
			throw new RuntimeException("[BackupSet.getDestination] Destination not found, ID: " + destinationId);
		}

		return destination;
	}

	public ProxySettings getProxySettings()
	{
		return null;
	}

	public IAccessInfo getAccessInfo(String obsDestId)
	{
		return getAccessInfo(getDestination(obsDestId));
	}

	public IAccessInfo getAccessInfo(AbstractDestination obsDest)
	{
		String obsDestId = obsDest.getID();
		// Access info is cached per destination ID until removeCachedAccessInfo is called. A null
		// result is stored but looks uncached, so it is recomputed on the next call.
		IAccessInfo accessInfo = accessInfoCache.get(obsDestId);

		// cached
		if (accessInfo != null)
		{
			return accessInfo;
		}

		// not cached
		accessInfo = obsDest.getAccessInfo(getPlainTextEncryptionKey(), getProxySettings());

		// cache the access info
		accessInfoCache.put(obsDestId, accessInfo);

		return accessInfo;
	}

	public void setAccessInfo(AbstractDestination obsDest, IAccessInfo accessInfo)
	{
		String obsDestId = obsDest.getID();

		accessInfoCache.put(obsDestId, accessInfo);
	}

	public IAccessInfo removeCachedAccessInfo(AbstractDestination destination)
	{
		IAccessInfo accessInfo = accessInfoCache.remove(destination.getID());

		return accessInfo;
	}

	/**
	 * @param contentPath
	 * @param size
	 *            content size
	 * @return backup input stream
	 */
	public InputStream getInputStream(String contentPath, boolean skipIfAnyMissingBlock, boolean usePlainFileInputStream, long size,
			ContentReader contentReader, Staging staging, String tempDir)
	{
		// Cloud-style sets read through the ContentReader only when one is given. Without it they
		// fall through to the file-based streams below.
		if (("Cloud File".equals(getType()) || "Office 365 Exchange Online".equals(getType())
				|| ("Microsoft Exchange Mail (MAPI)".equals(getType()) && "EWS".equals(getExchangeServerMailMode())) || "Google Workspace".equals(getType()))
				&& contentReader != null)
		{
			return contentReader.openContent(contentPath, size);
		}
		else if (usePlainFileInputStream)
		{
			return EncryptedFileInputStream.open(contentPath);
		}
		else
		{
			// Backup content is read with a 64 KiB (65536-byte) buffer.
			return BackupInputStream.open(contentPath, true, size, false, false, isApplicationSupportBackupMacResourceData(), 65536);
		}
	}

	public boolean isEnsureTopDirExistenceInLogin()
	{
		return ensureTopDirExistenceInLogin;
	}

	public void setEnsureTopDirExistenceInLogin(boolean ensureTopDirExistenceInLogin)
	{
		this.ensureTopDirExistenceInLogin = ensureTopDirExistenceInLogin;
	}

	public boolean isVerifyBucketLocationInLogin()
	{
		return checksumEnabled;
	}

	public void setVerifyBucketLocationInLogin(boolean checksumEnabled)
	{
		this.checksumEnabled = checksumEnabled;
	}

	public static Checksum genRawFileChecksum(String filePath) throws IOException
	{
		File content = new File(filePath);
		InputStream in = null;
		in = new FileInputStream(content);
		// Use CRC32
		ChecksumInputStream cin = new ChecksumInputStream(in, new CRC32());
		int count = 0;
		try
		{
			byte[] buffer = new byte[65536];
			// The whole file is read until EOF so the CRC32 covers every byte; the checksum is
			// taken after both streams are closed.
			while (count != -1)
			{
				count = cin.read(buffer);
			}
		}
		finally
		{
			cin.close();
			in.close();
		}
		return cin.getChecksum();
	}

        /*** COMMON APPLICATION-SPECIFIC METHODS ***/

	public boolean isApplicationSupportRunDirect()
	{
		return isApplicationSupportVMwareRunDirect() || isApplicationSupportHyperVRunDirect();
	}

	public boolean isPlatformSupportVMwareRunDirect()
	{
		return SystemInfo.IS_WINDOWS;
	}

	public boolean isApplicationSupportVMwareRunDirect()
	{
		// VMware run-direct requires Windows and a vSphere version name accepted by VMHost.
		if(!isPlatformSupportVMwareRunDirect())
		{
			return false;
		}

		return  "VMware Virtualization".equals(getType()) &&
						VMHost.isVSphereFullySupportedName(getApplicationVersion());
	}

	public boolean isApplicationSupportHyperVRunDirect()
	{
		return SystemInfo.IS_WINDOWS && "Microsoft Windows Virtualization".equals(getType()) && MicrosoftSingleton.isAvailable();
	}

	public boolean isRunDirectEnabled(AbstractDestination destination)
	{
		return isVMwareRunDirectEnabled(destination) || isHyperVRunDirectEnabled(destination);
	}

	public boolean isVMwareRunDirectEnabled(AbstractDestination destination)
	{
		boolean isRunDirectEnabled = false;
		// VMware run-direct can be enabled on local or OBS destinations. Hyper-V run-direct
		// accepts only local ones. A null destination is never enabled.
		if (destination instanceof LocalDestination)
		{
			LocalDestination localDestination = (LocalDestination) destination;
			isRunDirectEnabled = localDestination.isRunDirectEnabled();
		}
		else if (destination instanceof ObsDestination)
		{
			ObsDestination obsDestination = (ObsDestination) destination;
			isRunDirectEnabled = obsDestination.isRunDirectEnabled();
		}
		return isApplicationSupportVMwareRunDirect() && isRunDirectEnabled;
	}

	public boolean isHyperVRunDirectEnabled(AbstractDestination destination)
	{
		return isApplicationSupportHyperVRunDirect() && (destination instanceof LocalDestination) && destination.isRunDirectEnabled();

	}

	/**
	 * Return true if application supports virtual link, i.e. VMware Virtualization with a fully supported version, or supports restore link.
	 *
	 * @return true if application supports virtual link, else return false.
	 */
	@JsonIgnore
	public boolean isSupportVirtualLink()
	{
		// && binds tighter than ||, so restore-link support alone is enough.
		return "VMware Virtualization".equals(getType()) && VMHost.isVSphereFullySupportedName(getApplicationVersion()) || isSupportRestoreLink();
	}

	/*** APPLICATION-SPECIFIC METHODS ***/

	/**
	 * Return true if application supports restore link. Currently support file, Microsoft Virtual Machine, O365, Dropbox Business Teams and Google Workspace
	 *
	 * @return true if application supports restore link, else return false.
	 */
	@JsonIgnore
	public boolean isSupportRestoreLink()
	{
		String type = getType();
		// "FILE" is the local file type; "Cloud File" is not in this list.
		return "FILE".equals(type) || "Microsoft Windows Virtualization".equals(type) || "Office 365 Exchange Online".equals(type) || isDropboxBusinessEntireTeam()
				|| "Google Workspace".equals(type);
	}

	/**
	 * For Dropbox application only.<br>
	 * Return true if restore source is set to entire Dropbox team.
	 *
	 * @return true if restore source is set to entire Dropbox team, else return false.
	 */
	@JsonIgnore
	public boolean isDropboxBusinessEntireTeam()
	{
		return getDropboxSourceScope() == IDropboxConstants.Scope.ENTIRE_TEAM;
	}

	/**
	 * Check if restore list from root source.
	 *
	 * @return true if the application type is Microsoft Windows Virtualization, or VMware Virtualization with a fully supported version name, else return false.
	 */
	@JsonIgnore
	public boolean isRestoreListFromRoot()
	{
		return isRestoreListFromRoot(getType(), getApplicationVersion());
	}

	public static boolean isRestoreListFromRoot(String applicationType, String applicationVersionName)
	{
		return "Microsoft Windows Virtualization".equals(applicationType)
				|| "VMware Virtualization".equals(applicationType) && VMHost.isVSphereFullySupportedName(applicationVersionName);
	}

	public synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo, AbstractDestination destination)
	{
		return getCrypto(cmdInfo, destination, null, 1);
	}

	private static synchronized Crypto getRunDirectCrypto()
	{
		if (crypto != null)
		{
			return crypto;
		}

		crypto = Crypto.createDefault();
		crypto.setCompressAlgorithm(""); // no compression
		return crypto;
	}

	protected synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo)
	{
		return getCrypto(cmdInfo, null, null, 1);
	}

	/**
	 * Create a {@link Crypto} instance according to the given info
	 * 
	 * @param cmdInfo
	 *            the command line arguments
	 * @param destination
	 *            the backup destination
	 * @param path
	 *            the content path
	 * @param size
	 *            the content size
	 * @return a {@link Crypto} instance
	 */
	public synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo, AbstractDestination destination, String path, long size)
	{
		// Open-direct and run-direct jobs skip the settings below and share one static Crypto with
		// no compression, so any change a caller makes to it is seen by every such job.
		if (isOpenDirectEnabled() || isRunDirectEnabled(destination))
		{
			return getRunDirectCrypto();
		}

		EncryptionSettings setting = getEncryptionSettings();
		Crypto crypto;
		// An empty plain-text key counts as encryption disabled, the same as missing settings.
		if (setting == null || "".equals(getPlainTextEncryptionKey()))
		{
			// Encryption settings is null or encryption is disabled.
			crypto = Crypto.createDefault();
		}
		else
		{
			// Create a new Crypto.
			crypto = new Crypto(getPlainTextEncryptionKey(), setting.getAlgorithm(), setting.getMode(), "PKCS7Padding", setting.getKeyLength());
		}

		// With no command info, compression falls back to default Gzip, still subject to the size
		// and name rules in setCryptoCompressAlgorithm.
		if (cmdInfo == null)
		{
			setCryptoCompressAlgorithm(crypto, "GzipDefaultCompression", path, size, getType());
		}
		else if (usePlainFileInputStream)
		{
			// Plain file input stream mode: no encryption key and no compression.
			crypto.setKey("");
			crypto.setCompressAlgorithm("");
		}
		else
		{
			String compressType = getCompressType();

			// The configured type is used only when compression is on and it is not Snappy.
			// Otherwise Snappy is used for local destinations and Gzip for all others.
			if (cmdInfo.getSettings().isCompressionEnabled() && !"SnappyDefaultCompression".equals(compressType))
			{
				setCryptoCompressAlgorithm(crypto, compressType, path, size, getType());
			}
			else
			{
				// Otherwise use Snappy for local destination and Gzip best speed for others
				if (destination instanceof LocalDestination)
				{
					setCryptoCompressAlgorithm(crypto, "SnappyDefaultCompression", path, size, getType());
				}
				else
				{
					setCryptoCompressAlgorithm(crypto, "GzipBestSpeedCompression", path, size, getType());
				}
			}
		}

		return crypto;
	}

	private static void setCryptoCompressAlgorithm(Crypto crypto, String defaultCompressType, String path, long size, String backupSetType)
	{
		if (crypto == null)
		{
			return;
		}
		else if ("GzipBestSpeedCompression".equals(defaultCompressType))
		{
			defaultCompressType = "GzipDefaultCompression";
		}

		// MySQL and MariaDB always use the given compression
		if ("MySQL".equals(backupSetType) || "MariaDB".equals(backupSetType))
		{
			crypto.setCompressAlgorithm(defaultCompressType);
		}
		else
		{

			// disable for the intra file files + when its size is 0 (empty stream)
			boolean isIntraFileFiles = path != null && !"".equals(path) && DeltaTracker.isValidName(path);
			boolean isSizeEmpty = (size <= 0);
			crypto.setCompressAlgorithm((isIntraFileFiles || isSizeEmpty) ? "" : defaultCompressType);
		}
	}

	public BaseCacheStream getUserInputStream(String contentPath, boolean skipIfAnyMissingBlock, boolean usePlainFileInputStream, Crypto crypto, long size,
			boolean input, ContentReader contentReader, Staging staging, String tempDir, AbstractDestination destination, DeltaSettings setting, BackupFile fileInfo,
			boolean isBlockEncryptEnabled, DeltaEventSource source, String srcRootPath) throws IOException
	{
		return getUserInputStream(contentPath, skipIfAnyMissingBlock, usePlainFileInputStream, crypto, size, null, 0, input, contentReader, staging, tempDir,
				destination, setting, fileInfo, isBlockEncryptEnabled, source, srcRootPath);
	}

	public BaseCacheStream getUserInputStream(String contentPath, boolean skipIfAnyMissingBlock, boolean usePlainFileInputStream, Crypto crypto, long size,
			DataOutputStream output, int wsPktSize, boolean input, ContentReader contentReader, Staging staging, String tempDir, AbstractDestination destination,
			DeltaSettings setting, BackupFile fileInfo, boolean isBlockEncryptEnabled, DeltaEventSource source, String srcRootPath) throws IOException
	{
		InputStream in = getInputStream(contentPath, skipIfAnyMissingBlock, usePlainFileInputStream, size, contentReader, staging, tempDir);

		// Use the actual size reported by the stream
		if (in instanceof SizedInputStream)
		{
			size = ((SizedInputStream) in).getSize();
		}

		// A null stream from getInputStream yields null rather than an exception.
		return in != null ? getUserInputStream(crypto, in, setting, fileInfo, contentPath, size, output, wsPktSize, input, isBlockEncryptEnabled, source, srcRootPath)
				: null;
	}

	public BaseCacheStream getUserInputStream(Crypto crypto, InputStream in, DeltaSettings setting, BackupFile fileInfo, String contentPath, long size,
			DataOutputStream output, int wsPktSize, boolean input, boolean isBlockEncryptEnabled, DeltaEventSource source, String srcRootPath) throws IOException
	{
		// The direction is set only when the key or mode is still unset, so a fully configured
		// Crypto keeps whatever direction it already has.
		if (!crypto.isKeySet() || !crypto.isModeSet())
		{
			crypto.setDecrypt(input);
		}

		// Block encryption returns a chunk iterator directly and never wraps the stream in a
		// BlockReader or the Crypto.
		if (isBlockEncryptEnabled)
		{
			return getBlockEncryptedInputStream(crypto, in, fileInfo, contentPath, size, setting, source, srcRootPath);
		}

		// Delta block output is written only when an output stream is given; extended delta
		// settings switch the reader's format.
		if (output != null)
		{
			boolean isExtendedDelta = setting instanceof ExtendedDeltaSettings;
			in = new BlockReader(in, output, wsPktSize, isExtendedDelta);
		}

		boolean useCheckSum = true;
		useCheckSum = useCheckSum && !DeltaUtil.checksumDisabled;
		// Compression at this layer applies only to delta files that are not IFDv3.
		boolean useCompression = !fileInfo.isIFDv3() && fileInfo.isDeltaFile();
		return crypto.wrapInputStream(in, size, new StreamOptions(useCheckSum, useCheckSum, useCompression));
	}

	public ChunkIterator getBlockEncryptedInputStream(Crypto crypto, InputStream in, BackupFile fileInfo, String contentPath, long size, DeltaSettings setting,
			DeltaEventSource source, String srcRootPath) throws IOException
	{
		String type = getType();
		boolean isMsvm = "Microsoft Windows Virtualization".equals(type);
		boolean isV3 = true;
		boolean isCloudFileMode = "FILE".equals(type) || "Cloud File".equals(type) || "Office 365 Exchange Online".equals(type)
				|| ("Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(getExchangeServerMailMode()));
		InFileDeltaV3Util utils = new InFileDeltaV3Util(null, fileInfo, crypto, this);
		// Each branch is chosen by set type and also by the concrete stream class. A stream of
		// another class falls through to the generic DeltaFileGenerator.
		if ("VMware Virtualization".equals(type) && in instanceof VddkV2DataSource)
		{
			// VMware and Proxmox sources must hold a full or complete disk, otherwise a
			// RuntimeException is thrown before any data is read.
			if (!((VddkV2DataSource) in).isEnabled())
			{
				throw new RuntimeException("[BackupSet.getBlockEncryptedInputStream] Full delta type is expected.");
			}

			return new VMwareVddkDataInputStreamV2(setting, source, contentPath, size, fileInfo.getFullPath(), null, null, (VddkV2DataSource) in, -1, Long.MAX_VALUE,
					isCloudFileMode, isMsvm, true, isV3, utils, getID(), srcRootPath, getWorkingDir()).getResult();
		}
		else if (isMsvm && in instanceof DiskFileStream)
		{
			return new MsvmFullDeltaGenerator(setting, source, contentPath, size, fileInfo.getFullPath(), null, null, (DiskFileStream) in, Long.MAX_VALUE, false,
					true, isV3, utils, getID(), srcRootPath, getWorkingDir()).getResult();
		}
		else if ("ProxmoxVE".equals(type) && in instanceof ProxmoxVmDiskSource)
		{
			if (!((ProxmoxVmDiskSource) in).isComplete())
			{
				throw new RuntimeException("[BackupSet.getBlockEncryptedInputStream] Full delta type is expected.");
			}

			// The Proxmox path uses the size reported by the disk source and ignores the size
			// argument.
			return new ProxmoxVmDiskInputStreamV2(setting, source, contentPath, ((ProxmoxVmDiskSource) in).getSize(), fileInfo.getFullPath(), null, null, in, -1,
					Long.MAX_VALUE, isCloudFileMode, false, true, isV3, utils, getID(), srcRootPath, getWorkingDir()).getResult();
		}
		else
		{
			return new DeltaFileGenerator(setting, source, contentPath, size, fileInfo.getFullPath(), null, null, in, -1, Long.MAX_VALUE, isCloudFileMode, false, true,
					isV3, utils).getResult();
		}
	}

	@JsonIgnore
	public BackupPathResolver getApplicationManager(String topDir)
	{
		return getApplicationManager(topDir, true, true);
	}

	public BackupPathResolver getApplicationManager(String topDir, boolean isMonitorMode, boolean isUpdateCache)
	{
		String type = getType();
		if ("Cloud File".equals(type))
		{
			return new CloudFileBackupMgr<>(this, topDir, isUpdateCache);
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			return new Office365BackupMgr(this, topDir, isUpdateCache);
		}
		else if ("Google Workspace".equals(type))
		{
			return new GwsBackupMgr(this, topDir, isUpdateCache);
		}
		// Types other than Cloud File, Office 365 Exchange Online and Google Workspace have no
		// resolver and get null.
		return null;
	}
}
