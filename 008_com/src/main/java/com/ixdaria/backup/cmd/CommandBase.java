/*
 * Supplies the shared machinery that concrete backup and restore commands build on: system, server
 * and temp-drive summaries for logs, server-side file restore with retry progress reported to an
 * event, a check for a concurrent run, Windows privilege enabling and remote-file cleanup. Each
 * command owns a ReportState that records its final status. setReportStatus changes that state
 * under the state object's own monitor, and isInterrupted, getReportStateCopy and copyStateFrom
 * read or share the same object. An ElapsedTimerThread started by startTimer calls onElapsed every
 * second and the periodic hooks every ELAPSED_INTERVAL_SECONDS ticks until stopTimer. The
 * allSuccess flag starts true, is lowered by any failed remote deletion, and then holds back the
 * cleanup time update.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IpRestrictedException;
import com.ixdaria.afc.cloud.obs.ClientVersionException;
import com.ixdaria.afc.cloud.obs.ObsGenericException;
import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.RetryCallback;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base implementation for commands.
 */
public abstract class CommandBase implements Task2, Cancellable, Runnable
{
	/**
	 * Each switch is read once from a system property when the class loads; only the text "true",
	 * in any letter case, turns it on, so a missing property means off.
	 */
	public static final boolean DEBUG_TEMP_DIR = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.action.tempDirDebug"));
	/**
	 * Raw text of the interval property; the static block below turns it into
	 * ELAPSED_INTERVAL_SECONDS.
	 */
	public static final String  LOG_PROCESS_INFO_INTERVAL = System.getProperty("com.ixdaria.obx.core.action.Command.logProcessInfo.interval");
	public static final boolean SCHEDULER_ENABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler"));
	public static final boolean SCHEDULER_INIT_ENABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.serverinit"));
	public static final boolean JOB_ENABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.job"));
	/**
	 * True when either the scheduler or the job property is on; SCHEDULER_INIT_ENABLED plays no
	 * part in it.
	 */
	public static final boolean SCHEDULER_OR_JOB_ENABLED = SCHEDULER_ENABLED | JOB_ENABLED;
	
	/**
	 * Argument names and answer values used by commands; they are public and not final, so any
	 * code can reassign them at run time.
	 */
	public static String KEY_VALUE_SEPARATOR = "=";
	public static String YES = "Y";
	public static String NO = "N";
	public static String APP_HOME_ARG = "--app-home";
	public static String BACKUP_SET_ARG = "--backup-set";
	public static String BACKUP_DEST_ARG = "--backup-dest";
	public static String SETTING_HOME_ARG = "--setting-home";
	public static String JOB_ARG = "--job";
	public static String DATE_ARG = "--date";
	public static String RESTORE_SOURCE_ARG = "--rstSSrc";
	public static String RESTORE_DEST_ARG = "--rstDSrc";
	public static String VERIFY_DELTA_FILE_CHKSUM_ARG = "--verify-delta-file-chksum";

	/**
	 * Status record of this command; copyStateFrom can replace it with another command's object,
	 * and it serves as the lock for every status read or write below.
	 */
	protected ReportState reportState;
	/**
	 * Created with this command as owner before the constructor body runs; a Thread can be started
	 * only once, so startTimer works a single time per command.
	 */
	protected ElapsedTimerThread timerThread = new ElapsedTimerThread(this);
	
	// number of one-second timer ticks between periodic checks
	static int ELAPSED_INTERVAL_SECONDS = 0;
	/**
	 * Resolves the interval: a positive integer in the property is used as is, and anything else
	 * falls back to 600 ticks. For example "30" gives 30, while "abc", "0" or "-5" give 600, about
	 * ten minutes.
	 */
	static
	{
		int elapsedInterval = 0;
		if (LOG_PROCESS_INFO_INTERVAL != null)
		{
			try
			{
				elapsedInterval = Integer.parseInt(LOG_PROCESS_INFO_INTERVAL);
			}
			catch (NumberFormatException nfe)
			{
			}
		}
		
		if (elapsedInterval > 0)
		{
			ELAPSED_INTERVAL_SECONDS = elapsedInterval;
		}
		else
		{
			ELAPSED_INTERVAL_SECONDS = 10 * 60;
		}
	}
	
