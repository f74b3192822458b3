/*
 * Describes one block file of a backup job: job name, block sequence, file size, destination
 * index, chunk number, block group and shrink count, plus the referenced, deleted, shared and
 * already-deleted states set during a check. readFrom and writeTo store these fields in one fixed
 * order in a byte buffer, and the two methods must stay in step. writeTo strips the dashes from
 * the job name, and readFrom puts them back at fixed positions. markReferenced adds to the
 * processed size that getRemainingSize subtracts from the file size. resolveName and describe turn
 * the record into a block file path through CloudFileSystem.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class BlockSeqFiles implements BinaryRecord
{
	/**
	 * The pattern is 19 characters long; the value only sets the starting capacity of the buffer
	 * that readFrom fills.
	 */
	private static final int	 timestampLength		    =	"YYYY-MM-dd-HH-mm-ss".length();

	boolean				 referenced		    =	false;
	private boolean			 deleted		    =	false;
	boolean				 shared			    =	false;
	int				 processedSize		    =	0;
	String				 jobName;
	int				 blockSeq;
	int				 fileSize;
	int				 chunkNo;
	short				 destIdx;
	short				 blockGroup;
	byte				 shrinkCount;
	/**
	 * The value -1 means that no sub index key has been taken yet.
	 */
	private short			 subIndexKey		    =	(short)-1;
	private boolean			 alreadyDeleted		    =	false;

	public BlockSeqFiles()
	{
		// Blank record that newInstance and newRecord hand out for readFrom to fill.
		this("", 0, 0, (short)0, 0, (short)0, (byte)0);
	}

	public BlockSeqFiles(String _sJob, int _iBlockSeq, int _iFileSize, short _shDestIdx, int _iChunkNo, short _shBlockGroup, byte _shShrinkCount)
	{
		jobName				   =	_sJob;
		blockSeq			   =	_iBlockSeq;
		fileSize			   =	_iFileSize;
		destIdx				   =	_shDestIdx;
		chunkNo				   =	_iChunkNo;
		blockGroup			   =	_shBlockGroup;
		shrinkCount			   =	_shShrinkCount;
	}

	public String describe(String _sRelativePath, BackupSet _backupSet)
	{
		// destIdx must be a valid drive index in the given backup set.
		return "[" + _backupSet.getDrive(destIdx).getDestination().getName() + "] " + resolveName(_sRelativePath);
	}

	public String resolveName(String _sRelativePath)
	{
		boolean				 bIsNewFile			    =	false;
		// The file counts as shared when its stored group equals the group that CloudFileSystem
		// computes for this sequence and chunk with the shared argument set; the new-file argument
		// is always false here.
		boolean				 bIsSharedFile			    =	blockGroup == CloudFileSystem.getBlockGroup(blockSeq, chunkNo, true);

		return CloudFileSystem.getBlockFilePath(_sRelativePath, jobName, blockSeq, chunkNo, bIsNewFile, bIsSharedFile, shrinkCount);
	}

	@Override
	public String toString()
	{
		return "[BlockSeqFiles][sJob=" + jobName
		     + "][iBlockSeq=" + blockSeq
		     + "][iFileSize=" + fileSize
		     + "][shDestIdx=" + destIdx
		     + "][iChunkNo=" + chunkNo
		     + "][shBlockGroup=" + blockGroup
		     + "][bReferenced=" + referenced
		     + "][bDeleted=" + deleted
		     + "][shSubIndexKey=" + subIndexKey
		     + "][bAlreadyDeleted=" + alreadyDeleted
		     + "][byShrinkCount=" + shrinkCount
		     + "]";
	}

	@Override
	public void readFrom(byte[] _byFieldBuf, int _iOffset)
	{
		try
		{
			if (false)
				throw (UnsupportedEncodingException) null;

			int				 iIdx			    =	_iOffset;
			StringBuffer			 sbTimestamp		    =	new StringBuffer(timestampLength);

			// Reads the stored job name, which has no dashes, and returns the index of the first
			// byte after it.
			iIdx 					    =	StringUtil.readString(_byFieldBuf, iIdx, sbTimestamp);
			// Each insertion shifts the characters after it by one, so the positions step by
			// three: digits laid out as YYYYMMddHHmmss become YYYY-MM-dd-HH-mm-ss.
			sbTimestamp.insert(4, '-');
			sbTimestamp.insert(7, '-');
			sbTimestamp.insert(10, '-');
			sbTimestamp.insert(13, '-');
			sbTimestamp.insert(16, '-');
			jobName								    =	sbTimestamp.toString();
			// After the name come 27 bytes of fixed-width fields (4, 4, 2, 4, 1, 1, 4, 1, 2, 2, 1
			// and 1 bytes), in the same order that writeTo uses.
			blockSeq							    =	LongByteConverter.readInt(_byFieldBuf, iIdx);
			iIdx 									    +=	4;
			fileSize								    =	LongByteConverter.readInt(_byFieldBuf, iIdx);
			iIdx 									    +=	4;
			destIdx  								    =	LongByteConverter.readShort(_byFieldBuf, iIdx);
			iIdx 									    +=	2;
			chunkNo  								    =	LongByteConverter.readInt(_byFieldBuf, iIdx);
			iIdx 									    +=	4;
			referenced 							    =	LongByteConverter.readBoolean(_byFieldBuf, iIdx);
			iIdx				 						    +=	1;
			deleted 							    =	LongByteConverter.readBoolean(_byFieldBuf, iIdx);
			iIdx				 						    +=	1;
			processedSize							    =	LongByteConverter.readInt(_byFieldBuf, iIdx);
			iIdx 									    +=	4;
			shared  							    =	LongByteConverter.readBoolean(_byFieldBuf, iIdx);
			iIdx									    +=	1;
			blockGroup								    =	LongByteConverter.readShort(_byFieldBuf, iIdx);
			iIdx									    +=	2;
			subIndexKey								    =	LongByteConverter.readShort(_byFieldBuf, iIdx);
			iIdx									    +=	2;
			alreadyDeleted							    =	LongByteConverter.readBoolean(_byFieldBuf, iIdx);
			iIdx									    +=	1;
			// The shrink count is stored as one raw byte.
			shrinkCount								    =	_byFieldBuf[iIdx];
			iIdx									    +=	1;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public void writeTo(byte[] _byFieldBuf, int _iOffset)
	{
		try
		{
			int				 iIdx			    =	_iOffset;

			// The name only reads back unchanged if its dashes sit exactly where readFrom
			// reinserts them.
			iIdx 					    =	StringUtil.writeString(StringUtil.replace(jobName, "-", ""), _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(blockSeq, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(fileSize, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(destIdx, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(chunkNo, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(referenced, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(deleted, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(processedSize, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(shared, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(blockGroup, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(subIndexKey, _byFieldBuf, iIdx);
			iIdx 					    =	LongByteConverter.write(alreadyDeleted, _byFieldBuf, iIdx);
							 	    LongByteConverter.write(shrinkCount, _byFieldBuf, iIdx);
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

	public BlockSeqFiles newInstance()
	{
		return new BlockSeqFiles();
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public void setDeleted(boolean _bDeleted)
	{
		deleted 								    =	_bDeleted;
	}

	final boolean isReferenced()
	{
		return referenced;
	}

	/**
	 * The first key wins, because the key is only taken while the field is still -1. Sizes
	 * add up across calls.
	 */
	final void markReferenced(int _iSizePending, boolean _bShared, int _iSubIndexKey)
	{
		// shared is overwritten on each call, so the last call decides it, while the sub index key
		// keeps its first value.
		shared									    =	_bShared;
		referenced								    =	true;
		processedSize								    +=	_iSizePending;
		if (subIndexKey == (short)-1) subIndexKey							    =	(short)_iSubIndexKey;
	}

	final int getRemainingSize()
	{
		// With a file size of 1000 and marked sizes of 300 and then 200, the result is 500; it
		// turns negative if the marked sizes add up to more than the file size.
		return fileSize - processedSize;
	}

	final int getSubIndexKey()
	{
		// The short is read as unsigned, so a stored -2 comes back as 65534; a key of 65535 is
		// stored as -1 and reads back as unset.
		if (subIndexKey == (short)-1)
			return -1;
		else
			return subIndexKey & 0xFFFF;
	}

	public boolean isAlreadyDeleted()
	{
		return alreadyDeleted;
	}

	public void setAlreadyDeleted(boolean alreadyDeleted)
	{
		this.alreadyDeleted = alreadyDeleted;
	}

	@Override
	public BinaryRecord newRecord()
	{
		return newInstance();
	}
}
