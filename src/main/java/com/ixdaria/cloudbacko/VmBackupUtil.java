// Stand-in for the Hyper-V application backup manager (native; not rebuilt): Hyper-V is not available on this machine. Members as profile.BackupSet and ProjectInfo call them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class VmBackupUtil implements BackupApplicationManager
{
	public static VmBackupUtil getInstance(BackupSet backupSet)
	{
		return new VmBackupUtil();
	}

	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}

	public MSHyperVMgr getHyperVMgr() throws MSVMExpt
	{
		throw new MSVMExpt("Hyper-V is not available on this machine");
	}

	/** No local files: nothing was backed up here. */
	public void cleanup()
	{
	}

	public void release()
	{
	}
}
