/*
 * Test row for the cache tests, keyed by lChunkID in ascending order with lLastAccess as the index
 * column. Ordering, equality and hashing all use lChunkID alone, so two rows with the same chunk
 * ID act as the same key even when every other field differs.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.db.tmp.ReadOnly;
import com.ixdaria.ani.db.tmp.cache.CacheLastAccess;
import com.ixdaria.ani.db.tmp.cache.CacheSize;
import com.ixdaria.ani.db.tmp.cache.CacheSwapOutSkip;

@TableSpec(keyColumn = "lChunkID", sortOrder = TemporaryTable$SortOrder.ASCEND, indexColumn = "lLastAccess")
class UnitTest$TestCacheRow implements Row2 {
    @Column
    @ReadOnly
    private long lChunkID;
    @Column
    @ReadOnly
    private long lBlockID;
    private byte[] abBytes;
    @Column
    @ReadOnly
    private int iBoosterID;
    /**
     * lSize is the cache size field and lLastAccess the last-access field. Both are marked
     * CacheSwapOutSkip.
     */
    @Column
    @CacheSize
    @CacheSwapOutSkip
    private long lSize;
    @Column
    @CacheLastAccess
    @CacheSwapOutSkip
    private long lLastAccess;

    public UnitTest$TestCacheRow() {
        this(0, 0, null);
    }

    public UnitTest$TestCacheRow(long chunkID, long blockID, byte[] bytes) {
        this.lChunkID = chunkID;
        this.lBlockID = blockID;
        this.abBytes = bytes;
        // A new row starts with booster ID -1 and a last access of 0.
        this.iBoosterID = -1;
        // Every row starts with a size of 1.
        this.lSize = 1;
    }

    public long getLChunkID() {
        return this.lChunkID;
    }

    @Override
    public String toString() {
        // Shows only the first byte, and "null" for a null or empty array; bytes {7, 8} print as
        // dataLen=2, data=7.
        return "[TestCacheRow] cid=" + getLChunkID() + ", bid=" + this.lBlockID + ", dataLen=" + (this.abBytes != null ? this.abBytes.length : 0) + ", data=" + (this.abBytes != null && this.abBytes.length > 0 ? Byte.valueOf(this.abBytes[0]) : "null") + ", boosterID=" + this.iBoosterID + ", size=" + this.lSize + ", la=" + this.lLastAccess;
    }

    public int compareRow(UnitTest$TestCacheRow row) {
        if (this == row) {
            return 0;
        }
        return Long.compare(this.lChunkID, row.lChunkID);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UnitTest$TestCacheRow)) {
            return false;
        }
        // Rows are equal whenever their chunk IDs match, whatever their block ID, booster ID or
        // bytes.
        return compareRow((UnitTest$TestCacheRow) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal rows share a hash.
        return Long.hashCode(this.lChunkID);
    }

    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException for any other type, and a null argument fails with
        // NullPointerException inside compareRow.
        return compareRow((UnitTest$TestCacheRow) obj);
    }
}
