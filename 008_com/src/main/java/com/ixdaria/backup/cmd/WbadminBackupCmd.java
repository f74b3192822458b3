/*
 * Runs wbadmin.exe as the first stage of a Windows system or system-state backup, writing to the
 * parent's destination. prepareDestination and reloadDestination publish the destination manager
 * to the parent. runBackup points destinationDir at that destination, clears it and calls
 * runWindowsBackup, which may mount a network share, picks messages by set type and calls
 * runWbadminBackup. Process output goes to a WbadminOutputListener, whose recorded error together
 * with the exit code decides success. While runBackup is active, a stop listener turns stop events
 * into an INTERRUPTED status plus a wbadmin STOP JOB call.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupEventAdapter;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareOptions;
import com.ixdaria.obx.util.netshare.NetShareException;

import java.io.File;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Iterator;

public class WbadminBackupCmd
    extends BaseBackupCmd
{  
    /**
     * Owner whose destination, context, report status, enabled check and interrupt are shared by
     * every stage of the job.
     */
    private AbstractWindowsSystemBackupCmd parent;
    
    public WbadminBackupCmd(BackupSet set, String bsDestName, String desc, BackupSetEvent event, String label,
                                  AbstractWindowsSystemBackupCmd parent, AbstractDestination dest)
    {
        super(set, bsDestName, desc, event, label, parent.context, dest, parent.reportContext);
        this.parent = parent;
    }
    
    @Override
    // Interrupt the whole system backup job
    public void interrupt()
    {
        this.parent.interrupt();
    }
    
    @Override
    protected void createCommandEntry()
    {
        super.createCommandEntry();
        
        // The channel is built from the set type, the set name and a fixed suffix, matching the
        // file stage's channel so both stages of one set share it.
        String ipcChannel = MsWindowsBackupIpcThread.buildChannelName(backupSet.getType(), backupSet.getName(), "BACKUP_WINDOWS");
        this.ipcThread = new MsWindowsBackupIpcThread ((ProjectInfo)cmdInfo, ipcChannel, backupEvent);
    }
    
    /**
     * Runs the wbadmin backup while listening for stop requests,
     * the wbadmin.exe output is handled by {@link WbadminOutputListener}
     * 
     */
    @Override
    protected void runBackup()
    {
        // Registered only for this run and removed in the finally, so stop events arriving outside
        // runBackup never call wbadmin STOP JOB.
        backupEvent.addListener(stopListener);
        
        try
        {
            if (this.parent.destination != null)
            {
                String destName = this.parent.destination.getPath();
                // The base class's destinationDir is replaced by the shared destination's path, so
                // the network-share lookup in runWindowsBackup resolves that path.
                destinationDir = new File(destName);
                
                // Clearing happens before the run. runWbadminBackup clears again and fails if that
                // second clear does not succeed.
                this.parent.destination.clear();
            }
            
            // Perform the backup
            runWindowsBackup();
        }
        finally
        {
            backupEvent.removeListener(stopListener);
        }
    }
    
    /**
     * The main entry of the MS Windows System backup
     * 
     */
    private void runWindowsBackup()
    {       
        if (this.isAborted())
        {
            return;
        }
        
        // Mounting is tried only when running under the local system account. A failure is
        // reported as a warning for a NetShareException or as an info line otherwise, and the
        // backup continues.
        if (SystemInfo.isRunByLocalSystem())
        {
            try
            {
                NetShareUtil mgr = NetShareUtil.getInstance();
                if (mgr != null)
                {
                    NetShareTarget mountReq = mgr.resolveTarget(this.backupSet, this.destinationDir.getAbsolutePath());
                    if (mountReq != null)
                    {
                        mgr.mountEntry(
                                mountReq,
                                new NetShareMountControl(
                                        new NetShareOptions(), 
                                        this.cmdInfo.getValidateMode()), 
                                "BackupWindowsCmd.callExternalExeToBackup");
                    }
                }
            }
            catch (Throwable t)
            {
                if (t instanceof NetShareException)
                    backupEvent.fireWarnEvent(t.getMessage());
                else
                    logInfo("[erro] " + t.getMessage());
            }            
        }
        
        // disable WoW64 redirection while running
        boolean isPrivilegeEnabled = false;
        // Redirection is left on when there is no destination, since the method then returns at
        // once.
        if (privilegeUtil.is64BitWindows() && this.parent.destination != null)
        {
            isPrivilegeEnabled = privilegeUtil.setWow64Redirection(false);
        }
        
        if (this.parent.destination == null)
            return; 
        
        String startMsg = "";
        String endMsg = "";
        String outputProp = "";
        
        // Messages and the output key follow the set type, not the command class, so a
        // WbadminSystemStateCmd on a System State set gets system-state wording.
        if ("Microsoft Windows System Backup".equals(backupSet.getType()))
        {
            startMsg = ObcRes.INSTANCE.getMessage("BS_MSWIN_SYSTEM_BACKUP_START", this.parent.destination.getDisplayPath());
            endMsg = ObcRes.INSTANCE.getMessage("BS_MSWIN_SYSTEM_BACKUP_END");
            outputProp = "BS_MSWIN_SYSTEM_BACKUP_OUTPUT";
        }
        else if ("System State".equals(backupSet.getType()))
        {
            startMsg = ObcRes.INSTANCE.getMessage("BS_SYS_STATE_BACKUP_START", this.parent.destination.getDisplayPath());
            endMsg = ObcRes.INSTANCE.getMessage("BS_SYS_STATE_BACKUP_END");
            outputProp = "BS_SYS_STATE_BACKUP_OUTPUT";
        }
        else
        {
            // This path returns outside the try, so it restores redirection itself instead of
            // relying on the finally.
            String errorMessage = ObcRes.INSTANCE.getMessage("NO_SELECTED_MS_SERVER_SYS_BACKUP");;         
            logFailure((Object) errorMessage);
            if (isPrivilegeEnabled)
                privilegeUtil.setWow64Redirection(true);
            return;
        }

        // outputProp is the resource key the listener formats each output line and error with.
        WbadminOutputListener logger = new WbadminOutputListener(this, backupEvent, outputProp, startMsg);
                     
        JobEventDispatcher compositeListener = new JobEventDispatcher();
        compositeListener.addListener(logger);
                  
        try
        {
            // Log the start message
            LogEvent le = new LogEvent();
            le.message = startMsg;
            le.detail = "";
            le.code = -1;
            backupEvent.fireLogBackupEvent(le);
            // Write out the log
            logInfo(startMsg);
            
            // Example: exit code 0 with an empty listener result logs the end message; exit code 0
            // with a recorded error, or a negative code, goes to the else branch.
            int r = runWbadminBackup(backupSet, this.parent.destination, compositeListener);
            
            // Get the returned Error from the logger
            String error = logger.getResult();
            
            // If the return code is lower than 0
            // or return result is not empty then it means there has an error
            if (r >= 0 && "".equals(error))
            {
                // Update message indicate successful backup
                le = new LogEvent();
                le.message = endMsg;
                le.detail = "";
                le.code = -1;
                backupEvent.fireLogBackupEvent(le);
                // Write out the log
                logInfo(endMsg);
            }
            else
            {
                // An aborted job ends silently through the empty InterruptedException catch.
                // Otherwise the recorded error, or a generic message built with [Error] when none
                // was recorded, becomes an IOException logged as a failure.
                if (this.isAborted())
                {
                    throw new InterruptedException("");
                }
                else
                {
                    if ("".equals(error))
                    {
                        error = ObcRes.INSTANCE.getMessage(outputProp, "[Error]");
                    }
                    
                    throw new java.io.IOException(error);
                }
            }
        }
        catch (InterruptedException e)
        {
            // do nothing, exit
        }
        catch (java.io.IOException ioe)
        {
            logFailure((Object) ioe.getMessage());
        }
        catch (UnsupportedDestDriveException useDestEx)
        {
            // An unsupported destination drive is reported as a warning naming the drive, not as a
            // failure.
            String errMsg = ObcRes.INSTANCE.getMessage("BS_MSWIN_SYSTEM_DESTDRIVE_TYPE_NOT_SUPPORTED", this.parent.destination.getDrive());
            logWarning(errMsg);
        }
        catch (BackupAbortException te)
        {
        	logFailure((Object) te.getMessage());
        }
        finally
        {
            // The listener is detached whatever the outcome, and redirection is restored only if
            // this method turned it off.
            compositeListener.removeListener(logger);
            
            // restore WoW64 redirection
            if (isPrivilegeEnabled)
            {
                if (isPrivilegeEnabled)
                {
                    privilegeUtil.setWow64Redirection(true);
                }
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
    /**
     * Execute the wbadmin.exe with the associated logger
     * 
     * @param set    The selected backup set
     * @param dest   The selected destination drive
     * @param logger The background task logger
     * @return       The wbadmin.exe process return code
     * @throws       UnsupportedDestDriveException, java.io.IOException
     */
    public int runWbadminBackup(com.ixdaria.obx.cxp.cloud.BackupSet set, BackupDestination dest, JobEventDispatcher logger)
    throws UnsupportedDestDriveException, java.io.IOException
    {
        // Both are passed to WbadminCommandBuilder as empty strings.
        String sourceDelimiter = "";
        String sourceStart = "";
        
        String destDriveString = DriveUtil.getDriveRoot(dest.getDrive());
        
        // A drive type code of 5 is refused before anything is cleared or run.
        if (DriveUtil.getDriveType(destDriveString) == 5)
        {
            throw new UnsupportedDestDriveException("");
        }
            
        // Need to append '\' if destDriveString is network drive e.g. \\192.168.0.11\
        if (FileUtil.isNetworkDrive(destDriveString) && !destDriveString.endsWith("\\"))
        {
            destDriveString += "\\";
        }
        
        // Construct the include parameter
        StringBuffer drives = new StringBuffer();
        
        // Used for selecting all critical volumes
        boolean allCritical = false;
        
        // Example: selections C:\, [-allCritical] and \\srv\share give the drive list
        // C:,\\srv\share\ with allCritical true. Local paths lose a trailing separator, UNC paths
        // gain one, and the marker entry only sets the flag.
        Iterator iterator = set.getSelectedSourceList().iterator();
        while(iterator.hasNext())
        {
            String drivestr = (String) iterator.next();
            if ("[-allCritical]".equals(drivestr))
            {
                allCritical = true;
                continue;
            }
            
            // A comma is added before each entry after the first, and the marker entry is skipped
            // before this point, so the list never has a leading or trailing comma.
            if (drives.length()>0) 
            {
                drives.append(",");
            }
    
            if (drivestr.startsWith("\\\\"))
            {
                if (!drivestr.endsWith(File.separator))
                {   
                    drivestr = drivestr + File.separator;
                }
            }
            else
            {
                if (drivestr.endsWith(File.separator))
                {   
                    drivestr = drivestr.substring(0, drivestr.length()-1);
                }
            }
            
            drives.append(drivestr);
        }
        
        String drivestr = drives.toString();
                
        // The destination must be empty before wbadmin writes to it; a failed clear aborts with an
        // IOException before the process starts.
        if (!dest.clear())
        {
            throw new java.io.IOException(ObcRes.INSTANCE.getMessage("DESTINATION_PATH_NOT_CLEARED"));
        }
                
        // Build the command parameter
        boolean isSystemState = "System State".equals(set.getType());
        // A System State set makes the builder produce a system-state command, and allCritical is
        // passed to build.
        WbadminCommandBuilder builder = new WbadminCommandBuilder(isSystemState, drivestr, destDriveString, this.backupEvent, sourceStart, sourceDelimiter);               
        String[] commands = builder.build(allCritical);
                        
        // disable WoW64 redirection while running
        boolean isPrivilegeEnabled = false;
        // Redirection is handled here as well as in runWindowsBackup, so a direct call still runs
        // wbadmin with redirection off. It is restored only if this call turned it off, and a null
        // privilegeUtil leaves it untouched.
        if (privilegeUtil != null && privilegeUtil.is64BitWindows())
        {
            isPrivilegeEnabled = privilegeUtil.setWow64Redirection(false);
        }
        
        // The wbadmin exit code is returned unchanged; runWindowsBackup treats a negative value as
        // failure.
        try 
        {
            // Log the commands for debugging
            if (BackupDestination.debug)
            {
                // With debugging on, the full command line goes to a hidden log event, or to
                // standard output when there is no event object.
                String lineCommand = "[BackupWindowsCmd.callWBAdminExe] LineCommand = " + Arrays.toString(commands);
                if (backupEvent == null)
                {
                    System.out.println(lineCommand);
                }
                else
                {
                    backupEvent.fireLogHideInfoEvent(lineCommand);
                }
            }
            
            // Execute the external command
            return ExternalCommandRunner.execute(commands, null, new File(SystemInfo.workingDir), logger);
        }
        finally 
        {
            // restore WoW64 redirection if it has been disabled
            if (isPrivilegeEnabled)
            {
                privilegeUtil.setWow64Redirection(true);
            }           
            
        }
    }
    
    /**
     * End the system state and windows system backup execute 'wbadmin STOP JOB'
     */
    public static void stopWbadminJob()
    {           
        // Build the command
        String[] commands = {"wbadmin", "STOP", "JOB", "-QUIET"};
        
        // Disable WoW64 redirection on 64-bit Windows
        WinFileUtil fileUtil = ProjectInfo.getWinFileUtil();
        // Static, so it needs no command instance. A failure to stop is printed rather than
        // thrown, and redirection is restored only if it was turned off here.
        boolean isWow64Enabled = false;
        if (fileUtil != null && fileUtil.is64BitWindows())
            isWow64Enabled = fileUtil.setWow64Redirection(false);
        
        try
        {
            // Execute the external command
            ExternalCommandRunner.executeQuietly(commands, null, new File(SystemInfo.workingDir));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (isWow64Enabled)
            {
                isWow64Enabled = fileUtil.setWow64Redirection(true);
            }
        }
    }
    
    @Override
    protected void prepareDestination() throws Exception
    {
        super.prepareDestination();
        
        // Publishes the destination to the parent, where runBackup, runWindowsBackup and the file
        // stage read it. A manager that is not a BackupDestination fails with a
        // ClassCastException.
        this.parent.destination = (BackupDestination)this.destinationManager;
    }
    
    @Override
    protected void reloadDestination() throws Exception
    {       
        super.reloadDestination();
        
        this.parent.destination = (BackupDestination)this.destinationManager;
    }
    
    /**
     * Each handler marks the report INTERRUPTED with a reason key and then asks wbadmin to stop
     * the running job. The handlers are synchronized on this listener, so overlapping stop events
     * run one at a time.
     */
    private EventListener stopListener = new BackupEventAdapter()
    {
        @Override
        public synchronized void onStopByUser (LogMessage2 message)
        {
            setStatus(AbstractReport.Status.INTERRUPTED, "BS_STOP_BY_USER");
            stopWbadminJob();
        }
        
        @Override
        public synchronized void onStopByQuota (LogMessage2 message)
        {
            String desc = "BS_STOP_BY_QUOTA_EXCEEDED";
            // A QuotaInfo source supplies its own reason in place of the default quota-exceeded
            // key.
            Object source = message.getSource();
            if (source instanceof QuotaInfo)
            {
                desc = ((QuotaInfo)source).getReason();
            }
            
            setStatus(AbstractReport.Status.INTERRUPTED, desc);
            stopWbadminJob();
        }
        
        @Override
        public synchronized void onStopByScheduler (LogMessage2 message)
        {
            setStatus(AbstractReport.Status.INTERRUPTED, "BS_STOP_BY_SCHEDULER");
            stopWbadminJob();
        }
        
        @Override
        public synchronized void onStillRunning (LogMessage2 message)
        {
            setStatus(AbstractReport.Status.INTERRUPTED, "BS_STILL_RUNNING");
            stopWbadminJob();
        }
    };
}
