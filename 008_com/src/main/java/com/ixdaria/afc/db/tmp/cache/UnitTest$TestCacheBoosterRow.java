/*
 * Test row keyed by a persisted chunk ID with a persisted byte payload, sorted ascending by chunk
 * ID. equals, hashCode and compareTo all look only at the chunk ID, so two rows with the same ID
 * but different payloads count as the same row.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.KeyField;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(a = "lChunkID", b = TemporaryTable$SortOrder.ASCEND)
public class UnitTest$TestCacheBoosterRow implements TableRow {
  @PersistedField
  @KeyField
  private long lChunkID;

  @PersistedField
  private byte[] abBytes;

  public UnitTest$TestCacheBoosterRow() {
    this(-1L);
  }

  public UnitTest$TestCacheBoosterRow(long lChunkID) {
    this(lChunkID, null);
  }

  public UnitTest$TestCacheBoosterRow(long lChunkID, byte[] abBytes) {
    this.lChunkID = lChunkID;
    this.abBytes = abBytes;
  }

  public long getChunkID() {
    return lChunkID;
  }

  @Override
  public String toString() {
    // Prints the payload length, or 0 when the array is null, but not its contents.
    return "[TestCacheBoosterRow] cid=" + getChunkID() +
        ", data=" + ((abBytes != null ? abBytes.length : 0));
  }

  public int compareByChunkID(UnitTest$TestCacheBoosterRow vo) {
    // The identity check short-circuits. Otherwise Long.compare decides, so chunk IDs 3 and 7 give
    // a negative result.
    if (this == vo) {
      return 0;
    }
    return Long.compare(lChunkID, vo.lChunkID);
  }

  /**
   * hashCode follows the same chunk ID, so equal rows land in the same hash bucket.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof UnitTest$TestCacheBoosterRow)) {
      return false;
    }
    return compareByChunkID((UnitTest$TestCacheBoosterRow)obj) == 0;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(lChunkID);
  }

  @Override
  public Object clone() {
    // The clone shares the same byte array rather than copying it, so a change made through either
    // row's array shows in both.
    return new UnitTest$TestCacheBoosterRow(lChunkID, abBytes);
  }

  @Override
  public int compareTo(Object o) {
    return compareByChunkID((UnitTest$TestCacheBoosterRow)o);
  }
}
