/*
 * Second stage of a Windows system backup: a file backup that uploads what the wbadmin stage wrote
 * to the shared destination. It reuses the parent's context and report status, and it sends its
 * interrupts to the parent so the whole job stops. It plugs in a cloud request generator, a
 * SystemBackupFileMgr and a hot-upload context built from the wbadmin command and the parent's
 * destination. Because it reads parent.destination, it depends on the wbadmin stage having
 * prepared that destination first.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.hotUpload.MssqlNodeHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class SystemBackupFileCmd extends FileBackupCmd
{
    private AbstractWindowsSystemBackupCmd parent;
    
    public SystemBackupFileCmd(WbadminBackupCmd parallelCmd, BackupSet set, String bsDestName, String inFile, BackupSetEvent event,
                             String cmdFilePrefix, AbstractWindowsSystemBackupCmd parent, AbstractDestination dest)
        
    {
        super(parallelCmd, set, bsDestName, inFile, event, cmdFilePrefix, parent.context, dest, parent.reportContext);
        this.parent = parent;
    }
    
    @Override
    // Interrupt the whole systemstate backup job
    public void interrupt()
    {
        this.parent.interrupt();
    }
    
    @Override
    protected void createCommandEntry()
    {
        super.createCommandEntry();
        
        // Uses the same channel name as WbadminBackupCmd, so both stages of one backup set use one
        // IPC channel.
        String ipcChannel = MsWindowsBackupIpcThread.buildChannelName(backupSet.getType(), backupSet.getName(), "BACKUP_WINDOWS");
        this.ipcThread = new MsWindowsBackupIpcThread ((ProjectInfo)cmdInfo, ipcChannel, backupEvent);
    }

    /**
     * This will delete all the Local Copy files
     */
    @Override
    protected void deleteTempFiles()
    {
        // If Local Copy not enabled then return
        if (backupSet.isDeleteTempFile() == false)
            return;
        
        // Past the early return, the deletion is announced both as a backup event and in the log,
        // with the destination's display path as detail, before the destination is cleared.
        String message = ObxResources.INSTANCE.getMessage("BS_DELETE_TEMP_FILE");
                
        LogEvent le = new LogEvent();
        le.message = message;
        le.detail = this.parent.destination.getDisplayPath();
        le.code = -1;   
        backupEvent.fireLogBackupEvent(le);
        // write out the log
        logInfo(ObcRes.INSTANCE.getMessage("BS_GENERAL_MSG", message, le.detail));
        
        this.parent.destination.clear();
    }

    // createFileBackup -> built createRequestGenerator (the job's request generator; fileBackup -> requestGenerator)
    @Override
    protected void createRequestGenerator()
    {
        requestGenerator = new CloudRequestGenerator(this.cmdInfo, backupEvent, backupSet, sourceSettings, destinationSettings, filterSettings, retentionSettings, encryptionSettings, indexStore, progressInfo, session.getSettings(), this);
    }
    
    @Override
    protected void createBackupManager(boolean force)
    {
        backupManager = new SystemBackupFileMgr((BackupSet)backupSet, fileList, backupEvent, requestGenerator, indexStore);
    }
    
    @Override
    protected UploadContext createHotUploadContext()
    {
        // Receives the wbadmin command passed to the constructor as parallelCmd, together with the
        // parent's destination, so hot upload works against the same location the wbadmin stage
        // wrote to.
        return new MssqlNodeHotUpload((BackupSet)backupSet, backupEvent, indexStore, tempSettings, isModuleEnabled(), parallelCmd, parent.destination);
    }
}
