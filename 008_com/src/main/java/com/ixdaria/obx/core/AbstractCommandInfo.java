/*
 * Provides the base of a command context: it derives data, log and temp folders from a base path
 * and a data path, lazily builds and caches helpers that share one TaskScheduler, and creates
 * cloud storage clients and remote index databases for a backup set and destination. Cloud client
 * creation runs through a chain of overloads that resolves a per-set temp folder, maps
 * network-share paths to mountable access info, picks bandwidth settings and turns connect or
 * login failures into localized CloudException messages. Subclasses supply the user, the cloud
 * context and the product flags by overriding the abstract and default methods. Static helpers
 * cover OS user identity, Windows Defender process exclusions and option-file reading.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.CloudContext;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.bfs.cloud.CloudIndexException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.AzureException;
import com.ixdaria.afc.cloud.CloudConnectException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.StreamDeltaConfig;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.UtilFactory;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.util.WindowsDefenderUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.ChildFileIterator;
import com.ixdaria.ani.fsutil.FileSystemUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cloudbacko.core.profile.EncryptionNotDefinedException;
import com.ixdaria.cloudbacko.core.profile.InvalidEncryptionKeyException;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.backup.cmd.BackupActionHolder;
import com.ixdaria.backup.cmd.BackupJobLogger;
import com.ixdaria.backup.cmd.BackupOptions;
import com.ixdaria.backup.cmd.BackupSetRegistry;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.GoogleWorkspaceQuotaUtil;
import com.ixdaria.backup.cmd.IndexMigrator;
import com.ixdaria.backup.cmd.IndexRecordMigrator;
import com.ixdaria.backup.cmd.LocaleResourceBundle;
import com.ixdaria.backup.cmd.LogStatus;
import com.ixdaria.backup.cmd.LogTarget;
import com.ixdaria.backup.cmd.NamedFlag;
import com.ixdaria.backup.cmd.NetShareAccessInfo;
import com.ixdaria.backup.cmd.Office365QuotaUtil;
import com.ixdaria.backup.cmd.Permissions;
import com.ixdaria.backup.cmd.RemoteOperation;
import com.ixdaria.backup.cmd.ReportTask;
import com.ixdaria.backup.cmd.TaskScheduler;
import com.ixdaria.backup.cmd.ThrottleFactory;
import com.ixdaria.obx.core.action.backup.file.BackupFileCmd;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.BackupFileTaskException;
import com.ixdaria.obx.core.backup.file.DefaultBfsSet;
import com.ixdaria.obx.core.backup.file.IndexMigrationException;
import com.ixdaria.obx.core.backup.file.IndexRecordMigrationException;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.profile.GoogleWorkspaceQuota;
import com.ixdaria.obx.core.profile.Office365Quota;
import com.ixdaria.obx.core.profile.QuotaManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.DeletionFileManager;
import com.ixdaria.obx.util.delete.DeletionLog;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckLog;
import com.ixdaria.obx.util.integritycheck.IntegrityChecker;
import com.ixdaria.obx.util.netshare.InvalidNetworkPathException;
import com.ixdaria.obx.util.netshare.MountRequest;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.NetShareManager;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.TempNetSharePath;

import lombok.SneakyThrows;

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

/**
 * The ClientLogs path getters depend on the subclass's getCommandInfo, and the settings writers
 * and delta creation depend on getUser, so those overrides must return non-null objects.
 */
public abstract class AbstractCommandInfo
{
	// Disable the addition of application processes to the Windows Defender exclusion list.
	public final static boolean disableWinDefenderExclusion = "true".equalsIgnoreCase(System.getProperty("obx.core.AbstractCommandInfo.disableAddAppProcessInWinDefenderExclusionList"));

	// Enable retry of profile requests
	public final static boolean enableProfileRequestsRetry = "true".equalsIgnoreCase(System.getProperty("obx.core.AbstractCommandInfo.enableProfileRequestsRetry"));

	/**
	 * Disable access to the "Common to all users" folder located at CSIDL_COMMON_APPDATA
	 */
	public final static boolean disableWinCommonAppDir = "true".equalsIgnoreCase(System.getProperty("obx.core.AbstractCommandInfo.disableWinCommonAppDir"));

	/**
	 * Fallback root used by resolveTempDir when a backup set's own working directory cannot be
	 * resolved or prepared.
	 */
	public final static String tmpDir = System.getProperty("java.io.tmpdir");

	/**
	 * Machine identifier computed once in the static block; getUserIdentifier uses the local host
	 * name instead when it is null or blank.
	 */
	protected static String uniqueId = null;

	/**
	 * Stored in canonical form by the constructor, so getBaseDir returns a resolved path.
	 */
	protected String basePath;

	/**
	 * Kept exactly as passed in; the ipc, db and temp folders are all built under it.
	 */
	protected String dataPath;

	/**
	 * Optional subfolder of the temp directory; null or empty makes getWorkingDir return the temp
	 * directory itself.
	 */
	protected String tempSubPath;

	/**
	 * Null when no locale name was given; it is passed to each localized message lookup in this
	 * class.
	 */
	protected Locale locale;

	protected IntegrityChecker integrityCheck = null;

	/**
	 * Created at most once, under lock, by getRemoteHelper; the integrity, log-status and deletion
	 * helpers are all built on this one registry.
	 */
	protected BackupSetRegistry remoteHelper = null;

	/**
	 * Guards only the lazy creation of remoteHelper; the other cached helpers are created without
	 * it.
	 */
	protected final Object lock = new Object();

	protected LogStatus hvHelper = null;

	protected DeletionFileManager deleteHelper = null;

	/**
	 * Shared scheduler rooted at getContextDir; created on first use by getGVContext and passed to
	 * each helper built here.
	 */
	protected TaskScheduler gvContext = null;

	public static final DefaultBfsSet sharedInstance = new DefaultBfsSet();

	/**
	 * Cache of progress objects keyed by backup set ID, name, owner and type; getProgressInfo
	 * synchronizes on this map for every read and insert.
	 */
	protected HashMap<String, ProgressInfo> progressInfos = new HashMap<String, ProgressInfo>();

	/**
	 * Lowercase extensions of archive and zipped document formats; entries may be listed in any
	 * order because the static block sorts the array when the class loads.
	 */
	protected static final String[] compressedExtensions =
	{
		"z", "rpm", "pkg", "arj", "gz", "zip", "bz2", "rar", "7z", "xz", "tar", // Modern OS and AE Formats
		"docx", "docm", "dotx", "dotm", "docb", "xlsb", "xla", "xlam", "xll", "xlw", "pptx", "pptm", "potx", "potm", "ppam", "ppsx", "ppsm", "sldx", "sldm" // Office Suite Formats
	};

	static
	{
		// Runs once at class load, so every instance and the static identity helpers share the
		// same identifier.
		uniqueId = ComputerInfo.genUniqueID();
		// Sorted for binary search
		Arrays.sort(compressedExtensions);
	}

	protected AbstractCommandInfo(String sBaseSubPath, String sDataSubPath, String sTempSubPath, String sLocaleName) throws IOException
	{
		// getCanonicalPath resolves relative parts and can throw IOException, which aborts
		// construction; the data and temp paths are not canonicalized.
		this.basePath = new File(sBaseSubPath).getCanonicalPath();
		this.dataPath = sDataSubPath;
		this.tempSubPath = sTempSubPath;
		this.locale = (sLocaleName != null) ? LocaleResourceBundle.getLocale(sLocaleName) : null;
	}

