package com.ixdaria.ani.fsutil;

/**
 * Provides information about the size of a drive on Windows platforms. 
 */
class FileSystemStatWin extends FileSystemStat
{
	/**
	 * Unlike the Unix variants, there is no existence check, so a missing drive is passed straight
	 * to native code.
	 */
	public FileSystemStatWin()
	{
		super(true);
	}
	
	private native long getFreeSpaceN(String sPath);
	
	private native long getTotalSpaceN(String sPath);
	
	/**
	 * Indicate the free space in bytes on a given drive.
	 * 
	 * @param sPath drive letter e.g. "C:"
	 * @return The free space of the drive.
	 */
	public long getFreeSpace(String sPath)
	{
		if(debug)
			System.out.println("[FileSystemStatWin.getFreeSpace][Start] sPath=" + sPath);
		
		// A trailing backslash is appended, so "C:" becomes "C:\"; sPath must not be null.
		if(!sPath.endsWith("\\"))
			sPath = sPath + "\\";
		
		long lFreeSpace = getFreeSpaceN(sPath);
		
		if(debug)
			System.out.println("[FileSystemStatWin.getFreeSpace][End] lFreeSpace=" + lFreeSpace);
		
		return (lFreeSpace);
	}
	
	/**
	 * Indicate the total space in bytes of a given drive.
	 * 
	 * @param sPath drive letter e.g. "C:"
	 * @return The total space of the drive.
	 */
	public long getTotalSpace(String sPath)
	{
		if(debug)
			System.out.println("[FileSystemStatWin.getTotalSpace][Start] sPath=" + sPath);
		
		// Same normalisation as getFreeSpace so both calls see the same root form.
		if(!sPath.endsWith("\\"))
			sPath = sPath + "\\";
		
		long lTotalSpace = getTotalSpaceN(sPath);
		
		if(debug)
			System.out.println("[FileSystemStatWin.getTotalSpace][End] lTotalSpace=" + lTotalSpace);
		
		return (lTotalSpace);
	}
}
