package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ProcessResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to start, stop and suspend HyperV Virtual Machines
 */
public class Win2012HyperVManager
	extends Win2008HyperVManager
{
	// command name that work on win2012
	private static final String CMD_LIST_DISK = "list-vm-disk-v2";
	private static final String CMD_SNAPSHOT_LIST = "list-vm-snapshot-v2";
	private static final String CMD_OPERATIONAL_STATE = "get-vm-operational-state-v2";
	private static final String CMD_TAKE_SNAPSHOT = "Snapshot-VM-v2";
	private static final String CMD_DELETE_SNAPSHOT = "Remove-VMSnapshot-v2";
	private static final String CMD_IS_VM_EXIST = "is-VM-Exists-v2";
	private static final String CMD_PASSTHROUGH_DISK = "is-VM-contains-PassThroughDisk-v2";
	private static final String CMD_REPLICATION_MODE = "get-vm-replication-mode-v2";
	private static final String CMD_REPLICATION_STATE = "get-vm-replication-state-v2";
	private static final String CMD_IS_APPLICATION_AWARE = "validate-vm-application-aware-status-v2";

	/**
	 * Cleans up any backup checkpoint after all resources are backed up
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void cleanupBackupSnapshot(String server, String name)
	throws IOException, InterruptedException
	{
		// This removes the snapshot named "- Backup -" through the v2 delete command. A failure
		// there propagates out of the cleanup.
		deleteSnapshot(server, name, "- Backup -");
	}

 	/**
	 * Validates that the VM exists
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public boolean vmExists(String server, String name)
	throws IOException, InterruptedException
	{
		return Win2012HyperVManager.checkVmExistsV2(server, name);
	}

	/**
	 * Checks whether the VM exists on the given host
	 * @param server Hyper-V Host, name or ip address
	 * @param vmName Name of the Virtual Machine
	 * @return true if vm exists
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public static boolean checkVmExistsV2(String server, String vmName)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
		throw new IOException("Cannot check VM: " + vmName + " exists or not. Reason = HyperVTools.exe not found.");

	    String[] args = new String[]{ toolPath, CMD_IS_VM_EXIST, server, vmName };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to check VM is exist. Error = " + error);
	    }

	    if(result.getExitCode() == 0)
			return true;
	    else
			return false;
   	}

   	/**
	 * Lists the disks of a VM
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @return ArrayList list of disks on the vm.
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public ArrayList listDisks(String server, String name)
	throws IOException, InterruptedException
	{
	    return listDisksV2(server, name);
	}

	 /**
	  * Lists the disks of a VM, without duplicates that differ only in case
	  * @param server Hyper-V Host, name or ip address
	  * @param vmName Name of the Virtual Machine
	  * @return ArrayList list of disks on the vm.
	  * @throws IOException error
	  * @throws InterruptedException interrupted
	  */
	 public static ArrayList listDisksV2(String server, String vmName)
	 throws IOException, InterruptedException
	 {
	 	if(toolPath == null)
			throw new IOException("Cannot list disk for VM: " + vmName + ". Reason = HyperVTools.exe not found.");

		ArrayList disks = new ArrayList();

	    // If the VM is missing, an empty list is returned, not an error.
	    if(!checkVmExistsV2(server, vmName)){
	    		return disks;
	    }

	    String[] args = new String[]{ toolPath, CMD_LIST_DISK, server, vmName };
		ProcessResult result = runTool(args);
		String error = HyperVManager.collectOutput(result);
		if(error != null && !"".equals(error.trim()))
	    	 throw new IOException("Failed to get list disk for virtual machine \"" + vmName + "\", Error = " + error);

		Collection<String> lines = result.getOutput();
		if(!lines.isEmpty()){
			HashMap<String,String> diskList = new HashMap<String,String>();

			String stdOutput = "";
			for(String line : lines) {
				stdOutput += line;
			}

			if("".equals(stdOutput))
			 	return disks;

			 	// This uses the same "File Path: " splitting as fillDiskPath. The piece before the
			 	// first marker is empty and is skipped.
			 	String[] vhds = StringUtil.split(stdOutput, "File Path: ");
			 	if(vhds.length > 1){
			 		for (String vhd : vhds) {
			 			vhd = vhd.replaceAll("\n", "");
			 			vhd = vhd.replaceAll("\r", "");
			 			if(!"".equals(vhd)){
			 				// Keying by upper-cased path drops disks that differ only in case. The
			 				// last spelling read is kept.
			 				diskList.put(vhd.toUpperCase(), vhd);
			 			}
			 		}
			 	}

			 	// The entry set is turned into an array on each pass, so this loop costs time
			 	// quadratic in the disk count. The result order follows the HashMap, not the tool
			 	// output.
			 	for(int count=0, size = diskList.size(); count < size; count++){
		 		Map.Entry<String,String> me = (Map.Entry<String,String>) diskList.entrySet().toArray()[count];
		 		disks.add(me.getValue());
		 	}
		}
		return disks;
	}

	/**
	 * List all available snapshots for a vm.
	 * @param server Hyper-V Host, name or ip address
	 * @param vmName Name of the Virtual Machine
	 * @return ArrayList list of snapshots on the vm.
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public ArrayList listSnapshots(String server, String vmName)
	throws IOException, InterruptedException
	{
		return super.runSnapshotList(server, vmName, CMD_SNAPSHOT_LIST);
	}

	/**
	 * Checks whetherr a vm has pass thorough disks
	 * @param server Hyper-V Host, name or ip address
	 * @param vmName Name of the Virtual Machine
	 * @return true has pthrough disks.
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public boolean hasPassThroughDisks(String server, String vmName)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
		throw new IOException("Cannot check VM Pass-Through disks: " + vmName +". Reason = HyperVTools.exe not found.");

	    String[] args = new String[]{ toolPath, CMD_PASSTHROUGH_DISK, server, vmName };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to check VM Pass-Through disks. Error = " + error);
	    }

	    // Exit code 0 means the VM has pass-through disks. Any other code means it has none.
	    if(result.getExitCode() == 0)
			return true;
	    else
			return false;
	}

	/**
	 * Get replication mode
	 * @param server Hyper-V Host, name or ip address
	 * @param vmName Name of the Virtual Machine
	 * @return Replication mode
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public int getReplicationMode(String server, String vmName)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
		throw new IOException("Cannot get Replication mode: " + vmName +". Reason = HyperVTools.exe not found.");

	    String[] args = new String[]{ toolPath, CMD_REPLICATION_MODE, server, vmName };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to get VM replication mode. Error = " + error);
	    }

	    // The tool reports the replication mode as its exit code, and it is returned unchanged.
	    return result.getExitCode();
	}

	/**
	 * Get Replication State
	 * @param server Hyper-V Host, name or ip address
	 * @param vmName Name of the Virtual Machine
	 * @return Replication state
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public int getReplicationState(String server, String vmName)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
		throw new IOException("Cannot get Replication state: " + vmName +". Reason = HyperVTools.exe not found.");

	    String[] args = new String[]{ toolPath, CMD_REPLICATION_STATE, server, vmName };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to get VM replication state. Error = " + error);
	    }
	    // The replication state is likewise the raw exit code.
	    return result.getExitCode();
	}

	 /**
	  * Adds the first disk path of the VM to the checkpoint
	  * @param server Hyper-V Host, name or ip address
	  * @param vmCheckpoint VmCheckpoint
	  * @throws IOException error
	  * @throws InterruptedException interrupted
	  */
	@Override
	public void fillDiskPath(String server, VmCheckpoint vmCheckpoint)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
			throw new IOException("Cannot list disk for VM: " + vmCheckpoint.getVmName() + ". Reason = HyperVTools.exe not found.");

	    // This uses the static v2 check directly rather than vmExists.
	    if(!checkVmExistsV2(server, vmCheckpoint.getVmName())){
	    	return;
	    }

	    // Unlike the 2008 command, the v2 disk listing takes no extra flag argument.
	    String[] args = new String[]{ toolPath, CMD_LIST_DISK, server, vmCheckpoint.getVmName() };
		ProcessResult result = runTool(args);
		String error = HyperVManager.collectOutput(result);
		if(error != null && !"".equals(error.trim()))
	    	 throw new IOException("Failed to get list disk for virtual machine, Error = " + error);

	    Collection<String> lines = result.getOutput();
		if(!lines.isEmpty()){
			String stdOutput = "";
			for(String line : lines) {
				stdOutput += line;
			}

			if("".equals(stdOutput))
			 	return;

			 	String[] vhds = StringUtil.split(stdOutput, "File Path: ");
			 	if(vhds.length > 1){
			 		for (String vhd : vhds) {
			 			vhd = vhd.replaceAll("\n", "");
			 			vhd = vhd.replaceAll("\r", "");
			 			if(!"".equals(vhd)){
			 				// Only the first disk found is added, the same as in the 2008 version.
			 				vmCheckpoint.addDiskPath(vhd);
			 				return;
			 			}
			 		}
			 	}
		}
	}

	 /**
	  * Get operational state
	  * @param server Hyper-V Host, name or ip address
	  * @param vmName Name of the Virtual Machine
	  * @throws IOException error
	  * @throws InterruptedException interrupted
	  */
	@Override
	public int getOperationalState(String server, String vmName)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
		throw new IOException("Cannot get VM: " + vmName + " Operational State. Reason = HyperVTools.exe not found.");

	    String[] args = new String[]{ toolPath, CMD_OPERATIONAL_STATE, server, vmName };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to VM Operational State. Error = " + error);
	    }
	    // The operational state is the raw exit code. The 2008 manager always reports 2 instead.
	    return result.getExitCode();
	}

	/**
	 * Validate Application Aware Status
	 * @param server Hyper-V Host
	 * @param vmName Name of the Virtual Machine
	 * @throws IOException if any error occurred
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void validateAppAwareStatus(String server, String vmName)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
		throw new IOException("Cannot validate VM: " + vmName + " ApplicationAware Status. Reason = HyperVTools.exe not found.");

	    String[] args = new String[]{ toolPath, CMD_IS_APPLICATION_AWARE, server, vmName};
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    // The joined error text becomes the exception message with no prefix, and success produces
	    // no return value.
	    if(error != null && !"".equals(error.trim()))
	    	throw new IOException(error);
	}

	/**
	 * Takes a snapshot
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @param vssComponent vss component
	 * @param applicationAware application aware flag
	 * @return VmCheckpoint
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public VmCheckpoint takeSnapshot(String server, String name, String vssComponent, boolean applicationAware)
	throws IOException, InterruptedException
	{
	    // There is no toolPath null check here. A missing tool reaches runTool with a null first
	    // argument.
	    String[] args = new String[]{ toolPath, CMD_TAKE_SNAPSHOT, server, name, vssComponent };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to take VM snapshot. Error = " + error);
	    }

	    String versionId = "";
		Collection<String> lines =  result.getOutput();
		if(!lines.isEmpty()){
			String stdOutput;
			for(String line : lines) {
				stdOutput = line;
				if(stdOutput.startsWith("Microsoft:")) {
					// The version id is the first "Microsoft:" line, kept whole, or the empty
					// string if no line matches.
					versionId += stdOutput;
					break;
				}
			}
		}

	    VmCheckpoint vmCheckpoint = new VmCheckpoint(name, versionId, vssComponent, "Standard");
	    // This calls the v2 fillDiskPath override in this class.
	    fillDiskPath(server, vmCheckpoint);
	    return vmCheckpoint;
	}

	/**
	 * Deletes a snapshot
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @param vssComponent vss component
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void deleteSnapshot(String server, String name, String vssComponent)
	throws IOException, InterruptedException
	{
	    String[] args = new String[]{ toolPath, CMD_DELETE_SNAPSHOT, server, name, vssComponent };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to delete VM snapshot. Error = " + error);
	    }
	}
}
