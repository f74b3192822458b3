package com.ixdaria.ani.fsutil;

import java.io.File;

/**
 * Linux implementation backed by a native statistics call on the path.
 */
class FileSystemStatLin
extends FileSystemStat
{
	public FileSystemStatLin()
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
			System.out.println("[FileSystemStatLin.getFreeSpace][Start] sPath=" + sPath);
		
		FileSysStatUnix fss = getFileSysStat(sPath);
		
		if(debug)
		{
			System.out.print("[FileSystemStatLin.getFreeSpace][End] lbFree=" + fss.getFreeBlocks());
			System.out.print(" lbAvail=" + fss.getAvailableBlocks());
			System.out.print(" lfrSize=" + fss.getFragmentSize());
			System.out.println(" lbSize=" + fss.getBlockSize());
		}
		
		// Available, not free, blocks times fragment size; e.g. 250 * 4096 = 1,024,000 bytes.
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
			System.out.println("[FileSystemStatLin.getTotalSpace][Start] sPath=" + sPath);
		
		FileSysStatUnix fss = getFileSysStat(sPath);
		
		if(debug)
		{
			System.out.print("[FileSystemStatLin.getTotalSpace][End] lblocks=" + fss.getTotalBlocks());
			System.out.print(" lfrSize=" + fss.getFragmentSize());
			System.out.println(" lbSize=" + fss.getBlockSize());
		}
		
		// Total blocks are counted in fragment-size units.
		return ( fss.getTotalBlocks() * fss.getFragmentSize() );
	}
}
