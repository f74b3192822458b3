package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;

import java.io.File;
import java.util.Iterator;

/**
 * A Java wrapper for VMware's vmrun program. This class supports VMWare Server 1/2, Player, Workstation and Fusion.
 */
public class VmrunExecutor implements VmwareConstants
{
	// Path (or name on Windows) of the VMCmd executable found on the java library path.
	private String vmcmdPath = null;

	// VIX library path, discovered during constructor run.
	private String vixLibPath = null;

	// Library directory used together with VMCmd.
	private File vixLibDir = null;

	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.Vmrun.debug"));

	public static final boolean PLATFORM_SUPPORTED = SystemInfo.isWindows || SystemInfo.isLinux || SystemInfo.isMac;

	/**
	 * VMware URL to access the VM server without regard to the VM type (Server 1/2, Player, and Workstation). It is an address pointing to "localhost".
	 */
	private String url = null;

	/**
	 * User name to login into the VMWare server
	 */
	private String user = null;

	/**
	 * User password to login into the VMWare server
	 */
	private String password = null;

	private String port;

	/**
	 * Name of the vmrun executable
	 */
	private String vmrunPath = null;

	/**
	 * The install directory of the VM server (includes Server 1/2, Player, and Workstation)
	 */
	private File installDir = null;

	/**
	 * Type of virtual machine to execute the vmrun commands against
	 */
	private VMHostType vmType;

	private VmLogger logger;

