/*
 * Loads the VDDK JNI library once per process and wraps its native entry points for host, VM,
 * disk, sector and mount handles. selectLibrary picks a library description from a server version
 * and the bitness of the JVM, and loadLibrary loads it. createLibManager sets the native search
 * path once, before the first native library manager is created. Log messages go to registered
 * VddkLogger listeners, and messages logged before stopBuffering are kept so listeners added later
 * also receive them.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.SystemInfo;
import lombok.SneakyThrows;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VddkLibNative
{
	
	private static final VddkLibraryInfo VDDK5   = new VddkLibraryInfo("5.1.0", "5.0", "vddk5", null, "X86", null);
	
	private static final VddkLibraryInfo VDDK6   = new VddkLibraryInfo("6.0.2", "6.0", "vddk6", "X64", null, null);

    private static final VddkLibraryInfo VDDK7   = new VddkLibraryInfo("7.0.3", "6.5", "vddk7", "X64", null, null);

    private static final VddkLibraryInfo VDDK8   = new VddkLibraryInfo("8.0.1", "8.0", "vddk8", "X64", null,
                                                                       new Prerequisite[] {new X64VcRedistPrerequisite("14.20")});

	/**
	 * selectLibrary falls back to LATEST on a 64-bit JVM and DEFAULT otherwise, when no server
	 * version is given and nothing is loaded yet.
	 */
	private static final VddkLibraryInfo LATEST  = VDDK8;

	private static final VddkLibraryInfo DEFAULT = VDDK5;
	
    private static final String[] LIB_NAMES = {"VddkJNI"};
    
    /**
     * Set by the first successful load and shared by all instances; later loads are only checked
     * against it.
     */
    private static LoadedLibrary loadedLib = null;
    
    private static boolean loaded = false;

    private static final Object mountLock = new Object();

    /**
     * A null description throws LibraryLoadException. Prerequisites are checked before anything
     * loads, and loadedLib is set only after every name in LIB_NAMES has loaded. With no path
     * found, System.loadLibrary searches java.library.path. With a path, System.load gets the full
     * file name from System.mapLibraryName, such as VddkJNI.dll on Windows or libVddkJNI.so on
     * Linux.
     */
    @SneakyThrows
    protected static synchronized void loadLibrary(final VddkLibraryInfo lib)
    {
        if (lib == null)
            throw new LibraryLoadException("No library is defined to load");

        if (loadedLib == null)
        {
            lib.checkPrerequisites();
            String loadPath = lib.findLibraryPath();

            for (final String libName : LIB_NAMES)
            {
                if (loadPath != null)
                    System.load(loadPath + File.separator + System.mapLibraryName(libName));
                else
                    System.loadLibrary(libName);
            }
            loadedLib = new LoadedLibrary(loadPath, lib);
        }
        else
            VddkHelper.checkLoaded(loadedLib, lib);
    }
	
	/**
	 * With a non-empty server version, a 64-bit JVM tries VDDK8, then VDDK7, then VDDK6, and falls
	 * back to VDDK6 for any other version; a 32-bit JVM always gets VDDK5. With no version, an
	 * already loaded library is reused before either fallback.
	 */
	public static VddkLibraryInfo selectLibrary(String serverVer)
	{

		if (VddkHelper.isNonEmpty(serverVer))
		{
			if (SystemInfo.IS_64BIT)
			{
                if (VDDK8.matchesServerVersion(serverVer))
                    return VDDK8;

                if (VDDK7.matchesServerVersion(serverVer))
                    return VDDK7;

				if (VDDK6.matchesServerVersion(serverVer))
					return VDDK6;

                return VDDK6;
			}
			else
			{
				return VDDK5;
			}
		}
		else if (loadedLib != null) // when libname is already loaded, reuse already loaded
			return loadedLib.libraryInfo;
		else
		{
			if (SystemInfo.IS_64BIT)
			{
				return LATEST;
			}
			return DEFAULT;
		}
	}


    /**
     * Reads and writes through the native getenv and putenv, so the change lands in the process
     * environment that native code sees. The Java view from System.getenv is logged alongside and
     * may differ.
     */
    private void setLibraryPath(String loadedPath)
    {
        String envKey = SystemInfo.IS_WINDOWS ? "PATH" : "LD_LIBRARY_PATH";

	// on Windows, prepend the library path to the native PATH unless it is already listed
	if (SystemInfo.IS_WINDOWS)
	{
		if (loadedPath != null && !"".equals(loadedPath))
		{
			String currENVValue = getenv(envKey);

			if (currENVValue != null && !"".equals(currENVValue))
			{
				String pathSeparator = SystemInfo.IS_WINDOWS ? ";" : ":";
				// If any existing entry resolves, ignoring case, to loadedPath, nothing is
				// written; otherwise loadedPath is prepended. For a PATH of A;B where neither
				// entry matches, the new value is loadedPath;A;B. An empty PATH gets loadedPath
				// alone.
				String[] list = StringUtil.split(currENVValue, pathSeparator);
				if (list != null)
				{
					for (int i = 0; i < list.length; i++)
					{
						String libResolvedPath = VddkHelper.resolveCanonicalPath(new File(list[i]));

						// To make sure no duplicate PATH is added into the system environment variable
						if (loadedPath.compareToIgnoreCase(libResolvedPath) == 0)
						{
							loadedPath = null;
							break;
						}
					}

					if (loadedPath != null)
						loadedPath = loadedPath + pathSeparator + currENVValue;
				}
			}

			if (loadedPath != null && !"".equals(loadedPath))
			{
				int rc = putenv(envKey + "=" + loadedPath);

				// 0 is success
				if (rc == 0)
					log("[VddkLib] set OS \"" + envKey + "\" done");
				else
					log("[VddkLib] set OS \"" + envKey + "\" fail");
			}
		}
	}

		// On every platform the Java value is logged, and the native value is logged too when it
		// differs. This way a change that Java cannot see still shows up.
		String currPATH = System.getenv(envKey);
		String nativePATH = getenv(envKey);

		log("'" + envKey + "' = " + currPATH);

		if (currPATH == null || !currPATH.equals(nativePATH))
			log("Native '" + envKey + "' = " + nativePATH);

    }
	
	/**
	 * Loading happens at most once per process; later instances only reach the check branch of
	 * loadLibrary.
	 */
	public VddkLibNative(VddkLibraryInfo lib)
	{
		loadLibrary(lib);
	}
	
	protected void switchLibrary(VddkLibraryInfo lib)
	{
		VddkHelper.checkLoaded(loadedLib, lib);
	}

    @Override
    public String toString()
    {
        return getLibName() + " - " + (loadedLib != null ? loadedLib.loadedPath : "NotInitialized");
    }
	
	private static String getLibName()
	{
		return "VDDKLibNative";
	}
	

	/**
	 * The listeners monitor guards both listeners and pendingMessages.
	 */
	private final List listeners = new LinkedList();

    /**
     * Holds every message logged while bufferMessages is true, for replay to listeners added
     * later.
     */
    private final List pendingMessages = new LinkedList();

    private boolean bufferMessages = true;


	protected void addListener(VddkLogger logger)
	{
		synchronized (listeners)
		{
			listeners.add(logger);

            // The replay calls log, which appends each message again while buffering is on. With 3
            // pending messages the list grows to 6, and the subList clear removes entries 3 to 5,
            // leaving the original 3.
            int pending = pendingMessages.size();
            for (Iterator ite = new LinkedList(pendingMessages).iterator(); ite.hasNext();)
                log((String) ite.next());
            // the replay must not buffer the same messages a second time
            pendingMessages.subList(pending, pendingMessages.size()).clear();
		}
	}
	
	protected void removeListener(VddkLogger logger)
	{
		synchronized (listeners)
		{
			listeners.remove(logger);
		}
	}

    /**
     * initLibrary calls this once the library manager exists. After that, new messages are
     * delivered but no longer kept.
     */
    public synchronized void stopBuffering()
    {
        bufferMessages = false;
    }
	
	protected void log(String message)
	{
        // pendingMessages is appended to inside the listeners lock, the same lock addListener
        // holds while it iterates over it.
		synchronized (listeners)
		{
            if (bufferMessages)
                pendingMessages.add(message);

			// A listener gets a message only if it enables level 1. With no listener registered,
			// the message goes to standard output.
			if (listeners.size() > 0)
			{
				for (Iterator ite = listeners.iterator(); ite.hasNext();)
				{
					VddkLogger listener = (VddkLogger) ite.next();
					if (listener.isLogEnabled(1))
						listener.log(message);
				}
			}
			else
				System.out.println(getLibName() + " " + message);
		}
	}
	
	/**
	 * The library path is set at most once per process, guarded by the static loaded flag, and
	 * only when a library has been loaded. All five sink flags are passed as true.
	 */
	public synchronized long createLibManager(String applicationName, String versionNumber)
	{
		if (!loaded)
		{
			// set the library path once, before the native library manager is created
			if (loadedLib != null)
				setLibraryPath(loadedLib.loadedPath);

			loaded = true;
		}

		return createVddkLibManager(applicationName, versionNumber, true, true, true, true, true);
	}
	public static synchronized void destroyLibManager(long handleLibManager)
	{
		destroyVddkLibManager(handleLibManager);
	}
	/**
	 * The native handles are opaque longs created and released in pairs, such as
	 * createVddkDiskManager with destroyVddkDiskManager.
	 */
	private native long createVddkLibManager(String applicationName, String versionNumber, boolean useVixDiskLibSinkForErrors, boolean useVixDiskLibSinkForWarnings, boolean useVixDiskLibSinkForInfo, boolean useVixDiskLibSinkForVerbose, boolean useVixDiskLibSinkForAsserts);
	private native static void destroyVddkLibManager(long handleLibManager);

	
	/* Host Manager */
	protected native long createVddkHostManager(String serverName, String userName, String password, int port, String thumbPrint, int majorVer, int minorVer, boolean isNasAppliance, String disKIdentifyKey, boolean flag_32bit);
	protected native void destroyVddkHostManager(long handleHostObj);
	protected native long createVddkVmManager(long handleServerObj, String vmPathOnServer, boolean isReadOnly, String vmName, String vmPath);
	protected native boolean destroyVddkVmManager(long handleVmDiskObj);
	protected native long createVddkDiskManager(long handleVddkVM, String vdmkDiskVmPathOnServer, boolean isReadOnly);
	protected native boolean destroyVddkDiskManager(long handleVddkDisk);
	
	protected native boolean prepareVmAccess(long handleHostObj, String user, String password);
	protected native boolean endVmAccess(long handleHostObj, String user, String password);
	
	/* Disk Manager */
	protected native String getDataSeparator();
	protected native List getDiskMetaData(long handleVddkDisk, boolean processJapaneseLang);
	// get any info from .vmdk by using key
	protected native String readDiskMetaData(long handleVddkDisk, String keyString);
	
	/* Disk Block */
	// Block/Sector aware code 
	protected native long getSectorSize();
	// read data from VDDK
	protected native int readDiskSector(long handleVddkDisk, long startSector, long numberSector, byte[] readBuf, int offsetBuf);
	/**
	 * Private, and in this class only setLibraryPath uses them to read or change the process
	 * environment.
	 */
	private native int putenv(String envString);
	private native String getenv(String envKey);
	
	
	/* mount Manager */
	protected native long createVddkDiskMountManager(long hVddkDisk,String serverName,boolean flag_32bit);
	protected native boolean destroyVddkDiskMountManager(long hVddkDiskMount);
	
	protected native int  	getNumberOfMountVolume(long hMount);
	protected native boolean mountVolume(long hMount ,int mountIndex ,boolean readOnly);
	protected native boolean dismountVolume(long hMount , int mountIndex , boolean force);
	
	protected native String  getMountedVolumePath(long hMount ,int Index);
	
	private native boolean loadFileSystemDataAllocation(long hMount ,  boolean chkCmdFromAFA , boolean chkCmdRealBlockData , VddkDataMap vector , int bufferLen);
	
	/**
	 * Runs under the static mountLock, so only one file system load is in progress at a time
	 * across all instances. bufferLen tells the native side how many bytes of the map's bit buffer
	 * it may fill.
	 */
	protected boolean loadFileSystemData(long hMount ,  boolean chkCmdFromAFA , boolean chkCmdRealBlockData , VddkDataMap vector , int bufferLen) 
	{
		synchronized (mountLock)
		{
			return loadFileSystemDataAllocation(hMount , chkCmdFromAFA, chkCmdRealBlockData ,vector , bufferLen);
		}
	}

}
