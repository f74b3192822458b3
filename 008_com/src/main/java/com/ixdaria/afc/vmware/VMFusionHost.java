/*
 * Handles a local VMware Fusion or Workstation host. init runs detectVersion, which creates the
 * connection that the snapshot methods later use and fills version and productName from the Fusion
 * app bundle, the Windows registry or the vmware command. For Fusion, loadVMs runs a shell
 * pipeline, optionally through sudo as the configured user, that prints one favorites path per
 * line; it resolves each path to a .vmx file and adds the included ones as RegisteredVm. Other
 * host types use the superclass loader. Snapshot calls pass through to the connection, with one
 * Fusion error turned into a VMSnapshotException.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.ExternalCommandRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

class VMFusionHost extends LocalVMHost
{
	/**
	 * matches() needs the whole message to fit, and since . skips line breaks by default, the
	 * three phrases must appear in this order on a single line.
	 */
	private static final Pattern poweredOffPattern = Pattern.compile(".*VM is powered off.*VMware Fusion.*exit Fusion.*");

	VMFusionHost(String prodName, String username, String password, String accessUrl, String sPort, VMHost.Type productType, DebugLogger debugLogger)
	{
		super(prodName, username, password, accessUrl, sPort, productType, debugLogger);
	}

	@Override
	protected void init() throws VMOperationException {
		detectVersion();
	}

	protected void detectVersion() throws VMHostSetupException, VMHostLoadException
	{
		if (isDebug())
			logDebug("initLocalInstance", "");
		// The connection is built before the branches, so it exists for every host type even when
		// the version comes from elsewhere.
		connection = new VMwareConnection(hostType, host, user, password, debugLogger);

		if (isFusion())
		{
			try
			{
				// Any failure reading the bundle version, including a non-zero exit, falls back to
				// the version the connection reports, with hostType.toString() in place of the
				// product name.
				version = getFusionVersion(user, password);
				productName = hostType.getProductName() + " " + version;
			}
			catch (Exception ex)
			{
				version = connection.getVersion();
				productName = hostType.toString() + " " + version;
			}

		}
		else if (hostType == VMHost.Type.VM_WORKSTATION)
		{
			if (SystemInfo.IS_WINDOWS) // Windows OS
			{
				WinFileUtil wfu = new WinFileUtil();
				version = wfu.getRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\ProductVersion", 0, 1);
				// A null or empty registry value counts as missing and a second lookup with other
				// arguments is tried; if that also gives nothing, productName is only the type
				// name and version is left null or empty.
				if (version != null && !"".equals(version))
				{
					productName = hostType.getProductName() + " " + version;
				}
				else
				{
					version = wfu.getRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\ProductVersion", 512, 1);
					if (version != null && !"".equals(version))
					{
						productName = hostType.getProductName() + " " + version;
					}
					else
					{
						productName = hostType.toString();
					}
				}
			}
			else if (SystemInfo.IS_LINUX) // Linux
			{
				try
				{
					String cmd[] = { "vmware", "-v" };
					// The raw output of vmware -v, run from /usr/bin, becomes both productName and
					// version; on an OS that is neither Windows nor Linux, neither field is set
					// here.
					productName = version = runCommand(cmd, "/usr/bin");
				}
				catch (Exception ex)
				{
					productName = hostType.toString();
				}
			}
		}
	}

	/**
	 * Returns the path itself when it ends in .vmx in any letter case, without checking that the
	 * file exists. For a directory it searches depth first in listFiles order and returns the
	 * first .vmx found, so a folder Win.vmwarevm holding Win.vmx gives .../Win.vmwarevm/Win.vmx.
	 * Anything else gives "".
	 */
	protected String findVmxFile(String sGuestVmPath)
	{
		String sGuestVmxPath = "";
		if (sGuestVmPath.toLowerCase().endsWith(".vmx"))
		{
			sGuestVmxPath = sGuestVmPath;
		}
		else
		{
			File vmPath = new File(sGuestVmPath);
			String nextVmxFile = "";
			if (vmPath.isDirectory())
			{
				// listFiles() returns null when the folder can't be read; such a folder is
				// skipped.
				File[] subFiles = vmPath.listFiles();
				if (subFiles != null)
				for (File aFile : subFiles)
				{
					nextVmxFile = findVmxFile(aFile.getAbsolutePath()).trim();
					if (!"".equals(nextVmxFile))
					{
						return nextVmxFile;
					}
				}
			}
		}
		return sGuestVmxPath;
	}

	@Override
	protected void loadVMs(ArrayList<VirtualMachine> loadedMachines)
	{
		// Every throwable from this block, including the VMOperationException built below, leaves
		// unchanged through sneakyThrow, since the override declares no checked exceptions.
		try
		{
			if (isDebug())
				logDebug("loadRegisteredVMs", "");

			if (!isFusion())
			{
				super.loadVMs(loadedMachines);
				return;
			}

			String password = this.password;
			String sGuestVmPath = "";
			String sGuestVmxPath = "";
			String sGuestVmOutputPath = "";
			CommandOutput co;
			String user = this.user;

			try
			{
				// The credential test in the catch below is the same one runShellCommand uses, so
				// the error wording reflects whether sudo was attempted.
				co = runShellCommand(getFavoritesCommand(), user, password);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				if (user != null && !"".equals(user) && password != null && !"".equals(password))
					sGuestVmOutputPath = "Failed to list VM from the " + user + "'s profile.";
				else
					sGuestVmOutputPath = "Failed to list VM from your profile.";
				VMOperationException voe = new VMOperationException(sGuestVmOutputPath + "Please check if the password provided is correct.");
				voe.initCause(ex);
				throw voe;
			}

			// Each output line is taken as one favorites path, and lines that resolve to no .vmx
			// are skipped silently. A non-zero exit becomes an exception from
			// VMwareConnection.createException.
			if (co.getExitCode() == 0)
			{
				Iterator<String> itrFilePathsList = co.getOutput().iterator();
				while (itrFilePathsList.hasNext())
				{
					sGuestVmPath = itrFilePathsList.next();
					sGuestVmxPath = findVmxFile(sGuestVmPath);
					if (!"".equals(sGuestVmxPath))
					{
						if (isDebug())
							logDebug("loadRegisteredVMs", "sGuestVmxPath=" + sGuestVmxPath);
						// VMs rejected by isIncluded are dropped before a RegisteredVm is created.
						if (!isIncluded(VmPathUtil.fromPath(sGuestVmxPath)))
							continue;
						loadedMachines.add(new RegisteredVm(sGuestVmxPath, this));
					}
				}
			}
			else
				throw VMwareConnection.createException(co, debugLogger);
		}
		catch (Throwable thrown)
		{
			// rethrows checked exceptions that the overridden method does not declare
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Snapshot calls and their debug messages both address a VM by its .vmx path.
	 */
	protected String getVmPath(VirtualMachine gvm)
	{
		return gvm.getVmxPath();
	}

	@Override
	public void takeSnapshot(VirtualMachine gvm, String snapshotName, String description, boolean includeMemory, boolean bQuiesced) throws VMOperationException
	{
		if (isDebug())
			logDebug("takeSnapshot", "gvm=" + (gvm == null ? "null" : getVmPath(gvm)) + " snapshotName=" + snapshotName + " description=" + description);

		try
		{
			String sGuestVmPath = getVmPath(gvm);
			connection.takeSnapshot(sGuestVmPath, snapshotName, description, includeMemory, bQuiesced);
		}
		catch (VMOperationException voe) // the VM is powered off and still in use by VMware Fusion
		{
			String errorMessage = voe.getMessage();
			// The error is replaced only on a Fusion host and only when the message matches
			// poweredOffPattern; any other VMOperationException, including subclasses, is rethrown
			// as is.
			if (isFusion() && poweredOffPattern.matcher(errorMessage).matches())
			{
				throw new VMSnapshotException("This operation cannot be done while the VM is powered off and in use by VMware Fusion. Please exit Fusion and try again.");
			}
			else
			{
				throw voe;
			}
		}
	}

	@Override
	public void removeSnapshot(VirtualMachine gvm, String snapshotName) throws VMOperationException
	{
		if (isDebug())
			logDebug("removeSnapshot", " gvm=" + (gvm == null ? "null" : getVmPath(gvm)) + " snapshotName=" + snapshotName);

		try
		{
			String sGuestVmPath = getVmPath(gvm);
			connection.removeSnapshot(sGuestVmPath, snapshotName);
		}
		catch (VMOperationException voe) // the VM is powered off and still in use by VMware Fusion
		{
			String errorMessage = voe.getMessage();
			// Same error translation as in takeSnapshot.
			if (isFusion() && poweredOffPattern.matcher(errorMessage).matches())
			{
				throw new VMSnapshotException("This operation cannot be done while the VM is powered off and in use by VMware Fusion. Please exit Fusion and try again.");
			}
			else
			{
				throw voe;
			}
		}
	}

	/**
	 * For example, ab'c becomes 'ab'\''c': the quoted part closes, an escaped quote is added and
	 * quoting resumes.
	 */
	private String escapeShell(String s)
	{
		// single quotes keep every character literal for /bin/sh
		return "'" + StringUtil.StringReplace(s, "'", "'\\''") + "'";
	}

	protected boolean isFusion()
	{
		return hostType == VMHost.Type.VM_FUSION;
	}

	protected String getFavoritesCommand()
	{
		// Reads Fusion's favorites list with defaults and keeps lines containing "path". It then
		// strips the leading blanks with the path = " prefix and the trailing "; so a line such as
		// path = "/VMs/Win.vmwarevm"; leaves /VMs/Win.vmwarevm.
		return "defaults read com.vmware.fusion VMFavoritesListDefaults2 | grep \"path\" | sed \"s/^[ \\t]*path = \\\"//g\" | sed \"s/\\\";[ ]*$//\"";
	}

	private CommandOutput runShellCommand(String cmd, String user, String password) throws IOException, InterruptedException
	{
		// Both user and password must be non-empty for sudo -u to be added; otherwise the command
		// runs as the current user. The password reaches the shell in its environment, not on its
		// command line, which other local users can read.
		String[] envp = null;
		if (user != null && !"".equals(user) && password != null && !"".equals(password))
		{
			// printf writes the password to sudo's standard input for -S, and -p '' empties the
			// prompt. When cmd is a pipeline, only its first command runs under sudo and the rest
			// run as the current user.
			cmd = "printf '%s\\n' \"$VMHOST_SUDO_PASSWORD\" | /usr/bin/sudo -S -p '' -u " + escapeShell(user) + " " + cmd;
			Map<String, String> env = new HashMap<String, String>(System.getenv());
			env.put("VMHOST_SUDO_PASSWORD", password);
			// The whole current environment is copied into envp together with the password
			// variable; without both credentials envp stays null.
			envp = env.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new);
		}

		// Running through /bin/sh -c lets cmd use pipes, quotes and backslash escapes.
		CommandOutput co = ExternalCommandRunner.execute(new String[] { "/bin/sh", "-c", cmd }, envp, null);

		return co;
	}

	private String getFusionVersion(String user, String password) throws VMOperationException
	{
		CommandOutput co;
		// The backslash keeps the space in the application folder name inside one shell word.
		String cmd = "defaults read /Applications/Vmware\\ Fusion.app/Contents/Info.plist CFBundleShortVersionString";
		try
		{
			co = runShellCommand(cmd, user, password);
		}
		catch (Exception ex)
		{
			// Any failure to start or wait for the command gives this same message, without the
			// cause attached.
			throw new VMOperationException("Fail to get version");
		}
		if (co.getExitCode() == 0)
		{
			Iterator<String> itr = co.getOutput().iterator();
			// Only the first output line is returned; empty output with exit code 0 still throws.
			while (itr.hasNext())
				return itr.next();
			throw new VMOperationException("Fail to get version");
		}
		else
		{
			throw VMwareConnection.createException(co, debugLogger);
		}
	}

	@Override
	protected String getClassTag()
	{
		return "VMHostWksFus";
	}

	/**
	 * The cast to E is unchecked and erased, and Java infers a thrown type variable with no other
	 * bound as RuntimeException, so a checked throwable escapes without being declared. The method
	 * never returns; its return type only lets callers write throw sneakyThrow(...).
	 */
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E
	{
		throw (E) thrown;
	}

}
