package com.ixdaria.ani.fsutil;

import java.io.File;

/**
 * Mac implementation where the native side returns byte counts directly.
 */
class FileSystemStatMac
extends FileSystemStat
{
	public FileSystemStatMac()
	{
		super(true);
	}
	
	private native long getFreeSpaceN(String sPath);
	
	private native long getTotalSpaceN(String sPath);
	
	/**
	 * Indicate the free space in bytes on a given filesystem.
	 * 
	 * @param sPath filesystem path, must exists.
	 * @return The free space of the filesystem, returns 0 if sPath does not exists.
	 */
	public long getFreeSpace(String sPath)
	{
		// A missing path returns 0 without calling native code.
		File file = new File(sPath);
		if(!file.exists())
			return ( 0 );
		
		if(debug)
			System.out.println("[FileSystemStatMac.getFreeSpace][Start] sPath=" + sPath);
		
		return ( getFreeSpaceN(sPath) );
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
			System.out.println("[FileSystemStatMac.getTotalSpace][Start] sPath=" + sPath);
		
		return ( getTotalSpaceN(sPath) );
	}
}
