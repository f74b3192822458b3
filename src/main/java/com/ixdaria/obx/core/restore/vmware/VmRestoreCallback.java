/*
 * The callback through which the VMware restore flow checks whether the job is still running,
 * starts and stops a progress worker thread, and hands off the restore of VM disks and
 * host-profile files.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.attrib.HostProfileConfig;
import com.ixdaria.afc.vmware.attrib.VmConfig;

import java.util.List;

public interface VmRestoreCallback
{
	public boolean isRunning();

	public Thread startWorker(String sProgressLabel, String sResultLabel);

	public void stopWorker(Thread oThread);

	public void restoreVmDisks(VMHostVCenter oVCenter, VmConfig oVmConfig, String sTempDirPath, String sTargetVmMoRef, VmFileGrouping oFileGroup, List<String> vddkFileList, List<String> vmFileList, String sDsUuid, boolean bRestoreVMFile, boolean bPreview, boolean bPowerOn, boolean bRestoreUUID) throws Exception;
	
	public void restoreVmFiles(VMHostVCenter oVCenter, HostProfileConfig oHostProfile, List<FileEntity> fileList, String sDsUuid) throws Exception;
}
