/*
 * Backs up the Windows System State through one of two command pairs chosen in the constructor: a
 * wbadmin command followed by its runner when wbadmin is supported, otherwise an ntbackup command
 * followed by a file backup command. It uses the protected parent constructor, so the parent's own
 * wbadmin and file commands are never created and the parent's support check is skipped. run is
 * overridden to drive the chosen pair. The enabled check and disabled message are overridden here,
 * and every child command reads them through this parent.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class BackupSystemStateCmd
    extends AbstractWindowsSystemBackupCmd
{
	private SystemStateNtbackupCmd systemStateCmd;
	
	private SystemStateFileCmd systemStateFileCmd;
	
	private WbadminSystemStateCmd wbadminSystemStateCmd;
	
	private SystemStateWbadminRunner wbadminSystemStateRunner;
	
    public BackupSystemStateCmd(BackupSet set, String bsDestName, String inFile, BackupSetEvent event,
                                String cmdFilePrefix, BackupCmd context, AbstractDestination dest)
        
    {   
    	 super(set, inFile, event, context);
    	 
    	 if (BackupDestination.isWbadminSupported())
    	 {
	    	 wbadminSystemStateCmd   = new WbadminSystemStateCmd(this, set, bsDestName, inFile, event, cmdFilePrefix, dest);
		     wbadminSystemStateRunner  = new SystemStateWbadminRunner(this, this.wbadminSystemStateCmd, set, bsDestName, inFile, event, cmdFilePrefix, dest);
    	 }
    	 else if (SystemStateBackupMgr.isNtbackupSupported())
    	 {
	    	 systemStateCmd   = new SystemStateNtbackupCmd(this, set, bsDestName, inFile, event, cmdFilePrefix, dest);
		     systemStateFileCmd = new SystemStateFileCmd(this, this.systemStateCmd, set, bsDestName, inFile, event, cmdFilePrefix, dest); 
    	 }
    	 else
    	 {
    	     // Construction fails outright when neither wbadmin nor ntbackup is available, so no
    	     // command pair exists without a working tool.
    	     throw new RuntimeException("[BackupSystemStateCmd] Windows System State backup cannot be performed on this version of Windows.");
    	 }
    }
    
    @Override
    protected void setup(String inFile)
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
    	// Each branch runs the producing command to completion before the command that handles its
    	// output.
    	if (SystemInfo.isWindowsSystemBackupSupported())
    	{
    		wbadminSystemStateCmd.run();
    	     
    		wbadminSystemStateRunner.run();
    	}
    	else
    	{
    		systemStateCmd.run();
    	     
    		systemStateFileCmd.run();
    	}
    }
    
    @Override
    protected String getDisabledMessage()
    {
        return ObcRes.INSTANCE.getMessage("BS_SYS_STATE_MODULE_NOT_ENABLED");
    }
    
    @Override
    protected boolean isEnabled(ProjectInfo context)
    {
        return context.getUserProfile().isMSWindowsSystemStateBackupEnabled();
    }
}
