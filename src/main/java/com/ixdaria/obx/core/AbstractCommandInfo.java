/*
 * Shared base for command contexts: it keeps a canonical program path, a root folder, a temp
 * subfolder and a locale, and derives the folder layout under the root (ipc, db/ClientLogs/<build
 * id>, temp). Cloud connections and remote index objects are built through chains of overloads
 * that end in CloudStorage.create or in constructing and initialising RemoteBDB$Cloud. Along the
 * way, connect and login failures are turned into localized CloudException messages and checked
 * exceptions are rethrown undeclared through sneakyThrow. The log manager, report manager and
 * delete manager are created lazily and kept for the life of the instance, and progress objects
 * are shared per composite key. Subclasses supply the user, settings, OBS storage and cloud
 * context and override the capability answers, while static helpers cover the OS login identity,
 * Windows Defender exclusions, placeholder library cleanup and net-share access wrapping.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexOpenException;
import com.ixdaria.afc.bfs.cloud.IConstant.ProductType;
import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.ExtendedDeltaSettings;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.afc.util.WindowsDefenderUtil;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cbs.BackupIndexMerger;
import com.ixdaria.cbs.AbstractBackupLogs;
import com.ixdaria.obx.core.backup.file.BackupFileTask;
import com.ixdaria.cbs.BackupJobLogger;
import com.ixdaria.cbs.BackupQuotaUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.BandwidthControlConverter;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.EventChannel;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.GoogleWorkspaceBackupQuotaUtil;
import com.ixdaria.cbs.LocaleResources;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.LogSettingEntry;
import com.ixdaria.cbs.LogSettings;
import com.ixdaria.cbs.MailboxBackupQuotaUtil;
import com.ixdaria.cbs.MigrateOffice365ExchangeOnlineIndex;
import com.ixdaria.cbs.NetShareAccessInfo;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cbs.SpaceFreeUpManager;
import com.ixdaria.obx.core.action.backup.file.BackupFileCmd;
import com.ixdaria.obx.core.action.backup.file.BackupSetCmd;
import com.ixdaria.obx.core.backup.file.BackupHelper;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.profile.GoogleWorkspaceProfile;
import com.ixdaria.obx.core.profile.MailboxProfile;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.DeleteLogger;
import com.ixdaria.obx.util.delete.DeleteManager;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckLog;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;
import com.ixdaria.obx.util.netshare.DefaultNetShareWorkDir;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareConstants$Type;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode;
import com.ixdaria.obx.util.netshare.NetShareRuntimeException;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareUnsupportedException;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareWorkDir;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses must supply the abstract members (settings, user loading, OBS storage, cloud context,
 * progress and transfer hooks). Every non-final capability answer below is a default that a
 * product's subclass may override.
 */
public abstract class AbstractCommandInfo
{
	/**
	 * Each of these switches is read once, when the class loads. Only the value "true", in any
	 * letter case, turns it on; an unset property or any other text leaves it false.
	 */
	public static final boolean disableDefenderExclusionApp = "true".equalsIgnoreCase(System.getProperty("obx.core.AbstractCommandInfo.disableAddAppProcessInWinDefenderExclusionList"));
	/**
	 * This is one of the three terms that getObsStorage(ObsConfig) ORs together for the last
	 * CloudStorage.create argument.
	 */
	public static final boolean retryProfileRequests = "true".equalsIgnoreCase(System.getProperty("obx.core.AbstractCommandInfo.enableProfileRequestsRetry"));
	public static final boolean disableWinCommonAppDir = "true".equalsIgnoreCase(System.getProperty("obx.core.AbstractCommandInfo.disableWinCommonAppDir"));
	
	/**
	 * When set, resolveAccessInfo hands file-location destinations back unchanged and skips all
	 * net-share handling.
	 */
	private static final boolean disableNetShareOnDest = "true".equalsIgnoreCase(System.getProperty("obx.core.AbstractCommandInfo.disableNetShareOnDest"));
	
	/**
	 * getRelativeTempPath uses this as the fallback base when the backup set's own working
	 * directory fails.
	 */
	public final static String tempDirPath = System.getProperty("java.io.tmpdir");
	
	/**
	 * Filled once by the static block. getUserIdentifier uses it as the computer part when it is
	 * non-blank and falls back to the host name otherwise.
	 */
	protected static String uniqueId = null;

	protected String canonicalPath; // Canonicalized in the constructor.
	/**
	 * getRootFile uses this string as given, so the ipc, db and temp folders derived from it
	 * inherit whatever relative or absolute form the caller passed.
	 */
	protected String rootDirPath; // It is not canonicalized.
	/**
	 * When null or empty, getWorkTempDir returns the plain temp folder instead of a subfolder of
	 * it.
	 */
	protected String subFolder; // Sub folder of the temp directory
	/**
	 * This is null when the constructor got a null locale string. getLocale then returns null, and
	 * that null is what every message lookup in this class receives.
	 */
	protected Locale locale;

	protected IntegrityCheckManager integrityCheckManager = null;
	protected ReportManager2 cacheManager = null;
	/**
	 * This monitor guards the lazy creation of cacheManager and storageContext. getCacheManager
	 * calls getStorageContext while holding it, which works because Java monitors are reentrant.
	 */
	protected final Object lock = new Object();

	protected SpaceFreeUpManager remoteFileManager = null;
	/**
	 * getDeleteManager builds this on first use without taking the lock.
	 */
	protected DeleteManager deleteManager = null;
	/**
	 * getStorageContext builds this once and returns the same instance afterwards.
	 */
	protected LogManager2 storageContext = null;

	/**
	 * A single helper instance that every command info shares.
	 */
	public static final BackupHelper defaultHelper = new BackupHelper();
	/**
	 * The entries are lowercase and carry no leading dot, so a lookup must pass the extension in
	 * that form. The static block sorts the array so that it can be binary-searched.
	 */
	protected static final String[] compressedFileExtensions = new String[]{"z", "rpm", "pkg", "arj", "gz", "zip", "bz2", "rar", "7z", "xz", "tar", "docx", "docm", "dotx", "dotm", "docb", "xlsb", "xla", "xlam", "xll", "xlw", "pptx", "pptm", "potx", "potm", "ppam", "ppsx", "ppsm", "sldx", "sldm"};

	static
	{
		// The ID is generated once per class load and shared by all instances.
		uniqueId = ComputerInfo.genUniqueID();
		// Sorted for binary search.
		Arrays.sort(compressedFileExtensions);
	}

	/**
	 * Entries are keyed by the composite string that getProgressInfo builds. Each access
	 * synchronizes on the map itself, not on lock.
	 */
	protected HashMap<String, ProgressInfo> progressInfoMap = new HashMap<>();

	protected AbstractCommandInfo(String sCanPath, String sRootDirPath, String sSubFolder, String sLocale)
	{
		try
		{
			// getCanonicalPath resolves "." and ".." and may throw IOException, and a null
			// sCanPath fails in File's constructor. The catch below rethrows either failure
			// unchanged, so callers receive the checked exception without it being declared.
			canonicalPath = new File(sCanPath).getCanonicalPath();
			rootDirPath = sRootDirPath;
			subFolder = sSubFolder;
			// A null locale string is kept as a null locale rather than mapped to a default.
			locale = (sLocale != null) ? LocaleResources.getLocale(sLocale) : null;
		}
		catch (Throwable _t)
		{
			throw sneakyThrow(_t);
		}
	}

	protected final static File toFileOrNull(String sCanPath)
	{
		// Returns null for a null path instead of letting File's constructor throw, so
		// getCanonicalFile is null-tolerant.
		return (sCanPath != null) ? new File(sCanPath) : null;
	}

	public final File getCanonicalFile()
	{
		return toFileOrNull(canonicalPath);
	}

	public final File getRootFile()
	{
		return (new File(rootDirPath));
	}

	public File getBackupSetIpcFile(String sFileName)
	{
		// <root>\ipc\BackupSet\<sFileName>
		File fRootDir = getRootFile();
		// Only the path is built; nothing is created on disk, so callers must create the folders
		// before writing to them.
		File fIpcDir = new File(fRootDir, "ipc");
		File fBackupSetDir = new File(fIpcDir, "BackupSet");
		return new File(fBackupSetDir, sFileName);
	}

	public File getClientLogDir()
	{
		// <root>\db\ClientLogs\<build id>
		File fRootDir = getRootFile();
		File fDbDir = new File(fRootDir, "db");
		File fClientLogDir = new File(fDbDir, "ClientLogs");
		// The build ID comes from the subclass's settings and must be non-null, because File
		// rejects a null child name.
		return (new File(fClientLogDir, getSettings().getBuildId()));
	}

	public File getLogDir()
	{
		// log, statistics and system are sibling folders under the same build-specific client log
		// folder.
		return (new File(getClientLogDir(), "log"));
	}

	public File getStatisticsDir()
	{
		return (new File(getClientLogDir(), "statistics"));
	}

	public File getSystemDir()
	{
		return (new File(getClientLogDir(), "system"));
	}

	public File getAltDir()
	{
		// The base class has no alternate directory, and callers must handle the null.
		return null;
	}

	public File getTempDir()
	{
		File fRoot = getRootFile();
		return new File(fRoot, "temp");
	}

	public File getWorkTempDir()
	{
		// For example, subFolder "job1" gives <root>/temp/job1, while null or "" gives
		// <root>/temp.
		return ((subFolder == null || "".equals(subFolder)) ? getTempDir() : new File(getTempDir(), subFolder));
	}

	public QuotaUtil createProfile(String sType, String sExchangeMailMode)
	{
		// The Office 365 test comes first, so a type that passes both tests gets a MailboxProfile.
		if (MailboxProfile.isOffice365Type(sType))
		{
			return (new MailboxProfile(this));
		}
		else if (GoogleWorkspaceProfile.isGoogleWorkspaceType(sType))
		{
			return (new GoogleWorkspaceProfile(this));
		}
		else
		{
			// Any other type has no quota profile, and createBackupQuotaUtil then returns null
			// too.
			return (null);
		}
	}