	public AbstractCommandInfo cmdInfo = null;
	protected MacUtil macUtil;
	protected NixUtil nixUtil;
	protected WinFileUtil privilegeUtil;

	/**
	 * Starts true and is only ever lowered, by deleteRemoteFiles and cleanRemoteFiles, so one
	 * failed deletion stays recorded for the rest of the command.
	 */
	protected boolean allSuccess = true;

	/**
	 * Rejects a null cmdInfo, then takes the platform helpers from AbstractCommandInfo;
	 * privilegeUtil may be null, and each use of it below checks for that.
	 */
	public CommandBase(AbstractCommandInfo _cmdInfo)
	{
		if(_cmdInfo == null)
		{
			throw new RuntimeException("[Command] cmdInfo cannot be NULL.");
		}

		cmdInfo = _cmdInfo;
		macUtil = AbstractCommandInfo.getMacUtil();
		nixUtil = AbstractCommandInfo.getNixUtil();
		privilegeUtil = AbstractCommandInfo.getWindowsUtil();
		
		// createReportState is overridable and runs from this constructor, so an override executes
		// before any subclass field initializers and must not depend on them.
		reportState = createReportState();
	}
	
	protected ReportState createReportState()
	{
		return new ReportState(cmdInfo);
	}
	
	@Override
	public void onStop()
	{
	}

	public String getStartMessage()
	{
		return buildStartMessage(cmdInfo);
	}
	
	/**
	 * Build start message for log file.
	 * @param cmdInfo	AbstractCommand Info instance
	 * @return String - start message
	 */
	public static String buildStartMessage(AbstractCommandInfo cmdInfo)
	{
		// The title reads as product name, " v", then the version; the START text comes from the
		// resource bundle in the command's locale.
		String title = cmdInfo.getCommandInfo().getProductName() + " v" + cmdInfo.getCommandInfo().getVersion();
		return ObxResources.resources.getMessage("START", cmdInfo.getLocale()) + " [ " + title + " ]";
	}
	
	public static String getSystemInfo()
	{
		// Model appears only when SystemInfo.HAS_MODEL is set; Windows 10 and later show
		// OS_RELEASE in the brackets, and every other system shows OS_VERSION.
		return (SystemInfo.HAS_MODEL ? "Model: " + SystemInfo.MODEL + "; " : "") + "OS: " + SystemInfo.OS_NAME + " [" + (SystemInfo.IS_WINDOWS && SystemInfo.OS_MAJOR_VERSION >= 10 ? SystemInfo.OS_RELEASE : SystemInfo.OS_VERSION) + "] (" + SystemInfo.getLocalhostName() + "); " + "CPU Model: " + ComputerInfo.getInstance().getCpuModel() + "; " + "Number of Cores: " + SystemInfo.getNumberOfProcessors() + "; "  + getResourceUsage() + "; " + "OS User Identifier: " + AbstractCommandInfo.getUserIdentifier();
	}
	
	public static String getResourceUsage()
	{
		// Process memory is appended only when it is positive, so a value of 0 or below from
		// ComputerInfo leaves that section out.
		long m = ComputerInfo.getInstance().getProcessMemory();
		// The average CPU usage is scaled by 100 and rounded to a whole percentage: 0.237 becomes
		// 24%.
		return "Avg CPU Usage: " + Math.round(new CpuUsageMonitor().getAverageUsage() * 100.0) + "%; " + "Heap Size: " + SizeFormatter.format(SystemInfo.getCurrentHeapSize(), 1) + " (Current) / " + SizeFormatter.format(SystemInfo.getMaximumHeapSize(), 1) + " (Maximum); " + "Physical Memory: " + SizeFormatter.format(SystemInfo.getFreePhysicalMemorySize(), 1) + " (Free) / " + SizeFormatter.format(SystemInfo.getTotalPhysicalMemorySize(), 1) + " (Total)" + (m > 0 ? "; " + "Process Memory: " + SizeFormatter.format(m, 1) + " (" + m + "B)" : "");
	}
	
