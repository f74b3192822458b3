// Written for this build from its one subclass, core.ProjectInfo, and that class's callers:
// the client's command info between obx.core.AbstractCommandInfo and ProjectInfo. It holds the application
// and setting homes and declares the members ProjectInfo overrides; where ProjectInfo falls back to
// super for a backup set that is not a client profile set, the base answers here.
package com.ixdaria.cloudbacko;

import com.ixdaria.cbs.LogManager2;
import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.BackupQuotaUtil;
import com.ixdaria.cloudbacko.LogOptionItem;
import com.ixdaria.cloudbacko.TaskContext;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyInvalidException;
import com.ixdaria.cloudbacko.core.profile.EncryptionKeyMissingException;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.util.license.LicenseInitException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.User;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;

/**
 * The client's command info: the application home (where the product is installed) and the setting
 * home (the user's settings, logs and ipc files; also the command info's root directory).
 */
public abstract class AbstractProjectInfo extends AbstractCommandInfo
{
	/** The application home as given. */
	protected String appHomePath;

	/** The setting home; the subclass sets it once it knows the product (it may start null). */
	protected String settingHomePath;

	/** The subclass's cached OBS manager. */
	protected ObsApi obsManager;

	protected AbstractProjectInfo(String appHome, String settingHome)
	{
		super(appHome, settingHome, null, null);
		this.appHomePath = appHome;
		this.settingHomePath = settingHome;
	}

	public File getAppHome()
	{
		return new File(this.appHomePath);
	}

	/** The setting home; it is also the command info's root directory (ipc, db). */
	public File getSettingHome()
	{
		if (this.settingHomePath == null)
			return null;
		this.rootDirPath = this.settingHomePath;
		return new File(this.settingHomePath);
	}

	/** The command info's product: the edition (ProjectInfo.getProductConstant()). */
	@Override
	public ProductInfo getSettings()
	{
		return getProductConstant();
	}

	/** The progress info kept under the uid (e.g. a destination name), or null. */
	public ProgressInfo getProgressInfo(String uid)
	{
		return progressInfoMap.get(uid);
	}

	/** The folder of the given home in the common application data folder (Windows), else the home. */
	public static File getCommonAppFolder(File appHome)
	{
		return FileUtil.getCommonAppFolder(appHome);
	}

	public abstract boolean isGui();

	public abstract File getLogHome();

	public abstract File getStatisticsHome();

	public abstract File getSystemHome();

	public abstract File getServiceHome();

	public abstract UserProfile getUserProfile();

	public abstract User getCloudUser(boolean reload) throws UnsupportedEncodingException, InvalidAlgorithmParameterException;

	public abstract boolean isCBS();

	public abstract boolean isCBK();

	public abstract boolean isOBC();

	public abstract CloudStorage getCloudManagerInstance(IAccessInfo accessInfo, String tmpDir, CloudEvent eventHandler, BandwidthControlSettings bandwidthControlSettings, AppInfo cloudStorageSettings);

	public QuotaUtil getQuotaUtilInstance(String type, String subType) throws LicenseInitException
	{
		// No quota check of the base for this type (ProjectInfo checks the client's types first).
		return null;
	}

	public BackupQuotaUtil getBackupQuotaUtilInstance(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, ArrayList<AbstractDestination> destList, String srcPath) throws LicenseInitException
	{
		// No quota check of the base for a backup set that is not a client profile set.
		return null;
	}

	public abstract boolean isWindowsEventLogEnabled();

	public abstract ArrayList<LogOptionItem> getLogType();

	public abstract ArrayList<LogOptionItem> getLogOption();

	public abstract ObsApi getObsManager();

	public abstract ProductInfo getProductConstant();

	public boolean isBackupSetOwnedByThisComputer(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// A backup set that is not a client profile set carries no owner of this computer.
		return false;
	}

	public abstract boolean isCommandLineToolSupported();

	public boolean isDeltaMergeEnabled(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// A backup set that is not a client profile set carries no delta merge setting.
		return false;
	}

	public abstract boolean isForceImpersonation();

	public abstract boolean isHourInDay();

	public boolean isInFileDeltaEnabled(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// A backup set that is not a client profile set carries no in-file delta setting.
		return false;
	}

	public abstract boolean isNasClientEnabled();

	public abstract boolean isRestorePrivilegesSupported();

	public boolean isRunCdpOnThisComputer(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// A backup set that is not a client profile set carries no CDP setting of this computer.
		return false;
	}

	public boolean isServerInitiatedBackupEnabled(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// A backup set that is not a client profile set carries no server-initiated backup setting.
		return false;
	}

	public abstract boolean isShadowCopyEnabled();

	public abstract boolean isSystemStateFile(String fileName);

	public abstract boolean isUploadLogFilesToDest(RemoteBDB$Cloud remoteBDB, CloudStorage cloudManager, String destDirPath);

	public abstract boolean checkLicense(GeneralEvent event);

	public abstract void logActivity(String content);

	/** The client records the user's activity (008 ProjectInfo.onNewUser, the body of ProjectInfo.logActivity here). */
	@Override
	public void onNewUser(String message)
	{
		logActivity(message);
	}

	public abstract void migrateV6Index(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, String destinationName, BackupSetEvent backupSetEvent, String tmpLogPath, CloudEvent cloudEventHandler, String homeDir, TaskContext taskContext, BackupApplicationManager backupFileManager) throws BackupFileException;

