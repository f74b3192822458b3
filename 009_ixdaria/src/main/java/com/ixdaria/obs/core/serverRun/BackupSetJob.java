/*
 * Process job bound to one backup set passed in at construction. It returns that set for both set
 * queries and accepts every destination without checking.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;

public class BackupSetJob extends CbsProcessJob
{
	private BackupSet fixedBackupSet;

	public BackupSetJob(User user, BackupSet backupSet) throws IOException
	{
		// The log listener and job ID are passed as null, and the set does not come from the
		// parent's lookup.
		super(user, null, null);
		this.fixedBackupSet = backupSet;		
	}
	
	@Override
	public BackupSet getBackupSet()
	{
		return fixedBackupSet;
	}
	
	@Override
	protected boolean isDestinationAllowed(AbstractDestination abstractDest) 
	{
		return true;
	}
	
	@Override
	public com.ixdaria.obx.cxp.cloud.BackupSet getBackupSetInfo()
	{
		return getBackupSet();
	}	
}
