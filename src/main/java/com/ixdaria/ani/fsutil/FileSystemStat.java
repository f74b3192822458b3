package com.ixdaria.ani.fsutil;

import java.io.File;

public class FileSystemStat
{
	protected static final boolean LOAD_NATIVE      = true;
	// value returned when the path does not exist
	public static final long PATH_NOT_EXIST_SIZE    = 0;
	// value used when the size is not supported
	public static final long UNSUPPORTED_SIZE       = 2L << 40;

	protected static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ani.fsutil.FileSystemStat.debug"));

	/**
	 * Obtain the number of unallocated bytes in the partition of the given path, using Java IO File.
	 *
	 * @param sPath path on the partition
	 * @return unallocated bytes, or PATH_NOT_EXIST_SIZE if the path does not exist
	 */
	public long getFreeSpace(final String sPath) {
		// A missing path returns 0, the same value as a full disk, so callers cannot tell the two
		// apart from the result alone.
		if (!new File(sPath).exists()) {
			return PATH_NOT_EXIST_SIZE;
		}
		
		if (DEBUG) {
			System.out.println("[FileSystemStat.getFreeSpace][Start] sPath=" + sPath);
		}
		
		long lFreeSpace = new File(sPath).getFreeSpace(); // unallocated bytes in the partition
		
		if (DEBUG) {
			System.out.println("[FileSystemStat.getFreeSpace][End] lFreeSpace=" + lFreeSpace);
		}
		
		return lFreeSpace;
	}
	
	public long getUsableSpace(final String sPath) {
		if (!new File(sPath).exists()) {
			return PATH_NOT_EXIST_SIZE;
		}
		
		if (DEBUG) {
			System.out.println("[FileSystemStat.getUsableSpace][Start] sPath=" + sPath);
		}
		
		// This may be smaller than getFreeSpace() because it accounts for permissions and reserved
		// blocks as reported by java.io.File.
		long lFreeSpace = new File(sPath).getUsableSpace(); // bytes available to the JVM
		
		if (DEBUG) {
			System.out.println("[FileSystemStat.getUsableSpace][End] lFreeSpace=" + lFreeSpace);
		}
		
		return lFreeSpace;
	}
	
	public long getTotalSpace(final String sPath) {
		if (!new File(sPath).exists()) {
			return PATH_NOT_EXIST_SIZE;
		}
		
		if (DEBUG) {
			System.out.println("[FileSystemStat.getTotalSpace][Start] sPath=" + sPath);
		}
		
		long lTotalSpace = new File(sPath).getTotalSpace(); // size of the partition in bytes
		
		if (DEBUG) {
			System.out.println("[FileSystemStat.getTotalSpace][End] lTotalSpace=" + lTotalSpace);
		}
		
		return lTotalSpace;
	}
	
	
	private FileSystemStat()
	{
		;
	}

	/**
	 * A new instance is created on every call. The class holds no state.
	 */
	public static FileSystemStat getInstance()
	{
		return new FileSystemStat();
	}

	public static void main(final String[] args)
	{
		try {
			FileSystemStat oLs = FileSystemStat.getInstance();
			// args[0] is required. If it is missing, an ArrayIndexOutOfBoundsException is thrown
			// and then caught and printed below.
			long lFreeSpace = oLs.getUsableSpace(args[0]);
			System.out.println("Free space for " + args[0] + " = " + lFreeSpace);
			long lTotalSpace = oLs.getTotalSpace(args[0]);
			System.out.println("Total space for " + args[0] + " = " + lTotalSpace);
		} catch (final Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}
}
