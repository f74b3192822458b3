package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.util.netshare.NetShareConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Native mount helper (binary + kernel module detection).
 * 
 * <p>
 * 使用方式:<br>
 * <ul>
 * <li><code>NativeMountUtil util = new NativeMountUtil("CIFS", "cifs", "mount.cifs", "cifs-utils");</code></li>
 * <li><code>boolean available = util.isAvailable();</code></li>
 * </ul>
 * 
 */
public class NativeMountUtil
{
	private final String name; // Used for logging purpose
	private final String moduleName; // Used for kernel module
	private final String binaryName; // Used for mount utility
	private final String packageName; // Used for LinuxDistro.getInstallHint (for hint message only)

	/**
	 * Constructor
	 * @param name the name used for logging, e.g. "CIFS"
	 * @param moduleName the kernel module name, e.g. "cifs"
	 * @param binaryName the mount utility binary name, e.g. "mount.cifs"
	 * @param packageName the package name, e.g. "cifs-utils"
	 */
	public NativeMountUtil(String name, String moduleName, String binaryName, String packageName)
	{
		this.name = name;
		this.moduleName = moduleName;
		this.binaryName = binaryName;
		this.packageName = packageName;
	}

	public String getPackageName()
	{
		return packageName;
	}

	private boolean isDebugEnabled()
	{
		return NetShareConstants.DEBUG;
	}

	protected void log(String msg)
	{
		NetShareConstants.log("[" + getName() + "] " + msg);
	}

	protected String getName()
	{
		return name;
	}

	/**
	 * 檢查 mount binary 及 kernel module 是否可用<br>
	 * <ul>
	 * <li>binary: 從 PATH 與常見路徑搜尋</li>
	 * <li>module: 從 /proc/modules 與 /lib/modules 搜尋</li>
	 * </ul>
	 *
	 * @return true: mount binary 與 kernel module 均可用; false: 否則
	 */
	public boolean isAvailable()
	{
		// The mount binary is required in every case; with no binary the kernel module is never
		// checked.
		File binary = findBinary(binaryName);
		if (binary == null)
		{
			if (isDebugEnabled())
				log("Binary '" + binaryName + "' not found");
			return false;
		}
		if (isDebugEnabled())
			log("Binary '" + binary.getPath() + "' is found");

		// A module already loaded in the running kernel is enough, so the on-disk search below is
		// only a fallback for modules that can still be loaded.
		if (isModuleLoaded(moduleName))
		{
			if (isDebugEnabled())
				log("Kernel module '" + moduleName + "' is loaded");
			return true;
		}
		else
		{
			if (isDebugEnabled())
				log("Kernel module '" + moduleName + "' is not loaded");
		}

		File module = findKernelModule(moduleName);
		if (module == null)
		{
			if (isDebugEnabled())
				log("Kernel module '" + moduleName + "' not found");
			return false;
		}

		if (isDebugEnabled())
			log("Kernel module '" + module.getPath() + "' is found");

		return true;
	}

	private File findBinary(String binary)
	{
		if (binary == null || "".equals(binary))
		{
			return null;
		}

		String path = System.getenv("PATH");
		// PATH entries are searched before the fixed sbin/bin directories, so a copy on PATH wins;
		// with no PATH only the fixed list is used.
		String[] pathEntries = (path != null) ? path.split(File.pathSeparator) : new String[0];
		String[] fallbackEntries = new String[] {"/sbin", "/usr/sbin", "/usr/local/sbin", "/bin", "/usr/bin", "/usr/local/bin"};

		String[] allEntries = new String[pathEntries.length + fallbackEntries.length];
		System.arraycopy(pathEntries, 0, allEntries, 0, pathEntries.length);
		System.arraycopy(fallbackEntries, 0, allEntries, pathEntries.length, fallbackEntries.length);

		for (String dir : allEntries)
		{
			File file = new File(dir, binary);
			// The first existing, executable match is returned; a file that exists but is not
			// executable is skipped.
			if (FileUtil.exists(file) && file.canExecute())
			{
				return file;
			}
		}

		return null;
	}

	private boolean isModuleLoaded(String moduleName)
	{
		BufferedReader reader = null;

		try
		{
			try
			{
				reader = new BufferedReader(new FileReader("/proc/modules"));
				String line;
				while ((line = reader.readLine()) != null)
				{
					// Each line of /proc/modules begins with the module name followed by a space,
					// so the trailing space keeps "cifs" from matching a longer name that starts
					// with it.
					if (line.startsWith(moduleName + " "))
					{
						return true;
					}
				}
			}
			finally
			{
				if (reader != null)
					reader.close();
			}
		}
		catch (Throwable t)
		{
			//ignore
		}

		return false;
	}

	private File findKernelModule(String moduleName)
	{
		String uname = null;

		String unamePath = "/proc/sys/kernel/osrelease";
		BufferedReader reader = null;
		try
		{
			try
			{
				// The first line of osrelease is the running kernel release, which names the
				// directory under /lib/modules.
				reader = new BufferedReader(new FileReader(unamePath));
				String read;
				if ((read = reader.readLine()) != null)
				{
					uname = read;
				}
			}
			finally
			{
				if (reader != null)
					reader.close();
			}
		}
		catch (Throwable t)
		{
			//ignore
		}

		if (uname == null)
			return null;

		// Only the fs subtree of the running kernel's modules is searched.
		File moduleDir = new File("/lib/modules/" + uname + "/kernel/fs");
		if (!FileUtil.exists(moduleDir))
		{
			return null;
		}

		return (findModuleFile(moduleDir, moduleName + ".ko"));
	}

	/**
	 * Depth-first search; a subdirectory is fully searched before later files in the same
	 * directory. The match is a case-insensitive prefix test, so compressed names such as
	 * "cifs.ko.xz" also match.
	 */
	private File findModuleFile(File dir, String moduleName)
	{
		File[] files = dir.listFiles();
		if (files == null)
			return null;

		for (File f : files)
		{
			if (f.isDirectory())
			{
				File found = findModuleFile(f, moduleName);
				if (found != null)
					return found;
			}

			if (f.isFile() && f.getName().toLowerCase().startsWith(moduleName.toLowerCase()))
			{
				return f;
			}
		}

		return null;
	}

}
