/*
 * Bookkeeping row for one chunk: its block, reference counts, multi-access flag, data size, status
 * and any fault seen for it. The size used by the cache is computed at construction by
 * RowSizeCalculator, after the fault has been passed through ThrowableSerializer. Rows sort and
 * match by chunk id alone, and the clone copies every field, including size and last access.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.db.tmp.ReadOnly;
import com.ixdaria.ani.db.tmp.cache.CacheLastAccess;
import com.ixdaria.ani.db.tmp.cache.CacheSize;
import com.ixdaria.ani.db.tmp.cache.CacheSwapOutSkip;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.RowSizeCalculator;
import com.ixdaria.obx.core.restore.file.ifdv3.ThrowableSerializer;
import com.ixdaria.sharepoint.ChunkStatus;

@TableSpec(a = "sChunkId", b = TemporaryTable$SortOrder.ASCEND)
public class ChunkInfoRow implements Row2<ChunkInfoRow>
{
	@Column @ReadOnly  private String    sChunkId;
	@Column @ReadOnly  private long      lBlockId;
	/**
	 * Read-only, unlike the two used-reference counts and the flag below, which are plain columns.
	 */
	@Column @ReadOnly  private long      lTotalRefCount;
	@Column            private long      lTotalUsedRefCount;
	@Column            private long      lUsedRefCount;
	@Column            private boolean   bMultiAccessed;
	@Column @ReadOnly @CacheSwapOutSkip private long lDataSize;
	/**
	 * Holds a ChunkStatus ordinal, so reordering that enum's constants changes what stored values mean.
	 */
	@Column            private int iStatus;
	@Column            private Throwable fault;
	                   
	@Column @ReadOnly @CacheSize private long lSize;
	@Column @ReadOnly @CacheLastAccess @CacheSwapOutSkip private long lLastAccess;
	                   

	public ChunkInfoRow()
	{
		this("");
	}

	public ChunkInfoRow(String sChunkId)
	{
		// Defaults: block id -1, all reference counts 0, not multi-accessed, data size -1, the
		// ordinal of ChunkStatus.DEFAULT, and no fault.
		this(sChunkId, -1, 0, 0, 0, false, -1, ChunkStatus.DEFAULT.ordinal(), null);
	}

	public ChunkInfoRow(String     sChunkId,
						long       lBlockId,
						long       lTotalRefCount,
						long       lTotalUsedRefCount,
						long       lUsedRefCount,
						boolean    bMultiAccessed,
						long       lDataSize,
						int iStatus,
						Throwable fault)
	{
		this.sChunkId = sChunkId;
		this.lBlockId = lBlockId;
		this.lTotalRefCount = lTotalRefCount;
		this.lTotalUsedRefCount = lTotalUsedRefCount;
		this.lUsedRefCount = lUsedRefCount;
		this.bMultiAccessed = bMultiAccessed;
		this.lDataSize = lDataSize;
		this.iStatus = iStatus;
		// The stored fault is whatever ensureSerializable returns for the argument, null included.
		this.fault = ThrowableSerializer.ensureSerializable(fault);
		// Computed last, so the calculator sees every field set above, including the stored fault.
		this.lSize = RowSizeCalculator.getRowDataSize(this);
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
		// A null fault prints as the text null; otherwise ThrowableFormatter describes it with its
		// second argument set to true.
		return "[ChunkInfoRow] cid='" + sChunkId + "', bid='" + lBlockId + "', lTotalRefCount='" + lTotalRefCount + "', lTotalUsedRefCount='" + lTotalUsedRefCount + "', lUsedRefCount='" + lUsedRefCount + "', bMultiAccessed='" + bMultiAccessed + "', lDataSize='" + lDataSize + "', iStatus='" + iStatus + "', fault='" + (fault != null ? ThrowableFormatter.describeThrowable(fault, true) : "null" ) + "'";
	}

	public int compareChunkId(ChunkInfoRow other)
	{
		if (this == other) return 0;

		return sChunkId.compareTo(other.sChunkId);
	}

	//--- Row2 Implementation Start ---
	@Override
	public boolean equals(Object other)
	{
		// A null or any other type is not equal.
		if (!(other instanceof ChunkInfoRow)) return false;
		return compareChunkId((ChunkInfoRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// The no-arg constructor computes a size for an empty row, and the copies below then
		// replace it with this row's lSize and lLastAccess.
		ChunkInfoRow clone = new ChunkInfoRow();

		clone.sChunkId = sChunkId;
		clone.lBlockId = lBlockId;
		clone.lTotalRefCount = lTotalRefCount;
		clone.lTotalUsedRefCount = lTotalUsedRefCount;
		clone.lUsedRefCount = lUsedRefCount;
		clone.bMultiAccessed = bMultiAccessed;
		clone.lDataSize = lDataSize;
		clone.iStatus = iStatus;
		clone.fault = fault;
		clone.lSize = lSize;
		clone.lLastAccess = lLastAccess;

		return clone;
	}

	@Override
	public int compareTo(ChunkInfoRow obj)
	{
		return compareChunkId(obj);
	}
	//--- Row2 Implementation End ---
}
