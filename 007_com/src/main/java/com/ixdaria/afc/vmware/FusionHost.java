/*
 * Detects the local VMware product version and lists the VM configuration files registered with a
 * Fusion or Workstation host. validateHost runs detectProductVersion, which first stores a new
 * Vmrun in vmCmd. It then reads the version in one of three ways: a plist read on Fusion, the
 * registry on Windows Workstation, or "vmware -v" on Linux Workstation. addRegisteredVms hands
 * non-Fusion hosts to the parent. For Fusion it runs a shell pipeline, using sudo when a user and
 * password are both set, and resolves each output line to a .vmx path. checkVmCmdLibFolder reads
 * vmCmd, so vmCmd must already be assigned when it runs.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.cbs.CommandExecutor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

class FusionHost extends LocalVmrunHost 
{ 
	private static final Pattern poweredOffPattern = Pattern.compile(".*VM is powered off.*VMware Fusion.*exit Fusion.*");
	
	FusionHost(String sHost, String sUser, String sPassword, String sHostId, String sVersion, VMHost.Type hostType, RestoreLogger logger)
	{
		super(sHost, sUser, sPassword, sHostId, sVersion, hostType, logger);
	}

	@Override
	protected void validateHost() 
	{
		detectProductVersion();
	}
	
	protected void detectProductVersion()
	{
		if (isDebugEnabled())
		{
			logDebug("initLocalInstance", "");
		}
		
		// VmCmdLib need this
		vmCmd = new Vmrun(hostType, url, user, password, logger);

		// On Fusion, any failure of the plist read falls back to vmrun's version. In that case
		// displayName uses hostType.toString() instead of the product name.
		if (isFusion())
		{
			try
			{
				version = fetchVersion(user, password);
				displayName = hostType.getProductName() + " " + version;
			}
			catch (Exception ex)
			{
				version = vmCmd.getVersion();
				displayName = hostType.toString() + " " + version;
			}
			// Returning here keeps a Fusion host out of the Workstation branch below.
			return;
		}

		// A host type other than Fusion or Workstation leaves version and displayName unchanged.
		if (hostType == VMHost.Type.VM_WORKSTATION)
		{
			if (SystemInfo.IS_WINDOWS)
			{
				WindowsFileUtil registry = new WindowsFileUtil();
				// The same key is tried with two different argument sets, and the first non-empty
				// result wins. If both come back null or empty, displayName falls back to the type
				// name, and version keeps that null or empty value.
				version = registry.getRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\ProductVersion", 0, 1);
				if (version != null && !"".equals(version))
				{
					checkVmCmdLibFolder(version);
					displayName = hostType.getProductName() + " " + version;
					return;
				}

				version = registry.getRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\ProductVersion", 512, 1);
				if (version != null && !"".equals(version))
				{
					checkVmCmdLibFolder(version);
					displayName = hostType.getProductName() + " " + version;
					return;
				}

				displayName = hostType.toString();
			}
			else if (SystemInfo.IS_LINUX)
			{			
				// check version by vmware -v
				try {
					version = runCommand(new String[]{"vmware", "-v"}, "/usr/bin");
					displayName = version;	
				}
				catch (Exception e) {
					displayName = hostType.toString();
				}
			}
		}
	}
	
	/**
	 * On Windows, for a version starting with "25", makes sure "Workstation-25.0.0" exists under
	 * the vix library path, copying it from "Workstation-17.0.0" when it is absent. For example,
	 * "25.0.1" triggers the check and "17.6.0" returns at once. SneakyThrows lets
	 * VmCmdLibException escape without being declared.
	 */
	@SneakyThrows
	protected void checkVmCmdLibFolder(String version)
	{
		// only Workstation 25 on Windows needs its VmCmdLib folder
		if (!SystemInfo.IS_WINDOWS || version == null || !version.startsWith("25"))
			return;
		
		String sFolder = vmCmd.getVixLibPath();
		if (sFolder == null || "".equals(sFolder))
			return;
		
		File libFolder = new File(sFolder, "Workstation-25.0.0");
		if (FileUtil.exists(libFolder))
			return;
		
		File srcFolder = new File(sFolder, "Workstation-17.0.0");
		if (!FileUtil.exists(srcFolder))
			throw new VmCmdLibException("VmCmdLib folder \"" + libFolder + "\" not found.");

		try
		{
			FileUtil.copy(srcFolder, libFolder);
		}
		catch (IOException ex)
		{
			throw new VmCmdLibException("VmCmdLib folder \"" + libFolder + "\" cannot copied from \"" + srcFolder + "\". Reason = " + ex.getMessage());
		}
	}
	
	/**
	 * Returns the path unchanged when it ends in ".vmx" in any case, without checking that the
	 * file exists. For a directory it searches depth-first in listFiles order and returns the
	 * first match. For example, "/VMs/Win.vmwarevm" holding "Win.vmx" yields ".../Win.vmx". An
	 * empty string means nothing was found, including when the directory cannot be listed.
	 */
	protected String findVmxFile(String path)
	{
		if (path.toLowerCase().endsWith(".vmx"))
		{
			return path;
		}
		else
		{
			File f = new File(path);
			if (f.isDirectory())
			{
				// search the sub directories
				File[] guestDirs = f.listFiles();
				if (guestDirs == null)
					return "";
				
				for (File guestDir : guestDirs)
				{
					String sFoundVmx = findVmxFile(guestDir.getAbsolutePath()).trim();
					if (! "".equals(sFoundVmx))
					{
						return sFoundVmx;
					}
				}
			}
		}
		
		return "";
	}
	
	@Override
	@SneakyThrows
	protected void addRegisteredVms(ArrayList<ConfigEntry> list)
	{
		if (isDebugEnabled())
		{
			logDebug("loadRegisteredVMs", "");
		}
		
		if (! isFusion())
		{
			super.addRegisteredVms(list);
			return;
		}
		
		String sUser = this.user;
		String sPassword = this.password;
		
		LineCommand.Output output;
		try
		{
			// Any launch failure is rethrown as a VMHostException with the original as its cause.
			// The message names the user only when both credentials are set.
			output = runShellCommand(getListCommand(), sUser, sPassword);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			String sMsg = ((sUser != null && !"".equals(sUser) && sPassword != null && !"".equals(sPassword))
				? "Failed to list VM from the " + sUser + "'s profile."
				: "Failed to list VM from your profile.")
				+ "Please check if the password provided is correct.";
			VMHostException vmEx = new VMHostException(sMsg);
			vmEx.initCause(ex);
			throw vmEx;
		}
		
		// A non-zero exit, such as a rejected sudo password, is turned into an exception by
		// Vmrun.getCommandException.
		if (output.getExitCode() != 0)
		{
			throw Vmrun.getCommandException(output, logger);
		}
		
		// Each output line is one path left by the sed stages of getListCommand.
		for (String message: (Collection<String>) (Collection) output.getCombineMessages())
		{
			String sGuestVmxPath = findVmxFile(message);
			if ("".equals(sGuestVmxPath)) {
				continue;
			}
			
			if (isDebugEnabled())
			{
				logDebug("loadRegisteredVMs", "sGuestVmxPath=" + sGuestVmxPath);
			}
				
			VMFile file = VMFile.fromPath(sGuestVmxPath);
			
			// make sure vmx file exists and compliance to supported vmx type
			if (! exists(file))
			{
				continue;
			}
			
			list.add(new RegisteredVmEntry(sGuestVmxPath, this));
		}
	}
	
	protected String getVmPath(ConfigEntry entry)
	{
		return entry.getPath();
	}
	
	// quotes the argument for the shell
	private String escapeShellArg(String arg)
	{
		// Wraps the argument in single quotes and replaces each embedded quote with '\'' so the
		// shell sees one literal word. For example, a'b becomes 'a'\''b'.
		return "'" + StringUtil.StringReplace(arg, "'", "'\\''") + "'";
	}
	
	protected boolean isFusion()
	{
		return hostType == VMHost.Type.VM_FUSION;
	}
	
	protected String getListCommand()
	{
		// Reads the Fusion favorites preference and keeps the lines containing "path". It strips
		// the leading `path = "` and the trailing `";`, so each output line is a bare path.
		return "defaults read com.vmware.fusion VMFavoritesListDefaults2 | grep \"path\" | sed \"s/^[ \\t]*path = \\\"//g\" | sed \"s/\\\";[ ]*$//\"";
	}
	
	private LineCommand.Output runShellCommand(String command, String user, String password)
	{
		String[] envp = null;
		if (user != null && !"".equals(user) && password != null && !"".equals(password))
		{
			// The sudo prefix is added only when both user and password are non-empty. Otherwise
			// the command runs as the current user. The password reaches the shell in its
			// environment, not on its command line, which other local users can read.
			command = "printf '%s\\n' \"$VMHOST_SUDO_PASSWORD\" | /usr/bin/sudo -S -p '' -u " + escapeShellArg(user) + " " + command;
			// The whole current environment is copied so the shell keeps PATH and the rest.
			// Without credentials, envp stays null.
			Map<String, String> env = new HashMap<String, String>(System.getenv());
			env.put("VMHOST_SUDO_PASSWORD", password);
			envp = env.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new);
		}
		
		// Running through /bin/sh -c lets the pipes and the sudo prefix in the command work.
		return CommandExecutor.execute (new String[] {"/bin/sh", "-c", command}, envp, null);
	}
	
	@SneakyThrows
	private String fetchVersion(String user, String password)
	{
		LineCommand.Output output;
		try
		{
			// Only the first output line is returned. A launch failure, a non-zero exit or empty
			// output all throw, and detectProductVersion catches each of them.
			output = runShellCommand("defaults read /Applications/Vmware\\ Fusion.app/Contents/Info.plist CFBundleShortVersionString", user, password);
		}
		catch (Exception ex)
		{
			throw new VMHostException("Fail to get version");
		}
		
		if (output.getExitCode() != 0)
		{
			throw Vmrun.getCommandException(output, logger);
		}
		
		Iterator<String> it = output.getCombineMessages().iterator();
		if (it.hasNext())
		{
			return it.next();
		}
		else
		{
			throw new VMHostException("Fail to get version");
		}
	}
	
	@Override
	protected String getTypeName()
	{
		return "VMHostWksFus";
	}
}
