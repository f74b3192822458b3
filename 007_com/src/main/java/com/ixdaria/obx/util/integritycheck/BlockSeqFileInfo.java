/*
 * Describes one stored block file of a backup job and persists it as a fixed-layout binary record.
 * writeTo stores the job timestamp without dashes and then twelve numeric and flag fields, and
 * readFrom reads them back in the same order and puts the dashes back, so the two methods must
 * change together. markReferenced adds up the bytes of the block in use and getRemaining compares
 * that total with the file size. buildKey and formatWithDest turn the key fields into a physical
 * path.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.BinaryRecord;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.util.ByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class BlockSeqFileInfo implements BinaryRecord
{

	private final static int TIMESTAMP_LENGTH = "YYYY-MM-dd-HH-mm-ss".length(); // 19

	String jobTimestamp;
	int blockSeq;
	int fileSize;
	short destIndex;
	int chunkNo;
	boolean referenced = false;
	private boolean deleted = false;
	boolean lastBlock = false;
	int usedBytes = 0;
	short blockGroup;
	byte shrinkCount;
	private short subIndexKey = -1; // first sub index key recorded by markReferenced
	private boolean alreadyDeleted = false;

	public BlockSeqFileInfo()
	{
		// Placeholder values with an empty timestamp. createEmpty reaches this constructor through
		// newInstance, and readFrom then sets every field.
		this("", 0, 0, (short) 0, 0, (short) 0, (byte) 0);
	}

	public BlockSeqFileInfo(String keyJobDate, int keyBlockSeq, int fileSize, short destIndex, int chunkNo, short blockGroup, byte shrinkCount)
	{
		this.jobTimestamp = keyJobDate;
		this.blockSeq = keyBlockSeq;
		this.fileSize = fileSize;
		this.destIndex = destIndex;
		this.chunkNo = chunkNo;
		this.blockGroup = blockGroup;
		this.shrinkCount = shrinkCount;
	}

	public String formatWithDest(String relativePath, CloudManagerRegistry cmg)
	{
		return "[" + cmg.getManager(destIndex).getCloud().getCloudName() + "] " + buildKey(relativePath);
	}

	public String buildKey(String relativePath)
	{
		// The hash-directory flag is true only when the stored blockGroup equals the group
		// recomputed from blockSeq and chunkNo; the other boolean argument is always false here.
		return AbstractCloudFileSystem.buildPhysicalPath(relativePath, jobTimestamp, blockSeq, chunkNo, false,
				blockGroup == AbstractCloudFileSystem.getHashDirIndex(blockSeq, chunkNo, true), shrinkCount);
	}

	@Override
	public String toString()
	{
		return "[BlockSeqFiles][sJob=" + jobTimestamp + "][iBlockSeq=" + blockSeq + "][iFileSize=" + fileSize + "][shDestIdx=" + destIndex + "][iChunkNo=" + chunkNo + "][shBlockGroup=" + blockGroup + "][bReferenced="
				+ referenced + "][bDeleted=" + deleted + "][shSubIndexKey=" + subIndexKey + "][bAlreadyDeleted=" + alreadyDeleted + "][byShrinkCount=" + shrinkCount + "]";
	}

	@Override
	public void readFrom(byte[] buffer, int offset)
	{
		try
		{
			int pos = offset;

			StringBuffer sb = new StringBuffer(TIMESTAMP_LENGTH);
			pos = StringUtil.parseString(buffer, pos, sb);

			// Each insert shifts the later characters, so the offsets refer to the growing string:
			// YYYYMMddHHmmss becomes YYYY-MM-dd-HH-mm-ss. Stored text shorter than 12 characters
			// makes one of these inserts throw StringIndexOutOfBoundsException.
			sb.insert(4, '-');
			sb.insert(7, '-');
			sb.insert(10, '-');
			sb.insert(13, '-');
			sb.insert(16, '-');
			jobTimestamp = sb.toString();

			// The remaining 27 bytes follow writeTo's order exactly, and each pos step must match
			// the width written for that type.
			blockSeq = ByteConverter.getInt(buffer, pos);
			pos += 4;
			fileSize = ByteConverter.getInt(buffer, pos);
			pos += 4;
			destIndex = ByteConverter.getShort(buffer, pos);
			pos += 2;
			chunkNo = ByteConverter.getInt(buffer, pos);
			pos += 4;
			referenced = ByteConverter.getBoolean(buffer, pos);
			pos += 1;
			deleted = ByteConverter.getBoolean(buffer, pos);
			pos += 1;
			usedBytes = ByteConverter.getInt(buffer, pos);
			pos += 4;
			lastBlock = ByteConverter.getBoolean(buffer, pos);
			pos += 1;
			blockGroup = ByteConverter.getShort(buffer, pos);
			pos += 2;
			subIndexKey = ByteConverter.getShort(buffer, pos);
			pos += 2;
			alreadyDeleted = ByteConverter.getBoolean(buffer, pos);
			pos += 1;
			shrinkCount = buffer[pos];
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public void writeTo(byte[] buffer, int offset)
	{
		try
		{
			int pos = offset;
			// Dashes are stripped here and put back by readFrom at fixed offsets, so a timestamp
			// with any other dash layout does not read back unchanged.
			pos = StringUtil.write(StringUtil.StringReplace(jobTimestamp, "-", ""), buffer, pos);
			pos = ByteConverter.putInt((int) blockSeq, buffer, pos);
			pos = ByteConverter.putInt((int) fileSize, buffer, pos);
			pos = ByteConverter.putShort((short) destIndex, buffer, pos);
			pos = ByteConverter.putInt((int) chunkNo, buffer, pos);
			pos = ByteConverter.putBoolean(referenced, buffer, pos);
			pos = ByteConverter.putBoolean(deleted, buffer, pos);
			pos = ByteConverter.putInt((int) usedBytes, buffer, pos);
			pos = ByteConverter.putBoolean(lastBlock, buffer, pos);
			pos = ByteConverter.putShort((short) blockGroup, buffer, pos);
			pos = ByteConverter.putShort((short) subIndexKey, buffer, pos);
			pos = ByteConverter.putBoolean(alreadyDeleted, buffer, pos);
			pos = ByteConverter.putByte(shrinkCount, buffer, pos);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getTypeCode()
	{
		return 6;
	}

	@Override
	public BinaryRecord createEmpty()
	{
		return newInstance();
	}

	public BlockSeqFileInfo newInstance()
	{
		return new BlockSeqFileInfo();
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	final boolean isReferenced()
	{
		return referenced;
	}

	/**
	 * Each call adds size to usedBytes and overwrites lastBlock, so lastBlock holds the value from
	 * the latest call.
	 */
	final void markReferenced(int size, boolean pLastBlock, int subIndexKey)
	{
		this.lastBlock = pLastBlock;
		this.referenced = true;
		this.usedBytes += size;
		// The first key is kept, and later calls do not replace it; only -1 means unset.
		if (this.subIndexKey == -1)
			this.subIndexKey = (short) subIndexKey;
	}

	/**
	 * Example: fileSize 1000 after markReferenced calls with sizes 300 and 200 gives 500. The
	 * result goes negative if more bytes are marked than fileSize.
	 */
	final int getRemaining()
	{
		return this.fileSize - this.usedBytes;
	}

	/**
	 * Widens the stored short as unsigned, so a stored -2 returns 65534. Because -1 means unset,
	 * an input key of 65535 becomes -1 in markReferenced and reads back as unset.
	 */
	final int getSubIndexKey()
	{
		if (this.subIndexKey == -1)
			return this.subIndexKey; // leave negative.
		return this.subIndexKey & 0xFFFF; // short >> int
	}

	public boolean isAlreadyDeleted()
	{
		return alreadyDeleted;
	}

	public void setAlreadyDeleted(boolean alreadyDeleted)
	{
		this.alreadyDeleted = alreadyDeleted;
	}
}