	public abstract boolean isMigrateV6DataSupported(AbstractDestination destination);

	public abstract void migrateV6Data(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, String destinationName, BackupSetEvent backupSetEvent, String tmpLogPath, CloudEvent cloudEventHandler, String homeDir, TaskContext taskContext) throws BackupFileException;

	public abstract void saveEncryptionKeysToServer(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, BackupSetEvent backupSetEvent);

	public abstract UserProfile loadProfileFromServer() throws Exception;

	public abstract void validateDestination(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, AbstractDestination dest, boolean isNonPermanent) throws Exception;

	public abstract void validateBackupSetRunnable(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) throws Exception;

	public abstract void validateEncryptionKey(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) throws EncryptionKeyMissingException, EncryptionKeyInvalidException;

	public abstract void writeUserProfile(OutputStream profileOutputStream) throws IOException, InvalidAlgorithmParameterException;

	public abstract void cleanupBackupSetLocalFiles(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) throws Exception;

	public abstract String[] getApplicationProcessNames();

	/**
	 * The processes to keep out of Windows Defender's real-time scan (AbstractCommandInfo's name for
	 * them, as BackupCloudFileCmd uses it): the client's application processes.
	 */
	@Override
	public String[] getDestinationNames()
	{
		return getApplicationProcessNames();
	}

	/**
	 * The server's job processes answer whether the job runs on the server (CbsProcessJob) and
	 * reportJobStart passes it on; a client profile's job runs on the client.
	 */
	/**
	 * The client's system log (the GUI's and the managers' "system logger"): the command info's
	 * LogManager2, which cloudbacko.SystemLogger / backup.cmd.TaskScheduler name elsewhere.
	 */
	public LogManager2 getSystemLogger()
	{
		return getStorageContext();
	}

	@Override
	public boolean isInitialized()
	{
		return false;
	}

	/** The version the indexes and storage record for this job's work: the product's (as the server's command jobs give it). */
	@Override
	public AppInfo getCloudContext()
	{
		return getSettings();
	}

	/** The OBS client of the command info: ProjectInfo's OBS manager (ObsApi, as the server's command jobs give their cloud info). */
	@Override
	public ObsApi getObsStorage()
	{
		return getObsManager();
	}

	/** The client runs no server-side job (AppFlags.isServerMode): its backup reads and writes its destinations itself,
	 *  without the server's OBS manager. */
	@Override
	public boolean isServerMode()
	{
		return AppFlags.isServerMode;
	}

	/** The client's user is its profile (a User), as the 008 copy of ProjectInfo answers. */
	@Override
	public User getUser()
	{
		return getUserProfile();
	}

	/**
	 * The client's user as the server takes it (the 003 twin's getUserOrCreate: the profile's cloud
	 * user, the flag for the server's form); the profile is not read again.
	 */
	@Override
	public User getUser(boolean reload)
	{
		try
		{
			return getCloudUser(reload);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * The server's command jobs load the user from the server here (their log tags name it
	 * loadProfileFromServer); the client's is ProjectInfo.loadProfileFromServer().
	 */
	@Override
	public User loadUser(String destinationID, boolean setupEmail, boolean setupReport) throws IOException
	{
		try
		{
			return loadProfileFromServer();
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException(e);
		}
	}

	/**
	 * The base hook the backup set remover calls once a set is done with (AbstractCommandJob: "the
	 * client releases its Hyper-V helper here"): ProjectInfo's cleanupBackupSetLocalFiles.
	 */
	@Override
	public void onBackupSetLoaded(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		try
		{
			cleanupBackupSetLocalFiles(backupSet);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	// The client's forms of the AbstractCommandInfo members the 008 BackupFileCmd calls (one line each onto the same-role member).
	@Override
	public void uploadEncryptionKeys(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, BackupSetEvent backupSetEvent) { saveEncryptionKeysToServer(backupSet, backupSetEvent); }

	@Override
	public void checkOperation(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, ProgressInfo$Operation operation) throws Exception
	{
		validateBackupSetRunnable(backupSet);
		super.checkOperation(backupSet, operation);
	}

	@Override
	public boolean isCdpEnabled(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) { return isRunCdpOnThisComputer(backupSet); }

	@Override
	public boolean isPeriodicRetentionEnabled(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) { return isDeltaMergeEnabled(backupSet); }

	/** Nothing on the client calls this hook; as for the server's command jobs, there is nothing to do. */
	@Override
	public void onProgress(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, ProgressInfo$Operation operation)
	{
	}

	@Override
	public void logTransfer(String backupSetID, String destinationID, long lastAccess, String jobID)
	{
		// Transfer entries are recorded by the server-run jobs (server database or transfer log);
		// a client job records none.
	}

	/** One process into Windows Defender's exclusion list (AbstractCommandInfo.addDefenderExclusion). */
	public static boolean addApplicationProcessInWindowsDefenderExclusionList(String processName)
	{
		return addDefenderExclusion(processName);
	}

	/** One process out of Windows Defender's exclusion list (AbstractCommandInfo.removeDefenderExclusion). */
	public static boolean removeApplicationProcessInWindowsDefenderExclusionList(String processName)
	{
		return removeDefenderExclusion(processName);
	}

	/**
	 * The client profile's name for the command info's temporary folder (ProjectInfo hands it to the
	 * OBS manager; profile.BackupSet places a set's temporary path relative to it): = getTempDir().
	 */
	public File getTmpHome()
	{
		return getTempDir();
	}
}
