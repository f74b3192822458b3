package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.PveConstant;

/**
 * System properties for enabling debug mechanisms.
 */
public abstract class DebugFlags2 extends PveConstant
{
	// Debug property to simulate the Windows update of the FileServer/FileControl path.
	public static final String simulateWinUpdateFsCtrlPath = System.getProperty("PveDebug.Backup.SimulateWinUpdateFsCtrlPath");

	// Debug property to remove the vm tag from the VM config on restore.
	public static final String removeVmCfgTag = System.getProperty("PveDebug.Restore.RemoveVmCfgTag");

	// Debug property to enable decryption logic.
	public static final boolean decryptDebugEnabled =
	"true".equalsIgnoreCase(System.getProperty("PveDebug.Decrypt.Enable"));

	// Debug property to set the Proxmox AVM host name.
	public static final String avmHostname = System.getProperty("com.ixdaria.obcs.sch.job.proxmox.avm.hostname");
}
