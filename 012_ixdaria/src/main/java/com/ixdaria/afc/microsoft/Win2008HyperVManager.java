package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ProcessResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Utility class to start, stop and suspend HyperV Virtual Machines
 */
public class Win2008HyperVManager
	extends HyperVManager
{
	// command names that work on win2008
	private static final String CMD_STOP_VM20008 = "Stop-VM";
	private static final String CMD_SUSPEND_VM20008 = "Suspend-VM";
	private static final String CMD_LIST_VM20008 = "list-vm-v2";
	private static final String CMD_IS_VM_EXIST20008 = "is-VM-Exists";
	private static final String CMD_START_VM20008 = "Start-VM";
	private static final String CMD_GET_VM_STATE20008 = "Get-VMState";
	private static final String CMD_GET_LIST_DISK20008 = "list-vm-disk";
	private static final String CMD_GET_LIST_FILE20008 = "list-vm-files-v2";
	private static final String CMD_GET_SNAPSHOT_LIST20008 = "list-vm-snapshot";
	private static final String CMD_TAKE_SNAPSHOT20008 = "Snapshot-VM";
	private static final String CMD_DELETE_SNAPSHOT20008 = "Remove-VMSnapshot";

	/**
	 * Stops or suspends a Virtual Machine
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @param suspend suspend or turn vm off
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void stopOrSuspendVm(String server, String name, boolean suspend)
	throws IOException, InterruptedException
	{
		if(suspend)
			suspendVm2(server, name);
		else
			stopVm2(server, name);
	}

	/**
	 * Takes a snapshot
	 * @param server Hyper-V Host, name or ip address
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
	    // The VM name is passed without quoteArg here, unlike the stop and suspend commands.
	    String[] args = new String[]{ toolPath, CMD_TAKE_SNAPSHOT20008, server, name, vssComponent };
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
				// Only the first line starting with "Microsoft:" is kept as the version id, prefix
				// included. If no line matches, the id stays the empty string.
				if(stdOutput.startsWith("Microsoft:")) {
					versionId += stdOutput;
					break;
				}
			}
		}

	    // The checkpoint type is always "Standard" here, and the applicationAware flag is not
	    // passed to the tool.
	    VmCheckpoint vmCheckpoint = new VmCheckpoint(name, versionId, vssComponent, "Standard");
	    // This runs after the snapshot command, so a failure while listing disks is thrown even
	    // though the snapshot was already taken.
	    fillDiskPath(server, vmCheckpoint);
	    return vmCheckpoint;
	}

	/**
	 * Deletes a snapshot
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @param vssComponent vss component
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void deleteSnapshot(String server, String name, String vssComponent)
	throws IOException, InterruptedException
	{
	    String[] args = new String[]{ toolPath, CMD_DELETE_SNAPSHOT20008, server, name, vssComponent };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to delete VM snapshot. Error = " + error);
	    }
	}

	/**
	 * Start a Virtual Machine
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void startVm(String server, String name)
	throws IOException, InterruptedException
	{
	    String[] args = new String[]{ toolPath, CMD_START_VM20008, server, name };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to start VM. Error = " + error);
	    }
	}

	/**
	 * Returns the state of a Virtual Machine
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public String getVmState(String server, String name)
	throws IOException, InterruptedException
	{
	    String[] args = new String[]{ toolPath, CMD_GET_VM_STATE20008, server, name };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to get VM State. Error = " + error);
	    }

	    // the tool reports the VM state as its exit code
	    switch(result.getExitCode()){
		    case 2:
			    return "Running";
		    case 3:
			    return "Off";
		    // 32768 and the codes after it are not contiguous. 32772 and 32775 have no case, so
		    // they also give "Unknown".
		    case 32768:
			    return "Paused";
		    case 32769:
			    return "Saved";
		    case 32770:
			    return "Starting";
		    case 32771:
			    return "Snapshotting";
		    case 32773:
			    return "Saving";
		    case 32774:
			    return "Stopping";
		    case 32776:
			    return "Pausing";
		    case 32777:
			    return "Resuming";
		    default:
			    return "Unknown";
	    }
	}

	/**
	 * Does nothing on Windows 2008
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void cleanupBackupSnapshot(String server, String name)
	throws IOException, InterruptedException
	{
		// Do nothing
	}

	/**
	 * Stops a Virtual Machine
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	protected void stopVm2(String server, String name)
	throws IOException, InterruptedException
	{
	    // Only the VM name is quoted. The server argument is passed as given.
	    String[] args = new String[]{ toolPath, CMD_STOP_VM20008, server, HyperVManager.quoteArg(name) };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
			throw new IOException("Failed to stop VM. Error = " + error);
	    }
	}

	/**
	 * Suspends a Virtual Machine
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	protected void suspendVm2(String server, String name)
	throws IOException, InterruptedException
	{
	    String[] args = new String[]{ toolPath, CMD_SUSPEND_VM20008, server, HyperVManager.quoteArg(name) };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
			throw new IOException("Failed to suspend VM. Error = " + error);
	    }
	}

	/**
	 * Validates that the disks exist
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void checkDisksExist(String server, String name)
	throws IOException, InterruptedException
	{
		// extract the disks from the vm configuration
        ArrayList disks = listDisks(server, name);
        // The first missing disk stops the check, so later disks are not reported.
        for(int count = 0, size = disks.size(); count < size; count++){
	        String disk = (String)disks.get(count);
	        if(!FileUtil.exists(new File(disk)))
	            throw new IOException("Disk \"" + disk + "\" does not exist.");
        }
	}

 	/**
	 * Validates that the VM exists
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @return true if vm exists.
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public boolean vmExists(String server, String name)
	throws IOException, InterruptedException
	{
	    // The call is made statically, so a subclass overriding vmExists does not change this
	    // path. Win2012 overrides vmExists itself to use the v2 command.
	    return Win2008HyperVManager.checkVmExists(server, name);
	}

	/**
	 * Checks whether the VM exists on the given host
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @return true if vm exists.
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public static boolean checkVmExists(String server, String name)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
		throw new IOException("Cannot check VM: " + name + " exists or not. Reason = HyperVTools.exe not found.");

	    String[] args = new String[]{ toolPath, CMD_IS_VM_EXIST20008, server, name };
	    ProcessResult result = runTool(args);
	    String error = HyperVManager.collectOutput(result);
	    if(error != null && !"".equals(error.trim())){
		    throw new IOException("Failed to check VM is exist. Error = " + error);
	    }

	    // Exit code 0 means the VM exists. Any other code is read as "does not exist", not as an
	    // error.
	    if(result.getExitCode() == 0)
			return true;
	    else
			return false;
	}

	/**
	 * Not supported on Windows 2008
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @return never returns
	 * @throws IOException always
	 * @throws InterruptedException interrupted
	 */
	@Override
	public ArrayList listDisks(String server, String name)
	throws IOException, InterruptedException
	{
	    // checkDisksExist calls this, so on 2008 that check always fails with this exception.
	    throw new IOException("Method not support on Windows 2008");
	}

	/**
	 * List all available snapshots for a vm.
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @return ArrayList list of snapshot
	 * @throws IOException if any error occurred
	 * @throws InterruptedException interrupted
	 */
	@Override
	public ArrayList listSnapshots(String server, String name)
	throws IOException, InterruptedException
	{
		return runSnapshotList(server, name, CMD_GET_SNAPSHOT_LIST20008);
	}

	/**
	 * Shared by the 2008 and 2012 managers. Only the tool command differs between them.
	 */
	final ArrayList runSnapshotList(String server, String name, String command)
	throws IOException, InterruptedException
	{
	    if(toolPath == null)
			throw new IOException("Failed to get snapshot list of: " + name + ". Reason = HyperVTools.exe not found.");

		ArrayList snapshots = new ArrayList();

	    String[] args = new String[]{ toolPath, command, server, name };
		ProcessResult result = runTool(args);
		String error = HyperVManager.collectOutput(result);
		if(error != null && !"".equals(error.trim())){
	    		throw new IOException("Failed to get snapshot list of " + name + ", Error = " + error);
		}

		Collection<String> lines = result.getOutput();
		if(!lines.isEmpty()){
	        		String stdOutput = "";
				for(String line : lines) {
					// Output lines are joined with no separator before splitting, so a record that
					// spans several lines is rebuilt into one string.
					stdOutput += line;
				}

				if("".equals(stdOutput))
			 	return snapshots;

			 	// The output is split on the "Snapshot : " marker. For example "Snapshot :
			 	// A\r\nSnapshot : B" gives "A" and "B" once line breaks are removed.
			 	String[] sps = StringUtil.split(stdOutput, "Snapshot : ");
			 	// If the marker is absent there is only one piece, and nothing is added, so the
			 	// list is empty rather than holding the raw output.
			 	if(sps.length > 1){
			 		for (String sp : sps) {
			 			sp = sp.replaceAll("\n", "");
			 			sp = sp.replaceAll("\r", "");
			 			// The piece before the first marker is usually empty and is dropped here.
			 			if(!"".equals(sp))
			 				snapshots.add(sp);
			 		}
			 	}
		}
		return snapshots;
	}

	/**
	 * Always false for windows 2008
	 * @param server Hyper-V Host, name or ip address
	 * @param vmName Name of the Virtual Machine
	 * @return true if it has pass through disks
	 * @throws IOException if any error occurred
	 * @throws InterruptedException interrupted
	 */
	@Override
	public boolean hasPassThroughDisks(String server, String vmName)
	throws IOException, InterruptedException
	{
		return false;
	}

	/**
	 * For windows 2008 Replication mode not supported.
	 * @param server Hyper-V Host, name or ip address
	 * @param vmName Name of the Virtual Machine
	 * @return Replication mode, always 0
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public int getReplicationMode(String server, String vmName)
	throws IOException, InterruptedException
	{
		// 0 is returned without running the tool.
		return 0;
	}

	/**
	 * For windows 2008 Replication state not supported.
	 * @param server Hyper-V Host, name or ip address
	 * @param vmName Name of the Virtual Machine
	 * @return Replication state, always 0
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public int getReplicationState(String server, String vmName)
	throws IOException, InterruptedException
	{
		return 0;
	}

	/**
	 * Adds the first disk path of the VM to the checkpoint
	 * @param server Hyper-V Host, name or ip address
	 * @param vmCheckpoint VmCheckpoint
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public void fillDiskPath(String server, VmCheckpoint vmCheckpoint)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
			throw new IOException("Cannot list disk for VM: " + vmCheckpoint.getVmName() + ". Reason = HyperVTools.exe not found.");

	    // This calls vmExists virtually, so a subclass's version of the existence check is used.
	    // If the VM is missing, the checkpoint is left with no disk path and no error is raised.
	    if(!vmExists(server, vmCheckpoint.getVmName()))
	    		return;

	    // The extra "false" argument is passed as text to the 2008 disk listing command.
	    String isVhd = "false";
	    String[] args = new String[]{ toolPath, CMD_GET_LIST_DISK20008, server, vmCheckpoint.getVmName(), isVhd };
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

			 	// Only the first non-empty piece after "File Path: " is added, and the method
			 	// returns at once, so the checkpoint gets at most one disk path.
			 	String[] disks = StringUtil.split(stdOutput, "File Path: ");
			 	if(disks.length > 1){
			 		for (String disk : disks) {
			 			disk = disk.replaceAll("\n", "");
			 			disk = disk.replaceAll("\r", "");
			 			if(!"".equals(disk)){
			 				vmCheckpoint.addDiskPath(disk);
			 				return;
			 			}
			 		}
			 	}
		}
	}

	 /**
	  * Always retuns 2 for Windows 2008
	  * @param server Hyper-V Host, name or ip address
	  * @param vmName Name of the Virtual Machine
	  * @return operational state
	  * @throws IOException error
	  * @throws InterruptedException interrupted
	  */
	@Override
	public int getOperationalState(String server, String vmName)
	throws IOException, InterruptedException
	{
		// 2 is returned without running the tool.
		return 2;
	}

	/**
	 * List the set of file for the virtual hard disk registered in the given component.
	 * @param server Hyper-V Host, name or ip address
	 * @param component VSS component
	 * @param collector Vss file collector
	 * @throws IOException if any error occurred
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void listVmFiles(String server, VssComponent component, VssFileCollector collector)
	throws IOException, InterruptedException
	{
		if(toolPath == null)
			throw new IOException("Cannot get the file list for " + component.getComponentName() + ". Reason = HyperVTools.exe not found.");

		String[] args = new String[]{ toolPath, CMD_GET_LIST_FILE20008, server, component.getComponentName()};
		ProcessResult result = runTool(args);
		String error = HyperVManager.collectOutput(result);
		if(error != null && !"".equals(error.trim()))
			throw new IOException("Failed to get list of files, Error = " + error);


		Collection<String> lines = result.getOutput();
		if(!lines.isEmpty()){
			// Keys are upper-cased, so paths that differ only in case collapse into one entry. The
			// last one read wins.
			HashMap<String,String> files = new HashMap<String,String>();
			for(String line : lines){
				// A line with ", " holds two "label: value" parts. The first value becomes the map
				// key and the second becomes the map value.
				String[] tokens = line.split(", ");
				if(tokens.length > 1){
					String[] key = tokens[0].split(": ");
					String value = null;
					if(key.length > 1){
						value = key[1];
					}
					String[] val = tokens[1].split(": ");
					String name = null;
					if(val.length > 1){
						name = val[1];
					}
					files.put(value.toUpperCase(), name);
				}else{
					// A line without ", " holds one "label: value". That value is used as both
					// source and destination.
					String[] val = line.split(": ");
					if(val.length > 1){
						files.put(val[1].toUpperCase(), val[1]);
					}
				}
			}

			Set<Map.Entry<String,String>> entries = files.entrySet();
			// HashMap order is unspecified, so files reach the collector in no fixed order.
			for(Iterator it = entries.iterator(); it.hasNext();){
				Map.Entry<String,String> entry = (Map.Entry<String,String>) it.next();

				// Despite the local names, the map key, which is the upper-cased first value, is
				// the export source, and the map value is the destination.
				String name = entry.getKey();
				String key = entry.getValue();

				exportVmFile(component, new File(name), new File(key), collector);
			}
		}
	}

	/**
	 * Lists the Virtual Machines in the local Hyper-V Host
	 * @param server Hyper-V Host, name or ip address
	 * @param type type of the Virtual Machines to list
	 * @return ArrayList of VssComponent
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	@Override
	public ArrayList listVms(String server, String type)
	throws IOException, InterruptedException
	{
		ArrayList vms = new ArrayList();

		if(toolPath == null)
			throw new IOException("Cannot get the VM. Reason = HyperVTools.exe not found.");

		// Unlike the other commands, the server is not passed to the tool. It is only stored on
		// each component that is built.
		String[] args = new String[]{ toolPath, CMD_LIST_VM20008, type};
		ProcessResult result = runTool(args);
		String error = HyperVManager.collectOutput(result);
		if(error != null && !"".equals(error.trim()))
			throw new IOException("Failed to list vm, Error = " + error);

		Collection<String> lines = result.getOutput();
		if(!lines.isEmpty()){
			String guidList = null;
			for(String line : lines){
				String[] tokens = line.split(": ");
				if(tokens.length > 1){
					guidList = tokens[1];

					if(!"".equals(guidList)){
						// Each value is split on ','. Element 0 is the VM id and element 1 is the
						// VM name.
						String[] guids = guidList.split(",");
						String vmId = guids[0];
						String vmName = guids[1];
						// Entries whose id is not a GUID are skipped silently.
						if(vmId != null && guidPattern.matcher(vmId).matches()){
							VssComponent ret = new VssComponent(server, vmId, vmName);
							vms.add(ret);
						}
					}
				}
			}
		}

		return vms;
	}

	/**
	 * Win2008 HyperV does not support application aware
	 * @param server HyperV host
	 * @param vmName VM name
	 * @throws IOException if any error occurred
	 * @throws InterruptedException interrupted
	 */
	@Override
	public void validateAppAwareStatus(String server, String vmName)
	throws IOException, InterruptedException
	{
		throw new IOException("Windows 2008 does not support Application Aware backup");
	}
}
