/*
 * Holds one stored block file's record for an integrity check: its job tag, sequence, size,
 * destination index, chunk, group and shrink count, plus check state such as whether it is
 * referenced, how many bytes are used and whether it is marked for deletion. writeTo and readFrom
 * turn the record into bytes and back in one shared field order, with the job tag kept without
 * dashes. newRecord hands out blank instances for a reader to fill. markReferenced accumulates use
 * so that getRemaining shows the unused bytes, and buildFileName and describe turn the fields into
 * the block's physical path.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.ByteRecord;
import com.ixdaria.afc.bfs.cloud.CloudDestinations;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class BlockSeqFileInfo implements ByteRecord
{
	/**
	 * Length of a dashed job tag (19 characters), used as the starting capacity when readFrom
	 * rebuilds one.
	 */
	final private static int timestampLength = "YYYY-MM-dd-HH-mm-ss".length();

	String backupJob;
	int blockSeq, fileSize, chunkNo;
	short destIndex, blockGroup;
	/**
	 * referenced, flagged, usedCount and subIndexKey are set by markReferenced during a check and
	 * are written into the record bytes.
	 */
	boolean referenced = false;
	private boolean deleted = false;
	boolean flagged = false;
	int usedCount = 0;
	byte shrinkCount;
	/**
	 * -1 means no sub-index has been recorded yet; markReferenced keeps the first value it
	 * receives.
	 */
	private short subIndexKey = -1;
	/**
	 * Also read and written through isMarkedForDelete and setMarkedForDelete, so both pairs of
	 * accessors share this one stored flag.
	 */
	private boolean alreadyDeleted = false;
	/** Set once a shrunk copy of this block was made in this check (IntegrityCheck.postShrinkBlock); in memory only, not in the record bytes. */
	private transient boolean shrunk = false;

	public BlockSeqFileInfo()
	{
		this("", 0, 0, (short)0, 0, (short)0, (byte)0);
	}

	public BlockSeqFileInfo(String jobTag, int blockSeq, int fileSize, short destIndex, int chunkNo, short blockGroup, byte shrinkCount)
	{
		this.backupJob = jobTag;
		this.blockSeq = blockSeq;
		this.fileSize = fileSize;
		this.destIndex = destIndex;
		this.chunkNo = chunkNo;
		this.blockGroup = blockGroup;
		this.shrinkCount = shrinkCount;
	}

	public String describe(final String translatedBasePath, CloudDestinations cds)
	{
		return "[" + cds.getCloudManager(destIndex).getAccessInfo().getCloudName() + "] " + buildFileName(translatedBasePath);
	}

	/** describe's text for a destination list reached through the registry (display only). */
	public String getPath(final String translatedBasePath, CloudManagerRegistry registry)
	{
		return "[" + registry.getCloudManager(destIndex).getAccessInfo().getCloudName() + "] " + buildFileName(translatedBasePath);
	}

	public String buildFileName(final String translatedBasePath)
	{
		// The flag before shrinkCount is true only when blockGroup equals the hash directory
		// number computed from blockSeq and chunkNo.
		return CloudFileSystem.buildPhysicalPath(translatedBasePath, backupJob, blockSeq, chunkNo, false, (blockGroup == CloudFileSystem.getHashDirNumber(blockSeq, chunkNo, true)), shrinkCount);
	}

	@Override
	public String toString()
	{
		return "[BlockSeqFiles]" +
				"[sJob=" + backupJob + "]" +
				"[iBlockSeq=" + blockSeq + "]" +
				"[iFileSize=" + fileSize + "]" +
				"[shDestIdx=" + destIndex + "]" +
				"[iChunkNo=" + chunkNo + "]" +
				"[shBlockGroup=" + blockGroup + "]" +
				"[bReferenced=" + referenced + "]" +
				"[bDeleted=" + deleted + "]" +
				"[shSubIndexKey=" + subIndexKey + "]" +
				"[bAlreadyDeleted=" + alreadyDeleted + "]" +
				"[byShrinkCount=" + shrinkCount + "]";
	}

	@Override
	public void readFrom(byte[] buf, int pos)
	{
		// job tag is stored without dashes; restore the timestamp separators
		StringBuffer sb = new StringBuffer(timestampLength);
		int offset;
		try
		{
			offset = StringUtil.parseString(buf, pos, sb);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
		// Each index already counts the dashes inserted before it, so a 14-character stored tag
		// grows to 19 characters in the YYYY-MM-dd-HH-mm-ss layout.
		sb.insert(4, '-');
		sb.insert(7, '-');
		sb.insert(10, '-');
		sb.insert(13, '-');
		sb.insert(16, '-');
		backupJob = sb.toString();
		// Fields are read at fixed widths in the order writeTo writes them, so any change to one
		// method needs the same change in the other.
		blockSeq = ByteUtil.readInt(buf, offset);
		offset += 4;
		fileSize = ByteUtil.readInt(buf, offset);
		offset += 4;
		destIndex = ByteUtil.readShort(buf, offset);
		offset += 2;
		chunkNo = ByteUtil.readInt(buf, offset);
		offset += 4;
		referenced = ByteUtil.readBoolean(buf, offset);
		offset += 1;
		deleted = ByteUtil.readBoolean(buf, offset);
		offset += 1;
		usedCount = ByteUtil.readInt(buf, offset);
		offset += 4;
		flagged = ByteUtil.readBoolean(buf, offset);
		offset += 1;
		blockGroup = ByteUtil.readShort(buf, offset);
		offset += 2;
		subIndexKey = ByteUtil.readShort(buf, offset);
		offset += 2;
		alreadyDeleted = ByteUtil.readBoolean(buf, offset);
		offset += 1;
		// shrinkCount is a single raw byte and is the last field of the record.
		shrinkCount = buf[offset];
		offset += 1;
	}

	/**
	 * Each ByteUtil write returns the next offset. The tag is written with every dash removed,
	 * which is the form readFrom expects. The in-memory shrunk flag is not written.
	 */
	@Override
	public void writeTo(byte[] buf, int pos)
	{
		try
		{
			int offset = StringUtil.write(StringUtil.StringReplace(backupJob, "-", ""), buf, pos);
			offset = ByteUtil.writeInt(blockSeq, buf, offset);
			offset = ByteUtil.writeInt(fileSize, buf, offset);
			offset = ByteUtil.writeShort(destIndex, buf, offset);
			offset = ByteUtil.writeInt(chunkNo, buf, offset);
			offset = ByteUtil.writeBoolean(referenced, buf, offset);
			offset = ByteUtil.writeBoolean(deleted, buf, offset);
			offset = ByteUtil.writeInt(usedCount, buf, offset);
			offset = ByteUtil.writeBoolean(flagged, buf, offset);
			offset = ByteUtil.writeShort(blockGroup, buf, offset);
			offset = ByteUtil.writeShort(subIndexKey, buf, offset);
			offset = ByteUtil.writeBoolean(alreadyDeleted, buf, offset);
			offset = ByteUtil.writeByte(shrinkCount, buf, offset);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getRecordType()
	{
		return 6;
	}

	/**
	 * Gives a blank record for a reader to fill through readFrom.
	 */
	@Override
	public ByteRecord newRecord()
	{
		return createEmpty();
	}

	public BlockSeqFileInfo createEmpty()
	{
		return new BlockSeqFileInfo();
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean b)
	{
		deleted = b;
	}

	final boolean isReferenced()
	{
		return referenced;
	}

	/**
	 * Each call adds chunkSize to usedCount and overwrites flagged with the latest flag, while the
	 * sub-index is kept from the first call only. For example, fileSize 1000 and two calls with
	 * 300 leave getRemaining() at 400.
	 */
	final void markReferenced(int chunkSize, boolean flag, int subIndex)
	{
		this.flagged = flag;
		this.referenced = true;
		this.usedCount += chunkSize;

		if (subIndexKey == -1)
		{
			this.subIndexKey = (short)subIndex;
		}
	}

	final int getRemaining()
	{
		return (fileSize - usedCount);
	}

	/**
	 * Reads the stored short as unsigned, so a sub-index above 32767 comes back intact; for
	 * example, (short)40000 returns 40000. A sub-index of 65535 is stored as the -1 sentinel, so
	 * it reads back as -1.
	 */
	final int getSubIndex()
	{
		if (subIndexKey == -1)
		{
			return -1;
		}
		return (subIndexKey & 0xffff);
	}

	public boolean isAlreadyDeleted()
	{
		return alreadyDeleted;
	}

	public void setAlreadyDeleted(boolean alreadyDeleted)
	{
		this.alreadyDeleted = alreadyDeleted;
	}

	/** Marked so the physical block check deletes it (kept in the record's alreadyDeleted slot). */
	public boolean isMarkedForDelete()
	{
		return alreadyDeleted;
	}

	public void setMarkedForDelete(boolean marked)
	{
		this.alreadyDeleted = marked;
	}

	/** A shrunk block is skipped by the shrink loop (IntegrityCheck.runShrinkBlock) for the rest of the check. */
	public boolean isShrunk()
	{
		return shrunk;
	}

	public void setShrunk(boolean shrunk)
	{
		this.shrunk = shrunk;
	}
}
