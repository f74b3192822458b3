package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.RandomAccessInputStream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Base for VHD and VHDX disk images; the static getVirtualDisk factories pick the concrete class
 * from the file extension or the stored disk type.
 */
public abstract class VirtualHardDisk implements MSVMResource
{
	protected String path;
	protected int diskType;
	protected long size;
	protected RandomAccessInputStream redirectStream, restoreStream;
	/**
	 * Offset to beginning of user data.
	 */
	protected long dataOffSet = 0;

	/**
	 * 2097152 bytes is 2 MiB (2 * 1024 * 1024).
	 */
	public static int defaultBlockSize = 2097152;   // 2M

	/**
	 * Disk type codes compared against getType() and DeltaDataManager.getDiskType(); only
	 * diskTypeVhdx selects VHDX in the factory.
	 */
	public static int diskTypeFixed = 2;
	public static int diskTypeDynamic = 3;
	public static int diskTypeDifferencing = 4;
	public static int diskTypeVhdx = 7;

	public VirtualHardDisk(String strPath, long lSize, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream)
	{
		this.path = strPath;
		this.size = lSize;
		this.redirectStream = redirectStream;
		this.restoreStream = restoreStream;
	}

	public int getType()
	{
		return this.diskType;
	}

	public String getPath()
	{
		return this.path;
	}

	/**
	 * Get the absolute path of the parent file for this virtual hard disk file.
	 * @return
	 */
	public abstract String getParentAbsolutePath();

	/**
	 * Get the relative path of the parent from this path
	 * @return
	 */
	public abstract String getParentRelativePath();

	public long getSize()
	{
		return this.size;
	}

	public void setSize(long lSz)
	{
		this.size = lSz;
	}

	public RandomAccessInputStream getRestoreInputStream()
	{
		return this.restoreStream;
	}

	public RandomAccessInputStream getRedirectInputStream()
	{
		return this.redirectStream;
	}

	public static VirtualHardDisk getVirtualDisk(String strPath, long lSize, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream) throws IOException
	{
		// Case-insensitive suffix test, so "disk.VHDX" and "disk.avhdx" both go to VHDX; every
		// other name, including ".vhd" and ".avhd", goes to VHD.
		if (strPath.toUpperCase().endsWith("vhdx".toUpperCase()))
		{
			return VHDX.getVirtualDisk(strPath, lSize, redirectStream, restoreStream);
		}
		else
		{
			return VHD.getVirtualDisk(strPath, lSize, redirectStream, restoreStream);
		}
	}

	/**
	 * The type is decided from strFullPath, but the disk is built with strPath, so the two may
	 * differ (for example a full path versus a relative one).
	 */
	public static VirtualHardDisk getVirtualDisk(String strFullPath, String strPath, long lSize, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream) throws IOException
	{
		if (strFullPath.toUpperCase().endsWith("vhdx".toUpperCase()))
		{
			return VHDX.getVirtualDisk(strPath, lSize, redirectStream, restoreStream);
		}
		else
		{
			return VHD.getVirtualDisk(strPath, lSize, redirectStream, restoreStream);
		}
	}

	/**
	 * Chooses the class by the stored disk type rather than the file name; only the VHD branch
	 * passes the footer.
	 */
	public static VirtualHardDisk getVirtualDisk(String strPath, DeltaDataManager dataMgr) throws IOException
	{
		if (diskTypeVhdx == dataMgr.getDiskType())
		{
			return VHDX.getVirtualDisk(strPath, dataMgr.getDiskSize(), dataMgr.getMetaData(), dataMgr.getRedirectInputStream(), dataMgr.getRestoreInputStream());
		}
		else
		{
			return VHD.getVirtualDisk(strPath, dataMgr.getDiskSize(), dataMgr.getFooter(), dataMgr.getMetaData(), dataMgr.getRedirectInputStream(), dataMgr.getRestoreInputStream());
		}
	}

	public long getDataOffSet()
	{
		return this.dataOffSet;
	}

	public abstract void load() throws IOException;

	public abstract void createVHD(String strRootPath) throws IOException;

	/**
	 * Parse a record from the given data, starting at the given offset
	 * @param arrData
	 * @param nOff
	 */
	public abstract int parse(byte[] arrData, int nOff);

	/**
	 * Write a record into the given data, starting at the given offset
	 * @param arrData
	 * @param nOff
	 */
	public abstract int write(byte[] arrData, int nOff) throws UnsupportedEncodingException;

	/**
	 * Test method
	 * @throws IOException
	 */
	public abstract void test() throws IOException;

	public abstract int getBlockSize();

	public abstract byte[] getFooter() throws UnsupportedEncodingException;

	/**
	 * Convert virtual offset to physical block offset and length
	 * @param lVirtOffSet input parameter
	 * @return AbstractChangeBlockTracking$ChangeBlock
	 * @throws VirtualHardDisk$DataInParentExpt
	 */
	public abstract AbstractChangeBlockTracking$ChangeBlock convertVirtualOffsetToPhysical(long lVirtOffSet) throws VirtualHardDisk$DataInParentExpt;

	/**
	 * get meta data
	 * @return
	 */
	public abstract byte[] getMetaData() throws IOException;

	public abstract DeltaDataManager$MetaDataCache getMetaDataCache(byte[] metaData) throws IOException;

	/**
	 * The size of the virtual disk the guest sees (getSize() is the size of the file).
	 */
	public abstract long getVirtualDiskSize();
}
