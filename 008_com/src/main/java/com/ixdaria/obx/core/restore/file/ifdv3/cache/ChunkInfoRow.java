/*
 * Records one chunk's restore bookkeeping as a table row sorted ascending by chunk id: block id,
 * reference counts, multi-access flag, data size, a status ordinal and any fault. Rows are not
 * edited in place. LClosure4 changes a status by building a new row from the old row's getters and
 * passing both to replace on the chunk info table. Size is computed once at construction, and
 * order and equality use only the chunk id.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.Indexed;
import com.ixdaria.backup.cmd.NotPersisted;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.backup.cmd.Size;
import com.ixdaria.backup.cmd.Timestamp;
import com.ixdaria.obx.core.restore.file.ifdv3.RowSizeCalculator;
import com.ixdaria.obx.core.restore.file.ifdv3.ThrowableWrapper;

@SortKeys(key="sChunkId", order=TemporaryTable$SortOrder.ASCEND)
public class ChunkInfoRow implements TableRow
{
	@PersistedField @Indexed
	private String sChunkId;
	@PersistedField @Indexed
	private long lBlockId;
	@PersistedField @Indexed
	private long lTotalRefCount;
	@PersistedField
	private long lTotalUsedRefCount;
	@PersistedField
	private long lUsedRefCount;
	@PersistedField
	private boolean bMultiAccessed;
	@PersistedField @Indexed @NotPersisted
	private long lDataSize;
	@PersistedField
	private int iStatus;
	@PersistedField
	private Throwable fault;
	@PersistedField @Size @Indexed
	private long lSize;
	@PersistedField @Timestamp @Indexed @NotPersisted
	private long lLastAccess;

	public ChunkInfoRow()
	{
		this("");
	}

	public ChunkInfoRow(String sChunkId)
	{
		// Defaults: block id -1, all reference counts 0, not multi-accessed, data size -1, status
		// STATUS.DEFAULT by ordinal, and no fault.
		this(sChunkId, -1, 0, 0, 0, false, -1, STATUS.DEFAULT.ordinal(), null);
	}

	/**
	 * The size is computed last, after every field, including the wrapped fault, has been set.
	 */
	public ChunkInfoRow(String sChunkId, long lBlockId, long lTotalRefCount, long lTotalUsedRefCount, long lUsedRefCount, boolean bMultiAccessed, long lDataSize, int iStatus, Throwable throwable)
	{
		this.sChunkId = sChunkId;
		this.lBlockId = lBlockId;
		this.lTotalRefCount = lTotalRefCount;
		this.lTotalUsedRefCount = lTotalUsedRefCount;
		this.lUsedRefCount = lUsedRefCount;
		this.bMultiAccessed = bMultiAccessed;
		this.lDataSize = lDataSize;
		this.iStatus = iStatus;
		// The stored fault is whatever ThrowableWrapper.wrap returns for the argument, and
		// getFault returns that stored value.
		fault = ThrowableWrapper.wrap(throwable);

		// calculate size
		lSize = RowSizeCalculator.calculateSize(this);
	}

	public long getBlockId()
	{
		return lBlockId;
	}

	public long getTotalRefCount()
	{
		return lTotalRefCount;
	}

	public long getTotalUsedRefCount()
	{
		return lTotalUsedRefCount;
	}

	public long getUsedRefCount()
	{
		return lUsedRefCount;
	}

	public boolean isMultiAccessed()
	{
		return bMultiAccessed;
	}

	public long getDataSize()
	{
		return lDataSize;
	}

	/**
	 * This is an enum ordinal. LClosure4 writes ChunkStatus.SWAP.ordinal() here, while the short
	 * constructor writes STATUS.DEFAULT.ordinal().
	 */
	public int getStatus()
	{
		return iStatus;
	}

	public Throwable getFault()
	{
		return fault;
	}

	@Override
	public String toString()
	{
		// A present fault is rendered through DebugLog.formatException with its flag set to true;
		// otherwise the text is "null".
		return "[ChunkInfoRow] cid='" + sChunkId + "', bid='" + lBlockId + "', lTotalRefCount='" + lTotalRefCount + "', lTotalUsedRefCount='" + lTotalUsedRefCount + "', lUsedRefCount='" + lUsedRefCount + "', bMultiAccessed='" + bMultiAccessed + "', lDataSize='" + lDataSize + "', iStatus='" + iStatus + "', fault='" + (fault != null ? DebugLog.formatException(fault, true) : "null") + "'";
	}

	public int compareByChunkId(ChunkInfoRow row)
	{
		if (this == row)
			return 0;

		return sChunkId.compareTo(row.sChunkId);
	}

	@Override
	public boolean equals(Object other)
	{
		// Any argument that is not a ChunkInfoRow, including null, is not equal.
		if (!(other instanceof ChunkInfoRow))
			return false;

		return compareByChunkId((ChunkInfoRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// The no-argument constructor computes a size for an empty row. Copying lSize and
		// lLastAccess afterwards keeps this row's values. The fault object is shared rather than
		// copied.
		ChunkInfoRow row = new ChunkInfoRow();
		row.sChunkId = sChunkId;
		row.lBlockId = lBlockId;
		row.lTotalRefCount = lTotalRefCount;
		row.lTotalUsedRefCount = lTotalUsedRefCount;
		row.lUsedRefCount = lUsedRefCount;
		row.bMultiAccessed = bMultiAccessed;
		row.lDataSize = lDataSize;
		row.iStatus = iStatus;
		row.fault = fault;
		row.lSize = lSize;
		row.lLastAccess = lLastAccess;

		return row;
	}

	@Override
	public int compareTo(Object other)
	{
		// Any argument of another type fails the cast with ClassCastException.
		return compareByChunkId((ChunkInfoRow)other);
	}
}
