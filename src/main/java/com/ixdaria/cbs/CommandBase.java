package com.ixdaria.cbs;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.IpRestrictedException;
import com.ixdaria.afc.cloud.obs.ClientVersionException;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ObsUnknownException;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.AbstractTask;
import com.ixdaria.afc.util.ByteSizeFormat;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.backup.cmd.CpuUsageMonitor;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.ixdaria.sharepoint.IpcThread;

import lombok.SneakyThrows;

/**
 * This base class is used to manage the general command line call logic, include IPC thread and report
 * status for all type of command.
 * 
 */
public abstract class CommandBase<C extends AbstractCommandInfo> implements Interruptible, Stoppable, Runnable
{
	/**
	 * Read once at class load. Only "true", in any case, turns it on; any other value or a missing
	 * property leaves it off.
	 */
	public static final boolean tempDirDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.action.tempDirDebug"));
	/**
	 * Raw property text. The static block below turns it into intervalSeconds.
	 */
	public static final String processInfoInterval = System.getProperty("com.ixdaria.obx.core.action.Command.logProcessInfo.interval");
	/**
	 * Whether OBCS is started up with the scheduler enabled
	 * 
	 */
	public static final boolean schedulerEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler"));
	/**
	 * Whether the OBCS server initialization flag is set
	 * 
	 */
	public static final boolean serverInitEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.serverinit"));
	/**
	 * Whether the OBCS job flag is set
	 * 
	 */
	public static final boolean jobEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.job"));

	/**
	 * Flag whether the system is running on job mode, i.e. a non-blank JOB_TOKEN environment variable is present.
	 */
	public static final boolean jobTokenPresent = ((System.getenv("JOB_TOKEN") != null) && !System.getenv("JOB_TOKEN").isBlank()) ? true : false;

	/**
	 * Any one of the three flags puts the process in auto-run mode. All three are fixed at class
	 * load, so this never changes at run time.
	 */
	public static final boolean autoRunMode = CommandBase.schedulerEnabled | CommandBase.jobEnabled | CommandBase.jobTokenPresent;

	public static String valueSeparator = "=";

	public static String yesValue = "Y";
	public static String noValue = "N";

	public static String appHomeOption = "--app-home";
	public static String backupSetOption = "--backup-set";
	public static String backupDestOption = "--backup-dest";
	public static String settingHomeOption = "--setting-home";
	public static String jobOption = "--job";
	public static String dateOption = "--date";
	public static String restoreSourceOption = "--rstSSrc";
	public static String restoreDestOption = "--rstDSrc";
	public static String verifyDeltaChecksumOption = "--verify-delta-file-chksum";

	/**
	 * Shared status for the command. Reads and writes of its status lock on this object, and
	 * copyReportFrom can make two commands share one instance.
	 */
	protected CommandStatus report;

	/**
	 * Created with every command, but the thread only runs after startElapsedTimer.
	 */
	protected ElapsedTimeThread elapsedTimer = new ElapsedTimeThread(this);

	/**
	 * Number of one-second ticks between interval callbacks. It is set once, by the static block
	 * below.
	 */
	static int intervalSeconds;

	/**
	 * A missing, non-numeric, zero or negative property falls back to 600 seconds. For example,
	 * "30" makes the interval callbacks run every 30 ticks.
	 */
	static
	{
		int interval = 0;

		if (processInfoInterval != null)
		{
			try
			{
				interval = Integer.parseInt(processInfoInterval);
			}
			catch (NumberFormatException nfe)
			{
				// ignore
			}
		}

		if (interval > 0)
		{
			intervalSeconds = interval;
		}
		else
		{
			intervalSeconds = 600; // 10 minutes
		}
	}

	/**
	 * Save and point to the 'command info' object be used for storing all user input options
	 * 
	 */
	public C cmdInfo = null;

	protected MacUtil macUtil;
	protected NixUtil nixUtil;
	protected WindowsFileUtil restorePrivilegeHelper;

	/**
	 * Starts true and is only ever combined with AND, so one failed upload leaves it false for the
	 * rest of the command.
	 */
	protected boolean uploadSuccess = true;

