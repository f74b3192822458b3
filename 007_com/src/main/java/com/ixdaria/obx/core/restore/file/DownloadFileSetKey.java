/*
 * Integer key for a B+ tree block store that takes a sequential id from a shared counter on
 * default construction, is serialized as four bytes, and is ordered by numeric value.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.adt.IntSequence;
import com.ixdaria.afc.util.ByteConverter;

public class DownloadFileSetKey implements com.ixdaria.afc.db.bdb.IBptree$IKey, com.ixdaria.afc.db.bdb.IBlockFile
{
  /**
   * Value -1 sorts below every non-negative id.
   */
  public static final DownloadFileSetKey MIN_KEY = new DownloadFileSetKey(-1);
  private static final IntSequence idGenerator = new IntSequence(0);

  private int value;

  public DownloadFileSetKey()
  {
    this(idGenerator.next());
  }

  private DownloadFileSetKey(int value)
  {
    this.value = value;
  }

  @Override
  public com.ixdaria.afc.adt.ByteArrayBuffer getBytes()
  {
    // The flag here matches the one readInt uses in parseBytes, so a key round-trips through its
    // four bytes.
    byte[] b = ByteConverter.intToBytes(value, true);
    com.ixdaria.afc.adt.ByteArrayBuffer buf = new com.ixdaria.afc.adt.ByteArrayBuffer(b, 0, b.length);
    buf.setLength(b.length);

    return buf;
  }

  @Override
  public int parseBytes(byte[] data, int offset, int size)
  {
    // Reads four bytes at offset and returns the offset just past them; for example, 10 becomes
    // 14.
    value = ByteConverter.readInt(data, offset, true);
    offset += 4;

    return offset;
  }

  @Override
  public int compareTo(com.ixdaria.afc.db.bdb.IBptree$IKey key)
  {
    // Any other key type compares as smaller, so this key sorts after it.
    if ((key instanceof DownloadFileSetKey) == false) return 1;

    DownloadFileSetKey keyObj = (DownloadFileSetKey)key;
    if (value < keyObj.value) return -1;
    if (value > keyObj.value) return 1;

    return 0;
  }

  @Override
  public DownloadFileSetKey copy()
  {
    return new DownloadFileSetKey(this.value);
  }

  @Override
  public int hashCode()
  {
    return this.value;
  }

  @Override
  public boolean equals(Object obj)
  {
    try
    {
      // A non-key object fails the cast and gives false; null passes the cast, then compareTo
      // returns 1, so it is also false.
      return compareTo((DownloadFileSetKey)obj) == 0;
    }
    catch (ClassCastException e)
    {
      return false;
    }
  }

  @Override
  public String toString()
  {
    return "0x" + Integer.toHexString(this.value);
  }
}
