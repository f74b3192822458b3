/*
 * Package-private test row carrying the markers the cache code inspects: three KeyField IDs, a
 * size marked SizeField and CacheWeightField, and an access time marked LastAccessField and
 * CacheWeightField, all persisted. It also holds a byte payload without PersistedField. The sort
 * keys name lChunkID ascending, plus lLastAccess. equals, hashCode and compareTo use only the
 * chunk ID.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.CacheWeightField;
import com.ixdaria.backup.cmd.KeyField;
import com.ixdaria.backup.cmd.LastAccessField;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.backup.cmd.SizeField;

@SortKeys(a = "lChunkID", b = TemporaryTable$SortOrder.ASCEND, c = "lLastAccess")
/*package*/ class UnitTest$TestCacheRow implements TableRow {
  @PersistedField
  @KeyField
  private long lChunkID;

  @PersistedField
  @KeyField
  private long lBlockID;

  /**
   * Has no PersistedField annotation, unlike every other field here.
   */
  private byte[] abBytes;

  @PersistedField
  @KeyField
  private int iBoosterID;
  @PersistedField
  @SizeField
  @CacheWeightField
  private long lSize;

  @PersistedField
  @LastAccessField
  @CacheWeightField
  private long lLastAccess;

  public UnitTest$TestCacheRow() {
    this(0L, 0L, null);
  }

  public UnitTest$TestCacheRow(long lChunkID, long lBlockID, byte[] abBytes) {
    this.lChunkID = lChunkID;
    this.lBlockID = lBlockID;
    this.abBytes = abBytes;

    // Every row built here starts with booster ID -1 and size 1, and lLastAccess keeps its default
    // of 0.
    this.iBoosterID = -1;
    lSize = 1L;
  }

  public long getChunkID() {
    return lChunkID;
  }

  @Override
  public String toString() {
    return "[TestCacheRow] cid=" + getChunkID() +
        ", bid=" + lBlockID +
        ", dataLen=" + ((abBytes != null ? abBytes.length : 0)) +
        ", data=" + (abBytes != null && abBytes.length > 0 ? abBytes[0] : "null") +
        ", boosterID=" + iBoosterID +
        ", size=" + lSize +
        ", la=" + lLastAccess;
  }

  public int compareByChunkID(UnitTest$TestCacheRow vo) {
    if (this == vo) {
      return 0;
    }
    return Long.compare(lChunkID, vo.lChunkID);
  }

  /**
   * hashCode uses the same chunk ID as this equals.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof UnitTest$TestCacheRow)) {
      return false;
    }
    return compareByChunkID((UnitTest$TestCacheRow)obj) == 0;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(lChunkID);
  }

  @Override
  public int compareTo(Object o) {
    return compareByChunkID((UnitTest$TestCacheRow)o);
  }
}
