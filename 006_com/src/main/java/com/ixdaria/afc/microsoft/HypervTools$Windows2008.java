/*
 * Drives Hyper-V on older hosts by running a HypervTools.exe helper with a verb and one or two
 * arguments for each operation. The helper is located once, on the application search path. Each
 * operation treats any non-blank text on the helper's error stream as failure and throws it inside
 * an IOException; standard output and exit status are not examined. Import and state queries are
 * not offered and always throw.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.CommandExecutor;
import com.ixdaria.cloudbacko.CommandResult;

import java.io.File;
import java.io.IOException;

public class HypervTools$Windows2008 extends HypervTools
{
	public HypervTools$Windows2008() throws IOException
	{
		File file;
		// Directories are tried in search-path order and the first one holding HypervTools.exe
		// wins; if none does, construction fails, so every instance has a tool path.
		for (String path : StringUtil.split(AppConfig.getSearchPath(), ";"))
		{
			if ((file = new File(path, "HypervTools.exe")).exists())
			{
				toolPath = file.getAbsolutePath();
				return;
			}
		}
		throw new IOException("HypervTools.exe does not exist");
	}

	private String toolPath;

	@Override
	public void stopVM(String vmName, boolean save) throws IOException
	{
		String errorMessage;
		if (save)
		{
			CommandResult cr = CommandExecutor.execute(new String[] { toolPath, "Suspend-VM", vmName }, null, null);
			// joinOutput gives null when the error list is null or empty, and whitespace-only
			// error text also counts as success, so only visible error text aborts the call.
			if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
			{
				throw new IOException("Failed to suspend VM. Error = " + errorMessage);
			}
		}
		else
		{
			CommandResult cr = CommandExecutor.execute(new String[] { toolPath, "Stop-VM", vmName }, null, null);
			if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
			{
				throw new IOException("Failed to stop VM. Error = " + errorMessage);
			}
		}
	}

	@Override
	public void snapshotVM(String vmName, String snapshotName) throws IOException
	{
		String errorMessage;
		CommandResult cr = CommandExecutor.execute(new String[] { toolPath, "Snapshot-VM", vmName }, null, null);
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to take VM snapshot. Error = " + errorMessage);
		}
	}

	@Override
	public void removeSnapshot(String vmName, String snapshotName) throws IOException
	{
		String errorMessage;
		CommandResult cr = CommandExecutor.execute(new String[] { toolPath, "Remove-VMSnapshot", vmName }, null, null);
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to delete VM snapshot. Error = " + errorMessage);
		}
	}

	@Override
	public void startVM(String vmName)
	{
		// startVM declares no checked exception, so the IOException is rethrown through
		// sneakyThrow and reaches callers as the original IOException without the compiler
		// requiring it to be caught.
		try
		{
			String errorMessage;
			CommandResult cr = CommandExecutor.execute(new String[] { toolPath, "Start-VM", vmName }, null, null);
			if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
			{
				throw new IOException("Failed to start VM. Error = " + errorMessage);
			}
		}
		catch (IOException e)
		{
			throw sneakyThrow(e);
		}
	}

	@Override
	public void removeVM(String vmName) throws IOException
	{
		String errorMessage;
		CommandResult cr = CommandExecutor.execute(new String[] { toolPath, "Remove-VM", vmName }, null, null);
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to remove VM. Error = " + errorMessage);
		}
	}

	@Override
	public void importVM(String vmFilePath) throws Exception
	{
		throw new Exception("importVM does not support on Windows 2008/R2");
	}
	
	@Override
	public String getVMState(String vmID)
	{
		try
		{
			// This method always fails: the Exception is thrown and at once rethrown through
			// sneakyThrow so it escapes a method that declares no checked exceptions.
			throw new Exception("getVMState does not support on Windows 2008/R2");
		}
		catch (Exception ex)
		{
			throw sneakyThrow(ex);
		}
	}
	
	@Override
	public void reconnectDifferencingDisk(String diskPath, String parentPath) throws IOException{
		String errorMessage;
		CommandResult cr = CommandExecutor.execute(new String[] { toolPath, "Reconnect-VHD", diskPath,parentPath }, null, null);
		if ((errorMessage = joinOutput(cr)) != null && !"".equals(errorMessage.trim()))
		{
			throw new IOException("Failed to reconnectDifferencingDisk. Error = " + errorMessage);
		}

	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at run time, so the original throwable is thrown unchanged; at call
		// sites T is inferred as RuntimeException, and the RuntimeException return type lets
		// callers write throw sneakyThrow(e) so the compiler sees that path end.
		throw (T) thrown;
	}
};