	public BackupQuotaUtil createBackupQuotaUtil(BackupSet pBackupSet, ArrayList<AbstractDestination> fDestinationVector, String sSSLVerType)
	{
		if (pBackupSet == null)
		{
			throw new IllegalArgumentException("[AbstractCommandInfo.getBackupQuotaUtilInstance] bs cannot be NULL.");
		}

		String sType = pBackupSet.getType();

		// The mail mode is passed only when the set's type string equals the MAPI one exactly; for
		// every other type null is passed.
		QuotaUtil fUtil = createProfile(sType, "Microsoft Exchange Mail (MAPI)".equals(sType) ? pBackupSet.getExchangeServerMailMode() : null);
		if (fUtil == null)
		{
			return (null);
		}

		// The branch depends on the profile class that createProfile returned, not on the type
		// string.
		if (fUtil instanceof MailboxProfile)
		{
			return (new MailboxBackupQuotaUtil(this, (MailboxProfile) fUtil, pBackupSet, fDestinationVector, sSSLVerType));
		}
		else if (fUtil instanceof GoogleWorkspaceProfile)
		{
			return (new GoogleWorkspaceBackupQuotaUtil(this, (GoogleWorkspaceProfile) fUtil, pBackupSet, fDestinationVector, sSSLVerType));
		}
		else
		{
			// This is reached only if an override of createProfile returns a QuotaUtil that is
			// neither of the two profile classes.
			throw new RuntimeException("[AbstractCommandInfo.getBackupQuotaUtilInstance] Not supported type (" + pBackupSet.getType() + ").");
		}
	}

	protected String getLoginFailedMessage(String sCloudType, IAccessInfo pAccessInfo, Throwable _t)
	{
		// An empty or null cloud type falls back to the access info's cloud name, so pAccessInfo
		// must be non-null in that case.
		sCloudType = (sCloudType != null && !"".equals(sCloudType)) ? sCloudType : pAccessInfo.getCloudName();
		// The login-failed text, carrying the cloud name, is nested as the first argument of
		// MSG_WITH_REASON, and the described throwable is the second.
		return MessageBundle.INSTANCE.getMessage("MSG_WITH_REASON", getLocale(), new Object[] { MessageBundle.INSTANCE.getMessage("CLOUD_LOGIN_FAILED", getLocale(), new Object[] { sCloudType }), DebugLog2.describeThrowable(_t) });
	}

