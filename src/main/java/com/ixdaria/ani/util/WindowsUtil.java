package com.ixdaria.ani.util;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class WindowsUtil implements NativeUtil
{
    /*
     * constants from winreg.h & winnt.h
     */
    public static final int KEY_NONE = 0x0000;
    /**
     * The access-right constants are bit flags that are meant to be OR-ed together. A combined
     * mask such as KEY_QUERY_VALUE | KEY_SET_VALUE gives 0x0003.
     */
    public static final int KEY_QUERY_VALUE = 0x0001;
    public static final int KEY_SET_VALUE = 0x0002;
    public static final int KEY_CREATE_SUB_KEY = 0x0004;
    public static final int KEY_ENUMERATE_SUB_KEYS = 0x0008;
    public static final int KEY_NOTIFY = 0x0010;
    public static final int KEY_CREATE_LINK = 0x0020;
    public static final int KEY_WOW64_32KEY = 0x0200;
    public static final int KEY_WOW64_64KEY = 0x0100;
    /**
     * This is the bitwise OR of KEY_WOW64_32KEY (0x0200) and KEY_WOW64_64KEY (0x0100), which gives
     * 0x0300.
     */
    public static final int KEY_WOW64_RES = 0x0300;

    public static final int REG_NONE = (0);
    public static final int REG_SZ = (1);
    public static final int REG_EXPAND_SZ = (2);
    public static final int REG_BINARY = (3);
    public static final int REG_DWORD = (4);
    /**
     * This has the same value as REG_DWORD, so the two names cannot be told apart when a type code
     * is read back.
     */
    public static final int REG_DWORD_LITTLE_ENDIAN = (4);
    public static final int REG_DWORD_BIG_ENDIAN = (5);
    public static final int REG_LINK = (6);
    public static final int REG_MULTI_SZ = (7);
    public static final int REG_RESOURCE_LIST = (8);
    public static final int REG_FULL_RESOURCE_DESCRIPTOR = (9);
    public static final int REG_RESOURCE_REQUIREMENTS_LIST = (10);
    public static final int REG_QWORD = (11);
    /**
     * This has the same value as REG_QWORD.
     */
    public static final int REG_QWORD_LITTLE_ENDIAN = (11);

    /*
     * event log types
     */
    public static final int EVENT_INFO_TYPE = 0;
    public static final int EVENT_WARN_TYPE = 1;
    public static final int EVENT_ERROR_TYPE = 2;

    /*
     * GetFileAttributes() attributes
     */
    public static final int FILE_ATTRIBUTE_READONLY = 0x00000001;
    public static final int FILE_ATTRIBUTE_HIDDEN = 0x00000002;
    public static final int FILE_ATTRIBUTE_SYSTEM = 0x00000004;
    public static final int FILE_ATTRIBUTE_DIRECTORY = 0x00000010;
    public static final int FILE_ATTRIBUTE_ARCHIVE = 0x00000020;
    public static final int FILE_ATTRIBUTE_DEVICE = 0x00000040;
    public static final int FILE_ATTRIBUTE_NORMAL = 0x00000080;
    public static final int FILE_ATTRIBUTE_TEMPORARY = 0x00000100;
    public static final int FILE_ATTRIBUTE_SPARSE_FILE = 0x00000200;
    public static final int FILE_ATTRIBUTE_REPARSE_POINT = 0x00000400;
    public static final int FILE_ATTRIBUTE_COMPRESSED = 0x00000800;
    public static final int FILE_ATTRIBUTE_OFFLINE = 0x00001000;
    public static final int FILE_ATTRIBUTE_NOT_CONTENT_INDEXED = 0x00002000;
    public static final int FILE_ATTRIBUTE_ENCRYPTED = 0x00004000;
    public static final int FILE_ATTRIBUTE_VIRTUAL = 0x00010000;
    public static final int FILE_ATTRIBUTE_RECALL_ON_OPEN = 0x00040000;
    public static final int FILE_ATTRIBUTE_RECALL_ON_DATA_ACCESS = 0x00400000;

    /**
     * This is guarded by the class lock in loadNativeLibrary. It is set only after
     * System.loadLibrary returns normally, so a failed load leaves it false and the next
     * construction tries again.
     */
    private static boolean loaded = false;

    protected static final String OS_ARCH = System.getProperty("os.arch");
    protected static final String SUN_CPU_ISALIST = System.getProperty("sun.cpu.isalist");
    /**
     * Every arch flag tests OS_ARCH for null first, because a missing "os.arch" property must give
     * false rather than a NullPointerException during class initialization.
     */
    protected static final boolean IS_OS_ARCH_AMD64 = OS_ARCH != null && OS_ARCH.equals("amd64");
    protected static final boolean IS_OS_ARCH_X86_64 = OS_ARCH != null && OS_ARCH.equals("x86_64");
    protected static final boolean IS_OS_ARCH_PPC64 = OS_ARCH != null && OS_ARCH.equals("ppc64");
    protected static final boolean IS_OS_ARCH_IA64 = OS_ARCH != null && OS_ARCH.toLowerCase().startsWith("ia64");
    /**
     * && binds tighter than ||, so this is true either when os.arch starts with "sparcv9" or when
     * sun.cpu.isalist contains "sparcv9". The isalist half is checked on its own and does not
     * depend on os.arch being present.
     */
    protected static final boolean IS_OS_ARCH_SPARCV9 = OS_ARCH != null && OS_ARCH.startsWith("sparcv9") || SUN_CPU_ISALIST != null && SUN_CPU_ISALIST.indexOf("sparcv9") != -1;
    /**
     * The "64 bit" test only covers the listed architecture names. Any other 64-bit arch string
     * falls through to false, and the 32-bit library would then be loaded.
     */
    protected static final boolean IS_64BIT_JVM = IS_OS_ARCH_AMD64 || IS_OS_ARCH_SPARCV9 || IS_OS_ARCH_X86_64
            || IS_OS_ARCH_PPC64 || IS_OS_ARCH_IA64;

    protected static final String OS_NAME = System.getProperty("os.name");
    /**
     * This is a prefix match, so any os.name that begins with "Windows" counts, whatever its
     * version suffix.
     */
    public static final boolean IS_WINDOWS = OS_NAME != null && OS_NAME.startsWith("Windows");

    // Windows 95, 98, Me and 2000 are not supported
    public static final boolean IS_SUPPORTED = IS_WINDOWS && OS_NAME.indexOf("95") == -1 && OS_NAME.indexOf("98") == -1 && OS_NAME.indexOf("Me") == -1 && OS_NAME.indexOf("2000") == -1;

    /* Define the bits flags for Windows [CoInitializeEx]/[CoInitialize] function
     */
    public static final int COINIT_APARTMENTTHREADED = 0x2; // Initializes the thread for single-threaded object concurrency.
    /**
     * This is zero, so OR-ing it into a flag set changes nothing. Multithreaded is what you get
     * whenever COINIT_APARTMENTTHREADED is not set.
     */
    public static final int COINIT_MULTITHREADED = 0x0; // Initializes the thread for multi-threaded object concurrency.
    public static final int COINIT_DISABLE_OLE1DDE = 0x4; // Disables DDE for OLE1 support.
    public static final int COINIT_SPEED_OVER_MEMORY = 0x8; // Increases memory usage in an attempt to increase performance.

    /**
     * The constructor rejects a non-Windows or unsupported OS before any native library is loaded.
     * It throws UnsatisfiedLinkError, so callers that already catch link failures from loading
     * also handle these cases.
     */
    public WindowsUtil()
    {
        // The non-Windows check has to come first. IS_SUPPORTED is also false off Windows, and
        // checking it first would report the wrong message.
        if (!IS_WINDOWS)
        {
            throw (new UnsatisfiedLinkError("[WindowsUtil] Cannot initialize WindowsUtil on " + OS_NAME + "."));
        }
        else if (!IS_SUPPORTED)
        {
            throw (new UnsatisfiedLinkError("[WindowsUtil] " + OS_NAME + " is not supported."));
        }

        // A failed load throws UnsatisfiedLinkError here, so construction fails.
        loadNativeLibrary();
    }

    /**
     * Each JVM loads the library at most once. The method is static synchronized, so concurrent
     * constructors serialize on the class and only one of them calls System.loadLibrary.
     */
    private synchronized static void loadNativeLibrary()
    {
        try
        {
            if (!loaded)
            {
                // The library name follows the JVM's bitness, not the OS's bitness. A 32-bit JVM
                // on 64-bit Windows loads WinUtil32.
                if (IS_64BIT_JVM)
                {
                    System.loadLibrary("WinUtil64");
                }
                else
                {
                    System.loadLibrary("WinUtil32");
                }

                // This flag is only reached when loadLibrary did not throw, which keeps it
                // accurate as a "library is present" marker.
                loaded = true;
            }
        }
        catch (UnsatisfiedLinkError err)
        {
            err.printStackTrace();
            throw err;
        }
    }

    public native String getSID();

    public native String getSIDForUser(String userName, String domain);

    public native byte[] getRegistryBinary(String key);

    public native String getRegistryString(String key);

    public native String getLinkTarget(String path);

    public native boolean setRegistryBinary(String key, byte[] b, int offset, int len);

    public native boolean setRegistryString(String key, String s);

    public native boolean setRegistryStringW(String key, String s);

    public native long getRegistryDWORD(String key);

    public native boolean setRegistryDWORD(String key, long v);

    public native boolean setRegistryDWORDW(String key, long v);

    /*
     * These functions will return false if either the privilege was already enabled or
     * if the privilege is not possessed by the running user.
     */
    public native boolean enableBackupPrivilege();

    public native boolean enableRestorePrivilege();

    public native boolean enableTakeOwnershipPrivilege();

    public native boolean enableSecurityPrivilege();

    /**
     * Convert ENVIRONMENT PATH to Windows File Path (DOS device path)
     */
    public native String CovertEnvPathToFilePath(String winPath);

    /**
     * Get Windows Registry String Value
     * 
     * @param keyPath Key Path
     * @param valueName Value Name
     * @return Registry Value String
     */
    public native String getRegistryValueString(String keyPath, String valueName);

    /**
     * Enable or Disable 32bit application run in 64bit Windows environment
     * 
     * FYI:
     * 
     * Note: another way to check if you are run on 64bits Windows OS or not
     * #ifdef _WIN32
     * #if _WIN64
     * or
     * #ifdef _WIN64
     * wow64Util.wow64EnableFsRedirection(false);
     * #end if
     * #end if
     * 
     * @param disable boolean value, true: enable redirection, false disable redirection for this thread
     * @return true if succeed, false if failed above minimum support Windows version
     */
    public native boolean Wow64EnableWow64FsRedirection(boolean disable);

    /**
     * The function to determine the Windows Operating System is 64bits or not
     * 
     * @return true for 64bits Windows OS else false, if exception throws return false
     */
    public native boolean isWindows64();

    /**
     * Get major version number of your Windows, [major].[minor].[build]
     * <p>
     * major version can be 5, 6 ....
     * 
     * @return major version
     */
    public native long getMajorVersion();

    /**
     * Get minor version number of your Windows [major].[minor].[build]
     * 
     * @return minor version
     */
    public native long getMinorVersion();

    /**
     * Get Windows Product Type
     * valid values:
     * 
     * { VER_NT_DOMAIN_CONTROLLER 0x0000000D - The current system is a domain
     * controller and the operating system is Windows Server 2008,
     * Windows Server 2003, or Windows 2000 Server.
     * 
     * VER_NT_SERVER 0x0000000C - The operating system is Windows Server 2008,
     * Windows Server 2003, or Windows 2000 Server.
     * 
     * VER_NT_WORKSTATION 0x0000001 - The operating system is Windows 7,
     * Windows Vista, Windows XP Professional, Windows XP Home Edition, or
     * Windows 2000 Professional.}
     * 
     * @return the Windows Product Type
     */
    public native int getProductType();

    /**
     * Perform Windows netuse command
     * 
     * @param networkPath path of the location (e.g, network sharing path)
     * @param username of the remote machine
     * @param password of the remote machine
     */
    public native void netUse(String networkPath, String username, String password);

    /**
     * Remove mapped network drive
     * 
     * @param networkPath network sharing path
     */
    public native void removeNetUsed(String networkPath);

    /**
     * Get username by provide mapped network path
     * 
     * @param networkPath network sharing path
     * @return username if found else return null
     */
    public native String getUserByNetUsedPath(String networkPath);

    /**
     * Get net used information in C
     * 
     * @param nui Instance of NetUsedInfo
     */
    public native void getNetUsed(NetUsedInfo nui);

    /**
     * Authenticate provided ACL for a UNC path
     * 
     * @param unc UNC path
     * @param username user name
     * @param password user password
     * @return String value of error message if error, else return NULL
     */
    public native String networkAuthenticate(String unc, String username, String password);

    /**
     * COM impersonation for a given user and domain using specified password
     * 
     * @param userName to impersonate
     * @param userDomain of the specified user
     * @param userPassword of the specified user
     * @return String value of error message if error, else return NULL
     */
    public native String impersonateUser(String userName, String userDomain, String userPassword);

    /**
     * Get Windows user name using wide char API
     * 
     * @return Windows user name if succeed (UTF8 format), else return empty string
     */
    public native String getUsername();

    /**
     * Get Windows domain name
     * 
     * @return Windows domain name if succeed (UTF8 format), else return empty string
     */
    public native String getDomainName();

    /**
     * Get Windows User or Domain name
     * if first two letters of domain are "V6" then it is V6 user
     * else it is a Domain name.
     * 
     * @return Windows user name if succeed (UTF8 format), else return empty string
     */
    public native String getV6DomainName();

    /**
     * Get a char from Console and return it immediately
     * 
     * @return char value from console, return space " " if nothing is read.
     */
    @Override
    public native char getConsoleChar();

    // ========== ANi OpenNative APIs Begin ========== //
    /**
     * Get Windows logical drive list
     * the operation
     * <ul>
     * <li>Pinvoke GetLogicalDrives and GetLogicalDivesStrings API function
     * </ul>
     * 
     * @return Windows logical drive list
     */
    @Override
    public native String[] getLogicalDrives();

    /**
     * Get the disk free space of the provide disk, path must be correct
     * the operation
     * <ul>
     * <li>Pinvoke GetDiskFreeSpaceEx(LPCTSTR lpDirectoryName,
     * PULARGE_INTEGER lpFreeBytesAvailableToCaller, PULARGE_INTEGER lpTotalNumberOfBytes, PULARGE_INTEGER lpTotalNumberOfBytes)
     * </ul>
     * 
     * @param disk Path to a directory on the disk
     * @return the disk free space (byte) of the provide disk
     */
    @Override
    public native long getFreeDiskSpace(String disk);

    /**
     * Get the disk total space of the provide disk, path must be correct
     * 
     * @param disk Path to a directory on the disk
     * @return the disk total space (byte) of the provide disk
     */
    @Override
    public native long getTotalDiskSpace(String disk);

    /**
     * Get the type of disk in the logical drive
     * the operation
     * <ul>
     * <li>Pinvoke GetDriveType API
     * </ul>
     * 
     * @param drive Path to a directory on the disk
     * @return the TYPE of disk in the logical drive
     * <ul>
     * <li>DRIVE_UNKNOWN: -1
     * <li>DRIVE_NO_ROOT_DIR: 0
     * <li>DRIVE_REMOVABLE: 1
     * <li>DRIVE_FIXED: 2
     * <li>DRIVE_REMOTE: 3
     * <li>DRIVE_CDROM: 4
     * <li>DRIVE_RAMDISK: 5
     * <li>["FLOPPY_FORMAT_NOTSUPPORTED", "USBDISK_FORMAT_NOTSUPPORTED"]: 6
     * <li>DRIVE “not exist”: -2 (request 1 - No such file or directory)
     * </ul>
     * However, GetDriveType it self will return DRIVE_NO_ROOT_DIR if the drive is not exist.
     */
    @Override
    public native int getDriveType(String drive);

    /**
     * Get the volume label / name of the disk in the logical drive like C: D:
     * the operation
     * <ul>
     * <li>Pinvoke GetVolumeInformation API
     * </ul>
     * 
     * @param drive Path to a directory on the disk
     * @return the volume label / name of the disk in the logical drive like C: D:
     *         return empty string if no volume label
     */
    @Override
    public native String getVolumeLabel(String drive);

    /**
     * Set the volume label / name of the disk in the logical drive like C: D:
     * the operation
     * <ul>
     * <li>Pinvoke SetVolumeLabel API
     * </ul>
     * 
     * @param drive Path to a directory on the disk
     * @param volumeName volume name
     * @return true if success
     */
    @Override
    public native boolean setVolumeLabel(String drive, String volumeName);

    /**
     * Get the UNC path of the disk/drive path
     * the operation
     * <ul>
     * <li>Pinvoke WNetGetUniversalName API
     * </ul>
     * 
     * @param path Path to a directory on the disk
     * @return the UNC name of the path
     */
    @Override
    public native String getUNC(String path);

    /**
     * Get page size of the system i.e. the system allocation granularity
     * the operation
     * <ul>
     * <li>Pinvoke GetSystemInfo() API
     * </ul>
     * 
     * @return page size of the system
     */
    public static native int getPageSize();

    /**
     * Get sector size of the system i.e. the physical bytes per sector
     * the operation
     * <ul>
     * <li>Pinvoke GetDiskFreeSpace API
     * </ul>
     * 
     * @param path - the path used to specify the logical bytes per sector
     * @return sector size of the system
     */
    public native int getSectorSize(String path);

    /**
     * Get the byte[] of provided size and aligned with sector size @ byte offset 0
     * 
     * @param size of the byte[]
     */
    public static native byte[] getAlignedByteBuffer(int size);

    /**
     * Get Windows file handle pointer of provide file
     * Only pass to non-encrypted files
     * This function call returns an error when it tries to
     * open a file with the EFS attribute set, type of attempted access aside.
     * 
     * @param path Path to a directory on the disk
     * @return Windows file handle pointer of provide file, return 0 if failed to get handle
     *         Use CloseHandle to close the file handle after finished using
     */
    public native long openFile(String path);

    /**
     * Create a Windows file handle pointer of specified file to read/write, automatically create the file if not exist
     * 
     * @param path
     * @param access
     * @param flag
     * @return a Windows file handle pointer of specified file to read/write, automatically create the file if not exist
     *         Use CloseHandle to close the file handle after finished using
     */
    protected native long createFileN(String path, int access, int flag);

    /**
     * Create file using CreateFile Windows API
     * Differences with createFileN() is to allow to specify flag
     * 
     * @param path file path
     * @param access access intention for your application, use like GENERIC_READ, GENERIC_WRITE or both using GENERIC_READ | GENERIC_WRITE
     * @param fileFlag setting file flag options like FILE_FLAG_BACKUP_SEMANTICS, FILE_FLAG_NO_BUFFERING and FILE_FLAG_OVERLAPPED
     * @param shareMode 0 for exclusive, or use FILE_SHARE_DELETE | FILE_SHARE_READ | FILE_SHARE_WRITE
     * @return the file handle
     */
    protected native long createFileNC(String path, int access, int fileFlag, int shareMode);

    /**
     * Create file using CreateFile Windows API
     * Differences with createFileN() is to allow to specify flag
     * 
     * @param path file path
     * @param access access intention for your application, use like GENERIC_READ, GENERIC_WRITE or both using GENERIC_READ | GENERIC_WRITE
     * @param fileFlag setting file flag options like FILE_FLAG_BACKUP_SEMANTICS, FILE_FLAG_NO_BUFFERING and FILE_FLAG_OVERLAPPED
     * @param shareMode 0 for exclusive, or use FILE_SHARE_DELETE | FILE_SHARE_READ | FILE_SHARE_WRITE
     * @param templateFile the handle to template file
     * @return the file handle
     */
    protected native long createFileNC(String path, int access, int fileFlag, int shareMode, long templateFile);

    /**
     * Get un-buffered byte[] of provided size
     * 
     * @param size of the byte[]
     */
    public static native byte[] getAlignedByteArray(int size);

    /**
     * Get the native address of a direct buffer
     * 
     * @param bb java.nio.ByteBuffer. Assume to be non-null.
     */
    public static native long GetDirectBufferAddress(ByteBuffer bb);

    /**
     * Write the specified byte[] to Windows file handle pointer with specified offset and length
     * 
     * @param handle - Windows file handle
     * @param buffer - Buffer to get the data written to the file
     * @param offset - offset in the buffer to start reading data
     * @param length - length to read from the buffer
     * @param doFlush - flush cache or not
     */
    public static native void write(long handle, ByteBuffer buffer, int offset, int length, int doFlush);

    /**
     * Read data from Windows file handle pointer with specified offset and length
     * 
     * @param handle - Windows file handle
     * @param buffer - Buffer to get the data from the file. Buffer must be contiguous.
     * @param offset - offset in the buffer to start setting the data read
     * @param length - length to read from the file maximum
     * @param doFlush - flush cache or not
     * @return number of bytes read to the buffer
     */
    public static native int read(long handle, ByteBuffer buffer, int offset, int length, int doFlush);

    /**
     * Read data from Windows file handle pointer with specified offset and length
     * 
     * @param handle - Windows file handle
     * @param buffer - Buffer to get the data from the file
     * @param offset - offset in the buffer to start setting the data read
     * @param length - length to read from the file maximum
     * @return number of bytes read to the buffer
     */
    public native int read(long handle, byte[] buffer, int offset, int length);

    /**
     * Write specified data to Windows file handle pointer with specified offset and length
     * 
     * @param handle - Windows file handle
     * @param buffer - Buffer to get the data written to the file
     * @param offset - offset in the buffer to start reading data
     * @param length - length to read from the buffer
     */
    public native void write(long handle, byte[] buffer, int offset, int length);

    /**
     * Move the Windows file pointer with specified offset bytes forward
     * 
     * @param handle - Windows file handle
     * @param length - number of bytes to skip
     * @return number of bytes skipped
     */
    public native long skip(long handle, long length);

    /**
     * Close the Windows file handle pointer
     * the operation
     * <ul>
     * <li>Pinvoke CloseHandle API function
     * </ul>
     * 
     * @param handle - Windows file handle
     */
    public native void closeFile(long handle);

    /**
     * Create and initialize a new process.
     * Note: create process with configuration:
     * {@code
     * dwCreationFlags = CREATE_SEPARATE_WOW_VDM | CREATE_UNICODE_ENVIRONMENT | CREATE_DEFAULT_ERROR_MODE; // Separate the WOW application as we run it.
     * startedProcess = CreateProcessWithLogonW(username, domain, password, LOGON_WITH_PROFILE, cmd, null, dwCreationFlags, null, directory, statupInfo, processInfo);
     * }
     * this configuration enable us to call Windows bat script using above created process
     * 
     * @param exe - The path of the module to be executed
     * @param username - The Windows username. If this parameter is "" or this program running on window XP, NULL wiill be set to CreateProcessWithLogonW() call
     * @param args - Arguments of the process
     * @param directory - Full pathname of the current directory for the process
     * @param domain - The domain of the Windows username. If this parameter is NULL, the user is authenticated using my computer domain name
     * @param password - The password of the Windows user
     * @param desktop - user can set the Windows desktop name, if desktop is "" or null, set desktop as NULL
     * @return WinProcess Instance
     */
    public native WinProcess createProcessAsUserN(String exe, String username, String[] args, String directory, String domain, String password,
            String desktop);

    /**
     * Wait the process for execution, pause the current thread until wait process completed.
     * 
     * @param handle - native handle of the running process which you want to waiting for
     */
    public native void waitForSingleObject(long handle);

    /**
     * Retrieves the termination status of the specified process. Can only be called
     * after the process terminates.
     * An example, when the process has not ended and GetExitCodeProcess was called, GetExitCodeProcess would return STILL_ACTIVE (259).
     * 
     * @param handle - used as the hProcess input to getExitValue call to get the termination status of that process
     * @return termination status of that process
     */
    public native int exitValue(long handle);

    /**
     * Terminates the specified process and all of its threads.
     * 
     * @param handle - used as the hProcess input to endProcess
     */
    public native void endProcess(long handle);

    /**
     * Close a native handle
     * 
     * @param handle - native handle of process or thread, it can get from hProcess or hThread in the "WinProcess" Ojbect
     */
    public native void closeHandle(long handle);

    /**
     * @param handle: process's read handle
     * @param buf: The buffer in which is used to get the message
     * @param offset: The message offset inside the buffer
     * @param len: The message len inside the buffer
     * @return len: The message len actually read
     */
    public native int readHandle(long handle, byte[] buf, int offset, int len);

    /**
     * @param handle: process's write handle
     * @param buf: The buffer in which is used to send the message
     * @param offset: The message offset inside the buffer
     * @param len: The message len inside the buffer
     * @return len: The message len actually written
     */
    public native int WriteHandle(long handle, byte[] buf, int offset, int len);

    /**
     * Unload user profile by using loaded WinProcess object
     * 
     * @param hToken Handle of token which is unlogon
     * @param hProfile Handle of profile which is pointed to instance of the PROFILEINFO
     */
    public native void unloadUserProfile(long hToken, long hProfile);

    /**
     * 取得 WinFile 型態的實體列表, 可參考 WinFile.class.java
     * 
     * @param winFileList
     * @param path: file 的路經
     * @param applyFileFilter
     * @param bForVSS: can dump hidden file ?
     */
    protected native void listWinFiles(WinFileList winFileList, String path, boolean applyFileFilter, boolean bForVSS, UtilEvent utilEvent, boolean backupRoot);

    /**
     * 透過 win32 API 取得 Windows 輸出需要的 Security Descriptor 字串
     * 
     * @param path: file 的路經
     * @param hProcess
     * @return
     */
    protected native String getWinSecurityDescriptor(String path, int hProcess, UtilEvent utilEvent);

    /**
     * 使用 win32 API 設定檔案屬性
     * 
     * @param file the path of the file
     * @param attributes - the attributes
     */
    public native void setFileAttr(String file, int attributes);

    /**
     * Method for GetFileAttribute
     * 
     * @param file - the path of the file
     * @return the file attributes
     */
    public native int getFileAttr(String file);

    /**
     * Set file attributes with given security descriptor
     * 
     * @param file the file
     * @param attributes the attributes
     * @param securityDescriptor the security descriptor
     * @param fileInfo the security information
     */
    protected native void setFileAttrWithSecurityDescriptor(String file, int attributes, String securityDescriptor, int fileInfo);

    /**
     * Open Windows browse folder dialog
     * 
     * @return true if folder selected
     */
    public native boolean openDialog();

    /**
     * Set text and selection path to Windows browse folder dialog
     * 
     * @param header header text
     * @param message message text
     * @param selectedPath selected path
     * @param msgStyle dialog style
     */
    public native void setDialog(String header, String message, String selectedPath, int msgStyle);

    /**
     * Close Windows browse folder dialog
     * 
     * @return true if succeeded
     */
    public native boolean closeDialog();

    /**
     * The methods from here on are plain native calls with no Java-side logic. Their success or
     * failure is reported only through the returned boolean or value.
     */
    public native boolean renameTo(String path1, String path2);

    public native boolean exists(String path);

    public native boolean isDir(String path);

    public native boolean delete(String path);

    /**
     * Get file entry last modified time using win32 API
     * 
     * @param path entry path
     * @return time (millisecond) of the entry last modified
     */
    public native long lastModified(String path);

    /**
     * Set file entry last modified time
     * 
     * @param path entry path
     * @param lastModified time (millisecond) of the entry last modified to set
     * @return
     */
    public native boolean setLastModified(String path, long lastModified);

    /**
     * Create a directory
     * 
     * @param path directory path
     * @return true if created else false
     */
    public native boolean mkdir(String path);

    /**
     * Construct a WinFile entry object from file path
     * 
     * @param path entry path
     * @param isSearching for search request, won't set name by absolute name
     * @return WinFile entry object
     */
    protected native WinFileList$WinFile WinFile(String path, boolean usePath, boolean isSearching);

    /**
     * Check whether the file is able to be accessed or not by using specified user content
     * 
     * @param fullpath - the path of the object
     * @param user - the user id
     * @param domain - the user domain
     * @param password - user password
     */
    public native boolean isAccessRead(String fullpath, String user, String domain, String password);

    public native boolean isAccessWrite(String fullpath, String user, String domain, String password);

    /**
     * Validate user by using specified user content
     * 
     * @param user - the user id
     * @param domain - the user domain
     * @param password - user password
     */
    protected native void validateUserNative(String user, String domain, String password);

    /**
     * Impersonate current thread to the same user
     */
    public native void impersonateToSelf();

    /**
     * Look for a library, search "PATH" variable on OS.
     * 
     * @param name the name of the library.
     * @return the path of file found. null if file was not found.
     */
    public native String searchPathFromLibrary(String name);

    /**
     * This has been added to support SetPriorityClass Windows API
     * 
     * @param priority
     */
    public native void setPriority(int priority);

    /**
     * Get env variable from OS using Windows getenv() method
     * 
     * @param key
     * @return variable value, will return null if not found
     */
    public native String getEnv(String key);

    /**
     * Get long path name from short path to support 8dot3 names
     * 
     * @param path - the short path
     * @return String of longpath
     */
    public native String getLongPathName(String path);

    /**
     * Ignore the directory excluded by system policy
     * 
     * @param path - list of paths to exclude.
     */
    public native void getSystemExcludeFolders(ArrayList path);

    /**
     * Get Physical Folder Path of Shell32 API SHGetSpecialFolderPath API
     * 
     * @param folderId - the constant id specify the Shell32 constant id number
     * @return the path if it is a valid path otherwise return an empty string
     */
    public native String getSHfolderPath(short folderId);

    /**
     * Send data through a named pipe
     * 
     * @param path the named pipe
     * @param obj the data to send
     * @return true if succeeded
     */
    public native boolean sendPipe(String path, String obj);

    /**
     * Connect to a named pipe
     * 
     * @param pipeName the named pipe
     * @return the path of the named pipe
     */
    public native String connectPipe(String pipeName);

    public native String getPipeSlotPath();

    public native String getMessagePipeSlotPath();

    /**
     * Check if the given path is on an NTFS volume.
     * 
     * @param path
     * @return true if the volume is NTFS
     */
    public native boolean isNTFSVolume(String path);

    /**
     * Description: correctly reposition a file-pointer in a large file on CIFS
     * around long offsets on windows,
     * use the primitive SetFilePointer with an lpDistanceToMoveHigh parameter
     * such call is significantly slower and generally should
     * be avoided
     */
    public native long seek(long handle, long offset);

    public native long getFilePosition(long handle);

    public native long getFileSize(long handle);

    /**
     * Check the give filepath is link or not.
     * 
     * @param path
     * @return
     */
    public native boolean isLink(String path);

    /**
     * Description: Check if the specified path is a shortcut application
     */
    public native boolean isShortcut(String path);

    /**
     * Support to have NTFS junction like Vista's profile path
     * 
     * @param link the original folder
     * @param target the folder that will base on the original folder
     */
    public native void createJunctionPoint(String link, String target);

    /**
     * Support create symbolic link to a file. (for CreateSymbolicLink)
     *
     * @param lpSymlinkFileName The name of the symbolic link to be created.
     * @param lpTargetFileName The name of the target for the symbolic link to be created.
     */
    public native void createFileSymbolicLink(String lpSymlinkFileName, String lpTargetFileName);

    /**
     * Support create symbolic link to a folder. (for CreateSymbolicLink)
     *
     * @param lpSymlinkDirectoryName The name of the symbolic link to be created.
     * @param lpTargetDirectoryName The name of the target for the symbolic link to be created.
     */
    public native void createDirectorySymbolicLink(String lpSymlinkDirectoryName, String lpTargetDirectoryName);

    /**
     * Description: ANi support the windows library
     * 
     * 
     * @param filepath : The full pathname of the file containing data about the library
     * @return
     */
    public native boolean isLibrary(String filepath);

    public native void getLibraryFolders(ArrayList dest, String filepath);

    public native byte[] getLibraryIcon(String filepath);

    /** The shell display name of a path (used for \\?\ paths, e.g. libraries). */
    public native String getDisplayName(String filepath);

    /**
     * Return the Windows shortcut type
     * 
     * @param filepath
     * @return
     */
    public native byte getLinkType(String filepath);

    public native boolean isNetworkConnected();

    public native void listPartitions(ArrayList partitions);

    /**
     * Make registry key in given registry path
     * 
     * @param path - registry path
     * @param key - new registry key
     * @return true not exist key previously and successfully create it
     */
    public native boolean makeNewRegistryKey(String path, String key);

    /**
     * Set string to REG_MULTI_SZ Windows Registry type
     * in which path components are separated by semicolons (;).
     * 
     * @param key - registry key name
     * @param value - string separated by semicolons
     * @return true if succeed else false
     */
    public native boolean setRegistryMultiString(String key, String value);

    /**
     * List the registry entries of the given key
     * 
     * @param wrl
     * @param key
     * @param folderPath
     */
    protected native void listRegistry(WinRegistryList wrl, String key, String folderPath);

    /**
     * Open encrypted file (EFS) for reading/writing in raw mode.
     * 
     * @param filepath the path of encrypted file
     * @param flag is read/write mode
     * @return handle pointer of opened encrypted file
     */
    public native long openEncryptFile(String filepath, int flag);

    /**
     * close opened encrypted file; in additional call interject then close the encrypted file session
     * 
     * @param handle Handle of open encrypted file
     */
    public native void closeEncryptFile(long handle);

    /**
     * Read raw mode of encrypted file stream
     * 
     * @param handle Handle of open encrypted file
     * @param output Piped output stream of encrypted file
     */
    public native void readEncryptFile(long handle, FastPipedOutputStream output);

    /**
     * write to encrypted file
     * 
     * @param handle Handle of open encrypted file
     * @param stream Pointer of encrypted file stream, has to be File.RawStream
     */
    public native void writeEncryptFile(long handle, InputStream stream);

    /**
     * cancel processing open encrypted file
     */
    public native void interruptEncryptFile();

    /**
     * Description: get registry value.
     * 
     * @param key
     * @param type
     * @param value_name ref winreg.h
     */
    public native String getRegistryValue(String key, int type, int value_name);

    /**
     * Get your system model using Win32 GetSystemFirmwareTable to determine VM environment
     * 
     * @return system model on Windows
     */
    public native String getSystemModel();

    /**
     * get cpu cache and cores using Win32 GetLogicalProcessorInformationEx
     * 
     * @param comp_info receives AniUtil.ComputerInfo::setCPUCache(byte[]) / AniUtil.ComputerInfo::setCPUCore(int)
     */
    public native void getProcessorInfo(ComputerInfo comp_info) throws java.io.IOException;

    /**
     * Get Memory information i.e. page size, approximate physical speed etc.
     * get page size using Win32 GetNativeSystemInfo
     * get physical memory using Win32 GetPerformanceInfo
     * AniUtil.ComputerInfo::setMemoryPageSize(native long)
     * AniUtil.ComputerInfo::setTotalMemoryPageSize(native long)
     */
    public native void getMemoryInfo(ComputerInfo comp_info) throws java.io.IOException;

    /**
     *Create your own eventvwr entry on system event log
     * 
     * @param regloc the real location of event log in registry
     * @param sourcename eventvwr display source name
     * @param type eventlog type
     * @param clear create new eventvwr source name
     */
    public native void createEventLog(String regloc, String sourcename, int type, boolean clear);

    /**
     * This function initializes the COM library for use by the calling thread,
     * sets the thread's concurrency model, and creates a new apartment for the
     * thread if one is required.
     * 
     * @param initCOMFlag - flags for concurrency model and context.
     * @return S_OK if the COM library was initialized successfully on this thread.
     */
    public native int CoInitializeEx(int initCOMFlag);

    /**
     * This function closes the COM library on the current thread, unloads all
     * DLLs loaded by the thread, frees any other resources that the thread
     * maintains, and forces all RPC connections on the thread to close. The
     * thread cannot make any further COM calls.
     */
    public native void CoUninitialize();

    /**
     * Get a path from Windows Shortcut file
     */
    public native String getShortcutTarget(String linkPath);

    /**
     * Helper method to get Motherboard UUID
     * 
     * @return String motherboard UUID or "0"
     */
    public native String getMotherboardUUID();

    /**
     * Get system hard disk serial number
     */
    public native void getHardDiskSN(ComputerInfo comp_info);

    /**
     * This method is to check the specified user group is in either a local or domain group. Pass in null to the domain controller parameter to search for a local group name.
     * 
     * @param targetUser the user name to check
     * @param groupName the group name to check
     * @param resultGroup the result group name(s) if check success
     */
    public native void getDomainUserGroups(String targetUser, String groupName, ArrayList<String> resultGroup);

    /**
     * List all the features installed on Windows server and stored
     * in argument list
     * 
     * @param featureList : list to store the installed features.
     */
    public native void getWindowsInstalledFeatures(ArrayList<WinServerFeature> featureList);

    /**
     * Get the location ID of the user
     * 
     * @return
     */
    public native int getLocationID();

    /**
     * Check if current process is member of given groups
     * 
     * @param groupsList name list to check
     * @return
     */
    public native ArrayList<String> isMemberOf(ArrayList<String> groupsList);

    /**
     * Returns a list of drive letters associated with a volume. They return this volume's drive letters up to the max length specified.
     * 
     * @return
     */
    public native String getSystemVolumeDriveLetter();

    /**
     * Get session ID of current process
     * 
     * @return
     */
    public native long getSessionId();

    /**
     * @param path
     * @return ArrayList<WinProcessInfo>
     */
    public native ArrayList<WinProcessInfo> getProcessInfo(String path);

    /**
     * Create process with a token of the specified session as a specific user
     * NOTE: CreateProcessAsUser
     * function requires the SE_INCREASE_QUOTA_NAME privilege to be enabled
     * 
     * @param windowsExe - exe name
     * @param logonUserName - the user name
     * @param args - exe arguments
     * @param workingDir working directory for the new process.
     * @param sessionId - the Terminal Services session to be associated with the new process.
     * @return A WinProcess instance about the new process if succeeds, or returns `null` if some error occours.
     */
    public native WinProcess createProcessAsUserSession(String windowsExe, String logonUserName, String[] args, String workingDir, long sessionId);

    /**
     * Create process as the given user
     * 
     * @param exe
     * @param username
     * @param args
     * @param directory
     * @param domain
     * @param password
     * @param desktop
     * @return WinProcess object
     */
    public WinProcess createProcessAsUser(String exe, String username, String[] args, String directory, String domain, String password, String desktop)
        throws java.io.IOException
    {
        // This is a thin wrapper around the native call. Its result is returned unchanged,
        // including null if the native side returns null.
        WinProcess process = null;
        // All arguments are passed through exactly as given, with no null or empty checks on the
        // Java side. Any defaulting of username, domain or desktop happens in the native call.
        process = createProcessAsUserN(exe, username, args, directory, domain, password, desktop);
        return process;
    }

    /**
     * Is the given service running now?
     * 
     * @param serviceName
     * @return
     */
    public native boolean isServiceRunning(String serviceName);

    /**
     * Helper method to set file access using ACLs using win32 libray
     * 
     * @param path path of the folder which the ACLs are to be appended
     * @param sid target user's Identifier
     * @param filesystemrights - user access right
     * @param accesscontrol_type - either denied or allow the given user access to the path
     */
    public native void setFileACL(String path, String sid, int filesystemrights, int accesscontrol_type);

    /**
     * Retrieve the current Windows netbios name
     * 
     * @return computer name if succeeded else return 0
     */
    public native String getNetBIOSComputerName();

    /**
     * Is given method exists in given class
     * 
     * @param className
     * @param methodName
     * @return
     */
    public native boolean isMethodSupported(String className, String methodName);

    /**
     * Get list of process id arguments
     * 
     * @param pid
     * @return
     */
    public native String getProcessCommandLineArguments(long pid, boolean ask_dump);

    /**
     * Stop the process from Java
     * 
     * @param pid the process id
     * @param wait wait for termination or not
     */
    public native void terminateProcessByProcessID(long pid, boolean wait);

    /**
     * The application loads the hive into the registry
     * 
     * @param subKey specifies the key of the loaded hive.
     * @param hiveFilePath Pointer to a null-terminated string containing the name of the file from which the registry hive is to be loaded.
     * @param userProfile specifies whether this operation is user-based or global.
     * @return true for success, otherwise return false
     */
    public native boolean loadRegistry(String subKey, String hiveFilePath, String userProfile);

    public native boolean unloadRegistry(String subKey, String userProfile);

    /**
     * Helper method to call native Windows method name GetVolumeNameForVolumeMountPointW to get whole volume name
     * 
     * @param driveLetter The input volume mount point or directory
     * @return a volume name at most return 50 length characters
     */
    public native String getVolumeName(String driveLetter);

    /**
     * Call Windows Method SetFileInformationByHandle to set FileEndOfFileInfo
     * 
     * @param handle ROC_FILE handle
     * @param sizet size want to create
     * @return true for success, otherwise return false
     */
    public native boolean setFileEndOfFileInfo(long handle, long sizet);

    /**
     * Call Windows Method GetVolumePathNameW
     * 
     * @param fileorJavaPath
     *            file or java path
     * @return true for support, otherwise return false
     */
    public native boolean isSupportExtendFileSize(String fileorJavaPath);

    /**
     * Call native library to check if user is admin or not.
     * 
     * @return true if user is an admin, false otherwise.
     */
    public native boolean isUserAnAdmin();

    /**
     * Set environment variable using native
     * 
     * @param variable
     * @param value
     */
    public native void setEnvironmentVariable(String variable, String value);

    /**
     * List the NTFS partition drive letters
     * 
     * @param synologyVolumes
     * @param versDRVs
     */
    public native void listNTFSPartitions(String synologyVolumes, ArrayList<String> versDRVs);

    // ========== ANi OpenNative APIs End ========== //
}
