/*
 * Bridges Java to native virtual-disk libraries through JNI and routes native callbacks back to a
 * VddkLibCallback. The constructor loads three native libraries, once per JVM, from an X64 or X86
 * subdirectory found on java.library.path. createVddkLibManager first runs a static initialization
 * step: it registers the callback methods, prepends that directory to the Windows PATH and, on
 * 64-bit Windows, loads the dependency libraries and records their handles.
 * terminateVddkLibManager destroys the manager, unloads those handles and re-arms that
 * initialization. Error messages sent by native code are queued until popErrMsg drains them.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;

import java.io.File;
import java.util.ArrayList;

public class VddkLibNative
{
	// windows define: dll name and load lib sequence
	private static final String[] libNames = new String[] { "vixDiskLib", "vixMntapi", "VddkJNI" };

	// windows vddk depends on ..
	private static final String[] dependencyLibNames = new String[] {
		"iconv",
		"intl",
		"glib-2.0",
		"gobject-2.0",
		"gthread-2.0",
		"libeay32",
		"liblber",
		"libxml2",
		"ssleay32",
		"libldap",
		"libldap_r",
		"libcurl",
		"gvmomi",
		"sysimgbase",
		"vixDiskLibVim"
	};

	// load shared lib
	private static boolean nativeLoaded = false;
	/**
	 * This flag is static: only the first createVddkLibManager call in the JVM, or the first after
	 * terminateVddkLibManager, registers native callbacks, sets PATH and loads dependencies. Later
	 * instances skip all of that, so their hasErrorCallback stays false.
	 */
	private static boolean callbacksInitialized = false;
	/**
	 * Null is allowed; each callback method then prints to standard output instead.
	 */
	private VddkLibCallback callback = null;

	/**
	 * Static and shared by all instances; loadDependencyLibs adds to it and unloadAllLibs empties
	 * it.
	 */
	private static ArrayList<Long> loadedLibHandles = new ArrayList<Long>();
	private boolean hasErrorCallback = false;
	// error message
	private ArrayList<String> errorMessages = new ArrayList<String>();

	// attribute
	private boolean debug = false;
	/**
	 * Set once in the constructor; it serves both as the PATH entry and as the folder that holds
	 * the dependency libraries.
	 */
	private String libraryPath = null;

	private static String canonicalPathOf(File file)
	{
	  String fp = "";
	  try
	  {
	  	fp = file.getCanonicalPath();
	  }
	  catch(Exception e)
	  {
	  	// When canonicalisation throws, the absolute path is used instead; it may still contain
	  	// "." or ".." segments.
	  	fp = file.getAbsolutePath();
	  }
	  return fp;
	}

	// get path of corresponding shared library
	private static String findLibraryPath() throws VddkLibException
	{
		File file;
		String lp = System.getProperty("java.library.path");
		String fs = File.separator;
		// Example: on 64-bit Windows with java.library.path "dirA;dirB", where only dirB contains
		// X64, the method returns the canonical path of dirB\X64. The first entry that matches
		// wins.
		String dli = AppConfig.IS_WINDOWS ? ";" : ":"; // dir list separator
		String subDir = AppConfig.IS_64BIT ? fs + "X64" : fs + "X86"; // dir of vddk jni lib in each OS
		// find the lib under the library path
		String[] dirt = StringUtil.split(lp, dli);
		if(dirt != null)
		{
			for(String rootPath : dirt)
			{
			  file = new File(rootPath + subDir);
			  if(file.exists()) return canonicalPathOf(file);
			}
		}
		// fail to find valid lib path
		throw new VddkLibException("Cannot find defined library path");
	}

	// load native library
	protected static synchronized void loadNativeLibs() throws VddkLibException
	{
	  // Static and synchronized, so the check and the loads run once per JVM even when instances
	  // are created concurrently. nativeLoaded stays false if a lookup or load throws, so a later
	  // constructor tries again.
	  if (nativeLoaded) return;

	  String lp = findLibraryPath();
	  // Libraries load in libNames order; System.mapLibraryName maps each base name to the
	  // platform file name, for example VddkJNI.dll on Windows or libVddkJNI.so on Linux.
	  for (String ln : libNames)
	  {
			if (lp != null)
			{
				System.load(lp + File.separator + System.mapLibraryName(ln));
			}
			else
			{
				System.loadLibrary(ln);
			}
	  }
	  nativeLoaded = true;
	}

	private void initCallbacks(boolean skipDependentsLoading)
	{
	  if (callbacksInitialized) return;

	  // These strings match the names of the public callbackLog and callbackError methods; keep
	  // them in step if those methods are renamed. The log callback is registered only in debug
	  // mode.
	  String logCb = isDebug() ? "callbackLog" : null;
	  String errorCb = "callbackError";
	  hasErrorCallback = (errorCb != null);
	  setCallback(logCb, errorCb);

	  // on Windows, make sure [libraryPath] is in PATH so the OS can load dependency libraries in JNI calls
	  applyLibraryPathEnv(libraryPath);

	  // load dependency libraries
	  if (AppConfig.IS_64BIT && !skipDependentsLoading) // 64bit
	  {
		  // loadDependencyLibs returns at once on other systems, so handles are collected only on
		  // 64-bit Windows when the caller does not ask to skip.
		  loadDependencyLibs(libraryPath);
	  }

	  // Set last, so if a step above throws, the next createVddkLibManager call repeats the whole
	  // initialization.
	  callbacksInitialized = true;
	}

	// unload all loaded lib by default in reversed sequence
	private static void unloadAllLibs()
	{
	  if (loadedLibHandles.size() > 0)
	  {
	  	// Walks the list backwards, so the last library loaded is the first unloaded. Clearing it
	  	// afterwards lets the next initialization start empty.
	  	for (int i = loadedLibHandles.size() - 1; i >= 0; i--)
	    {
	      unLoadLib(loadedLibHandles.get(i));
	    }
	  	loadedLibHandles.clear();
	  }
	}

	private void applyLibraryPathEnv(String libraryPath)
	{
		String npv = AppConfig.IS_WINDOWS ? "PATH" : "LD_LIBRARY_PATH";
		// The environment changes only on Windows; on other systems this method just writes the
		// debug lines.
		if (AppConfig.IS_WINDOWS && libraryPath != null && !"".equals(libraryPath))
		{
			String oldValue = getenv(npv);
			if(oldValue != null && !"".equals(oldValue))
			{
				String separator = AppConfig.IS_WINDOWS ? ";" : ":";
				String[] temp = StringUtil.split(oldValue, separator);
				if(temp != null)
				{
					for (String path : temp)
					{
						// A match sets the local parameter, not the field, to null, so nothing is
						// written. Example: with PATH "dirA;dirB" and libraryPath "dirC", the
						// value written is "dirC;dirA;dirB". An empty or unset PATH gets
						// libraryPath alone.
						if (libraryPath.compareToIgnoreCase(canonicalPathOf(new File(path))) == 0)
						{
								// already in the path, nothing to set
								libraryPath = null;
								break;
						}
					}

					// Prepend libraryPath into the oldValue
					if (libraryPath != null) libraryPath = libraryPath + separator + oldValue;
				}
			}

			// Set to OS environment path
			if (libraryPath != null && !"".equals(libraryPath))
			{
				// The variable is set through native code. Java's System.getenv map is taken at
				// JVM start and does not show the change, which is why the debug lines below print
				// both values.
				int ret = putenv(npv + "=" + libraryPath);

				if (isDebug())
				{
					// A return of 0 is treated as success.
					if (ret == 0)
						callbackLog("[VddkLib] set OS \"" + npv + "\" done");
					else
						callbackLog("[VddkLib] set OS \"" + npv + "\" fail");
				}
			}
		}

		if (isDebug())
		{
			callbackLog("Java \"" + npv + "\" = " + System.getenv(npv));
			callbackLog("  OS \"" + npv + "\" = " + getenv(npv));
		}
	}

	// load dependency shared libs before creating VddkLibManager
	private void loadDependencyLibs(String libraryPath)
	{
		if(!AppConfig.IS_WINDOWS) return; // call this only on Windows

	  for(String dln : dependencyLibNames)
	  {
	  	// Names resolve inside libraryPath; missing files are skipped without a message. A handle
	  	// of 0 means the load failed, and only non-zero handles are recorded.
	  	File file = new File(libraryPath, System.mapLibraryName(dln));
	  	if(FileUtil.exists(file))
	  	{
	  		String fp = canonicalPathOf(file);
	  		if(isDebug()) callbackLog("Load lib in native : " + fp);
	  		long nRet = loadLib(fp);
	  		// keep the library handle if the library was loaded (!= 0L)
	  		if(nRet != 0L)
	  		{
	  			loadedLibHandles.add(nRet);
	  		}
	  	}
	  }
	}

	public VddkLibNative(VddkLibCallback callback, boolean debug) throws VddkLibException
	{
	  // The native libraries are loaded before anything else so that this class's native methods
	  // can bind.
	  loadNativeLibs();

	  // callback
	  this.callback = callback;

	  // Retrieve library path when created
	  this.debug = debug;
	  // This searches again and gives the same folder loadNativeLibs used, unless
	  // java.library.path or the file system changed in between.
	  this.libraryPath = findLibraryPath();
	}

	//override
	public String toString()
	{
	  return getName();
	}


	//STATIC
	public static String getName()
	{ return "vddkLib"; }


	//DEBUG
	public boolean isDebug()
	{ return this.debug; }


	public void printDebug(String s)
	{
	  System.out.println("[VddkLib]" + s);
	}


	//INSTANCE - CALLBACK
	public void callbackLog(String s)
	{
	  if(this.callback != null)
	  {
	  	this.callback.log(s);
	  }
	  else
	  {
			System.out.println(VddkLibNative.getName() + " " + s);
	  }
	}


	public void callbackError(String s)
	{
	  // Forwarding or printing happens only after initCallbacks has set the flag on this instance.
	  if(this.hasErrorCallback)
	  {
	  	if(this.callback != null)
	    {
	    	this.callback.error(s);
	    }
	  	else
	  	{
				System.out.println(VddkLibNative.getName() + " Error: " + s);
	  	}
	  }

		// Recorded whether or not the message was forwarded, so popErrMsg still sees it.
		addErrorMessage(s);
	}


	public void callbackProgress(String message, int percent)
	{
	  if (this.callback != null)
	  {
	  	this.callback.progress(message, percent);
	  }
	  else
	  {
			System.out.println(VddkLibNative.getName() + " Progress: " + message + " (" + percent + "%)");
	  }
	}


	public boolean isCallbackInterrupted()
	{
	  if(this.callback != null)
	  {
	  	return this.callback.isInterrupted();
	  }

	  // Without a callback, no interruption is ever reported.
	  return false;
	}

	private void addErrorMessage(String s)
	{
	  this.errorMessages.add(s);
	}

	public String[] popErrMsg()
	{
	  // Returns null rather than an empty array when nothing is queued; each message is returned
	  // only once, because the list is cleared.
	  String [] msgs = null;

	  if (errorMessages != null && errorMessages.size() > 0)
	  {
	  	msgs = errorMessages.toArray(new String[errorMessages.size()]);
	    errorMessages.clear();
	  }

	  return msgs;
	}


	public synchronized long createVddkLibManager(String strProxy, String strPort, boolean skipDependentsLoading)
	{
	  // The static synchronized terminateVddkLibManager locks this same class monitor, so
	  // initialization and teardown of the shared static state never interleave. The native create
	  // call that follows holds only the instance lock.
	  synchronized (VddkLibNative.class)
	  {
	    initCallbacks(skipDependentsLoading);
	  }

	  return createVddkLibManager(strProxy, strPort);
	}


	public static synchronized void terminateVddkLibManager(long libMgrHandle)
	{
	  // unload shared libs in the reverse sequence of loading
	  destroyVddkLibManager(libMgrHandle);
	  unloadAllLibs();
	  // Reset after unloading, so the next create call registers callbacks, adjusts PATH and
	  // reloads dependencies again.
	  callbacksInitialized = false;
	}


	//NATIVE
	protected synchronized native String getLibVersion();

	/**
	 * Private: callers go through the three-argument overload, so initCallbacks always runs before
	 * it.
	 */
	private synchronized native long createVddkLibManager(String strProxy, String strPort);

	private static synchronized native void destroyVddkLibManager(long libMgrHandle);


	/**
	 * Native methods declared synchronized lock the instance, or the class when static, so calls
	 * on one object run one at a time. The long results are handles: createVddkVmManager takes the
	 * host-manager handle, and the disk and mount managers take a VM-manager handle.
	 */
	protected synchronized native long createVddkHostManager(String cs, String un, String pw, int port, String thumb, int vcno, int ns,
	                                                         boolean verify, String proxy, boolean usePort80);

	protected synchronized native void    destroyVddkHostManager(long hostMgrHandle);

	protected synchronized native long    createVddkVmManager(long hostMgrHandle, String vmpath, boolean withMem, String guid, String backupAppType);
	protected synchronized native boolean destroyVddkVmManager(long vmMgrHandle);

	protected synchronized native long    createVddkDiskManager(long vmMgrHandle, String dskPath, boolean remote);
	protected synchronized native boolean destroyVddkDiskManager(long dskMgrHandle);

	protected synchronized native boolean prepareVmAccess(long vmMgrHandle, String user, String pass);
	protected synchronized native boolean endVmAccess(long vmMgrHandle, String user, String pass);

	//helper
	//get the data separator
	protected synchronized native String  getDataSeparator();

	protected synchronized native ArrayList<String> getDiskMetaData(long diskHandle);

	//disk info
	protected synchronized native boolean writeDiskMetaData(long diskHandle, String key, String value);

	protected synchronized native long    getSectorSize(long diskHandle);
	protected synchronized native byte[]  readDiskSector(long diskHandle, long startSec, long bufLen);
	protected synchronized native boolean writeDiskSector(long diskHandle, long startSec, long bufLen, byte[] bufWrite);

	protected synchronized native int putenv(String env);
	protected synchronized native String getenv(String env);
	protected synchronized native long loadLib(String libPath);

	/**
	 * Static so that the static unloadAllLibs can call it without an instance.
	 */
	protected static synchronized native void unLoadLib(long libHandle);

	protected synchronized native void setCallback(String log, String error);

	//mount
	protected synchronized native long    createVddkDiskMountManager(long vmMgrHandle, String dskPath, boolean remote);
	protected synchronized native boolean destroyVddkDiskMountManager(long diskMntMgrHandle);

	protected synchronized native int     getNumberOfMountVolume(long diskMntMgrHandle);
	protected synchronized native boolean mountVolume(long diskMntMgrHandle, int volIndex, boolean isDetachable);
	protected synchronized native boolean dismountVolume(long diskMntMgrHandle, int volIndex, boolean force);

	protected synchronized native String  getMountedVolumePath(long diskMntMgrHandle, int volIndex);
	protected synchronized native ArrayList<String> getMountedVolumeInfo(long diskMntMgrHandle, int volumeIndex);
	protected synchronized native ArrayList<String> getMountedDiskInfo(long diskMntMgrHandle);

	//UTILS
	protected static synchronized native ArrayList<String> listDosFiles(String filterKeywords, int filterFlags, int count_limit);

	protected static synchronized native void    mapDosDevice(String szDosName, String szNativeName);
	protected static synchronized native void    unmapDosDevice(String szDosName);

	protected static synchronized native boolean isElevatedProcess();
	protected static synchronized native String  getSIDForLogonSession();

}
