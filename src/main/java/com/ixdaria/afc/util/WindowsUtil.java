package com.ixdaria.afc.util;

import com.ixdaria.obc.ff;
import com.ixdaria.ani.util.UtilEvent;
import com.ixdaria.ani.util.WinFileList;
import com.ixdaria.ani.util.WinFileList$WinFile;
import com.ixdaria.ani.util.WinProcess;
import com.ixdaria.ani.util.WinRegistryList;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public class WindowsUtil
{
	private static boolean libraryLoaded = false;
	
	/**
	 * True only when the platform flag IS_WINDOWS is set and the flags IS_WIN9X_ME, IS_WIN_NT and IS_WIN2000 are all clear. Both the
	 * library load and the constructor depend on this value.
	 */
	public static final boolean SUPPORTED = !com.ixdaria.obc.PlatformFlags.IS_WIN9X_ME&&com.ixdaria.obc.PlatformFlags.IS_WINDOWS&&!com.ixdaria.obc.PlatformFlags.IS_WIN_NT &&!com.ixdaria.obc.PlatformFlags.IS_WIN2000;
	
	/**
	 * Static constructor for loading the native library.
	 */
	static
	{
		try
		{
			// The library is loaded only when SUPPORTED is true. On other platforms the class
			// still initialises, but any native call fails with UnsatisfiedLinkError.
			if (SUPPORTED)
			{
				loadNativeLibrary();
			}
		}
		catch (Throwable e)
		{
			// Any other failure is wrapped so that class initialisation fails. After that, every
			// later use of the class throws NoClassDefFoundError.
			throw new RuntimeException(e);
		}
	} // end static
	
	/**
	 * Constructor.
	 */
	public WindowsUtil()
	{
		// Refuses construction on unsupported platforms. The message depends on flag IS_WINDOWS, which
		// SUPPORTED itself also requires.
		if (!SUPPORTED)
		{
			if (com.ixdaria.obc.PlatformFlags.IS_WINDOWS)
			{
				throw new UnsatisfiedLinkError("[WindowsUtil] " + com.ixdaria.obc.PlatformFlags.OS_NAME
					+ " not supported by v6");
			}
			else
			{
				throw new UnsatisfiedLinkError("[WindowsUtil] Cannot initialize WindowsUtil on " + com.ixdaria.obc.PlatformFlags.OS_NAME);
			}
		}
	} // end WindowsUtil
	
	/**
	 * Load the native library.
	 */
	private static synchronized void loadNativeLibrary()
	{
		try
		{
			// The flag makes repeated calls load the library at most once. The method is
			// synchronized, so two threads cannot both load it.
			if (!libraryLoaded)
			{
				// Flag IS_64BIT_JVM selects the 64-bit library. The library name must match the word size of
				// the running JVM, or loading fails.
				if (com.ixdaria.obc.PlatformFlags.IS_64BIT_JVM)
				{
					System.loadLibrary("WinUtil64");
				}
				else
				{
					System.loadLibrary("WinUtil32");
				}
				
				// This is set only after a successful load, so a failed load leaves it false and a
				// later call will try again.
				libraryLoaded = true;
			}
		}
		catch (UnsatisfiedLinkError e)
		{
			// A missing library is printed and swallowed rather than thrown. In that case the
			// native methods fail on first call, not at load time.
			e.printStackTrace();
		}
	} // end loadNativeLibrary
	
	public native boolean openDialog();
	
	public native void listPartitions(ArrayList partitions);
	
	public native long getRAM();
	
	public native void setDialog(String name, String text, String tooltip, int type);
	
	public native boolean closeDialog();
	
	/**
	 * Gets the SID of the current user.
	 *
	 * @return the SID of the current user
	 */
	public native String getSID();
	
	/**
	 * Get the SID for the specified domain and user.
	 * 
	 * @param domain the domain of the user
	 * @param username the specified user 
	 * @return the SID
	 */
	public native String getSIDForUser(String domain, String username);
	
	
	public native String[] getLogicalDrives();
	
	/**
	 * Get the path for UNC.
	 * 
	 * @param path the pathname to convert
	 * @return the UNC path
	 */
	public native String getUNC(String path);
	
	/**
	 * Determines the size of the system page.  The page size is the granularity of allocations where the allocated
	 * value is returned by the operating system (VirtualAlloc).
	 *
	 * @return size of system memory page in bytes
	 */
	public static native int getPageSize();
	
	/**
	 * Open a file.
	 *
	 * @param path the pathname of the file
	 * @return file handle
	 */
	public native long openFile(String path);
	
	/**
	 * Close a file.
	 *
	 * @param handle file handle
	 */
	public native void closeFile(long handle);
	
	public static native byte[] getAlignedByteArray(int size);
	
	public static native long GetDirectBufferAddress(ByteBuffer buffer);
	
	public static native void write(long handle, ByteBuffer buffer, int offset, int len, int position);
	
	public static native int read(long handle, ByteBuffer buffer, int offset, int len, int position);
	
	public native int read(long handle, byte[] b, int offset, int len);
	
	public native void write(long handle, byte[] b, int offset, int len);
	
	public native long skip(long handle, long n);
	
	/**
	 * Create process.
	 * 
	 * @param username the user of the process
	 * @param password the password of the user
	 * @param domain the domain of the user
	 * @param desktop the desktop used
	 * @param command the command to execute
	 * @return information of the process
	 */
	public native WinProcess createProcessAsUserN(String username, String password, String[] commands, String commandPath, String domain, String desktop, String command);
	
	/**
	 * Passes all arguments to the native call unchanged, with no checks.
	 */
	public WinProcess createProcessAsUser(String username, String password, String[] commands, String commandPath, String domain, String desktop, String command)
	{
		return createProcessAsUserN(username, password, commands, commandPath, domain, desktop, command);
	}
	
	/**
	 * Wait process to finish.
	 * 
	 * @param handle handle to the process
	 */
	public native void waitForSingleObject(long handle);
	
	/**
	 * Get the exit code of the process.
	 *
	 * @param handle handle to the process
	 * @return exit code of the process
	 */
	public native int exitValue(long handle);
	
	/**
	 * Terminate the process.
	 *
	 * @param handle handle to the process
	 */
	public native void endProcess(long handle);
	
	/**
	 * Close handle.
	 * 
	 * @param handle handle to the process
	 */
	public native void closeHandle(long handle);
	
	/**
	 * Read from handle.
	 * 
	 * @param handle handle to the file
	 * @param b byte array to read data to
	 * @param offset offset in byte array for starting off read
	 * @param len length to read
	 * @return number of bytes read
	 */
	public native int readHandle(long handle, byte[] b, int offset, int len);
	
	/**
	 * Write to handle.
	 *
	 * @param handle handle to the file
	 * @param b byte array to write data from
	 * @param offset offset in byte array for starting off writing
	 * @param len length to write
	 * @return number of bytes written
	 */
	public native int WriteHandle(long handle, byte[] b, int offset, int len);
	
	public native void unloadUserProfile(long token, long profile);
	
	/**
	 * Gets the logical free space on the disk specified.
	 * e.g. logicalDrive = "C:\\"
	 *
	 * @param drive logical drive
	 * @return logical free space of the disk
	 */
	public native long getFreeDiskSpace(String drive);
	
	/**
	 * Gets the total disk space on the disk specified.
	 * e.g. logicalDrive = "C:\\"
	 *
	 * @param drive logical drive
	 * @return total space of the disk
	 */
	public native long getTotalDiskSpace(String drive);
	
	/**
	 * Gets the drive type on the disk specified.
	 * e.g. logicalDrive = "C:\\"
	 *
	 * @param drive logical drive
	 * @return drive type of the disk
	 */
	public native int getDriveType(String drive);
	
	/**
	 * Gets the volume label on the disk specified.
	 * e.g. logicalDrive = "C:\\"
	 *
	 * @param drive logical drive
	 * @return volume label of the disk
	 */
	public native String getVolumeLabel(String drive);
	
	/**
	 * Sets the volume label on the disk specified.
	 * e.g. logicalDrive = "C:\\"
	 *
	 * @param drive logical drive
	 * @param name label name
	 * @return true if the label is set successfully
	 */
	public native boolean setVolumeLabel(String drive, String name);
	
	public long getWinFreeDiskSpace(String drive)
	{
		// The native drive queries expect a root with a trailing backslash, as in "C:\\". For
		// example, "C:" becomes "C:\\", while "C:\\" is passed unchanged. A null drive throws
		// NullPointerException.
		if (!drive.endsWith("\\"))
		{
			drive = drive + "\\";
		}
		return getFreeDiskSpace(drive);
	}
	
	public long getWinTotaleDiskSpace(String drive)
	{
		if (!drive.endsWith("\\"))
		{
			drive = drive + "\\";
		}
		return getTotalDiskSpace(drive);
	}
	
	public int getWinDriveType(String drive)
	{
		if (!drive.endsWith("\\"))
		{
			drive = drive + "\\";
		}
		return getDriveType(drive);
	}
	
	public String getWinVolumeLabel(String drive)
	{
		if (!drive.endsWith("\\"))
		{
			drive = drive + "\\";
		}
		return getVolumeLabel(drive);
	}
	
	public boolean setWinVolumeLabel(String drive, String name)
	{
		if (!drive.endsWith("\\"))
		{
			drive = drive + "\\";
		}
		return setVolumeLabel(drive, name);
	}
	
	public native int getSectorSize(String drive);
	
	public native String CovertEnvPathToFilePath(String path);
	private native String getRegistryValueString(String name, String value);
	private native boolean Wow64EnableWow64FsRedirection(boolean flag);
	private native boolean isWindows64();
	
	public boolean win64FsRedirection(boolean flag)
	{
		try
		{
			// Any failure, including a missing native entry point, is reported as true.
			return Wow64EnableWow64FsRedirection(flag);
		}
		catch (Throwable e)
		{
			return true;
		}
	}
	
	public boolean is64bitWindows()
	{
		try
		{
			// Any failure is reported as false, meaning not 64-bit.
			return isWindows64();
		}
		catch (Throwable e)
		{
			return false;
		}
	}
	
	/**
	 * Perform network authentication on a UNC path.
	 * 
	 * @param uncPath the path to authenticate
	 * @param password the password
	 * @param username the username
	 */
	public native void netUse(String uncPath, String password, String username);
	
	public native String networkAuthenticate(String username, String password, String uncpath);
	
	/**
	 * Always returns an empty string. No native call is made.
	 */
	public String authenticate(String domain, String user, String password)
	{
		return "";
	}
	
	/**
	 * Gives the file the ACL of its parent directory (LocalFileUtil.copyAcl, Windows branch), through
	 * the NTFS ACL view of java.nio.file. Nothing is copied when the file has no parent or either
	 * view is unsupported; failures are swallowed, as copyAcl documents.
	 */
	public void copyAclFromParent(java.io.File file)
	{
		java.io.File parentFile = file.getParentFile();
		if (parentFile == null)
			return;
		try
		{
			java.nio.file.attribute.AclFileAttributeView parentView = java.nio.file.Files.getFileAttributeView(parentFile.toPath(), java.nio.file.attribute.AclFileAttributeView.class);
			java.nio.file.attribute.AclFileAttributeView fileView = java.nio.file.Files.getFileAttributeView(file.toPath(), java.nio.file.attribute.AclFileAttributeView.class);
			if (parentView == null || fileView == null)
				return;
			fileView.setAcl(parentView.getAcl());
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Impersonate user to self (Local system user).
	 */
	public native void impersonateToSelf();
	
	/**
	 * Impersonate user with username, domain and password, return userDir.
	 * 
	 * @param username the username of the user to impersonate
	 * @param domain the domain of the user to impersonate
	 * @param password the password of the user to impersonate
	 * @return the user directory
	 */
	public native String impersonateUser(String username, String domain, String password);
	
	/**
	 * validate the user
	 * 
	 * @param username the username of the user
	 * @param domain the domain of the user
	 * @param password the password of the user
	 */
	private native void validateUserNative(String username, String domain, String password);
	
	public void validateUser(String username, String domain, String password)
	{
		// Username and domain must both be non-null and non-empty. Otherwise
		// InvalidParameterException is thrown and the native check is never reached. The password
		// is passed through as is, including null.
		if (username != null && !"".equals(username) && domain != null && !"".equals(domain))
		{
			validateUserNative(username, domain, password);
			return;
		}
		throw new InvalidParameterException();
	}
	
	/**
	 * Get UserName in this JVM.
	 * 
	 * @return the UserName in this JVM
	 */
	public native String getUsername();
	
	/**
	 * Get DomainName in this JVM.
	 * 
	 * @return the DomainName in this JVM
	 */
	public native String getDomainName();
	
	public native char getConsoleChar();
	
	public boolean isCurrentUserLocalSystem()
	{
		// S-1-5-18 is the well-known SID of the Local System account
		return "S-1-5-18".equals(getSID());
	}
	
	/**
	 * Search for file path.
	 *
	 * @param filename the name of the file to search
	 * @return the path of the file found
	 */
	public native String searchPathFromLibrary(String filename);
	/**
	 * Set process priority
	 *
	 * @param priority the priority level
	 */
	public native void setPriority(int priority);
	
	public native String getEnv(String name);
	
	/**
	 * Get the complete path for windows.
	 * For example "C:\PROGRA~1" to "C:\Program Files"
	 * 
	 * @param shortPath the short path
	 * @return the complete path
	 */
	public native String getLongPathName(String shortPath);
	
	/**
	 * Get the system exclude folders
	 *
	 * @param sysInfo the list to put the system exclude folders to
	 */
	public native void getSystemExcludeFolders(ArrayList sysInfo);
	
	/**
	 * Returns a new list on each call, filled by the native overload.
	 */
	public ArrayList getSystemExcludeFolders()
	{
		ArrayList folders = new ArrayList();
		getSystemExcludeFolders(folders);
		return folders;
	}
	
	public ArrayList getFilesNotToBackup()
	{
		ArrayList files = new ArrayList();
		// Every entry under this key is cast to a multi-string node. An entry of any other node
		// type would raise ClassCastException here.
		WinRegistryList wrl = listRegistry("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\BackupRestore\\FilesNotToBackup");
		
		for (int i = 0; i < wrl.size(); i++)
		{
			String[] multiReg_sz = ((WinRegistryList.RegistryMultiStringValueNode) wrl.get(i)).getReg_multi_sz();
			
			for (int j = 0; j < multiReg_sz.length; j++)
			{
				// Each path is expanded before the duplicate check, so two raw entries that expand
				// to the same path are added only once. List order follows first occurrence.
				String path = CovertEnvPathToFilePath(multiReg_sz[j]);
				if (!files.contains(path))
				{
					files.add(path);
				}
			}
		}
		
		return files;
	}
	
	/**
	 * Get the path of the system special folder
	 *
	 * @param folderId the id of the folder
	 * @return the path of the folder
	 */
	public native String getSHfolderPath(short folderId);
	
	/**
	 * Send information through the pipe
	 * @param name pipe name
	 * @param buf buffer content 
	 * @return successful or not 
	 */
	public native boolean sendPipe(String name, String buf);
	
	/**
	 * Connect to the pipe
	 * @param name pipe name
	 * @return the path of the connected pipe
	 */
	public native String connectPipe(String name);
	
	/**
	 * Get the pipe slot path
	 *
	 * @return the path of the connected pipe
	 */
	public native String getPipeSlotPath();
	
	/**
	 * Get the message pipe slot path
	 *
	 * @return the path of the connected pipe
	 */
	public native String getMessagePipeSlotPath();
	
	/**
	 *  Returns true if a file system uses NTFS on the disk on the drive specified
	 */
	public native boolean isNTFSVolume(String fileSystem);
	
	public native long seek(long handle, long pos);
	
	public native long getFilePosition(long hFile);
	
	public long createFile(String path)
	{
		// Uses the default access mask and attribute flags shown here. Callers that need other
		// access or creation behaviour should use an overload that takes them explicitly.
		return createFile(path, 0xC0000000, 0x80); 
	}
	
	public long createFile(String path, int desiredAccess, int flagsAndAttribute)
	{
		return createFileN(path, desiredAccess, flagsAndAttribute);
	}
	
	public long createFile(String path, int desiredAccess, int flagsAndAttribute, int creationDisposition)
	{
		return createFileNC(path, desiredAccess, flagsAndAttribute, creationDisposition);
	}
	
	private native long createFileN(String path, int desiredAccess, int flagsAndAttribute);
	
	private native long createFileNC(String path, int desiredAccess, int flagsAndAttribute, int creationDisposition);
	
	/**
	 * Check if the path is a link point
	 * 
	 * @param path the path to check
	 * @return true if the path is a link point
	 */
	public native boolean isLink(String path);
	
	/**
	 * Converts a path to a reparse path
	 * 
	 * @param path the path to convert to reparse
	 * @return reparse path
	 */
	public native String getReparsePoint(String path);
	
	/**
	 * Is the path a library folder?
	 * 
	 * @param path the path to check
	 * @return true if the path is a library folder
	 */
	public native boolean isLibrary(String path);
	
	/**
	 * Gets the locations of the library folder.
	 * 
	 * @param folderPaths the list of folder paths of the library folder
	 * @param path the path of the library folder
	 */
	public native void getLibraryFolders(ArrayList folderPaths, String path);
	
	/**
	 * Gets the icon of a library folder.
	 * 
	 * @param path the path of the library folder
	 * @return byte array of the icon of the library folder
	 */
	public native byte[] getLibraryIcon(String path);

	/**
	 * Create a symbolic link of type file
	 * @param linkPath the link path
	 * @param targetPath the target path
	 * @return true if the Symbolic link is created successfully
	 */
	public native boolean createFileSymbolicLink(String linkPath, String targetPath);

	/**
	 * Create a symbolic link of type directory.
	 * @param linkPath the link path
	 * @param targetPath the target path
	 * @return true the Symbolic link is created successfully
	 */
	public native boolean createDirectorySymbolicLink(String linkPath, String targetPath);

	/**
	 * Create a junction point (like a normal directory, it should point to an absolute path.
	 * @param linkPath the target link path
	 * @param targetPath the target path
	 * @return true the Symbolic link is created successfully
	 */
	public native boolean createJunctionPoint(String linkPath, String targetPath);
	
	/**
	 * Get the link target path
	 * @param fullPath the full path of the link
	 * @return the link target path
	 */
	public native String getLinkTarget(String fullPath);

	/**
	 * Get the type of the specified path
	 */
	public native byte getType(String obj);

	public native boolean isNetworkConnected();

	/**
	 * Create a new registry key
	 */
	public native boolean makeNewRegistryKey(String keyPath, String name);
	
	/**
	 * The native method for setting multi_strings for registry 
	 */
	public native boolean setRegistryMultiString(String obj, String value);
	
	public String getRegistryString(String skeyPath, String value)
	{
		return getRegistryValueString(skeyPath, value);
	}
	
	public native String getRegistryValue(String skeyPath, int type, int view);

	/**
	 * Get the default value of the registry path
	 */
	public WinRegistryList.WinRegistryNode getDefaultRegistryValue(String path) {
		// The default value is the entry whose path equals the requested path plus a trailing
		// backslash. Returns null when no entry matches.
		WinRegistryList result = listRegistry(path);
		for(int i = 0; i < result.size(); i++) {
			WinRegistryList.WinRegistryNode node = result.elementAt(i);
			if((path + "\\").equals(node.getPath())) {
				return node;
			}
		}
		return null;
	}
	
	/**
	 * Lists the registry entries under the root key and sub path into the result.
	 * 
	 * @param result the list to put the registry entries to
	 * @param skeyPath the root key
	 * @param value the sub path under the root key
	 */
	private native void listRegistry(WinRegistryList result, String skeyPath, String value);
	
	/**
	 * Get the registry tree
	 * 
	 * @param skeyPath the key path
	 * @return the list of registry tree
	 */
	public WinRegistryList listRegistry(String skeyPath)
	{
		// A null or empty path lists the root keys without calling into native code, so this case
		// works even when nothing is read from the registry.
		if (skeyPath == null || "".equals(skeyPath))
		{  
			WinRegistryList wrl = new WinRegistryList();
			wrl.addKeyNodes();
			return wrl;
		}
		
		// The text before the first backslash is the root key and everything after it is passed as
		// the sub path. For example, "HKEY_LOCAL_MACHINE\\SOFTWARE\\X" splits into
		// "HKEY_LOCAL_MACHINE" and "SOFTWARE\\X".
		int pos = skeyPath.indexOf('\\');
		
		// With no backslash, the whole path is taken as a root key and listed with an empty sub
		// path.
		if (pos == -1)
		{
			WinRegistryList wrl = new WinRegistryList();
			listRegistry(wrl, skeyPath, "");
			
			return wrl;
		}
		else
		{
			String rootKey = skeyPath.substring(0, pos);
			String valueStr = skeyPath.substring(pos + 1, skeyPath.length());
			
			WinRegistryList wrl = new WinRegistryList();
			listRegistry(wrl, rootKey, valueStr);
			
			return wrl;
		}
		
	}
	
	/**
	 * Lists registry entries and keeps only nodes whose type is exactly "VALUE". A node with a
	 * null type is treated as a key and left out.
	 */
	public WinRegistryList getRegistryValues(String skeyPath)
	{
		WinRegistryList wrl = listRegistry(skeyPath);
		WinRegistryList valueList = new WinRegistryList();
		
		for (int i = 0; i < wrl.size(); i++)
		{
			String type = wrl.elementAt(i).getType();
			
			// get the values only, not nodes
			if ("VALUE".equals(type))
			{
				valueList.add(wrl.elementAt(i));
			}
		}
		
		return valueList;
	}
	
	public WinRegistryList getRegistryNodes(String skeyPath)
	{
		WinRegistryList wrl = listRegistry(skeyPath);
		WinRegistryList nodeList = new WinRegistryList();
		
		for (int i = 0; i < wrl.size(); i++)
		{
			String type = wrl.elementAt(i).getType();
			
			// get the nodes only, not values
			if (!"VALUE".equals(type))
			{
				nodeList.add(wrl.elementAt(i));
			}
		}
		
		return nodeList;
	}

    public native String getRegistryString(String skeyPath);

    public native boolean setRegistryString(String skeyPath, String value);

    public native boolean enableBackupPrivilege();

    public native boolean enableRestorePrivilege();

	public native boolean enableTakeOwnershipPrivilege();

    public native boolean enableSecurityPrivilege();

    /**
     * Get the security descriptor for a certain path
     */
    public native String getWinSecurityDescriptor(String path, UtilEvent event);

    public native void listWinFiles(WinFileList winList, String path, boolean followLink, boolean archiveBitNotReset, 
    		UtilEvent eventListener);

	public void listFiles(String path, WinFileList winList, UtilEvent eventListener)
	{
		// The default listing neither follows links nor sets archiveBitNotReset.
		listFiles(path, false, false, winList, eventListener);
	}

	public void listFiles(String path, boolean followLink, boolean archiveBitNotReset, WinFileList winList, UtilEvent eventListener)
	{
		listWinFiles(winList, path, followLink, archiveBitNotReset, eventListener);
	}

    public native long getRegistryDWORD(String skeyPath);

    public native boolean setRegistryDWORD(String skeyPath,long value);

    public native long lastModified(String path);

    public native boolean setLastModified(String path,long time);

    public native void setFileAttr(String path,int attr);

	public native void setFileAttrWithSecurityDescriptor(String path, String securityString, int attr);

    public native int getFileAttr(String path);

    public native boolean renameTo(String oldfilename, String newfilename);

    public native boolean exists(String path);

    public native boolean isDir(String path);

    public native boolean delete(String path);

    public native boolean mkdir(String path);

    public native WinFileList$WinFile WinFile(String path, boolean followLink);

    public native boolean isAccessRead(String path, String username, String password, String domain);

    public native boolean isAccessWrite(String path, String username, String password, String domain);

	public void setSecurityDescriptor(String path, String securityInfo)
	{
		// 128 is passed as the attribute value here, matching the FILE_ATTRIBUTE_NORMAL constant
		// of the Windows API.
		int attr = 128; // normal
		setFileAttrWithSecurityDescriptor(path, securityInfo, attr);
	}

	public native long openEncryptFile(String path, int mode);

	public native void closeEncryptFile(long context);

	public native void readEncryptFile(long context, ff output);

	public native void writeEncryptFile(long context, InputStream input);

	public native void interruptEncryptFile();

	public native String getSystemModel();

	public native void getProcessorInfo(ComputerInfo info);

	public native void getMemoryInfo(ComputerInfo info);

	/**
	 * Prints one registry value read through a Wow6432Node path and one through a direct path,
	 * both with type 0 and view 1. Any failure, including an unsupported platform, is printed
	 * rather than thrown.
	 */
	public static void main(String[] args)
	{
		try
		{
			WindowsUtil wu = new WindowsUtil();

			String sKeyPath = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\VMware, Inc.\\VMware VIX\\InstallPath";
			System.out.println("64bit=" + wu.getRegistryValue(sKeyPath, 0, 1)); 
			
			sKeyPath = "HKEY_LOCAL_MACHINE\\SOFTWARE\\VMware, Inc.\\VMware VIX\\InstallPath";
			System.out.println("32bit=" + wu.getRegistryValue(sKeyPath, 0, 1)); 
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}
}
