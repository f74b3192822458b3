package com.ixdaria.ani.fsutil;

import java.io.File;

/**
 * Provides information about the size of a filesystem on BSD platforms. 
 */
class FileSystemStatFbd extends FileSystemStat
{
	/**
	 * Loads the native library; throws RuntimeException if the platform is not supported.
	 */
	public FileSystemStatFbd()
	{
		super(true);
	}
	
	private native FileSysStatUnix getFileSysStat(String sPath);
	
	/**
	 * Indicate the free space in bytes on a given filesystem.
	 * 
	 * @param sPath filesystem path, must exists.
	 * @return The free space of the filesystem, returns 0 if sPath does not exists.
	 */
	public long getFreeSpace(String sPath)
	{
		File file = new File(sPath);
		if(!file.exists())
			return ( 0 );
		
		if(debug)
			System.out.println("[BSDFileSystemStat.getFreeSpace][Start] sPath=" + sPath);
		
		// Free space uses available blocks rather than free blocks, and both counts are measured
		// in fragment size, not block size.
		FileSysStatUnix fss = getFileSysStat(sPath);
		
		if(debug)
		{
			System.out.print("[BSDFileSystemStat.getFreeSpace][End] lbFree=" + fss.getFreeBlocks());
			System.out.print(" lbAvail=" + fss.getAvailableBlocks());
			System.out.print(" lfrSize=" + fss.getFragmentSize());
			System.out.println(" lbSize=" + fss.getBlockSize());
		}
		
		// e.g. 1000 available blocks * 4096-byte fragments = 4,096,000 bytes.
		return ( fss.getAvailableBlocks() * fss.getFragmentSize() ); 
	}
	
	/**
	 * Indicate the total space in bytes of a given filesystem.
	 * 
	 * @param sPath filesystem path, must exists.
	 * @return The total space of the filesystem, returns 0 if sPath does not exists.
	 */
	public long getTotalSpace(String sPath)
	{
		File file = new File(sPath);
		if(!file.exists())
			return ( 0 );
		
		if(debug)
			System.out.println("[BSDFileSystemStat.getTotalSpace][Start] sPath=" + sPath);
		
		FileSysStatUnix fss = getFileSysStat(sPath);
		
		if(debug)
		{
			System.out.print("[BSDFileSystemStat.getTotalSpace][End] lblocks=" + fss.getTotalBlocks());
			System.out.print(" lfrSize=" + fss.getFragmentSize());
			System.out.println(" lbSize=" + fss.getBlockSize());
		}
		
		// Total blocks times fragment size; a missing path gives 0, not an error.
		return ( fss.getTotalBlocks() * fss.getFragmentSize() );
	}
}
