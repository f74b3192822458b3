/*
 * Creates ShadowProtect image files inside the spool area, one per selected source, by running an
 * external command for each source. doSpoolWork initialises the set, lowers thread priority and
 * calls backupToSpool, which does nothing unless session init or restore has stored a
 * ShadowProtectSession on the parent. Before imaging, the spool folder is pruned of image files no
 * longer in use, and the extra session is switched off for the run. The static callShadowProtect
 * maps the backup type, optionally takes a shadow-copy snapshot, runs the commands under COM
 * initialisation, and returns the combined exit code.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.AppContext;
import com.ixdaria.sharepoint.BackupLogger;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ModuleMessages;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.ProgressMessage;
import com.ixdaria.sharepoint.SessionInitException;
import com.ixdaria.sharepoint.SessionLoadException;
import com.ixdaria.sharepoint.ShadowProtectCommand;
import com.ixdaria.sharepoint.ShadowProtectSession;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.core.backup.file.ShadowCopyException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShadowProtectBackupTask extends ModuleBackupAction
{
	private ShadowProtectBackupCmd parent;

	public ShadowProtectBackupTask(BackupSet bs, String dest, String backupType, BackupLogger esr, String tp, ShadowProtectBackupCmd parent, AbstractDestination cloudStorage)
	{
		super(bs, dest, backupType, esr, tp, parent.owner, cloudStorage, parent.projectInfo);
		this.parent = parent;
  	}
	
	@Override
	protected void doSpoolWork()
	{
		initBackupSet(backupSet);

		// The lower priority is never restored, so it stays for the rest of this thread's life.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY); // minimum priority
		backupToSpool(backupType);
	}
	
	private void cleanSpoolDir()
  	{
		File f = new File(getSpoolPath());
		deleteStaleFiles(f);
  	}
  
  	private void deleteStaleFiles(File dataArea)
  	{
		// listFiles returns null when the path is not a directory or cannot be read, which ends
		// this branch quietly.
		File[] files = dataArea.listFiles();
		if (files == null)
		{
			return;
		}
		
  		for(int i=0;i<files.length;i++)
  		{
  			File f = files[i];
    		if(f.isFile())
    		{
    			if(ShadowProtectSession.isImageFile(f))
    			{
		    		if(!ShadowProtectSession.isImageInUse(f, (BackupSet)backupSet))
    				{
    					f.delete(); // delete image files no longer in use
    				}
    			}
    		}
    		else
    		{
    			// Subdirectories are walked recursively; only files that are image files and not
    			// in use are removed.
    			deleteStaleFiles(f);
    		}
  		}
  	}
  	
  	private void backupToSpool(String backupType)
  	{
		if (isStopped())
		{
			return;
		}
		
		// The extra session is re-enabled in the finally block only if it was on and
		// setEnabled(false) returned true.
		boolean enabledExtraSession = extraSession.isEnabled();
		boolean replaceSession = false;
		if (enabledExtraSession)
		{
			replaceSession = extraSession.setEnabled(false);
		}
		
		try
		{
			// With no ShadowProtectSession stored on the parent, the method returns without
			// imaging and without an error.
			if (parent.shadowHelper != null)
			{
				cleanSpoolDir();
				File f = new File(getSpoolPathText());
		    
				int code = callShadowProtect((AppContext)appContext, (BackupSet)backupSet, f.getAbsolutePath(), parent.shadowHelper.getFilePrefix(), backupType, logger);
				// Any nonzero result, including -1 for a set of the wrong type, becomes a
				// RuntimeException.
				if (code != 0)
				{
					throw new RuntimeException("[ShadowProtectBackupTask.backupToSpool] ShadowProtect image command failed (exit code=" + code + ")");
				}
			}
		}
		finally
		{
			if (enabledExtraSession && replaceSession)
			{
				extraSession.setEnabled(true);
			}
		}
  	}

	public String getSpoolPath()
	{
		String spoolPath = spoolArea.getAbsolutePath();
		// Gives the spool area path followed by the system spool folder name.
		return spoolPath + File.separator + com.ixdaria.sharepoint.SystemInfo.getSpoolFolderName();
	}
	
	public String getSpoolPathText()
	{
		return getSpoolPath() + "";
	}
	
	@Override
	public void cancel()
	{
		parent.cancel();
	}

  	@Override
  	protected String getDisabledMessage()
  	{
  		return parent.getModuleNotEnabledMessage();
  	}

  	@Override
  	protected boolean isModuleEnabled()
  	{
  		return parent.isShadowProtectEnabled((AppContext)appContext);
  	}


  	// runs the ShadowProtect backup command
  	
  	public static int callShadowProtect(AppContext dzUtil, BackupSet bs, String outputDir, String filePrefix, String backupType, BackupLogger el)
  	{
  	    // Sets of any other type return -1 and run no command.
  	    if(!"ShadowProtect Bare Metal".equals(bs.getType()))
	    {
	    	DebugLog.print("No select ShadowProtect", "");
	    	return -1;    	
	    }
  	    
	    String sbackupType = null;
  		// DATABASE maps to the full label, DIFFERENTIAL to the differential label and LOG to the
  		// incremental label.
  		if("DATABASE".equals(backupType))
  		{
  			sbackupType = ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_TYPE_FULL");
  		}
  		else if("DIFFERENTIAL".equals(backupType))
  		{
  			sbackupType = ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_TYPE_DIFF");
  		}
  		else if("LOG".equals(backupType))
  		{
  			sbackupType = ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_TYPE_INCR");
  		}
  		else
  			throw new RuntimeException("[Command.callShadowProtectExe] Unknown backup type: " + backupType);
  		
  		
  		String status = ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_BACKUP_START_WITH_TYPE", sbackupType);
		ProgressMessage tm = new ProgressMessage();
		tm.message = status;
		tm.detail = "";
		tm.progress = -1;
		el.updateProgress(tm);
		el.logInfo(status);

		int code = -1;
		
		// check whether the output folder lies on a source drive
		String outputPath = new File(outputDir).getAbsolutePath().trim();
		List sources = bs.getSelectedSourceList();

		for (Iterator it = sources.iterator(); it.hasNext();)
		{
			String path = (String)it.next();
			if (path.endsWith(File.separator))
				path = path.substring(0, path.length() - 1);

			// Only non-full backups check this: if the output path starts with a source path,
			// ignoring case, code becomes 3 and the scan stops. For example source "C:\" is
			// trimmed to "C:", and output "C:\work\spool" matches it.
			if (!"DATABASE".equals(backupType))
			{
				if (outputPath.toUpperCase().startsWith(path.toUpperCase()))
				{
					String msg = ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_TMP_HIT_SRCDRIVE", path, outputPath);
					el.logWarning(msg);

					code = 3;
					break;
				}
			}
		}

		// When that check hit, existing image files in the output folder are deleted first, and
		// code is then passed on to each ShadowProtectCommand.
		if(code != -1)
		{ //remove file directly
			File dir = new File(outputDir);	
			if(dir.exists())
			{
				File[] files = dir.listFiles();
				for(int i=0; i<files.length; i++)
				{
					if(ShadowProtectSession.isImageFile(files[i]))
					{
						com.ixdaria.afc.util.FileHelper.delete(files[i]);
					}
				}
			}
		} //end remove file directly
		
		int exitCode = 0;
		boolean hasError = false;
		com.ixdaria.afc.util.WindowsUtil wu = AppContext.getWindowsUtil();
		if(wu == null)
			throw new RuntimeException("[Command.callShadowProtectExe] Failed to load WindowsUtil.");
		
		// COM is initialised before the snapshot and commands and released in the finally block on
		// every path.
		wu.CoInitializeEx(0);
		
		try
		{
			ShadowCopy sc = null;
			 
			if(com.ixdaria.sharepoint.SystemInfo.shadowCopySupported)
			{
				sc =new ShadowCopy(dzUtil, el);
				try
				{
					List location = new ArrayList();
					for (Iterator it = sources.iterator(); it.hasNext();)
					{
						String path = (String)it.next();
						if(path == null || "".equals(path))
							continue;
						
						if (path.endsWith(File.separator))
							path = path.substring(0, path.length() - 1);

						location.add(path);
					}
					sc.createSnapshotOptions(location, false, false, 0, el, "");
				}
				catch(ShadowCopyException e)
				{
					// If the snapshot fails, the commands run with no snapshot instead of failing.
					sc = null;
				}
			}	
			
			for(Iterator it = sources.iterator(); it.hasNext(); )
			{
				String source = (String)it.next();
				if (source.endsWith(File.separator))
				source = source.substring(0, source.length() - 1);

				// A trailing separator and then a trailing colon are stripped, so "D:\" gives "D"
				// and the output file is "D" plus the prefix inside outputDir.
				String drive = source.endsWith(":") ? source.substring(0, source.length() - 1) : source;
  
				File fileout = new File(outputDir, drive + filePrefix);
				if(fileout.exists())				
					fileout.delete();
			
				File dirout = fileout.getParentFile();
				ShadowProtectCommand bp =
					new ShadowProtectCommand(bs, backupType, source, dirout, fileout, el, sc, code);
				bp.prepare();
				bp.configure();
      
				try
				{
					if(!dirout.exists())
					{
						com.ixdaria.afc.util.FileHelper.mkdirs(dirout, true);
					}
		    
					File outFile = new File(com.ixdaria.sharepoint.SystemInfo.workDir);					
					ProcessRunner runner = new ProcessRunner(bp.getCommand(), null, outFile, true, "UTF-16LE");
					ShadowProtectOutputWriter fw = 
						new ShadowProtectOutputWriter(bs.getProjectInfo(), el, "BS_SHADOW_PROTECT_BACKUP_OUTPUT", status, runner.getWriter(), ShadowProtectSession.getUserName(bs));
					runner.addListener(fw);
					try
					{
						// Exit codes are OR-ed across sources, so one nonzero code makes the total
						// nonzero; a caught exception ORs in 0xFFFFFFFF, leaving the total at -1.
						exitCode |= runner.execute();
					}
					finally
					{
					runner.removeListener(fw);
					}
				}
				catch(IOException e)
				{
					// failed to run the command
					el.logError(ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_BACKUP_OUTPUT", e.getMessage()));
					hasError = true;
					exitCode |= 0xFFFFFFFF;
				}
				catch(InterruptedException e)
				{
					// interrupted while waiting for the command
					el.logError(ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_BACKUP_OUTPUT", e.getMessage()));
					hasError = true;
					exitCode |= 0xFFFFFFFF;				
				}
			}
			if(sc != null)
			{
				try
				{
					// A failure to finish the snapshot is ignored and does not change the result.
					sc.finishBackup(el, true);
				}
				catch (Exception ignore)
				{
				}
			}
		}
		finally
		{
			wu.CoUninitialize();
		}

		if(exitCode == 0)
		{
			String message =
				ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_BACKUP_END");
			tm.message = message;
			tm.detail = "";
			tm.progress = -1;
			el.updateProgress(tm);
			el.logInfo(message);
		}
		else if(!hasError)
		{
			el.logError(ModuleMessages.resources.getMessage("VMWARE_BACKUP_VM_SPOOL_FAILED") + " (exit code=" + exitCode + ")");
			hasError = true;
		}
		
  		return exitCode;
  	}

	@Override
	protected void initBackupSession() throws MapiException, VddkException,
			VSSDatabaseException, SessionInitException, SessionLoadException,
				FileBackupException,
				IOException, ClassNotFoundException,
				IllegalAccessException, InstantiationException
	{
		super.initBackupSession();
		// The session is published to the parent, and backupToSpool later reads it from there for
		// the file prefix.
		this.parent.shadowHelper = (ShadowProtectSession) session;
		String location = spoolArea.getAbsolutePath();
		this.parent.shadowHelper.setLocation(jobId, location, backupTime);
	}

	@Override
	protected void restoreBackupSession()
	{
		super.restoreBackupSession();
		this.parent.shadowHelper = (ShadowProtectSession) session;
		String location = spoolArea.getAbsolutePath();
		this.parent.shadowHelper.setLocation(jobId, location, backupTime);
	}
}
