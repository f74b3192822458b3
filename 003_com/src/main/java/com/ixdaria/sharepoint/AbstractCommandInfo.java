package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FsUtilRegistry;
import com.ixdaria.afc.util.HostIdentity;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.afc.util.PowerShellHelper;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;
import com.ixdaria.ani.fsutil.FileSystemUtil;
import com.ixdaria.ani.util.AlphaNumericComparator;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cloudbacko.core.profile.EncryptionSettingsNotDefinedException;
import com.ixdaria.cloudbacko.core.profile.InvalidEncryptionKeyException;
import com.ixdaria.obx.core.backup.file.BackupContextCallback;
import com.ixdaria.obx.core.backup.file.BackupFileOptions;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.IndexListException;
import com.ixdaria.obx.core.backup.file.IndexMigrationException;
import com.ixdaria.obx.core.backup.file.JobCreationException;
import com.ixdaria.obx.core.backup.file.JobHandlerListener;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DedupeScope;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

public abstract class AbstractCommandInfo
{
	/**
	 * These flags are read once at class load. Only the value "true", in any case, turns one on.
	 */
	public static final boolean winDefenderExclusionDisabled = "true".equalsIgnoreCase(
		System.getProperty("obx.core.AbstractCommandInfo.disableAddAppProcessInWinDefenderExclusionList"));

	public static final boolean profileRequestsRetryEnabled = "true".equalsIgnoreCase(
		System.getProperty("obx.core.AbstractCommandInfo.enableProfileRequestsRetry"));

	public static final boolean winCommonAppDirDisabled =
		"true".equalsIgnoreCase(System.getProperty("obx.core.AbstractCommandInfo.disableWinCommonAppDir"));

	public static final String tempDirPath = System.getProperty("java.io.tmpdir");

	protected static String hostId = null;

	protected String baseDirPath;
	protected String dataDirPath;
	protected Locale locale;

	protected IntegrityCheckManager indexManager = null;
	protected ReportManager backupManager = null;
	protected final Object lock = new Object();
	protected SpaceFreeUpManager sessionHandler = null;
	protected DeleteTask jobRegistry = null;
	protected AlertMonitor indexHandle = null;
	public static final BackupFileOptions fileOptions = new BackupFileOptions();
	protected HashMap progressInfoMap = new HashMap();

	/**
	 * Sorted array of compressed file extensions.
	 */
	protected static final String[] compressedExtensions =
	{	"z", "rpm", "pkg", "arj",
		"gz", "zip", "bz2", "rar", "7z", "xz", "tar",
		"docx", "docm", "dotx", "dotm", "docb", // Microsoft Word
		"xlsb", "xla", "xlam", "xll", "xlw", // Microsoft Excel
		"pptx", "pptm", "potx", "potm", "ppam", "ppsx", "ppsm", "sldx", "sldm" // Microsoft PowerPoint
	};

	static
	{
		// The host ID is fetched once per class load and shared by all instances.
		hostId = HostIdentity.getHostId();
		// The Javadoc promises a sorted array, but the literal is not in order; this sort at class
		// load is what keeps that promise, so new extensions may be added in any position.
		Arrays.sort(compressedExtensions);
	}

	protected AbstractCommandInfo(String baseDir, String dataDir) throws IOException
	{
		this(baseDir, dataDir, null);
	}

	protected AbstractCommandInfo(String baseDir, String dataDir, String localeString) throws IOException
	{
		// baseDir is canonicalized and so must resolve. dataDir is kept as given.
		baseDirPath = new File(baseDir).getCanonicalPath();
		dataDirPath = dataDir;
		// Locale stays null when no locale string is given.
		locale = (localeString != null ? Resource.getLocale(localeString) : null);
	}

	public static File redirectToShFolder(File dir)
	{
		// Non-Windows hosts and the disable flag leave the dir untouched.
		RegistryAccess w = getWindowsUtil();
		if (w == null)
		{
			return dir;
		}
		else if (winCommonAppDirDisabled)
		{
			return dir;
		}

		// 35 is CSIDL_COMMON_APPDATA
		String path = w.getSHfolderPath((short) 35);
		if (!"".equals(path))
		{
			// Only the last name component of dir is kept under the common app data folder. An
			// empty folder path leaves dir as is.
			String name = dir.getName();
			return new File(path + File.separator + name);
		}
		else
		{
			return dir;
		}
	}

	protected static final File toFile(String path)
	{
		return (path != null ? new File(path) : null);
	}

	public final File getBaseDir()
	{
		return toFile(baseDirPath);
	}

	public final File getDataDir()
	{
		// Unlike getBaseDir, a null data dir path is not mapped to null here.
		return new File(dataDirPath);
	}

	public File getBackupSetIpcDir(String backupSetId)
	{
		File db = getDataDir();
		File ipc = new File(db, "ipc");
		File bsetIpc = new File(ipc, "BackupSet");
		return new File(bsetIpc, backupSetId);
	}

	public File getClientLogsDir()
	{
		File db = getDataDir();
		File clogs = new File(db, "db");
		clogs = new File(clogs, "ClientLogs");
		// Client logs are separated per config-manager prefix.
		clogs = new File(clogs, getConfigManager().getPrefix());
		return clogs;
	}

	public File getLogDir()
	{
		File clogs = getClientLogsDir();
		return new File(clogs, "log");
	}

	public File getStatisticsDir()
	{
		File clogs = getClientLogsDir();
		return new File(clogs, "statistics");
	}

	public File getSystemDir()
	{
		File clogs = getClientLogsDir();
		return new File(clogs, "system");
	}

	public File getOptionalDir()
	{
		return null;
	}

	/**
	 * @return temporary data folder
	 */
	public File getTempDir()
	{
		File db = getDataDir();
		return new File(db, "temp");
	}