	public static String getTempDirSpaceInfo(String tempDirPath)
	{
		return getTempDirSpace(tempDirPath, true);
	}
	
	public static String getTempDirSpace(String tempDirPath, boolean showDirPath)
	{
		// Only Windows paths are measured; on any other system, or with a null path, the caller
		// gets null instead of a string.
		if (!SystemInfo.IS_WINDOWS || tempDirPath == null)
		{
			return null;
		}
	
		String path = tempDirPath;
		String error = null;
		long lDirFreeSpace = -1;
		long lDirTotalSpace = -1;
		// The path is narrowed to what DriveUtil measures. That is the UNC share root when
		// FileUtil finds one, or else a two-character drive such as "C:" taken from "C:\Temp".
		// Anything else becomes the "Invalid path" error, and no size query is made.
		String uncPath = FileUtil.getUNCSharePath(path);
		
		if (uncPath != null)
		{
			path = uncPath;
		}
		else if (path.indexOf(":\\") == 1)
		{
			path = path.substring(0, 2);
		}
		else
		{
			error = "Invalid path";
		}
		
		if (error == null && path != null)
		{
			try
			{
				// This block never runs; it lets the IOException catch below compile whatever the
				// DriveUtil methods declare.
				if (false)
				{
					throw (IOException) null;
				}
				lDirFreeSpace = DriveUtil.getFreeSpace(path);
				lDirTotalSpace = DriveUtil.getTotalSpace(path);
			}
			catch (IOException ioe)
			{
				error = ioe.getMessage();
			}
		}
		
		// With showDirPath the result carries the path and both labels; without it, only the free
		// and total sizes or the error text remain.
		String tdSizeInfo = showDirPath ? "Temp Dir Path: " + tempDirPath + "; " : "";
		if (error != null)
		{
			tdSizeInfo += "Cannot get free space: " + error;
		}
		else
		{
			tdSizeInfo += (showDirPath ? "Temp Dir Size: " : "") + SizeFormatter.format(lDirFreeSpace, 1) + " (Free) / " + SizeFormatter.format(lDirTotalSpace, 1) + " (Total)";
		}
		
		return tdSizeInfo;
	}
	
