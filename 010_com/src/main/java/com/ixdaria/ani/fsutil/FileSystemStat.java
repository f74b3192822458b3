package com.ixdaria.ani.fsutil;

import java.io.File;

/** FileSystemStat class implements methods to obtain stats on a given file system */
public class FileSystemStat
{
    /**
     * Read once when the class loads.
     */
    protected static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FileSystemStat.debug")); // Disable logging by default

    /**
     * Return the usable space (in bytes) of the FileSystem that the supplied path points to
     *
     * @param sPath The path
     * @return The number of usable bytes in the partition or 0 if the path does not exist
     */
    public long getUsableSpace(String sPath)
    {
        // A missing path returns 0 rather than throwing, so callers cannot tell a missing path
        // from a full or empty volume.
        File fPath = new File(sPath);
        if (!fPath.exists())
        {
            return 0L;
        }

        if (debug)
        {
            System.out.println("[FileSystemStat.getUsableSpace][Start] sPath=" + sPath);
        }

        long lFreeSpace = fPath.getUsableSpace();

        if (debug)
        {
            System.out.println("[FileSystemStat.getUsableSpace][End] lFreeSpace=" + lFreeSpace);
        }

        return lFreeSpace;
    }

    /**
     * Return the total space (in bytes) of the FileSystem that the supplied path points to
     *
     * @param sPath The path
     * @return The total bytes in the partition or 0 if the path does not exist
     */
    public long getTotalSpace(String sPath)
    {
        File fPath = new File(sPath);
        if (!fPath.exists())
        {
            return 0L;
        }

        if (debug)
        {
            System.out.println("[FileSystemStat.getTotalSpace][Start] sPath=" + sPath);
        }

        long lTotalSpace = fPath.getTotalSpace();

        if (debug)
        {
            System.out.println("[FileSystemStat.getTotalSpace][End] lTotalSpace=" + lTotalSpace);
        }

        return lTotalSpace;
    }

    /**
     * Private constructor; instances come from getInstance, which returns a new object on every
     * call and never a shared one.
     */
    private FileSystemStat()
    {
    }

    /**
     * Return instance of FileSystemStat
     */
    public static FileSystemStat getInstance()
    {
        return new FileSystemStat();
    }
}