	/**
	 * Only the file name is kept: a file in any folder is mapped to that name directly inside the
	 * common application-data folder. On non-Windows hosts, when the system property disables it,
	 * or when the folder lookup yields an empty path, the given file is returned unchanged.
	 */
	public static File resolveSHFile(File file)
	{
		// Resolve the file path under CSIDL_COMMON_APPDATA or keep the given file.
		// This only applies to Windows

		if(getWindowsUtil() != null)
		{
			// disableWinCommonAppDir means to disable access to the CSIDL_COMMON_APPDATA directory

			if(disableWinCommonAppDir)
				return file;
			String path = getWindowsUtil().getSHfolderPath((short) 35); // CSIDL_COMMON_APPDATA

			if(!"".equals(path))
			{
				String name = file.getName();
				return new File(path + File.separator + name);
			}
		}


		return file;
	}

	protected final static File toFile(String path)
	{
		return (path != null) ? new File(path) : null;
	}

	public final File getBaseDir()
	{
		return toFile(basePath);
	}

	public final File getDataDir()
	{
		return new File(dataPath);
	}

	public File getBackupSetIpcDir(String backupSetID)
	{
		// Per-set IPC folder is data/ipc/BackupSet/backupSetID, with the ID used unchanged as the
		// folder name.
		return new File(new File(new File(getDataDir(), "ipc"), "BackupSet"), backupSetID);
	}

	public File getClientLogsDir()
	{
		// Client log root is data/db/ClientLogs/ followed by the log folder name from the
		// subclass's getCommandInfo(); the log, statistics and system folders all sit under it.
		return new File(new File(new File(getDataDir(), "db"), "ClientLogs"), getCommandInfo().getLogFolderName());
	}

	public File getLogDir()
	{
		return new File(getClientLogsDir(), "log");
	}

	public File getStatisticsDir()
	{
		return new File(getClientLogsDir(), "statistics");
	}

	public File getSystemDir()
	{
		return new File(getClientLogsDir(), "system");
	}

	/**
	 * Callers get null from this base version, so they must check for it unless a subclass
	 * supplies a folder.
	 */
	public File getExtraDir()
	{
		// To be overridden
		return null;
	}

	public File getTempDir()
	{
		return new File(getDataDir(), "temp");
	}

	public File getWorkingDir()
	{
		// Example: tempSubPath "job1" gives data/temp/job1, while null or "" gives data/temp.
		return (tempSubPath != null && !"".equals(tempSubPath)) ? new File(getTempDir(), tempSubPath) : getTempDir();
	}

