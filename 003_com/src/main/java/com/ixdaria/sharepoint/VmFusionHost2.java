/*
 * Finds the VM host's version and lists registered VMs, with a separate path for VMware Fusion.
 * connect only runs detectVersion. For Fusion, detectVersion reads the app bundle's version
 * through a shell command. For Workstation, it reads the Windows registry, or runs "vmware -v" on
 * Linux. populateEntries runs a shell pipeline that pulls paths from Fusion's favorites list,
 * resolves each path to a .vmx file and adds a LocalVm for each file that exists; other products
 * fall back to the parent class. Both shell commands go through runAsUser, which switches user
 * through sudo only when a user and a password are both supplied.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

class VmFusionHost2 extends VmPlayerHost
{
	private static final Pattern poweredOffPattern = Pattern.compile(".*VM is powered off.*VMware Fusion.*exit Fusion.*");

	VmFusionHost2(String hostNm, String userNm, String pwd, String port, String sshPort, VMHostType product, VmLogger logger)
	{
		super(hostNm, userNm, pwd, port, sshPort, product, logger);
	}
	
	@Override
	protected void connect() throws VmException
	{
		detectVersion();
	}

	protected void detectVersion() throws VmException
	{
		if (isDebugMode())
			logEvent("initLocalInstance", "");

		// hostInfo is created for every product before the checks below; the Fusion branch uses it
		// as its version fallback.
		hostInfo = new VmrunExecutor(product, this.port, user, password, logger);
		if (isValidVersion())
		{
			try
			{
				// On success the version string uses the product's host type; the catch branch
				// asks hostInfo instead and prefixes product.toString.
				buildNumber = compareVersions(user, password);				
				version = product.getHostType() + " " + buildNumber;				
			}
			catch (Exception e)
			{
				buildNumber = hostInfo.getVersion();
				version = product.toString() + " " + buildNumber;
			}
		}
		else if (product == VMHostType.VM_WORKSTATION)
		{
			// Products other than Fusion and Workstation, and Workstation hosts that are neither
			// Windows nor Linux, leave version and buildNumber as they were.
			if (com.ixdaria.afc.SystemInfo.isWindows)
			{
				RegistryAccess ran = new RegistryAccess();
				buildNumber = ran.getRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\ProductVersion", 0, 1);				
				// An empty string counts as a failed lookup, the same as null.
				if (buildNumber == null || "".equals(buildNumber))
				{
					// Retry the lookup with a different registry access flag
					buildNumber = ran.getRegistryValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\ProductVersion", 512, 1);
					if (buildNumber != null && !"".equals(buildNumber))
						version = product.getHostType() + " " + buildNumber;
					else					
						version = product.toString();										
				}
				else
				{
					version = product.getHostType() + " " + buildNumber;					
				}
			}
			else if (com.ixdaria.afc.SystemInfo.isLinux)
			{
				try
				{
					final String[] cmd = new String[] {"vmware", "-v"};
					// Both buildNumber and version receive the line that was found; if the command
					// throws, buildNumber keeps its earlier value and version becomes just the
					// product name.
					buildNumber = findVersionLine(cmd, "/usr/bin");
					version = buildNumber;
				}
				catch (Exception e)
				{
					version = product.toString();
				}
			}
		}
	}
	
	protected String findVmxPath(String sPath)
	{
		// A path that already ends in .vmx, in any letter case, is returned unchanged without
		// checking that it exists.
		if (sPath.toLowerCase().endsWith(".vmx"))
			return sPath;

		File f = new File(sPath);
		// Directories are searched depth first, and the first .vmx found in listing order wins; a
		// plain file without the extension, or a path that is not a directory, yields "". For
		// example, a folder "VMs/Win10.vmwarevm" that holds "Win10.vmx" resolves to that file's
		// absolute path.
		if (f.isDirectory())
		{
			File[] files = f.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				String sGuestVmxPath = findVmxPath(file.getAbsolutePath()).trim();
				// "" is the not-found marker, so the search moves on to the next sibling.
				if (!"".equals(sGuestVmxPath))
				{
					return sGuestVmxPath;
				}
			}
		}
		return "";
	}
	
	@Override
	@SneakyThrows
	@SuppressWarnings("rawtypes")
	protected void populateEntries(@SuppressWarnings("rawtypes") ArrayList entries)
	{
		if (isDebugMode())
			logEvent("loadRegisteredVMs", "");

		// Only Fusion reads the favorites list; every other product is listed by VmPlayerHost.
		if (!isValidVersion())
		{
			super.populateEntries(entries);
			return;
		}

		ProcessResult result;
		String sGuestVmxPath;		
		String user = this.user;
		String password = this.password;
		
		try
		{
			result = runAsUser(listCommand(), user, password);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The message names the user only when both a user and a password were given, which is
			// exactly when runAsUser switches user.
			String errMsg = ((user != null && !"".equals(user)) && (password != null && !"".equals(password))? "Failed to list VM from the " + user + "'s profile." : "Failed to list VM from your profile.");
			errMsg += "Please check if the password provided is correct.";
			VmException ve = new VmException(errMsg);
			ve.initCause(e);			
			throw ve;
		}  
		// A non-zero exit status of the pipeline becomes the executor's command exception and
		// stops the listing.
		if (result.getExitCode() != 0)
			throw VmrunExecutor.getCommandException(result, logger);
		
		for (Iterator it = result.getOutputLines().iterator(); it.hasNext(); )
		{
			sGuestVmxPath = findVmxPath((String)it.next());
			// Output lines that resolve to no .vmx file are skipped.
			if ("".equals(sGuestVmxPath))
			{
				continue;
			}
			
			if (isDebugMode())
				logEvent("loadRegisteredVMs", "sGuestVmxPath=" + sGuestVmxPath);
			
			// A VM is added only when exists3 accepts a temporary VmFile for its path; favorites
			// that fail this check are skipped without an error.
			if (exists3(VmFile.createTemporary(sGuestVmxPath)))
				entries.add(new LocalVm(sGuestVmxPath, this));		
		}

	}

	protected String getPath(AbstractVm aVm)
	{
		return aVm.getPath();
	}
	
	// Quotes the value as a single literal shell word
	private String validateHost(String host)
	{
		String sValid = "";

		// Each ' is replaced by '\'' (close the quote, add an escaped quote, reopen), so a'b
		// becomes 'a'\''b', one literal word for /bin/sh.
		sValid = StringUtil.replace(host, "'", "'\\''");

		return "'" + sValid + "'";
	}
	
	protected boolean isValidVersion()
	{
		// Fusion is the only product that takes the favorites listing and app-bundle version
		// paths.
		return product == VMHostType.VM_FUSION;
	}
	
	protected String listCommand()
	{
		// Reads VMFavoritesListDefaults2 from the com.vmware.fusion defaults, keeps the lines that
		// contain "path", strips the leading blanks with the 'path = "' prefix, then strips the
		// trailing '";', which leaves one VM path per line.
		return "defaults read com.vmware.fusion VMFavoritesListDefaults2 | grep \"path\" | sed \"s/^[ \\t]*path = \\\"//g\" | sed \"s/\\\";[ ]*$//\"";
	}

	/**
	 * Runs through /bin/sh so that the pipes in listCommand work. The command gets the sudo prefix
	 * only when both user and password are non-empty; sudo reads the password from its input, which
	 * the shell fills from its environment, so the password is not on a command line.
	 */
	private ProcessResult runAsUser(String command, String user, String password) throws IOException, InterruptedException
	{
		String[] envp = null;
		if (user != null && !"".equals(user) && password != null && !"".equals(password))
		{
			// The password is printed from an environment variable into sudo's standard input
			// through -S, and -p '' empties the prompt so that it does not mix into the output
			// lines.
			command = "printf '%s\\n' \"$VMHOST_SUDO_PASSWORD\" | /usr/bin/sudo -S -p '' -u " + validateHost(user) + " " + command;
			// Starts from a copy of this process's environment, so the child receives the existing
			// variables plus the password variable.
			Map<String, String> env = new HashMap<String, String>(System.getenv());
			env.put("VMHOST_SUDO_PASSWORD", password);
			envp = env.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new);
		}
		// When the user or the password is missing or empty, the command runs unchanged with a
		// null environment array.
		return ProcessRunner.execute(new String[] {"/bin/sh", "-c", command}, envp, null);
	}
	
	private String compareVersions(String user, String password) throws VmException
	{
		ProcessResult result;
		try
		{
			// The backslash keeps the space in the application folder name inside one shell word.
			result = runAsUser("defaults read /Applications/Vmware\\ Fusion.app/Contents/Info.plist CFBundleShortVersionString", user, password);
		}
		catch (Exception e)
		{
			throw new VmException("Fail to get version");
		}	
		if (result.getExitCode() != 0)
			throw VmrunExecutor.getCommandException(result, logger);	
		
		// Only the first output line is returned; a command that prints nothing is reported as a
		// failure.
		for (Iterator<String> it = result.getOutputLines().iterator(); it.hasNext(); )
			return it.next();
		throw new VmException("Fail to get version");		
	}
	
	@Override
	protected String getLogTag()
	{
		return "VMHostWksFus";
	}
}
