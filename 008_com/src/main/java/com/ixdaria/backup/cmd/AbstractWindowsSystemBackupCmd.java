/*
 * Runs a Microsoft Windows system backup as two stages in a fixed order: a wbadmin command writes
 * the backup to a local destination, then a file backup command uploads what was written. Both
 * stages get this object as their parent and share its event, context and reportContext. The
 * wbadmin stage also publishes the destination it prepared into the destination field, which the
 * file stage then reads. Child commands route interrupt, the module-enabled check and its disabled
 * message back here, so a subclass that overrides them changes them for every stage.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;

public class AbstractWindowsSystemBackupCmd
    implements Task2
{   
    /**
     * Set by WbadminBackupCmd.prepareDestination and reloadDestination, and stays null until one
     * of them runs.
     */
    protected BackupDestination destination;
    
    protected BackupSetEvent event;
    
    protected BackupCmd context;
    
    protected WbadminBackupCmd wbadminCmd;
    
    protected SystemBackupFileCmd fileCmd;
    
    protected CommandStatus reportContext;
    
    /**
     * Leaves wbadminCmd and fileCmd null and skips the platform check, so a subclass using this
     * constructor must override run. setup is called here, before any subclass field initializers
     * run.
     */
    protected AbstractWindowsSystemBackupCmd(BackupSet set, String desc, BackupSetEvent event, BackupCmd context)
    {
        setup(desc);
        this.event = event;
        this.context = context;
        this.reportContext = new CommandStatus(set.getProjectInfo());
    }

    public AbstractWindowsSystemBackupCmd(BackupSet set, String bsDestName, String desc, BackupSetEvent event, String label,
                                          BackupCmd context, AbstractDestination dest)
    {
        this(set, desc, event, context);
        if (!SystemInfo.isWindowsSystemBackupSupported())
        {
            throw new RuntimeException("[BackupWindowsCmd] Not MS System Backup supported OS.");
        }

        wbadminCmd   = new WbadminBackupCmd(set, bsDestName, desc, event, label, this, dest);
        fileCmd      = new SystemBackupFileCmd(wbadminCmd, set, bsDestName, desc, event, label, this, dest);
    }
    
    protected void setup(String desc)
    {
        
    }

    @Override
    // Interrupt the whole systemstate backup job
    public void interrupt()
    {
        event.fireInterruptedByUserEvent("");
    }

    @Override
    public void run()
    {
        wbadminCmd.run();
        fileCmd.run();
    }
    
    protected String getDisabledMessage()
    {
        return ObcRes.INSTANCE.getMessage("BS_MSWIN_SYSTEM_MODULE_NOT_ENABLED");
    }
    
    protected boolean isEnabled(ProjectInfo context)
    {
        return context.getUserProfile().isMSWindowsSystemBackupEnabled();
    }
    
    public boolean reportStatus(AbstractReport.Status status, String message)
    {
        return CommandBase.updateReportStatus(this.reportContext, status, message);
    }
    
}
