package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.SerialNumberHolder;
import com.ixdaria.obcs.AppConfig2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Helper methods specific to UNIX.
 */
public class NixUtil
{
	/**
	 * Evaluated once when the class loads; getInstance and isExcludedPath both branch on these
	 * flags.
	 */
	public static final boolean linuxSupported = AppConfig2.isLinux && (AppConfig2.isArm || AppConfig2.isArm64 || AppConfig2.isX86 || AppConfig2.isX64 || AppConfig2.isPpc || AppConfig2.isPpc64 || AppConfig2.isSparc);

	public static final boolean fbdSupported = AppConfig2.isFreeBSD && (AppConfig2.isX86 || AppConfig2.isX64);

	public static final boolean obdSupported = AppConfig2.isOpenBSD && (AppConfig2.isX86 || AppConfig2.isX64);

	public static final boolean sunOsSupported = AppConfig2.isSunOS && (AppConfig2.isX86 || AppConfig2.isX64 || AppConfig2.isSparc);

	public static final boolean anySupported = linuxSupported || fbdSupported || obdSupported || sunOsSupported;

	/**
	 * Set with -Dcom.ixdaria.afc.util.nix.NixUtil.debug=true; only the value "true", ignoring case,
	 * turns it on.
	 */
	protected static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.nix.NixUtil.debug"));

	/**
	 * When true, getInstance returns DefaultUtil before any platform check.
	 */
	protected static final boolean forceDefault = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.nix.DefaultUtil.force"));

	private static boolean libraryLoaded = false;

	/**
	 * Construct a File Status for the specified file
	 * 
	 * @param path
	 *        Path
	 * @return NixFile
	 * @throws IOException
	 */
	public native NixFileList$NixFile getFileStat(String path) throws IOException;

	/**
	 * Returns the UID of the specified path.
	 * 
	 * @param path
	 *        Path to use.
	 * @return The UID of the file.
	 */
	public native int getUID(String path);

	/**
	 * Returns the GUID of the specified path.
	 * 
	 * @param path
	 *        Path to use.
	 * @return The GUID of the file.
	 */
	public native int getGUID(String path);

	/**
	 * Returns the mode of the specified path.
	 * 
	 * @param path
	 *        Path to use.
	 * @return The mode of the specified file.
	 */
	public native int getMode(String path);

	/**
	 * Set file's user ID, group ID, and permission mode bits
	 * 
	 * @param path
	 *        Path
	 * @param uid
	 *        User ID to change to
	 * @param gid
	 *        Group ID to change to
	 * @param mode
	 *        Permission mode bits to change to
	 */
	public native void setFileModePermission(String path, int uid, int gid, int mode);

	protected native long createFileN(String path, int mode);

	protected native long openFileN(String path) throws FileNotFoundException;

	/**
	 * Read data from file to buffer
	 * 
	 * @param handle
	 *        File handle
	 * @param buf
	 *        Buffer to read to
	 * @param offset
	 *        Offset at buffer to start, starts at 0
	 * @param length
	 *        Length to read
	 * @return Actual length read
	 * @throws IOException
	 */
	public native int read(long handle, byte[] buf, int offset, int length) throws IOException;

	/**
	 * Write data from buffer to file
	 * 
	 * @param handle
	 *        File handle
	 * @param buf
	 *        Buffer to read from
	 * @param offset
	 *        Offset at buffer to start, starts at 0
	 * @param length
	 *        Length to write
	 */
	public native void write(long handle, byte[] buf, int offset, int length);

	/**
	 * Skips a specified amount of byte in the file
	 * 
	 * @param handle
	 *        File handle
	 * @param length
	 *        Length to skip
	 * @return Actual amount of bytes skipped
	 * @throws IOException
	 */
	public native long skip(long handle, long length) throws IOException;

	/**
	 * Close file handle
	 * 
	 * @param handle
	 *        File handle
	 * @throws IOException
	 */
	public native void closeFile(long handle) throws IOException;