	protected String getConnectFailedMessage(String sCloudType, IAccessInfo pAccessInfo, Throwable _t)
	{
		sCloudType = (sCloudType != null && !"".equals(sCloudType)) ? sCloudType : pAccessInfo.getCloudName();
		if (_t instanceof ConnectFailedExpt)
		{
			// The wrapper is unwrapped one level, so the message shows the underlying cause's
			// text.
			_t = _t.getCause();
		}
		String sMessage = _t.getMessage();
		// A REST failure may carry an empty getMessage, and its own error message is used instead.
		if ((sMessage == null || "".equals(sMessage)) && _t instanceof RestClientException)
		{
			sMessage = ((RestClientException) _t).getErrorMessage();
		}
		return MessageBundle.INSTANCE.getMessage("CLOUD_CONNECT_FAILED", getLocale(), new Object[] { sCloudType, sMessage });
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(BackupSet pBackupSet, IAccessInfo pAccessInfo, AbstractDestination fDestination, CloudEvent aEvent)
	{
		// Auto-close and the last flag both default to true.
		return (getCloudManager(pBackupSet, pAccessInfo, fDestination, aEvent, true, true));
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(BackupSet pBackupSet, IAccessInfo pAccessInfo, AbstractDestination fDestination, CloudEvent aEvent, boolean bAutoCloseCloud)
	{
		return (getCloudManager(pBackupSet, pAccessInfo, fDestination, aEvent, bAutoCloseCloud, true));
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(BackupSet pBackupSet, IAccessInfo pAccessInfo, AbstractDestination fDestination, CloudEvent aEvent, boolean bAutoCloseCloud, boolean bDownload)
	{
		// getRelativeTempPath creates and write-checks the set's working folder before any
		// connection is tried, so an unusable folder fails here first.
		String sWorkingDir = getRelativeTempPath(pBackupSet, fDestination);

		String sDestination = (fDestination != null) ? fDestination.getName() : null;
		// bDownload lands in the applyBackupSetBWCSettings slot: true applies the backup set's
		// bandwidth control settings, and false passes a freshly built BandwidthControlSettings.
		return (getCloudManager(pBackupSet, pAccessInfo, sDestination, aEvent, sWorkingDir, null, bAutoCloseCloud, bDownload));
	}

	protected CloudStorage<? extends FileAttribute, ?> getCloudManager(BandwidthControlSettings pBWCSettings, IAccessInfo pAccessInfo, String sDestination, CloudEvent aEvent, String sWorkingDir, ProgressInfo fProgressInfo, boolean bAutoCloseCloud)
	{
		try
		{
			// Both inputs are checked before any connection attempt.
			if (pBWCSettings == null)
			{
				throw new RuntimeException("[ProjectInfo.getCloudManager] Bandwidth Control Settings cannot be null.");
			}
			else if (pAccessInfo == null)
			{
				throw new RuntimeException("[ProjectInfo.getCloudManager] AccessInfo cannot be null.");
			}

			try
			{
				return (getCloudManager(pAccessInfo, sWorkingDir, aEvent, pBWCSettings, fProgressInfo, bAutoCloseCloud));
			}
			catch (ConnectFailedExpt _t)
			{
				// A connect failure becomes a CloudException whose localized text names the
				// destination, or the cloud name when no destination is given.
				String sMessage = getConnectFailedMessage(sDestination, pAccessInfo, _t);
				throw new CloudException(sMessage, _t);
			}
			catch (AuthFailedException _t)
			{
				// Authentication failures are reported the same way, under the login-failed
				// message.
				String sMessage = getLoginFailedMessage(sDestination, pAccessInfo, _t);
				throw new CloudException(sMessage, _t);
			}
		}
		catch (Throwable _t)
		{
			// The outer catch rethrows everything unchanged, including the CloudException built
			// just above and the null-check RuntimeExceptions.
			throw sneakyThrow(_t);
		}
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(BackupSet pBackupSet, IAccessInfo pAccessInfo, String sCloudType, CloudEvent aEvent, String sWorkingDir, ProgressInfo fProgressInfo, boolean bAutoCloseCloud, boolean applyBackupSetBWCSettings)
	{
		if (pBackupSet == null)
		{
			throw new RuntimeException("[ProjectInfo.getCloudManager] Backup set cannot be null.");
		}

		// A file-location destination may be swapped for a net-share wrapper that mounts the
		// share, using sWorkingDir as its work folder.
		IAccessInfo pAccess = resolveAccessInfo(pBackupSet, pAccessInfo, new DefaultNetShareWorkDir(sWorkingDir));

		// When the flag is false, the set's own bandwidth limits are ignored for this connection.
		BandwidthControlSettings pBWCSettings = applyBackupSetBWCSettings ? pBackupSet.getBandwidthControlSettings() : new BandwidthControlSettings();

		return (getCloudManager(pBWCSettings, pAccess, sCloudType, aEvent, sWorkingDir, fProgressInfo, bAutoCloseCloud));
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(IAccessInfo pAccessInfo, CloudEvent aEvent, String sCloudType, String sWorkingDir, ProgressInfo fProgressInfo)
	{
		// With no backup set, no net-share resolution takes place, a fresh
		// BandwidthControlSettings is used, and auto-close is on.
		return (getCloudManager(new BandwidthControlSettings(), pAccessInfo, sCloudType, aEvent, sWorkingDir, fProgressInfo, true));
	}

	public CloudStorage<? extends FileAttribute, ?> getCloudManager(IAccessInfo pAccessInfo, String sWorkingDir, CloudEvent aEvent, BandwidthControlSettings pBWCSettings, ProgressInfo fProgressInfo, boolean bAutoCloseCloud) throws CloudException
	{
		// sWorkingDir must be non-null, because File rejects a null path. CloudStorage.create passes
		// the managers' connect and login failures (CloudException) on undeclared.
		return (CloudStorage.create(pAccessInfo, new File(sWorkingDir), aEvent, BandwidthControlConverter.convertBandwidthSettings(pBWCSettings), getCloudContext(), fProgressInfo, bAutoCloseCloud));
	}

	public RemoteBDB$Cloud createRemoteCloud(BackupSet pBackupSet, AbstractDestination fDestination, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, CloudEvent aEvent, RemoteBDB$Cloud$ValidationLevel pValidationLevel)
	{
		// Auto-init, index caching, file-copy logging and allow-empty all default to false.
		return (createRemoteCloud(pBackupSet, fDestination, fEventDispatcher, sConfigPath, sWorkingDirPath, aEvent, pValidationLevel, false, false, false, false));
	}

	public RemoteBDB$Cloud createRemoteCloud(BackupSet pBackupSet, AbstractDestination fDestination, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, CloudEvent aEvent, RemoteBDB$Cloud$ValidationLevel pValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex, boolean bLogFileCopyLog, boolean bAllowEmpty)
	{
		// The progress text is the localized "start download remote files" message wrapped in
		// BS_GENERAL_MSG_WITH_SYMBOL.
		return createRemoteCloud(pBackupSet, fDestination, fEventDispatcher, sConfigPath, sWorkingDirPath, MessageBundle.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", getLocale(), new Object[] { MessageBundle.INSTANCE.getMessage("BS_START_DOWNLOAD_REMOTE_FILES") }), aEvent, null, pValidationLevel, bAutoInitDestination, bAutoCacheIndex, bLogFileCopyLog, bAllowEmpty);
	}

	public RemoteBDB$Cloud createRemoteCloud(BackupSet pBackupSet, AbstractDestination fDestination, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, String sProgressMessage, CloudEvent aEvent, ProgressInfo fProgressInfo, RemoteBDB$Cloud$ValidationLevel fValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex, boolean bLogFileCopyLog, boolean bAllowEmpty)
	{
		// Make sure working directory is initialized.
		String sWorkingDir = getRelativeTempPath(pBackupSet, fDestination);
		// The working path computed here goes in as sDestDir, and no source cloud object or cloud
		// type is given.
		return (createRemoteCloud(null, null, pBackupSet, fDestination, sWorkingDir, fEventDispatcher, sConfigPath, sWorkingDirPath, sProgressMessage, aEvent, fProgressInfo, fValidationLevel, bAutoInitDestination, bAutoCacheIndex, bLogFileCopyLog, bAllowEmpty, false));
	}

	public RemoteBDB$Cloud createRemoteCloud(BackupSet pBackupSet, AbstractDestination fDestination, String sDestDir, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, String sProgressMessage, CloudEvent aEvent, ProgressInfo fProgressInfo, RemoteBDB$Cloud$ValidationLevel fValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex)
	{
		return (createRemoteCloud(pBackupSet, fDestination, sDestDir, fEventDispatcher, sConfigPath, sWorkingDirPath, sProgressMessage, aEvent, fProgressInfo, fValidationLevel, bAutoInitDestination, bAutoCacheIndex, false, false));
	}

	public RemoteBDB$Cloud createRemoteCloud(BackupSet pBackupSet, AbstractDestination fDestination, String sDestDir, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, String sProgressMessage, CloudEvent aEvent, ProgressInfo fProgressInfo, RemoteBDB$Cloud$ValidationLevel fValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex, boolean bLogFileCopyLog, boolean bAllowEmpty)
	{
		return (createRemoteCloud(null, null, pBackupSet, fDestination, sDestDir, fEventDispatcher, sConfigPath, sWorkingDirPath, sProgressMessage, aEvent, fProgressInfo, fValidationLevel, bAutoInitDestination, bAutoCacheIndex, bLogFileCopyLog, bAllowEmpty, false));
	}

	public RemoteBDB$Cloud createRemoteCloud(RemoteBDB$Cloud fSrcCloudObj, String sCloudType, BackupSet pBackupSet, AbstractDestination fDestination, String sDestDir, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, String sProgressMessage, CloudEvent aEvent, ProgressInfo fProgressInfo, RemoteBDB$Cloud$ValidationLevel fValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex, boolean bLogFileCopyLog, boolean bAllowEmpty, boolean bUpdateVersion)
	{
		// No list of corrupted jobs to ignore is passed on this path.
		return (createRemoteCloud(fSrcCloudObj, sCloudType, pBackupSet, fDestination, sDestDir, fEventDispatcher, sConfigPath, sWorkingDirPath, sProgressMessage, aEvent, fProgressInfo, fValidationLevel, bAutoInitDestination, bAutoCacheIndex, null, bLogFileCopyLog, bAllowEmpty, bUpdateVersion));
	}

	public RemoteBDB$Cloud createRemoteCloud(RemoteBDB$Cloud fSrcCloudObj, String sCloudType, BackupSet pBackupSet, AbstractDestination fDestination, String sDestDir, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, String sProgressMessage, CloudEvent aEvent, ProgressInfo fProgressInfo, RemoteBDB$Cloud$ValidationLevel fValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex, ArrayList<String> bSPIgnoreCorruptedJobs, boolean bLogFileCopyLog, boolean bAllowEmpty, boolean bUpdateVersion)
	{
		try
		{
			// fDestination must be non-null because its ID is read here. The constructor receives
			// a fixed true, and the object is only usable after the init call below.
			RemoteBDB$Cloud fCloudObj = new RemoteBDB$Cloud(fSrcCloudObj, sCloudType, this, pBackupSet, fDestination.getID(), sDestDir, fEventDispatcher, sConfigPath, sWorkingDirPath, sProgressMessage, aEvent, fProgressInfo, fValidationLevel, true, bAutoInitDestination, bAutoCacheIndex);

			try
			{
				// Initialisation has to run before the object is returned. These four flags are
				// the only ones it takes, while the rest went to the constructor.
				fCloudObj.init(bSPIgnoreCorruptedJobs, bLogFileCopyLog, bAllowEmpty, bUpdateVersion);
			}
			catch (BlockDBException x)
			{
				// Index-open and block-database errors propagate unchanged so callers can tell
				// them apart. Every other failure has its stack trace printed and is wrapped in a
				// CloudException.
				throw x;
			}
			catch (BackupSetIndexOpenException x)
			{
				throw x;
			}
			catch (Throwable _t)
			{
				_t.printStackTrace();
				throw new CloudException("Failed to initialize RemoteBDB$Cloud. Error=" + _t.getMessage(), _t);
			}

			return (fCloudObj);
		}
		catch (Throwable _t)
		{
			throw sneakyThrow(_t);
		}
	}

	public abstract ObsApi getObsStorage();

	/**
	 * The 008 name of getObsStorage() for its callers that hold the client's OBS manager: a client command info's
	 * OBS client is the ObsManagerImpl that getObsStorage(ObsConfig) makes (CloudStorage.create for an
	 * ObsAccessInfo); the server's command jobs hold another ObsApi (ServerRunRequestHandler), no ObsManager, and
	 * get null, which those callers test (instanceof ObsManagerImpl) or catch.
	 */
	public com.ixdaria.afc.cloud.obs.ObsManager getDefaultObsClient()
	{
		ObsApi pObsApi = getObsStorage();
		return (pObsApi instanceof com.ixdaria.afc.cloud.obs.ObsManager) ? (com.ixdaria.afc.cloud.obs.ObsManager) pObsApi : null;
	}

	public ObsApi getObsStorage(ObsConfig pObsConfig)
	{
		// The result of CloudStorage.create is cast to CloudErrorChecker, so any other type fails
		// with ClassCastException. The last argument, the slot that carries bAutoCloseCloud in the
		// other create call, is true under this base class's defaults, because isUploadOnly
		// returns false.
		return ((CloudErrorChecker) CloudStorage.create(pObsConfig, getTempDir(), new CloudEvent(),
				BandwidthControlConverter.convertBandwidthSettings(null), getCloudContext(), null,
				AbstractCommandInfo.retryProfileRequests || !isUploadOnly() || isLocalTempRequired()));
	}

	public ProgressInfo getProgressInfo(BackupSetEventDispatcher fEventDispatcher, String sBackupSetID, String sDestinationID, String sJobName, String sOperation)
	{
		synchronized (progressInfoMap)
		{
			// Null parts become empty strings joined with "+". For example, set "A", destination
			// null, job "J" and operation "backup" give the key "A++J+backup".
			String sKey = ((sBackupSetID != null) ? sBackupSetID : "") + "+" + ((sDestinationID != null) ? sDestinationID : "") + "+" + ((sJobName != null) ? sJobName : "") + "+" + ((sOperation != null) ? sOperation : "");
			ProgressInfo fProgressInfo = progressInfoMap.get(sKey);
			if (fProgressInfo == null)
			{
				// A new entry takes the job type from BackupSetCmd's static jobType at the moment
				// it is created.
				fProgressInfo = new ProgressInfo(sBackupSetID, sDestinationID, sJobName, sOperation, BackupSetCmd.jobType.getType());
				progressInfoMap.put(sKey, fProgressInfo);
				if (fEventDispatcher != null)
				{
					try
					{
						// The exception is thrown and caught at once only to capture the current
						// call stack for the debug event text. This happens only when a new entry
						// is created and a dispatcher was given.
						throw new Exception("[AbstractCommandInfo.getProgressInfo] Stacktrace");
					}
					catch (Exception _x)
					{
						fEventDispatcher.fireRawEvent("[AbstractCommandInfo.getProgressInfo] Created new progress info with key = " + sKey + ", hashcode = " + fProgressInfo.hashCode() + ". " + DebugLog2.describeThrowable(_x, true));
					}
				}
			}
			return (fProgressInfo);
		}
	}

	public ReportManager2 getCacheManager()
	{
		synchronized (lock)
		{
			if (cacheManager == null)
			{
				// The storage context is built first if needed, under the same lock.
				cacheManager = createCacheManager(getStorageContext());
			}
			return (cacheManager);
		}
	}

	protected ReportManager2 createCacheManager(LogManager2 pLogMgr)
	{
		// This is an override point, and getCacheManager calls it at most once per instance.
		return (new ReportManager2(this, pLogMgr));
	}

	public abstract AppInfo getCloudContext();

	public DeleteManager getDeleteManager()
	{
		if (deleteManager == null)
		{
			// The cache manager is fetched first, which may also build the storage context, and
			// both then go into the delete manager.
			ReportManager2 fCacheManager = getCacheManager();
			deleteManager = new DeleteManager(fCacheManager, getStorageContext());
		}

		return (deleteManager);
	}

	/** The 008 name of getStorageContext: 008 backup.cmd.TaskScheduler is this LogManager2 (RestoreSet's log listener). */
	public LogManager2 getEventContext() { return getStorageContext(); }

	public LogManager2 getStorageContext()
	{
		// Built once, under the lock. isFileSystemMode and the include and exclude lists are read
		// only on this first call.
		synchronized (lock)
		{
			if (storageContext == null)
			{
				File fBaseDir = getBaseDir();
				LogSettings settings = new LogSettings(isFileSystemMode(), getExcludedItems(), getIncludedItems());
				storageContext = new LogManager2(this, fBaseDir, settings);
			}

			return (storageContext);
		}
	}

	public File getBaseDir()
	{
		// The base directory is the root folder itself, so the log manager works directly under
		// the root.
		File fBaseDir = getRootFile();
		return (fBaseDir);
	}

	public String getRelativeTempPath(BackupSet pBackupSet, AbstractDestination pDestination)
	{
		// The instance's locale is used, so error messages match this command's language.
		return (getRelativeTempPath(pBackupSet, pDestination, getLocale()));
	}

	public static String getRelativeTempPath(BackupSet pBackupSet, AbstractDestination pDestination, Locale pLocale)
	{
		try
		{
			// Any failure, from reading the set's working directory to creating or write-checking
			// the folder under it, leads to a second attempt under the system temp directory.
			return getRelativeTempPath(pBackupSet.getWorkingDir(), pBackupSet, pDestination, pLocale);
		}
		catch (Throwable _t)
		{
			// Use system temp directory.
			if (DebugLog2.debugEnabled)
			{
				_t.printStackTrace();
			}
			// If the fallback also fails, that second error is what the caller receives.
			return getRelativeTempPath(tempDirPath, pBackupSet, pDestination, pLocale);
		}
	}

	public static String getRelativeTempPath(String sDestinationPath, BackupSet pBackupSet, AbstractDestination pDestination, Locale pLocale)
	{
		return getRelativeTempPath(sDestinationPath, pBackupSet, pDestination, pLocale, null);
	}

	/** The names the 008 restore classes (RestoreSet, AbstractRestoreSet) use for getRelativeTempPath. */
	public String getTempDirFor(BackupSet pBackupSet, AbstractDestination pDestination) { return getRelativeTempPath(pBackupSet, pDestination); }

	public static String resolveTempDir(String sDestinationPath, BackupSet pBackupSet, AbstractDestination pDestination, Locale pLocale, String sMode) { return getRelativeTempPath(sDestinationPath, pBackupSet, pDestination, pLocale, sMode); }

	public static String getRelativeTempPath(String sDestinationPath, BackupSet pBackupSet, AbstractDestination pDestination, Locale pLocale, String sMode)
	{
		try
		{
			// A null or empty base path is rejected before any file work.
			if (sDestinationPath == null || "".equals(sDestinationPath))
			{
				throw new RuntimeException("[AbstractCommandInfo.getWorkingDir] Invalid sTempDir.");
			}

			// Immediate subfolder is the BackupSet ID.
			File fTempDir = new File(sDestinationPath, pBackupSet.getID());
			String sCanTempDir;
			try
			{
				// The canonical form of <base>/<set ID> is what the set uses to place its folder.
				// If it cannot be resolved, the error is reported with the localized
				// invalid-destination message.
				sCanTempDir = fTempDir.getCanonicalPath();
			}
			catch (IOException _i)
			{
				String sMessage = MessageBundle.INSTANCE.getMessage("BS_BSET_DEST_INVALID", pLocale, new Object[] { sDestinationPath });
				throw new IOException(sMessage, _i);
			}
			// Mode "view" picks the set's file-viewer index folder, and any other mode, including
			// null, picks its relative temp folder. Both are computed from the same canonical
			// <base>/<set ID> path.
			String sWorkingDir = "view".equals(sMode) ? pBackupSet.getFileViewerIndex(pDestination, sCanTempDir) : pBackupSet.getRelativeTempFolder(pDestination, sCanTempDir);
			fTempDir = new File(sWorkingDir);

			try
			{
				// The folder is created if missing and then checked for write access. A failure in
				// either step is reported with a localized message naming the base path, not the
				// final folder.
				FileUtil.ensureDirExistence(fTempDir);
				FileUtil.checkDirectoryWritable(fTempDir);
			}
			catch (Throwable _t)
			{
				String sMessage = MessageBundle.INSTANCE.getMessage("BS_TEMP_DIR_ERROR", pLocale, new Object[] { sDestinationPath, _t.getMessage() });
				throw new IOException(sMessage, _t);
			}
			// The path is returned exactly as the backup set produced it.
			return (sWorkingDir);
		}
		catch (Throwable _t)
		{
			throw sneakyThrow(_t);
		}
	}

	public boolean isFileSystemMode()
	{
		// getStorageContext reads this only once, when it builds the LogSettings.
		return (false);
	}

	/** Whether the client keeps its backup set index in the cloud (008 copy of this class, same default; 008 core.ProjectInfo overrides with its cloud flag). */
	public boolean isCloudIndexed()
	{
		return false;
	}

	public ArrayList<LogSettingEntry> getExcludedItems()
	{
		// These empty lists mean the base LogSettings has no include or exclude entries.
		// getStorageContext reads both only once.
		return (new ArrayList<>(0));
	}

	public ArrayList<LogSettingEntry> getIncludedItems()
	{
		return (new ArrayList<>(0));
	}

	public abstract ProductInfo getSettings();

	public abstract User<? extends BackupSet> getUser();

	/**
	 * Subclasses reload their state from files, and XML parse errors surface as SAXException.
	 */
	public abstract void reload() throws IOException, org.xml.sax.SAXException;

	public abstract User<? extends BackupSet> getUser(boolean reload);

	/**
	 * Hook a command calls when it starts for a user's operation (a restore passes "LogRestore");
	 * to be overridden (the 008 copy of this class, same empty body).
	 */
	public void onNewUser(String sUsername)
	{
		// To be overridden
	}

	public Locale getLocale()
	{
		return (locale);
	}

	/** The v10 task files' name for getLocale(): the locale messages are given in. */

	public static MacUtil getMacUtil()
	{
		return (SystemUtil.getMacUtil());
	}

	public static NixUtil getNixUtil()
	{
		return (SystemUtil.getNixUtil());
	}

	public static WindowsFileUtil getWinUtil()
	{
		return (SystemUtil.getWindowsUtil());
	}

	/** The name the 008/014 callers use for getWinUtil. */
	public static WindowsFileUtil getWindowsUtil() { return getWinUtil(); }

	public boolean isRemoteProduct()
	{
		// The base class answers true, because isCbs defaults to true.
		return (isCbs() || isHybridProduct());
	}

	public boolean isCbs()
	{
		return true; // default to CBS
	}

	public boolean isHybridProduct()
	{
		return false;
	}

	public boolean isLegacyMode()
	{
		return false;
	}

	public boolean isCbk()
	{
		return false;
	}

	/**
	 * Whether a job of the set runs against the backup server (RequestGenerator.remoteJob, which
	 * BackupSetChangeFile takes as its dedupe-upload flag: a checksum-only upload is queued only for a
	 * remote job): a remote product.
	 */
	public boolean isRemoteBackup(BackupSet backupSet)
	{
		// This is decided by the product type alone, so every set gets the same answer here.
		return isRemoteProduct();
	}

	/** The 008 name of isCbk (RestoreSet). */
	public boolean isCbkProduct() { return isCbk(); }

	/** Whether the product keeps its profile local only (the 003 edition form's member; core.ProjectInfo answers). */
	public boolean isLocalOnly()
	{
		return false;
	}

	/** Whether this product runs backups and restores at all (008 name; RestoreSet): a remote product. */
	public boolean isSupportedAny() { return isRemoteProduct(); }

	/** The 003 name (UserProfile/HomeUserProfile: the profile is kept on the backup server, so it is written there): a remote product. */
	public boolean isRemoteMode() { return isRemoteProduct(); }

	/** Whether the account allows in-file delta for the set (008 ACI isResumable, default false; 007 AbstractProjectInfo/ProjectInfo give the profile's flag). */
	public boolean isInFileDeltaEnabled(BackupSet backupSet)
	{
		return false;
	}

	// ---- The names IntegrityCheckManager (007) calls, for the members of this class with the same role.
	/** Whether the job runs against a backup server (the server API is then used): a remote product. */
	public boolean isServerMode() { return isRemoteProduct(); }
	public String getBackupSetHome(BackupSet pBackupSet, AbstractDestination pDestination) { return getRelativeTempPath(pBackupSet, pDestination); }
	public File getBackupSetFolder(String sBackupSetID) { return getBackupSetIpcFile(sBackupSetID); }
	public ObsApi getObsApi() { return getObsStorage(); }
	public CloudStorage<? extends FileAttribute, ?> createCloudManager(BackupSet pBackupSet, IAccessInfo pAccessInfo, AbstractDestination fDestination, CloudEvent aEvent) { return getCloudManager(pBackupSet, pAccessInfo, fDestination, aEvent); }
	/** The application's version (full, major, minor). */
	public AppInfo getVersion() { return getCloudContext(); }

	public boolean isReadOnly()
	{
		return false;
	}

	public boolean isBackupSetSupported(BackupSet pBackupSet)
	{
		return true;
	}

	/**
	 * The v6 data migration state a destination must have reached before the set's backup or
	 * integrity check runs on it (the migration part of the profile BackupSet's validateDestination).
	 */
	public void checkDataMigration(BackupSet pBackupSet, AbstractDestination fDestination, boolean bCheckDataMigration) throws BackupSet.IncompleteDataMigrationException
	{
		// The check is skipped when there is no destination, when the caller turned it off, or
		// when the destination needs no data migration.
		if (fDestination == null || !bCheckDataMigration || !com.ixdaria.cloudbacko.core.action.DataMigrationHelper.isDataMigrationRequired(fDestination))
		{
			return;
		}

		String sStatus = fDestination.getDataMigrationStatus();
		// A VERIFIED destination passes. Every other status leads to the exception below.
		if (AbstractDestination.DataMigrationStatus.VERIFIED.getValue().equals(sStatus))
		{
			return;
		}

		// Any status other than FINISHED gives NOT_COMPLETED. A FINISHED destination whose mapping
		// is merged into the index gives TO_VERIFY, and one not yet merged gives the key asking
		// for a backup run to update the index catalog.
		String sKey = !AbstractDestination.DataMigrationStatus.FINISHED.getValue().equals(sStatus) ? "V6_DATA_MIGRATION_NOT_COMPLETED"
				: fDestination.isDataMigrationMappingMergedToIndex() ? "V6_DATA_MIGRATION_TO_VERIFY" : "RUN_BACKUP_TO_UPDATE_INDEX_CATALOG_FOR_MIGRATED_V6_DATA";
		// The message arguments are the destination name and then the backup set name.
		throw new BackupSet.IncompleteDataMigrationException(com.ixdaria.cloudbacko.core.ObcRes.messages.getMessage(sKey, fDestination.getName(), pBackupSet.getName()));
	}

	public boolean isDeferredDelete()
	{
		return false;
	}

	/**
	 * Whether this product keeps the cloud storage usage of a job (RequestGenerator then adds what the
	 * index removed to the job tracker's cloud usage). Off here, as the other capability answers of
	 * this base; a product that keeps it overrides this.
	 */
	public boolean isCloudUsageEnabled()
	{
		return false;
	}

	public boolean supportsSyncMode(BackupSet pBackupSet)
	{
		return (false);
	}

	public boolean isSecondaryStorage()
	{
		return false;
	}

	public boolean isUploadOnly()
	{
		return false;
	}

	public boolean isLocalTempRequired()
	{
		return false;
	}

	public boolean isSyncEnabled()
	{
		return true;
	}

	public boolean isCompressionEnabled(BackupSet pBackupSet)
	{
		return (false);
	}

	public boolean isNetShareRequired()
	{
		return false;
	}

	public boolean requiresCredential(BackupSet pBackupSet)
	{
		return (false);
	}

	public boolean allowsSingleHost(BackupSet pBackupSet)
	{
		// A hybrid product allows any set. Otherwise only a set that is not a multiple-host set is
		// allowed.
		return isHybridProduct() || !pBackupSet.isMultipleHostBackupSet();
	}

	public boolean isAutoMigrate()
	{
		return false;
	}

	public boolean isCrossPlatform(String sBackupSetType)
	{
		return (false);
	}

	public boolean isCloudValid(RemoteBDB$Cloud fRemoteIndex, CloudStorage<? extends FileAttribute, ?> pCloudManager, String sQuotaUtilTemplateID)
	{
		return (true);
	}

	public boolean accepts(GeneralEvent pEvent)
	{
		return (true);
	}

	public void onMessage(String sMessage)
	{
	}

	public BackupFileTask createBackupFileTask(BackupSet pBackupSet, String sJobName, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, CloudEvent aEvent, ProgressInfo fProgressInfo, String sProgressMessage, BackupFileCmd fBackupFileCmd, BackupPathResolver fBackupPathResolver)
	{
		// The base class creates no task, and callers must handle null.
		return (null);
	}

	public BackupFileTask createBackupFileTask(BackupSet pBackupSet, String sJobName, BackupSetEventDispatcher fEventDispatcher, String sConfigPath, String sWorkingDirPath, CloudEvent aEvent, ProgressInfo fProgressInfo, String sProgressMessage, BackupSetCmd fBackupSetCmd)
	{
		return (null);
	}

	public boolean migrateIndex(RemoteBDB$Cloud fRemoteIndex, BackupSetEventDispatcher fEventDispatcher, String sTempDir, boolean bFixEmbeddedResources)
	{
		// The sub-index flag is forced on while the index is read and migrated. The finally block
		// resets it from the backup set's own setting whichever way the method exits.
		fRemoteIndex.setBSetOfSubIndexType(true);
		try
		{
			// Only the first file of the "Current" listing at the empty path is read, and its
			// version picks the migration path.
			com.ixdaria.afc.bfs.BackupFileCursor fBackupFileItr = fRemoteIndex.getCloudBasic().getBackupFiles("Current", "");
			BackupFile fLastBackupFile = null;
			try
			{
				fLastBackupFile = (fBackupFileItr.hasNext()) ? fBackupFileItr.nextFile() : null;
				if (fLastBackupFile == null)
				{
					// An empty index means nothing to migrate. The method returns false, and the
					// finally block still restores the flag.
					return (false);
				}
			}
			finally
			{
				// The cursor is closed before any migration starts, so migration does not run with
				// it still open.
				fBackupFileItr.close();
			}

			boolean bResult = false;
			boolean bHasIndexUpdated = false;
			MigrateOffice365ExchangeOnlineIndex fIndexMigration = new MigrateOffice365ExchangeOnlineIndex(this, fRemoteIndex, fEventDispatcher, sTempDir, bFixEmbeddedResources);
			// Versions below 10120 need migrating. Below 10*1000+8*10 = 10080 the V1 migration
			// runs, and from 10080 to 10119 the V2 migration runs.
			if (fLastBackupFile.getVersion() < 10120)
			{
				if (fLastBackupFile.getVersion() < (10 * 1000 + 8 * 10))
				{
					fIndexMigration.migrateV1Index();
				}
				else
				{
					fIndexMigration.migrateV2Index();
				}
				bHasIndexUpdated = true;
				bResult = true;
			}

			// Force the V3 migration again when the force-migrate version is below 1, regardless of the current DB version.
			String sForceMigrateVersion = fRemoteIndex.getCloudBasic().getForceMigrateVersion();
			// This check runs even after a V1 or V2 migration, so one call can run two migrations.
			if (VersionUtil.longCompare(sForceMigrateVersion, "1") < 0)
			{
				fEventDispatcher.fireRawEvent("Force migrate V3 index, sForceMigrateVersion=" + sForceMigrateVersion);
				fIndexMigration.migrateV3Index();
				bHasIndexUpdated = true;
				bResult = true;
			}

			// The set's last Office 365 DSC time for this destination is reset only when some
			// migration actually ran.
			if (bHasIndexUpdated)
			{
				fRemoteIndex.getBackupSet().resetLastOffice365DSCTime(fRemoteIndex.getDestination()); // Reset last DSC time on backup set settings
			}
			// bResult and bHasIndexUpdated are always set together, so the result means that at
			// least one migration ran.
			return (bResult);
		}
		finally
		{
			fRemoteIndex.setBSetOfSubIndexType(fRemoteIndex.getBackupSet().isSubIndexType());
		}
	}

	// ---- The 008 restore classes' names (RestoreSet): the same operations with the 008 event types,
	// whose log lines and messages reach the caller's BackupSetEvent / CloudOptions through the bridges below.

	public RemoteBDB$Cloud openRemoteBDBCloud(BackupSet pBackupSet, AbstractDestination fDestination, String sDestDir, com.ixdaria.afc.event.BackupSetEvent fEvent, String sConfigPath, String sWorkingDirPath, String sProgressMessage, com.ixdaria.afc.cloud.CloudOptions fOptions, ProgressInfo fProgressInfo, RemoteBDB$Cloud$ValidationLevel fValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex)
	{
		// The two bridges adapt the caller's event and options objects to the dispatcher and
		// CloudEvent types that createRemoteCloud takes.
		return createRemoteCloud(pBackupSet, fDestination, sDestDir, new EventBridge(fEvent), sConfigPath, sWorkingDirPath, sProgressMessage, new OptionsBridge(fOptions), fProgressInfo, fValidationLevel, bAutoInitDestination, bAutoCacheIndex);
	}

	public RemoteBDB$Cloud openRemoteBDBCloud(RemoteBDB$Cloud fSrcCloudObj, String sCloudType, BackupSet pBackupSet, AbstractDestination fDestination, String sDestDir, com.ixdaria.afc.event.BackupSetEvent fEvent, String sConfigPath, String sWorkingDirPath, String sProgressMessage, com.ixdaria.afc.cloud.CloudOptions fOptions, ProgressInfo fProgressInfo, RemoteBDB$Cloud$ValidationLevel fValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex, boolean bLogFileCopyLog, boolean bAllowEmpty, boolean bUpdateVersion)
	{
		return createRemoteCloud(fSrcCloudObj, sCloudType, pBackupSet, fDestination, sDestDir, new EventBridge(fEvent), sConfigPath, sWorkingDirPath, sProgressMessage, new OptionsBridge(fOptions), fProgressInfo, fValidationLevel, bAutoInitDestination, bAutoCacheIndex, bLogFileCopyLog, bAllowEmpty, bUpdateVersion);
	}

	/**
	 * The 008 BackupFileCmd form (createRemoteCloud with the 008 event and options types, 18 arguments): the same
	 * booleans as createRemoteCloud plus useLocalIndex (after autoCacheIndex) and skipDownload (last, in place of
	 * updateVersion). This index copy always opens the cached index and makes no download of its own (as its
	 * findChild(.., useCache, skipDownload, ..) form), so those two change nothing; the version is not updated by a
	 * backup's open (as the other createRemoteCloud forms).
	 */
	public RemoteBDB$Cloud getRemoteBDB(RemoteBDB$Cloud fSrcCloudObj, String sCloudType, BackupSet pBackupSet, AbstractDestination fDestination, String sDestDir, com.ixdaria.afc.event.BackupSetEvent fEvent, String sConfigPath, String sWorkingDirPath, String sProgressMessage, com.ixdaria.afc.cloud.CloudOptions fOptions, ProgressInfo fProgressInfo, RemoteBDB$Cloud$ValidationLevel fValidationLevel, boolean bAutoInitDestination, boolean bAutoCacheIndex, boolean bUseLocalIndex, boolean bLogFileCopyLog, boolean bAllowEmpty, boolean bSkipDownload)
	{
		return createRemoteCloud(fSrcCloudObj, sCloudType, pBackupSet, fDestination, sDestDir, new EventBridge(fEvent), sConfigPath, sWorkingDirPath, sProgressMessage, new OptionsBridge(fOptions), fProgressInfo, fValidationLevel, bAutoInitDestination, bAutoCacheIndex, bLogFileCopyLog, bAllowEmpty, false);
	}

	/** migrateIndex under the 008 name. */
	public boolean migrateIndexIfNeeded(RemoteBDB$Cloud fRemoteIndex, com.ixdaria.afc.event.BackupSetEvent fEvent, String sTempDir, boolean bFixEmbeddedResources)
	{
		// Same steps as migrateIndex, with the caller's event wrapped in an EventBridge.
		return migrateIndex(fRemoteIndex, new EventBridge(fEvent), sTempDir, bFixEmbeddedResources);
	}

	/** runCloudTask under the 008 name (same steps: sub-index flag on, merge the listed jobs, flag back). */
	public boolean migrateIndexRecords(RemoteBDB$Cloud fRemoteIndex, com.ixdaria.afc.event.BackupSetEvent fEvent, boolean bMergeIndex)
	{
		return runCloudTask(fRemoteIndex, new EventBridge(fEvent), bMergeIndex);
	}

	/** A dispatcher whose log lines go on to a BackupSetEvent by level (info, hidden info, warning, error). */
	public static class EventBridge extends BackupSetEventDispatcher
	{
		public EventBridge(final com.ixdaria.afc.event.BackupSetEvent fEvent)
		{
			// With a null event no listener is added, so every log line sent through this
			// dispatcher is dropped.
			if (fEvent == null) return;
			addListener(new com.ixdaria.cbs.DefaultModelListener()
			{
				// Log and debug lines go out as info, load lines as hidden info, group lines as
				// warnings, and hash lines as errors.
				@Override public void onLogEvent(com.ixdaria.ani.event.EventModel.ModelObject<?> e) { fEvent.fireLogInfoEvent(e.getObject()); }
				@Override public void onDebugEvent(com.ixdaria.ani.event.EventModel.ModelObject<?> e) { fEvent.fireLogInfoEvent(e.getObject()); }
				@Override public void onLoadEvent(com.ixdaria.ani.event.EventModel.ModelObject<?> e) { fEvent.fireLogHideInfoEvent(e.getObject()); }
				@Override public void onGroupEvent(com.ixdaria.ani.event.EventModel.ModelObject<?> e) { fEvent.fireLogWarnEvent(e.getObject()); }
				@Override public void onHashEvent(com.ixdaria.ani.event.EventModel.ModelObject<?> e) { fEvent.fireLogErrorEvent(e.getObject()); }
			});
		}
	}

	/** A CloudEvent whose messages go on to a CloudOptions by level; interrupting either stops the other's users too. */
	public static class OptionsBridge extends CloudEvent
	{
		private final com.ixdaria.afc.cloud.CloudOptions fOptions;

		public OptionsBridge(final com.ixdaria.afc.cloud.CloudOptions fOptions)
		{
			// The options object is kept even when null, so the interrupt methods can test it.
			this.fOptions = fOptions;
			if (fOptions == null) return;
			addListener(new com.ixdaria.afc.cloud.CloudEventAdapter()
			{
				// String.valueOf turns a null payload into the text "null" instead of failing.
				@Override public void doDebug(com.ixdaria.ani.event.EventModel.ModelObject<?> mo) { fOptions.fireDebugEvent(String.valueOf(mo.getObject())); }
				@Override public void doHideInfo(com.ixdaria.ani.event.EventModel.ModelObject<?> mo) { fOptions.fireHideInfoEvent(String.valueOf(mo.getObject())); }
				@Override public void doInfo(com.ixdaria.ani.event.EventModel.ModelObject<?> mo) { fOptions.fireInfoEvent(String.valueOf(mo.getObject())); }
				@Override public void doWarn(com.ixdaria.ani.event.EventModel.ModelObject<?> mo) { fOptions.fireWarnEvent(String.valueOf(mo.getObject())); }
				@Override public void doError(com.ixdaria.ani.event.EventModel.ModelObject<?> mo) { fOptions.fireErrorEvent(String.valueOf(mo.getObject())); }
			});
		}

		@Override
		public boolean isInterrupted()
		{
			// Interruption is reported if either this event or the wrapped options object was
			// interrupted.
			return super.isInterrupted() || (fOptions != null && fOptions.isInterrupted());
		}

		@Override
		public void setInterrupted()
		{
			// Interrupting here also interrupts the wrapped options object, but the reverse does
			// not happen through this method.
			super.setInterrupted();
			if (fOptions != null) fOptions.setInterrupted();
		}
	}

	public boolean runCloudTask(RemoteBDB$Cloud fRemoteIndex, BackupSetEventDispatcher fEventDispatcher, boolean bMergeIndex)
	{
		fRemoteIndex.setBSetOfSubIndexType(true);
		try
		{
			// These are the jobs whose index data is not in zip format. With none, nothing is
			// merged and the result is false.
			List<String> pJobNonZipFormat = fRemoteIndex.getCloudBasic().getJobNonZipFormat();
			if (pJobNonZipFormat.isEmpty())
			{
				return (false);
			}

			// The merger runs synchronously. Its exceptions propagate, with the sub-index flag
			// still restored by the finally block, and true is returned only after merge
			// completes.
			BackupIndexMerger pCloudTask = new BackupIndexMerger(this, fRemoteIndex, pJobNonZipFormat, fEventDispatcher, bMergeIndex);
			pCloudTask.merge();
			return (true);
		}
		finally
		{
			fRemoteIndex.setBSetOfSubIndexType(fRemoteIndex.getBackupSet().isSubIndexType());
		}
	}

	public void onBackupSetInit(BackupSet pBackupSet, BackupSetEventDispatcher pEventDispatcher)
	{
	}

	public abstract User<? extends BackupSet> loadUser(String sBackupSetID, boolean reload, boolean read) throws IOException;

	public void onDestinationChange(BackupSet pSelectedBackupSet, AbstractDestination pDest, boolean bAdd)
	{
	}

	/**
	 * checkOperation delegates here, so a subclass can refuse an operation by throwing.
	 */
	public abstract void onProgress(BackupSet pSelectedBackupSet, ProgressInfo$Operation pProgressOperation);

	public abstract void onBackupSetLoaded(BackupSet pSelectedBackupSet);

	public abstract void logTransfer(String sFileName, String sFileLocation, long lEndTime, String sAffectedQuota);

	public void writeBackupSetSettings2(String sKey, List<String> sValue)
	{
		// getUser is abstract, and the user object does the actual write with this command info
		// passed in.
		getUser().writeBackupSetSettings(this, sKey, sValue);
	}

	public void writeDestinationSettings2(String sBackupSetID, String sDestinationID)
	{
		// The two-ID form writes the destination settings without any of the flags that
		// writeDestinationSettings3 passes.
		getUser().writeDestinationSettings(this, sBackupSetID, sDestinationID);
	}

	public void writeDestinationSettings3(String sBackupSetID, String sDestinationID, boolean bShared, boolean bEnabled, boolean bDeleteEnabled, boolean bRetentionEnabled, boolean bRetentionPolicy, boolean bShowDeletedFiles, boolean bShowRetentionPolicy, boolean bShowDeleteThreshold)
	{
		getUser().writeDestinationSettings(this, sBackupSetID, sDestinationID, bShared, bEnabled, bDeleteEnabled, bRetentionEnabled, bRetentionPolicy, bShowDeletedFiles, bShowRetentionPolicy, bShowDeleteThreshold);
	}

	public void initStream(OutputStream pOutStream)
	{
	}

	public void initStream(BackupSet pSelectedBackupSet, OutputStream pOutStream)
	{
	}

	public DeltaSettings createDeltaEngine(boolean enableDeltaV3, String sClientVersion, String sCompressMode, int iBlockSize, DeduplicationSettings pDedupSettings, boolean bEncrypted, boolean bUseLegacyEncryption)
	{
		// There is no signature buffer and the job counts as incremental.
		return (createDeltaEngine(enableDeltaV3, sClientVersion, sCompressMode, iBlockSize, null, pDedupSettings, true, bEncrypted, bUseLegacyEncryption));
	}

	public DeltaSettings createDeltaEngine(boolean enableDeltaV3, String sClientVersion, String sCompressMode, int iBlockSize, DataOutputStream dosSignatureBuffer, DeduplicationSettings pDedupSettings, boolean bIsIncrementalJob, boolean bEncrypted, boolean bUseLegacyEncryption)
	{
		// Delta V3 is used only when the caller enables it and the client version supports it. On
		// that path pDedupSettings must be non-null and iBlockSize is ignored.
		if (enableDeltaV3 && BackupSet.isSupportInFileDeltaV3(sClientVersion))
		{
			// Dedupe is on only when both the user and the set's dedupe settings enable it. The
			// scope flag is true only for ALL_FILES, and the block size comes from the dedupe
			// settings.
			return (new ExtendedDeltaSettings(dosSignatureBuffer, BackupSet.isSupportCBT(sClientVersion), com.ixdaria.obx.cxp.cloud.FileScope.ALL_FILES == pDedupSettings.getScope(), getUser().isDeduplicationEnabled() && pDedupSettings.isEnabled(), pDedupSettings.getBlockSize(), bIsIncrementalJob, bEncrypted, bUseLegacyEncryption));
		}

		// The legacy settings take the caller's block size and ignore the dedupe settings and the
		// incremental flag.
		return (new DeltaSettings(iBlockSize, dosSignatureBuffer, bEncrypted, bUseLegacyEncryption));
	}

	public abstract boolean isInitialized();

	public static String getLoginUsername()
	{
		// Windows is checked first, then Mac, then other Unix systems, and the first platform
		// utility that exists gives the name. With none, the result is an empty string.
		if (getWinUtil() != null)
		{
			return (getWinUtil().getUsername());
		}
		else if (getMacUtil() != null)
		{
			return (getMacUtil().getUsername());
		}
		else if (getNixUtil() != null)
		{
			return (getNixUtil().getUsername());
		}
		else
		{
			return ("");
		}
	}

	public static String getUserIdentifier()
	{
		// The unique ID is preferred as the computer part, and the local host name is used only
		// when the ID is null or blank.
		String sComputerName = ((uniqueId != null) && !"".equals(uniqueId.trim())) ? uniqueId : SystemInfo.getLocalhostName();
		String sUserName = getLoginUsername();
		// The username is trimmed in place inside the condition, so a name of only whitespace
		// counts as empty.
		if (sUserName != null && !"".equals(sUserName = sUserName.trim()))
		{
			// A name that fails the safe-name pattern is replaced by the user's SID on Windows
			// when one is available. On other platforms the name is kept as it is.
			if (!StringUtil.SAFE_NAME_PATTERN.matcher(sUserName).matches())
			{
				WindowsFileUtil fUtil = AbstractCommandInfo.getWinUtil();
				if (fUtil != null)
				{
					String sSID = fUtil.getSID();
					if (sSID != null && !"".equals(sSID = sSID.trim()))
					{
						sUserName = sSID;
					}
				}
			}
			// For example, unique ID "X1" and user "user1" give "X1-user1".
			return (sComputerName + "-" + sUserName);
		}
		else
		{
			// An empty or null login name ends the call with this exception instead of producing
			// an identifier.
			throw new RuntimeException("[ProjectInfo.getUserIdentifier] Login username cannot be null.");
		}
	}

	public abstract String[] getDestinationNames();

	public static boolean isWin10Plus()
	{
		try
		{
			// All four conditions must hold, and they are checked in order with short-circuit
			// evaluation. For example, OS_VERSION "6.1" parses to 6.1, which is below 10, so the
			// result is false.
			return SystemInfo.IS_WINDOWS //
					&& Float.parseFloat(SystemInfo.OS_VERSION) >= 10 //
					&& WindowsDefenderUtil.hasPowerShell() //
					&& WindowsDefenderUtil.isDefenderRealTimeEnabled(); // check if Windows Defender is active
		}
		catch (Throwable e)
		{
			// A non-numeric OS version (NumberFormatException) or a failing Defender query gives
			// false instead of an error.
			return (false);
		}
	}

	private static boolean isDefenderExcluded(String sProcessName)
	{
		WindowsFileUtil fUtil = getWinUtil();
		if (fUtil == null)
		{
			// Without the Windows utility, a process is never treated as excluded.
			return (false);
		}

		// A registry value of 0 means the process is excluded
		return fUtil.getRegistryDWORD("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows Defender\\Exclusions\\Processes\\" + sProcessName) == 0;
	}

	public static boolean addDefenderExclusion(String sProcessName)
	{
		if (sProcessName == null || "".equals(sProcessName))
		{
			return (false); // process name cannot be blank
		}
		// Only a process that is not yet excluded is added, so a repeated call does no work.
		if (!isDefenderExcluded(sProcessName))
		{
			// The disable switch blocks only new additions, so an already excluded process still
			// returns true.
			if (disableDefenderExclusionApp)
			{
				return (false);
			}
			try
			{
				WindowsDefenderUtil.addDefenderExclusion(sProcessName);
			}
			catch (Exception e)
			{
				if (DebugLog2.debugEnabled)
				{
					e.printStackTrace();
				}
				// A failed addition returns false, and the trace is printed only in debug mode.
				return (false);
			}
		}
		// True means that the process was excluded already or was just added.
		return (true);
	}

	public static boolean removeDefenderExclusion(String sProcessName)
	{
		if (sProcessName == null || "".equals(sProcessName))
		{
			return (false); // process name cannot be blank
		}
		// A process that is not excluded returns true with no change. The disable switch is not
		// consulted for removal.
		if (isDefenderExcluded(sProcessName))
		{
			try
			{
				WindowsDefenderUtil.removeDefenderExclusion(sProcessName);
			}
			catch (Exception e)
			{
				if (DebugLog2.debugEnabled)
				{
					e.printStackTrace();
				}
				return (false);
			}
		}
		return (true);
	}

	/*
	 * Deletes dummy library files, identified by their extension, a length of 152 bytes and a fixed
	 * last-modified time window, then removes the directory itself.
	 */
	public static void cleanUpDummyFiles(File fAppLibPath)
	{
		if (FileUtil.exists(fAppLibPath) && FileUtil.isDirectory(fAppLibPath))
		{
			// listFiles returns null on an I/O error. The loop is then skipped, but the directory
			// delete below is still tried.
			File[] fChilds = fAppLibPath.listFiles();

			if (fChilds != null && fChilds.length > 0)
			{
				for (File fChild : fChilds)
				{
					if (FileUtil.isDirectory(fChild))
					{
						// Subfolders are cleaned first, depth first, so their own directory
						// deletes happen before this folder's.
						cleanUpDummyFiles(fChild);
					}
					else
					{
						// The ".so." test catches versioned library names such as libx.so.1. A
						// file must also be exactly 152 bytes long and have a last-modified time
						// inside the inclusive window, which is 4000 ms wide.
						if ((fChild.getName().endsWith(".jar") || fChild.getName().endsWith(".dll") //
								|| fChild.getName().endsWith(".so") || fChild.getName().contains(".so.") //
								|| fChild.getName().endsWith(".jnilib")//
								|| fChild.getName().endsWith(".inf") || fChild.getName().endsWith(".sys") //
								|| fChild.getName().endsWith(".cat")) //
								&& fChild.length() == 152 //
								&& fChild.lastModified() >= 1497080456519l && fChild.lastModified() <= 1497080460519l /* + 4000ms */)
						{
							if (DebugLog2.debugEnabled)
							{
								System.out.println("[AbstractCommandInfo.cleanUpDummyFiles] Delete dummy file, fChild: path = \"" + fChild.getAbsolutePath() + "\", length = " + fChild.length() + ", lastModified = " + fChild.lastModified() + ".");
							}
							FileUtil.delete(fChild);
						}
						else
						{
							if (DebugLog2.debugEnabled)
							{
								System.out.println("[AbstractCommandInfo.cleanUpDummyFiles] Skip file, fChild: path = \"" + fChild.getAbsolutePath() + "\", length = " + fChild.length() + ", lastModified = " + fChild.lastModified() + ".");
							}
						}
					}
				}
			}
			try
			{
				// The directory delete is tried even when some files were kept, and any error from
				// it is swallowed.
				FileUtil.delete(fAppLibPath);
			}
			catch (Throwable _t)
			{
			}
		}
		else
		{
			if (DebugLog2.debugEnabled)
			{
				System.out.println("[AbstractCommandInfo.cleanUpDummyFiles] fAppLibPath = \"" + fAppLibPath.getAbsolutePath() + "\" does not exist.");
			}
		}
	}

	public ProductType getProductType()
	{
		// CBK is tested before CBS, so a product that answers true to both reports CBK. The base
		// defaults give CBS.
		if (isCbk())
		{
			return (ProductType.CBK);
		}
		else if (isCbs())
		{
			return (ProductType.CBS);
		}
		else
		{
			return (ProductType.OBC);
		}
	}

	protected String getLatestRemoteJob(CloudBackupFileSystem pRemoteFileSystem, BackupSet pBackupSet) throws IOException
	{
		try
		{
			// A file system that can name its latest job answers directly, and no local folders
			// are scanned.
			if (pRemoteFileSystem.supportsLatestJobLookup())
			{
				return (pRemoteFileSystem.getLatestJobId());
			}
			else
			{
				ArrayList<File> pJobDirVector = new ArrayList<>();
				// Four local folders are scanned: the set's backup job logs, integrity-check logs,
				// remote logs and delete logs. Missing folders are skipped.
				pJobDirVector.add(BackupJobLogger.getBackupDir(this, pBackupSet.getID()));
				pJobDirVector.add(IntegrityCheckLog.getLogFolder(getRootFile()));
				pJobDirVector.add(EventChannel.getRemoteLogDir(getRootFile()));
				pJobDirVector.add(DeleteLogger.getDeleteDir(getRootFile()));

				String sLatejobName = null;
				for (int i = 0; i < pJobDirVector.size(); i++)
				{
					File fDir = pJobDirVector.get(i);
					if (FileUtil.exists(fDir))
					{
						FolderIterator fFolderIterator = FolderIterator.getInstance(fDir.getPath());
						try
						{
							while (fFolderIterator.hasNext())
							{
								ChildFile fChildFile = (ChildFile) fFolderIterator.next();
								// A trailing ".log" is trimmed first, so a file "X.log" and a file
								// "X" are compared under the same name "X".
								String sJobName = StringUtil.rTrim(fChildFile.getName(), ".log");
								if (!fChildFile.isDirectory() && BfsConstants.DATE_DIR_PATTERN.matcher(sJobName).matches())
								{
									// Only non-directory entries whose name matches the date
									// pattern are counted. The latest is the greatest by plain
									// string comparison, and an equal name simply replaces the
									// kept one.
									if (sLatejobName == null || sLatejobName.compareTo(sJobName) <= 0)
									{
										sLatejobName = sJobName;
									}
								}
							}
						}
						finally
						{
							fFolderIterator.close();
						}
					}
				}
				// The result is null when no scanned folder holds a matching file.
				return (sLatejobName);
			}
		}
		catch (Throwable _t)
		{
			// Any failure, including a lookup error from the file system, is reported as an
			// IOException carrying the localized message.
			String sErrorMessage = MessageBundle.INSTANCE.getMessage("FAILED_GET_LATEST_REMOTE_JOB", getLocale());
			throw new IOException(sErrorMessage, _t);
		}
	}

	public void checkHistoricalBackup(CloudBackupFileSystem pRemoteFileSystem, BackupSet pBackupSet, String sJobName)
	{
		try
		{
			String sLatestRemoteJobName = getLatestRemoteJob(pRemoteFileSystem, pBackupSet);
			// With no known remote job there is nothing to compare against, and the check passes.
			if (sLatestRemoteJobName != null)
			{
				Date fJobTime = DateUtil.parse(sJobName, "yyyy-MM-dd-HH-mm-ss");
				Date fLastestRemoteJobName = DateUtil.parse(sLatestRemoteJobName, "yyyy-MM-dd-HH-mm-ss");
				// If either name does not parse with the yyyy-MM-dd-HH-mm-ss format, the check is
				// skipped instead of failing.
				if (fJobTime != null && fLastestRemoteJobName != null)
				{
					// Fail if the job time is earlier than the latest remote job
					if (fJobTime.compareTo(fLastestRemoteJobName) < 0)
					{
						// The message reads "<historical job label>: <job> < <latest job> (<backup
						// set label> <set name>)", and the job is rejected only when it is
						// strictly earlier than the latest one.
						StringBuilder pMessageBuffer = new StringBuilder();
						pMessageBuffer.append(MessageBundle.INSTANCE.getMessage("HISTORICAL_BACKUP_JOB", getLocale()));
						pMessageBuffer.append(": ");
						pMessageBuffer.append(sJobName);
						pMessageBuffer.append(" < ");
						pMessageBuffer.append(sLatestRemoteJobName);

						pMessageBuffer.append(" (").append(MessageBundle.INSTANCE.getMessage("BACKUP_SET", getLocale())).append(" ").append(AbstractBackupLogs.getBackupSetDisplayName(pBackupSet)).append(")");
						String sMessage = pMessageBuffer.toString();
						throw new BackupFileCursor(sMessage);
					}
				}
			}
		}
		catch (Throwable _t)
		{
			// The failure is rethrown undeclared, so callers of this void method may still receive
			// checked exceptions.
			throw sneakyThrow(_t);
		}
	}

	public static String getIncompleteFileMessage(BackupFile pBackupFile)
	{
		long lOrgFileSize = pBackupFile.getOriginalFileSize();
		long lActualOrgFileSize = pBackupFile.getActualOrgFileSizeLong();
		String sBackupJobDate = pBackupFile.getBackupJob();
		// When existAfter is set and is not "Current", it replaces the job date and is followed by
		// the long backup job in "[byJob=...]".
		if (pBackupFile.getExistAfter() != null && !"".equals(pBackupFile.getExistAfter()) && !"Current".equals(pBackupFile.getExistAfter()))
		{
			sBackupJobDate = pBackupFile.getExistAfter() + "[byJob=" + pBackupFile.getLongBackupJob() + "]";
		}
		// Both sizes are appended in brackets. For example, an original size of 100 and an actual
		// size of 60 add " (100/60)".
		return (MessageBundle.INSTANCE.getMessage("CFS_INCOMPLETE_BACKUP_FILE", //
				pBackupFile.getFullPath(), pBackupFile.getInBackupJob(), //
				sBackupJobDate, pBackupFile.getType()) //
				+ " (" + lOrgFileSize + "/" + lActualOrgFileSize + ")");
	}

	public IAccessInfo resolveAccessInfo(BackupSet pBackupSet, IAccessInfo accessInfo, NetShareWorkDir fWorkDir)
	{
		try
		{
			// Only FileLocation destinations can become net shares. Every other access type, and
			// any existing net-share access info, is returned as it is.
			if (!(accessInfo instanceof FileLocation))
			{
				return (accessInfo);
			}

			if (accessInfo instanceof NetShareAccessInfo)
			{
				return (accessInfo);
			}

			if (AbstractCommandInfo.disableNetShareOnDest)
			{
				return (accessInfo);
			}

			String sTopDir = accessInfo.getTopDir();

			final NetShareUtil pUtil = NetShareUtil.getInstance();
			if (pUtil == null)
			{
				// Without a net-share utility for this platform the destination is used unchanged.
				return (accessInfo);
			}

			// A null backup set is treated as the empty type string when the available share types
			// are looked up.
			String sBackupSetType = (pBackupSet != null) ? pBackupSet.getType() : "";
			List<NetShareConstants$Type> fAvailableTypes = pUtil.getAvailableTypes(sBackupSetType, NetShareConstants$BSetSettings.Destination); // General supported types
			final NetShareTarget pTarget = pUtil.resolveTarget(pBackupSet, sTopDir);
			if (pTarget == null)
			{
				// A path that resolves to no share target is a local path, and this platform must
				// support the Local type for it to be accepted.
				if (!fAvailableTypes.contains(NetShareConstants$Type.Local))
				{
					throw new NetShareRuntimeException("Invalid network path"); // Not supported in this environment
				}

				boolean isSupported = false;

				NetworkResource fResource = (pBackupSet != null) ? pBackupSet.getNetworkSourceSettings().findRelatedNetworkResource(sTopDir) : null;
				NetShareConstants$Protocol fProtocol = (fResource != null) ? NetShareConstants$Protocol.getInstanceByValue(fResource.getProtocol()) : null;
				// A local path with no related network resource or no known protocol is accepted
				// unchanged.
				if (fProtocol == null)
				{
					return (accessInfo);
				}

				for (NetShareConstants$Type fType : fAvailableTypes)
				{
					if (fProtocol == fType.getProtocol())
					{
						isSupported = true;
						break; // Supported
					}
				}

				// The resource's protocol must match one of this platform's available types.
				// Otherwise the destination is refused with a localized "not on this platform"
				// message.
				if (!isSupported)
				{
					String sProtocol = NetShareConstants$Type.getInstanceByProtocol(fProtocol).getDisplayName(getLocale());
					// pTarget is always null on this branch, so the exception carries no target.
					throw new NetShareUnsupportedException(pTarget, MessageBundle.INSTANCE.getMessage("BS_NOT_ON_PLATFORM", getLocale(), new Object[] { sProtocol, SystemInfo.OS_NAME }));
				}
				return (accessInfo);
			}

			// The validate mode is read now from the overridable getValidateMode and fixed into
			// the wrapper.
			NetShareMountControl$ValidateMode fValidateMode = getValidateMode();
			// The share is mounted on first use of getTopDir (AbstractCommandInfo$1), with the target, work dir
			// and validate mode captured here.
			return (new AbstractCommandInfo$1(this, accessInfo.getEncryptKey(), sTopDir, fWorkDir, fValidateMode, pUtil, pTarget));
		}
		catch (Throwable _t)
		{
			throw sneakyThrow(_t);
		}
	}

	public NetShareMountControl$ValidateMode getValidateMode()
	{
		// The base class asks for no share validation, and subclasses may override this.
		return (NetShareMountControl$ValidateMode.None);
	}

	// The members below are the ones the 008 BackupFileCmd calls, written for this build on the same-role
	// members (its 007 twin's names in brackets); the client command info (cloudbacko.AbstractProjectInfo)
	// overrides the ones its product decides.

	/** The set's encryption key to the server [uploadEncryptionKey]; only the client's command info holds a client key (AbstractProjectInfo sends it). */
	public void uploadEncryptionKeys(BackupSet pBackupSet, com.ixdaria.afc.event.BackupSetEvent fEvent)
	{
		// This always throws in the base class, so only a subclass that holds a client key can
		// upload it.
		throw new UnsupportedOperationException("[AbstractCommandInfo.uploadEncryptionKeys] No client encryption key to upload in this command info.");
	}

	/** May this set run the operation here [startOperation]: the hook every command info checks its set with before an operation. */
	public void checkOperation(BackupSet pBackupSet, ProgressInfo$Operation pOperation) throws Exception
	{
		// The check is whatever onProgress does. An exception from it stops the operation and
		// propagates to the caller.
		onProgress(pBackupSet, pOperation);
	}

	/** The set's temporary (working) folder must exist and be writable [checkBackupSetAccess]; the same check and messages as BackupSetCmd's precheck. */
	public void checkTempFolderSpace(BackupSet pBackupSet) throws IOException
	{
		String sWorkingDir = pBackupSet.getWorkingDir();
		// Only existence and write permission of the set's working directory are checked; no
		// free-space figure is read. Existence is tested first, so a missing folder reports
		// TEMP_DIR_NOT_EXIST rather than access denied.
		if (!BackupSet.isDirExist(new File(sWorkingDir)))
		{
			throw new IOException(ObxResources.messages.getMessage("TEMP_DIR_NOT_EXIST", getLocale()) + " " + ObxResources.messages.getMessage("TEMP_DIR", getLocale()) + " = \"" + sWorkingDir + "\"");
		}
		if (!BackupSet.checkWritable(new File(sWorkingDir)))
		{
			throw new IOException(ObxResources.messages.getMessage("TEMP_DIR_ACCESS_DENIED", getLocale()) + " " + ObxResources.messages.getMessage("TEMP_DIR", getLocale()) + " = \"" + sWorkingDir + "\"");
		}
	}

	/** CDP of this set runs on this computer (the computer-name check of UserScheduler.isCdpBackupEnabled). */
	public boolean isCdpEnabled(BackupSet pBackupSet)
	{
		// CDP is tied to a computer by name, so the same set may answer differently on another
		// host.
		return pBackupSet.isCdpRun(SystemInfo.getLocalhostName());
	}

	/** Where the "cdp-empty-queue" marker goes [getBlockDbFolder]: the set's IPC folder, where RunCDPCmd looks for it. */
	public File getCdpFolder(String sBackupSetID)
	{
		// The IPC path is only built, not created.
		return getBackupSetIpcFile(sBackupSetID);
	}

	public ProductInfo getProductInfo() { return getSettings(); }

	/** This computer's name, as the job record keeps it [getComputerName]. */
	public String getHostName() { return SystemInfo.getLocalhostName(); }

	public String getLoginName() { return getLoginUsername(); }

	/**
	 * Records in the scheduler's restore-drill store (scheduler.db in the project path of the application home, where
	 * BackupScheduler opens its SchedulerDatabase) that the corrupted data the drill job (its start time) found was
	 * removed in the given backup job: the 008 twin's profile.updateRestoreDrillJob, which the scheduler's
	 * RestoreDrillJobManager.onJobUpdated answers with markCorruptedDataRemovedJob.
	 */
	public void markRestoreDrillJobTreated(String sBSetID, String sDestID, long lDrillJobTime, String sBackupJob) throws java.sql.SQLException
	{
		// The database folder is derived from the canonical program path, so getCanonicalFile must
		// be non-null here.
		File fProjectHome = FileUtil.getCommonAppFolder(getCanonicalFile());
		com.ixdaria.backup.cmd.SchedulerDatabase db = new com.ixdaria.backup.cmd.SchedulerDatabase(fProjectHome.getAbsolutePath());
		try
		{
			// The row is keyed by the user's ID, the set, the destination and the drill job's
			// start time.
			db.markCorruptedDataRemovedJob(getUser().getID(), sBSetID, sDestID, lDrillJobTime, sBackupJob);
		}
		finally
		{
			// The database is closed even when the update throws.
			db.close();
		}
	}

	/** The server (OBS) client of this command info [getCloudService]. */
	public ObsApi getCloudClient() { return getObsStorage(); }

	/** Marks the destination's backup as done in the user's destination settings [updateDestinationStatus, same 8 flags]. */
	public void completeBackup(String sBackupSetID, String sDestinationID, boolean bRefreshToken, boolean bQuotaInfo, boolean bStatistics, boolean bStatistics2, boolean bDedupeStats, boolean bIndexUploadedJobID, boolean bRecycleBinStats, boolean bOffice365Stats)
	{
		// The flags pass through by position and not by name: the first goes in as bShared, the
		// second as bEnabled, and so on, down to the last as bShowDeleteThreshold.
		writeDestinationSettings3(sBackupSetID, sDestinationID, bRefreshToken, bQuotaInfo, bStatistics, bStatistics2, bDedupeStats, bIndexUploadedJobID, bRecycleBinStats, bOffice365Stats);
	}

	/**
	 * The remote-side operations a destination backup starts before downloading its index [createTransferTask /
	 * createSecondaryTask; the 008 AbstractCommandInfo createBackupFileTask pair]: as in that base, a command info
	 * creates none (null; the callers check), the product's command info overrides them.
	 */
	public com.ixdaria.backup.cmd.RemoteOperation createRemoteOperation(BackupSet pBackupSet, String sDestinationID, com.ixdaria.afc.event.BackupSetEvent fEvent, String sJobName, String sAction, com.ixdaria.afc.cloud.CloudOptions pOptions, ProgressInfo fProgressInfo, String sTempFolder, BackupFileCmd fSource, com.ixdaria.obx.core.backup.file.BackupApplicationManager fManager)
	{
		// The base class creates no remote operation, and callers must handle null.
		return (null);
	}

	public com.ixdaria.backup.cmd.RemoteOperation createSimpleRemoteOperation(BackupSet pBackupSet, String sDestinationID, com.ixdaria.afc.event.BackupSetEvent fEvent, String sJobName, String sAction, com.ixdaria.afc.cloud.CloudOptions pOptions, ProgressInfo fProgressInfo, String sTempFolder, BackupSetCmd fSource)
	{
		return (null);
	}

	/** The delta merge flag the retention run takes (SpaceFreeUpManager bEnableDeltaMerge) [isEncodeEnabled]; a command info with no client profile set has no such setting. */
	public boolean isPeriodicRetentionEnabled(BackupSet pBackupSet)
	{
		// The base class answers false for every set.
		return false;
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable _t) throws T
	{
		// The unchecked cast to T is erased at run time, so the original throwable is thrown as it
		// is with no wrapping. The RuntimeException return type only lets callers write "throw
		// sneakyThrow(t)" so that the compiler treats that line as ending the method.
		throw (T) _t;
	}
}