	/**
	 * Creates a Java wrapper for VMWare's vmrun program. All commands in this class are run and executed against the same VMware server.
	 * @param tType the type of virtual machine to execute the vmrun commands against
	 * @param sPort the port to access the VMWare server
	 * @param sUser the username to login into the VMWare server
	 * @param sPassword the password to login into the VMWare server
	 * @param logger the logger, or null for a default one
	 * @throws ProtocolException2 if the platform or VM type is not supported
	 * @throws VmSetupException if the port is invalid or vmrun cannot be found
	 */
	public VmrunExecutor(VMHostType tType, String sPort, String sUser, String sPassword, VmLogger logger)
			throws ProtocolException2, VmSetupException
	{
		// fail fast on unsupported platform
		if (!PLATFORM_SUPPORTED)
			throw new ProtocolException2(SystemInfo.platformName + " not supported");

		vmType = tType;
		this.logger = logger != null ? logger : new LeveledLogger();

		// fail fast if invalid port is given
		try
		{
			int iPort = Integer.parseInt(sPort);
			if (iPort > 65535 || iPort < 0) throw new VmSetupException("iPort=" + iPort + " must be >0 and <=65535");
		} catch (NumberFormatException nfe)
		{
			throw new VmSetupException("sPort must be a valid integer.");
		}

		url = "https://127.0.0.1:" + sPort + "/sdk";
		user = sUser;
		password = sPassword;
		port = sPort;

		String sClasspath = System.getProperty("java.class.path");
		if (isLogEnabled(this.logger))
			log("", "Class path: " + sClasspath, this.logger);

		// get the install location of the vm server and its associated value
		if (SystemInfo.isWindows)
		{
			RegistryAccess oRegistryAccess = new RegistryAccess();

			// The registry key holding the install location of VMware
			String sKey;

			if (vmType == VMHostType.VM_SERVER1)
			{
				sKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Server\\InstallPath";
			} else if (vmType == VMHostType.VM_SERVER2)
			{
				sKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Server\\InstallPath";
			} else if (vmType == VMHostType.VM_WORKSTATION)
			{
				sKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\InstallPath";
			} else if (vmType == VMHostType.VM_WORKSTATION8)
			{
				sKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\InstallPath";
			} else if (vmType == VMHostType.VM_PLAYER)
			{
				sKey = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Player\\InstallPath";
			} else
			{
				throw new ProtocolException2(vmType.toString() + " not supported");
			}

			String installPath = readRegistryValue(oRegistryAccess, sKey);
			if (installPath == null || "".equals(installPath)) throw new VmSetupException(vmType.toString() + " not found on this machine");

			String sVer = null;
			if (vmType == VMHostType.VM_PLAYER)
			{
				sVer = readRegistryValue(oRegistryAccess, "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Player\\ProductVersion");
			}

			if (vmType == VMHostType.VM_PLAYER)
			{
				if (VersionUtil.isAtLeast(sVer, "16"))
				{
					// Player 16: use its own install folder
					installDir = new File(installPath);
				} else
				{
					// otherwise use the VMware VIX install folder
					String vixInstallPath = readRegistryValue(oRegistryAccess, "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware VIX\\InstallPath");
					if (vixInstallPath != null)
					{
						installDir = new File(vixInstallPath);
					} else
					{
						throw new VmSetupException("Please install VMware VIX on this machine to backup " + vmType.toString());
					}
				}
			} else
			{
				// VMware Server 1: look in the VMware VIX folder next to the install folder
				if (vmType == VMHostType.VM_SERVER1) installDir = new File(new File(installPath).getParentFile(), "VMware VIX");
				else
					installDir = new File(installPath);

				if (!new File(installDir, "vmrun.exe").exists())
				{
					String vixInstallPath = readRegistryValue(oRegistryAccess, "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware VIX\\InstallPath");
					if (vixInstallPath == null)
					{
						installDir = new File(new File(installPath), "VMware VIX");
					} else installDir = new File(vixInstallPath);

					if (!new File(installDir, "vmrun.exe").exists())
					{
						String message = "Unable to find vmrun.exe in '" + installPath + "' or '" + installDir.getPath() + "'";
						throw new VmSetupException(message);
					}
				}
				vixLibPath = readRegistryValue(oRegistryAccess, "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware VIX\\InstallPath");
			}
		} else if (SystemInfo.isLinux)
		{
			if (vmType == VMHostType.VM_FUSION || vmType == VMHostType.VM_FUSION5) throw new ProtocolException2(vmType.toString() + " not supported");

			String installPath = "/usr/bin";

			installDir = new File(installPath);
			if (!new File(installDir, "vmrun").exists())
			{
				String message = "Unable to find vmrun in '" + installPath + "'";
				throw new VmSetupException(message);
			}
			vixLibPath = "/usr/lib/vmware-vix";
		} else if (SystemInfo.isMac)
		{
			if (vmType != VMHostType.VM_FUSION && vmType != VMHostType.VM_FUSION5)
			{
				String message = vmType.getAppVersion() + " not supported on Mac OS X. Only VM_FUSION is supported";
				throw new VmSetupException(message);
			}

			String fusionV3InstallPath = "/Library/Application Support/VMware Fusion";
			String fusionV4InstallPath = "/Applications/VMware Fusion.app/Contents/Library";
			installDir = new File(fusionV3InstallPath);
			if (!new File(installDir, "vmrun").exists())
			{
				installDir = new File(fusionV4InstallPath);
				if (!new File(installDir, "vmrun").exists())
				{
					String message = "Unable to find vmrun in '" + fusionV3InstallPath + "'";
					throw new VmSetupException(message);
				}
			}
		}

		vmrunPath = SystemInfo.isWindows ? "vmrun" : "." + File.separator + "vmrun";

		// Locate VMCmd on the java library path when a VIX library path is known.
		File vmcmdDir = null;
		vmcmdPath = null;
		if (vixLibPath != null && !"".equals(vixLibPath))
		{
			if (SystemInfo.isWindows)
			{
				vmcmdDir = findLibraryDir("VMCmd");
				if (vmcmdDir != null)
				{
					vmcmdPath = "VMCmd";
					vixLibDir = vmcmdDir;
				}
			} else
			{
				vmcmdDir = findLibraryDir(SystemInfo.is64Bit ? "VMCmd64" : "VMCmd32");
				if (vmcmdDir != null)
				{
					vmcmdPath = vmcmdDir.getAbsolutePath() + File.separator + (SystemInfo.is64Bit ? "VMCmd64" : "VMCmd32");
					vixLibDir = new File(vixLibPath);
				}
			}
		}

		if (isLogEnabled(this.logger))
		{
			log("", "VMCmd path: " + (vmcmdDir != null ? vmcmdDir.getAbsolutePath() : "null"), this.logger);
			log("", "VMCmd lib path: " + (vixLibPath != null ? vixLibPath : "null"), this.logger);
		}
	}

	/**
	 * Search the java library paths and return the corresponding folder of the found library. If not found, return null
	 * @param libName String, contains the library name or path to find library.
	 * @return File, of the found library path.
	 */
	private File findLibraryDir(String libName)
	{
		File libDir = null;

		String sLibPaths = System.getProperty("java.library.path");
		String sLibPathsDelim = SystemInfo.isWindows ? ";" : ":";
		String[] sArrLibPaths = StringUtil.splitTokens(sLibPaths, sLibPathsDelim);
		String sToLookLibName = (SystemInfo.isWindows) ? (libName + ".exe") : libName;

		if (sArrLibPaths != null)
		{
			for (String psLibPath : sArrLibPaths)
			{
				libDir = new File(psLibPath + File.separator + sToLookLibName);
				if (FileUtil.exists2(libDir))
				{
					libDir = libDir.getParentFile();
					break;
				} else
				{
					libDir = null;
				}
			}
		}
		return libDir;
	}

