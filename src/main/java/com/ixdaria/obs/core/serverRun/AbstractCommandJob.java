// Written for this build: the server's command-info base of CbsProcessJob (in the server) and SeparateProcessJob (in a job process); members taken from its subclasses and callers.
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ProductInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One job's view of a user and one of the user's backup sets, as the backup, restore, delete and
 * check commands see it. The server builds CbsProcessJob (ServerRunManager.getCommandInfo), the job
 * processes (RunBackupSet, RunSpaceFreeUp, ...) build SeparateProcessJob (RunSeparateProcessJob).
 * <p>
 * Constructor slots, as both subclasses fill them: the product info, the application home
 * (canonical path), the user's home dir on the server (root dir), the user, the server channel
 * (ObsApi: ServerRunRequestHandler in the server, an ObsManager in a job process), the backup set
 * ID and the command ("backup", "restore", "delete", "view", ...).
 * <p>
 * The CBS destination's access info is an ObsConfig. Cloud access for it comes from
 * createCloudAccess (the server's own storage, or that storage reached through the server); every
 * other destination goes through createDestinationCloudAccess, the normal manager by default.
 */
public abstract class AbstractCommandJob extends AbstractCommandInfo
{
	protected final ProductInfo productInfo;
	protected final ObsApi cloudInfo;
	protected final String backupSetID;
	protected final String command;

	protected User<? extends BackupSet> user;
	protected BackupSet backupSet;

	/** The cloud access last made for the CBS destination (see createCloudAccess). */
	protected CloudStorage<? extends FileAttribute, ?> cloudAccess = null;

	protected AbstractCommandJob(ProductInfo productInfo, String appHome, String homeDir, User<? extends BackupSet> user,
			ObsApi cloudInfo, String backupSetID, String command)
	{
		// The job works in the root dir's temp dir itself (no sub folder), in the user's language.
		super(appHome, homeDir, null, user != null ? user.getLanguage() : null);
		this.productInfo = productInfo;
		this.cloudInfo = cloudInfo;
		this.backupSetID = backupSetID;
		this.command = command;
		this.user = user;
		this.backupSet = findBackupSet(user, backupSetID);
	}

	/** The user's backup set of this job; null without an ID. */
	private static BackupSet findBackupSet(User<? extends BackupSet> user, String backupSetID)
	{
		return (user != null && backupSetID != null) ? user.getBackupSet(backupSetID) : null;
	}

	/** The job's data dir (ipc, db and temp sit under it): the root dir, the user's home dir. */
	public File getDataDir()
	{
		return getRootFile();
	}

	/** The cloud access last made for the CBS destination; null before one is made. */
	public CloudStorage<? extends FileAttribute, ?> getCloudAccess()
	{
		return cloudAccess;
	}

	public String getBackupSetID()
	{
		return backupSetID;
	}

	public String getCommand()
	{
		return command;
	}

	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	@Override
	public User<? extends BackupSet> getUser()
	{
		return user;
	}

	@Override
	public User<? extends BackupSet> getUser(boolean reload)
	{
		if (reload)
		{
			reload();
		}
		return getUser();
	}

	/**
	 * Loads the user again (from the user store in the server, from the server in a job process);
	 * the command goes as the profile request's action type. The backup set is looked up again.
	 */
	@Override
	public void reload()
	{
		try
		{
			user = loadUser(command, false, false);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		backupSet = findBackupSet(user, backupSetID);
	}

	@Override
	public ProductInfo getSettings()
	{
		return productInfo;
	}

	/** The version the indexes and storage record for this job's work: the product's. */
	@Override
	public AppInfo getCloudContext()
	{
		return productInfo;
	}

	@Override
	public ObsApi getObsStorage()
	{
		return cloudInfo;
	}

	/**
	 * The client checks its own backup set type here before an operation; a job's backup sets are
	 * the server's (obx.cxp) sets, so there is nothing to check.
	 */
	@Override
	public void onProgress(BackupSet pSelectedBackupSet, ProgressInfo$Operation pProgressOperation)
	{
	}

	/** The client releases its Hyper-V helper here; a job holds no such helper. */
	@Override
	public void onBackupSetLoaded(BackupSet pSelectedBackupSet)
	{
	}

	/** The processes to keep out of Windows Defender's real-time scan (see stopServices). */
	@Override
	public String[] getDestinationNames()
	{
		return getJobProcessNames();
	}

	/**
	 * The destination settings this job may work with, from the backup set's own: the server
	 * applies the user's policy, a job process takes them as the server sent them.
	 */
	protected abstract DestinationSettings filterDestinationSettings(DestinationSettings settings);

	/** Cloud access for the CBS destination, whose access info is the ObsConfig. */
	protected abstract CloudStorage<? extends FileAttribute, ?> createCloudAccess(ObsConfig obsConfig, String workingDir,
			CloudEvent cloudEvent, BandwidthControlSettings btcSettings, ProgressInfo pInfo, boolean isAutoShutdownEnabled);

	/** Cloud access for any other destination: the normal manager for its access info. */
	protected CloudStorage<? extends FileAttribute, ?> createDestinationCloudAccess(BandwidthControlSettings btcSettings,
			IAccessInfo accInfo, String destinationName, CloudEvent cloudEvent, String workingDir, ProgressInfo pInfo,
			boolean isAutoShutdownEnabled)
	{
		return super.getCloudManager(btcSettings, accInfo, destinationName, cloudEvent, workingDir, pInfo, isAutoShutdownEnabled);
	}

	/**
	 * A job only works on the destinations of its own backup set that filterDestinationSettings
	 * keeps. Jobs built for a backup set handed in, or for every destination, allow all.
	 */
	protected boolean isDestinationAllowed(AbstractDestination dest)
	{
		BackupSet bs = getBackupSet();
		if (bs == null || dest == null || bs.getDestinationSettings() == null)
		{
			return false;
		}
		DestinationSettings allowed = filterDestinationSettings(bs.getDestinationSettings());
		if (allowed == null || allowed.getDestinationList() == null)
		{
			return false;
		}
		for (AbstractDestination d : allowed.getDestinationList())
		{
			if (d != null && dest.getID().equals(d.getID()))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public CloudStorage<? extends FileAttribute, ?> getCloudManager(BackupSet pBackupSet, IAccessInfo pAccessInfo, AbstractDestination fDestination,
			CloudEvent aEvent, boolean bAutoCloseCloud, boolean bDownload)
	{
		if (fDestination != null && !isDestinationAllowed(fDestination))
		{
			throw new RuntimeException("[AbstractCommandJob.getCloudManager] Destination \"" + fDestination.getName() + "\" (" + fDestination.getID()
					+ ") is not a destination of backup set \"" + backupSetID + "\".");
		}
		return super.getCloudManager(pBackupSet, pAccessInfo, fDestination, aEvent, bAutoCloseCloud, bDownload);
	}

	@Override
	protected CloudStorage<? extends FileAttribute, ?> getCloudManager(BandwidthControlSettings pBWCSettings, IAccessInfo pAccessInfo, String sDestination,
			CloudEvent aEvent, String sWorkingDir, ProgressInfo fProgressInfo, boolean bAutoCloseCloud)
	{
		if (pAccessInfo instanceof ObsConfig)
		{
			cloudAccess = createCloudAccess((ObsConfig) pAccessInfo, sWorkingDir, aEvent, pBWCSettings, fProgressInfo, bAutoCloseCloud);
			return cloudAccess;
		}
		return createDestinationCloudAccess(pBWCSettings, pAccessInfo, sDestination, aEvent, sWorkingDir, fProgressInfo, bAutoCloseCloud);
	}

	/** The server's temp dir, where a check without a backup set (e.g. an Exchange Online login) works. */
	public static String getTempPath()
	{
		return ServerConfig.getTempDir().getAbsolutePath();
	}

	/** Same dir as getTempPath: the working dir of the Microsoft 365 MFA wizard's connection checks. */
	public static String getProxyInfoPath()
	{
		return getTempPath();
	}

	/**
	 * The job processes run this JVM's own java binary (CloudBackupUtil.buildJvmArgs starts
	 * java.home/bin/java), so that executable is the process to exclude.
	 */
	private static String[] getJobProcessNames()
	{
		return new String[] { new File(new File(System.getProperty("java.home"), "bin"), SystemInfo.IS_WINDOWS ? "java.exe" : "java").getAbsolutePath() };
	}

	/** Windows Defender exclusions can be made: Windows 10 or later with real-time protection on. */
	public static boolean isAvailable()
	{
		return isWin10Plus();
	}

	/** Installer, install step: adds the job processes to Windows Defender's process exclusions. */
	public static void stopServices()
	{
		for (String name : getJobProcessNames())
		{
			addDefenderExclusion(name);
		}
	}

	/** Installer, remove step: takes the job processes off Windows Defender's process exclusions. */
	public static void startServices()
	{
		for (String name : getJobProcessNames())
		{
			removeDefenderExclusion(name);
		}
	}
}
