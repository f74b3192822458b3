/*
 * File backup stage that follows the ntbackup system-state command and shares its parent's context
 * and report status. It sends interrupts to the parent so the whole job stops. It supplies a cloud
 * request generator and a SystemStateFileMgr as the parts the base file backup runs with.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class SystemStateFileCmd extends FileBackupCmd
{
	final BackupSystemStateCmd parent;
	
    public SystemStateFileCmd(BackupSystemStateCmd parent, SystemStateNtbackupCmd parallelCmd, BackupSet set, 
    						  String bsDestName, String inFile, BackupSetEvent event, String cmdFilePrefix,
    						  AbstractDestination dest)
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

    // createFileBackup -> built createRequestGenerator (the job's request generator; fileBackup -> requestGenerator)
    @Override
    protected void createRequestGenerator()
    {
        requestGenerator = new CloudRequestGenerator(this.cmdInfo, backupEvent, backupSet, sourceSettings, destinationSettings, filterSettings, retentionSettings, encryptionSettings, indexStore, progressInfo, session.getSettings(), this);
    }
    
    @Override
    protected void createBackupManager(boolean force)
    {
        // Uses whatever createRequestGenerator stored in requestGenerator, so that hook determines
        // how the manager issues its requests.
        backupManager = new SystemStateFileMgr((BackupSet)backupSet, fileList, backupEvent, requestGenerator, indexStore);
    }
}