	/**
	 * Build server info for log file
	 * @param cmdInfo	AbstractCommandInfo instance
	 * @return String - server info message
	 */
	public static String getServerInfo(AbstractCommandInfo cmdInfo)
	{
		String s;
		
		User user = cmdInfo.getUser();
		ServerSettings serverSettings = user.getServerSettings();
		s = "Host: " + serverSettings.getHost();
		// The port is written only when positive, so a zero or negative port leaves just the host.
		if (serverSettings.getPort() > 0)
		{
			s += "; Port: " + serverSettings.getPort();
		}
		s += "; SSL Enabled: " + serverSettings.isSSLEnabled();
		s += "; User: " + user.getFullName() + " (" + user.getID() + ")";
		s += "; [" + user.getProxySettings().toString() + "]";
		
		return s;
	}
	
	
	/**
	 * Restores files from the server. Each retry attempt is reported to the given event
	 * together with the reason of the failure.
	 * 
	 * @param cmdInfo			The AbstractCommandInfo object
	 * @param backupSetKey		Key value of the backup set
	 * @param event				Event receiving the retry messages
	 * @param prefix			Backup set name used for event
	 * @throws Exception
	 */
	public static void restoreFiles(AbstractCommandInfo cmdInfo, String userIpPath, String backupSetKey, String restoreDefTime, String jobFilePath, String loadPath, String backupDest, Map<String, Object> options, GeneralEvent event, Object listener, String prefix) throws Exception
	{
		ObsManager obsManager = cmdInfo.getDefaultObsClient();
		// Reports each retry to the event. The retry delay is divided by 1000 for display, so
		// 30000 shows as 30, together with the attempt number.
		RetryCallback retryHandler = new RetryCallback()
		{
			@Override
			public Void call() 
			{
				String prefixMessage;
				prefixMessage = ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] {prefix, ObxResources.resources.getMessage("WILL_RETRY_AFTER", cmdInfo.getLocale(), new Object[] {getRetryDelay()/1000, getAttempt()})});								 
				String message = ObxResources.resources.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] {prefix, getReason()});

				// ReportLogger and TaskLogger also write the visible message to their log, while a
				// plain GeneralEvent only fires it. In every case the message with the failure
				// reason goes out as a hidden event.
				if (event instanceof ReportLogger)
				{
					ReportLogger job = (ReportLogger) event;
					job.logMessage(prefixMessage, "", -1);
					job.fireInfoMessage(new InfoMessage(prefixMessage, true, true));
					job.fireHideMessage(message);
				}
				else if (event instanceof TaskLogger)
				{
					TaskLogger log = (TaskLogger) event;
					log.logInfo(prefixMessage);
					log.fireInfoEvent(prefixMessage);
					log.fireHideInfoEvent(message);
				}
				else
				{
					event.fireInfoEvent(prefixMessage);
					event.fireHideInfoEvent(message);
				}
				return null;
			}
		};
		
		try
		{
			obsManager.restoreFiles(userIpPath, backupSetKey, restoreDefTime, jobFilePath, loadPath, backupDest, options, cmdInfo.isPlatformSupported(), retryHandler);
		}
		catch (IpRestrictedException ae)
		{
			// An IP restriction is turned into an error naming the blocked address.
			throw new Exception(ObxResources.resources.getMessage("IP_RESTRICTED_TO_RESTORE_FILES", cmdInfo.getLocale(), new Object[]{ ae.getIpAddress() }));
		}
		catch (ObsGenericException obe)
		{
			// A generic OBS failure becomes a scheduler status message naming the backup set; the
			// name stays empty when the user or the set cannot be found.
			String backupSetName = "";
			User user = cmdInfo.getUser();
			BackupSet backupSet = user != null ? user.getBackupSet(backupSetKey) : null;
			if (backupSet != null)
			{
				backupSetName = backupSet.getName();
			}
			throw new Exception(ObxResources.resources.getMessage("RUN_BY_SCHEDULER_STATUS", cmdInfo.getLocale(), new Object[]{ backupSetName }));
		}
		catch (Throwable t)
		{
			// Only a RestClientException cause carrying one of two server codes is translated,
			// into a stop message or a VM quota message. The quota code is matched by prefix,
			// since it may carry more text. Anything else is rethrown unchanged.
			Throwable cause = t.getCause();
			if (cause instanceof RestClientException)
			{
				// See if we want to convert the exception
				String causeMsg = cause.getMessage();
				if ("RUN_DIRECT_CONCURRENT".equals(causeMsg))
				{
					throw new Exception(ObxResources.resources.getMessage("STOP_RESTORE", cmdInfo.getLocale()));
				}
				else if (causeMsg != null && causeMsg.startsWith("RUN_DIRECT_EXCEED_VM_LIMIT"))
				{
					throw new Exception(ObxResources.resources.getMessage("RUN_DIRECT_VM_QUOTA_EXCEEDED", cmdInfo.getLocale()));
				}
			}
			
			throw t;
		}
	}

	public static void restoreFiles(AbstractCommandInfo cmdInfo, String userIpPath, String backupSetKey, String restoreDefTime, String jobFilePath, String loadPath, String backupDest, String searchKey, long listStart, long listEnd, int oSEnv, GeneralEvent event, Object listener, String prefix) throws CloudException
	{
		ObsManager obsManager = cmdInfo.getDefaultObsClient();
		// Same retry reporting as the other overload, so both restore paths show retries alike.
		RetryCallback retryHandler = new RetryCallback()
		{
			@Override
			public Void call()
			{
				String prefixMessage;
				prefixMessage = ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] {prefix, ObxResources.resources.getMessage("WILL_RETRY_AFTER", cmdInfo.getLocale(), new Object[] {getRetryDelay()/1000, getAttempt()})});								 
				String message = ObxResources.resources.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] {prefix, getReason()});
				
				if (event instanceof ReportLogger)
				{
					ReportLogger job = (ReportLogger) event;
					job.logMessage(prefixMessage, "", -1);
					job.fireInfoMessage(new InfoMessage(prefixMessage, true, true));
					job.fireHideMessage(message);
				}
				else if (event instanceof TaskLogger)
				{
					TaskLogger log = (TaskLogger) event;
					log.logInfo(prefixMessage);
					log.fireInfoEvent(prefixMessage);
					log.fireHideInfoEvent(message);
				}
				else
				{
					event.fireInfoEvent(prefixMessage);
					event.fireHideInfoEvent(message);
				}
				
				return null;
			}				
		};
		// Unlike the other overload, only IpRestrictedException is handled here; every other
		// CloudException reaches the caller untranslated.
		try
		{
			obsManager.restoreFiles(userIpPath, backupSetKey, restoreDefTime, jobFilePath, loadPath, backupDest, searchKey, listStart, listEnd, oSEnv, retryHandler);
		}
		catch (IpRestrictedException ae)
		{
			// IP restriction is ignored here
		}
	}
	
	public void enableBackupPrivilege(BackupSet backupSet)
	{
		// A no-op when no Windows helper is available.
		if (privilegeUtil != null)
		{
			privilegeUtil.enableBackupPrivilege();
		}
	}
	
	protected File getSetFile(BackupSet bs, String key)
	{
		// The file is named by key directly inside the backup set's IPC directory; nothing is
		// created on disk here.
		File dir = cmdInfo.getBackupSetIpcDir(bs.getID());
		File file = new File(dir, key);
		return file;
	}

	protected void enableRestorePrivilegeIfNeeded()
	{
		// Restore privilege is requested only when a Windows helper exists and auto failover is
		// enabled.
		if (privilegeUtil != null && cmdInfo.isAutoFailoverEnabled())
		{
			privilegeUtil.enableRestorePrivilege();
		}
	}
	
	// for checking whether another thread is running.
	public static boolean isAnotherRunning(IpcHandler ipc, OptionItem oi)
	{
		return isAnotherRunning(ipc, oi, false);
	}

	// for checking whether another command is running, based on the age of the running IPC file.
	public static boolean isAnotherRunning(IpcHandler ipc, OptionItem oi, boolean debug)
	{
		// With no IPC handler, or one that is not running, no other command is assumed to be
		// running.
		if (ipc == null || !ipc.isRunning())
		{
			if (debug)
			System.out.println("[Command.isAnotherRunning] IPC thread is null or not running");
			return false;
		}

		try
		{
			// Copies the handler's option into oi as a side effect; any failure is ignored, so it
			// never changes the result.
			oi.setValue(ipc.getOption());
		}
		catch (Throwable t)
		{
		}

		// The running file counts as live only if it was touched within the last 40 seconds. At
		// now = 100000 ms the threshold is 60000, so lastModified 70000 yields true and 50000
		// yields false. A missing file yields false.
		File f = ipc.getRunningFile();
		if (f.exists())
		{
			long l = f.lastModified();
			long l2 = System.currentTimeMillis() - 40 * 1000;
			boolean b = l > l2;
			if (debug)
			System.out.println("[Command.isAnotherRunning] runningIPC=" + f.getAbsolutePath() + " lastModified=" + l + " lastModifiedToCheck=" + l2 + " result=" + b);

			return b;
		}
		else
		{
			if (debug)
			System.out.println("[Command.isAnotherRunning] runningIPC " + f.getAbsolutePath() + " does not exist");
		}

		return false;
	}

	/**
	 * Uses java.text.MessageFormat, so a single quote in the pattern starts quoted text, and a
	 * literal quote must be written twice.
	 */
	public String formatMessage(String pattern, Object... arguments)
	{
		return MessageFormat.format(pattern, arguments);
	}
	
	protected void startTimer()
	{
		// Begins the one-second callbacks on a separate thread, so the hooks below run off the
		// command's own thread.
		timerThread.start();
	}
	
	protected void stopTimer()
	{
		// Sets the stop flag and wakes the sleeping timer, so the loop ends on its current pass
		// instead of waiting out the full second.
		timerThread.stopTimer();
	}
	
	/**
	 * Empty hooks for subclasses. They run on the timer thread: onElapsed every second, and the
	 * other three in order every ELAPSED_INTERVAL_SECONDS ticks.
	 */
	protected void onElapsed(long elapsedTimeInSeconds)
	{
	}

	protected void onPeriodicCheck()
	{
	}
	
	protected void onPeriodicSync()
	{

	}
	
	protected void onPeriodicCleanup()
	{
		
	}
	
	@Override
	public boolean isAborted()
	{
		return isInterrupted(this.reportState);
	}
	
	public static boolean isInterrupted(ReportState reportState)
	{
		if (reportState == null)
		{
			return false;
		}
		
		// Reads the status under the same lock setReportStatus holds, and is true for any of the
		// three interrupted statuses.
		synchronized (reportState)
		{
			return (reportState.status == com.ixdaria.obx.rpt.AbstractReport.Status.INTERRUPTED) || (reportState.status == com.ixdaria.obx.rpt.AbstractReport.Status.INTERRUPTED_WITH_WARNING) || (reportState.status == com.ixdaria.obx.rpt.AbstractReport.Status.INTERRUPTED_WITH_ERROR);
		}
	}
	
	public ReportState getReportStateCopy()
	{
		// The snapshot is taken under the state's lock, so status, message and counts all come
		// from one consistent moment.
		synchronized (this.reportState)
		{
			return this.reportState.copy();
		}
	}
	
	public boolean setStatus(AbstractReport.Status updateStatus, String updateStatusMessage)
	{
		return setReportStatus(this.reportState, updateStatus, updateStatusMessage);
	}
	
	/**
	 * A null state or status returns false. INTERRUPTED becomes INTERRUPTED_WITH_WARNING or
	 * INTERRUPTED_WITH_ERROR when the current status is COMPLETED_WITH_WARNING or
	 * COMPLETED_WITH_ERROR. COMPLETED_WITH_ERROR and COMPLETED_WITH_WARNING bump their counter
	 * first, and a warning never replaces an error. Any other status, COMPLETED included, is
	 * refused.
	 */
	public static boolean setReportStatus(ReportState reportState, AbstractReport.Status status, String statusMessage)
	{
		if (reportState == null)
		{
			return false;
		}
			
		synchronized(reportState)
		{
			if (status == null)
			{
				return false;
			}

			if (status == AbstractReport.Status.INTERRUPTED)
			{
				if (reportState.getStatus() == AbstractReport.Status.COMPLETED_WITH_WARNING)
				{
					status = AbstractReport.Status.INTERRUPTED_WITH_WARNING;
				}
				else if (reportState.getStatus() == AbstractReport.Status.COMPLETED_WITH_ERROR)
				{
					status = AbstractReport.Status.INTERRUPTED_WITH_ERROR;
				}
			}
			else if (status == AbstractReport.Status.INTERRUPTED_WITH_WARNING)
			{
			}
			else if (status == AbstractReport.Status.INTERRUPTED_WITH_ERROR)
			{
			}
			else if (status == AbstractReport.Status.COMPLETED_WITH_ERROR)
			{
				reportState.incrementErrorCount();
			}
			else if (status == AbstractReport.Status.COMPLETED_WITH_WARNING)
			{
				reportState.incrementWarningCount();
				
				if (reportState.status == AbstractReport.Status.COMPLETED_WITH_ERROR)
				{
					return false;
				}
			}
			else
			{
				return false;
			}
			
			// Checked after the counters are bumped, so an error or warning reported after an
			// interruption is still counted while the interrupted status and message stay.
			if (isInterrupted(reportState))
			{
				return false;
			}
			
			reportState.status = status;
			reportState.statusMessage = statusMessage;
				
			return true;
		}
	}
	
	protected void checkBackupSetAccess(String strClientVersion) throws ClientVersionException
	{
		// A null or empty client version skips the check. Otherwise the shortened client version
		// from VersionUtil.truncate must be compatible with this host's version, or
		// ClientVersionException is thrown.
		if (strClientVersion != null && !"".equals(strClientVersion))
		{
			String schClientVersion = VersionUtil.truncate(strClientVersion, 2);
			String hostVersionToCheck = cmdInfo.getCommandInfo().getVersion();
			
			if (!VersionUtil.isCompatible(hostVersionToCheck, schClientVersion))
			{
				throw new ClientVersionException(schClientVersion, "");
			}
		}
	}
	
	/**
	 * Null in gives null out. If canonical resolution fails with IOException, the absolute path is
	 * returned instead, so any non-null input produces a path.
	 */
	public static String getCanonicalPath2(String path)
	{
		if (path == null)
		{
			return null;
		}
		
		File file = new File(path);
		try
		{
			return file.getCanonicalPath();
		}
		catch (IOException ioe)
		{
			return file.getAbsolutePath();
		}
	}
	
	protected void deleteRemoteFiles(BackupSet bs, BackupSetEvent e, List<File> remoteItems)
	{
		// Does nothing unless cmdInfo.isSupportedAny(); a false result from the deletion lowers
		// allSuccess for the rest of the command.
		if (cmdInfo.isSupportedAny())
		{
			allSuccess &= RemoteBDB$Cloud.deleteFiles(cmdInfo, bs, e, remoteItems);
		}
	}
	
	protected void cleanRemoteFiles(BackupSet bs, String logFileName, boolean cleanIfSuccess)
	{
		if (cmdInfo.isSupportedAny())
		{
			// The GV context is reset before getRemoteFiles lists its directory.
			cmdInfo.getGVContext().reset();
			
			List<File> remoteItems = getRemoteFiles(cmdInfo, bs.getID(), logFileName);
			for (java.util.Iterator<File> i = remoteItems.iterator(); i.hasNext(); /* no advance */)
			{
				File f = i.next();
				// The &= evaluates the deletion on every pass, so later files are still deleted
				// after one fails.
				allSuccess &= RemoteBDB$Cloud.deleteFile(cmdInfo, f);
			}
			
			// The cleanup time is recorded only when cleanIfSuccess is set and allSuccess is still
			// true, which also reflects earlier deleteRemoteFiles calls.
			if (allSuccess && cleanIfSuccess)
			{
				RemoteBDB$Cloud.updateCleanupTime(cmdInfo, bs, System.currentTimeMillis());
			}
		}
	}
	
	/**
	 * Shares the report state of another command.
	 */
	public void copyStateFrom(CommandBase other)
	{
		// Both commands then hold the same object, so a status set through either is seen by both
		// and they share its lock; this command's previous state is dropped.
		this.reportState = other.reportState;
	}
	
	public static List<File> getRemoteFiles(AbstractCommandInfo cmdInfo, String bsId, String logFileName)
	{
		List<File> remoteItems = new ArrayList<File>();
		// Always three entries, in this order: the set's log file, the archive folder inside its
		// backup folder, and the GV context directory.
		remoteItems.add(BackupJobLogger.getLogFile(cmdInfo.getLogDir(), bsId, logFileName));
		remoteItems.add(new File(BackupJobLogger.getBackupFolder(cmdInfo.getLogDir(), bsId), "archive"));
		remoteItems.add(cmdInfo.getGVContext().getDirectory());
		return remoteItems;
	}
}
