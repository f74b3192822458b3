/*
 * Reports free and total bytes for the partition holding a path, through java.io.File. Both return
 * 0 when the path does not exist, so 0 can also mean a missing path. Tracing is controlled by a
 * system property read at class load.
 */
package com.ixdaria.ani.fsutil;

import java.io.File;

/**
 * Class to provide file system statistics
 * 
 */
public class FileSystemStat
{
	// Turn on Debug by setting system property, i.e. java -Dcom.ixdaria.ani.fsutil.FileSystemStat.debug=true .....
	private static boolean debug = Boolean.valueOf(System.getProperty("com.ixdaria.ani.fsutil.FileSystemStat.debug")).booleanValue();

	public static long getFreeSpace(String sPath)
	{
		File f = new File(sPath);

		if (!f.exists())
		{
			return 0;
		}

		if (debug)
		{
			System.out.println("[FileSystemStat.getFreeSpace][Start] sPath=" + sPath);
		}

		long lFreeSpace = f.getFreeSpace();

		if (debug)
		{
			System.out.println("[FileSystemStat.getFreeSpace][End] lFreeSpace=" + lFreeSpace);
		}

		return lFreeSpace;
	}

	public static long getTotalSpace(String sPath)
	{
		File f = new File(sPath);

		if (!f.exists())
		{
			return 0;
		}

		if (debug)
		{
			System.out.println("[FileSystemStat.getTotalSpace][Start] sPath=" + sPath);
		}

		long lTotalSpace = f.getTotalSpace();

		if (debug)
		{
			System.out.println("[FileSystemStat.getTotalSpace][End] lTotalSpace=" + lTotalSpace);
		}

		return lTotalSpace;
	}

	/**
	 * The class holds no instance state; create() is the only way to get an object from outside.
	 */
	private FileSystemStat()
	{
	}

	/**
	 * create a FileSystemStat Object 
	 */
	public static FileSystemStat create()
	{
		return new FileSystemStat();
	}
}
