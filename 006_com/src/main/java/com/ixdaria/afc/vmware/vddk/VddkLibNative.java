/*
 * Loads the VDDK JNI bridge from an X64 or X86 subdirectory of a java.library.path entry and
 * exposes the disk library's operations as synchronized wrappers around native methods. The
 * constructor loads the JNI libraries, and later instances skip that step. createVddkLibHandle
 * then runs a one-time environment setup before it creates a native library handle: it registers
 * the two callback methods by name, prepends the library directory to PATH on Windows and loads
 * the dependency DLLs. Static state counts the live library handles, and deleteVddkLibHandle
 * unloads the dependencies and clears the setup when that count reaches zero. Native errors pass
 * through callbackError into a queue that callers drain with popErrMsg.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;

import java.io.File;
import java.util.ArrayList;

public class VddkLibNative
{
	/**
	 * Load order for loadJniLibs; each name is turned into a platform file name with
	 * System.mapLibraryName and loaded from the found directory.
	 */
	private static final String[] jniLibNames = new String[] { "vixDiskLib", "VddkJNI" };
	/**
	 * Load order for loadDependencyLibs on Windows; deleteVddkLibHandle unloads the loaded ones in
	 * the reverse of this order.
	 */
	private static final String[] dependencyLibNames = new String[] {"iconv","intl","glib-2.0","gobject-2.0","gthread-2.0","libeay32","liblber","libxml2","ssleay32",
																	 "libldap","libldap_r","libcurl","gvmomi","sysimgbase","vixDiskLibVim",};

	/**
	 * Shared by all instances so that later instances skip loading; it is set only after every
	 * name in jniLibNames has loaded without throwing.
	 */
	private static boolean libsLoaded = false;
	/**
	 * Set after the first createVddkLibHandle so callbacks, the OS path and dependency loading run
	 * only once until the dependency libraries are unloaded.
	 */
	private static boolean envInitialized = false;
	/**
	 * Receives log and error messages; when it is null they go to standard output instead.
	 */
	private VddkLogger listener = null;
	/**
	 * Native handles of the dependency libraries that loaded with a nonzero handle, kept in load
	 * order.
	 */
	private static ArrayList<Long> loadedLibHandles = new ArrayList<Long>();
	/**
	 * Count, across all instances, of nonzero handles returned by createVddkLibHandle and not yet
	 * passed to deleteVddkLibHandle.
	 */
	private static int liveLibHandleCount = 0;
	/**
	 * False until the first createVddkLibHandle on this instance, so earlier errors are queued but
	 * not printed or sent to the listener.
	 */
	private boolean reportErrors = false;
	/**
	 * Error texts queued by callbackError and drained by popErrMsg.
	 */
	private ArrayList<String> errorMessages = new ArrayList<String>();

	private boolean debug = false;

	/**
	 * Resolves the canonical path and falls back to the absolute path if resolution throws, so
	 * callers always get a path string.
	 */
	private static String canonicalPathOf(File f)
	{
		String path;
		try
		{
			path = f.getCanonicalPath();
		}
		catch (Exception e)
		{
			path = f.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Returns the first java.library.path entry that has an X64 subdirectory on 64-bit or an X86
	 * one otherwise, resolved canonically; entries are split on ';' on Windows and ':' elsewhere.
	 * For example, with C:\app\bin;C:\app\lib on 64-bit Windows, it checks C:\app\bin\X64 and then
	 * C:\app\lib\X64. Throws VddkException when no entry has such a directory.
	 */
	private String findLibraryPath() throws VddkException
	{
		String libpath = System.getProperty("java.library.path");
		String dirsep = File.separator;
		String[] libpaths = StringUtil.split(libpath, AppConfig.isWindows ? ";" : ":");
		String vddkpath = null;
		String model = AppConfig.is64Bit ? dirsep + "X64" : dirsep + "X86";
		if (libpaths != null)
		{
			for (String vp : libpaths)
			{
				vddkpath = vp + model;
				File vf = new File(vddkpath);
				if (vf.exists())
				{
					vddkpath = canonicalPathOf(vf);
					return vddkpath;
				}
			}
		}
		throw new VddkException("Cannot find defined library path");
	}

	private synchronized void loadJniLibs() throws VddkException
	{
		// A failure part way through leaves the flag false, so the next construction tries the
		// whole list again.
		if (!libsLoaded)
		{
			String vddkpathstr = findLibraryPath();
			for (String libname : jniLibNames)
			{
				if (vddkpathstr != null)
				{
					// load library with full path
					System.load(vddkpathstr + File.separator + System.mapLibraryName(libname));
				}
				else
				{
					// load lib based on system default library path;
					System.loadLibrary(libname);
				}
			}
			libsLoaded = true;
		}
	}

	private void loadDependencyLibs(String vddkPathStr)
	{
		// Dependency preloading happens only on Windows; elsewhere the method returns without
		// loading anything.
		if (!AppConfig.isWindows) { return; }

		for (String libname : dependencyLibNames)
		{
			// For example, on Windows the name iconv maps to iconv.dll in the library directory;
			// files that do not exist are skipped without any message.
			File fs = new File(vddkPathStr, System.mapLibraryName(libname));
			if (FileUtil.exists(fs))
			{
				String libfullpath = canonicalPathOf(fs);
				if (debug) callbackLog("Load lib in native : " + libfullpath);
				long loadedHandle = loadLib(libfullpath);
				// A zero handle is treated as a failed load and is not recorded, so it is never
				// unloaded.
				if (loadedHandle != 0l) loadedLibHandles.add(loadedHandle);
			}
		}
	}

	/**
	 * Loads the JNI libraries first, because the native methods need them; throws VddkException
	 * when no library directory is found.
	 */
	public VddkLibNative(VddkLogger theListener, boolean theDebug) throws VddkException
	{
		loadJniLibs();
		this.listener = theListener;
		this.debug = theDebug;
		this.libraryPath = findLibraryPath();
	}

	@Override
	public String toString()
	{
		return getName();
	}

	public static String getName()
	{
		return "vddkLib";
	}

	public void printDebugMsg(String msg)
	{
		if (debug)
		{
			System.out.println("[VddkLib]" + msg);
		}
	}

	/**
	 * Its name is passed as a string to setCallback when debug is on, so the method name must stay
	 * in step with that string.
	 */
	public void callbackLog(String msg)
	{
		if (listener != null)
		{
			listener.log(msg);
		}
		else
		{
			System.out.println(VddkLibNative.getName() + " " + msg);
		}
	}

	/**
	 * Registered with the native side by the name string in createVddkLibHandle. Every message is
	 * queued, but it is logged only once reportErrors is set.
	 */
	public void callbackError(String errmsg)
	{
		if (reportErrors)
		{
			if (listener != null)
			{
				listener.logError(errmsg);
			}
			else
			{
				System.out.println(VddkLibNative.getName() + " Error: " + errmsg);
			}
		}
		errorMessages.add(errmsg);
	}

	/**
	 * Returns the queued messages in arrival order and empties the queue; returns null, not an
	 * empty array, when nothing is queued.
	 */
	public String[] popErrMsg()
	{
		String[] errMsgs = null;
		if (errorMessages != null && errorMessages.size() > 0)
		{
			errMsgs = errorMessages.toArray(new String[errorMessages.size()]);
			errorMessages.clear();
		}
		return errMsgs;
	}

	/**
	 * Runs the shared environment setup on the first call, and again after a full teardown, then
	 * creates a native handle. The inner lock on the class object is the same lock that static
	 * synchronized deleteVddkLibHandle takes, so setup, the live count and teardown never
	 * interleave. A zero handle is returned as is and not counted as live.
	 */
	public synchronized long createVddkLibHandle(String agentPath, String logPath, boolean disableDependencyLoad)
	{
		// Turns on error reporting for this instance before the native call, even if that call
		// then fails.
		reportErrors = true;
		synchronized (VddkLibNative.class)
		{
		if (!envInitialized)
		{
			// With debug off, null is passed, so only the error callback is registered.
			String debugCallback = debug ? "callbackLog" : null;
			String errorCallback = "callbackError";
			setCallback(debugCallback, errorCallback);
			// Kept in a local variable so the field still holds the bare directory for dependency
			// loading below.
			String pathToSet = libraryPath;
			String osPathName = AppConfig.isWindows ? "PATH" : "LD_LIBRARY_PATH";
			// prepend the library directory to the OS path unless it is already listed there
			if (AppConfig.isWindows && pathToSet != null && !"".equals(pathToSet))
			{
				// Reads the current value through the native getenv, which matches the native
				// putenv used below.
				String libPathVal = getenv(osPathName);
				if (libPathVal != null && !"".equals(libPathVal))
				{
					String pathSep = AppConfig.isWindows ? ";" : ":";
					String libs[] = StringUtil.split(libPathVal, pathSep);
					if (libs != null)
					{
						for (String pathEntry: libs)
						{
							// Each PATH entry is canonicalized and compared case-insensitively
							// with the library directory. For example, with directory
							// C:\app\lib\X64 and PATH C:\Windows;c:\app\lib\x64, the second entry
							// matches and PATH is left alone; without that entry PATH becomes
							// C:\app\lib\X64;C:\Windows.
							String libAbsPathStr = canonicalPathOf(new File(pathEntry));
							if (pathToSet.compareToIgnoreCase(libAbsPathStr) == 0)
							{
								// lib already in OS Path OS environment
								pathToSet = null;
								break;
							}
						}
						if (pathToSet != null)
						{
							pathToSet += (pathSep + libPathVal);
						}
					}
				}
				// When PATH was unset or empty, pathToSet still holds only the directory, so PATH
				// is set to just that directory.
				if (pathToSet == null || "".equals(pathToSet))
				{
					// do nothing
				}
				else
				{
					// A return of zero is taken as success; the result is reported only in debug
					// output.
					int putRetVal = putenv(osPathName + "=" + pathToSet);
					if (debug)
					{
						if (putRetVal == 0)
						{
							callbackLog("[VddkLib] set OS \"" + osPathName + "\" done");
						}
						else
						{
							callbackLog("[VddkLib] set OS \"" + osPathName + "\" fail");
						}
					}
				}

			}
			if (debug)
			{
				// Logs both the JVM's value and the native value so a difference after putenv can
				// be seen.
				callbackLog("Java \"" + osPathName + "\" = " + System.getenv(osPathName));
				callbackLog("  OS \"" + osPathName + "\" = " + getenv(osPathName));
			}

			// Dependency libraries are preloaded only on 64-bit and when not disabled, and
			// loadDependencyLibs adds the Windows-only check.
			if (AppConfig.is64Bit && !disableDependencyLoad)
			{
				loadDependencyLibs(libraryPath);
			}

			// Marked done even if some dependencies failed to load, so they are not retried while
			// this flag stays set.
			envInitialized = true;
		}
		long libHandle = createVddkLibHandleNative(agentPath, logPath);
		// Only nonzero handles count as live, matching the decrement in deleteVddkLibHandle.
		if (libHandle != 0l) liveLibHandleCount++;
		return libHandle;
		}
	}

	private native long createVddkLibHandleNative(String agentPath, String logPath);

	/**
	 * Static because the loaded dependency list is shared. The dependency libraries are unloaded
	 * only once no library handle is live.
	 */
	public static synchronized void deleteVddkLibHandle(long libHandle)
	{
		// The native delete runs for every handle, including zero, before the count is adjusted;
		// the count never drops below zero.
		deleteVddkLibHandleNative(libHandle);
		if (libHandle != 0l && liveLibHandleCount > 0) liveLibHandleCount--;
		// When no dependency library was recorded, for example off Windows or with dependency
		// loading disabled, this block is skipped and envInitialized stays true, so later creates
		// skip setup.
		if (liveLibHandleCount == 0 && loadedLibHandles.size() > 0)
		{
			// Walks from the last loaded library to the first, reversing the load order.
			for (int libi = loadedLibHandles.size() - 1; libi >= 0; libi--)
			{
				unLoadLib(loadedLibHandles.get(libi));
			}
			loadedLibHandles.clear();
			envInitialized = false;
		}
	}

	private static native void deleteVddkLibHandleNative(long libHandle);

	/**
	 * Like the wrappers below, synchronized on this instance so native calls made through one
	 * instance never overlap; arguments and results pass through unchanged.
	 */
	public synchronized long createVmServerConnectionHandle(String vmServerName, String user, String password, int port, String sslThumbprint, boolean nbdssl)
	{
		return createVmServerConnectionHandleNative(vmServerName, user, password, port, sslThumbprint, nbdssl);
	}
	private native long createVmServerConnectionHandleNative(String vmServerName, String user, String password, int port, String sslThumbprint, boolean nbdssl);

	public synchronized void deleteVmServerConnectionHandle(long serverHandle)
	{
		deleteVmServerConnectionHandleNative(serverHandle);
	}
	private native void deleteVmServerConnectionHandleNative(long serverHandle);

	public synchronized long createVmConnectionHandle(long srvHandle, String vmMoId, String transportMode)
	{
		return createVmConnectionHandleNative(srvHandle, vmMoId, transportMode);
	}
	private native long createVmConnectionHandleNative(long srvHandle, String vmMoId, String transportMode);

	public synchronized long createVmConnectionExHandle(long lHandle, String protocol, String vmLoc, boolean useLocalKey, String vmLocalKey, String vmUuid)
	{
		return createVmConnectionExHandleNative(lHandle, protocol, vmLoc, useLocalKey, vmLocalKey, vmUuid);
	}
	private native long createVmConnectionExHandleNative(long lHandle, String protocol, String vmLoc, boolean useLocalKey, String vmLocalKey, String vmUuid);

	public synchronized boolean deleteVmConnectionHandle(long serverHandle, long vmHandle)
	{
		return deleteVmConnectionHandleNative(serverHandle, vmHandle);
	}
	private native boolean deleteVmConnectionHandleNative(long svrHandle, long vmHandle);

	public synchronized long createVmDiskHandle(long serverHandle, long vmHandle, String vmDiskPath, boolean readOnly)
	{
		return createVmDiskHandleNative(serverHandle, vmHandle, vmDiskPath, readOnly);
	}

	private native long createVmDiskHandleNative(long serverHandle, long vmHandle, String vmDiskPath, boolean readOnly);

	public synchronized boolean deleteVmDiskHandle(long serverHandle, long vmDiskHandle)
	{
		return deleteVmDiskHandleNative(serverHandle, vmDiskHandle);
	}
	private native boolean deleteVmDiskHandleNative(long svrHandle, long deleteVmDiskHandle);

	public synchronized boolean prepareVmAccess(long svrHandle, String vmId, String ntUser, String passwd)
	{
		return prepareVmAccessNative(svrHandle, vmId, ntUser, passwd);
	}
	private native boolean prepareVmAccessNative(long svrHandle, String vmId, String ntUser, String passwd);

	public synchronized boolean endVmAccess(long svrHandle, String vmId, String ntUser, String passwd)
	{
		return endVmAccessNative(svrHandle, vmId, ntUser, passwd);
	}
	private native boolean endVmAccessNative(long svrHandle, String vmId, String ntUser, String passwd);

	/**
	 * Not synchronized, unlike the wrappers; it calls straight into native code.
	 */
	public native String getDataSeparator();

	public synchronized ArrayList<String> getDiskInfo(long serverHandle, long vmDiskHandle)
	{
		return getDiskInfoNative(serverHandle, vmDiskHandle);
	}
	private native ArrayList<String> getDiskInfoNative(long serverHandle, long vmDiskHandle);
	public synchronized ArrayList<String> getDiskMetaData(long serverHandle, long vmDiskHandle)
	{
		return getDiskMetaDataNative(serverHandle, vmDiskHandle);
	}
	private native ArrayList<String> getDiskMetaDataNative(long serverHandle, long vmDiskHandle);

	public synchronized String readDiskMetaData(long serverHandle, long vmDiskHandle, String key)
	{
		return readDiskMetaDataNative(serverHandle, vmDiskHandle, key);
	}
	private native String readDiskMetaDataNative(long serverHandle, long vmDiskHandle, String key);

	public synchronized boolean writeDiskMetaData(long serverHandle, long vmDiskHandle, String key, String val)
	{
		return writeDiskMetaDataNative(serverHandle, vmDiskHandle, key, val);
	}
	private native boolean writeDiskMetaDataNative(long serverHandle, long vmDiskHandle, String key, String val);

	public synchronized long getSectorSize(long vmDiskHandle)
	{
		return getSectorSizeNative(vmDiskHandle);
	}
	private native long getSectorSizeNative(long vmDiskHandle);

	public synchronized byte[] readDiskSector(long serverHandle, long vmDiskHandle, long sectorOffset, long lengthInBytes)
	{
		return readDiskSectorNative(serverHandle, vmDiskHandle, sectorOffset, lengthInBytes);
	}
	private native byte[] readDiskSectorNative(long serverHandle, long vmDiskHandle, long sectorOffset, long lengthInBytes);

	public synchronized boolean writeDiskSector(long serverHandle, long vmDiskHandle, long sectorOffset, long lengthInBytes, byte[] dataToWrite)
	{
		return writeDiskSectorNative(serverHandle, vmDiskHandle, sectorOffset, lengthInBytes, dataToWrite);
	}
	private native boolean writeDiskSectorNative(long serverHandle, long vmDiskHandle, long sectorOffset, long lengthInBytes, byte[] dataToWrite);
	public native String getLibVersion();

	/**
	 * putenv takes a single NAME=value string, as built in createVddkLibHandle.
	 */
	private native int putenv(String var_val);
	private native String getenv(String key);
	private native long loadLib(String libabspath);
	/**
	 * Static so that deleteVddkLibHandle can unload dependencies without an instance.
	 */
	private static native void unLoadLib(long libLocalHandle);

	/**
	 * Canonical X64 or X86 library directory found at construction; used for PATH setup and
	 * dependency loading.
	 */
	private String libraryPath = null;
	/**
	 * Receives the names of this class's callback methods; the debug name is null when debug is
	 * off.
	 */
	private native void setCallback(String debugCallback, String errorCallback);
}
