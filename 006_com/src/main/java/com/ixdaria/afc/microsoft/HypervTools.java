package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.CommandResult;

import java.io.IOException;
import java.util.Collection;

/**
 * Base for the Hyper-V operations; each subclass drives a different command-line tool, and every
 * failure shows up as error output from that tool, not as an exit status.
 */
public abstract class HypervTools
{
	/**
	 * Concatenates every error line with no separator and returns null when there are none, so
	 * callers must check for both null and a blank result before treating it as a failure.
	 */
	protected static String joinOutput(CommandResult cr)
	{
		Collection elist;
		if ((elist = cr.getErrors()) != null && !elist.isEmpty())
		{
			String errorMessage = "";
			for (Object e : elist)
			{
				errorMessage += (String) e;
			}
			return errorMessage;
		}
		return null;
	}

	/**
	 * Saving is stopVM with save set to true, so the suspend path is the one the subclass
	 * implements.
	 */
	public void saveVM(String vmID) throws IOException
	{
		stopVM(vmID, true);
	}

	public void turnOffVM(String vmID) throws IOException
	{
		stopVM(vmID, false);
	}

	/**
	 * Stop a virtual machine.
	 * 
	 * @param vmID
	 *            The virtual machine to stop or suspend.
	 * @param save
	 *            true to suspend the virtual machine and save its current state, false to turn it off.
	 * @throws IOException
	 */
	public abstract void stopVM(String vmID, boolean save) throws IOException;

	/**
	 * Create a Snapshot of a virtual machine.
	 * 
	 * @param vmID
	 *            Specifies the virtual machine for which you want to create a snapshot.
	 * @param snapshotName
	 *            The name to assign to the new snapshot.
	 * @throws IOException
	 */
	public abstract void snapshotVM(String vmID, String snapshotName) throws IOException;

	/**
	 * Delete a Virtual Machine Snapshot.
	 * 
	 * @param vmID
	 *            Specifies the virtual machine for which you want to remove a snapshot.
	 * @param snapshotName
	 *            The name of the snapshot you want to remove.
	 * @throws IOException
	 */
	public abstract void removeSnapshot(String vmID, String snapshotName) throws IOException;

	/**
	 * Start a virtual machine
	 * 
	 * @param vmID
	 *            Specifies the virtual machine on which you want to perform the action.
	 */
	public abstract void startVM(String vmID);

	/**
	 * Delete a virtual machine
	 * 
	 * @param vmID
	 *            Specifies the virtual machine on which you want to perform the action.
	 * @throws IOException
	 */
	public abstract void removeVM(String vmID) throws IOException;

	/**
	 * Import virtual machine into Hyper-V
	 * 
	 * @param vmFilePath
	 *            C:\ProgramData\Microsoft\Windows\Hyper-V\Virtual Machines\8006AF24-581E-4397-8BFE-3797BF04312E.xml
	 * @throws Exception 
	 */
	public abstract void importVM(String vmFilePath) throws Exception;
	
	/**
	 * Get the state of the running virtual machine
	 * @param vmID
	 */
	public abstract String getVMState(String vmID);
	
	/**
	 * reconnect differencing disk with parent disk in VM
	 * @param diskPath differencing disk
	 * @param parentPath parent disk
	 */
	public abstract void reconnectDifferencingDisk(String diskPath, String parentPath)  throws IOException;

}