	/**
	 * Determine the VMWare server version
	 * @return the version of the VMWare server, or "0" if this class does not recognize the VMware type or the VM server
	 * @throws VmException
	 */
	public String getVersion() throws VmException
	{
		String version = "0";

		String cmd = "version";

		String[] cmdStr = new String[1];
		cmdStr[0] = vmrunPath;

		if (vmType.isDesktop())
		{
			ProcessResult result = executeCommand(cmdStr, cmd, installDir, true);
			String searchStr = "vmrun version ";

			// Support multiple lines (warning msg).
			String sMsgLine;
			for (Object psMsgLine : result.getOutputLines())
			{
				sMsgLine = (String) psMsgLine;

				if (sMsgLine.startsWith(searchStr))
				{
					version = StringUtil.removeSubstring(sMsgLine, searchStr);
					// If vmrun has build number in it, remove it.
					String SEARCH_STR_BUILD_POSFIX = " build-";
					int iBuildPosfixPos = version.indexOf(SEARCH_STR_BUILD_POSFIX);
					if (iBuildPosfixPos != -1)
					{
						version = version.substring(0, iBuildPosfixPos);
					}
					break;
				}
			}
		}

		return version;
	}

	private ProcessResult executeCommand(String[] commands, String commandName, File workingDir, boolean ignoreExitCode) throws VmException
	{
		return executeCommandWithOptions(commands, commandName, workingDir, ignoreExitCode, /* bWaitForExit */ true);
	}

	/**
	 * @param commands - command arguments
	 * @param commandName - command representation for logging
	 * @param workingDir - working directory of the process.
	 * @param ignoreExitCode - true to ignore exit code (i.e. do not throw error on non-zero exit code)
	 * @param bWaitForExit - passed to the process runner
	 * @return - result of the executed command
	 * @throws VmException - on execution error, or on non-zero exit code unless ignored
	 */
	private ProcessResult executeCommandWithOptions(String[] commands, String commandName, File workingDir, boolean ignoreExitCode, boolean bWaitForExit)
			throws VmException
	{
		if (isLogEnabled(logger))
		{
			String sCmdLine = "";
			for (String sCmd : commands)
			{
				sCmdLine += sCmd + " ";
			}
			log("executeCmd", "sCommandName='" + commandName + "' sCmdLine='" + sCmdLine + "' bIgnoreExitCode=" + ignoreExitCode, logger);
		}

		try
		{
			ProcessResult result = ProcessRunner.execute(commands, null, workingDir, bWaitForExit);
			int iReturnCode = result.getExitCode();
			// Only raise Exception if return code is not 0, and bIgnoreExitCode is false.
			if (!ignoreExitCode && iReturnCode != 0)
			{
				throw getCommandException(result, logger);
			}

			return result;

		} catch (Throwable e)
		{
			String message = "[Vmrun.executeCmd \"" + commands[0] + "\"] Unexpected LineCommand exception" + " while executing '" + commandName
					+ "'." + " Working Directory='" + workingDir + "'." + " Error=" + e.getMessage();
			throw new VmException(message, e);
		}

	}

	public static VmException getCommandException(ProcessResult result, VmLogger logger)
	{
		String sMsg = "";
		for (Object psMsgLine : result.getOutputLines())
		{
			sMsg += psMsgLine.toString() + " ";
		}

		if (isLogEnabled(logger))
			log("getCommandException", "sMsg=" + sMsg, logger);

		return new VmException(sMsg);
	}

	/**
	 * reads the registry value, retrying with the alternate registry view on 64 bit
	 * @param oRegistryAccess {@link RegistryAccess}
	 * @param sKey sKey string
	 * @return value of the key
	 */
	private static String readRegistryValue(RegistryAccess oRegistryAccess, String sKey)
	{
		String result = oRegistryAccess.getRegistryValue(sKey, 0, 1);
		if ((result == null || "".equals(result)) && SystemInfo.is64Bit)
		{
			result = oRegistryAccess.getRegistryValue(sKey, 512, 1);
			if (result == null || "".equals(result)) result = null;
		}
		return result;
	}

	/**
	 * Check whether logger is enabled.
	 * @param logger - logger instance
	 * @return - true if logger is enabled, false otherwise.
	 */
	protected static boolean isLogEnabled(VmLogger logger)
	{
		return logger.isErrorEnabled() || debug || DEBUG;
	}

	/**
	 * Prepend logger name to given message.
	 * @param method - name of logged operation
	 * @param message - message text
	 * @param logger - logger instance
	 */
	protected static void log(String method, String message, VmLogger logger)
	{
		String x = LeveledLogger.formatPrefix("Vmrun", method, message);
		logger.logMessage(x);
	}

}
