/*
 * Creates the file step of the newer system state backup, passing the owning command into the
 * superclass and keeping a reference to it in parent2.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class SystemStateFileCmd extends BackupWindowsCmd
{
	
	/** Set command of the file system state.*/
	public SystemStateFileCmd(SystemStateBackupCmd parent, BackupSet bset, String csgId, String jobId, BackupTimestamp bs, String cloudBackupSetId,
			AbstractDestination dest)
	{
		super(bset, csgId, jobId, bs, cloudBackupSetId, parent, dest);
		this.parent2 = parent;
	}
	final SystemStateBackupCmd parent2;
}
