/*
 * Finds the vmrun command-line tool, and optionally a VMCmd helper, for a local VMware
 * Workstation, Player, Server or Fusion install, and runs vmrun commands through CommandExecutor.
 * The constructor checks the port and builds a localhost SDK URL. It then finds the vmrun
 * directory for the current OS: on Windows from registry install paths with VIX fallbacks, on
 * Linux from /usr/bin, and on Mac from one of two Fusion folders. Next it searches
 * java.library.path for VMCmd. getVersion runs "vmrun version" in that directory and parses the
 * reply. executeCmdInternal turns every failure, a nonzero exit code included, into a
 * VMHostException.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.CommandExecutor;
import lombok.SneakyThrows;

import java.io.File;

public class Vmrun implements IConstants 
{

	/**
	 * Read once when the class loads; setting the system property to "true" turns on debug output
	 * for every instance.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.Vmrun.debug"));

	/**
	 * Whether vmrun is supported on the current operating system
	 */
	public static final boolean supported = SystemInfo.IS_WINDOWS || SystemInfo.IS_LINUX || SystemInfo.IS_MAC;

	// - Member variables -------------------------------------------------------------------

	private String url = null;
	private String user = null;
	private String password = null;
	private String port = null;

	private String vmrunPath = null;
	private File binDir = null;

	private String vmcmdName = null;
	private String vixLibPath = null;
	private File vmcmdDir = null;

	private VMHost.Type hostType;
	private RestoreLogger logger;

	// - Constructors -----------------------------------------------------------------------

	@SneakyThrows
	public Vmrun(VMHost.Type psHostType, String iPort, String sUser, String sPassword, RestoreLogger logger)
	{
		if (!supported)
		{
			throw new VMHostNotSupportedException(SystemInfo.OS_FULL_NAME + " not supported");
		}
		this.hostType = psHostType;
		// Falls back to a LevelLogger so the static debug helpers never receive a null logger.
		this.logger = (logger != null ? logger : new LevelLogger());

		try
		{
			// The port is parsed only to check it; the original string is what gets stored. "902"
			// passes, while "70000" and "abc" both end in InvalidVMHostException.
			int port = Integer.parseInt(iPort);
			if (port > 65535 || port < 0)
			{
				throw new InvalidVMHostException("iPort=" + port + " must be >0 and <=65535");
			}
		}
		catch (NumberFormatException e)
		{
			throw new InvalidVMHostException("sPort must be a valid integer.");
		}

		this.url = "https://127.0.0.1:" + iPort + "/sdk";
		this.user = sUser;
		this.password = sPassword;
		this.port = iPort;

		final String CLASS_PATH = System.getProperty("java.class.path");
		if (isDebugEnabled(this.logger))
			logDebug("", "Class path: " + CLASS_PATH, this.logger);

		if (SystemInfo.IS_WINDOWS)
		{
			String sBin;
			WindowsFileUtil fu = new WindowsFileUtil();

			String key;
			// Workstation and Workstation8 share one registry key, and Server1 and Server2 share
			// another; every other type, Fusion included, is unsupported on Windows.
			if (psHostType == VMHost.Type.VM_WORKSTATION)
			{
				key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\InstallPath";
			}
			else if (psHostType == VMHost.Type.VM_PLAYER)
			{
				key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Player\\InstallPath";
			}
			else if (psHostType == VMHost.Type.VM_SERVER1)
			{
				key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Server\\InstallPath";
			}
			else if (psHostType == VMHost.Type.VM_SERVER2)
			{
				key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Server\\InstallPath";
			}
			else if (psHostType == VMHost.Type.VM_WORKSTATION8)
			{
				key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Workstation\\InstallPath";
			}
			else
			{
				throw new VMHostNotSupportedException(hostType.toString() + " not supported");
			}

			sBin = readRegistryValue(fu, key);

			boolean bFound = false;
			// A missing install path stops here, so the branches below can rely on sBin being
			// non-empty.
			if (sBin == null || "".equals(sBin))
			{
				throw new InvalidVMHostException(hostType.toString() + " not found on this machine");
			}
			else
			{
				if (hostType == VMHost.Type.VM_PLAYER)
				{
					key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware Player\\ProductVersion";
					String version = readRegistryValue(fu, key);
					// Players compatible with version 16 run vmrun from their own install
					// directory; older ones need a separate VIX install.
					if (VersionUtil.isCompatible(version, "16"))
					{
						binDir = new File(sBin);
					}
					else
					{
						key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware VIX\\InstallPath";
						final String vixPath = readRegistryValue(fu, key);
						if (vixPath == null)
						{
							throw new InvalidVMHostException("Please install VMware VIX on this machine to backup " + hostType.toString());
						}
						binDir = new File(vixPath);
					}

					// For Player the directory counts as found without checking that vmrun.exe is
					// there.
					bFound = true;
				}
				else if (hostType == VMHost.Type.VM_SERVER1)
				{
					// For Server1 the VIX directory sits next to the Server install directory, not
					// inside it.
					binDir = new File(new File(sBin).getParentFile(), "VMware VIX");
					if (new File(binDir, "vmrun.exe").exists())
					{
						bFound = true;
					}
				}
				else
				{
					binDir = new File(sBin);
					if (new File(binDir, "vmrun.exe").exists())
					{
						bFound = true;
					}
				}
			}

			// Fallback order: the VIX registry path if it is set, otherwise a "VMware VIX" folder
			// under the install path; if neither holds vmrun.exe, construction fails.
			if (!bFound)
			{
				key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware VIX\\InstallPath";
				final String vixPath = readRegistryValue(fu, key);
				if (vixPath == null)
				{
					binDir = new File(new File(sBin), "VMware VIX");
				}
				else
				{
					binDir = new File(vixPath);
				}

				if (!new File(binDir, "vmrun.exe").exists())
				{
					final String message = "Unable to find vmrun.exe in '" + sBin + "' or '" + binDir.getPath() + "'";
					throw new InvalidVMHostException(message);
				}
			}

			// Player never sets vixLibPath, so the VMCmd search below is skipped for it.
			if (hostType != VMHost.Type.VM_PLAYER)
			{
				vixLibPath = readRegistryValue(fu, "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware VIX\\InstallPath");
			}
		}
		else if (SystemInfo.IS_LINUX)
		{
			if ((hostType == VMHost.Type.VM_FUSION) || (hostType == VMHost.Type.VM_FUSION5))
			{
				throw new VMHostNotSupportedException(hostType.toString() + " not supported");
			}

			String sBin = "/usr/bin";
			binDir = new File(sBin); 
			if (!new File(binDir,  "vmrun").exists())
			{
				final String message = "Unable to find vmrun in '" + sBin + "'";
				throw new InvalidVMHostException(message);
			}

			// Set to a fixed path without checking that it exists.
			vixLibPath = "/usr/lib/vmware-vix";
		}
		else if (SystemInfo.IS_MAC)
		{
			if ((hostType != VMHost.Type.VM_FUSION) && (hostType != VMHost.Type.VM_FUSION5))
			{
				final String message = hostType.getVmrunType() + " not supported on Mac OS X. Only VM_FUSION is supported";
				throw new InvalidVMHostException(message);
			}

			String sBin = "/Library/Application Support/VMware Fusion";
			String sAppBin = "/Applications/VMware Fusion.app/Contents/Library";
			// The Fusion support folder is tried first, then the folder inside the application
			// bundle.
			binDir = new File(sBin); 
			if (!new File(binDir, "vmrun").exists())
			{
				binDir = new File(sAppBin); 
				if (!new File(binDir, "vmrun").exists())
				{
					final String message = "Unable to find vmrun in '" + sBin + "'";
					throw new InvalidVMHostException(message);
				}
			}
		}

		// On non-Windows systems "./vmrun" only works when the command runs with binDir as its
		// working directory, which is why getVersion passes binDir.
		vmrunPath = (SystemInfo.IS_WINDOWS ? "vmrun" : "." + File.separator + "vmrun");
		File vmcmdLibDir = null;
		vmcmdName = null;

		// VMCmd is looked up only when a VIX library path is known; on Mac it is never set, so
		// vmcmdName stays null there.
		if (vixLibPath != null && !"".equals(vixLibPath))
		{
			if (SystemInfo.IS_WINDOWS)
			{
				vmcmdLibDir = findLibraryDir("VMCmd");
				if (vmcmdLibDir != null)
				{
					vmcmdName = "VMCmd";
					vmcmdDir = vmcmdLibDir;
				}
			}
			else
			{
				// The helper's name follows the JVM's bitness: a 64-bit JVM looks for VMCmd64.
				String sVMCmdLibName = SystemInfo.IS_64BIT_JVM ? "VMCmd64" : "VMCmd32";
				vmcmdLibDir = findLibraryDir(sVMCmdLibName);
				if (vmcmdLibDir != null)
				{
					vmcmdName = vmcmdLibDir.getAbsolutePath()  + File.separator + sVMCmdLibName;
					vmcmdDir = new File(vixLibPath);
				}
			}
		}

		if (isDebugEnabled(this.logger))
			logDebug("", "VMCmd path: " + (vmcmdLibDir != null ? vmcmdLibDir.getAbsolutePath() : "null"), this.logger);
		if (isDebugEnabled(this.logger))
			logDebug("", "VMCmd lib path: " + (vixLibPath != null ? vixLibPath : "null"), this.logger);
	}

	private File findLibraryDir(String file)
	{
		// Returns the first library-path directory that holds the file. For example, with
		// "C:\a;C:\b" and VMCmd.exe only in C:\b, the result is C:\b. The result is null when the
		// property splits to nothing or no directory matches.
		final String sLibPaths = System.getProperty("java.library.path");
		final String LIB_SEP = SystemInfo.IS_WINDOWS ? ";" : ":";
		String paths[] = StringUtil.split(sLibPaths, LIB_SEP);
		if (SystemInfo.IS_WINDOWS)
		{
			file = file + ".exe";
		}

		if (paths != null)
		{
			for (String path : paths)
			{
				File vmcmdFile = new File(path + File.separator + file);
				if (FileUtil.exists(vmcmdFile))
				{
					return vmcmdFile.getParentFile();
				}
			}
		}

		return null;
	}

	public String getVixLibPath()
	{
		return vixLibPath;
	}

	public String getVersion()
	{
		// "0" is returned when the host type is not WPF or when no output line has the version
		// prefix.
		String sVer = "0";

		String sArg = "version";
		String sCommandLine[] = { vmrunPath };

		if (hostType.isTypeWPF())
		{
			// The exit code is ignored so that output can still be parsed when vmrun exits
			// nonzero.
			LineCommand.Output stdout = executeCmd(sCommandLine, sArg, binDir, true);
			String verPrefix_1 = "vmrun version ";
			String verPrefix_2 = " build-";
			// The text after the prefix is kept and then cut at " build-". For example, "vmrun
			// version 1.17.0 build-123" gives "1.17.0".
			for (String line : stdout.getCombineMessages())
			{
				if (line.startsWith(verPrefix_1))
				{
					sVer = StringUtil.lTrim(line, verPrefix_1);
					int plBuildAt = sVer.indexOf(verPrefix_2);
					if (plBuildAt != -1)
					{
						sVer = sVer.substring(0, plBuildAt);
					}
					break;
				}
			}
		}

		return sVer;
	}

	// - execCommands -----------------------------------------------------------------------

	/**
	 * Execute a command line in the given working directory.
	 * 
	 * @return stdout
	 */
	private LineCommand.Output executeCmd(String[] sCommandLine, String sCommandName, File workingDir, boolean bIgnoreExitCode)
	{
		// Always passes true as the last flag to CommandExecutor.
		return executeCmdInternal(sCommandLine, sCommandName, workingDir, bIgnoreExitCode, true);
	}

	@SneakyThrows
	private LineCommand.Output executeCmdInternal(String[] sCommandLine, String sCommandName, File workingDir, boolean bIgnoreExitCode, boolean bAlreadyRetriedDeniedConnection)
	{
		if (isDebugEnabled(logger))
		{
			String sCmd = "";
			for (String s : sCommandLine)
			{
				sCmd += s + " ";
			}
			logDebug("executeCmd", "sCommandName='" + sCommandName + "'" + " sCmdLine='" + sCmd + "' bIgnoreExitCode=" + bIgnoreExitCode, logger);
		}	

		LineCommand.Output stdout = null;
		try
		{
			stdout = CommandExecutor.execute(sCommandLine, null, workingDir, bAlreadyRetriedDeniedConnection);
			if (!bIgnoreExitCode)
			{
				int iExitCode = stdout.getExitCode();
				if (iExitCode != 0)
				{
					// This exception is caught by the Throwable handler below and wrapped again,
					// so callers get the outer message with this one as its cause.
					VMHostException eh = getCommandException(stdout, logger);
					throw eh;
				}
			}
		}
		catch (Throwable t)
		{
			// The message names the executable, the command name and the working directory, so
			// that failures from different call sites can be told apart.
			String errMsg = "[Vmrun.executeCmd \"" + sCommandLine[0] + "\"] Unexpected LineCommand exception while executing '" + sCommandName + "'. Working Directory='" + workingDir + "'." + " Error=" + t.getMessage();
			VMHostException eh = new VMHostException(errMsg, t);
			throw eh;
		}
		return stdout;
	}

	public static VMHostException getCommandException(LineCommand.Output stdout, RestoreLogger logger)
	{
		String sMsg = "";
		// Every combined output line is joined with a trailing space into one message.
		for (String line : stdout.getCombineMessages())
		{
			sMsg = sMsg + line + " ";
		}
		if (isDebugEnabled(logger))
			logDebug("getCommandException", "sMsg=" + sMsg, logger);
		return new VMHostException(sMsg);
	}

	/**
	 * Read the VMWare registry key to detect the installed directories.
	 */
	private static String readRegistryValue(WindowsFileUtil fu, String key)
	{
		// The default registry view is read first. Only a 64-bit JVM retries, and it returns null
		// if the retry is also empty; on a 32-bit JVM an empty value is returned as it is.
		String sBin = fu.getRegistryValue(key, 0, 1);
		if ((sBin == null || "".equals(sBin)) && SystemInfo.IS_64BIT_JVM)
		{
			// force to read 32bit
			sBin = fu.getRegistryValue(key, 512, 1);
			if (sBin == null || "".equals(sBin))
			{
				return null;
			}
		}
		return sBin;
	}

	protected static boolean isDebugEnabled(RestoreLogger logger)
	{
		// Debug output is on if any one of the logger, the VMWARE_DEBUG constant or the system
		// property asks for it.
		return logger.isDebug() || VMWARE_DEBUG || debug;
	}

	protected static void logDebug(String functionName, String message, RestoreLogger logger)
	{
		// Each message is tagged with "Vmrun" and the function name before it goes to the logger.
		logger.debug(LevelLogger.formatMessage("Vmrun", functionName, message));
	}
}
