/*
 * JNI bridge to the Windows native library for creating, waiting on and killing processes, closing
 * handles, checking files and making directories. The library is loaded once in the static
 * initializer when isSupported. The constructor throws UnsatisfiedLinkError on unsupported
 * systems, so anything that creates an instance must expect that error.
 */
package com.ixdaria.autoupdate;

/**
 * JNI interface to the WindowsUtil library for Windows.
 */
public class ConfigStore
{
    private static boolean libraryLoaded = false;

    /**
     * Windows qualifies except the CE, 9x and 2000 editions.
     */
    public static final boolean isSupported = !SystemInfo.isWindowsCe && SystemInfo.isWindows2 && !SystemInfo.isWindows9x2 && !SystemInfo.isWindows20002;

    static
    {
        try
        {
            if (isSupported)
                loadNativeLibrary();
        }
        catch (Throwable t)
        {
            // Other throwables from loading are rethrown, which makes class initialization fail.
            throw new RuntimeException(t);
        }
    }

    public ConfigStore()
    {
        if (!isSupported)
        {
            // An unsupported Windows edition gets its own message; any other OS gets the generic
            // one.
            if (SystemInfo.isWindows2)
                throw new UnsatisfiedLinkError("[WindowsUtil] " + SystemInfo.osDescription2 + " not supported by v6");

            throw new UnsatisfiedLinkError("[WindowsUtil] Cannot initialize WindowsUtil on " + SystemInfo.osDescription2);
        }
    }

    private static synchronized void loadNativeLibrary()
    {
        try
        {
            if (!libraryLoaded)
            {
                // The library name follows the JVM's bitness, WinUtil64 or WinUtil32.
                if (SystemInfo.is64Bit2)
                    System.loadLibrary("WinUtil64");
                else
                    System.loadLibrary("WinUtil32");
                libraryLoaded = true;
            }
        }
        catch (UnsatisfiedLinkError err)
        {
            // A failed load is only printed, not rethrown. The native methods then throw
            // UnsatisfiedLinkError when they are first called.
            err.printStackTrace();
        }
    }

    public native WindowsProcess nativeCreateProcess(String winCmdLine, String winCwd, String[] environment, String stdin, String stdout, String stderr, String user);

    public native void waitProcess(long processHandle);

    public native int exitCode(long processHandle);

    public native void terminateProcess(long processHandle);

    public native void closeHandle(long handle);

    public native void releaseHandles(long waitHandle, long jobHandle);

    public native boolean fileExists(String a_path);

    public native boolean makeDirectory(String a_path);

    public WindowsProcess createProcess(String winCmdLine, String winCwd, String[] environment, String stdin, String stdout, String stderr, String user)
    {
        return nativeCreateProcess(winCmdLine, winCwd, environment, stdin, stdout, stderr, user);
    }
}
