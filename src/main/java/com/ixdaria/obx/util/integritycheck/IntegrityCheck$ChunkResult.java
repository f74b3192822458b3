/*
 * Holds one chunk's integrity result as a temporary-table row and byte record, keyed by chunk ID,
 * sub-index key and shared-block flag. compareTo orders by those three keys and equals reuses it,
 * so the result code and reason never affect equality or sorting. writeTo and readFrom move the
 * key fields and result code; sReason is not serialized and is lost on a round trip through bytes.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.ByteRecord;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.sharepoint.CompareDestResult;

@SortKeys(columns = { "lChunkID", "iSubIndexKey", "bIsSharedBlock" }, 
		orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
public class IntegrityCheck$ChunkResult implements ByteRecord, TableRow
{
	@Column
	public long lChunkID;
	@Column
	public int iSubIndexKey;
	@Column
	public boolean bIsSharedBlock;
	@Column
	public int iResult;
	@Column
	public String sReason;

	public IntegrityCheck$ChunkResult()
	{
		// Defaults mark an unset entry with -1 for chunk ID, sub-index key and result.
		this (-1, -1, false, -1);
	}
	
	public IntegrityCheck$ChunkResult(IntegrityCheck$ChunkResult cr)
	{
		// Copies the key fields and result code only; sReason is not copied, so a clone has a null
		// reason.
		this(cr.lChunkID, cr.iSubIndexKey, cr.bIsSharedBlock, cr.iResult);
	}
	
	public IntegrityCheck$ChunkResult(long lChunkID, int iSubIndexKey, boolean bIsSharedBlock, int iResult)
	{
		this.lChunkID = lChunkID;
		this.iSubIndexKey = iSubIndexKey;
		this.bIsSharedBlock = bIsSharedBlock;
		this.iResult = iResult;
	}
	
	public CompareDestResult getResult()
	{
		// Maps the stored ordinal back to a CompareDestResult; toString calls this only for codes
		// 0 and above.
		return CompareDestResult.fromOrdinal(iResult);
	}
	
	public String getReason()
	{
		return sReason;
	}
	
	public void setReason(String reason)
	{
		this.sReason = reason;
	}
	
	@Override
	public int compareTo(Object obj)
	{
		if (this == obj)
			return 0;
		
		// Comparing with any other type, including null, throws rather than returning a value, and
		// equals inherits that behaviour.
		if (!(obj instanceof IntegrityCheck$ChunkResult))
			throw new RuntimeException("[ChunkResult.compareTo] other is not of ChunkResult type!");
		
		IntegrityCheck$ChunkResult cr = (IntegrityCheck$ChunkResult)obj;
		if (this.lChunkID > cr.lChunkID)
			return 1;
		else if (this.lChunkID < cr.lChunkID)
			return -1;
		
		if (this.iSubIndexKey > cr.iSubIndexKey)
			return 1;
		else if (this.iSubIndexKey < cr.iSubIndexKey)
			return -1;
		
		// With equal chunk ID and key, a shared-block entry sorts first; for example, (5, 0, true)
		// precedes (5, 0, false).
		if (this.bIsSharedBlock && !cr.bIsSharedBlock)
			return -1;
		else if (!this.bIsSharedBlock && cr.bIsSharedBlock)
			return 1;
		
		return 0;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		return compareTo(obj) == 0;
	}
	
	@Override
	public Object clone()
	{
		return new IntegrityCheck$ChunkResult(this);
	}
	
	@Override
	public void readFrom(byte[] b, int off)
	{
		int offset = off;
		// Reads an 8-byte chunk ID, a 4-byte sub-index key, one boolean byte and the result as a
		// signed byte widened to int, so codes above 127 come back negative.
		this.lChunkID = ByteUtil.getLong(b, offset);
		offset += 8;
		this.iSubIndexKey = ByteUtil.getInt(b, offset);
		offset += 4;
		this.bIsSharedBlock = ByteUtil.getBoolean(b, offset);
		offset++;
		this.iResult = (int)b[offset++];
		offset++;
	}
	
	@Override
	public void writeTo(byte[] b, int off)
	{
		int offset = ByteUtil.putLong(lChunkID, b, off);
		offset = ByteUtil.putInt(iSubIndexKey, b, offset);
		offset = ByteUtil.writeBoolean(bIsSharedBlock, b, offset);
		// The result code is truncated to one byte when written.
		offset = ByteUtil.putByte((byte)iResult, b, offset);
	}
	
	@Override
	public int getRecordType()
	{
		return 4;
	}
	
	public IntegrityCheck$ChunkResult newInstance()
	{
		return new IntegrityCheck$ChunkResult();
	}
	
	@Override
	public ByteRecord newRecord()
	{
		return newInstance();
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[ChunkResult]");
		sb.append("[lChunkID=").append(lChunkID).append("]");
		sb.append("[iSubIndexKey=").append(iSubIndexKey).append("]");
		sb.append("[bIsSharedBlock=").append(bIsSharedBlock).append("]");
		// Negative codes such as the default -1 print as raw numbers, since getResult is only
		// called for non-negative codes.
		sb.append("[iResult=").append(iResult >= 0 ? getResult() : iResult).append("]");
		sb.append("[sReason=").append(sReason).append("]");
		return sb.toString();
	}

}
