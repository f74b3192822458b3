/*
 * A test row keyed and sorted ascending on a read-only long chunk id, carrying a byte array as
 * data. Ordering, equality and hashing all use only the id, so two rows with the same id and
 * different bytes are equal.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.db.tmp.ReadOnly;

@TableSpec(keyColumn = "lChunkID", sortOrder = TemporaryTable$SortOrder.ASCEND)
public class UnitTest$TestCacheBoosterRow implements Row2 {
    @Column
    @ReadOnly
    private long lChunkID;
    @Column
    private byte[] abBytes;

    /**
     * The no-argument form uses id -1 and no data.
     */
    public UnitTest$TestCacheBoosterRow() {
        this(-1);
    }

    public UnitTest$TestCacheBoosterRow(long chunkLevelID) {
        this(chunkLevelID, null);
    }

    public UnitTest$TestCacheBoosterRow(long cid, byte[] bytes) {
        this.lChunkID = cid;
        this.abBytes = bytes;
    }

    public long getLChunkID() {
        return this.lChunkID;
    }

    @Override
    public String toString() {
        // Shows the data as its length, 0 when null, rather than the bytes themselves.
        return "[TestCacheBoosterRow] cid=" + getLChunkID() + ", data=" + (this.abBytes != null ? this.abBytes.length : 0);
    }

    public int compareRow(UnitTest$TestCacheBoosterRow row) {
        // The identity check returns 0 without reading the other row. A null row throws
        // NullPointerException at the field read.
        if (this == row) {
            return 0;
        }
        return Long.compare(this.lChunkID, row.lChunkID);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) is false and never reaches compareRow.
        if (!(obj instanceof UnitTest$TestCacheBoosterRow)) {
            return false;
        }
        return compareRow((UnitTest$TestCacheBoosterRow) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Hashing only the id keeps hashCode consistent with equals.
        return Long.hashCode(this.lChunkID);
    }

    @Override
    public Object clone() {
        // The copy shares the same byte array; only the row object is new.
        return new UnitTest$TestCacheBoosterRow(this.lChunkID, this.abBytes);
    }

    @Override
    public int compareTo(Object obj) {
        return compareRow((UnitTest$TestCacheBoosterRow) obj);
    }
}
