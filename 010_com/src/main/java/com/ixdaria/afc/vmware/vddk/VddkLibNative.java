/*
 * Loads the VDDK native libraries and exposes native calls that create and destroy library, host,
 * VM and disk managers and that read and write disk sectors and metadata. The constructor loads
 * the libraries once per JVM from a platform subdirectory of java.library.path.
 * createVddkLibManager then registers this class's callbackLog and callbackError method names with
 * the native side, adjusts the library path and loads the dependencies before building the
 * manager. terminateVddkLibManager undoes the dependency loading and callback registration. Static
 * flags, the dependency handle list and the startup log buffer are shared by all instances, while
 * each instance keeps its own listener, debug level and error queue.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.AppConfig;

import java.io.File;
import java.util.ArrayList;

public class VddkLibNative {   
    /**
     * Loaded in this order by loadNativeLibs; System.mapLibraryName turns each name into the
     * platform file name, e.g. "VddkJNI" becomes "VddkJNI.dll" on Windows and "libVddkJNI.so" on
     * Linux.
     */
    private static final String[] vddkLibNames = {
        "vixDiskLib",
        "vixMntapi",
        "VddkJNI",
    };
    
    /**
     * Loaded only by loadDependencyLibs, only on 64-bit Windows, and only for names whose mapped
     * file exists in the library directory.
     */
    private static final String[] dependencyLibNames = {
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
        "vixDiskLibVim",
    };
            
    /**
     * Never reset, not even by terminateVddkLibManager, so the libraries in vddkLibNames are
     * loaded at most once per JVM.
     */
    private static boolean libLoaded             = false;
    /**
     * Cleared by terminateVddkLibManager, so the next createVddkLibManager registers callbacks and
     * loads dependencies again.
     */
    private static boolean callbacksInitialized  = false;
    private VddkLibListener listener             = null;    
    /**
     * Holds Long handles returned by loadLib; unloadLibs releases them in reverse order of
     * loading.
     */
    private static ArrayList loadedLibHandles    = new ArrayList();
    
    /**
     * Reassigned on every initCallbacks call. Because errStr is a non-null literal it becomes true
     * there, and before that callbackError only queues the message.
     */
    private boolean hasErrorCallback = false;
    private ArrayList errMsgs        = new ArrayList();
    private int debugLevel           = 0;
    private String libPath           = null;
    
    /**
     * Static log buffer: until callbackInitializationLog runs, callbackLog from any instance is
     * queued here instead of being output.
     */
    private static boolean initLogDone = false;
    private static ArrayList initLogs  = new ArrayList();
    
    /**
     * Falls back to the absolute path when canonical resolution throws, so the result is never
     * null for a non-null file.
     */
    private static String toCanonicalPath( File f ) {
        String s = "";
        
        try {    
            s = f.getCanonicalPath();
        } 
        catch( Exception e ) {
            s = f.getAbsolutePath();
        }
        
        return s;
    }

    private static String findLibPath() 
    throws VddkLibException {
        // Example: on 64-bit Windows with java.library.path "C:\a;C:\b", this checks "C:\a\X64"
        // and then "C:\b\X64", and returns the first one that exists in canonical form.
        String paths = System.getProperty("java.library.path");
        String sep   = File.separator;
        String[] pArr = StringUtil.split(paths, AppConfig.isWindows ? ";" : ":");
        
        String subDir = "";
        if( AppConfig.is64Bit )
            subDir = sep + "X64";
        else
            subDir = sep + "X86";
        
        File f;
        if( pArr != null ) {
            for( String p : pArr ) {
                f = new File(p + subDir);
                if( f.exists() ) 
                    return toCanonicalPath(f);
            }
        }
        
        // Reached when no entry has the subdirectory, so callers either get a path or this
        // exception, never null.
        throw new VddkLibException("Cannot find defined library path");
    }

    /**
     * Static and synchronized, so concurrent constructors load the libraries only once.
     */
    protected static synchronized void loadNativeLibs() 
    throws VddkLibException {
        if( !libLoaded ) {
            String libPath = findLibPath();
            
            for( String s : vddkLibNames ) {
                // findLibPath never returns null, so each library is loaded by its absolute path.
                if( libPath != null )
                    System.load(libPath + File.separator + System.mapLibraryName(s));
                else
                    System.loadLibrary(s);
            }
            
            // Set only after all three loads succeed; if one throws, the flag stays false and the
            // next call starts again from the first name.
            libLoaded = true;
        }
    }
    
    /**
     * Runs once per JVM until the manager is terminated, because the flag is static. Only the first caller's flags decide whether
     * log callbacks and dependency loading are enabled.
     */
    private void initCallbacks(boolean isDebugDllLoad, boolean isInstantRestore) {
        String errStr = "callbackError";
        
        hasErrorCallback = errStr != null;
        
        if( !callbacksInitialized ) {
            // The log callback name is passed only for instant restore; otherwise native logging
            // gets null.
            String logStr = isInstantRestore ? "callbackLog" : null;
            
            setCallback(logStr, errStr );
            // Uses the instance libPath found by the constructor.
            setLibraryPath(libPath);
            
            if( AppConfig.is64Bit && !isDebugDllLoad )
                loadDependencyLibs(libPath);
            
            callbacksInitialized = true;
        }
    }
    
    private static void unloadLibs() {
        if( loadedLibHandles.size() > 0 ) {
            // Releases handles last-loaded first, then empties the list so a later load starts
            // fresh.
            for( int i = loadedLibHandles.size() - 1; i >= 0; i-- ) {
                unLoadLib((Long)loadedLibHandles.get(i));
            }
            
            loadedLibHandles.clear();
        }
    }
    
    /**
     * The parameter shadows the field, so reassigning it below never changes this.libPath.
     */
    private void setLibraryPath(String libPath ) {
        String envName = AppConfig.isWindows ? "PATH" : "LD_LIBRARY_PATH";
        String oldVal;
        
        // Only Windows changes the variable; elsewhere the method just logs the values.
        if( AppConfig.isWindows && libPath != null && !"".equals(libPath) ) {
            oldVal = getenv(envName);
            
            if( oldVal != null && !"".equals(oldVal) ) {
                String sep = AppConfig.isWindows ? ";" : ":";
                String[] vsArr = StringUtil.split(oldVal, sep);
                
                if( vsArr != null ) {
                    for( String vs : vsArr ) {    
                        // Entries are compared case-insensitively after canonicalizing, so an
                        // existing PATH entry matching libPath leaves the environment unchanged.
                        if( libPath.compareToIgnoreCase(toCanonicalPath(new File(vs))) == 0 ) {
                            libPath = null;
                            break;
                        }
                    }

                    // Example: libPath "C:\vddk\X64" and PATH "C:\Windows;C:\tools" give
                    // "C:\vddk\X64;C:\Windows;C:\tools". With an empty or null PATH, libPath alone
                    // is written.
                    if( libPath != null )
                        libPath += sep + oldVal;
                }
            }
            
            if( libPath != null && !"".equals(libPath) ) {
                int rc = putenv(envName + "=" + libPath);
                
                // A return code of 0 is treated as success.
                if( rc == 0 )
                    callbackLog("[VddkLib] set OS \"" + envName + "\" done");
                else
                    callbackLog("[VddkLib] set OS \"" + envName + "\" fail");
            }
        }
        
        // System.getenv shows the JVM's own copy of the environment and the native getenv shows
        // the process value, so the second line is logged only when they differ, e.g. after
        // putenv.
        String oVal = System.getenv(envName);
        String nVal = getenv(envName);
        
        callbackLog("'" + envName + "' = " + oVal);
        
        if( oVal != null && oVal.equals(nVal) ) {
            // do nothing
        }
        else
            callbackLog("Native '" + envName + "' = " + nVal);
    }
    
    private void loadDependencyLibs(String libPath) {
        long handle;
        
        // Dependency loading applies only on Windows; initCallbacks also requires a 64-bit JVM.
        if( !AppConfig.isWindows )
            return;
        
        File f;
        for( String s : dependencyLibNames ) {
            f = new File(libPath, System.mapLibraryName(s));
            if( FileUtil.isFile(f) ) {
                handle = loadLib(toCanonicalPath(f));
                // A zero handle is treated as a failed load and is not recorded for unloading.
                if( handle != 0L )
                    loadedLibHandles.add(handle);
            }
        }
    }
    
    public VddkLibNative( VddkLibListener listener, int debugLevel ) 
    throws VddkLibException {
        // Loads the shared libraries before the path lookup; a missing directory raises
        // VddkLibException from either call.
        loadNativeLibs();
        
        this.listener = listener;
        this.debugLevel = debugLevel;
        this.libPath = findLibPath();
    }
    
    @Override
    public String toString() {
        return getName();
    }
    
    public static String getName() {
        return "vddkLib";
    }
    
    public boolean isDebug( int level ) {
        return debugLevel >= level;
    }
    
    public void printDebug( String log ) {
        callbackLog(log);
    }
    
    public synchronized void callbackInitializationLog() {
        // The flag is set before replay so the replayed messages are output instead of being
        // queued again; they go through this instance's listener and debug level.
        initLogDone = true;
        
        for( String s : (ArrayList<String>)initLogs ) {
            callbackLog(s);
        }
    }
        
    public void callbackLog(String log) {        
        if( !initLogDone ) {
            initLogs.add(log);
            return;
        }
        
        // Only output when debugLevel is at least 1; queued messages ignore the level until
        // replayed.
        if( isDebug(1) ) {
            if( listener != null )
                listener.log(log);
            else
                System.out.println(getName() + " " + log);
        }
    }
    
    public void callbackError(String log) {
        if( hasErrorCallback ) {
            if( listener != null )
                listener.error(log);
            else
                System.out.println(getName() + " Error: " + log);
        }
        
        // Every error is queued for popErrMsg, even when hasErrorCallback is false and nothing is
        // output.
        addErrMsg(log);
    }
    
    public void callbackProgress(String id, int percentage) {
        if( listener != null )
            listener.progress(id, percentage);
        else
            System.out.println(getName() + " Progress: " + id + " (" + percentage + "%)");
    }
    
    public boolean isCallbackInterrupted() {
        if( listener != null )
            return listener.isInterrupted();
        
        // Without a listener, native work is never reported as interrupted.
        return false;
    }

    private void addErrMsg(String err) {
        errMsgs.add(err);
    }
    
    public String[] popErrMsg() {
        String[] errs = null;
        
        // Returns null, not an empty array, when nothing is queued; the clear makes each message
        // come back once.
        if( errMsgs != null && errMsgs.size() > 0 ) {
            errs = (String[])errMsgs.toArray(new String[errMsgs.size()]);
            errMsgs.clear();
        }
        
        return errs;
    }
    
    public synchronized long createVddkLibManager( String logXml, String libPath, boolean isDebugDllLoad, boolean isInstantRestore ) {
        // Callbacks and the library path are set before the native manager is created; the two
        // flags take effect only on the first call after loading or after terminate.
        initCallbacks(isDebugDllLoad, isInstantRestore);
        return createVddkLibManager(logXml, libPath);
    }

    public static synchronized void terminateVddkLibManager( long mgrRef ) {
        // Destroys the manager first, then unloads dependencies, then clears the flag so the next
        // create runs initCallbacks again.
        destroyVddkLibManager(mgrRef);
        unloadLibs();
        callbacksInitialized = false;
    }
    
    protected native String getLibVersion();
    
    private native long createVddkLibManager( String json, String defaultLogPfx );
    
    private static native void destroyVddkLibManager( long mgrRef );
    
    protected native long createVddkHostManager(String host, String user, String pwd, int port, String sslThumbprint, int timeout, int nfcRetries, boolean enablePooling, String internalThumbprintReplacement, boolean enableTestLogging);
    
    protected native void destroyVddkHostManager(long hostMgrRef);
    
    protected native long createVddkVmManager(long hostMgrRef, String uuid, boolean forceCreation, String internalUuidReplacement, String vmxFilePath);

    protected native boolean destroyVddkVmManager(long vmMgrRef);
    
    protected native long createVddkDiskManager( long vmMgrRef, String vmdkPath, boolean isReadOnly );
    
    protected native boolean destroyVddkDiskManager( long diskMgrRef );
    
    protected native boolean prepareVmAccess( long vmMgrRef, String vmxSpec, String identity );
    
    protected native boolean endVmAccess( long vmMgrRef, String vmxSpec, String identity );
    
    protected native String getDataSeparator();
    
    protected native ArrayList getDiskMetaData( long diskMgrRef );

    protected native boolean writeDiskMetaData( long diskMgrRef, String key, String data );
    
    protected native long getSectorSize( long diskMgrRef );
    
    protected native byte[] readDiskSector( long diskMgrRef, long offset, long count );
    
    protected native boolean writeDiskSector( long diskMgrRef, long offset, long count, byte[] data );
    
    protected native int putenv( String envVal );
    
    protected native String getenv( String env );
    
    /**
     * Returns the handle kept in loadedLibHandles; 0 is read as failure by loadDependencyLibs.
     */
    protected native long loadLib( String lib );
    
    protected static native void unLoadLib( long handle );

    protected native void setCallback( String logCallBack, String errorCallBack );
}