	/**
	 * createReport is called from this constructor, so an override runs before subclass fields are
	 * initialised and must not depend on them. A null cmdInfo is rejected first because the report
	 * and the helpers are built from it.
	 */
	public CommandBase(C cmdInfo)
	{
		if (cmdInfo == null)
		{
			throw new RuntimeException("[Command] cmdInfo cannot be NULL.");
		}
		this.cmdInfo = cmdInfo;
		macUtil = AbstractCommandInfo.getMacUtil();
		nixUtil = AbstractCommandInfo.getNixUtil();
		restorePrivilegeHelper = AbstractCommandInfo.getWinUtil();
		report = createReport();
	}

	protected CommandStatus createReport()
	{
		return new CommandStatus(cmdInfo);
	}

	/**
	 * Does nothing here; isStopped reads the report status instead.
	 */
	@Override
	public void interrupt()
	{
	}

	public String getStartMessage()
	{
		return buildStartMessage(cmdInfo);
	}

	/**
	 * Format the start message by the localized 'START' message and product name.
	 * 
	 * @param cmdInfo <code>AbstractCommandInfo</code>
	 * 
	 * @return formatted start message <code>String</code>
	 */
	public static String buildStartMessage(AbstractCommandInfo cmdInfo)
	{
		// The result looks like "<START text> [ <product name> v<full version> ]".
		String productName = cmdInfo.getSettings().getProductName() + " v" + cmdInfo.getSettings().getFullVersion();
		/*
		 * Build the information for displaying
		 */
		String label = MessageBundle.getMessage("START", cmdInfo.getLocale()) + " [ " + productName + " ]";

		return label;
	}

	/**
	 * Based on the current OS platform information for current environment format the running OS information. e.g. Normal OS will be
	 * display be as 'OS: xxxxxx [x.x.x]', NAS display as 'Model: xxxxxx; OS: xxxxxx [x.x.x]'
	 * 
	 * @return based on the current OS platform information format string <code>String</code>
	 */
	public static String getSystemInfo()
	{
		String s = "";

		s += SystemInfo.IS_NAS ? ("Model: " + SystemInfo.NAS_MODEL + "; ") : "";
		String osVer = "";
		// Windows 10 and later use the full version string. Older Windows and every other OS use
		// OS_VERSION.
		if (SystemInfo.IS_WINDOWS && (SystemInfo.WINDOWS_MAJOR_VERSION >= 10))
		{
			osVer = SystemInfo.WINDOWS_OS_FULL_VERSION;
		}
		else
		{
			osVer = SystemInfo.OS_VERSION;
		}
		s += "OS: " + SystemInfo.OS_NAME + " [" + osVer + "]";

		s += " (" + SystemInfo.getLocalhostName() + "); ";
		s += "CPU Model: " + ComputerInfo.getInstance().getCpuModel() + "; ";
		s += "Number of Cores: " + SystemInfo.getNumberOfProcessors() + "; ";
		s += getResourceUsage();
		s += "; OS User Identifier: " + AbstractCommandInfo.getUserIdentifier();

		return s;
	}

	/**
	 * Get and Format the avg CPU usage, heap size and physical memory size for memory snapshot The snapshot display following
	 * information: 1.Avg CPU Usage, 2.Heap Size(Current/Max), 3.Physical Memory(Current Free/Total)
	 * 
	 * @return the formatted resource usage <code>String</code>
	 */
	public static String getResourceUsage()
	{
		long processMemory = ComputerInfo.getInstance().getProcessMemory();
		// The average is treated as a fraction, so 0.256 is shown as "26%" after rounding.
		double cpuUsage = new CpuUsageMonitor().getAverageUsage();

		// Convert to a string and add the percent sign to the formatted double with no fractions
		String cpuUsageStr = Math.round(cpuUsage * 100) + "%";

		String s = "Avg CPU Usage: " + cpuUsageStr + "; ";
		s += "Heap Size: " + ByteSizeFormat.format(SystemInfo.getCurrentHeapSize(), 1) + " (Current) / " + ByteSizeFormat.format(SystemInfo.getMaximumHeapSize(), 1) + " (Maximum); ";
		s += "Physical Memory: " + ByteSizeFormat.format(SystemInfo.getFreePhysicalMemorySize(), 1) + " (Free) / " + ByteSizeFormat.format(SystemInfo.getTotalPhysicalMemorySize(), 1) + " (Total)";
		// Left out when the process memory is zero or negative.
		if (processMemory > 0)
		{
			s += "; Process Memory: " + ByteSizeFormat.format(processMemory, 1) + " (" + processMemory + "B)";
		}

		return s;
	}

