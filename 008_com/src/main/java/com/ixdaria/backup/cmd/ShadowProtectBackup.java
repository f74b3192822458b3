/*
 * Runs a ShadowProtect image backup for a backup set by launching an external command once per
 * selected source and reporting progress through backup-set events. doBackup lowers the thread
 * priority and calls runBackupOfType, which switches output redirection off for the duration,
 * clears stale spool files under the per-host spool folder, then calls the static
 * callShadowProtectExe and turns a nonzero result into a RuntimeException. prepareRun and
 * prepareResume copy the base class log filter into settings and initialise it with the work and
 * spool paths; runBackupOfType does nothing while that filter is still null. Cancellation,
 * readiness and the backup name are delegated to settings.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.core.backup.file.ShadowExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles ShadowProtect Bare Metal backup.
 */
public class ShadowProtectBackup extends BackupCmdBase
{
	/**
	 * Holds the log filter assigned in prepareRun or prepareResume, and receives cancel requests.
	 */
	private BackupShadowProtectCmd settings;

	public ShadowProtectBackup(BackupSet backupSet, String dataPath, String settingsXmlRelativePath, BackupSetEvent backupSetEvent, String relativeResultXmlPath, BackupShadowProtectCmd settings, AbstractDestination destination)
	{
		super(backupSet,
				dataPath,
				settingsXmlRelativePath,
				backupSetEvent,
				relativeResultXmlPath,
				settings.backupCmdContext,
				destination,
				settings.projectInfoHolder);
		this.settings = settings;
	}

	@Override
	protected void doBackup()
	{
		preload(backupSet);

		// run at the lowest thread priority
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		// run actual backup
		runBackupOfType(backupType);
	}

	private void clearTempFolder()
	{
		deleteStaleFiles(new File(getHostDir()));
	}

