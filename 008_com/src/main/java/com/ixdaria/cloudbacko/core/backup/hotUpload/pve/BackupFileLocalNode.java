/*
 * Pairs a backup entry with the PveNodeRef it was built from and the backup object that created
 * it. This lets createFileList find the node behind an entry it is asked to expand.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload.pve;

import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.IOException;

class BackupFileLocalNode extends BackupFileLocal
{
	final PveNodeRef node;
	final MiniUtil_Pve_Backup owner;
	
	BackupFileLocalNode(MiniUtil_Pve_Backup owner, BackupFileLocal file, PveNodeRef node)
	{
		super(file);
		this.owner = owner;
		this.node = node;
	}
	
	@Override
	public BackupFileLocal copy()
	{
		try
		{
			if (false)
			{
				throw (IOException) null;
			}
			// The copy copies this entry's fields through the parent constructor but shares the
			// same owner and node references.
			return new BackupFileLocalNode(owner, this, node);
		}
		catch (IOException t)
		{
			RuntimeException t2 = new RuntimeException("[MiniUtil_Proxmox_Backup.BackupFileLocalNode.clone][IOException] Error='" + t.getMessage() + "'");
			t2.initCause(t);
			throw t2;
		}
	}
}