	/**
	 * Format the temp dir path disk size in readable string.
	 * 
	 * @param tmpDirPath The path of the temp dir
	 * @return <code>null</code> When the physical disk was not Windows OS<br>
	 *         <code>null</code> When tmpDirPath is <code>null</code>
	 */
	public static String getTempDirSpaceInfo(String tmpDirPath)
	{
		return getTempDirSpaceDetail(tmpDirPath, true);
	}

	/**
	 * Format the temp dir path disk size in readable string, with option to show Label.
	 * 
	 * @param tmpDirPath The path of the temp dir
	 * @param showLabel Show the "Temp Dir Path" and "Temp Dir Size" header string in the log if value is true, Wont show the header if
	 *            value is false
	 * @return <code>null</code> When the physical disk was not Windows OS <br>
	 *         <code>null</code> When tmpDirPath is <code>null</code><br>
	 * 
	 *         <pre>
	 * example 1.'Temp Dir Path: TempDirPath; Temp Dir Size: x MB (Free) / x MB (Total)' or 
	 * example 2.'x MB (Free) / x MB(Total)'
	 *         </pre>
	 */
	public static String getTempDirSpaceDetail(String tmpDirPath, boolean showLabel)
	{
		/*
		 * Return null if current OS not windows or the temp dir path is null
		 */
		if (!SystemInfo.IS_WINDOWS)
		{
			// Always null off Windows, so callers must handle a null result.
			return null;
		}
		if (tmpDirPath == null)
		{
			return null;
		}

		// The -1 values are never printed, because they only remain when errorMsg is set.
		long free = -1;
		long size = -1;
		String errorMsg = null;
		/*
		 * Check if the tmpDirPath was a shared folder
		 */
		String devicePath = tmpDirPath;
		// A UNC share path wins over a drive letter. Otherwise the path must start with a drive
		// such as "D:\".
		String netShparePath = FileUtil.getUNCSharePath(devicePath);
		if (netShparePath != null)
		{// Shared Folder
			devicePath = netShparePath;
		}
		else
		{// Local disk drive
			/*
			 * Clean retunred path to "c:"
			 */
			if (devicePath.indexOf(":\\") == 1)
			{
				// "D:\temp\x" has ":\" at index 1 and becomes "D:". Relative paths and "D:temp"
				// end up as "Invalid path".
				devicePath = devicePath.substring(0, 2);
			}
			else
			{
				errorMsg = "Invalid path";
			}
		}

		if (errorMsg == null && devicePath != null)
		{// Having valid device path, get total/free size
			try
			{
				free = DriveUtil.getFreeSpace(devicePath);
				size = DriveUtil.getTotalSpace(devicePath);
			}
			catch (IOException ioe)
			{
				// Failures end up inside the returned text, so a non-null result does not mean the
				// sizes were read.
				errorMsg = ioe.getMessage();
			}
		}

		String msg = showLabel ? "Temp Dir Path: " + tmpDirPath + "; " : "";
		if (errorMsg != null)
		{
			msg += "Cannot get free space: " + errorMsg;
		}
		else
		{
			msg += (showLabel ? "Temp Dir Size: " : "") + ByteSizeFormat.format(free, 1) + " (Free) / " + ByteSizeFormat.format(size, 1) + " (Total)";
		}
		return msg;
	}

	/**
	 * Get information from AbstractCommandInfo for getting the server connection, authentication information
	 * 
	 * @param cmdInfo <code>AbstractCommandInfo</code>
	 * @return a string with server connection, authentication information
	 */
	public static String getServerInfo(AbstractCommandInfo cmdInfo)
	{
		// The user, its server settings and its proxy settings are not null-checked and must be
		// present.
		User user = cmdInfo.getUser();
		ServerSettings serverSettings = user.getServerSettings();

		String s = "Host: " + serverSettings.getHost();

		// The port is left out when it is zero or negative.
		if (serverSettings.getPort() > 0)
		{
			s += "; Port: " + serverSettings.getPort();
		}

		s += "; SSL Enabled: " + serverSettings.isSSLEnabled();

		// Get the display name for current user
		s += "; User: " + user.getFullName() + " (" + user.getID() + ")";

		s += "; [" + user.getProxySettings().toString() + "]";

		return s;
	}

