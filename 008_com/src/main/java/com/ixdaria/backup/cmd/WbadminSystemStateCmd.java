/*
 * A WbadminBackupCmd whose parent is a BackupSystemStateCmd, so interrupts, the enabled check and
 * the disabled message resolve to the system-state versions.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class WbadminSystemStateCmd
    extends WbadminBackupCmd
{  
    public WbadminSystemStateCmd(BackupSystemStateCmd parent, BackupSet set, String bsDestName, String inFile, 
			BackupSetEvent event, String cmdFilePrefix, AbstractDestination dest)
	{
	    super(set, bsDestName, inFile, event, cmdFilePrefix, parent, dest);
	}
}
