package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.RandomAccessInputStream;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;

/**
 * Written for this build, in no file: a Microsoft VHD image (512-byte footer at the end of the
 * file; for dynamic and differencing disks a footer copy at 0, the 1024-byte dynamic header, the
 * parent locators and the BAT of 4-byte sector offsets, each block led by its sector bitmap).
 * The structures are read by the built DynamicVhdDisk; this class gives them the VirtualHardDisk
 * members. The metadata is the file's bytes before the first data block.
 */
public class VHD extends VirtualHardDisk
{
	private static final int FOOTER_SIZE = 512;

	private DynamicVhdDisk image;
	private VirtualDiskSource source;
	private byte[] footer;
	private byte[] metaData;

	private VHD(String strPath, long lSize, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream)
	{
		super(strPath, lSize, redirectStream, restoreStream);
	}

	/** Reads the disk from its file through restoreStream. */
	public static VirtualHardDisk getVirtualDisk(String strPath, long lSize, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream) throws IOException
	{
		VHD vhd = new VHD(strPath, lSize, redirectStream, restoreStream);
		vhd.source = new VirtualDiskSource(restoreStream);
		vhd.load();
		return vhd;
	}

	/** Rebuilds the disk from the footer and metadata a delta file keeps of it. */
	public static VirtualHardDisk getVirtualDisk(String strPath, long lSize, byte[] footer, DeltaDataManager$MetaDataCache metaData, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream) throws IOException
	{
		VHD vhd = new VHD(strPath, lSize, redirectStream, restoreStream);
		vhd.source = new VirtualDiskSource(metaData, footer, lSize);
		vhd.load();
		return vhd;
	}

	@Override
	public void load() throws IOException
	{
		if (size < FOOTER_SIZE)
			throw new IOException("Invalid VHD size: " + size);
		footer = new byte[FOOTER_SIZE];
		source.seek(size - FOOTER_SIZE);
		if (source.read(footer) != FOOTER_SIZE)
			throw new IOException("Cannot read the VHD footer of " + path);
		image = (DynamicVhdDisk) DynamicVhdDisk.open3(path, size, source, source);
		diskType = image.getType();
		byte[] meta = image.getMetadataBytes();
		// A fixed disk has no metadata before its data: only the footer, after it.
		metaData = (meta == null) ? new byte[0] : meta;
		dataOffSet = metaData.length;
	}

	@Override
	public String getParentAbsolutePath()
	{
		return image.getParentPath();
	}

	@Override
	public String getParentRelativePath()
	{
		return image.getParentName();
	}

	/** The size of the virtual disk (the footer's current size), not of the file. */
	@Override
	public long getVirtualDiskSize()
	{
		return footerRecord().getCurrentSize();
	}

	private VhdFooter footerRecord()
	{
		try
		{
			return VhdFooter.fromBytes(footer);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Writes the image skeleton at strRootPath: a file of this disk's size holding its metadata
	 * at the head and its footer at the end; the data blocks are left zero for the restore.
	 */
	@Override
	public void createVHD(String strRootPath) throws IOException
	{
		RandomAccessFile file = new RandomAccessFile(strRootPath, "rw");
		try
		{
			file.setLength(size);
			file.seek(0);
			file.write(metaData);
			file.seek(size - FOOTER_SIZE);
			file.write(footer);
		}
		finally
		{
			file.close();
		}
	}

	/** Takes the 512-byte footer record at nOff; returns the offset after it. */
	@Override
	public int parse(byte[] arrData, int nOff)
	{
		byte[] b = new byte[FOOTER_SIZE];
		System.arraycopy(arrData, nOff, b, 0, FOOTER_SIZE);
		footer = b;
		diskType = footerRecord().getDiskType();
		return nOff + FOOTER_SIZE;
	}

	/** Puts the 512-byte footer record at nOff; returns the offset after it. */
	@Override
	public int write(byte[] arrData, int nOff) throws UnsupportedEncodingException
	{
		System.arraycopy(footer, 0, arrData, nOff, FOOTER_SIZE);
		return nOff + FOOTER_SIZE;
	}

	@Override
	public void test() throws IOException
	{
		System.out.println("[VHD.test] path=" + path + ", type=" + diskType + ", file size=" + size
				+ ", virtual size=" + getVirtualDiskSize() + ", block size=" + getBlockSize()
				+ ", data offset=" + dataOffSet + ", parent=" + getParentAbsolutePath()
				+ " (" + getParentRelativePath() + ")");
	}

	@Override
	public int getBlockSize()
	{
		return image.getBlockSize();
	}

	@Override
	public byte[] getFooter() throws UnsupportedEncodingException
	{
		return footer;
	}

	/**
	 * Maps a virtual disk offset to its place in the file. A fixed disk keeps offset n at file
	 * offset n. A dynamic disk returns null for an unallocated block; a differencing disk throws
	 * DataInParentExpt for a block this disk does not store. (The sector bitmaps are not read: the
	 * caller may have closed the stream, and a block the disk stores holds the sectors written
	 * to it, which are the offsets change tracking asks about.)
	 */
	@Override
	public AbstractChangeBlockTracking$ChangeBlock convertVirtualOffsetToPhysical(long lVirtOffSet) throws VirtualHardDisk$DataInParentExpt
	{
		if (lVirtOffSet < 0 || lVirtOffSet >= getVirtualDiskSize())
			return null;
		if (diskType == diskTypeFixed)
			return new AbstractChangeBlockTracking$ChangeBlock(lVirtOffSet, -1, diskType);
		try
		{
			BlockInfo block = image.getBlock(lVirtOffSet);
			if (block == null)
			{
				if (diskType == diskTypeDifferencing)
					throw new VirtualHardDisk$DataInParentExpt("Block of offset " + lVirtOffSet + " is in the parent of " + path);
				return null;
			}
			long dataStart = block.getLength();
			return new AbstractChangeBlockTracking$ChangeBlock(dataStart + block.getOffset(), block.getEnd(), block.getSize());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public byte[] getMetaData() throws IOException
	{
		return metaData;
	}

	@Override
	public DeltaDataManager$MetaDataCache getMetaDataCache(byte[] metaData) throws IOException
	{
		return new DeltaDataManager$MetaDataCache(metaData);
	}
}
