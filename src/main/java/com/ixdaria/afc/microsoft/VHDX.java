package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.RandomAccessInputStream;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;

/**
 * Written for this build, in no file: a VHDX image (1 MiB header section with the file
 * identifier, two headers and two region tables; the log; the metadata region; the BAT, whose
 * entries keep the block state in their low 3 bits and the file offset in MiB above). The
 * structures are read by the built VhdxDisk; this class gives them the VirtualHardDisk members.
 * The metadata is the header section, log, metadata region and BAT one after the other (see
 * VHDX$MetaDataCache); VHDX has no footer.
 */
public class VHDX extends VirtualHardDisk
{
	/** BAT state of a block fully present in this file (PAYLOAD_BLOCK_FULLY_PRESENT). */
	public static final int BLOCK_STATUS_PRESENT = VhdxDisk.blockFullyPresent;

	private VhdxDisk image;
	private VirtualDiskSource source;
	private byte[] metaData;

	private VHDX(String strPath, long lSize, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream)
	{
		super(strPath, lSize, redirectStream, restoreStream);
	}

	/** Reads the disk from its file through restoreStream. */
	public static VirtualHardDisk getVirtualDisk(String strPath, long lSize, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream) throws IOException
	{
		VHDX vhdx = new VHDX(strPath, lSize, redirectStream, restoreStream);
		vhdx.source = new VirtualDiskSource(restoreStream);
		vhdx.load();
		return vhdx;
	}

	/** Rebuilds the disk from the metadata a delta file keeps of it. */
	public static VirtualHardDisk getVirtualDisk(String strPath, long lSize, DeltaDataManager$MetaDataCache metaData, RandomAccessInputStream redirectStream, RandomAccessInputStream restoreStream) throws IOException
	{
		VHDX vhdx = new VHDX(strPath, lSize, redirectStream, restoreStream);
		vhdx.source = new VirtualDiskSource(metaData, null, lSize);
		vhdx.load();
		return vhdx;
	}

	@Override
	public void load() throws IOException
	{
		image = (VhdxDisk) VhdxDisk.open2(path, size, source, source);
		diskType = image.getType();
		metaData = image.getMetadataBytes();
		dataOffSet = getMetaDataCache(metaData).getMetadataSize();
	}

	@Override
	public String getParentAbsolutePath()
	{
		return image.getMetadataInfo().parentAbsolutePath;
	}

	@Override
	public String getParentRelativePath()
	{
		return image.getMetadataInfo().parentRelativePath;
	}

	/** The size of the virtual disk (its virtual disk size metadata item), not of the file. */
	@Override
	public long getVirtualDiskSize()
	{
		return image.getMetadataInfo().getVirtualDiskSize();
	}

	/**
	 * Writes the image skeleton at strRootPath: a file of this disk's size holding its header
	 * section, log, metadata region and BAT at their offsets; the blocks are left zero for the
	 * restore.
	 */
	@Override
	public void createVHD(String strRootPath) throws IOException
	{
		RandomAccessFile file = new RandomAccessFile(strRootPath, "rw");
		try
		{
			file.setLength(size);
			((VHDX$MetaDataCache) getMetaDataCache(metaData)).writeRegions(file);
		}
		finally
		{
			file.close();
		}
	}

	/** Takes the 1 MiB header section record at nOff; returns the offset after it. */
	@Override
	public int parse(byte[] arrData, int nOff)
	{
		byte[] b = new byte[VhdxDisk.fileHeaderSize];
		System.arraycopy(arrData, nOff, b, 0, b.length);
		try
		{
			HeaderSection.fromBytes(b);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		System.arraycopy(b, 0, metaData, 0, b.length);
		return nOff + b.length;
	}

	/** Puts the 1 MiB header section record at nOff; returns the offset after it. */
	@Override
	public int write(byte[] arrData, int nOff) throws UnsupportedEncodingException
	{
		System.arraycopy(metaData, 0, arrData, nOff, VhdxDisk.fileHeaderSize);
		return nOff + VhdxDisk.fileHeaderSize;
	}

	@Override
	public void test() throws IOException
	{
		System.out.println("[VHDX.test] path=" + path + ", file size=" + size + ", virtual size="
				+ getVirtualDiskSize() + ", block size=" + getBlockSize() + ", data offset=" + dataOffSet
				+ ", metadata=" + image.getMetadataInfo() + ", parent=" + getParentAbsolutePath()
				+ " (" + getParentRelativePath() + ")");
	}

	@Override
	public int getBlockSize()
	{
		return image.getBlockSize();
	}

	/** VHDX has no footer. */
	@Override
	public byte[] getFooter() throws UnsupportedEncodingException
	{
		return null;
	}

	/**
	 * Maps a virtual disk offset to its block in the file; the status is the BAT state. A block
	 * this file does not hold is in the parent for a differencing disk (DataInParentExpt), else
	 * unallocated (null).
	 */
	@Override
	public AbstractChangeBlockTracking$ChangeBlock convertVirtualOffsetToPhysical(long lVirtOffSet) throws VirtualHardDisk$DataInParentExpt
	{
		if (lVirtOffSet < 0 || lVirtOffSet >= getVirtualDiskSize())
			return null;
		BlockInfo block;
		try
		{
			block = image.getBlock(lVirtOffSet);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		if (block == null)
		{
			if (image.getMetadataInfo().getHasParent())
				throw new VirtualHardDisk$DataInParentExpt("Block of offset " + lVirtOffSet + " is in the parent of " + path);
			return null;
		}
		return new AbstractChangeBlockTracking$ChangeBlock(block.getLength() + block.getOffset(), block.getEnd(), block.getSize());
	}

	@Override
	public byte[] getMetaData() throws IOException
	{
		return metaData;
	}

	@Override
	public DeltaDataManager$MetaDataCache getMetaDataCache(byte[] metaData) throws IOException
	{
		return new VHDX$MetaDataCache(metaData);
	}
}
