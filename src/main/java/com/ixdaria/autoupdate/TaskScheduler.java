/*
 * Native Unix helper for creating directories, checking files and reading or setting ownership and
 * mode. getInstance picks the implementation from OS and architecture flags, with a system
 * property able to force the no-native default. The native library is loaded at most once per JVM.
 * applyParentAttributes creates a directory and then copies the parent's uid, gid and mode onto
 * it.
 */
package com.ixdaria.autoupdate;

import java.io.File;

public class TaskScheduler
{
    private static final boolean useLinuxUtil = SystemInfo.isLinux2
        && (SystemInfo.isPpc2 || SystemInfo.isPpc642 || SystemInfo.isX642 || SystemInfo.isX862 || SystemInfo.isArm2 || SystemInfo.isSparc2);

    private static final boolean useBsdUtil = (SystemInfo.isFreeBsd2 && (SystemInfo.isX642 || SystemInfo.isX862))
        || (SystemInfo.isOpenBsd2 && (SystemInfo.isX642 || SystemInfo.isX862));

    private static final boolean useSolarisUtil = SystemInfo.isSunOs2 && (SystemInfo.isX642 || SystemInfo.isX862 || SystemInfo.isSparc2);

    protected static final boolean nixDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.nix.NixUtil.debug"));

    /**
     * When this property is true, getInstance returns DefaultNixUtil before any OS check, so no
     * native library is loaded.
     */
    protected static final boolean forceDefault = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.nix.DefaultUtil.force"));

    private static boolean libraryLoaded = false;

    public native int getOwnerUid(String path);

    public native int getOwnerGid(String path);

    public native int getMode(String path);

    public native void setOwnership(String path, int uid, int gid, int mode);

    protected TaskScheduler(boolean loadNativeLib)
    {
        if (loadNativeLib)
            loadNativeLibrary();
    }

    public static TaskScheduler getInstance()
    {
        if (forceDefault)
            return new DefaultNixUtil();
        if (useLinuxUtil)
            return new NixFeatureUtil();
        if (useSolarisUtil)
            return new NixVariantUtil(true);
        if (useBsdUtil)
            return new TaskScheduler(true);
        // Unsupported systems print this notice even when debug is off, then fall back to the
        // default helper.
        System.out.println("[NixUtil.getInstance] DefaultUtil is now being used instead because NixUtil is not supported on os.name='"
                + SystemInfo.osName2 + "' os.arch='" + SystemInfo.osArch2 + "' .");
        return new DefaultNixUtil();
    }

    private static synchronized void loadNativeLibrary()
    {
        if (!libraryLoaded)
        {
            // If loadLibrary throws, the flag stays false and the error leaves the constructor.
            // FileUtil catches it and runs without a nix helper.
            System.loadLibrary(SystemInfo.getNativeLibName("NixUtil"));
            libraryLoaded = true;
        }
    }

    public boolean applyParentAttributes(String a_path, boolean inherit)
    {
        boolean success = nativeMkdir(a_path);
        // Attributes are copied only when the directory was actually created and inherit was
        // requested.
        if (success && inherit)
        {
            try
            {
                File f = new File(a_path);
                String pdir = f.getParent();
                // The parent's uid, gid and mode are read and applied in one call. Exceptions are
                // swallowed, so the returned value reflects only whether mkdir succeeded.
                setOwnership(a_path, getOwnerUid(pdir), getOwnerGid(pdir), getMode(pdir));
            }
            catch (Exception e)
            {
            }
        }
        return success;
    }

    public native boolean nativeMkdir(String a_path);

    public native boolean nativeExists(String a_path);
}
