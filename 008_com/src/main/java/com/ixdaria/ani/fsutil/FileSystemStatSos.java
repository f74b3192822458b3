package com.ixdaria.ani.fsutil;

import java.io.File;

/**
 * Solaris implementation; same block arithmetic as the other statvfs-style platforms.
 */
class FileSystemStatSos extends FileSystemStat
{
	public FileSystemStatSos()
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
			System.out.println("[FileSystemStatSun.getFreeSpace][Start] sPath=" + sPath);
		
		FileSysStatUnix fss = getFileSysStat(sPath);
		
		if(debug)
		{
			System.out.print("[FileSystemStatSun.getFreeSpace][End] lbFree=" + fss.getFreeBlocks());
			System.out.print(" lbAvail=" + fss.getAvailableBlocks());
			System.out.print(" lfrSize=" + fss.getFragmentSize());
			System.out.println(" lbSize=" + fss.getBlockSize());
		}
		
		// Available blocks times fragment size gives bytes.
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
			System.out.println("[FileSystemStatSun.getTotalSpace][Start] sPath=" + sPath);
		
		FileSysStatUnix fss = getFileSysStat(sPath);
		
		if(debug)
		{
			System.out.print("[FileSystemStatSun.getTotalSpace][End] lblocks=" + fss.getTotalBlocks());
			System.out.print(" lfrSize=" + fss.getFragmentSize());
			System.out.println(" lbSize=" + fss.getBlockSize());
		}
		
		// Total blocks times fragment size; 0 when the path does not exist.
		return ( fss.getTotalBlocks() * fss.getFragmentSize() );
	}
}
