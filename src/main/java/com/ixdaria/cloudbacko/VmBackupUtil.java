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

	/**
	 * Whether the Hyper-V host already has a VM of this display name (the alternate-location panel
	 * picks a free name): the VMs the host's manager lists at the top level ("" selection path),
	 * compared without case as Windows does. Fails like getHyperVMgr while Hyper-V is not available.
	 */
	@lombok.SneakyThrows(MSVMExpt.class)
	public boolean isVmNameExists(String name)
	{
		for (com.ixdaria.afc.microsoft.MSVMManager$Node node : getHyperVMgr().list("", null))
		{
			if (name != null && name.equalsIgnoreCase(node.getDisplayName()))
				return true;
		}
		return false;
	}

	/** No local files: nothing was backed up here. */
	public void cleanup()
	{
	}

	public void release()
	{
	}
}