	/**
	 * Set the lastModified value of file path
	 * 
	 * @param path
	 *        Path
	 * @param ms
	 *        Milliseconds to change to
	 */
	public native void setLastModified(String path, long ms);

	/**
	 * Checks whether the path lies under a system location that is excluded on the current platform.
	 * 
	 * @param path
	 *        Path to check
	 */
	public boolean isExcludedPath(String path)
	{
		if (NixUtil.linuxSupported)
		{
			// Plain prefix match, so paths such as "/process" or "/system" are excluded too.
			if (path.startsWith("/proc") || path.startsWith("/sys") || path.startsWith("/run") || path.startsWith("/var/run") || path.startsWith("/var/lock"))
			{
				return true;
			}
		}
		else if (NixUtil.fbdSupported || NixUtil.obdSupported)
		{
			// On the BSDs only /dev is excluded.
			if (path.startsWith("/dev")) return true;
		}
		else if (NixUtil.sunOsSupported)
		{
			if (path.startsWith("/proc") || path.startsWith("/devices") || path.startsWith("/system/contract") || path.startsWith("/system/object") || path.startsWith("/dev/fd") || path.startsWith("/tmp") || path.startsWith("/etc/dfs/sharetab"))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Is this File a symbolic link object.
	 * 
	 * @return boolean true if is symbolic link else false
	 * @throws IOException
	 */
	public native boolean isLink(String path) throws IOException;

	/**
	 * All native calls need the library, so a subclass that passes false has to make sure it is
	 * loaded some other way before init runs.
	 */
	protected NixUtil(boolean loadLibrary)
	{
		// init is native and is always called, so the library must already be loaded when this
		// line is reached.
		if (loadLibrary) loadLibrary();

		// Tells native code whether the JVM default charset is exactly "UTF-8"; any other name,
		// even an alias, counts as false.
		init("UTF-8".equals(Charset.defaultCharset().name()));
	}

	/**
	 * Synchronized with a static flag so concurrent constructors load the native library only
	 * once.
	 */
	private synchronized static void loadLibrary()
	{
		if (!libraryLoaded)
		{
			System.loadLibrary(AppConfig2.getNativeLibName("NixUtil"));

			libraryLoaded = true;
		}
	}

	/**
	 * Creates a symbolic link to the specified target name.
	 * 
	 * @param target
	 *        Target name
	 * @param linkName
	 *        Link name
	 * @return A value of true to indicate success, false otherwise.
	 */
	public native boolean createSymbolicLink(String target, String linkName);

	/**
	 * Check if pathname is a regular file
	 * 
	 * @param pathname
	 *        Pathname to check
	 * @return true if regular file, false otherwise
	 */
	public native boolean isFileAFile(String pathname);

	/**
	 * Check if pathname is a socket
	 * 
	 * @param pathname
	 *        Pathname to check
	 * @return true if socket, false otherwise
	 */
	public native boolean isFileASocket(String pathname);

	/**
	 * Check if pathname is a block device
	 * 
	 * @param pathname
	 *        Pathname to check
	 * @return true if block device, false otherwise
	 */
	public native boolean isFileABlockDev(String pathname);

	/**
	 * Check if pathname is a character device
	 * 
	 * @param pathname
	 *        Pathname to check
	 * @return true if character device, false otherwise
	 */
	public native boolean isFileACharDev(String pathname);

	/**
	 * Check if pathname is named pipe(fifo)
	 * 
	 * @param pathname
	 *        Pathname to check
	 * @return true if pipe, false otherwise
	 */
	public native boolean isFileANamedPipe(String pathname);

	/**
	 * Check if pathname is a dir
	 * 
	 * @param pathname
	 *        Pathname to check
	 * @return true if dir, false otherwise
	 */
	public native boolean isFileADir(String pathname);

	/**
	 * Create a new named pipe(fifo)
	 * 
	 * @param pathname
	 *        Pathname
	 * @return true if created, false otherwise
	 */
	public native boolean createNamedPipe(String pathname);

	public native boolean getIsPathDir(String path);

	public native boolean getIsPathFile(String path);

	public native boolean getIsPathLink(String path);

	public native boolean getIsPathNamedPipe(String path);

	public native boolean getIsPathSocket(String path);

	public native boolean getIsPathBlockDev(String path);

	public native boolean getIsPathCharDev(String path);

	/**
	 * Get the target path for a link
	 * 
	 * @param linkPath
	 *        Link path
	 * @return String value containing target path
	 */
	public native String getTargetPath(String linkPath);

	/**
	 * Get the type of the final target of a link
	 * 
	 * @param linkPath
	 *        Link path
	 * @return a byte value indicating the target type
	 */
	public native byte getFinalTargetType(String linkPath);

	/**
	 * Make a new directory with the path given
	 * 
	 * @param path
	 *        Path of directory
	 * @return true if success to make directory
	 */
	public native boolean mkdir(String path);

	/**
	 * Check if a file path exists
	 * 
	 * @param path
	 *        Path to file
	 * @return true if exists, false otherwise
	 */
	public native boolean isFileExist(String path);

	/**
	 * Delete file path
	 * 
	 * @param path
	 *        Path to file
	 * @return true if deleted successfully, false otherwise
	 */
	public native boolean delete(String path);

	/**
	 * @return version string
	 */
	private native String getVersionN();

	/**
	 * @return system model string
	 */
	private native String getSystemModelN();

	/**
	 * @return motherboard uuid
	 */
	private native String getMotherboardUUIDN();

	/**
	 * @return UBS version
	 */
	public native String getUBSVersion();

	protected native boolean isSELinuxEnabledN();

	protected native String getSecurityContextN(String path);

	protected native boolean setSecurityContextN(String path, String secCtx);

	/**
	 * @param snHolder
	 *        Receives the hard disk serial number
	 */
	private native void getHardDiskSerialNumberN(SerialNumberHolder snHolder);

	private native void init(boolean defaultCharsetUnicode);

	/**
	 * Returns the security context (SELinux) of the specified path.
	 * 
	 * @param path
	 *        Path to use.
	 * @return An empty string; SELinux is not handled here.
	 */
	public String getSecurityContext(String path)
	{
		return "";
	}

	/**
	 * A new instance is created on every call; nothing is cached. Checks run in order: forced
	 * default, Linux, SunOS, then the BSDs.
	 */
	public static NixUtil getInstance()
	{
		if (debugEnabled)
		{
			System.out.println();

			System.out.println("[NixUtil] [getInstance] FORCE_DEFAULT_UTIL: " + forceDefault);

			System.out.println("[NixUtil] [getInstance] IS_SUPPORTED_LIN: " + linuxSupported);

			System.out.println("[NixUtil] [getInstance] IS_SUPPORTED_FBD: " + fbdSupported);

			System.out.println("[NixUtil] [getInstance] IS_SUPPORTED_OBD: " + obdSupported);

			System.out.println("[NixUtil] [getInstance] IS_SUPPORTED_SUN_OS: " + sunOsSupported);
		}

		if (forceDefault) return new DefaultUtil();

		if (linuxSupported)
		{
			return new LinuxUtil();
		}
		else if (sunOsSupported)
		{
			return new SosUtil(true);
		}
		else if (fbdSupported || obdSupported)
		{
			// The BSDs use this base class as it is, with the library loaded.
			return new NixUtil(true);
		}
		else
		{
			System.out.println("[NixUtil.getInstance] DefaultUtil is now being used instead because NixUtil is not supported on os.name='" + AppConfig2.osName + "' os.arch='" + AppConfig2.osArch + "'.");

			return new DefaultUtil();
		}
	}

	/**
	 * Create a file with the path given
	 * 
	 * @param path
	 *        Path to the destination where the file will be created
	 * @return file handle to the file after successfully creation
	 */
	public FileHandle createFile(String path)
	{
		// 493 decimal is octal 0755.
		long mode = 493; // -rwxr-xr-x 755

		long fd = createFileN(path, (int) mode);

		return new FileHandle(fd);
	}

	/**
	 * Open a file with the path given
	 * 
	 * @param path
	 *        Path to the file
	 * @return a file handle to the file
	 * @throws FileNotFoundException
	 */
	public FileHandle openFile(String path) throws FileNotFoundException
	{
		long fd = openFileN(path);

		return new FileHandle(fd);
	}

	/**
	 * Read data from file to buffer
	 * 
	 * @param fileHandle
	 *        File handle
	 * @param buf
	 *        Buffer to read to
	 * @param offset
	 *        Offset at buffer to start, starts at 0
	 * @param length
	 *        Length to read
	 * @return Actual length read
	 * @throws IOException
	 */
	public int readFile(FileHandle fileHandle, byte[] buf, int offset, int length) throws IOException
	{
		return read(fileHandle.handle, buf, offset, length);
	}

	/**
	 * Write data from buffer to file
	 * 
	 * @param fileHandle
	 *        File handle
	 * @param buf
	 *        Buffer to read from
	 * @param offset
	 *        Offset at buffer to start, starts at 0
	 * @param length
	 *        Length to write
	 */
	public void writeFile(FileHandle fileHandle, byte[] buf, int offset, int length)
	{
		write(fileHandle.handle, buf, offset, length);
	}

	/**
	 * Skips a specified amount of byte in the file
	 * 
	 * @param fileHandle
	 *        File handle
	 * @param length
	 *        Length to skip
	 * @return Actual amount of bytes skipped
	 * @throws IOException
	 */
	public long skipFile(FileHandle fileHandle, long length) throws IOException
	{
		return skip(fileHandle.handle, length);
	}

	/**
	 * Close file handle
	 * 
	 * @param fileHandle
	 *        File handle
	 * @throws IOException
	 */
	public void closeHandle(FileHandle fileHandle) throws IOException
	{
		closeFile(fileHandle.handle);
	}

	/**
	 * Sets the security context (SELinux) for the specified file path. Does nothing here.
	 * 
	 * @param path
	 *        Path to use.
	 * @param secCtx
	 *        Security context (SELinux) to set in a string format which is in a form similar to system_u:object_r:root_t.
	 */
	public void setSecurityContext(String path, String secCtx)
	{
	}

	/**
	 * Makes directory to the path given and optionally copies the owner, group and mode from its parent directory.
	 * 
	 * @param path
	 *        Path of the directory to be created
	 * @param copyParentDirPermission
	 *        Boolean flag to indicate that permission from parent directory should be copied
	 * @return true if successfully created the directory for the path, false otherwise
	 */
	public boolean mkdirAndCopyPermission(String path, boolean copyParentDirPermission)
	{
		boolean isDirCreated = mkdir(path);

		// Permissions are copied only when the directory was created here and the caller asked for
		// it.
		if (!isDirCreated || !copyParentDirPermission) return isDirCreated;

		try
		{
			// getParent is null for a path with no parent; the exception that follows is caught
			// and the directory is kept.
			String parentDirectory = new File(path).getParent();

			setFileModePermission(path, getUID(parentDirectory), getGUID(parentDirectory), getMode(parentDirectory));
		}
		catch (Exception e)
		{
			// Error when copying parent directory permission
		}

		return isDirCreated;
	}

	/**
	 * Compute the full path
	 * 
	 * @return A String value indicating the path
	 */
	public String getFullPath(NixFileList$NixFile file)
	{
		// A relative link target is resolved against the parent, for example parent "/a" and
		// target "b" give "/a/b".
		if (!file.getCanonicalPath().startsWith("/"))
		{
			return file.getParent() + "/" + file.getCanonicalPath();
		}
		else
		{
			return file.getCanonicalPath();
		}
	}

	/**
	 * @return version string
	 */
	public String getVersion()
	{
		return getVersionN().trim();
	}

	/**
	 * @return system model string
	 */
	public String getSystemModel()
	{
		return getSystemModelN().trim();
	}

	/**
	 * Returns the non-empty CPU models of the CPU model list, separated by commas.
	 * 
	 * @throws IOException
	 */
	public String getCpuModel() throws IOException
	{
		String cpuModel = "";
		ArrayList al = getCpuModelList();

		// No entries gives "", not null.
		if (al == null || al.isEmpty()) return cpuModel;

		/**
		 * Loop through the list to get each of the CPU models
		 */
		for (int i = 0; i < al.size(); i++)
		{
			// Both this class's entries and LinuxUtil's CpuCore entries are read through CpuModel,
			// so both have to be of that type.
			CpuModel cpuCore = (CpuModel) al.get(i);
			String model = cpuCore.getModel();

			if (model == null || "".equals(model)) continue;

			// Tests the output length, not the index, so skipped entries add no comma.
			if (cpuModel.length() > 0) cpuModel += ",";
			cpuModel += model;
		}

		return cpuModel;
	}

	/**
	 * Get the list of CPU model
	 * 
	 * @return list of cpu core
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	protected ArrayList getCpuModelList()
			throws IOException
	{
		// Only the BSDs reach this default, and it reads their boot log; Linux overrides it with
		// its own parser.
		File f = new File("/var/run/dmesg.boot");
		if (!f.exists()) { throw new IOException("[NixUtil.getCpuModelList] \"" + f.getPath() + "\" not found."); }

		ArrayList arr = new ArrayList();

		FileInputStream fis = new FileInputStream(f);
		try
		{
			BufferedReader r = new BufferedReader(new InputStreamReader(fis));
			try
			{
				int i = 0;
				String t;
				while ((t = r.readLine()) != null)
				{
					// Every line starting with "CPU" gives one entry, numbered from 0 in order;
					// duplicates are kept.
					if (t.startsWith("CPU"))
					{
						String model = extractValue(t);
						CpuModel cpuModel = new CpuModel(Integer.toString(i), model);
						arr.add(cpuModel);
						i++;
					}
				}
			}
			finally
			{
				r.close();
			}
		}
		finally
		{
			fis.close();
		}

		return arr;
	}

	/**
	 * @param snHolder
	 *        Receives the hard disk serial number
	 */
	public void getHardDiskSerialNumber(SerialNumberHolder snHolder)
	{
		getHardDiskSerialNumberN(snHolder);
	}

	/**
	 * @return motherboard uuid
	 */
	public String getMotherboardUUID()
	{
		return getMotherboardUUIDN().trim();
	}

	/**
	 * Get the name of the system
	 * 
	 * @return String system name
	 */
	public String getSystemName()
	{
		return AppConfig2.systemName;
	}

	/**
	 * Test if a path exists, is not excluded and is a link, named pipe, directory or regular file.
	 * 
	 * @param path
	 *        Path to test
	 * @return true if the path is such an entry, false otherwise
	 */
	public boolean isRegularEntry(String path)
	{
		// Cheap checks come first, so the native type probes run only on existing paths that are
		// not excluded.
		if (path == null || "".equals(path) || !isFileExist(path) || isExcludedPath(path)) return false;

		boolean isEntryValid = false;

		try
		{
			// Sockets and devices are left out; an IOException from isLink counts as not valid.
			isEntryValid = isLink(path) || isFileANamedPipe(path) || isFileADir(path) || isFileAFile(path);
		}
		catch (IOException e)
		{
			isEntryValid = false;
		}

		return isEntryValid;
	}

	/*
	 * Parse and return the value from the line
	 */
	protected static String extractValue(String line)
	{
		// Null and empty lines are returned as they are.
		if (line == null || "".equals(line)) return line;

		int index = line.indexOf(":");
		// With no colon the whole line is returned; otherwise only the text after the first colon,
		// trimmed, so "model name : X" gives "X".
		if (index == -1) return line;

		return line.substring(index + 1).trim();
	}
}
