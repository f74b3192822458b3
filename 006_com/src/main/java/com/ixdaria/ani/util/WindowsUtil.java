/*
 * Wraps a Windows native library through JNI. Static initializers decide at class load whether the
 * JVM is 64-bit and whether the OS is a supported Windows. Each constructor call throws
 * UnsatisfiedLinkError on any other OS, then makes sure WinUtil64 or WinUtil32 is loaded, at most
 * once per class. Static natives such as getPageSize, getAlignedByteBuffer and the ByteBuffer read
 * and write also need that library, so some WindowsUtil must have been constructed first. Many
 * natives return or take long handles, and WinProcess and WinPipeClosure drive the process and
 * pipe handle calls.
 */
package com.ixdaria.ani.util;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class WindowsUtil
{
    /**
     * Set only after System.loadLibrary returns, and read and written only inside the synchronized
     * loader.
     */
    private static boolean loaded = false;
	
    // detect a 64-bit JVM from the architecture properties
    private static String osArch = System.getProperty( "os.arch" );
    /**
     * May be null on JVMs that do not define this property; every test below checks for null
     * first.
     */
    private static String cpuIsalist = System.getProperty( "sun.cpu.isalist" );
    /**
     * os.arch is matched exactly for amd64, x86_64 and ppc64, by lower-cased prefix for ia64 and
     * by prefix for sparcv9, which sun.cpu.isalist can also signal. For example, "amd64" selects
     * the 64-bit library, while "x86" matches none and selects the 32-bit one.
     */
    private static boolean isAmd64 = ( osArch != null && osArch.equals( "amd64" ) );
    private static boolean isX86_64 = ( osArch != null && osArch.equals( "x86_64" ) );
    private static boolean isPpc64 = ( osArch != null && osArch.equals( "ppc64" ) );
    private static boolean isIa64 = ( osArch != null && osArch.toLowerCase( ).startsWith( "ia64" ) );
    private static boolean isSparcV9 = ( ( osArch != null && osArch.startsWith( "sparcv9" ) ) || ( cpuIsalist != null && cpuIsalist.indexOf( "sparcv9" ) != -1 ) );
    /**
     * Relies on the five flags above being initialized first, which textual order guarantees.
     */
    private static boolean is64Bit = ( isAmd64 || isSparcV9 || isX86_64 || isPpc64 || isIa64 );

    /**
     * Has no initializer of its own, so the value assigned inside the supported expression below
     * is the one that stays; the same holds for windowsOs.
     */
    private static String osName;
    private static boolean windowsOs;
    /**
     * Assigns osName and windowsOs as side effects. windowsOs is true for any name starting with
     * Windows, and supported also rejects names containing 95, 98, Me or 2000. So "Windows 2000"
     * gives windowsOs true and supported false, while "Windows 10" gives both true. A missing
     * os.name makes the first test false and short-circuits every indexOf call.
     */
    public static final boolean supported = ( ( windowsOs = ( ( ( osName = System.getProperty( "os.name" ) ) != null && osName.startsWith( "Windows" ) ) ) ) && ( osName.indexOf( "95" ) == -1 ) && ( osName.indexOf( "98" ) == -1 ) && ( osName.indexOf( "Me" ) == -1 ) ) && ( osName.indexOf( "2000" ) == -1 );

    public WindowsUtil( )
    {
        // Checked before supported so that a non-Windows OS gets its own message.
        if( !windowsOs )
        {
            throw new UnsatisfiedLinkError( "[WindowsUtil] Cannot initialize WindowsUtil on " + osName + "." );
        }
        if( !supported )
        {
            throw new UnsatisfiedLinkError( "[WindowsUtil] " + osName + " is not supported." );
        }
        // Runs on every construction; after the first success the loaded flag turns later calls
        // into no-ops.
        loadNativeLibrary( );
    }
    
    /**
     * A failed load is printed and rethrown, and loaded stays false. The next constructor retries.
     */
    private static synchronized void loadNativeLibrary( )
    {
        try
        {
            // The method is synchronized on the class, so two constructors racing here cannot both
            // load the library.
            if( !loaded )
            {
                // The choice rests on the JVM's architecture properties, not the OS's, so a 32-bit
                // JVM on 64-bit Windows loads WinUtil32.
                if( is64Bit )
                {
                    System.loadLibrary( "WinUtil64" );
                }
                else
                {
                    System.loadLibrary( "WinUtil32" );
                }
                loaded = true;
            }
        }
        catch( UnsatisfiedLinkError e )
        {
            e.printStackTrace( );
            throw e;
        }
    }
	
    public native String getSID( );
    
    public native String getSIDForUser( String machineName, String userName );
    public native String getRegistryString( String keyPath );
    public native String getLinkTarget( String targetPath );
    public native boolean setRegistryString( String keyPath, String value );
    public native boolean setRegistryStringW( String keyPath, String value );
    public native long getRegistryDWORD( String keyPath );
    public native boolean setRegistryDWORD( String keyPath, long value );
    public native boolean setRegistryDWORDW( String keyPath, long value );
    public native boolean enableBackupPrivilege( );
    public native boolean enableRestorePrivilege( );
    public native boolean enableTakeOwnershipPrivilege( );
    public native boolean enableSecurityPrivilege( );
    public native String CovertEnvPathToFilePath( String pathWithEnv );
    public native String getRegistryValueString( String keyPath, String value );
    public native boolean Wow64EnableWow64FsRedirection( boolean redirect );
    public native boolean isWindows64( );
    public native long getMajorVersion( );
    public native long getMinorVersion( );
    public native int getProductType( );
    public native void netUse( String path, String username, String password );
    public native String networkAuthenticate( String path, String username, String password );
    public native String impersonateUser( String username, String domain, String password );
    public native String getUsername( );
    public native String getDomainName( );
    public native String getV6DomainName( );
    public native char getConsoleChar( );
    public native String[] getLogicalDrives( );
    public native long getFreeDiskSpace( String drive );
    public native long getTotalDiskSpace( String drive );
    public native int getDriveType( String path );	
    public native String getVolumeLabel( String path );
    public native boolean setVolumeLabel( String path, String volumeLabel );
    public native String getUNC( String path );
    public static native int getPageSize( );
    public native int getSectorSize( String path );
    public static native byte[] getAlignedByteBuffer( int size );
    /**
     * The returned long is the handle that the handle-taking natives such as read, write, skip,
     * seek, getFilePosition and closeFile accept.
     */
    public native long openFile( String path );	
    protected native long createFileN( String path, int mode0, int mode1 );
    protected native long createFileNC( String path, int mode0, int mode1, int mode2 );
    protected native long createFileNC( String path, int mode0, int mode1, int mode2, long template_handle );
    public static native byte[] getAlignedByteArray( int size );
    public static native long GetDirectBufferAddress( ByteBuffer bb );
    public static native void write( long fileHandle, ByteBuffer buffer, int position, int len, int pageSize );
    public static native int read( long fileHandle, ByteBuffer buffer, int position, int len, int pageSize );
    public native int read( long handle, byte[] buffer, int offset, int count );
    public native void write( long fileHandle, byte[] buffer, int offset, int length );
    public native long skip( long handle, long l );
    public native void closeFile( long fileHandle );
    /**
     * WinProcess objects come back from here or from createProcessAsUserSession. WinProcess then
     * calls waitForSingleObject in waitFor, exitValue, endProcess in destroy, and closeHandle and
     * unloadUserProfile from closeHandles.
     */
    public native WinProcess createProcessAsUserN( String command, String username, String[] environment, String password, String interProcess, String backupJarPath, String javaHomePath );
    public native void waitForSingleObject( long processHandle );
    public native int exitValue( long processHandle );
    public native void endProcess( long processHandle );
    public native void closeHandle( long handle );
    /**
     * WinPipeClosure reads pipe data through this with the pipe's handle and passes the result on
     * unchanged, so a -1 from here ends its stream.
     */
    public native int readHandle( long handle, byte[] buffer, int offset, int count );
    public native int WriteHandle( long handle, byte[] buffer, int offset, int length );
    public native void unloadUserProfile( long userToken, long profileHandle );
    public native void listWinFiles( WinFileList winFileList, String dirPath, boolean recurse, boolean visitSubDir, UtilEvent event );
    public native String getWinSecurityDescriptor( String path, UtilEvent event );
    public native void setFileAttr( String path, int attribute );
    public native int getFileAttr( String path );
    public native void setFileAttrWithSecurityDescriptor( String path, String securityDescriptor, int attribute );
    public native boolean openDialog( );
    public native void setDialog( String dialogTitle, String ext, String startPath, int type );
    public native boolean closeDialog( );
    public native boolean renameTo( String fileName, String filenameNew );
    public native boolean exists( String path );
    public native boolean isDir( String path );
    public native boolean delete( String path );
    public native long lastModified( String path );
    public native boolean setLastModified( String path, long time );
    public native boolean mkdir( String path );
    
    public native WinFileList$WinFile WinFile( String path, boolean isDirectory );
    
    public native boolean isAccessRead( String path, String username, String domain, String password );
    public native boolean isAccessWrite( String path, String username, String domain, String password );
    protected native void validateUserNative( String username, String domain, String password );
    public native void impersonateToSelf( );
    public native String searchPathFromLibrary( String path );
    public native void setPriority( int level );
    public native String getEnv( String env );
    public native String getLongPathName( String pathName );
    public native void getSystemExcludeFolders( ArrayList excludeFolders );
    public native String getSHfolderPath( short csidl );
    public native boolean sendPipe( String path, String message );
    public native String connectPipe( String path );
    public native String getPipeSlotPath( );
    public native String getMessagePipeSlotPath( );
    public native boolean isNTFSVolume( String path );
    public native long seek( long fileHandle, long position );
    public native long getFilePosition( long fileHandle );
    public native boolean isLink( String path );
    public native boolean isShortcut( String path );
    public native boolean createJunctionPoint( String existingPath, String newPath );
    public native boolean createFileSymbolicLink( String existingPath, String newPath );
    public native boolean createDirectorySymbolicLink( String existingPath, String newPath );
    public native boolean isLibrary( String path );
    public native void getLibraryFolders( ArrayList libraryFolders, String path );
    public native byte[] getLibraryIcon( String path );
    public native byte getLinkType( String path );
    public native boolean isNetworkConnected( );
    public native void listPartitions( ArrayList partitions );
    public native boolean makeNewRegistryKey( String keyPath, String value );
    public native boolean setRegistryMultiString( String keyPath, String value );
    protected native void listRegistry( WinRegistryList winRegistryList, String path, String traverseReg );
    /**
     * openEncryptFile hands out its own long handle, which readEncryptFile and writeEncryptFile
     * take together with an EncryptedFileReader or an InputStream, and closeEncryptFile takes
     * back.
     */
    public native long openEncryptFile( String path, int type );
    public native void closeEncryptFile( long fileHandle );
    public native void readEncryptFile( long fileHandle, EncryptedFileReader efReader );
    public native void writeEncryptFile( long fileHandle, InputStream efInputStream );
    public native void interruptEncryptFile( );
    public native String getRegistryValue( String keyPath, int hKey, int type );
    public native String getSystemModel( );
    public native void getProcessorInfo( DiskSerialHolder diskSerial );
    public native void getMemoryInfo( DiskSerialHolder diskSerial );
    public native void createEventLog( String message, String path, int type, boolean overwrite );
    /**
     * Named after the COM calls of the same name; COM expects each successful initialization on a
     * thread to be balanced by CoUninitialize on that same thread.
     */
    public native int CoInitializeEx( int coInit );
    public native void CoUninitialize( );
    public native String getShortcutTarget( String path );
    public native String getMotherboardUUID( );
    public native void getHardDiskSN( DiskSerialHolder diskSerial );
    public native void getDomainUserGroups( String username, String domain, ArrayList<String> groups );
    public native void getWindowsInstalledFeatures( ArrayList<WinServerFeature> features );

    public native int getLocationID( );
    public native ArrayList<String> isMemberOf( ArrayList<String> groupList );
    public native String getSystemVolumeDriveLetter( );
    public native long getSessionId( );
    public native ArrayList<WinProcessInfo> getProcessInfo( String name );
    public native WinProcess createProcessAsUserSession( String command, String username, String[] environment, String password, long sessionId );

    /**
     * Passes every argument straight to createProcessAsUserN, so the two behave the same; the
     * returned object's closeHandles releases its handles.
     */
    public WinProcess createProcessAsUser( String command, String username, String[] environment, String password, String interProcess, String backupJarPath, String javaHomePath )
    {
        return createProcessAsUserN( command, username, environment, password, interProcess, backupJarPath, javaHomePath );
    }
    
    public native boolean isServiceRunning( String serviceName );
    public native void setFileACL( String path, String pathACL, int aclMode, int setType );
}
