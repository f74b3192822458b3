/*
 * Drives Hyper-V on newer hosts by building one powershell.exe -command line per operation,
 * usually selecting the VM with Get-VM -Id and piping it into the matching cmdlet. Every value
 * placed in the script sits inside single quotes after escapeQuotes doubles any quote it contains.
 * Non-blank error output marks failure: the action methods throw it in an IOException, while
 * getVMState returns an empty string instead.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.CommandExecutor;
import com.ixdaria.cloudbacko.CommandResult;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public class HypervTools$Windows2012 extends HypervTools
{

	@Override
	public void stopVM(String vmID, boolean save) throws IOException
	{
		// -Save keeps the VM's memory state on disk, while -TurnOff cuts power without a guest
		// shutdown; -Force keeps Stop-VM from prompting for confirmation.
		String state = save ? "-Save" : "-TurnOff";
		String cmd = "powershell.exe -command \"Get-VM -Id '" + escapeQuotes(vmID) + "' | Stop-VM -Force -Passthru " + state + "\"";
		CommandResult cr = CommandExecutor.execute(cmd, null, null);
		String errorMessage;
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to " + (save ? "save" : "turn off") + " a virtual machine. Error = " + errorMessage);
		}
	}

	@Override
	public void snapshotVM(String vmID, String snapshotName) throws IOException
	{
		// The checkpoint gets the caller's name, so removeSnapshot can later find the same
		// checkpoint by that name.
		String cmd = "powershell.exe -command \"Get-VM -Id '" + escapeQuotes(vmID) + "' | Checkpoint-VM -SnapshotName '" + escapeQuotes(snapshotName) + "' -Passthru\"";
		CommandResult cr = CommandExecutor.execute(cmd, null, null);
		String errorMessage;
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to create a checkpoint of a virtual machine. Error = " + errorMessage);
		}
	}

	@Override
	public void removeSnapshot(String vmID, String snapshotName) throws IOException
	{
		// -ErrorAction SilentlyContinue stops PowerShell writing an error when no snapshot
		// matches, so removing a missing snapshot gives no error output and this method returns
		// normally.
		String cmd = "powershell.exe -command \"Get-VM -Id '" + escapeQuotes(vmID) + "' | Remove-VMSnapshot -Name '" + escapeQuotes(snapshotName) + "' -Passthru -ErrorAction SilentlyContinue\"";
		CommandResult cr = CommandExecutor.execute(cmd, null, null);
		String errorMessage;
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to delete a virtual machine Snapshot. Error = " + errorMessage);
		}
	}

	@Override
	public void startVM(String vmID)
	{
		try
		{
			// startVM declares no checked exception, so the IOException thrown below is passed on
			// through sneakyThrow.
			String cmd = "powershell.exe -command \"Get-VM -Id '" + escapeQuotes(vmID) + "' | Start-VM\"";
			CommandResult cr = CommandExecutor.execute(cmd, null, null);
			String errorMessage;
			if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
			{
				throw new IOException("Failed to start a virtual machine. Error = " + errorMessage);
			}
		}
		catch (IOException e)
		{
			throw sneakyThrow(e);
		}
	}

	@Override
	public void removeVM(String vmID) throws IOException
	{
		String cmd = "powershell.exe -command \"Get-VM -Id '" + escapeQuotes(vmID) + "' | Remove-VM -Force -PassThru\"";
		CommandResult cr = CommandExecutor.execute(cmd, null, null);
		String errorMessage;
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to delete a virtual machine. Error = " + errorMessage);
		}
	}

	@Override
	//vmFilePath : C:\ProgramData\Microsoft\Windows\Hyper-V\Virtual Machines\8006AF24-581E-4397-8BFE-3797BF04312E.xml
	public void importVM(String vmFilePath) throws IOException
	{
		// -Register registers the VM from its current location; any error output makes this
		// method throw.
		String cmd = "powershell.exe -command \"Import-VM -Path '" + escapeQuotes(vmFilePath) + "' -Register\"";
		CommandResult cr = CommandExecutor.execute(cmd, null, null);
		String errorMessage;
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to import a virtual machine from a file. Error = " + errorMessage);
		}
	}
	
	@Override
	public void reconnectDifferencingDisk(String diskPath, String parentPath) throws IOException{
		// Set-VHD with -Parent points the differencing disk at parentPath as its new parent.
		String cmd = "powershell.exe -command \"SET-VHD -Path '"+escapeQuotes(diskPath)+"' -Parent '"+escapeQuotes(parentPath)+"'\"";
		CommandResult cr = CommandExecutor.execute(cmd, null, null);
		
		String errorMessage;
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to reconnectDifferencingDisk. Error = " + errorMessage);
		}
	}

	@Override
	public String getVMState(String vmID) 
	{
		String cmd = "powershell.exe -command \"Get-VM -Id '" + escapeQuotes(vmID) + "' | fl State\"";
		CommandResult cr = CommandExecutor.execute(cmd, null, null);
		String errorMessage;
		// Any error output, such as Get-VM finding no VM with that Id, yields an empty state
		// rather than an exception.
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			return "";
		}
		else
		{
			// fl State prints a line such as State : Running; the output lines are joined without
			// separators and split on the colon, and the second piece, with CR and LF removed and
			// trimmed, gives Running.
			Collection ret = cr.getOutput();
			String retString = "";
			if (!ret.isEmpty())
			{
				Iterator it = ret.iterator();
				while (it.hasNext())
				{
					Object s = it.next();
					retString += (String) s;
				}
				
				String[] state = StringUtil.split(retString, ":");
				// With no colon in the output there is only one piece, and the method falls
				// through to the empty result.
				if (state.length > 1)
					return state[1].replaceAll("\n","").replaceAll("\r","").trim();
			}
		}
		
		return "";
	}

	// Escapes single quotes for use inside a single-quoted PowerShell string
	private static String escapeQuotes(String value)
	{
		// For example O'Brien becomes O''Brien, which PowerShell reads back as O'Brien inside
		// single quotes; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The erased cast rethrows the original checked exception unchanged, as in the older
		// variant.
		throw (T) thrown;
	}
};
