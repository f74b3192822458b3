/*
 * Loads the NfsVFSJNI native library and declares the native entry points that create, start, stop
 * and destroy an NFS server instance. The constructor calls loadLibrary, which resolves the
 * library's full path with findLibraryPath, calls System.load, and then sets a static flag so
 * later constructions skip loading. initialInstance returns a long handle, and the other native
 * methods take that handle.
 */
package com.ixdaria.afc.vmware.nfs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;

/*
 * Client interface to the NfsVFS Server JNI interface
 *
 */
public class NfsVFSNative {
	
	/*
	 *  Constructor
	 */
	public NfsVFSNative() {
		loadLibrary();
	}
	
	private synchronized void loadLibrary() {
		if ( !libraryLoaded ) {
			String sLibPath = findLibraryPath();
			// System.load needs an absolute path, which findLibraryPath supplies.
			System.load( sLibPath );
			libraryLoaded = true;
		}
	}

	/**
	 * Windows is supported on any architecture; Linux, FreeBSD and SunOS only on x86 or x64; every
	 * other platform is unsupported.
	 */
	public static boolean isPlatformSupported() {
		boolean r = false;
		
		if ( SystemInfo.IS_WINDOWS ) {
			r = true;
			
		} else if ( SystemInfo.IS_LINUX ) {
			r = SystemInfo.IS_OS_ARCH_X64 || SystemInfo.IS_OS_ARCH_X86;

		} else if ( SystemInfo.IS_FREEBSD ) {
			r =  SystemInfo.IS_OS_ARCH_X64 || SystemInfo.IS_OS_ARCH_X86;

		} else if ( SystemInfo.IS_SUN_OS ) {
			r =  SystemInfo.IS_OS_ARCH_X64 || SystemInfo.IS_OS_ARCH_X86;
			
		}
		
		return r;
	}
	
	private static String findLibraryPath() {
		if ( !isPlatformSupported() ) {
			// sneakyThrow lets this checked exception escape a method that declares none.
			throw sneakyThrow( new NfsVFSNative$LibraryNotSupport("Platform not support") );
		}

		String sPath = System.getProperty("java.library.path");
		String dllName = "";
		String[] pathArr = null;
		String sSubDir = "";
		String lib = "";
		
		if ( SystemInfo.IS_WINDOWS ) {
			pathArr = StringUtil.split( sPath, ";" );
			
			// On Windows, an X64 or X86 subdirectory is also probed, chosen by the JVM's bitness
			// rather than the OS.
			if ( SystemInfo.IS_64BIT_JVM ) {
				sSubDir = "X64";
			} else {
				sSubDir = "X86";
			}
			lib = LIBRARY_BASE_NAME;
			 
		} else {
			pathArr = StringUtil.split( sPath, ":" );
			
			lib = SystemInfo.getNativeLibName( LIBRARY_BASE_NAME );
		}
		
		// Adds the platform prefix and suffix, for example NfsVFSJNI becomes NfsVFSJNI.dll on
		// Windows.
		dllName = System.mapLibraryName( lib );
		
		File dllFile = null;
		
		if ( pathArr != null ) {
			// The first directory containing the file wins; within each directory, the directory
			// itself is checked before the subdirectory.
			for ( String path : pathArr ) {
				// try: dll file dir
				dllFile = new File( path, dllName );
				if ( !FileUtil.exists( dllFile ) ) {
					// try: dll file subdir
					if ( !"".equals( sSubDir ) ) {
						dllFile = new File( path + File.separator + sSubDir, dllName );
						if ( !FileUtil.exists( dllFile ) ) {
							continue;
						}
					} else {
						continue;
					}
				}
				
				String sFullPath = "";
				
				try {
					// Falls back to the absolute path if canonicalizing fails.
					sFullPath = dllFile.getCanonicalPath();
				} catch( Exception e ) {
					sFullPath = dllFile.getAbsolutePath();
				}
				
				return sFullPath;
			}
		}
		
		// Reached when no directory on the path holds the library.
		throw sneakyThrow( new NfsVFSNative$LibraryNotSupport( "Cannot find defined library path for " + "\"" + dllName + "\"" ) );
	}
	
	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		// The cast to T is erased at runtime, so the original throwable is rethrown unchanged; the
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
	
	private static final String LIBRARY_BASE_NAME = "NfsVFSJNI";
	/**
	 * The flag is static, so the library is loaded by the first construction only.
	 */
	private static boolean libraryLoaded = false;
	
	/*
	 * Interface of the native methods
	 */
	public native long initialInstance(INfsVFS nfsvfs, boolean slowMode, boolean nfsVirPathForZip, boolean nfsVirPathForBLocFolder, boolean npTr,
			boolean npExpFile, boolean npCalFileSize, boolean npGenGuid, boolean npCertCNMatchIP, boolean npEnServiceLoop);

	/**
	 * Takes the handle returned by initialInstance.
	 */
	public native void destroyInstance(long nfsVFSServerInstance);

    public native void startService(long nfsVFSServerInstance,
                     int NoOfServerWorkers,
                     int maxwrritenodevirpathcache,
                     long TarMaxSpareTime,
                     long IrisMaxSpareTime,
                     long TarBackInterval,
                     long IrisBackInterval,
                     long TarIdleWaitEmpty,
                     long IrisIdleWaitEmpty,
                     long TarExpireNoDeletedTask,
                     long IrisExpireNoDeletedTask,
                     long serviceTimeout,
                     boolean forbidMultipleClientPerSession);

	public native void stopService(long nfsVFSServerInstance);
}
