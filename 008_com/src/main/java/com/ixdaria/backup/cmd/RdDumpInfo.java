/*
 * Dump info for an .img info file, keeping its backup file so WizardDumpJob can download it.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.DumpInfo;

class RdDumpInfo extends DumpInfo
{
	BackupFile backupFile;

	RdDumpInfo(RestoreLinuxBareMetalCmd cmd, String mailId, BackupFile bf)
	{
		super(mailId);
		backupFile = bf;
	}

}
