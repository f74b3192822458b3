/*
 * A TableRow describing a chunk block's reference counts, data size, status ordinal and any fault,
 * plus a size estimate taken once at construction. No setters exist, so every value is fixed by
 * the constructor or copied by clone. Rows are ordered and compared by chunk id only. The status
 * field holds a ChunkStatus ordinal.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.db.tmp.TableRow;

public class ChunkInfoRow implements TableRow
{
	private String chunkId;
	private long blockId;
	private long totalRefCount;
	private long totalUsedRefCount;
	private long usedRefCount;
	private boolean multiAccessed;
	private long dataSize;
	private int status;
	private Throwable fault;

	private long rowDataSize;
	private long extra;

	public ChunkInfoRow()
	{
		this("");
	}

	public ChunkInfoRow(String sChunkId)
	{
		// Unknown block id and data size are -1, all three reference counts are 0, the status is
		// DEFAULT.ordinal() (0) and there is no fault.
		this(sChunkId, -1L, 0L, 0L, 0L, false, -1L, ChunkStatus.DEFAULT.ordinal(), null);
	}

	public ChunkInfoRow(String sChunkId, long lBlockId, long lTotalRefCount, long lTotalUsedRefCount, long lUsedRefCount, boolean bMultiAccessed, long lDataSize, int iStatus, Throwable e)
	{
		this.chunkId = sChunkId;
		this.blockId = lBlockId;
		this.totalRefCount = lTotalRefCount;
		this.totalUsedRefCount = lTotalUsedRefCount;
		this.usedRefCount = lUsedRefCount;
		this.multiAccessed = bMultiAccessed;
		this.dataSize = lDataSize;
		this.status = iStatus;
		// Keeps the result of ThrowableSerializer.checkSerializable for e, not e as passed.
		this.fault = ThrowableSerializer.checkSerializable(e);
		// Taken after every other field is set, so the estimate sees the complete row.
		this.rowDataSize = RowSizeEstimator.getRowDataSize(this);
	}

	public long getBlockIdValue()
	{
		return blockId;
	}

	public long getTotalRefCount()
	{
		return totalRefCount;
	}

	public long getTotalUsedRefCount()
	{
		return totalUsedRefCount;
	}

	public long getUsedRefCount()
	{
		return usedRefCount;
	}

	public boolean isMultiAccessed()
	{
		return multiAccessed;
	}

	public long getDataSize()
	{
		return dataSize;
	}

	public int getStatus()
	{
		return status;
	}

	public Throwable getFault()
	{
		return fault;
	}

	@Override
	public String toString()
	{
		// A present fault is rendered as a full stack trace through DebugLog, so this string can
		// be long.
		return "[ChunkInfoRow]" + " cid='" + chunkId + "', bid='" + blockId + "', lTotalRefCount='" + totalRefCount + "', lTotalUsedRefCount='" + totalUsedRefCount + "', lUsedRefCount='" + usedRefCount + "', bMultiAccessed='" + multiAccessed + "', lDataSize='" + dataSize + "', iStatus='" + status + "', fault='" + (fault != null ? DebugLog.getStackTrace(fault, true) : "null") + "'";
	}

	public int compareChunkId(ChunkInfoRow pRow)
	{
		if(this == pRow)
		{
			return 0;
		}
		// String ordering on chunk id only; block ids and counts take no part, so two rows for one
		// chunk tie at 0.
		return chunkId.compareTo(pRow.chunkId);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ChunkInfoRow))
		{
			// A null or any other type is not equal.
			return false;
		}
		// Equality follows compareChunkId, so rows that differ only in counts, status or fault are
		// equal.
		return compareChunkId((ChunkInfoRow) obj) == 0;
	}

	@Override
	public Object clone()
	{
		ChunkInfoRow rInfoRow = new ChunkInfoRow();
		rInfoRow.chunkId = chunkId;
		rInfoRow.blockId = blockId;
		rInfoRow.totalRefCount = totalRefCount;
		rInfoRow.totalUsedRefCount = totalUsedRefCount;
		rInfoRow.usedRefCount = usedRefCount;
		rInfoRow.multiAccessed = multiAccessed;
		rInfoRow.dataSize = dataSize;
		rInfoRow.status = status;
		rInfoRow.fault = fault;
		// Copies the stored estimate and extra instead of recomputing them; the default
		// constructor's estimate for an empty row is overwritten. The fault object is shared with
		// the clone.
		rInfoRow.rowDataSize = rowDataSize;
		rInfoRow.extra = extra;
		return rInfoRow;
	}

	/**
	 * Implementing interface methods for TableRow *
	 */
	@Override
	public int compareTo(Object obj)
	{
		// Casts without checking, so a row of another type raises ClassCastException.
		return compareChunkId((ChunkInfoRow) obj);
	}
}