	/**
	 * It's used to get the AbstractQuotaUtilInstance by type.
	 *
	 * @param type backup set type
	 * @param mailMode backup set mail mode
	 * @return AbstractQuotaUtil related to type, or null if not supported
	 * @throws BackupJobException Failed to create the quota util instance.
	 */
	public AbstractQuotaUtil createQuotaUtil(String type, String mailMode) throws BackupJobException
	{
		if (Office365ExchangeOnlineQuota.isOffice365Type(type))
		{
			return new Office365ExchangeOnlineQuota(this);
		}
		else if (GoogleWorkspaceQuotaUtil.isGoogleWorkspaceType(type))
		{
			return new GoogleWorkspaceQuotaUtil(this);
		}

		// Not supported
		return null;
	}

	/**
	 * @param bs Current backup set.
	 * @param ubas List of backup set entries.
	 * @param timeZone The time zone key in the backup set.
	 *
	 * @return null if not applicable.
	 * @throws BackupJobException Failed to get the quota util instance.
	 */
	public BackupQuotaTracker getBackupQuotaUtil(BackupSet bs, ArrayList ubas, String timeZone) throws BackupJobException
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[AbstractCommandInfo.getBackupQuotaUtilInstance] bs cannot be NULL.");
		}

		// Get the backup set type and determine actual type, if supported
		String type = bs.getType();
		// The mail mode is read only for the MAPI type and is null for every other type.
		String mailMode = ("Microsoft Exchange Mail (MAPI)".equals(type) ? bs.getExchangeServerMailMode() : null);
		AbstractQuotaUtil quotaUtil = createQuotaUtil(type, mailMode);
		if (quotaUtil == null)
		{
			return null;
		}

		// A quota util that is neither known type throws rather than returning null. Only a null
		// util from createQuotaUtil yields null.
		if (quotaUtil instanceof Office365ExchangeOnlineQuota)
		{
			return new Office365ExchangeBackupManager(this, (Office365ExchangeOnlineQuota) quotaUtil, bs, ubas, timeZone);
		}
		else if (quotaUtil instanceof GoogleWorkspaceQuotaUtil)
		{
			return new UserBackupManager(this, (GoogleWorkspaceQuotaUtil) quotaUtil, bs, ubas, timeZone);
		}

		// Not supported
		throw new RuntimeException("[AbstractCommandInfo.getBackupQuotaUtilInstance] Not supported type ("+bs.getType()+").");
	}

	protected String buildLoginFailedMessage(String destName, IAccessInfo sai, Throwable az)
	{
		// An empty destination name falls back to the account display name, so sai must be
		// non-null in that case.
		if (destName == null || "".equals(destName))
		{
			destName = sai.getDisplayName();
		}

		String s = LangResources.resources.getMessage("CLOUD_LOGIN_FAILED", getLocale(), new Object[] { destName });

		return LangResources.resources.getMessage(
			"MSG_WITH_REASON", getLocale(), new Object[] { s, DebugLog.getStackTraceText(az) });
	}

	protected String buildConnectFailedMessage(String destName, IAccessInfo sai, Throwable az)
	{
		if (destName == null || "".equals(destName))
		{
			destName = sai.getDisplayName();
		}

		// The reason is taken from the wrapped cause, so an AuthenticationException reaching here
		// must carry a non-null cause.
		if (az instanceof AuthenticationException)
		{
			az = az.getCause();
		}

		String reason = az.getMessage();
		// An empty message falls back to the cloud error detail, and only for CloudException.
		if ((reason == null || "".equals(reason)) &&
			(az instanceof CloudException))
		{
			reason = ((CloudException) az).getErrorDetail();
		}

		return LangResources.resources.getMessage("CLOUD_CONNECT_FAILED", getLocale(), new Object[] { destName, reason });
	}

	public CloudManager getCloudManager(BackupSet bset, IAccessInfo sai, AbstractDestination dest,
		ProgressListener2 pl) throws IOException
	{
		return getCloudManager(bset, sai, dest, pl, true, true);
	}

	/**
	 * Retrieves an instance of {@code CloudManager} based upon the {@link IAccessInfo} instance
	 * provided, and the {@code AbstractDestination} instance provided.
	 * @param bset The {@link BackupSet} instance for a backup job.
	 * @param sai The {@link IAccessInfo} instance for a backup job.
	 * @param dest The {@link AbstractDestination} instance specifying the destination for a backup job.
	 * @param pl The {@link ProgressListener2} instance.
	 * @param fetch4DashBoard passed on to the cloud manager creation.
	 * @param trackTransferRate Whether the backup set's bandwidth control settings are used.
	 * @return a {@code CloudManager} instance.
	 * @throws IOException In case the working dir or the cloud manager cannot be prepared
	 */
	public CloudManager getCloudManager(BackupSet bset, IAccessInfo sai, AbstractDestination dest,
		ProgressListener2 pl, boolean fetch4DashBoard, boolean trackTransferRate)  throws IOException
	{
		// The working dir is resolved, and created, before the manager. Its IOException reaches
		// the caller.
		final String cacheDir = getWorkingDir(bset, dest);
		return this.getCloudManager(bset, sai, (dest != null ? dest.getName() : null), pl, cacheDir, null, fetch4DashBoard, trackTransferRate);
	}

	/**
	 * @param bwc
	 * @param sai
	 * @param destName
	 * @param pl
	 * @param cacheDir
	 * @param progressInfo Instance of ProgressInfo
	 * @param trackTransferRate passed on to the cloud manager creation.
	 * @return
	 * @throws CloudException2
	 */
	protected CloudManager getCloudManager(BandwidthControlSettings bwc, IAccessInfo sai, String destName,
		ProgressListener2 pl, String cacheDir, BackupProgress progressInfo, boolean trackTransferRate)
			throws CloudException2
	{
		// Sanity check
		if (bwc == null)
		{
			throw new RuntimeException("[ProjectInfo.getCloudManager] Bandwidth Control Settings cannot be null.");
		}
		else if (sai == null)
		{
			throw new RuntimeException("[ProjectInfo.getCloudManager] AccessInfo cannot be null.");
		}

		// The two dead throws below exist only so the compiler accepts the catch clauses;
		// createCloudManager declares no checked exceptions, so without them those catches would
		// be rejected as unreachable.
		CloudManager cloud = null;
		try
		{
			if (false) // must be false to avoid "unreachable catch"
			{
				throw (AuthenticationException) null;
			}
			else if (false) // must be false to avoid "unreachable catch"
			{
				throw (AzureConfigException) null;
			}

			cloud = createCloudManager(sai, cacheDir, pl, bwc, progressInfo, trackTransferRate);
		}
		catch (AuthenticationException az)
		{
			String em = buildConnectFailedMessage(destName, sai, az);
			throw new CloudException2(em, az);
		}
		catch (AzureConfigException az)
		{
			String em = buildLoginFailedMessage(destName, sai, az);
			throw new CloudException2(em, az);
		}
		return cloud;
	}

	public CloudManager getCloudManager(final BackupSet bset, final IAccessInfo sai,
		final String destName, final ProgressListener2 progressListener, String workingDir,	BackupProgress progressInfo,
		boolean fetch4DashBoard, boolean trackTransferRate) throws CloudException2
	{
		// Sanity check
		if (bset == null)
		{
			throw new RuntimeException("[ProjectInfo.getCloudManager] Backup set cannot be null.");
		}

		// 1. Get the bandwidth control settings
		BandwidthControlSettings bwc = (trackTransferRate ? bset.getBandwidthControlSettings() : new BandwidthControlSettings());

		return getCloudManager(bwc, sai, destName, progressListener, workingDir, progressInfo, fetch4DashBoard);
	}

	public CloudManager getCloudManager(IAccessInfo sai, ProgressListener2 progressListener,
		String destName, String cacheDirPath, BackupProgress progressInfo) throws CloudException2
	{
		// Always uses fresh default bandwidth settings, not any backup set's.
		return getCloudManager(new BandwidthControlSettings(), sai, destName, progressListener, cacheDirPath, progressInfo, true);
	}

	/**
	 * @param sai
	 * @param cacheDirPath
	 * @param progressListener
	 * @param bwc
	 * @param progressInfo Instance of ProgressInfo
	 * @param fetch4DashBoard
	 * @return
	 */
	public CloudManager createCloudManager(IAccessInfo sai, String cacheDirPath,
		ProgressListener2 progressListener, BandwidthControlSettings bwc, BackupProgress progressInfo,
		boolean fetch4DashBoard)
	{
		// Get the cloud manager based on the CloudConfig
		return CloudManager.newInstance(sai, new File(cacheDirPath),
			progressListener, BandwidthControlConverter.toBandwidthControl(bwc), getCommandSettings(), progressInfo, fetch4DashBoard);
	}

	public RemoteBDB$Cloud createBackupContext(BackupSet bset, AbstractDestination dest, BackupTimestamp ts,
		String clientVer, String accountName, ProgressListener2 progressListener, BackupContextCallback callback)
		throws IOException
	{
		return createBackupContext(bset, dest, ts, clientVer, accountName, progressListener, callback,
			false, false, false, false);
	}

	public RemoteBDB$Cloud createBackupContext(BackupSet bset, AbstractDestination dest, BackupTimestamp ts,
		String clientVer, String accountName, ProgressListener2 progressListener, BackupContextCallback callback,
		boolean readOnly, boolean lockIndex, boolean loadIndex, boolean checkIndex) throws IOException
	{
		return createBackupContext(bset, dest, ts, clientVer, accountName,
			LangResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", getLocale(),
				new Object[] { LangResources.resources.getMessage("BS_START_DOWNLOAD_REMOTE_FILES") }),
			progressListener, null, callback, readOnly, lockIndex, loadIndex, checkIndex);
	}

	public RemoteBDB$Cloud createBackupContext(BackupSet bset, AbstractDestination dest, BackupTimestamp ts,
		String clientVer, String accountName, String statusMessage, ProgressListener2 progressListener,
		BackupProgress progressInfo, BackupContextCallback callback, boolean readOnly, boolean lockIndex,
		boolean loadIndex, boolean checkIndex) throws IOException
	{
		return createBackupContext(null, null, bset, dest, getWorkingDir(bset, dest), ts, clientVer, accountName,
			statusMessage, progressListener, progressInfo, callback, readOnly, lockIndex, loadIndex, checkIndex, false);
	}

	public RemoteBDB$Cloud createBackupContext(BackupSet bset, AbstractDestination dest, String workingDir,
		BackupTimestamp ts, String clientVer, String accountName, String statusMessage,
		ProgressListener2 progressListener, BackupProgress progressInfo, BackupContextCallback callback,
		boolean readOnly, boolean lockIndex) throws IOException
	{
		return createBackupContext(bset, dest, workingDir, ts, clientVer, accountName, statusMessage,
			progressListener, progressInfo, callback, readOnly, lockIndex, false, false);
	}

	public RemoteBDB$Cloud createBackupContext(BackupSet bset, AbstractDestination dest, String workingDir,
		BackupTimestamp ts, String clientVer, String accountName, String statusMessage,
		ProgressListener2 progressListener, BackupProgress progressInfo, BackupContextCallback callback,
		boolean readOnly, boolean lockIndex, boolean loadIndex, boolean checkIndex) throws IOException
	{
		return createBackupContext(null, null, bset, dest, workingDir, ts, clientVer, accountName, statusMessage,
			progressListener, progressInfo, callback, readOnly, lockIndex, loadIndex, checkIndex, false);
	}

	public RemoteBDB$Cloud createBackupContext(RemoteBDB$Cloud parentContext, String contextName,
		BackupSet bset, AbstractDestination dest, String workingDir, BackupTimestamp ts, String clientVer,
		String accountName, String statusMessage, ProgressListener2 progressListener, BackupProgress progressInfo,
		BackupContextCallback callback, boolean readOnly, boolean lockIndex, boolean loadIndex, boolean checkIndex,
		boolean repairIndex) throws IOException
	{
		return createBackupContext(parentContext, contextName, bset, dest, workingDir, ts, clientVer, accountName,
			statusMessage, progressListener, progressInfo, callback, readOnly, lockIndex, null, loadIndex, checkIndex,
			repairIndex);
	}

	/**
	 * Creates and initializes the backup context; unexpected errors are wrapped into a
	 * {@link CloudException2}.
	 */
	public RemoteBDB$Cloud createBackupContext(RemoteBDB$Cloud parentContext, String contextName,
		BackupSet bset, AbstractDestination dest, String workingDir, BackupTimestamp ts, String clientVer,
		String accountName, String statusMessage, ProgressListener2 progressListener, BackupProgress progressInfo,
		BackupContextCallback callback, boolean readOnly, boolean lockIndex, ArrayList fileList, boolean loadIndex,
		boolean checkIndex, boolean repairIndex) throws IOException
	{
		// dest must be non-null; its ID is read before anything else.
		RemoteBDB$Cloud context = new RemoteBDB$Cloud(parentContext, contextName, this, bset, dest.getID(),
			workingDir, ts, clientVer, accountName, statusMessage, progressListener, progressInfo, callback, true,
			readOnly, lockIndex);
		try
		{
			context.init(fileList, loadIndex, checkIndex, repairIndex);
			return context;
		}
		catch (RemoteStorageException e)
		{
			throw e;
		}
		catch (BackupAbortException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			throw new CloudException2("Failed to initialize RemoteBDB.Cloud. Error=" + e.getMessage(), e);
		}
	}

	public abstract ObsManager getObsManager();

	/**
	 * @param soai
	 * @return ObsManagerImpl implementation
	 */
	public ObsManager createStorageHandle(ObsAccessInfo soai)
	{
		// Profile request retry is on when the property asks for it, when not in remote mode, or
		// when in local mode.
		return (ObsManagerImpl) CloudManager.newStorageInstance(
			soai, getTempDir(), new ProgressListener2(),
			BandwidthControlConverter.toBandwidthControl(null), getCommandSettings(),
			null, profileRequestsRetryEnabled || !this.isRemoteMode() || this.isLocalMode());
	}

	public BackupProgress getProgressInfo(BackupTimestamp timestamp, final String backupFileKey,
		final String destName, final String internalDestName, final String startTS)
	{
		// Lookup and insert happen under one lock, so concurrent callers with the same key always
		// get the same BackupProgress instance.
		synchronized(progressInfoMap)
		{
			// Key is the four parts joined by "+", with null taken as empty. For example,
			// backupFileKey "A", destName "D" and the rest null give "A+D++". A null part and an
			// empty part therefore share one entry.
			final String progressInfoKey = (backupFileKey != null ? backupFileKey : "") + "+"
				+ (destName != null ? destName : "") + "+" + (internalDestName != null ? internalDestName : "") + "+"
				+ (startTS != null ? startTS : "");
			BackupProgress progressInfo = (BackupProgress) progressInfoMap.get(progressInfoKey);
			if (progressInfo == null)
			{
				progressInfo = new BackupProgress(backupFileKey, destName, internalDestName, startTS, AbstractBackupSetCmd.backupTrigger.getValue());
				progressInfoMap.put(progressInfoKey, progressInfo);
				if (timestamp != null)
				{
					try
					{
						// The exception is thrown and caught at once only to capture the current
						// call stack for the log line; nothing propagates. This happens only when
						// a new entry is created and a timestamp is given.
						throw new Exception("[AbstractCommandInfo.getProgressInfo] Stacktrace");
					}
					catch (Exception e)
					{
						timestamp.log("[AbstractCommandInfo.getProgressInfo] Created new progress info with key = "
							+ progressInfoKey + ", hashcode = " + progressInfo.hashCode() + ". " + DebugLog.formatStackTrace(e, true));
					}
				}
			}
			return progressInfo;
		}
	}

	public ReportManager getBackupManager()
	{
		synchronized(lock)
		{
			// The manager is created lazily at most once, under the lock. It is built on the index
			// handle as it exists at that moment.
			if (this.backupManager == null)
			{
				this.backupManager = createBackupManager(getIndexHandle());
			}
			return this.backupManager;
		}
	}

	protected ReportManager createBackupManager(AlertMonitor ih)
	{
		return new ReportManager(this, ih);
	}

	public abstract CloudConfig getCommandSettings();

	public AlertMonitor getIndexHandle()
	{
		// Created lazily, at most once, under the lock. The settings hooks are consulted only on the first call.
		synchronized(lock)
		{
			if (indexHandle == null)
			{
				final File indexDir = getIndexDir();
				AlertSettings indexHandleSettings = new AlertSettings(
					isRemoteIndexDisabled(), getAdditionalFiles(), getDeletedFiles());
				indexHandle = new AlertMonitor(this, indexDir, indexHandleSettings);
			}
			return indexHandle;
		}
	}

	public File getIndexDir()
	{
		return getDataDir();
	}

	public String getWorkingDir(BackupSet bset, AbstractDestination dest) throws IOException
	{
		return getWorkingDir(bset, dest, getLocale());
	}

	public static String getWorkingDir(BackupSet bset, AbstractDestination dest, Locale locale)
		throws IOException
	{
		try
		{
			return getWorkingDir(bset.getWorkingDir(), bset, dest, locale);
		}
		catch (Throwable e)
		{
			if (DebugLog.debugEnabled)
			{
				e.printStackTrace();
			}
			return getWorkingDir(tempDirPath, bset, dest, locale);
		}
	}

	public static String getWorkingDir(String tempDir, BackupSet bset, AbstractDestination dest,
		Locale locale) throws IOException
	{
		return resolveTempDir(tempDir, bset, dest, locale, null);
	}

	/**
	 * Generate path to temp dir, and ensure it's created when not exists and
	 * throw IOException if any error occurs.
	 * @param tempDir parent folder of temp folder path
	 * @param bset
	 * @param dest
	 * @param locale
	 * @param purpose "view" purpose or "other" purpose
	 * @return generated temp dir path
	 * @throws IOException
	 */
	public static String resolveTempDir(String tempDir, BackupSet bset, AbstractDestination dest,
		Locale locale, final String purpose) throws IOException
	{
		if (tempDir == null || "".equals(tempDir))
		{
			throw new RuntimeException("[AbstractCommandInfo.getWorkingDir] Invalid sTempDir.");
		}

		final File dir = new File(tempDir, bset.getID());
		String basePath;
		try
		{
			// Canonicalizing can fail on a malformed or inaccessible path. That is reported as an
			// invalid destination naming the parent dir.
			basePath = dir.getCanonicalPath();
		}
		catch (IOException e)
		{
			final String msg = LangResources.resources.getMessage("BS_BSET_DEST_INVALID", locale, new Object[] { tempDir });
			throw new IOException(msg, e);
		}

		String relTempPath;
		// Only the exact purpose "view" selects the file viewer index path. Any other value,
		// including null, uses the relative temp folder.
		if ("view".equals(purpose))
		{
			relTempPath = bset.getFileViewerIndex(dest, basePath);
		}
		else
		{
			relTempPath = bset.getRelativeTempFolder(dest, basePath);
		}

		File dirTmp = new File(relTempPath);
		try
		{
			// The folder is created if absent and must be writable. Any failure, runtime ones
			// included, becomes an IOException with the localized temp-dir message.
			FileUtil.createDirectoryOrThrow(dirTmp);
			FileUtil.checkDirectoryWritable(dirTmp);
		}
		catch (Throwable cbe)
		{
			final String msg = LangResources.resources.getMessage("BS_TEMP_DIR_ERROR", locale,
				new Object[] { tempDir, cbe.getMessage() });
			throw new IOException(msg, cbe);
		}
		return relTempPath;
	}

	public boolean isRemoteIndexDisabled()
	{
		return false;
	}

	public ArrayList getAdditionalFiles()
	{
		return new ArrayList(0);
	}

	public ArrayList getDeletedFiles()
	{
		return new ArrayList(0);
	}

	public abstract BaseEntity2 getConfigManager();

	public abstract User getUser();

	public abstract void loadSettings() throws IOException, SAXException;

	public abstract User getUserOrCreate(boolean fromSetup);

	public Locale getLocale()
	{
		return locale;
	}

	public static FileSystemUtil getFileSystemUtil()
	{
		return FsUtilRegistry.getFsUtil();
	}

	public static MacFileUtil getSystemUtil()
	{
		return FsUtilRegistry.getMacUtil();
	}

	public static NixUtil getNixUtil()
	{
		return FsUtilRegistry.getNixUtil();
	}

	public static RegistryAccess getWindowsUtil()
	{
		return FsUtilRegistry.getWinUtil();
	}

	/**
	 * @return whether CBS is supported or this is local only
	 */
	public boolean isSupportedSet()
	{
		// A set is supported when CBS is supported or the profile is local only.
		return isCbsSupported() || isLocalOnly();
	}

	public boolean isCbsSupported()
	{
		return true;
	}

	public boolean isLocalOnly()
	{
		return false;
	}

	public boolean isRestoreOnly()
	{
		return false;
	}

	public boolean isCbkSupported()
	{
		return false;
	}

	public boolean isExtendedSupported()
	{
		return false;
	}

	public boolean isCompatible(BackupSet bset)
	{
		return true;
	}

	public boolean isPreferenceEnabled()
	{
		return false;
	}

	public boolean isMigrationNeeded(BackupSet bset)
	{
		return false;
	}

	public boolean isCompressionEnabled()
	{
		return false;
	}

	public boolean isRemoteMode()
	{
		return false;
	}

	public boolean isLocalMode()
	{
		return false;
	}

	public boolean isSyncEnabled()
	{
		return true;
	}

	public boolean isMultiHost(BackupSet bset)
	{
		return false;
	}

	public boolean isRetentionPolicy(BackupSet bset)
	{
		return false;
	}

	public boolean isMultipleHostSupported(BackupSet bset)
	{
		// Multi-host backup sets are accepted only when the profile is local only.
		return (this.isLocalOnly() || !bset.isMultipleHostBackupSet());
	}

	public boolean isIncrementalSupported()
	{
		return false;
	}

	public boolean isExcluded(String clientPath)
	{
		return false;
	}

	public boolean isFileValid(RemoteBDB$Cloud context, CloudManager cloudHandle, String clientPath)
	{
		return true;
	}

	public boolean isTimeValid(Logger3 log)
	{
		return true;
	}

	public void onNotify(String s)
	{
		return;
	}

	public IndexMergeable createJob(BackupSet bset, String clientPath, BackupTimestamp ts,
		String clientVer, String accountName, ProgressListener2 progressListener,
		BackupProgress progressInfo, String destName, BackupFileCmd backupCmd, JobHandlerListener jhListener)
		throws JobCreationException
	{
		return null;
	}

	public IndexMergeable createJob(BackupSet bset, String clientPath, BackupTimestamp ts,
		String clientVer, String accountName, ProgressListener2 progressListener,
		BackupProgress progressInfo, String destName, AbstractBackupSetCmd backupCmd)
	{
		return null;
	}

	/**
	 * @param fbc Object holding file backup related configurations
	 * @param ts The backup timestamp of the current job.
	 * @param legacyRoot Root name of the set
	 * @param startup Whether this is from startup
	 * @return whether the index has been migrated
	 * @throws BackupException4
	 * @throws IndexMigrationException
	 */
	public boolean migrateIndex(RemoteBDB$Cloud fbc, BackupTimestamp ts,
		String legacyRoot, boolean startup) throws BackupException4, IndexMigrationException
	{
		// Sub-index type is forced on for the whole migration. The finally block restores it from
		// the backup set even on an early return or an exception.
		fbc.setSubIndexType(true);
		try
		{
			final BackupFileIterator bfi = fbc.getIndex().listBackupFiles("Current", "");
			BackupFile2 bfile;
			try
			{
				// Only the first file is read, to learn the index version. An empty index returns
				// false and nothing is migrated. The iterator is closed even if reading fails.
				bfile = (bfi.hasNext() ? bfi.nextBackupFile() : null);
				if (bfile == null)
				{
					return false;
				}
			}
			finally
			{
				bfi.close();
			}
			boolean migrated = false;
			boolean force = false;
			MigrateOffice365ExchangeOnlineIndex task =
				new MigrateOffice365ExchangeOnlineIndex(this, fbc, ts, legacyRoot, startup);
			// Version bands: below 10080 runs V1 migration, 10080 to 10119 runs V2, and 10120 or
			// above skips both. For example, 10100 runs V2 only.
			if (bfile.getVersion() < 10120)
			{
				// Migrate old index
				if (bfile.getVersion() < 10080)
				{
					task.migrateV1Index();
				}
				else
				{
					task.migrateV2Index();
				}
				// Need to reset last dsc time
				force = true;
				migrated = true;
			}

			// Always check force migrate version
			String verSoFar = fbc.getIndex().getForceMigrateVersion();
			// Checked independently of the version band above, so one call can run both V1 or V2
			// and V3, for example when the force-migrate version is "0".
			if (AlphaNumericComparator.compareVersions(verSoFar, "1") < 0)
			{
				ts.log("Force migrate V3 index, sForceMigrateVersion="+verSoFar);
				task.migrateV3Index();
				force = true;
				migrated = true;
			}

			// The last DSC time is reset only when some migration actually ran.
			if (force)
			{
				fbc.getBackupSet().resetLastOffice365DSCTime(fbc.getDestinationID());
			}
			return migrated;
		}
		finally
		{
			fbc.setSubIndexType(fbc.getBackupSet().isSubIndexType());
		}
	}

	public boolean processIndexList(RemoteBDB$Cloud context, BackupTimestamp ts,
		boolean startup) throws BackupException4, IndexListException
	{
		// Same save-and-restore pattern as migrateIndex. An empty list returns false without
		// processing.
		context.setSubIndexType(true);
		try
		{
			final List ilist = context.getIndex().getIndexList();
			if (ilist.isEmpty())
			{
				return false;
			}

			new IndexListProcessor(this, context, ilist, ts, startup).process();
			return true;
		}
		finally
		{
			context.setSubIndexType(context.getBackupSet().isSubIndexType());
		}
	}

	public void onBackupSetLoaded(BackupSet bset, BackupTimestamp ts)
	{
	}

	public abstract User loadUser(String uid, boolean fromSetup, boolean fromStartupCmd);

	public void onDestinationChanged(BackupSet bset, AbstractDestination dest, boolean posOrDel)
	{
		return;
	}

	public abstract void applyOptions(BackupSet bset, BackupSetOptions so);

	public abstract void validateBackupSet(BackupSet bset) throws EncryptionSettingsNotDefinedException,
		InvalidEncryptionKeyException;

	public abstract void recordTransfer(String clientPath, String cloud, long fileSize, String errorMsg);

	public void saveBackupSetSettings(String mode, List bsetList) throws IOException
	{
		User user = getUser();
		user.writeBackupSetSettings(this, mode, bsetList);
	}

	public void saveDestinationSettings(String idList, String destinationList) throws IOException
	{
		User user = getUser();
		user.writeDestinationSettings(this, idList, destinationList);
	}

	public void saveDestinationSettings(String backupCloudID, String backupCloudDest, boolean addIs,
		boolean removeIc, boolean removeRec, boolean removeBss, boolean removeRss, boolean removeArc,
		boolean removeIa, boolean skipJobLog) throws IOException
	{
		User user = getUser();
		user.writeDestinationSettings(this, backupCloudID, backupCloudDest,
			addIs, removeIc, removeRec, removeBss, removeRss, removeArc, removeIa, skipJobLog);
	}

	public void writeStream(OutputStream os) throws IOException
	{
		;
	}

	public void writeStream(BackupSet bset, OutputStream os) throws IOException
	{
		;
	}

	/**
	 * <p>Create a <code>DeltaConfig</code> object based on the <code>isInFileDelta</code>
	 * and the set version.</p>
	 *
	 * @param isInFileDelta whether this backup set is an In-File Delta one
	 * @param setVersion the set version of the backup into which the returned value will be used
	 * @param srcDestVerId src & dest cloud version ID
	 * @param destBlockSize Destination block size
	 * @return the appropriate <code>DeltaConfig</code> object to be used for this configuration
	 */
	public DeltaConfig createDeltaProcessor(boolean isInFileDelta, String setVersion, String srcDestVerId,
		int destBlockSize, DeduplicationSettings dedupSetting)
	{
		return createDeltaProcessor(isInFileDelta, setVersion, srcDestVerId, destBlockSize, null, dedupSetting, true);
	}

	/**
	 * <p>Create a <code>DeltaConfig</code> object based on the <code>isInFileDelta</code>
	 * and the set version.</p>
	 *
	 * @param isInFileDelta whether this backup set is an In-File Delta one
	 * @param setVersion the set version of the backup into which the returned value will be used
	 * @param srcDestVerId src & dest cloud version ID
	 * @param destBlockSize Destination block size
	 * @param dos a <code>DataOutputStream</code> of the destination stream for in-file delta block
	 * file.
	 * @return the appropriate <code>DeltaConfig</code> object to be used for this configuration
	 * @see #createDeltaProcessor(boolean, String, String, int, DeduplicationSettings)
	 */
	public DeltaConfig createDeltaProcessor(boolean isInFileDelta, String setVersion, String srcDestVerId,
		int destBlockSize, DataOutputStream dos, DeduplicationSettings dedupSetting, boolean supportCbt)
	{
		// The disk delta config is used only when the set is in-file delta and its version
		// supports V3. Deduplication counts as on only when both the user and the setting enable
		// it. dedupSetting must be non-null in this branch and is ignored otherwise.
		if (isInFileDelta && BackupSet.isSupportInFileDeltaV3(setVersion))
		{
			return new DiskDeltaConfig(dos, BackupSet.isSupportCBT(setVersion),
				DedupeScope.ALL_FILES == dedupSetting.getScope(),
				this.getUser().isDeduplicationEnabled() && dedupSetting.isEnabled(), dedupSetting.getBlockSize(), supportCbt);
		}

		// The fallback uses the destination block size. dos may be null, as the shorter overload
		// passes.
		return new DeltaConfig(destBlockSize, dos);
	}

	public abstract boolean isVerifyEnabled();

	/**
	 * @return the login username from the Windows, Mac or Unix utility, or an empty string.
	 */
	public static String getUsername2()
	{
		// Utilities are tried in order Windows, Mac, Unix, and the first present one answers. With
		// none present, the result is "".
		RegistryAccess w = getWindowsUtil();
		if (null != w)
		{
			return w.getUsername();
		}
		else
		{
			MacFileUtil m = getSystemUtil();
			if (null != m)
			{
				return m.getUsername();
			}
			NixUtil nixUtil = getNixUtil();
			if (null != nixUtil)
			{
				return nixUtil.getUsername();
			}
			else
			{
				// When not Linux/Mac/Windows?
				return "";
			}
		}
	}

	public static String getUserIdentifier()
	{
		// The host ID read at class load wins unless null or blank, and then the host name is
		// used.
		String hostName = (hostId != null && !"".equals(hostId.trim()) ? hostId : SystemInfo.getHostName());

		String username = getUsername2();
		// The username is trimmed. A blank name, or one the utility returns as null, throws.
		if (null == username || "".equals(username = username.trim()))
		{
			throw new RuntimeException("[ProjectInfo.getUserIdentifier] Login username cannot be null.");
		}

		// If the username doesn't match the pattern, use the Windows SID instead.
		if (!StringUtil.SIMPLE_NAME_PATTERN.matcher(username).matches())
		{
			RegistryAccess w = getWindowsUtil();
			if (null != w)
			{
				String sid = w.getSID();
				if (null != sid && !"".equals(sid = sid.trim()))
				{
					username = sid;
				}
			}
		}

		return hostName + "-" + username;
	}

	public abstract String[] getJvmOptions();

	/***
	 * Whether the OS is Windows 10+ with PowerShell installed and Defender real-time protection enabled.
	 */
	public static boolean isWindows10OrLater()
	{
		try
		{
			// Any failure, including an OS version string that does not parse as a float, gives
			// false. For example, "10.0" passes and "6.1" does not.
			return SystemInfo.isWindows &&
				Float.parseFloat(SystemInfo.osVersion) >= 10 &&
				PowerShellHelper.isPowerShellInstalled() &&
				PowerShellHelper.isDefenderRealTimeEnabled();
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	private static boolean isProcessExcluded(String processName)
	{
		RegistryAccess rr = getWindowsUtil();
		// Non-Windows hosts are never reported as excluded. On Windows, a process counts as
		// excluded when the registry DWORD under its name reads 0.
		return rr != null &&
			rr.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows Defender\\Exclusions\\Processes\\" + processName) == 0;
	}

	/**
	 * Add an app process file path to the exclusion list
	 *
	 * @param processName
	 * @return whether the process is in the exclusion list
	 */
	public static boolean addDefenderExclusion(String processName)
	{
		if (processName == null || "".equals(processName))
		{
			return false;
		}

		// An existing exclusion reports true even when adding is disabled by the system property.
		// Only new additions are suppressed.
		if (isProcessExcluded(processName))
		{
			return true;
		}

		if (AbstractCommandInfo.winDefenderExclusionDisabled)
		{
			return false;
		}

		// Add to Windows Defender exclusion
		try
		{
			PowerShellHelper.addDefenderExclusion(processName);
		}
		catch (Exception e)
		{
			if (DebugLog.debugEnabled) {
				e.printStackTrace();
			}
			// A failed PowerShell call reports false. The stack trace prints only in debug mode.
			return false;
		}

		return true;
	}

	public DbMessage getCloudType()
	{
		// Priority is CBK, then CBS, then OBC as the fallback.
		if (this.isCbkSupported())
		{
			return DbMessage.CBK;
		}
		else if (isCbsSupported())
		{
			return DbMessage.CBS;
		}
		return DbMessage.OBC;
	}

	/**
	 * <p>Retrieve the last historical job from the remote storage.</p>
	 *
	 * @param bfs the <code>CloudBfs</code> object to access the remote storage
	 * @param bset
	 * @return the latest job name, or <code>null</code> if none is found.
	 * @throws IOException
	 */
	protected String getLatestRemoteJob(final CloudBfs bfs, BackupSet bset) throws IOException
	{
		try
		{
			// Storage that can report its latest job directly skips the local log scan entirely.
			if (bfs.supportsLatestJob())
			{
				return bfs.getLatestJob();
			}

			final ArrayList logFolders = new ArrayList();
			logFolders.add(BackupJobLogger.getBackupFolder(this, bset.getID()));
			logFolders.add(IntegrityCheckFolder.openOutputStream(getDataDir()));
			logFolders.add(SpaceFreeUpWorker.openOutputStream(getDataDir()));
			logFolders.add(DeleteFolder.openOutputStream(getDataDir()));

			String latestRemoteJob = null;
			for (int x = 0; x < logFolders.size(); x++)
			{
				final File logFolder = (File) logFolders.get(x);
				// Folders that do not exist are skipped. With nothing found, the result is null.
				if (!FileUtil.exists2(logFolder))
				{
					continue; // to next log folder to be checked
				}

				ChildFileIterator log = ChildFileIterator.open(logFolder.getPath());
				try
				{
					while(log.hasNext())
					{
						final ChildFile logFile = (ChildFile) log.next();
						// The ".log" suffix is stripped before matching, so "X.log" and "X" are
						// treated as the same job name.
						String jobName = StringUtil.removeSuffix(logFile.getName(), ".log");
						if (!logFile.isDirectory() &&
							FilterListContract.jobNamePattern.matcher(jobName).matches() && (
							latestRemoteJob == null ||
							latestRemoteJob.compareTo(jobName) <= 0))
						{
							latestRemoteJob = jobName;
						}
					}
				}
				finally
				{
					log.close();
				}
			}

			return latestRemoteJob;
		}
		catch (Throwable t)
		{
			final String msg = LangResources.resources.getMessage("FAILED_GET_LATEST_REMOTE_JOB", getLocale());
			throw new IOException(msg, t);
		}
	}

	/**
	 * <p>Compare the current historical job against the last available one (retrieved from the
	 * remote storage).</p>
	 *
	 * @param bfs the <code>CloudBfs</code> object to access the remote storage
	 * @param bset
	 * @param historicalJob the current historical job
	 * @throws RequestException if the current historical job is earlier than the latest remote job.
	 * @throws IOException
	 */
	public void checkHistoricalJob(final CloudBfs bfs, BackupSet bset, String historicalJob)
		throws RequestException, IOException
	{
		final String latestRemoteJob = getLatestRemoteJob(bfs, bset);
		if (latestRemoteJob != null)
		{
			final Date sbJob = LogPrefixProvider.parseDate(historicalJob, "yyyy-MM-dd-HH-mm-ss");
			final Date rbJob = LogPrefixProvider.parseDate(latestRemoteJob, "yyyy-MM-dd-HH-mm-ss");
			// Rejects only when both names parse and the current job is strictly earlier. Equal or
			// unparseable names pass.
			if (sbJob != null && rbJob != null && sbJob.compareTo(rbJob) < 0)
			{
				String maskMessage = LangResources.resources.getMessage("HISTORICAL_BACKUP_JOB", getLocale()) + ": " +
					historicalJob + " < " + latestRemoteJob;
				String errMsg = maskMessage + " (" +
					LangResources.resources.getMessage("BACKUP_SET", getLocale()) + " " +
					ReportNames.describeSet(bset) + ")";
				throw new RequestException(errMsg);
			}
		}
	}

	/**
	 * Read the non-empty, non-comment lines of an options file.
	 * @param optionsFile
	 * @param stripQuotes
	 * @return List content of options file
	 */
	@SneakyThrows
	public static List readLines(final File optionsFile, boolean stripQuotes)
	{
		List options = new LinkedList();
		if (optionsFile.isFile())
		{
			try
			{
				for (String text: Files.readAllLines(optionsFile.toPath()))
				{
					// Ignore empty line
					if (!text.trim().isEmpty() &&
						!text.startsWith("#"))
					{
						if (stripQuotes)
						{
							// Every double quote is removed, not only surrounding ones. For
							// example, -Dx="a b" becomes -Dx=a b.
							String optionStr = StringUtil.replace(text.trim(), "\"", "");
							options.add(optionStr);
						}
						else
						{
							options.add(text.trim());
						}
					}
				}
			}
			catch (IOException ioe)
			{
				throw new Exception("Failed to get java options from " + optionsFile.getAbsolutePath() + " caused by: " + ioe.getMessage());
			}
		}
		else
		{
			throw new Exception("File not found: " + optionsFile.getAbsolutePath());
		}
		return options;
	}

	public static String buildIncompleteMessage(BackupFile2 bf)
	{
		long origSize = bf.getOriginalSize();
		long actOrigSize = bf.getActualOrgSize();
		String jobName = bf.getJob();
		// A file's existAfter job is reported, tagged with the job value, when it is set and not
		// "Current".
		if (bf.getExistAfter() != null && !"".equals(bf.getExistAfter()) && !"Current".equals(bf.getExistAfter()))
		{
			jobName = bf.getExistAfter()+"[byJob="+bf.getJobValue()+"]";
		}
		// The sizes follow as original over actual original, for example " (1024/512)".
		String msg = LangResources.resources.getMessage("CFS_INCOMPLETE_BACKUP_FILE", bf.getClientPath(), bf.getInBackupJob(),
			jobName, bf.getTypeName()) +
			" (" + origSize + "/" + actOrigSize + ")";
		return msg;
	}
}
