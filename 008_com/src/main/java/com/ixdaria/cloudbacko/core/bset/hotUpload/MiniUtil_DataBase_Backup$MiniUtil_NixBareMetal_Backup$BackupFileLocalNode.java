/*
 * Pairs a BackupFileLocal entry with the LinuxVolumeGroupReader it was built from and the backup
 * that created it, so browsing can get the reader back from an entry and list its children; copy()
 * makes a new wrapper with the same owner and node.
 */
package com.ixdaria.cloudbacko.core.bset.hotUpload;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.LinuxVolumeGroupReader;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.IOException;

class MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode extends BackupFileLocal
{
	LinuxVolumeGroupReader node;

	MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode(MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup owner, BackupFileLocal bfl, LinuxVolumeGroupReader node)
	{
		super(bfl);
		this.owner = owner;
		this.node = node;
	}

	final MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup owner;

	@Override
	public BackupFileLocal copy()
	{
		try
		{
			// keeps the IOException handler below valid
			if (false)
			{
				throw (IOException) null;
			}
			// Passes this as the source for the superclass constructor and reuses the same owner
			// and node references.
			return new MiniUtil_DataBase_Backup$MiniUtil_NixBareMetal_Backup$BackupFileLocalNode(owner, this, node);
		}
		catch (IOException e)
		{
			RuntimeException rte = new RuntimeException("[MiniUtil_NixBareMetal_Backup.BackupFileLocalNode.clone][IOException] Error='" + e.getMessage() + "'");
			rte.initCause(e);
			throw rte;
		}
	}
}