	/**
	 * Interface function for quick download the file by the restorePath
	 * 
	 * @param endpoint
	 * @param backupSetId
	 * @param bucket
	 * @param region
	 * @param remotePathPrefix
	 * @param restorePath
	 * @param options
	 * @param target
	 * @param fileMapping
	 * @param backupSetName
	 * @throws Exception
	 */
	public static void runCloudRestore(AbstractCommandInfo cmdInfo, String endpoint, String backupSetId, String bucket, String region, String remotePathPrefix, String restorePath, Map<String, Object> options, GeneralEvent target, Object fileMapping, String backupSetName) throws Exception
	{
		/*
		 * Get OBS api reference for quick downloading file by restorePath from local OBS
		 */
		ObsApi obsApi = cmdInfo.getObsStorage();

		/*
		 * Build task for logging the OBS re-try warning message
		 */
		AbstractTask task = new AbstractTask()
		{

			// Run through call() by the download when it retries. The deadline is read in
			// milliseconds, so 5000 shows as 5 seconds, and the label is used as the reason.
			public Void logRetry()
			{

				String warning = MessageBundle.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] {
						backupSetName, MessageBundle.getMessage("WILL_RETRY_AFTER", cmdInfo.getLocale(), new Object[] {
								getDeadline() / 1000, // millisecond => seconds
								getPriority()
						})
				});
				String progress = MessageBundle.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] {
						backupSetName,
						getLabel()
				});

				// The first matching type wins. A target of neither type must not be null, since
				// the last branch calls it directly.
				if (target instanceof ModelEventDispatcherAdapter) // a dispatcher reaches here as its cbs.GeneralEvent view
				{
					ModelEventDispatcher med = ((ModelEventDispatcherAdapter) target).getDispatcher();
					med.fireMessage(warning, "", -1);
					med.fireComplete(new LogMessage(warning, true, true));
					med.fireProgress(progress);
				}
				else if (target instanceof DefaultLogModel)
				{
					DefaultLogModel dlm = (DefaultLogModel) target;
					dlm.fireLog(warning); // appendMessage = DefaultLogModel.fireLog (the job-log line, the dispatcher branch's fireMessage)
					dlm.fireInfoEvent(warning);
					dlm.fireHideInfoEvent(progress);
				}
				else
				{
					target.fireInfoEvent(warning);
					target.fireHideInfoEvent(progress);
				}
				return null;
			}

			@Override
			public Void call()
			{
				return logRetry();
			}
		};

		/*
		 * Download by the restorePath and save to the local disk
		 */
		try
		{
			obsApi.createFolderWithMeta(endpoint, backupSetId, bucket, region, remotePathPrefix, restorePath, options, cmdInfo.isInitialized(), task); // downloadFile = ObsApi's log-start-info call (CloudErrorChecker.logStartInfo; 008 twin ObsManager.restoreFiles)
		}
		catch (IpRestrictedException rce)
		{
			throw new Exception(MessageBundle.getMessage("IP_RESTRICTED_TO_RESTORE_FILES", cmdInfo.getLocale(), new Object[] {
					rce.getIpAddress()
			}));
		}
		catch (ObsUnknownException oue)
		{
			// An empty name is used when there is no user or the backup set id is not found.
			String bsName = "";
			User user = cmdInfo.getUser();
			BackupSet bs = (user != null) ? user.getBackupSet(backupSetId) : null;
			if (bs != null)
			{
				bsName = bs.getName();
			}
			throw new Exception(MessageBundle.getMessage("RUN_BY_SCHEDULER_STATUS", cmdInfo.getLocale(), new Object[] {
					bsName
			}));
		}
		catch (Throwable t)
		{
			/*
			 * Check if the exception is caused by exceeding VM quota or jobs are running in no VM quota
			 */
			Throwable cause = t.getCause();
			// Only a RestClientException cause with one of these two messages is translated.
			// Everything else is rethrown unchanged, with its own stack trace.
			if (cause instanceof RestClientException)
			{
				String reason = cause.getMessage();
				// The concurrency reason must match exactly, while the VM limit reason only needs
				// the prefix, so extra text after it still matches.
				if ("RUN_DIRECT_CONCURRENT".equals(reason))
				{
					throw new Exception(MessageBundle.getMessage("STOP_RESTORE", cmdInfo.getLocale()));
				}
				else if (reason != null && reason.startsWith("RUN_DIRECT_EXCEED_VM_LIMIT"))
				{
					throw new Exception(MessageBundle.getMessage("RUN_DIRECT_VM_QUOTA_EXCEEDED", cmdInfo.getLocale()));
				}

			}
			throw t;
		}
	}

	/**
	 * 
	 * @param cmdInfo
	 * @param endpoint
	 * @param backupSetId
	 * @param bucket
	 * @param region
	 * @param remotePathPrefix
	 * @param restorePath
	 * @param version
	 * @param offset
	 * @param length
	 * @param partSize
	 * @param target
	 * @param fileMapping
	 * @param backupSetName
	 */
	public static void runCloudRestoreQuietly(AbstractCommandInfo cmdInfo, String endpoint, String backupSetId, String bucket, String region, String remotePathPrefix, String restorePath, String version, long offset, long length, int partSize, GeneralEvent target, Object fileMapping, String backupSetName)
	{
		/*
		 * Get OBS api reference for quick downloading file by restorePath from local OBS
		 */
		ObsApi obsApi = cmdInfo.getObsStorage();

		/*
		 * Build task for logging the OBS re-try warning message
		 */
		AbstractTask task = new AbstractTask()
		{

			// Same retry logging as in runCloudRestore; a change to one should be made to both.
			public Void logRetry()
			{

				String warning = MessageBundle.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] {
						backupSetName, MessageBundle.getMessage("WILL_RETRY_AFTER", cmdInfo.getLocale(), new Object[] {
								getDeadline() / 1000, // millisecond => seconds
								getPriority()
						})
				});
				String progress = MessageBundle.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] {
						backupSetName,
						getLabel()
				});

				if (target instanceof ModelEventDispatcherAdapter) // a dispatcher reaches here as its cbs.GeneralEvent view
				{
					ModelEventDispatcher med = ((ModelEventDispatcherAdapter) target).getDispatcher();
					med.fireMessage(warning, "", -1);
					med.fireComplete(new LogMessage(warning, true, true));
					med.fireProgress(progress);
				}
				else if (target instanceof DefaultLogModel)
				{
					DefaultLogModel dlm = (DefaultLogModel) target;
					dlm.fireLog(warning); // appendMessage = DefaultLogModel.fireLog (the job-log line, the dispatcher branch's fireMessage)
					dlm.fireInfoEvent(warning);
					dlm.fireHideInfoEvent(progress);
				}
				else
				{
					target.fireInfoEvent(warning);
					target.fireHideInfoEvent(progress);
				}
				return null;
			}

			@Override
			public Void call()
			{
				return logRetry();
			}
		};

		/*
		 * Download by the restorePath and save to the local disk
		 */
		try
		{
			// An IP restriction returns without any message. The method declares no checked
			// exceptions, so any other failure escaping here is unchecked.
			obsApi.uploadSegmentData(endpoint, backupSetId, bucket, region, remotePathPrefix, restorePath, version, offset, length, partSize, task); // downloadFileRange = ObsApi's log-end-info call (CloudErrorChecker.logEndInfo)
		}
		catch (IpRestrictedException rce)
		{
			// ignore
			return;
		}
	}

	protected File getBackupSetFile(BackupSet backupSet, String fileName)
	{
		// The file is only located under the backup set IPC directory, not created.
		File dir = cmdInfo.getBackupSetIpcFile(backupSet.getID());
		return new File(dir, fileName);
	}

	protected void enableRestorePrivilegeIfNeeded()
	{
		// Only when a helper exists and the command needs network shares.
		if (restorePrivilegeHelper != null && cmdInfo.isNetShareRequired())
		{
			restorePrivilegeHelper.enableRestorePrivilege();
		}
	}

	public static boolean isAnotherRunning(IpcThread ipc, LocationOption location)
	{
		return isAnotherRunningLogged(ipc, location, false);
	}

	public static boolean isAnotherRunningLogged(IpcThread ipc, LocationOption location, boolean log)
	{
		// Without a live IPC thread there can be no other running instance.
		if (ipc == null || !ipc.isRunning2())
		{
			if (log)
			{
				System.out.println("[Command.isAnotherRunning] IPC thread is null or not running");
			}
			return false; // no running IPC server
		}

		try
		{
			// Any failure here, including a null location, is ignored so the liveness check below
			// still runs.
			location.setValue(ipc.readRunningStatus()); // getLocation = running status line (003 twin BaseCommand: appType.updateStatus(readRunningStatus()); 008 twin: oi.setValue(ipc.getOption()))
		}
		catch (Throwable t)
		{
			// ignore
		}

		File runningIPC = ipc.getRunningFile();

		if (runningIPC.exists())
		{
			long lastModified = runningIPC.lastModified();
			// the IPC file counts as outdated when not modified within the last 40 seconds
			long lastModifiedToCheck = System.currentTimeMillis() - 40000L;
			// The file must be strictly newer. With now at 100000, a file modified at 60001 counts
			// as running, but one modified at 60000 does not.
			boolean result = lastModified > lastModifiedToCheck;
			if (log)
			{
				System.out.println("[Command.isAnotherRunning] runningIPC=" + runningIPC.getAbsolutePath() + " lastModified=" + lastModified + " lastModifiedToCheck=" + lastModifiedToCheck + " result=" + result);
			}
			return result;
		}

		if (log)
		{
			System.out.println("[Command.isAnotherRunning] runningIPC " + runningIPC.getAbsolutePath() + " does not exist");
		}

		return false;
	}

	public String formatMessage(String msg, Object... objs)
	{
		// MessageFormat treats a single quote as an escape, so a literal apostrophe in msg must be
		// written twice.
		return MessageFormat.format(msg, objs);
	}

	protected void startElapsedTimer()
	{
		// A Thread can be started only once, so a second call throws IllegalThreadStateException.
		elapsedTimer.start();
	}

	protected void stopElapsedTimer()
	{
		// Sets the stop flag; the timer thread leaves its loop at its next check.
		elapsedTimer.stopCounting();
	}

	/**
	 * Called about once a second from the timer thread, not from the thread running the command.
	 */
	protected void onElapsedSecond(long elapsed)
	{
	}

	/**
	 * Called from the timer thread every intervalSeconds ticks, just before onIntervalFlush and
	 * onIntervalReport.
	 */
	protected void onIntervalCheck()
	{
	}

	protected void onIntervalFlush()
	{
	}

	protected void onIntervalReport()
	{
	}

	@Override
	public boolean isStopped()
	{
		// True once the report holds any INTERRUPTED status.
		return isReportInterrupted(report);
	}

	public static boolean isReportInterrupted(CommandStatus report)
	{
		// A missing report never counts as interrupted.
		if (report == null)
		{
			return false;
		}

		boolean b;
		// Uses the same lock as updateReportStatus and getReport.
		synchronized (report)
		{
			b = report.status == Status.INTERRUPTED ||
					report.status == Status.INTERRUPTED_WITH_WARNING ||
					report.status == Status.INTERRUPTED_WITH_ERROR;
		}

		return b;
	}

	public CommandStatus getReport()
	{
		synchronized (report)
		{
			// Copied under the lock so that status, message and counts form one consistent
			// snapshot that later updates do not change.
			return report.copy();
		}
	}

	public boolean updateStatus(Status status, String msg)
	{
		return updateReportStatus(report, status, msg);
	}

	/**
	 * Returns true only when status and message were written. Once the report is interrupted it
	 * never changes again, although the error and warning counts may still go up.
	 */
	public static boolean updateReportStatus(CommandStatus report, Status status, String msg)
	{
		if (report == null)
		{
			return false;
		}

		synchronized (report)
		{
			if (status == null)
			{
				return false;
			}

			// A plain interrupt keeps an earlier warning or error. For example,
			// COMPLETED_WITH_ERROR followed by INTERRUPTED gives INTERRUPTED_WITH_ERROR.
			if (status == Status.INTERRUPTED)
			{
				if (report.getStatus() == Status.COMPLETED_WITH_WARNING)
				{
					status = Status.INTERRUPTED_WITH_WARNING;
				}
				else if (report.getStatus() == Status.COMPLETED_WITH_ERROR)
				{
					status = Status.INTERRUPTED_WITH_ERROR;
				}
			}
			else if (status != Status.INTERRUPTED_WITH_WARNING &&
					status != Status.INTERRUPTED_WITH_ERROR)
			{

				// Counted before the interrupted check below, so counts rise even when the status
				// is not changed.
				if (status == Status.COMPLETED_WITH_ERROR)
				{
					report.addError();
				}
				else if (status == Status.COMPLETED_WITH_WARNING)
				{
					report.addWarning();
					// A warning never replaces an error status.
					if (report.status == Status.COMPLETED_WITH_ERROR)
					{
						return false;
					}
				}
				else
				{
					// Any other status, COMPLETED included, is refused without touching the
					// report.
					return false;
				}
			}

			if (isReportInterrupted(report))
			{
				return false;
			}

			report.status = status;
			report.message = msg;

		}

		return true;
	}

	/**
	 * Check whether the user input product version is within the current client compactable range
	 * 
	 * @param prodVer - user input product version
	 * @throws ClientVersionException - When the user input product version is not compactable with the client
	 */
	@SneakyThrows
	protected void checkVersionCompatible(String prodVer)
	{
		// Null or empty input skips the check.
		if (prodVer != null && !"".equals(prodVer))
		{
			prodVer = VersionUtil.getShortenedVersion(prodVer, 2);

			if (!VersionUtil.isCompatible(cmdInfo.getSettings().getFullVersion(), prodVer))
			{
				// @SneakyThrows lets this checked exception leave without a throws clause, so
				// callers are not forced to catch it.
				throw new ClientVersionException(prodVer, "");
			}
		}
	}

	/**
	 * Get canonical path of the user input target restore location
	 * 
	 * @param target
	 * @return the canonical path, or the absolute path if the canonical path cannot be resolved
	 */
	public static String getCanonicalPath(String target)
	{
		// Null in, null out.
		if (target == null)
		{
			return null;
		}

		File file = new File(target);

		try
		{
			return file.getCanonicalPath();
		}
		catch (IOException ioe)
		{
			// Falls back to the absolute path, which keeps any "." or ".." parts.
			return file.getAbsolutePath();
		}
	}

	protected void uploadFiles(BackupSet backupSet, BackupSetEventDispatcher monitor, List<File> files)
	{
		if (cmdInfo.isRemoteProduct())
		{
			// Only remote products upload, and a single false result keeps uploadSuccess false.
			uploadSuccess &= RemoteBDB$Cloud.uploadFilesToServer(cmdInfo, backupSet, monitor, files);
		}
	}

	protected void uploadJobLogs(BackupSet backupSet, String jobId, boolean updateLastServerUploadTime)
	{
		if (cmdInfo.isRemoteProduct())
		{
			// The storage context file is one of the job files, so it is flushed before they are
			// collected and uploaded.
			cmdInfo.getStorageContext().flushAll();

			List<File> jobFiles = getJobFiles(cmdInfo, backupSet.getID(), jobId);
			for (File jobFile : jobFiles)
			{
				uploadSuccess &= RemoteBDB$Cloud.uploadFilesToServer(cmdInfo, backupSet, null, java.util.Collections.singletonList(jobFile));
			}

			if (uploadSuccess && updateLastServerUploadTime)
			{
				// Only update the log upload time if all job logs were uploaded successfully
				RemoteBDB$Cloud.updateUploadLogToServerTimeInProfile(cmdInfo, backupSet, System.currentTimeMillis());
			}
		}
	}

	public void copyReportFrom(CommandBase<?> cmd)
	{
		// Shares the same object rather than copying it, so updates through either command are
		// seen by both and use the same lock.
		this.report = cmd.report;
	}

	public static List<File> getJobFiles(AbstractCommandInfo cmdInfo, String backupSetId, String jobId)
	{
		List<File> jobFiles = new ArrayList<File>();
		// The order is: job log file, then the "archive" entry under the backup directory, then
		// the storage context file. None is checked for existence.
		jobFiles.add(BackupJobLogger.getLogFile(cmdInfo.getLogDir(), backupSetId, jobId));
		jobFiles.add(new File(BackupJobLogger.getBackupDir(cmdInfo.getLogDir(), backupSetId), "archive"));
		jobFiles.add(cmdInfo.getStorageContext().getCurrentLogFile());
		return jobFiles;
	}

}