	/**
	 * Walks the tree recursively and deletes only files that LogFilter2 treats as spool files and
	 * reports as not in use by this backup set. Directories are descended into but never removed,
	 * and a folder whose listing returns null (missing or unreadable) is skipped.
	 */
	private void deleteStaleFiles(File folder)
	{
		File[] files = folder.listFiles();
		if (files == null)
		{
			return;
		}

		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (file.isFile())
			{
				if (LogFilter2.isSpoolFile(file))
				{
					if (!LogFilter2.isInUse(file, (BackupSet) backupSet))
					{
						file.delete();
					}
				}
			}
			else
			{
				deleteStaleFiles(file);
			}
		}
	}

	private void runBackupOfType(String type)
	{
		// Checked before redirection is touched, so a cancelled job leaves redirection unchanged.
		if (isCancelled()) return;
		
		boolean isRedirected = redirection.isRedirected();
		boolean ret = false;
		
		if(isRedirected)
		{
			// The finally block restores redirection only if it was on and this call returned
			// true.
			ret = redirection.setRedirected(false);
		}

		try
		{
			if (settings.logFilter != null)
			{
				// Clear hosted Windows backup folder under temp directory before performing backup job
				clearTempFolder();

				File optFolder = new File(getHostDirPath());

				// callShadowProtectExe returns -1 when the set type is not ShadowProtect Bare
				// Metal, so that case also ends in the exception below.
				int code = callShadowProtectExe((ProjectInfo)projectInfo, (BackupSet) backupSet, optFolder.getAbsolutePath(), settings.logFilter.getFileSuffix(), type, event);
				if (code != 0)
				{
					throw new RuntimeException("[ShadowProtectBackup.runBackupOfType] ShadowProtect image command failed (exit code=" + code + ")");
				}
			}
		}
		finally
		{
			if(isRedirected && ret)
			{
				redirection.setRedirected(true);
			}
		}
	}

	public String getHostDir()
	{
		// For example, a spool folder of C:\spool on host PC1 gives C:\spool\PC1.
		return spoolFolder.getAbsolutePath() + File.separator + SystemInfo.getLocalhostName();
	}

	public String getHostDirPath()
	{
		return (this.getHostDir() + "");
	}

	@Override
	public void cancel()
	{
		settings.cancel();
	}

	@Override
	protected String getBackupName()
	{
		return (settings.getDisabledMessage());
	}

	@Override
	protected boolean isReady()
	{
		return settings.isShadowProtectEnabled((ProjectInfo)projectInfo);
	}

	/**
	 * Returns 0 on success, -1 if the backup set is not ShadowProtect Bare Metal, otherwise the
	 * bitwise OR of every exit code, with -1 OR-ed in for each IO or interrupt failure. An unknown
	 * backup type or a missing Windows utility throws instead.
	 */
	public static int callShadowProtectExe(ProjectInfo projectInfo, BackupSet backupSet, String tmpPath, String fileSuffix, String backupType, BackupSetEvent event)
	{
		int ret = 0;

		// To check if local shadow protect is selected. If not, skip the following
		// process
		if (!"ShadowProtect Bare Metal".equals(backupSet.getType()))
		{
			DebugLog.debugLog("No select ShadowProtect", "");
			return -1;
		}
		
		String backupTypeStr = null;
		// DATABASE maps to full, DIFFERENTIAL to differential and LOG to incremental; any other
		// value throws before anything is logged.
		if ("DATABASE".equals(backupType))
		{
			backupTypeStr = ObcRes.msg.getMessage("BS_SHADOW_PROTECT_TYPE_FULL");
		}
		else if ("DIFFERENTIAL".equals(backupType))
		{
			backupTypeStr = ObcRes.msg.getMessage("BS_SHADOW_PROTECT_TYPE_DIFF");
		}
		else if ("LOG".equals(backupType))
		{
			backupTypeStr = ObcRes.msg.getMessage("BS_SHADOW_PROTECT_TYPE_INCR");
		}
		else
		{
			throw new RuntimeException("[Command.callShadowProtectExe] Unknown backup type: " + backupType);
		}
		
		String s = ObcRes.msg.getMessage("BS_SHADOW_PROTECT_BACKUP_START_WITH_TYPE", backupTypeStr);

		LogEvent logEvent = new LogEvent();
		logEvent.message = s;
		logEvent.detail = "";
		logEvent.code = -1;
		event.fireLogBackupEvent(logEvent);

		event.fireLogAllDestinationInfoEvent(s);

		// To check select source path is temp path or not
		int logResult = -1;
		String tmp = new File(tmpPath).getAbsolutePath().trim();
		List<String> selectedSourceList = backupSet.getSelectedSourceList();
		// Only for non-full backups: if the temp path starts with a source, compared
		// case-insensitively after one trailing separator is removed, a warning is raised and
		// logResult becomes 3. For example, source "C:\" becomes "C:", which prefixes temp path
		// "C:\spool\PC1". Only the first match counts.
		for(String src: selectedSourceList)
		{
			if(src.endsWith(File.separator))
				src = src.substring(0, src.length()-1);
			
			if("DATABASE".equals(backupType) == false
					&& tmp.toUpperCase().startsWith(src.toUpperCase()))
			{
				event.fireLogAllDestinationWarnEvent(ObcRes.msg.getMessage("BS_SHADOW_PROTECT_TMP_HIT_SRCDRIVE", src, tmp));
				logResult = 3;
				break;
			}
		}
		
		// remove leftover spool files when the temp path lies on a source drive
		if(logResult != -1)
		{
			File f = new File(tmpPath);
			if(f.exists())
			{
				File temp[] = f.listFiles();
				for(int i = 0; i < temp.length; i ++)
				{
					if(LogFilter2.isSpoolFile(temp[i]))
					{
						FileUtil.delete(temp[i]);
					}
				}
			}
		}
		int recordLastExitValue = 0;
		boolean hasExceptionOccurred = false;
		WinFileUtil windowUtil = ProjectInfo.getWindowsUtil();
		if(windowUtil == null)
		{
			throw new RuntimeException("[Command.callShadowProtectExe] Failed to load WindowsUtil.");
		}
		
		// COM is initialised before any shadow copy work and released in the finally block, even
		// if a job throws.
		windowUtil.CoInitializeEx(0);
		
		try
		{
			ShadowCopy shadowCopy  = null;
			// If creating the snapshot throws ShadowExpt, shadowCopy is set to null and the jobs
			// still run without a snapshot. Null or empty sources are skipped here but not in the
			// job loop below.
			if(SystemInfo.isVssSupported)
			{
				shadowCopy = new ShadowCopy(projectInfo, event);
				try
				{
					List<String> backupFileList = new ArrayList<String>();
					for(String src: selectedSourceList)
					{
						if(src == null || "".equals(src))
							continue;
						
						if(src.endsWith(File.separator))
							src = src.substring(0, src.length()-1);
						
						backupFileList.add(src);
					}
					shadowCopy.getVolumeShadowName(backupFileList, false, false, 0, event, "");
				}
				catch(ShadowExpt e)
				{
					shadowCopy = null;
				}
			}
			for(String src: selectedSourceList)
			{
				if(src.endsWith(File.separator))
				{
					src = src.substring(0, src.length()-1);
				}
				// A drive root loses its colon: source "D:\" becomes "D:", then "D", so the spool
				// file is "D" plus the suffix inside tmpPath. Any existing file with that name is
				// deleted first.
				String spoolName = src.endsWith(":") ? src.substring(0, src.length()-1) : src;
				
				File spoolFile = new File(tmpPath, spoolName + fileSuffix);
				if (spoolFile.exists())
				{
					spoolFile.delete();
				}
				File spooledFolder = spoolFile.getParentFile();
				
				ShadowProtectJob shadowProtectJob = new ShadowProtectJob(backupSet, backupType, src, spooledFolder, spoolFile, event, shadowCopy, logResult);
				// init and prepare must both run before getCommand is used below.
				shadowProtectJob.init();
				shadowProtectJob.prepare();
				
				try
				{
					if (!spooledFolder.exists())
					{
						FileUtil.mkdirs(spooledFolder, true);
					}
					
					File errorPathFile = new File(SystemInfo.errorFilePath);
					// The command's output is decoded as UTF-16LE, and errors go to the system
					// error file. The output listener is removed in finally, so it never outlives
					// this run.
					ExternalCommandRunner runner = new ExternalCommandRunner(shadowProtectJob.getCommand(), null, errorPathFile, true, "UTF-16LE");
					PrintWriterBackupFileCmd outputCmd = new PrintWriterBackupFileCmd(backupSet.getProjectInfo(), event, "BS_SHADOW_PROTECT_BACKUP_OUTPUT", s, runner.getOutput(), LogFilter2.getOutputOption(backupSet));
					runner.addOutputListener(outputCmd);
					
					try
					{
						recordLastExitValue = runner.execute();
						// OR-ing means one failed source does not stop later sources, and the
						// result stays nonzero. For example, exit codes 1 and then 2 give 3, and a
						// caught exception ORs in -1, leaving -1.
						ret |= recordLastExitValue;
					}
					finally
					{
						runner.removeOutputListener(outputCmd);
					}
				}
				catch (IOException e)
				{
					event.fireLogAllDestinationErrorEvent(ObcRes.msg.getMessage("BS_SHADOW_PROTECT_BACKUP_OUTPUT", e.getMessage()));
					hasExceptionOccurred = true;
					ret |= -1;
				}
				catch (InterruptedException e)
				{
					event.fireLogAllDestinationErrorEvent(ObcRes.msg.getMessage("BS_SHADOW_PROTECT_BACKUP_OUTPUT", e.getMessage()));
					hasExceptionOccurred = true;
					ret |= -1;
				}
			}
			// Exceptions from ending the snapshot are ignored and do not change the result.
			if(shadowCopy != null)
			{
				try
				{
					shadowCopy.SetBackupfinish(event, true);
				}
				catch(Exception e)
				{
				}
			}
		}
		finally
		{
			windowUtil.CoUninitialize();
		}
		
		// The end message is logged only on full success. A nonzero result logs an error with the
		// code unless a caught exception has already logged one.
		if(ret == 0)
		{
			s = ObcRes.msg.getMessage("BS_SHADOW_PROTECT_BACKUP_END");
			logEvent.message = s;
			logEvent.detail = "";
			logEvent.code = -1;
			event.fireLogBackupEvent(logEvent);

			event.fireLogAllDestinationInfoEvent(s);
		}
		else if (!hasExceptionOccurred)
		{
			event.fireLogAllDestinationErrorEvent(ObcRes.msg.getMessage("VMWARE_BACKUP_VM_SPOOL_FAILED") + " (exit code=" + ret + ")");
			hasExceptionOccurred = true;
		}

		return ret;
	}
	
	/**
	 *
	 * Prepare for the jobs to be run in new backup session
	 * 
	 * @throws Exception
	 */
	@Override
	protected void prepareRun() throws Exception
	{
		super.prepareRun();
		
		// runBackupOfType and the jobs read this filter through settings, so it must be set before
		// the backup runs.
		settings.logFilter = (LogFilter2) logFilter;
		
		String tmpPath = spoolFolder.getAbsolutePath();
		
		settings.logFilter.init(workPath, tmpPath, jobContext);
	}

	/**
	 *
	 * Prepare for the jobs to be run for resumed backup session
	 * 
	 * @throws Exception
	 */
	@Override
	protected void prepareResume() throws Exception
	{
		super.prepareResume();
		
		settings.logFilter = (LogFilter2) logFilter;
		
		String tmpPath = spoolFolder.getAbsolutePath();
		
		settings.logFilter.init(workPath, tmpPath, jobContext);
	}

}
