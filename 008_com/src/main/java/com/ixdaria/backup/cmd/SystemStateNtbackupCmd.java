/*
 * Produces a System State archive with the ntbackup tool as the first stage of the older
 * system-state backup. prepareDestination and reloadDestination require the destination manager to
 * be a SystemStateBackupMgr, keep it in mgr and prepare it on the destination directory. runBackup
 * builds a per-host output path, asks mgr for the archive path and hands it to backupSystemState.
 * That method checks the set type, the source selection and the platform, then runs ntbackup with
 * a MessageLogHandler that turns its output into log events. Interrupts go to the parent so the
 * whole job stops.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.action.backup.file.MessageLogHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemStateNtbackupCmd
    extends BaseBackupCmd
{
	private SystemStateBackupMgr mgr = null;
	
	final BackupSystemStateCmd parent;
	
	/**
	 * Destination name from the constructor, passed to backupSystemState as bsDestName for its
	 * start message and its size warning.
	 */
	private final String systemStateDestName;
	
    public SystemStateNtbackupCmd(BackupSystemStateCmd parent, BackupSet set, String bsDestName, String inFile, 
    								BackupSetEvent event, String cmdFilePrefix, AbstractDestination dest)
    {
        super(set, bsDestName, inFile, event, cmdFilePrefix, parent.context, dest, parent.reportContext);
        this.parent = parent;
        this.systemStateDestName = bsDestName;
    }
    
    
    @Override
    // Interrupt the whole systemstate backup job
    public void interrupt()
    {
    	this.parent.interrupt();
    }
    
    
    /**
     * Each early return before the try, for a wrong set type, no selected source or an unsupported
     * platform, skips the ntbackup run and the end message. Once the try is entered, the finally
     * always logs the end message.
     */
    protected void backupSystemState(BackupSet set, String bsDestName, String outFile)
    {
        // Check the backup set type
        if ("System State".equals(set.getType()) == false &&
        	"Microsoft Exchange Server".equals(set.getType()) == false)
        {
        	DebugLog.debugLog("[Command.backupSystemState] Invalid backup set type", "");
            return;
        }
        
        // Check if no select SystemState
        if(set.isNoBackupSourceSelected())
        {
        	DebugLog.debugLog("[Command.backupSystemState] No select SystemState", "");
        	return;
        }
        
        String message = ObcRes.INSTANCE.getMessage("BS_SYS_STATE_BACKUP_START", bsDestName);
        
        com.ixdaria.afc.event.LogEvent le = new com.ixdaria.afc.event.LogEvent();
        le.message = message;
        le.detail = "";
        le.code = -1;
        backupEvent.fireLogBackupEvent(le);  
        // write out the log
        logInfo(message);
        
        // Check if the operation system support backup system state  
        if (!SystemInfo.isWindowsXP && !SystemInfo.isWindows2003 && !SystemInfo.isWindows2003R2)
        {
            // Only Windows XP, 2003 and 2003 R2 reach ntbackup; on any other platform the method
            // logs a warning and returns before the try.
            String errMsg = ObcRes.INSTANCE.getMessage("BS_NO_SYS_STATE_PLATFORM");
            backupEvent.fireLogWarnEvent(errMsg);
            return;
        }
                
        // A stale archive from an earlier run is removed so the size check below measures only
        // this run's output.
        File oldFile = new File(outFile);
        // Delete old temp backup file first
        if (oldFile.exists())
        {   
            oldFile.delete();
        }
        
        File dirTmpFile = oldFile.getParentFile();
        
        String[] commands = {"ntbackup", "backup", "systemstate", "/F", outFile};
        
        // Define a listener to filter the output and construct the error
        MessageLogHandler handler = new MessageLogHandler(set.getProjectInfo(), backupEvent, "BS_SYS_STATE_BACKUP_OUTPUT", message);
                                        
        // Dispatches the command output to the listener
        JobEventDispatcher compositeListener = new JobEventDispatcher();
        try
        {            
            compositeListener.addListener(handler);
            
            // Make sure the directory exists
            if (!dirTmpFile.exists())
            {
                FileUtil.mkdirs(dirTmpFile, true);
            }
           
            // Execute the external command
            ExternalCommandRunner.execute(commands, null, new File(SystemInfo.workingDir), compositeListener); 
            
            // Check the file size if it's lower than 1M than show the error message "BS_SYS_STATE_BACKUP_INTERNAL_ERROR_OUTPUT"
            if (oldFile.length() < 1024 * 1024)
            {
            	// 1024 * 1024 is 1,048,576 bytes. A smaller archive, or a missing one whose length
            	// reads as 0, draws a warning but not a failure.
            	logWarning(ObcRes.INSTANCE.getMessage("BS_SYS_STATE_BACKUP_INTERNAL_ERROR_OUTPUT", bsDestName));
            }
        }
        catch (java.io.IOException ioe)
        {
            // IO and interruption errors are both reported as failures under the same output
            // message key.
            logFailure((Object) ObcRes.INSTANCE.getMessage("BS_SYS_STATE_BACKUP_OUTPUT", ioe.getMessage()));
        }
        catch (InterruptedException ie)
        {
            logFailure((Object) ObcRes.INSTANCE.getMessage("BS_SYS_STATE_BACKUP_OUTPUT", ie.getMessage()));
        }
        finally
        {
            compositeListener.removeListener(handler);
            
            String endMessage = ObcRes.INSTANCE.getMessage("BS_SYS_STATE_BACKUP_END");
                         
            le.message = endMessage;
            le.detail = "";
            le.code = -1;
            backupEvent.fireLogBackupEvent(le);  
            // write out the log
            logInfo(endMessage);
        }
    }
        
    @Override
    protected void runBackup()
    {            
        // Returns before touching WoW64 redirection, so nothing needs restoring on an aborted job.
        if (this.isAborted())
        {
            return;
        }
        
        // disable WoW64 redirection while running
        boolean isPrivilegeEnabled = false;
        if (privilegeUtil.is64BitWindows())
        {
        	isPrivilegeEnabled = privilegeUtil.setWow64Redirection(false);
        }
        
        // Falls back to lowercase localhost when the host name cannot be resolved; a resolved name
        // is upper-cased.
        String fullComputerName = "localhost";
        try
        {
            fullComputerName = InetAddress.getLocalHost().getHostName().toUpperCase();
        }
        catch (UnknownHostException e)
        {        
        }
        
        // Example: destination directory D:\tmp and host pc1 give D:\tmp\PC1\ followed by
        // SystemStateBackupMgr.FILE_NAME.
        String outFile = destinationDir.getAbsolutePath() + File.separator + fullComputerName + File.separator + SystemStateBackupMgr.FILE_NAME;
        
        try
        {
            // mgr is set only by prepareDestination or reloadDestination; without it the backup is
            // skipped and only the redirection cleanup runs.
            if (mgr != null)
            {
                // Return the system state file for next destination
                String archive = mgr.getArchivePath(outFile);
                
                File systemStateFile = new File(archive);
               
                // The argument order follows the parameters of backupSystemState: the archive path
                // becomes outFile, and the destination name is passed as bsDestName.
                backupSystemState((BackupSet)backupSet, systemStateDestName, systemStateFile.getAbsolutePath());
            }
            
        }
        finally
        {
            // Redirection is turned back on only if this method turned it off, whatever happened
            // inside the try.
            if (isPrivilegeEnabled)
            {
                privilegeUtil.setWow64Redirection(true);
            }
        }
    }
    
    @Override
    protected String getModuleDisabledMessage()
    {
        return this.parent.getDisabledMessage();
    }
    
    @Override
    protected boolean isModuleEnabled()
    {
        return this.parent.isEnabled((ProjectInfo)this.cmdInfo);
    }
    
    @Override
    protected void prepareDestination() throws Exception
    {
    	super.prepareDestination();
    	
        // Any other manager type stops the job here, before mgr is replaced or prepared.
        if (!(this.destinationManager instanceof SystemStateBackupMgr))
        {
            throw new RuntimeException("[BackupSystemStateCmd] mgr is not an instance of SystemStateBackupMgr.");
        }
        mgr = (SystemStateBackupMgr) this.destinationManager;
        mgr.prepare(destinationDir.getAbsolutePath(), tempSettings);
    }
    
    @Override
    protected void reloadDestination() throws Exception
    {   
        super.reloadDestination();
        
        if (!(this.destinationManager instanceof SystemStateBackupMgr))
        {
            throw new RuntimeException("[BackupSystemStateCmd] mgr is not an instance of SystemStateBackupMgr.");
        }
        mgr = (SystemStateBackupMgr) this.destinationManager;
        mgr.prepare(destinationDir.getAbsolutePath(), tempSettings);
    }
}
