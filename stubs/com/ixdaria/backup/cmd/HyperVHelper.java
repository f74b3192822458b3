/*
 * Stand-in for the Hyper-V VM helper (native Hyper-V management, not rebuilt; in no file).
 *
 * The Hyper-V set's application manager (the Hyper-V tree explorer tests BackupSetFactory's manager
 * for it), so it extends the built stand-in VmBackupUtil. The host operations the VM restore calls
 * (HyperVVm: merge a restored differencing disk into its parent, register the restored VM on the
 * host) are native Hyper-V work: Hyper-V is not available on this machine, they fail as
 * VmBackupUtil.getHyperVMgr does. HyperVVm reports the failure as a warning.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.cloudbacko.VmBackupUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class HyperVHelper extends VmBackupUtil
{
	private final CloudRestoreSet restoreSet;

	private final RestoreContext context;

	protected HyperVHelper(CloudRestoreSet restoreSet, RestoreContext context)
	{
		this.restoreSet = restoreSet;
		this.context = context;
	}

	/** The helper of a restore: the set being restored and the restore's context (may be null). */
	public static HyperVHelper getInstance(CloudRestoreSet restoreSet, RestoreContext context)
	{
		return new HyperVHelper(restoreSet, context);
	}

	public CloudRestoreSet getRestoreSet()
	{
		return restoreSet;
	}

	public RestoreContext getContext()
	{
		return context;
	}

	/** Merges the differencing disk at childPath into its parent disk at parentPath (Hyper-V host work). */
	public void mergeDisk(String childPath, String parentPath) throws MSVMExpt
	{
		throw new MSVMExpt("Hyper-V is not available on this machine");
	}

	/** Registers (saves) the restored VM vmId on the Hyper-V host (Hyper-V host work). */
	public void saveVm(String host, String vmId, boolean overwrite) throws MSVMExpt
	{
		throw new MSVMExpt("Hyper-V is not available on this machine");
	}
}
