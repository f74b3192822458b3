/*
 * Exposes Windows system calls to Java through a native library: registry, accounts and groups,
 * network shares, drives and volumes, file handles and attributes, processes, pipes, encrypted
 * files and hardware identity. Static fields classify the JVM's architecture and OS name from
 * system properties when the class initializes. Each constructor call rejects non-Windows and
 * excluded Windows versions by throwing UnsatisfiedLinkError, then ensures the 32- or 64-bit
 * library is loaded, so the library is linked only after an instance is built; static natives such
 * as read and write depend on that too. Native handles travel as long values between these methods
 * and into WinProcess.
 */
package com.ixdaria.ani.util;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class WindowsUtil
{

	/**
	 * Set only after a successful loadLibrary and guarded by the class lock in loadNativeLibrary,
	 * so concurrent constructors load once and a failed load is retried by the next constructor.
	 */
	private static boolean loaded = false;

	protected static final String osArch = System.getProperty( "os.arch" );

	protected static final String cpuIsaList = System.getProperty( "sun.cpu.isalist" );

	protected static final boolean isAmd64 = osArch != null && osArch.equals( "amd64" );

	protected static final boolean isX86_64 = osArch != null && osArch.equals( "x86_64" );

	protected static final boolean isPpc64 = osArch != null && osArch.equals( "ppc64" );

	protected static final boolean isIa64 = osArch != null && osArch.toLowerCase().startsWith( "ia64" );

	/**
	 * && binds tighter than ||, so this is true when os.arch starts with "sparcv9" or,
	 * independently, when sun.cpu.isalist lists "sparcv9".
	 */
	protected static final boolean isSparcV9 = osArch != null && osArch.startsWith( "sparcv9" )
		|| cpuIsaList != null && cpuIsaList.indexOf( "sparcv9" ) != -1;

	/**
	 * Only the five listed architectures count as 64-bit; any other os.arch value, such as "x86",
	 * selects WinUtil32.
	 */
	protected static final boolean is64Bit = isAmd64 || isSparcV9 || isX86_64 || isPpc64 || isIa64;

	protected static final String osName = System.getProperty( "os.name" );

	public static final boolean isWindows = osName != null && osName.startsWith( "Windows" );

	/**
	 * Each test is a substring search anywhere in os.name: "Windows 10" passes, while "Windows
	 * 2000" or any name containing "Me" is rejected.
	 */
	public static final boolean isSupportedWindows = isWindows && osName.indexOf( "95" ) == -1
		&& osName.indexOf( "98" ) == -1 && osName.indexOf( "Me" ) == -1
		&& osName.indexOf( "2000" ) == -1;

	public WindowsUtil()
	{
		if( !isWindows )
		{
			// An Error rather than an exception, so callers see the same type here as for a
			// library that fails to load in loadNativeLibrary.
			throw new UnsatisfiedLinkError( "[WindowsUtil] Cannot initialize WindowsUtil on " + osName + "." );
		}

		if( !isSupportedWindows )
		{
			throw new UnsatisfiedLinkError( "[WindowsUtil] " + osName + " is not supported." );
		}

		// Runs on every construction; the loaded flag makes later calls a no-op.
		loadNativeLibrary();
	}

	//-------------------------------------------

	private static synchronized void loadNativeLibrary()
	{
		try
		{
			if( !loaded )
			{
				if( is64Bit )
					System.loadLibrary( "WinUtil64" );
				else
					System.loadLibrary( "WinUtil32" );
				loaded = true;
			}
		}
		catch( UnsatisfiedLinkError utilErr )
		{
			// Print error information if native library can not be loaded.
			utilErr.printStackTrace();
			// Rethrown after printing so the constructor, and any static initializer that builds a
			// WindowsUtil, fails with the original error while loaded stays false.
			throw utilErr;
		}
	}

	//------ SID

	public native String getSID();

	public native String getSIDForUser( String user, String domain );

	//------ Misc Info

	public native String getRegistryString( String keyPath );

	public native String getLinkTarget( String shortcutPath );

	/**
	 * Returns a DWORD from the registry key/values provided as a java long
	 * (64bits).
	 */
	public native long getRegistryDWORD( String keyPath );

	public native boolean enableBackupPrivilege();

	public native boolean enableRestorePrivilege();

	public native String CovertEnvPathToFilePath( String envfile );

	public native boolean Wow64EnableWow64FsRedirection( boolean enable );

	public native boolean isWindows64();

	public native long getMajorVersion();

	public native long getMinorVersion();

	public native int getProductType();

	//------ NetUse

	public native void netUse( String localName, String credential, String password );

	public native void removeNetUsed( String localName );

	public native String getUserByNetUsedPath( String sMachineAndSharedFolder );

	public native void getNetUsed( NetUsedInfo info );

	public native String impersonateUser( String domain, String username, String password );

	//------- Various Methods

	public native String getUsername(); // Return the current login user name

	public native String getDomainName();

	public native String getV6DomainName();

	public native String[] getLogicalDrives();

	public native long getFreeDiskSpace( String drive );

	public native long getTotalDiskSpace( String drive );

	public native int getDriveType( String drive );

	/** Pass "A:" to get the UNC path of the driver letter mapped */
	public native String getUNC( String letter );
	
	/** Returns the sector size of the specified disk in bytes. */
	public native int getSectorSize( String driveLetter );

	//------- File Methods

	protected native long createFileN(
		String path,
		int dwAccess,
		int dwShare );

	/**
	 * The overloads differ only in whether a creation disposition and a template handle are
	 * passed; each returns a long handle, the form taken by the fileHandle parameters below.
	 */
	protected native long createFileNC(
		String path,
		int dwAccess,
		int dwShare,
		int dwCreationDisposition );

	protected native long createFileNC(
		String path,
		int dwAccess,
		int dwShare,
		int dwCreationDisposition,
		long hTemplate );

	public native static long GetDirectBufferAddress( java.nio.ByteBuffer buffer );

	/**
	 * The ByteBuffer read and write are static and take a timeout in seconds, unlike the
	 * byte-array overloads further on, which are instance methods without a timeout.
	 */
	public native static void write(
		long fileHandle,
		java.nio.ByteBuffer buffer,
		int bufferOffset,
		int bufferLength,
		int timeoutSec );

	public native static int read(
		long fileHandle,
		java.nio.ByteBuffer buffer,
		int bufferOffset,
		int bufferLength,
		int timeoutSec );

	public native int read(
		long fileHandle,
		byte[] buffer,
		int bufferOffset,
		int bufferLength );

	public native void write(
		long fileHandle,
		byte[] buffer,
		int bufferOffset,
		int bufferLength );

	/**
	 * skip, seek, getFilePosition and getFileSize all take the same long handle and return
	 * positions and sizes as long, so values past the int range stay representable.
	 */
	public native long skip( long fileHandle, long lengthToSkip );

	public native void closeFile( long fileHandle );

	//------- File, Volume Listing Methods
	protected native void listWinFiles(
		WinFileList winFileList,
		String path,
		boolean hidden,
		boolean inclSecurity,
		UtilEvent evt,
		boolean reserved );

	protected native String getWinSecurityDescriptor( String path, int flag, UtilEvent evt );

	//------- Various File Methods

	public native void setFileAttr( String file, int attr );

	public native int getFileAttr( String file );

	/**
	 * Combines setting attributes with applying a security descriptor string, with a timeout in
	 * seconds like the ByteBuffer I/O above.
	 */
	protected native void setFileAttrWithSecurityDescriptor(
		String file,
		int attr,
		String securityDescriptor,
		int timeoutSec );

	public native boolean renameTo( String src, String dest );

	public native boolean exists( String path );

	public native boolean isDir( String path );

	public native boolean delete( String path );

	public native long lastModified( String path );

	public native boolean setLastModified( String path, long time );

	public native boolean mkdir( String path );

	protected native WinFileList$WinFile WinFile( String path, boolean exists, boolean isDir );

	//------- Various Process Methods

	public WinProcess createProcessAsUser(
		String username,
		String domain,
		String[] commandArgs,
		String workingDir,
		String password,
		String reserved,
		String desktop )
	{
		// Forwards all seven arguments in the order received; the returned WinProcess holds the
		// process handle, pipes and profile handle and releases them in closeHandles.
		return createProcessAsUserN( username, domain, commandArgs, workingDir, password, reserved, desktop );
	}

	public native WinProcess createProcessAsUserN(
		String password,
		String domain,
		String[] commandArgs,
		String workingDir,
		String username,
		String reserved,
		String desktop );

	/** High level interfaces for process operations */
	public native WinProcess createProcessAsUserSession(
		String username,
		String domain,
		String[] commandArgs,
		String workingDir,
		long terminalSessionId );

	/** Wait until windows object become signaled */
	public native void waitForSingleObject( long hObject );

	/**
	 * WinProcess and WinPipe pass their stored handles to these; closeHandle is used for both
	 * process and pipe handles.
	 */
	public native int exitValue( long hProcess );
	
	public native void endProcess( long hProcess );

	public native void closeHandle( long hObject );

	/** Returns the number of bytes read. */
	public native int readHandle(
		long hFile,
		byte[] buffer,
		int offset,
		int length );

	/**
	 * Called by WinProcess.closeHandles only when both the token and the profile handle are
	 * non-zero.
	 */
	public native void unloadUserProfile( long hToken, long hProfile );

	/** Send a message to intermediate pipe provided via JNI */
	public native boolean sendPipe( String messageToSend, String jsonItem );

	/** Listening the file system partition */
	public native void listPartitions( java.util.ArrayList arrayVolume );

	public native long getSessionId();

	public native ArrayList getProcessInfo( String processName );

	/** Check the user group */
	public native ArrayList isMemberOf( ArrayList groups );

	/** Get the current location ID */
	public native int getLocationID();

	protected native void listRegistry( WinRegistryList list, String path, String key );

	/**
	 * openEncryptFile returns a long handle that the next three methods take as efh;
	 * readEncryptFile is given an EncryptFileReader and writeEncryptFile an InputStream, while
	 * interruptEncryptFile takes no handle at all.
	 */
	public native long openEncryptFile( String path, int flags );

	public native void closeEncryptFile( long efh );

	public native void readEncryptFile( long efh, EncryptFileReader reader );

	public native void writeEncryptFile( long efh, InputStream stream );

	public native void interruptEncryptFile();

	public native String getRegistryValue( String sKeyPath, int iKeyType, int iValType );

	public native String getSystemModel();

	public native String searchPathFromLibrary( String libName );

	public native void setPriority( int iPriority );

	public native String getLongPathName( String shortPathName );

	public native void getSystemExcludeFolders( ArrayList folders );
	
	public native String getSHfolderPath( short csidl );

	public native String getPipeSlotPath();
	
	public native boolean isLink( String sTargetPath );

	public native String getMessagePipeSlotPath();

	public native boolean isNTFSVolume( String sDriverLetter );

	public native long seek( long fileHandle, long position );

	public native long getFilePosition( long fileHandle );

	public native long getFileSize( long fileHandle );

	public native boolean createJunctionPoint( String sNewTarget, String sTargetPath );

	public native boolean createFileSymbolicLink( String sNewTarget, String sTargetPath );

	public native boolean createDirectorySymbolicLink( String sNewTarget, String sTargetPath );
	
	public native void getProcessorInfo( SerialNumberHolder holder );
	
	/** Create a new event log category/source */
	public native void createEventLog( String sourceName, String logPath, int categoryCount, boolean overwrite );
	
	/**
	 * Returns an int status and is paired with CoUninitialize, following the COM rule that each
	 * successful initialize on a thread is matched by an uninitialize on that same thread.
	 */
	public native int CoInitializeEx( int flags );
	
	public native void CoUninitialize();
	
	public native String getMotherboardUUID();
	
	public native void getHardDiskSN( SerialNumberHolder holder );

	/** Return all domain local group name to which the given user is a member of. */
	public native void getDomainUserGroups( String sUsername, String sDomainName, ArrayList arrayGroup );

	public native void getWindowsInstalledFeatures( ArrayList array );

	public native boolean isServiceRunning( String solrServiceName );

	public native void setFileACL( String sFilePath, String sUserNameOrSID, int fileAccessRight, int fileAccessType );

	public native String getNetBIOSComputerName();
	
	public native String getProcessCommandLineArguments( long pids, boolean bifgnoreCommandLine );

	/** Return a VolumeName */
	public native String getVolumeName( String driveName );
}