	/**
	 * Chooses a QuotaManager by set type: the Office365Quota check runs first, then the
	 * GoogleWorkspaceQuota check, and any other type yields null, which getBackupQuotaUtilInstance
	 * treats as no quota profile.
	 */
	public QuotaManager getProfileInstance(String sType, String sExchangeServerMailMode) throws LicenseException
	{
		if(Office365Quota.isOffice365Type(sType))
		{
			return new Office365Quota(this);
		}
		else if(GoogleWorkspaceQuota.isGoogleWorkspaceType(sType))
		{
			return new GoogleWorkspaceQuota(this);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Create a instance to backup quota util.
	 *
	 * @param bs - Backup set.
	 * @param dests - List of destinations
	 * @param sLicenseKey - Optional license key used by {@link BackupActionHolder}.
	 * @return {@link BackupActionHolder}, or null if the backup set type has no quota profile.
	 * @throws LicenseException if the profile instance cannot be created.
	 */
	public BackupActionHolder getBackupQuotaUtilInstance(BackupSet bs, ArrayList<AbstractDestination> dests, String sLicenseKey) throws LicenseException
	{
		if(bs == null) throw new IllegalArgumentException("[AbstractCommandInfo.getBackupQuotaUtilInstance] bs cannot be NULL.");

		String sType = bs.getType();
		// The mail mode is read from the set only for the one set type compared here; for every
		// other type null is passed.
		QuotaManager profile = getProfileInstance(sType, "Microsoft Exchange Mail (MAPI)".equals(sType) ? bs.getExchangeServerMailMode() : null);

		if(profile == null)
		{
			return null;
		}
		else if(profile instanceof Office365Quota)
		{
			return new Office365QuotaUtil(this, (Office365Quota) profile, bs, dests, sLicenseKey);
		}
		else if(profile instanceof GoogleWorkspaceQuota)
		{
			return new GoogleWorkspaceQuotaUtil(this, (GoogleWorkspaceQuota) profile, bs, dests, sLicenseKey);
		}
		else
		{
			// Reached only when an override of getProfileInstance returns a QuotaManager that is
			// neither of the two handled classes.
			throw new RuntimeException("[AbstractCommandInfo.getBackupQuotaUtilInstance] Not supported type (" + bs.getType() + ").");
		}
	}

	/**
	 * Wraps the localized login-failure text for the set label together with the exception detail
	 * in the MSG_WITH_REASON template. When the name is null or empty the label comes from ai, so
	 * ai must then be non-null.
	 */
	protected String getLoginFailedMessage(String sBackupSetName, IAccessInfo ai, Throwable t)
	{
		String sBackupSetLabel = (sBackupSetName != null && !"".equals(sBackupSetName)) ? sBackupSetName : ai.getDisplayName();

		return ObxResources.resources.getMessage("MSG_WITH_REASON", getLocale(), new Object[]
		{
			ObxResources.resources.getMessage("CLOUD_LOGIN_FAILED", getLocale(), new Object[]
			{
				sBackupSetLabel
			}),
			DebugLog.getExceptionDetail(t)
		});
	}

	protected String getConnectFailedMessage(String sBackupSetName, IAccessInfo ai, Throwable t)
	{
		String sBackupSetLabel = (sBackupSetName != null && !"".equals(sBackupSetName)) ? sBackupSetName : ai.getDisplayName();

		Throwable ta = t;
		// A CloudConnectException is unwrapped to its cause so the message shows the underlying
		// error; that cause must be non-null, since its message is read next.
		if(ta instanceof CloudConnectException) ta = t.getCause();

		String sMessage = ta.getMessage();
		if(sMessage == null || "".equals(sMessage))
		{
			// REST client errors may carry their text in getErrorMessage rather than getMessage;
			// it is used only when the normal message is null or empty.
			if(ta instanceof RestClientException)
			{
				sMessage = ((RestClientException) ta).getErrorMessage();
			}
		}

		return ObxResources.resources.getMessage("CLOUD_CONNECT_FAILED", getLocale(), new Object[]
		{
			sBackupSetLabel,
			sMessage
		});
	}

	/**
	 * Shortcut that keeps the default timeout and applies the set's own bandwidth limits.
	 */
	public CloudStorage<? extends FileAttribute, ?> getCloudManager(BackupSet bs, IAccessInfo ai, AbstractDestination dest, CloudOptions options) throws IOException
	{
		return getCloudManager(bs, ai, dest, options, true, true);
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(BackupSet bs, IAccessInfo ai, AbstractDestination dest, CloudOptions options, boolean useDefaultTimeout) throws IOException
	{
		return getCloudManager(bs, ai, dest, options, useDefaultTimeout, true);
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(BackupSet bs, IAccessInfo ai, AbstractDestination dest, CloudOptions options, boolean useDefaultTimeout, boolean enforceBandwidthControl) throws IOException
	{
		// Both branches call getTempDirFor with the destination as given, and resolveTempDir
		// creates and write-checks the folder before any client is made.
		String sTempDir = (dest != null) ? getTempDirFor(bs, dest) : getTempDirFor(bs, null);

		// The destination name fills the backup-set-name slot, so failure messages are labelled by
		// destination name, or by the access info's display name when dest is null.
		return createCloudManager(bs, ai, dest != null ? dest.getName() : null, options, sTempDir, null, useDefaultTimeout, enforceBandwidthControl);
	}

	/**
	 * Last step of the chain from getCloudManager: it checks the bandwidth settings and access
	 * info, then builds the client. A CloudConnectException becomes a CloudException with the
	 * connect-failure text and an AzureException one with the login-failure text; other exceptions
	 * pass through unchanged.
	 */
	protected CloudStorage<? extends FileAttribute, ?> createCloudManager(BandwidthControlSettings bcs, IAccessInfo ai, String sBackupSetName, CloudOptions options, String sTempDir, ProgressInfo pi, boolean useDefaultTimeout) throws CloudException
	{
		if(bcs == null) throw new RuntimeException("[ProjectInfo.getCloudManager] Bandwidth Control Settings cannot be null.");
		if(ai == null) throw new RuntimeException("[ProjectInfo.getCloudManager] AccessInfo cannot be null.");

		try
		{
			return createCloudManager(ai, sTempDir, options, bcs, pi, useDefaultTimeout);
		}
		catch(CloudConnectException w)
		{
			String sMessage = getConnectFailedMessage(sBackupSetName, ai, w);
			throw new CloudException(sMessage, w);
		}
		catch(AzureException r)
		{
			String sMessage = getLoginFailedMessage(sBackupSetName, ai, r);
			throw new CloudException(sMessage, r);
		}
	}

	public CloudStorage<? extends FileAttribute, ?> createCloudManager(BackupSet bs, IAccessInfo ai, String sBackupSetName, CloudOptions options, String sTempDir, ProgressInfo pi, boolean useDefaultTimeout, boolean enforceBandwidthControl) throws IOException
	{
		if(bs == null) throw new RuntimeException("[ProjectInfo.getCloudManager] Backup set cannot be null.");

		// Network-share paths are resolved before the client is built, so a share that needs
		// mounting is replaced by wrapped access info; the temp folder is handed to
		// TempNetSharePath for that step.
		TempNetSharePath sNetShareSettings = new TempNetSharePath(sTempDir);
		IAccessInfo aiResolved = getNetShareAccessInfo(bs, ai, sNetShareSettings);

		// With enforceBandwidthControl false the set's own limits are ignored and a newly
		// constructed settings object is used instead.
		return createCloudManager(enforceBandwidthControl ? bs.getBandwidthControlSettings() : new BandwidthControlSettings(), aiResolved, sBackupSetName, options, sTempDir, pi, useDefaultTimeout);
	}

	/**
	 * Variant with no backup set: network-share mapping is skipped, a newly constructed bandwidth
	 * settings object is used and the default timeout is on.
	 */
	public CloudStorage<? extends FileAttribute, ?> createCloudManager(IAccessInfo ai, CloudOptions options, String sBackupSetName, String sTempDir, ProgressInfo pi) throws CloudException
	{
		return createCloudManager(new BandwidthControlSettings(), ai, sBackupSetName, options, sTempDir, pi, true);
	}

	@SuppressWarnings("unchecked")
	public CloudStorage<? extends FileAttribute, ?> createCloudManager(IAccessInfo ai, String sTempDir, CloudOptions options, BandwidthControlSettings bcs, ProgressInfo pi, boolean useDefaultTimeout)
	{
		// ThrottleFactory turns the bandwidth settings into the throttle that CloudStorage.create
		// receives along with the subclass's cloud context.
		return CloudStorage.create(ai, new File(sTempDir), options, ThrottleFactory.create(bcs), getCloudContext(), pi, useDefaultTimeout);
	}

	/**
	 * Each shorter overload fills in defaults and forwards: read-only, dump and skip flags false,
	 * a download-start message, no progress info, the set's resolved temp folder, no previous
	 * database and no folder filter.
	 */
	public RemoteBDB$Cloud openRemoteBDBCloud(BackupSet bs, AbstractDestination dest, BackupSetEvent eventHandler, String sBackupSetID, String sIndexName, CloudOptions options, RemoteBDB$Cloud$ValidationLevel level) throws IOException
	{
		return openRemoteBDBCloud(bs, dest, eventHandler, sBackupSetID, sIndexName, options, level, false, false, false, false);
	}

	public RemoteBDB$Cloud openRemoteBDBCloud(BackupSet bs, AbstractDestination dest, BackupSetEvent eventHandler, String sBackupSetID, String sIndexName, CloudOptions options, RemoteBDB$Cloud$ValidationLevel level, boolean readOnly, boolean operationDump, boolean skipFailedRestore, boolean skipCorruptedIndex) throws IOException
	{
		String sMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", getLocale(), new Object[]{ObxResources.resources.getMessage("BS_START_DOWNLOAD_REMOTE_FILES")});
		ProgressInfo pi = null;
		return openRemoteBDBCloud(bs, dest, eventHandler, sBackupSetID, sIndexName, sMsg, options, pi, level, readOnly, operationDump, skipFailedRestore, skipCorruptedIndex);
	}

	public RemoteBDB$Cloud openRemoteBDBCloud(BackupSet bs, AbstractDestination dest, BackupSetEvent eventHandler, String sBackupSetID, String sIndexName, String sMsg, CloudOptions options, ProgressInfo pi, RemoteBDB$Cloud$ValidationLevel level, boolean readOnly, boolean operationDump, boolean skipFailedRestore, boolean skipCorruptedIndex) throws IOException
	{
		String sTmpDir = getTempDirFor(bs, dest);
		return openRemoteBDBCloud(null, null, bs, dest, sTmpDir, eventHandler, sBackupSetID, sIndexName, sMsg, options, pi, level, false, readOnly, operationDump, skipFailedRestore, skipCorruptedIndex);
	}

	public RemoteBDB$Cloud openRemoteBDBCloud(BackupSet bs, AbstractDestination dest, String sTempDir, BackupSetEvent eventHandler, String sBackupSetID, String sIndexName, String sMsg, CloudOptions options, ProgressInfo pi, RemoteBDB$Cloud$ValidationLevel level, boolean readOnly, boolean operationDump) throws IOException
	{
		return openRemoteBDBCloud(bs, dest, sTempDir, eventHandler, sBackupSetID, sIndexName, sMsg, options, pi, level, readOnly, operationDump, false, false);
	}

	public RemoteBDB$Cloud openRemoteBDBCloud(BackupSet bs, AbstractDestination dest, String sTempDir, BackupSetEvent eventHandler, String sBackupSetID, String sIndexName, String sMsg, CloudOptions options, ProgressInfo pi, RemoteBDB$Cloud$ValidationLevel level, boolean readOnly, boolean operationDump, boolean skipFailedRestore, boolean skipCorruptedIndex) throws IOException
	{
		return openRemoteBDBCloud(null, null, bs, dest, sTempDir, eventHandler, sBackupSetID, sIndexName, sMsg, options, pi, level, false, readOnly, operationDump, skipFailedRestore, skipCorruptedIndex);
	}

	public RemoteBDB$Cloud openRemoteBDBCloud(RemoteBDB$Cloud oldRcb, String sNewIndexName, BackupSet bs, AbstractDestination dest, String sTempDir, BackupSetEvent eventHandler, String sBackupSetID, String sIndexName, String sMsg, CloudOptions options, ProgressInfo pi, RemoteBDB$Cloud$ValidationLevel level, boolean doLog, boolean readOnly, boolean operationDump, boolean skipFailedRestore, boolean skipCorruptedIndex) throws IOException
	{
		return openRemoteBDBCloud(oldRcb, sNewIndexName, bs, dest, sTempDir, eventHandler, sBackupSetID, sIndexName, sMsg, options, pi, level, doLog, readOnly, null, operationDump, skipFailedRestore, skipCorruptedIndex);
	}

	public RemoteBDB$Cloud openRemoteBDBCloud(RemoteBDB$Cloud oldRcb, String sNewIndexName, BackupSet bs, AbstractDestination dest, String sTempDir, BackupSetEvent eventHandler, String sBackupSetID, String sIndexName, String sMsg, CloudOptions options, ProgressInfo pi, RemoteBDB$Cloud$ValidationLevel level, boolean doLog, boolean readOnly, ArrayList<String> foldersToInclude, boolean operationDump, boolean skipFailedRestore, boolean skipCorruptedIndex) throws IOException
	{
		// dest is dereferenced here, so the destination must be non-null on this path even though
		// the shorter overloads pass it through unchecked.
		RemoteBDB$Cloud rcb = new RemoteBDB$Cloud(oldRcb, sNewIndexName, this, bs, dest.getID(), sTempDir, eventHandler, sBackupSetID, sIndexName, sMsg, options, pi, level, true, doLog, readOnly);

		// Index-database and cloud-index exceptions are rethrown as they are so callers can tell
		// them apart; every other failure, checked or not, is printed and wrapped in a
		// CloudException, so the database is returned only after open succeeds.
		try
		{
			rcb.open(foldersToInclude, operationDump, skipFailedRestore, skipCorruptedIndex);
		}
		catch(BlockDBException f)
		{
			throw f;
		}
		catch(CloudIndexException k)
		{
			throw k;
		}

		catch(Throwable e)
		{
			e.printStackTrace();
			throw new CloudException("Failed to initialize RemoteBDB.Cloud. Error=" + e.getMessage(), e);
		}

		return rcb;
	}

	public abstract ObsManager getDefaultObsClient();

	/**
	 * The default timeout is used when profile-request retry is turned on by system property, when
	 * the product is not cloud indexed, or when remote indexing is enabled; only a cloud-indexed
	 * product without remote index and without the property gets false. The client uses the plain
	 * temp folder and no bandwidth settings.
	 */
	public ObsManager getObsClientFor(ObsAccessInfo ai)
	{
		boolean useDefaultTimeout = enableProfileRequestsRetry || !isCloudIndexed() || isRemoteIndexEnabled();
		return (ObsManagerImpl) CloudStorage.create(ai, getTempDir(), new CloudOptions(), ThrottleFactory.create(null), getCloudContext(), null, useDefaultTimeout);
	}

	/**
	 * Returns one shared ProgressInfo per distinct ID, name, owner and type, so repeated calls for
	 * the same set share progress state. Nulls count as empty strings in the key: ID "A", name
	 * null, owner "u" and type "T" give the key "A++u+T".
	 */
	public ProgressInfo getProgressInfo(BackupSetEvent eventHandler, String sBackupSetID, String sBackupSetName, String sBackupSetOwner, String sBackupSetType)
	{
		synchronized(progressInfos)
		{
			String sKey = (sBackupSetID != null ? sBackupSetID : "") + "+" + (sBackupSetName != null ? sBackupSetName : "") + "+" + (sBackupSetOwner != null ? sBackupSetOwner : "") + "+" + (sBackupSetType != null ? sBackupSetType : "");

			ProgressInfo pi = progressInfos.get(sKey);

			if(pi == null)
			{
				// The job type is taken from BackupSetCmd.jobType only when the entry is created;
				// later calls with the same key return this object as it is.
				pi = new ProgressInfo(sBackupSetID, sBackupSetName, sBackupSetOwner, sBackupSetType, BackupSetCmd.jobType.getType());
				progressInfos.put(sKey, pi);

				if(eventHandler != null)
				{
					try
					{
						// The exception is thrown and caught only to capture the current call
						// stack, which is logged as hidden info to show which caller created the
						// entry.
						throw new Exception("[AbstractCommandInfo.getProgressInfo] Stacktrace");
					}
					catch(Exception e)
					{
						eventHandler.fireLogHideInfoEvent("[AbstractCommandInfo.getProgressInfo] Created new progress info with key = " + sKey + ", hashcode = " + pi.hashCode() + ". " + DebugLog.getStackTraceText(e, true));
					}
				}

			}

			return pi;
		}
	}

	/**
	 * The first call builds the checker on the shared registry and scheduler; each later call
	 * hands the cached checker to the scheduler again through addIntegrityChecker. getHVHelper
	 * follows the same pattern with addLogStatus.
	 */
	public IntegrityChecker getIntegrityCheck()
	{
		if(integrityCheck == null)
		{
			BackupSetRegistry helper = getRemoteHelper();
			integrityCheck = new IntegrityChecker(helper, getGVContext());
		}
		else
		{
			getGVContext().addIntegrityChecker(integrityCheck);
		}

		return integrityCheck;
	}

	public BackupSetRegistry getRemoteHelper()
	{
		synchronized(lock)
		{
			if(remoteHelper == null)
			{
				remoteHelper = createRemoteHelper(getGVContext());
			}
			return remoteHelper;
		}
	}

	/**
	 * Hook for subclasses to supply another registry; it is called once, inside the lock, with the
	 * shared scheduler.
	 */
	protected BackupSetRegistry createRemoteHelper(TaskScheduler gvContext)
	{
		return new BackupSetRegistry(this, gvContext);
	}

	public abstract CloudContext getCloudContext();

	public LogStatus getHVHelper()
	{
		if(hvHelper == null)
		{
			BackupSetRegistry helper = getRemoteHelper();
			hvHelper = new LogStatus(helper, getGVContext());
		}
		else
		{
			getGVContext().addLogStatus(hvHelper);
		}

		return hvHelper;
	}

	/**
	 * Unlike the integrity and log-status getters, later calls return the cached manager without
	 * registering it with the scheduler again.
	 */
	public DeletionFileManager getDeleteHelper()
	{
		if(deleteHelper == null)
		{
			BackupSetRegistry helper = getRemoteHelper();
			deleteHelper = new DeletionFileManager(helper, getGVContext());
		}

		return deleteHelper;
	}

	public TaskScheduler getGVContext()
	{
		if(gvContext == null)
		{
			File gvDir = getContextDir();
			// The filter settings are read only when the scheduler is first created; values
			// returned by those methods afterwards are not picked up by the cached scheduler.
			Permissions options = new Permissions(isExclusionEnabled(), getExcludeFilters(), getIncludeFilters());
			gvContext = new TaskScheduler(this, gvDir, options);
		}

		return gvContext;
	}

	/**
	 * Defaults to the data folder; subclasses can root the scheduler elsewhere.
	 */
	public File getContextDir()
	{
		return getDataDir();
	}

	public String getTempDirFor(BackupSet bs, AbstractDestination dest)
	{
		return resolveTempDir(bs, dest, getLocale());
	}

	/**
	 * Tries the set's working directory first; if that throws anything, including an IOException
	 * from folder creation, it retries once under the system temp directory, and a failure there
	 * is not caught.
	 */
	public static String resolveTempDir(BackupSet bs, AbstractDestination dest, Locale locale)
	{
		try
		{
			return resolveTempDir(bs.getWorkingDir(), bs, dest, locale);
		}
		catch(Throwable e)
		{
			// Fall back to the system temporary directory
			if(DebugLog.debugEnabled) e.printStackTrace();
			return resolveTempDir(tmpDir, bs, dest, locale);
		}
	}

	public static String resolveTempDir(String sTempDir, BackupSet bs, AbstractDestination dest, Locale locale)
	{
		return resolveTempDir(sTempDir, bs, dest, locale, null);
	}

	@SneakyThrows
	public static String resolveTempDir(String sTempDir, BackupSet bs, AbstractDestination dest, Locale locale, String command)
	{
		if(sTempDir != null && !"".equals(sTempDir))
		{
			File tempFolder = new File(sTempDir, bs.getID());
			String sIntermediatePath = null;
			try
			{
				sIntermediatePath = tempFolder.getCanonicalPath();
			}
			catch(IOException e)
			{
				String sMsg = ObxResources.resources.getMessage("BS_BSET_DEST_INVALID", locale, new Object[]{sTempDir});
				throw new IOException(sMsg, e);
			}

			String sTempDirOfBdb = "view".equals(command) ? bs.getFileViewerIndex(dest, sIntermediatePath) : bs.getRelativeTempFolder(dest, sIntermediatePath);
			File tempDir = new File(sTempDirOfBdb);
			try
			{
				// Creating and write-checking the folder here means callers get a usable path or
				// an IOException naming the root and the cause.
				FileUtil.ensureDirExistence(tempDir);
				FileUtil.checkDirectoryWritable(tempDir);
				return sTempDirOfBdb;
			}
			catch(Throwable t)
			{
				String sMsg = ObxResources.resources.getMessage("BS_TEMP_DIR_ERROR", locale, new Object[]{sTempDir, t.getMessage()});
				throw new IOException(sMsg, t);
			}
		}
		else
		{
			// Thrown unchecked; when the empty root came from the set's working directory, the
			// three-argument resolveTempDir catches it and falls back to the system temp
			// directory.
			throw new RuntimeException("[AbstractCommandInfo.getWorkingDir] Invalid sTempDir.");
		}
	}

	// For Permissions
	public boolean isExclusionEnabled()
	{
		// These three defaults give the scheduler no exclusion and empty filter lists; each call
		// returns a new list.
		return false;
	}

	// For Permissions
	public ArrayList<NamedFlag> getExcludeFilters()
	{
		return new ArrayList<>(0);
	}

	// For Permissions
	public ArrayList<NamedFlag> getIncludeFilters()
	{
		return new ArrayList<>(0);
	}

	public abstract AbstractServerContext getCommandInfo();

	public abstract User getUser();

	public abstract void reset();

	public abstract User loadUser(boolean useCache);

	public Locale getLocale()
	{
		return locale;
	}

	public static FileSystemUtil getFileSystemUtil()
	{
		return UtilFactory.getFileSystemUtil();
	}

	public static MacUtil getMacUtil()
	{
		return UtilFactory.getMacUtil();
	}

	public static NixUtil getNixUtil()
	{
		return UtilFactory.getNixUtil();
	}

	public static WinFileUtil getWindowsUtil()
	{
		return UtilFactory.getWindowsUtil();
	}

	/**
	 * Check whether the current product can support any type of backup/restore.
	 *
	 * @return true if the current product can support any type of backup/restore; otherwise, false.
	 */
	public boolean isSupportedAny()
	{
		// With the base defaults this is true, because isCloudEnabled returns true.
		return this.isCloudEnabled() || this.isLocalDestinationSupported();
	}

	/**
	 * Check whether the current product permit Cloud backup/restore.
	 *
	 * @return true if Cloud backup is permitted; otherwise, false.
	 */
	public boolean isCloudEnabled()
	{
		return true;
	}

	/**
	 * Check whether the current product permit local destination.
	 *
	 * @return true if local destination is permitted; otherwise, false.
	 */
	public boolean isLocalDestinationSupported()
	{
		return false;
	}

	/**
	 * Check whether the current product permit deduplication.
	 *
	 * @return true if deduplication is permitted; otherwise, false.
	 */
	public boolean isDedupSupported()
	{
		return false;
	}

	/**
	 * Check whether it is CBK product.
	 *
	 * @return true if it is CBK product; otherwise, false.
	 */
	public boolean isCbkProduct()
	{
		return false;
	}

	/**
	 * Check whether network share is supported on current host.
	 *
	 * @return true if network share is supported; otherwise, false.
	 */
	public boolean isNetShareSupported()
	{
		return false;
	}

	/**
	 * Check whether the given backup set type is supported.
	 *
	 * @param bs - Backup set.
	 * @return true if backup set type is supported; otherwise, false.
	 */
	public boolean isBackupSetSupported(BackupSet bs) 
	{
		return true;
	}

	/**
	 * Check whether the backup set require upgrade of delta version.
	 *
	 * @return True if backup set require upgrade of delta version
	 */
	public boolean needsDeltaUpgrade()
	{
		return false;
	}

	/**
	 * Check if split index feature is available according to {@link BackupSet}.
	 *
	 * @param bs - The {@link BackupSet} to check.
	 * @return true if split index is enabled; otherwise, false.
	 */
	public boolean isSplitIndexEnabled(BackupSet bs) 
	{
		return false;
	}

	/**
	 * Check whether encryption is disabled.
	 *
	 * @return true if encryption feature is disabled; otherwise, false.
	 */
	public boolean isEncryptionDisabled()
	{
		return false;
	}

	public boolean isCloudIndexed()
	{
		return false;
	}

	public boolean isRemoteIndexEnabled()
	{
		return false;
	}

	public boolean isDeletable()
	{
		return true;
	}

	public boolean isResumable(BackupSet bs)
	{
		return false;
	}

	public boolean isAutoFailoverEnabled()
	{
		return false;
	}

	public boolean isMultipleHost(BackupSet bs)
	{
		return false;
	}

	/**
	 * Check whether it is allowed to save a backup set which shows only a single host saved at the backup set level.
	 *
	 * @param bs Backup set
	 * @return true if the current user class permit backup sets with single host entry to be saved; otherwise, false.
	 */
	public boolean isSingleHostAllowed(BackupSet bs)
	{
		// Single-host sets are allowed when local destinations are supported, or when the set is
		// not a multiple-host set.
		return this.isLocalDestinationSupported() || !bs.isMultipleHostBackupSet();
	}

	public boolean isSharedFolderEnabled()
	{
		return false;
	}

	// Checks whether a file path is supported
	public boolean isPathSupported(String s)
	{
		return false;
	}

	public boolean shouldSkipRemoteFile(RemoteBDB$Cloud rcp, CloudStorage client, String sCloudPath)
	{
		// The base version skips every remote file; subclasses decide per file.
		return true;
	}

	public boolean shouldFireEvent(GeneralEvent event)
	{
		return true;
	}

	public void onNewUser(String sUsername)
	{
		// To be overridden
	}

	/**
	 * Both base versions create no task and return null, so callers must handle null unless a
	 * subclass overrides them.
	 */
	public RemoteOperation createBackupFileTask(BackupSet bs, String sBackupType, BackupSetEvent eventHandler, String sBackupSetId, String sBackupSetName, CloudOptions options, ProgressInfo pi, String filescope, BackupFileCmd source, BackupApplicationManager manager) throws BackupFileTaskException
	{
		return null;
	}

	public RemoteOperation createBackupFileTask(BackupSet bs, String sBackupType, BackupSetEvent eventHandler, String sBackupSetId, String sBackupSetName, CloudOptions options, ProgressInfo pi, String filescope, BackupSetCmd source) throws BackupFileTaskException
	{
		return null;
	}

	/**
	 * Check if the remote index needs to be migrated, and migrate it if so.
	 * <p>
	 * A version comparison of the current backup file record is used to check if migration of the index files is required.
	 *
	 * @param rcDrop The remote database where backup job information is stored.
	 * @param eventHandler The backup set event handler.
	 * @param sBackupJob The current backup job
	 * @param bAllSubFiles If set to true, all remote files within the sub-folders of the existing path will be renamed as well.
	 * @return true if the index is migrated; otherwise, false.
	 * @throws BfsCloudException if the remote index cannot be read or updated.
	 * @throws IndexMigrationException if the migration fails.
	 */
	public boolean migrateIndexIfNeeded(RemoteBDB$Cloud rcDrop, BackupSetEvent eventHandler, String sBackupJob, boolean bAllSubFiles) throws BfsCloudException, IndexMigrationException
	{
		// Sub-index mode is forced on while the index is inspected and migrated; the finally block
		// restores the set's own setting on every exit, including the early return and exceptions.
		rcDrop.setSubIndexType(true);
		try
		{
			// Only the first record listed under "Current" is read, and its version decides for
			// the whole index; the cursor is closed before any migration starts.
			BackupFileCursor c = rcDrop.getIndexDB().listFiles("Current", "");
			BackupFile bf;
			try
			{
				bf = c.hasNext() ? c.nextFile() : null;
				if(bf == null)
				{
					// No backup file record set; thus, no need to proceed.
					return false;
				}
			}
			finally
			{
				c.close();
			}

			boolean bUpgraded = false;

			int iBuild = bf.getVersion();

			IndexMigrator upgrade = new IndexMigrator(this, rcDrop, eventHandler, sBackupJob, bAllSubFiles);
			// Example: a record version of 10050 runs migrateAll, 10100 runs migrateSubIndex, and
			// 10120 or above skips this step.
			if(iBuild < 10120)
			{
				if(iBuild < 10080)
				{
					upgrade.migrateAll();

					bUpgraded = true;
				}
				else
				{
					upgrade.migrateSubIndex();

					bUpgraded = true;
				}
			}

			// Independently of the build check, a force-migrate version that VersionUtil orders
			// below "1" runs the V3 migration, so an old index can go through two migrations in
			// one call.
			String sForceMigrateVersion = rcDrop.getIndexDB().getForceMigrateVersion();

			if(VersionUtil.compare(sForceMigrateVersion, "1") < 0)
			{
				eventHandler.fireLogHideInfoEvent("Force migrate V3 index, sForceMigrateVersion=" + sForceMigrateVersion);
				upgrade.migrateV3Index();
				
				bUpgraded = true;
			}

			if(bUpgraded)
			{
				// Any migration also clears the set's stored deep-scan time for this destination.
				rcDrop.getBackupSet().resetLastOffice365DSCTime(rcDrop.getDestinationId()); // Wipe-out any Office 365 Deep Scan records
			}
			return bUpgraded;
		}
		finally
		{
			rcDrop.setSubIndexType(rcDrop.getBackupSet().isSubIndexType()); // Restore this setting
		}
	}

	public boolean migrateIndexRecords(RemoteBDB$Cloud rcDrop, BackupSetEvent eventHandler, boolean bAllSubFiles) throws BfsCloudException, IndexRecordMigrationException
	{
		// Uses the same sub-index toggle as migrateIndexIfNeeded. Records are migrated only when
		// the index lists deleted jobs; that list goes to IndexRecordMigrator, and true is
		// returned once migrate() finishes without throwing.
		rcDrop.setSubIndexType(true);
		try
		{
			List<String> vDeleteJobs = rcDrop.getIndexDB().getDeleteJobs();
			if(vDeleteJobs.isEmpty())
			{
				// No deleted job; thus, no need to proceed.
				return false;
			}
			else
			{
				IndexRecordMigrator upgrade = new IndexRecordMigrator(this, rcDrop, vDeleteJobs, eventHandler, bAllSubFiles);
				upgrade.migrate();

				return true;
			}
		}
		finally
		{
			rcDrop.setSubIndexType(rcDrop.getBackupSet().isSubIndexType()); // Restore this setting
		}
	}

	public void onBackupSetInit(BackupSet bs, BackupSetEvent event)
	{
		// To be overridden
	}

	public abstract User loadUserByName(String sUserName, boolean useCache, boolean bValidate);

	public void onDestinationReady(BackupSet bs, AbstractDestination dest, boolean isFirst) throws Exception
	{
		// To be overridden by subclass
	}

	public abstract void onOperation(BackupSet bs, ProgressInfo.Operation operation) throws Exception;

	public abstract void validateBackupSet(BackupSet bs) throws EncryptionNotDefinedException, InvalidEncryptionKeyException;

	public abstract void onProgress(String sMessageId, String sTaskId, long lProcessedFiles, String sOperationType);

	/**
	 * The settings writers forward to the User from getUser(), passing this context along, so the
	 * subclass must return a loaded user.
	 */
	public void writeBackupSetSettings3(String sXML, List<String> vDestinationNames) throws IOException
	{
		getUser().writeBackupSetSettings(this, sXML, vDestinationNames);
	}

	public void writeBackupSetSettings2(String sXML, boolean isLocalSource, boolean isUpgradeDSC, boolean includeRemovedSources, boolean cleanup, boolean supportsFileAttributes, boolean invertedNetworkDrive, boolean ignoreDirectoryNamesChange, boolean ignoreFileNamesChange, boolean rebuildIndex, boolean hasNonUNCPath) throws IOException
	{
		getUser().writeBackupSetSettings(this, sXML, isLocalSource, isUpgradeDSC, includeRemovedSources, cleanup, supportsFileAttributes, invertedNetworkDrive, ignoreDirectoryNamesChange, ignoreFileNamesChange, rebuildIndex, hasNonUNCPath);
	}

	public void writeDestinationSettings2(String sDestinationName, String sXML) throws IOException
	{
		getUser().writeDestinationSettings(this, sDestinationName, sXML);
	}

	public void writeDestinationSettings3(String sDestinationName, String sXML, boolean setSSLContext, boolean trustAllCertificates, boolean sslEnabled, boolean awsUseV4SignPayload, boolean azureUseNewAPI, boolean rebuildIndex, boolean isHighLatencyDest, boolean isOfficeDestination) throws IOException
	{
		getUser().writeDestinationSettings(this, sDestinationName, sXML, setSSLContext, trustAllCertificates, sslEnabled, awsUseV4SignPayload, azureUseNewAPI, rebuildIndex, isHighLatencyDest, isOfficeDestination);
	}

	public void writeStream(OutputStream out) throws IOException
	{
		// To be overridden by subclass
	}

	public void writeStream(BackupSet bs, OutputStream out) throws IOException
	{
		// To be overridden by subclass
	}

	public void onBackupSetLoaded(BackupSet bs)
	{
		// To be overridden
	}

	public DeltaConfig createDeltaProcessor(boolean isDeltaOn, String sBackupType, String nameSpaces, int partSize, DeduplicationSettings dedupSettings, boolean forceUploadCompressedFiles, boolean canCreateCbtCacheAtLocal)
	{
		// Shortcut that writes to no output stream and turns digests on.
		return createDeltaProcessor(isDeltaOn, sBackupType, nameSpaces, partSize, null, dedupSettings, true, forceUploadCompressedFiles, canCreateCbtCacheAtLocal);
	}

	/**
	 * Create DeltaConfig object. A StreamDeltaConfig is created when delta is on and the backup set type supports FileDelta V3; otherwise, a DeltaConfig.
	 *
	 * @param isDeltaOn Delta on?
	 * @param sBackupType Backup set type. Used by BackupSet.isSupportInFileDeltaV3().
	 * @param nameSpaces Not used.
	 * @param partSize Partition size. Used by DeltaConfig.
	 * @param outputStream Output stream. Used by StreamDeltaConfig and DeltaConfig.
	 * @param dedupSettings Deduplication settings. Used by StreamDeltaConfig.
	 * @param useDigest Use digest. Used by StreamDeltaConfig.
	 * @param forceUploadCompressedFiles Force upload compressed files. Used by StreamDeltaConfig and DeltaConfig.
	 * @param canCreateCbtCacheAtLocal Can create CBT at local. Used by StreamDeltaConfig and DeltaConfig.
	 * @return DeltaConfig
	 */
	public DeltaConfig createDeltaProcessor(boolean isDeltaOn, String sBackupType, String nameSpaces, int partSize, DataOutputStream outputStream, DeduplicationSettings dedupSettings, boolean useDigest, boolean forceUploadCompressedFiles, boolean canCreateCbtCacheAtLocal)
	{
		DeltaConfig deltaProcessor = null;
		// Delta must be on and the set type must support file delta V3 for the stream variant;
		// otherwise the partition-based DeltaConfig is used and dedupSettings and nameSpaces are
		// not read.
		if(isDeltaOn && BackupSet.isSupportInFileDeltaV3(sBackupType))
		{
			// dedupSettings must be non-null on this branch. Dedup is on only when both the user
			// and the set enable it, the all-files flag is true only for the ALL_FILES scope, and
			// CBT support comes from the set type.
			deltaProcessor = new StreamDeltaConfig(outputStream, BackupSet.isSupportCBT(sBackupType), DeduplicationSettings.DeduplicationScope.ALL_FILES == dedupSettings.getScope(), getUser().isDeduplicationEnabled() && dedupSettings.isEnabled(), dedupSettings.getBlockSize(), useDigest, forceUploadCompressedFiles, canCreateCbtCacheAtLocal);
		}
		else
		{
			deltaProcessor = new DeltaConfig(partSize, outputStream, forceUploadCompressedFiles, canCreateCbtCacheAtLocal);
		}
		return deltaProcessor;
	}

	public abstract boolean isPlatformSupported();

	/**
	 * Asks the first available platform util in the order Windows, Mac, Unix-like; if none exists
	 * the result stays an empty string, which getUserIdentifier rejects.
	 */
	public static String getLoginUsername()
	{
		String username = "";
		if(AbstractCommandInfo.getWindowsUtil() != null)
		{
			username = AbstractCommandInfo.getWindowsUtil().getUsername();
		}
		else if(AbstractCommandInfo.getMacUtil() != null)
		{
			username = AbstractCommandInfo.getMacUtil().getUsername();
		}
		else if(AbstractCommandInfo.getNixUtil() != null)
		{
			username = AbstractCommandInfo.getNixUtil().getUsername();
		}

		return username;
	}

	public static String getUserIdentifier()
	{
		// Prefers the machine ID generated at class load; a null or blank ID falls back to the
		// local host name.
		String id = (uniqueId != null && !"".equals(uniqueId.trim())) ? uniqueId : SystemInfo.getLocalhostName();

		String username = getLoginUsername();
		if(username != null && !"".equals(username = username.trim()))
		{
			// A name that fails StringUtil.USERNAME_PATTERN is replaced by the Windows SID when
			// one is available; on other platforms, or with a blank SID, the trimmed name is kept.
			if(!StringUtil.USERNAME_PATTERN.matcher(username).matches())
			{
				WinFileUtil wfu = getWindowsUtil();
				if(wfu != null)
				{
					String sid = wfu.getSID();

					if(sid != null && !"".equals(sid = sid.trim()))
					{
						username = sid;
					}
				}
			}
		}
		else
		{
			throw new RuntimeException("[ProjectInfo.getUserIdentifier] Login username cannot be null.");
		}

		// Example: ID "m1" and user "user1" give "m1-user1".
		return id + "-" + username;
	}

	public abstract String[] getJavaOptions();

	public static boolean isWindows10OrLater()
	{
		try
		{
			// OS_VERSION is parsed as a float, so "10.0" passes and "6.3" fails; a parse failure
			// or any Defender query error is caught and gives false. Defender must also be
			// supported and enabled.
			return SystemInfo.IS_WINDOWS && Float.parseFloat(SystemInfo.OS_VERSION) >= 10 && WindowsDefenderUtil.isSupported() && WindowsDefenderUtil.isEnabled();
		}
		catch(Throwable t)
		{
			// Ignore this error
		}

		return false;
	}

	private static boolean isWinDefenderExclusionSet(String sModuleName)
	{
		WinFileUtil wfu = getWindowsUtil();
		if(wfu == null) return false;

		// An exclusion counts as set only when the module's DWORD under the Defender
		// process-exclusions key reads 0; without the Windows util it is reported as not set.
		return wfu.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows Defender\\Exclusions\\Processes\\" + sModuleName) == 0;
	}

	/**
	 * Returns true when the exclusion already exists or was added; returns false for a null or
	 * empty name, when the disabling property is set and no exclusion exists, or when adding
	 * throws. An existing exclusion yields true even with the property set.
	 */
	public static boolean addWinDefenderExclusion(String sModuleName)
	{
		if(sModuleName == null || "".equals(sModuleName)) return false;

		if(!isWinDefenderExclusionSet(sModuleName))
		{
			if(disableWinDefenderExclusion) return false;

			try
			{
				WindowsDefenderUtil.addProcessExclusion(sModuleName);
			}
			catch(Exception e)
			{
				// Ignore exception.
				if(DebugLog.debugEnabled) e.printStackTrace();
				return false;
			}
		}

		return true;
	}

	/**
	 * CBK takes precedence: a product reporting both CBK and cloud is CBK, cloud alone gives CBS,
	 * and neither gives OBC.
	 */
	public IConstant.ProductType getProductType()
	{
		if(isCbkProduct())
		{
			return IConstant.ProductType.CBK;
		}
		else if(isCloudEnabled())
		{
			return IConstant.ProductType.CBS;
		}
		else
		{
			return IConstant.ProductType.OBC;
		}
	}

	/**
	 * Uses the job named in the options when there is one. Otherwise it scans the backup,
	 * integrity-check, log and deletion folders for non-directory entries whose name, after rTrim
	 * of ".log", matches the date pattern, and keeps the greatest by string order. Absent folders
	 * are skipped, null means no job was found, and any failure becomes a localized IOException.
	 */
	protected String getLatestRemoteJob(BackupOptions options, BackupSet bs) throws IOException
	{
		try
		{
			if(options.isLatestRemoteJobSpecified())
			{
				return options.getLatestRemoteJob();
			}
			else
			{
				ArrayList<File> vTargets = new ArrayList<>();
				vTargets.add(BackupJobLogger.getBackupFolder(this, bs.getID()));
				vTargets.add(IntegrityCheckLog.getLogFolder(getDataDir()));
				vTargets.add(LogTarget.getLogFolder(getDataDir()));
				vTargets.add(DeletionLog.getDeletionDir(getDataDir()));

				String latestJob = null;
				for(int i = 0; i < vTargets.size(); i++)
				{
					File target = (File) vTargets.get(i);
					if(FileUtil.exists(target))
					{
						ChildFileIterator stream = ChildFileIterator.open(target.getPath());
						try
						{
							while(stream.hasNext())
							{
								ChildFile path = (ChildFile) stream.next();
								String backupJob = StringUtil.rTrim(path.getName(), ".log"); // Required for backup job and deletion log

								if(!path.isDirectory() && BfsConstants.DATE_DIR_PATTERN.matcher(backupJob).matches())
								{
									// With <= an equal name simply replaces the kept one, which
									// leaves the result unchanged.
									if(latestJob == null || latestJob.compareTo(backupJob) <= 0)
									{
										latestJob = backupJob;
									}
								}
							}
						}
						finally
						{
							stream.close();
						}
					}
				}

				return latestJob;
			}
		}
		catch(Throwable e)
		{
			String msg = ObxResources.resources.getMessage("FAILED_GET_LATEST_REMOTE_JOB", getLocale());
			throw new IOException(msg, e);
		}
	}

	/**
	 * Throws only when the job being run is strictly earlier than the latest job found, so an
	 * equal time passes; if either name fails to parse with the pattern, no check is made.
	 */
	public void checkHistoricalBackupJob(BackupOptions options, BackupSet bs, String sBackupJob) throws HistoricalBackupJobException, IOException
	{
		String latestJob = getLatestRemoteJob(options, bs);
		if(latestJob != null)
		{
			Date timeBackupJob = DateUtil.parse(sBackupJob, "yyyy-MM-dd-HH-mm-ss");
			Date timeLatestJob = DateUtil.parse(latestJob, "yyyy-MM-dd-HH-mm-ss");

			// Check if current backup job is earlier then the latest remote job
			if(timeBackupJob != null && timeLatestJob != null && timeBackupJob.compareTo(timeLatestJob) < 0)
			{
				String sMessage = ObxResources.resources.getMessage("HISTORICAL_BACKUP_JOB", getLocale()) + ": " + sBackupJob + " < " + latestJob;
				String sClass = ObxResources.resources.getMessage("BACKUP_SET", getLocale());
				sMessage += " (" + sClass + " " + ReportTask.getBackupSetLabel(bs) + ")";

				throw new HistoricalBackupJobException(sMessage);
			}
		}
	}

	public static List<String> readOptionFile(File f) throws Exception
	{
		return readOptionFile(f, false);
	}

	/**
	 * Read java option file and return the options as List<String>
	 *
	 * @param f File object of java option file
	 * @param replaceQuote Set to true if quotes(") need to be substitute in the java option, else set to false and the quotes will be retained.
	 * @return List<String> of java options
	 * @throws Exception Cannot find the file Or IO error when reading the file
	 */
	public static List<String> readOptionFile(File f, boolean replaceQuote) throws Exception
	{
		// A # marks a comment only in the first column, so an indented # line is trimmed and kept
		// as an option. Blank lines are skipped, each kept line is trimmed, and with replaceQuote
		// every double quote is removed.
		List<String> options = new LinkedList<>();
		if(!f.isFile())
		{
			// An absent path and a directory both fail here before any read.
			throw new Exception("File not found: " + f.getAbsolutePath());
		}
		try
		{
			List<String> lines = Files.readAllLines(f.toPath());

			for(String line : lines)
			{
				if(!line.trim().isEmpty() && !line.startsWith("#"))
				{
					if(replaceQuote)
						options.add(StringUtil.StringReplace(line.trim(), "\"", ""));
					else
						options.add(line.trim());
				}
			}
		}
		catch(IOException e)
		{
			throw new Exception("Failed to get java options from " + f.getAbsolutePath() + " caused by: " + e.getMessage());
		}
		return options;
	}

	public static String getIncompleteFileMessage(BackupFile bf)
	{
		long lOrgFileSize = bf.getOriginalFileSize();
		long lActualOrgFileSize = bf.getActualOrgFileSizeLong();
		String sBackupJob = bf.getBackupJob();
		// When existAfter holds a job other than "Current", that job followed by the long backup
		// job in brackets replaces the plain backup job in the message.
		if(bf.getExistAfter() != null && !"".equals(bf.getExistAfter()) && !"Current".equals(bf.getExistAfter()))
		{
			sBackupJob = bf.getExistAfter() + "[byJob=" + bf.getLongBackupJob() + "]";
		}
		// The sizes are appended as original/actual; for example 100 and 60 give " (100/60)".
		return ObxResources.resources.getMessage("CFS_INCOMPLETE_BACKUP_FILE", bf.getFullPath(), bf.getInBackupJob(), sBackupJob, bf.getType()) + " (" + lOrgFileSize + "/" + lActualOrgFileSize + ")";
	}

	/**
	 * Returns ai unchanged when it is not a plain AccessInfo, is already network-share access
	 * info, or no NetShareManager exists. Otherwise the manager is asked to mount the path; when
	 * it returns a request, the access info is replaced by an AClosure built with that request and
	 * the validate mode.
	 */
	public IAccessInfo getNetShareAccessInfo(BackupSet bs, IAccessInfo ai, NetSharePath nPath) throws NetShareException
	{
		if(!(ai instanceof AccessInfo)) return ai;
		if(ai instanceof NetShareAccessInfo) return ai;

		String sPath = ai.getPath();
		NetShareManager nsm = NetShareManager.getInstance();
		if(nsm == null) return ai;

		List<NetShareConstants.Type> types = nsm.getSupportedTypes(bs != null ? bs.getType() : "", NetShareConstants.BSetSettings.Destination);

		MountRequest req = nsm.mountByPath(bs, sPath);
		if(req == null)
		{
			// Without a mount request the path is accepted only if the destination types for this
			// set type include Local; when no matching network resource or protocol is found, ai
			// is then returned.
			if(!types.contains(NetShareConstants.Type.Local)) throw new InvalidNetworkPathException("Invalid network path");

			boolean bSupported = false;

			// Check supported protocol
			NetworkResource nr = bs != null ? bs.getNetworkSourceSettings().findRelatedNetworkResource(sPath) : null;
			NetShareConstants.Protocol protocol = (nr != null) ? NetShareConstants.Protocol.getInstanceByValue(nr.getProtocol()) : null;

			if(protocol == null) return ai;

			// The protocol of the set's matching network resource must equal the protocol of one
			// supported type, otherwise the error names that protocol and the OS.
			for(NetShareConstants.Type type : types)
			{
				if(protocol == type.getProtocol())
				{
					bSupported = true;
					break;
				}
			}

			if(!bSupported)
			{
				String sProtocol = NetShareConstants.Type.getInstanceByProtocol(protocol).getDisplayName(getLocale());
				throw new NetShareException(req, ObxResources.resources.getMessage("BS_NOT_ON_PLATFORM", getLocale(), new Object[]{sProtocol, SystemInfo.OS_NAME}));
			}
			else
			{
				return ai;
			}
		}

		NetShareMountControl.ValidateMode mode = getNetShareValidateMode();
		return new AClosure(this, ai.getType(), sPath, nPath, mode, nsm, req);
	}

	/**
	 * The base mode is None; subclasses can request validation of mounted shares by overriding
	 * this.
	 */
	public NetShareMountControl.ValidateMode getNetShareValidateMode()
	{
		return NetShareMountControl.ValidateMode.None;
	}
}
