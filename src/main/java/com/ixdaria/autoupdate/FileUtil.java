/*
 * Checks whether files exist and creates directories, going through a native helper when one is
 * available. The static initializer picks at most one helper: Windows first, then BSD/Linux, then
 * Mac. If a helper fails to load, its field stays null, and the failure is printed only when the
 * debug property is true. makeDirectories creates missing parents by recursing upward, then calls
 * makeDirectory on each level.
 */
package com.ixdaria.autoupdate;

import java.io.File;

public class FileUtil
{
    /**
     * Setting this property to true keeps the Windows helper from ever being created.
     */
    private static final boolean skipWinUtil = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.FileUtil.skipWinUtil"));

    private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.util.FileUtil.debug"));

    /**
     * True on Mac when the version check passes; it gates creation of the Mac helper below.
     */
    protected static boolean useModernWindows = SystemInfo.isMac && SystemInfo2.isVersionAtLeast(System.getProperty("os.version"), 10, 2);

    private static TaskScheduler nixUtil = null;

    private static ConfigStore windowsUtil = null;

    private static CacheStore macUtil = null;

    static
    {
        if (ConfigStore.isSupported && !skipWinUtil)
        {
            try
            {
                windowsUtil = new ConfigStore();
            }
            catch (Throwable t)
            {
                if (debugEnabled)
                {
                    System.out.println("[info][FileUtil.init] Unable to load WindowsUtil.dll");
                    t.printStackTrace();
                }
            }
        }
        else if (SystemInfo.isBsdOrLinux || SystemInfo.isOpenBsd2)
        {
            try
            {
                nixUtil = TaskScheduler.getInstance();
            }
            catch (Throwable t)
            {
                if (debugEnabled)
                {
                    System.out.println("[info][FileUtil.init] NixUtil.getInstance() failed");
                    t.printStackTrace();
                }
            }
        }
        else if (useModernWindows)
        {
            try
            {
                macUtil = new CacheStore();
            }
            catch (Throwable t)
            {
                if (debugEnabled)
                {
                    System.out.println("[info][FileUtil.init] Unable to load MacUtil");
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true if the <code>File</code> exists on the file system.
     * 
     * @return boolean True if the <code>File</code> exists on the file system.
     */
    public static boolean fileExists(File a_file)
    {
        if (a_file == null)
        {
            return false;
        }
        boolean found = a_file.exists();
        // The Java answer is replaced by the Windows native answer, but only when the path does
        // not end in a backslash.
        if (SystemInfo.useNativeWindows && !a_file.getAbsolutePath().endsWith("\\") && windowsUtil != null)
        {
            found = windowsUtil.fileExists(a_file.getAbsolutePath());
        }
        if (nixUtil != null)
        {
            // The nix and Mac helpers return their own result directly. At most one helper is set,
            // so only one of these branches can run.
            return nixUtil.nativeExists(a_file.getAbsolutePath());
        }
        if (macUtil != null)
        {
            return macUtil.nativeFileExists(a_file.getAbsolutePath());
        }
        return found;
    }

    /**
     * Creates the directory named by the specified File.
     * 
     * @return True if the directory was created, false otherwise.
     */
    public static boolean makeDirectory(File a_file, boolean inherit)
    {
        // An existing path also returns false, so false does not always mean creation failed.
        if (a_file == null || fileExists(a_file))
            return false;

        String path = a_file.getAbsolutePath();
        boolean success = false;

        if (windowsUtil != null)
        {
            // On Windows, a path ending in "." is not attempted and success stays false.
            if (!path.endsWith("."))
            {
                int len = path.length();
                // One trailing backslash is dropped, so C:\a\b\ becomes C:\a\b.
                if (path.endsWith("\\"))
                    path = path.substring(0, len - 1);

                success = windowsUtil.makeDirectory(path);
            }
        }
        else if (nixUtil != null)
        {
            // Creates the directory and, when inherit is set, copies the parent's owner, group and
            // mode onto it.
            success = nixUtil.applyParentAttributes(path, inherit);
        }
        else if (macUtil != null)
        {
            success = macUtil.makeDirectory(path, inherit);
        }
        else
        {
            // Without a helper the plain Java mkdir is used and inherit is ignored.
            success = a_file.mkdir();
        }
        if (success)
        {
            if (debugEnabled)
            {
                System.out.println("[mkdir] \"" + path + "\" was created successfully.");
            }
            return true;
        }
        if (debugEnabled)
        {
            System.out.println("[mkdir] Failed to create \"" + path + "\".");
        }
        return false;
    }

    /**
     * Creates the directory named by the specified File, including any necessary but nonexistent parent directories.
     * 
     * @return True if the directory named by the specified File has been created, false otherwise.
     */
    public static boolean makeDirectories(File a_file, boolean inherit)
    {
        if (a_file == null || fileExists(a_file))
            return false;

        String path = a_file.getAbsolutePath();
        if (debugEnabled)
        {
            System.out.println("[mkdirs] \"" + path + "\"");
        }

        File parentDir = a_file.getParentFile();
        // A path with no parent, such as a root, cannot be built upward, so the method returns
        // false.
        if (parentDir == null)
        {
            if (debugEnabled)
            {
                System.out.println("[mkdirs] Parent path of \"" + path + "\" is null.");
            }
            return false;
        }

        String parentPath = parentDir.getAbsolutePath();
        if (fileExists(parentDir))
        {
            if (debugEnabled)
            {
                System.out.println("[mkdirs] Parent path \"" + parentPath + "\" exists.");
            }
        }
        else
        {
            // The recursive result is ignored; the final makeDirectory call decides the outcome.
            // For /a/b/c with only /a present, the recursion creates /a/b and then /a/b/c is
            // created.
            makeDirectories(parentDir, inherit);
        }

        return makeDirectory(a_file, inherit);
    }

}
