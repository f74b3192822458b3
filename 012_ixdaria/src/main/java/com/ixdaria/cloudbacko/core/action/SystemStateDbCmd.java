package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * Second step after SystemStateFileCmd; it is built on that command instance, so the file command
 * must already exist.
 */
public class SystemStateDbCmd extends BackupFileCmd
{
	
	/**
	 * Creates instance of SystemStateDbCmd.
	 *
	 * @param parent 
	 * 						owning system state backup command
	 * @param fc 
	 * 						instance of SystemStateFileCmd
	 * @param bset 
	 * 						bset attribute
	 * @param csgId 
	 * 						csgId attribute
	 * @param jobId 
	 * 						jobId attribute
	 * @param bs 
	 * 						bs attribute
	 * @param cloudBackupSetId 
	 * 						cloudBackupSetId attribute
	 * @param dest 
	 * 						dest attribute
	 */
	public SystemStateDbCmd(SystemStateBackupCmd parent, SystemStateFileCmd fc, BackupSet bset, String csgId, String jobId, 
			BackupTimestamp bs, String cloudBackupSetId, AbstractDestination dest) 
	{
		super(fc, bset, csgId,jobId, bs,cloudBackupSetId, parent, dest);
		this.parent = parent;
	}
	final SystemStateBackupCmd parent;
}
