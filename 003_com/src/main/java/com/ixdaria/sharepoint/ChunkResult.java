/*
 * Holds the check result for one chunk, identified by chunk ID, sub index key and shared flag,
 * together with a result code and an optional reason. compareTo orders results by chunk ID, then
 * by sub index key, with shared before non-shared, and equals and hashCode use the same three
 * fields, so the result code and reason play no part in identity. readFrom and writeTo use a fixed
 * binary layout that leaves out the reason.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;

public class ChunkResult implements SortKey, BinaryRecord
{
	public long				 chunkId;
	public int				 subIndexKey;
	public boolean				 sharedBlock;
	public int				 resultCode;

	public String				 reason;

	public ChunkResult()
	{
		// Blank record with all fields set to -1, which newInstance and newRecord hand out for
		// readFrom to fill.
		this(-1L, -1, false, -1);
	}

	public ChunkResult(ChunkResult _chunkResult)
	{
		// The reason is not copied, so a clone has a null reason.
		this(_chunkResult.chunkId, _chunkResult.subIndexKey, _chunkResult.sharedBlock, _chunkResult.resultCode);
	}

	public ChunkResult(long _lChunkID, int _iSubIndexKey, boolean bSharedBlock, int _iResult)
	{
		this.chunkId							    =	_lChunkID;
		this.subIndexKey							    =	_iSubIndexKey;
		this.sharedBlock							    =	bSharedBlock;
		this.resultCode								    =	_iResult;
	}

	public CheckResult getResult()
	{
		return CheckResult.fromCode(this.resultCode);
	}

	public String getReason()
	{
		return reason;
	}

	public void setReason(String _reason)
	{
		reason = _reason;
	}

	@Override
	public int compareTo(Object _oKey)
	{
		if (this == _oKey)
			return 0;

		// Any other type, null included, throws here, so equals throws instead of returning false
		// for such arguments.
		if (!(_oKey instanceof ChunkResult))
		{
			throw new RuntimeException("[ChunkResult.compareTo] other is not of ChunkResult type!");
		}

		ChunkResult	chunkResult		    =	(ChunkResult)_oKey;

		if (chunkId > chunkResult.chunkId)
		{
			return 1;
		}
		else if (chunkId < chunkResult.chunkId)
		{
			return -1;
		}
		else if (subIndexKey > chunkResult.subIndexKey)
		{
			return 1;
		}
		else if (subIndexKey < chunkResult.subIndexKey)
		{
			return -1;
		}
		else if (sharedBlock == true && chunkResult.sharedBlock == false)
		{
			return -1;
		}
		else if (sharedBlock == false && chunkResult.sharedBlock == true)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	@Override
	public boolean equals(Object _oObject)
	{
		return compareTo(_oObject) == 0;
	}

	@Override
	public int hashCode()
	{
		// Folds the high and low halves of the chunk ID together and then mixes in the key and
		// flag, so results that compare equal get equal hashes.
		int hash = (int)(chunkId ^ (chunkId >>> 32));
		hash = 31 * hash + subIndexKey;
		hash = 31 * hash + (sharedBlock ? 1 : 0);
		return hash;
	}

	@Override
	public Object clone()
	{
		return new ChunkResult(this);
	}

	@Override
	public void readFrom(byte[] _buffer, int _iOffset)
	{
		int						 iIdx			    =	_iOffset;

		chunkId 										    =	LongByteConverter.readLong(_buffer, iIdx);
		iIdx									    +=	8;
		subIndexKey								    =	LongByteConverter.readInt(_buffer, iIdx);
		iIdx									    +=	4;
		sharedBlock								    =	LongByteConverter.readBoolean(_buffer, iIdx);
		iIdx									    +=	1;
		// The result code takes one signed byte, so codes above 127 read back as negative numbers.
		resultCode      							    =	_buffer[iIdx];
		iIdx									    +=	1;
		iIdx									    +=	1;
	}

	@Override
	public void writeTo(byte[] _buffer, int _iOffset)
	{
		int						 iIdx			    =	_iOffset;

		iIdx 										    =	LongByteConverter.writeLong(chunkId, _buffer, iIdx);
		iIdx 										    =	LongByteConverter.write(subIndexKey, _buffer, iIdx);
		iIdx 										    =	LongByteConverter.write(sharedBlock, _buffer, iIdx);
		// The cast keeps only the low byte, so only codes from -128 to 127 survive a round trip.
		iIdx 								    =	LongByteConverter.write((byte)resultCode, _buffer, iIdx);
	}

	public ChunkResult newInstance()
	{
		return new ChunkResult();
	}

	@Override
	public int getRecordType()
	{
		return 4;
	}

	@Override
	public String toString()
	{
		// A negative code, such as the default -1, is printed as its number instead of going
		// through CheckResult.fromCode.
		return "[ChunkResult]"
		+ "[lChunkID=" + chunkId
		+ "][iSubIndexKey=" + subIndexKey
		+ "][bIsSharedBlock=" + sharedBlock
		+ "][iResult=" + ((resultCode >= 0) ? getResult() : (Object)resultCode)
		+ "][sReason=" + reason
		+ "]";
	}

	@Override
	public BinaryRecord newRecord()
	{
		return newInstance();
	}
}
