/*
 * Abstract base for the per-file tasks of a backup job. The constructor pulls the job's shared
 * settings, logger, statistics and backup set from a RequestGenerator and keeps a clone of the
 * file. Queue defaults are set here: a task is always ready, conflicts only with another
 * BackupRequestTask on the identical full path, and interrupt() raises a volatile flag and cancels
 * the optional FileBlockDB. Static helpers turn a file into a display path according to the backup
 * set type, look up progress and error message keys, and set up Windows backup privilege or user
 * impersonation.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.QueuedTask;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.cbs.ExchangeFolder;
import com.ixdaria.cbs.MAPIBackupMgr;
import com.ixdaria.cbs.MapiExMessageBackupManager;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.FileFilter2;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;

import java.util.Locale;

public abstract class BackupRequestTask implements BfsConstants, QueuedTask
{
	/**
	 * Read once when the class loads: true only when the system property is "true" in any letter
	 * case, and false when it is absent or holds anything else.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.BackupRequestTask.debug"));
	private static final Object lock = new Object();
	final static ThreadGroup threadGroup = new ThreadGroup("BackupRequestTask");

	/**
	 * Sixteen pairs of keys: each even index is the progress key of one kind of change and the
	 * following odd index is its error key. For example, 6 is BS_COPY_EXIST_FILE_PROCESS and 7 is
	 * BS_PROCESS_COPY_EXIST_FILE_ERROR, so the valid indices run from 0 to 31.
	 */
	private static final String processKeys[] =
	{
		"BS_NEW_FILE_PROCESS",
		"BS_PROCESS_NEW_FILE_ERROR",

		"BS_UPDATED_FILE_PROCESS",
		"BS_PROCESS_UPDATED_FILE_ERROR",

		"BS_DELETED_FILE_PROCESS",
		"BS_PROCESS_DELETED_FILE_ERROR",

		"BS_COPY_EXIST_FILE_PROCESS",
		"BS_PROCESS_COPY_EXIST_FILE_ERROR",

		"BS_MOVED_FILE_PROCESS",
		"BS_PROCESS_MOVED_FILE_ERROR",

		"BS_NEW_DIR_PROCESS",
		"BS_PROCESS_NEW_DIR_ERROR",

		"BS_DELETED_DIR_PROCESS",
		"BS_PROCESS_DELETED_DIR_ERROR",

		"BS_ATTRIBUTE_CHANGED_FILE_PROCESS",
		"BS_PROCESS_ATTRIBUTE_CHANGED_FILE_ERROR",

		"BS_RESOURCE_UPDATED_FILE_PROCESS",
		"BS_PROCESS_RESOURCE_UPDATED_FILE_ERROR",

		"BS_NEW_LINK_FILE_PROCESS",
		"BS_PROCESS_NEW_LINK_FILE_ERROR",

		"BS_UPDATE_LINK_FILE_PROCESS",
		"BS_PROCESS_UPDATE_LINK_FILE_ERROR",

		"BS_DELETED_LINK_FILE_PROCESS",
		"BS_PROCESS_DELETED_LINK_FILE_ERROR",

		"BS_NEW_MAIL_PROCESS",
		"BS_PROCESS_NEW_MAIL_ERROR",

		"BS_UPDATED_MAIL_PROCESS",
		"BS_PROCESS_UPDATED_MAIL_ERROR",

		"BS_DELETED_MAIL_PROCESS",
		"BS_PROCESS_DELETED_MAIL_ERROR",

		"BS_PROPERTIES_UPDATED_MAIL_PROCESS",
		"BS_PROCESS_PROPERTIES_UPDATED_MAIL_ERROR",
	};

	/**
	 * Six parameter types in a fixed order (four String, one int, one AbstractCommandInfo). A
	 * reflective constructor lookup with this array matches only a constructor declared in exactly
	 * that order.
	 */
	protected static final Class constructorParamTypes[] =
	{
		java.lang.String.class,
		java.lang.String.class,
		java.lang.String.class,
		java.lang.String.class,
		int.class,
		com.ixdaria.obx.core.AbstractCommandInfo.class,
	};

	protected String taskId;
	/**
	 * Volatile so that a flag set by interrupt() on one thread is seen by run() on another.
	 */
	protected volatile boolean interrupted;
	protected com.ixdaria.afc.adt.ProgressTracker progressTracker;
	protected final String backupRoot;

	protected final String destRoot;
	protected final String tempRoot;
	protected final String tempDir;
	protected final AbstractCommandInfo context;
	protected RequestGenerator backupSession;
	protected BackupFileLocal localFile;
	protected BackupSetEventDispatcher logger;

	protected BackupSet backupSet;

	protected long transferSize;

	protected IdleTask statistics = new IdleTask();
	protected DeltaTracker fileTracker;
	protected FileBlockDB cancelHandler;
	protected long transferredBytes = 0;
	protected long skippedBytes = 0;
	private FileFilter2 cachedPath = null;
	protected String localFullPath;
	protected int retryCount = 0;

	protected String applicationVersion;
	protected boolean dataCheckEnabled = false;

	protected BackupApplicationManager backupMgr;

	protected int errorCount = 0;
	protected int skipCount = 0;

	/**
	 * Null until setOverrideFlag is called, so it tells "never set" apart from an explicit true or
	 * false.
	 */
	protected Boolean overrideFlag = null;

	/**
	 * Whether this task was held back to run after the job's other files (Office 365 large files,
	 * queued by Office365BackupRequestGenerator.queueLargeFile); the generator clears it when it
	 * sends the held task. False for every task built directly.
	 */
	protected boolean delayed = false;

	public boolean isDelayed()
	{
		return delayed;
	}

	public void setDelayed(boolean delayed)
	{
		this.delayed = delayed;
	}

	/**
	 * taskId is the creation time in milliseconds, so two tasks built in the same millisecond get
	 * the same id.
	 */
	protected BackupRequestTask(RequestGenerator generator, BackupFileLocal file, com.ixdaria.afc.adt.ProgressTracker progressTracker, FileBlockDB cancelHandler, BackupApplicationManager backupMgr)
	{
		this.taskId = Long.toString(System.currentTimeMillis());
		this.interrupted = false;
		this.backupSession = generator;
		this.localFile = file.clone();
		this.backupRoot = generator.getUserName();
		this.destRoot = generator.getPassword2();
		this.tempRoot = generator.getBackupSetId();
		this.tempDir = generator.getJobId();
		this.context = generator.getBackupContext();
		this.logger = generator.getBsEvent();
		this.backupSet = generator.getBackupSet4();
		// Depends on backupSet being assigned on the line above; swapping the two lines would read
		// transferSize from a null backup set.
		this.transferSize = backupSet.getTransferSize();
		this.fileTracker = generator.getStatistics();
		this.progressTracker = progressTracker;
		this.cancelHandler = cancelHandler;
		this.backupMgr = backupMgr;
		// Captured once from the argument, so getPath keeps returning this value even if
		// localFile's full path changes later, whereas conflictsWith reads localFile's current
		// path.
		this.localFullPath = file.getFullPath();
		this.applicationVersion = generator.getBackupSet4().getApplicationVersion();
	}

	@Override
	public void release()
	{
		return;
	}

	/**
	 * There is no bounds check: an index outside 0 to 31 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getProcessKey(int idx)
	{
		return processKeys[idx];
	}

	@Override
	public boolean isReady()
	{
		return true;
	}

	/**
	 * Uses exact string equality of full paths, so a task of any other Interruptible type never
	 * conflicts with this one.
	 */
	@Override
	public boolean conflictsWith(Interruptible task)
	{
		if (task instanceof BackupRequestTask)
		{
			BackupRequestTask req = (BackupRequestTask) task;
			return localFile.getFullPath().equals(req.localFile.getFullPath());
		}
		else
		{
			return false;
		}
	}

	@Override
	public void interrupt()
	{
		// The flag is set before cancel() is called, so any code that checks it once the cancel
		// has returned sees true. When no FileBlockDB was given, only the flag is set.
		this.interrupted = true;

		if (cancelHandler != null)
		{
			cancelHandler.cancel();
		}
	}

	protected String getDisplayPath(BackupFileLocal localFile)
	{
		return getDisplayPath(localFile, BackupRequestTask$DisplayPathType.TO_PATH);
	}

	protected String getDisplayPath(BackupFileLocal localFile, BackupRequestTask$DisplayPathType pathType)
	{
		return resolveDisplayPath(localFile, pathType, backupSet, backupMgr, context.getLocale());
	}

	/**
	 * Starts from getFilePath for FROM_PATH and from getFullPath otherwise, then rewrites that
	 * path by backup set type. Any type not listed here returns the starting path unchanged. For
	 * example, a SQL Server file with display name "DB1" yields "DB1" for either path type.
	 */
	protected static String resolveDisplayPath(BackupFileLocal localFile, BackupRequestTask$DisplayPathType pathType, BackupSet backupSet, BackupApplicationManager backupMgr, Locale locale)
	{
		String bsType = backupSet.getType();

		String displayPath = pathType == BackupRequestTask$DisplayPathType.FROM_PATH ? localFile.getFilePath() : localFile.getFullPath();

		if ("Microsoft Exchange Mail (MAPI)".equals(bsType))
		{
			// In EWS mode an Exchange MAPI set takes the Office 365 route; in any other mode it
			// takes the MAPI route, which throws unless backupMgr is a MAPIBackupMgr.
			if ("EWS".equals(backupSet.getExchangeServerMailMode()))
			{
				displayPath = resolveOffice365DisplayPath(localFile, displayPath, backupMgr, locale);
			}
			else
			{
				displayPath = resolveExchangeMapiDisplayPath(localFile, displayPath, backupMgr);
			}
		}
		else if ("Microsoft SQL Server".equals(bsType))
		{
			// Only an empty name falls back to the path; a null display name is returned as null,
			// because "".equals(null) is false.
			if ("".equals(localFile.getDisplayName()))
			{
				return displayPath;
			}

			return localFile.getDisplayName();
		}
		else if ("Office 365 Exchange Online".equals(bsType))
		{
			displayPath = resolveOffice365DisplayPath(localFile, displayPath, backupMgr, locale);
		}
		else if ("Cloud File".equals(bsType))
		{
			displayPath = CloudStorage.decodeNameForCloud(backupSet.getCloudFileSourceType(), displayPath);
		}
		else if ("Linux Bare Metal".equals(bsType))
		{
			// The subject field replaces the path whatever pathType was asked for.
			displayPath = localFile.getExMailSubject();
		}
		else if ("Google Workspace".equals(bsType))
		{
			String gwPath = localFile.getItemID();

			// With no item id the starting path is kept and never decoded.
			if (gwPath == null || gwPath.isEmpty())
			{
				return displayPath;
			}

			gwPath = CloudStorage.restoreUnsafeChars(gwPath); // item id holds the GWS node's stored display path (GwsBackupMgr); 003 twin decodes it with CloudManager.decodeIllegal
			displayPath = gwPath;
		}
		else if ("ProxmoxVE".equals(bsType))
		{
			// The id field replaces the path whatever pathType was asked for.
			displayPath = localFile.getExMailId();
		}

		return displayPath;
	}

	/**
	 * In the SharePoint and Teams branches an empty value falls through to returning the
	 * displayPath passed in. Any other manager goes to CloudEntry, with an empty subject for
	 * directories.
	 */
	private static String resolveOffice365DisplayPath(BackupFileLocal localFile, String displayPath, BackupApplicationManager backupMgr, Locale locale)
	{
		// SharePoint shows the subject when it is non-empty, and a null subject is returned as is.
		// TeamsFileBackup shows the full path whatever pathType was asked for.
		if (backupMgr instanceof Office365SharePointOnlineBackupMgr)
		{
			String subject = localFile.getExMailSubject();

			if (!"".equals(subject))
			{
				return subject;
			}
		}
		else if (backupMgr instanceof TeamsFileBackup)
		{
			String entryPath = localFile.getFullPath();

			if (!"".equals(entryPath))
			{
				return entryPath;
			}
		}
		else
		{
			return CloudEntry.getDisplayPath(displayPath, localFile.isDir() ? "" : localFile.getExMailSubject(), locale);
		}

		return displayPath;
	}

	private static String resolveExchangeMapiDisplayPath(BackupFileLocal localFile, String displayPath, BackupApplicationManager backupMgr)
	{
		// Directories are normalised from the path alone, while messages also pass their subject
		// to normalizeMessagePath.
		if (backupMgr instanceof MAPIBackupMgr)
		{
			if (localFile.isDir())
			{
				MapiExMessageBackupManager abMgr = ((MAPIBackupMgr) backupMgr).getManager();
				return ExchangeFolder.normalizePath(displayPath, abMgr);
			}

			return ExchangeFolder.normalizeMessagePath(displayPath, localFile.getExMailSubject(), ((MAPIBackupMgr) backupMgr).getManager());
		}

		// Any other manager type, including null, ends in this exception rather than a fallback
		// path.
		throw new IllegalArgumentException("[BackupRequestTask.getExchangeMapiDisplayPath] abMgr should be instance of MAPIBackupMgr.");
	}

	protected String getSourceDisplayPath(BackupFileLocal localFile)
	{
		return getDisplayPath(localFile, BackupRequestTask$DisplayPathType.FROM_PATH);
	}

	protected String getTargetDisplayPath(BackupFileLocal localFile)
	{
		return getDisplayPath(localFile, BackupRequestTask$DisplayPathType.TO_PATH);
	}

	/**
	 * Returns its argument unchanged here; the method is protected and not final, so a subclass
	 * may override it.
	 */
	protected String normalizePath(String filePath)
	{
		return filePath;
	}

	/**
	 * Returns true for any set whose settings are not ProxmoxVESettings, null settings included;
	 * only Proxmox settings can turn it off.
	 */
	protected static boolean isExcludeDeletedFiles(BackupSet backupSet)
	{
		boolean excludeDeleted = true;

		AbstractApplicationSettings appSetting = backupSet.getApplicationSettings();
		if (appSetting instanceof ProxmoxVESettings)
		{
			excludeDeleted = ((ProxmoxVESettings) appSetting).isExcludeDeletedFiles();
		}

		return excludeDeleted;
	}

	/**
	 * Follows the same rule as isExcludeDeletedFiles: true unless the settings are
	 * ProxmoxVESettings.
	 */
	protected static boolean isExcludeSwapFiles(BackupSet backupSet)
	{
		boolean excludeSwap = true;

		AbstractApplicationSettings appSetting = backupSet.getApplicationSettings();
		if (appSetting instanceof ProxmoxVESettings)
		{
			excludeSwap = ((ProxmoxVESettings) appSetting).isExcludeSwapFiles();
		}

		return excludeSwap;
	}

	public BackupFileLocal getLocalFile()
	{
		return localFile;
	}

	/**
	 * Works with markDeltaCached over the session's pending set. While dataCheckEnabled is false,
	 * this always returns false and the mark records nothing.
	 */
	protected boolean isDeltaCached(String path)
	{
		if (dataCheckEnabled)
		{
			return backupSession.containsPending(path);
		}
		else
		{
			return false;
		}
	}

	protected void markDeltaCached(String path)
	{
		if (dataCheckEnabled)
		{
			backupSession.addPending(path);
		}
	}

	@Override
	public String getPath()
	{
		return this.localFullPath;
	}

	/**
	 * When getWinUtil returns null this reports success without doing anything; otherwise it
	 * returns the utility's own result.
	 */
	public static boolean enableBackupPrivilege(BackupSet backupSet, BackupSetEventDispatcher logger)
	{
		WindowsFileUtil windowsUtil = AbstractCommandInfo.getWinUtil();
		if (windowsUtil != null)
		{
			return windowsUtil.enableBackupPrivilege();
		}
		return true;
	}

	/**
	 * Returns true at once on non-Windows systems. On Windows it returns false when there is no
	 * utility, no LAN user name or no LAN password, or when impersonation throws. The domain is
	 * passed on even when it is null or empty.
	 */
	public static boolean enableImpersonateUser(BackupSet backupSet, BackupSetEventDispatcher logger)
	{
		if (!SystemInfo.IS_WINDOWS)
		{
			return true;
		}

		WindowsFileUtil windowsUtil = AbstractCommandInfo.getWinUtil();
		if (windowsUtil != null)
		{
			String lanLoginName = backupSet.getLanUsername();
			if (lanLoginName == null || "".equals(lanLoginName))
			{
				// no login name to impersonate with
				return false;
			}

			String password = backupSet.getLanPassword();
			if (password == null || "".equals(password))
			{
				// no password to impersonate with
				return false;
			}

			String lanDomain = backupSet.getLanDomain();

			try
			{
				windowsUtil.impersonateUser(lanDomain, lanLoginName, password);
			}
			catch (Throwable e)
			{
				if (logger != null)
				{
					// The warning carries the domain and login name but not the password, and it
					// is skipped when logger is null.
					logger.fireLogAllDestinationWarn("[BackupRequestTask.enableImpersonateUser] sLanDomain:" + lanDomain
						+ " sLanLoginName=" + lanLoginName + " Error: " + e.getMessage());
				}

				return false;
			}
		}
		else
		{
			return false;
		}

		return true;
	}

	protected void logError(Object str)
	{
		logger.fireLogError(str);
	}

	protected String getUpdateLabel()
	{
		return ObxMessages.bundle.getMessage("UPDATE", context.getLocale());
	}

	/**
	 * Reads the size from the set's in-file delta settings on each call, so a change to those
	 * settings shows up in later calls.
	 */
	protected int getDeltaBlockSize()
	{
		return backupSet.getInFileDeltaSettings().getDeltaBlockSize();
	}

	protected void setOverrideFlag(boolean override)
	{
		overrideFlag = override;
	}
}
