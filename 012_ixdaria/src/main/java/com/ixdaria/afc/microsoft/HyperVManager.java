package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ProcessRunner;
import com.ixdaria.sharepoint.ProcessResult;
import com.ixdaria.sharepoint.SystemInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Utility class to start, stop and suspend HyperV Virtual Machines
 */
public abstract class HyperVManager
{
	protected static String toolPath = null;
	/**
	 * Matches a GUID written as 8-4-4-4-12 hex digits, with or without braces; for example both
	 * {0A1B2C3D-0000-1111-2222-333344445555} and the same text without braces match.
	 */
	final static Pattern guidPattern = Pattern.compile("^[{]?[0-9a-fA-F]{8}-([0-9a-fA-F]{4}-){3}[0-9a-fA-F]{12}[}]?$");

	static{
		try{
			// The lookup runs once when the class loads. A failure is only printed, so toolPath
			// stays null and each method that checks it reports the tool as not found.
			toolPath = findToolPath();
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	/**
	 * Joins the error output lines of a tool run
	 * @param result ProcessResult
	 * @return joined error output, or null if there is none
	 */
	public static String collectOutput(ProcessResult result)
	{
		// Only the error stream is read. Standard output is left for the caller to parse.
		Collection<String> out = result.getErrorOutput();
		// Null or empty error output both mean success, so callers need only check for null or
		// blank.
		if(out == null || out.isEmpty())
			return null;
		String error = "";
		// Lines are joined with no separator. Two lines "a" and "b" become "ab".
		for(String str : out)
			error += str;
		return error;
	}

	/**
	 * Looks for the full path of the HyperVTools.exe tool
	 * @return Full path of the HyperVTools.exe
	 * @throws IOException if it cannot locate HyperVTools.exe
	 */
	protected static String findToolPath()
	throws IOException
	{
		// The search path is split on ';' and each directory is tried in order. The first
		// directory that holds the tool wins, so an earlier entry shadows a later one.
		String[] paths = StringUtil.split(SystemInfo.getSearchPath(), ";");
		for(String path : paths){
			File f = new File(path, "HypervTools.exe");
			if(f.exists())
				return f.getAbsolutePath();
		}
		// The static initializer catches this, so a missing tool never stops the class from
		// loading.
		throw new IOException("HypervTools.exe does not exist");
	}

	/**
	 * Runs HyperVTools.exe
	 * @param command command and arguments
	 * @return ProcessResult
	 * @throws IOException Error
	 * @throws InterruptedException Interrupted
	 */
	protected static ProcessResult runTool(String[] command)
	throws IOException, InterruptedException
	{
		// The tool's output is decoded as UTF-8.
		return ProcessRunner.execute(command, null, null, null, null, null, true, null, "UTF8");
	}

	/**
	 * Exports a VM file
	 * @param component Component of the source file
	 * @param src VM file
	 * @param dst local path where it will be copied
	 * @param collector VssFileCollector
	 */
	public static void exportVmFile(VssComponent component, File src, File dst, VssFileCollector collector)
	{
		// The collector is given both the source and the destination path, and the destination is
		// then also recorded on the component.
		collector.addFile(component.getComponentName(), component.getLogicalPath(), src.getAbsolutePath(), dst.getAbsolutePath());
		component.addFileDescriptor(dst.getAbsolutePath());
	}

	/**
	 * Suspends a Virtual Machine
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public void suspendVm(String server, String name)
	throws IOException, InterruptedException
	{
		// The actual stop or suspend is done by the subclass through stopOrSuspendVm.
		stopOrSuspendVm(server, name, true);
	}

	/**
	 * Stops a Virtual Machine
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public void stopVm(String server, String name)
	throws IOException, InterruptedException
	{
		// The false flag turns the VM off instead of suspending it.
		stopOrSuspendVm(server, name, false);
	}

	/**
	 * Hook for additional cleanup in specific HyperV manager implementations. Does nothing by default.
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @param snapshotId snapshot id
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public void cleanupHook(String server, String name, String snapshotId)
	throws IOException, InterruptedException
	{
		// Do nothing
	}

	/**
	 * Stops or suspends a Virtual Machine
	 * @param server Hyper-V Host, name or ip address
	 * @param name Name of the Virtual Machine
	 * @param suspend suspend or turn vm off
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract void stopOrSuspendVm(String server, String name, boolean suspend)
	throws IOException, InterruptedException;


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
	public abstract VmCheckpoint takeSnapshot(String server, String name, String vssComponent, boolean applicationAware)
	throws IOException, InterruptedException;

	/**
	 * Deletes a snapshot
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @param vssComponent vss component
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract void deleteSnapshot(String server, String name, String vssComponent)
	throws IOException, InterruptedException;

	/**
	 * Start a Virtual Machine
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract void startVm(String server, String name)
	throws IOException, InterruptedException;

	/**
	 * Returns the state of a Virtual Machine
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract String getVmState(String server, String name)
	throws IOException, InterruptedException;

	/**
	 * Cleans up any backup checkpoint after all resources are backed up
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract void cleanupBackupSnapshot(String server, String name)
	throws IOException, InterruptedException;

	/**
	 * Validates that the disks exist
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract void checkDisksExist(String server, String name)
	throws IOException, InterruptedException;

 	/**
	 * Validates that the VM exists
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @return true if vm exists.
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract boolean vmExists(String server, String name)
	throws IOException, InterruptedException;

	/**
	 * List snapshots
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @return ArrayList list of snapshots
 	 * @throws IOException if any error occurred
 	 * @throws InterruptedException interrupted
	 */
	public abstract ArrayList listSnapshots(String server, String name)
	throws IOException, InterruptedException;

	/**
	 * List disks
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @return ArrayList list of disks
	 * @throws IOException if any error occurred
 	 * @throws InterruptedException interrupted
	 */
	public abstract ArrayList listDisks(String server, String name)
	throws IOException, InterruptedException;
	
	/**
	 * Checks whetherr a vm has pass thorough disks
	 * @param server Hyper-V Host
	 * @param name Name of the Virtual Machine
	 * @return true if it has pass through disks
	 * @throws IOException if any error occurred
	 * @throws InterruptedException interrupted
	 */
	public abstract boolean hasPassThroughDisks(String server, String name)
	throws IOException, InterruptedException;
	
	/**
	 * Get replication mode
	 * @param server Hyper-V Host
	 * @param vmName Name of the Virtual Machine
	 * @return replication mode
	 * @throws IOException error
 	 * @throws InterruptedException interrupted
	 */
	public abstract int getReplicationMode(String server, String vmName)
	throws IOException, InterruptedException;

	/**
	 * Get Replication State
	 * @param server Hyper-V Host
	 * @param vmName Name of the Virtual Machine
	 * @return Replication State
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract int getReplicationState(String server, String vmName)
	throws IOException, InterruptedException;
	
	/**
	 * Get operational state
	 * @param server Hyper-V Host
	 * @param vmName Name of the Virtual Machine
	 * @return operational state
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract int getOperationalState(String server, String vmName)
	throws IOException, InterruptedException;

	/**
	 * Lists VM files
	 * @param server Hyper-V Host
	 * @param component component
	 * @param collector file collector
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract void listVmFiles(String server, VssComponent component, VssFileCollector collector)
	throws IOException, InterruptedException;

	/**
	 * Lists the Virtual Machines in the local Hyper-V Host
	 * @param server Hyper-V Host, name or ip address
	 * @param type type of the Virtual Machines to list
	 * @return ArrayList of VssComponent
	 * @throws IOException error
	 * @throws InterruptedException interrupted
	 */
	public abstract ArrayList listVms(String server, String type)
	throws IOException, InterruptedException;

	/**
	 * Validate Application Aware Status
	 * @param server Hyper-V Host
	 * @param vmName Name of the Virtual Machine
	 * @throws IOException if any error occurred
	 * @throws InterruptedException interrupted
	 */
	public abstract void validateAppAwareStatus(String server, String vmName)
	throws IOException, InterruptedException;

	/**
	 * Helper to quote arguments with spaces
	 * @param str Input string
	 * @return Input string, wrapped with quotes if there was a space or quote, else the original string
	 */
	public static String quoteArg(String str)
	{
		// A string with a quote is always wrapped, even without spaces, and each inner quote is
		// escaped with a backslash; for example a"b becomes "a\"b". A string with only a space is
		// wrapped unchanged. Any other string is returned as is.
		if (str.indexOf('"') != -1)
			return "\"" + StringUtil.replaceAll(str, "\"", "\\\"") + "\"";
		else if (str.indexOf(' ') != -1)
			return "\"" + str + "\"";
		else
			return str;
	}

	/**
	 * Factory method to instantiate a HyperVManager appropriate for this OS
	 * @return HyperVManager
	 * @throws ExchangeException if the OS version is not supported
	 */
	public static HyperVManager createForCurrentOs()
	throws ExchangeException
	{
		// The checks run in order and the first true flag picks the implementation. 2008 and 2008
		// R2 share one class, 2012 has its own, 2012 R2 uses another, and 2016 to 2025 share one.
		if(SystemInfo.isWindows2008)
			return new Win2008HyperVManager();
		else if(SystemInfo.isWindows2008R2)
			return new Win2008HyperVManager();
		else if(SystemInfo.isWindows2012)
			return new Win2012HyperVManager();
		else if(SystemInfo.isWindows2012R2)
			return new HyperVController();
		else if(SystemInfo.isWindows2016 )
			return new HyperVVmManager();
		else if(SystemInfo.isWindows2019 )
			return new HyperVVmManager();
		else if(SystemInfo.isWindows2022 )
			return new HyperVVmManager();
		else if(SystemInfo.isWindows2025 )
			return new HyperVVmManager();
		else
			throw new ExchangeException("OS " + SystemInfo.osName + " not supported");
	}
}
