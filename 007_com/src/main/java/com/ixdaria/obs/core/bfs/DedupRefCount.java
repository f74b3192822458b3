/*
 * Acts as a B+ tree value holding a reference count and the time it last dropped to zero. write
 * serializes a two-byte format version, the count and the time, and parseBytes reads the same
 * layout back. The row id, key and content tie the value to its tree entry and are used by equals,
 * but neither write nor parseBytes handles them.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.adt.ByteArrayBuilder;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.db.bdb2.IBptree$IValue;
import com.ixdaria.afc.util.BinaryUtil;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Stores a reference count and the time it last dropped to zero.
 */
public class DedupRefCount
  implements IBptree$IValue
{
  private RowID rowId;

  private IBptree$IKey key;

  private byte[] content;

  // The last time this file is unreferenced.
  private long noRefTime = -1;

  // The number of references.
  private int refCount = 0;

  // Format version written before the data.
  private static short formatVersion = 7000;

  public DedupRefCount(int refCount)
  {
    super();
    this.refCount = refCount;
  }

  public DedupRefCount()
  {
    super();
  }

  public RowID getRowID()
  {
    return rowId;
  }

  public void setRowID(RowID rowid)
  {
    this.rowId = rowid;
  }

  public IBptree$IKey getKey()
  {
    return key;
  }

  public void setKey(IBptree$IKey key)
  {
    this.key = key;
  }

  /**
   * Copies the count and the no-reference time.
   */
  public DedupRefCount(DedupRefCount refCount)
  {
    // Only the count and time are copied; rowId stays null, so equals on a copy returns false
    // until setRowID is called.
    this.refCount = refCount.refCount;
    this.noRefTime = refCount.noRefTime;
  }

  public boolean equals(Object other)
  {
    // Comparing with any other type, including null, throws instead of returning false.
    if ( !(other instanceof DedupRefCount) )
      throw new RuntimeException("[DedupRefCount.equals] other is not of DedupRefCount type!");
    DedupRefCount otherRef = (DedupRefCount) other;

    // Equal only when both carry a row id and the row id, key and content all match; refCount and
    // noRefTime are not compared.
    if (rowId == null || otherRef.rowId == null) return false;
    else return rowId.equals(otherRef.getRowID()) &&
            key.equals(otherRef.key) &&
            Arrays.equals(content, otherRef.content);
  }

  public String toString()
  {
    try
    {
      final String patternStr = "[DedupRefCount] IKey=''{0}'' RowID=''{1}'' Content=''{2}''";
      String[] msgArg =
        {
          (key == null)?"null":key.toString(),
          (rowId == null)?"null":rowId.toString(),
          (content == null)?"null":new String(content, "UTF8")
        };
      return MessageFormat.format(patternStr, (Object[]) msgArg);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException("[DedupRefCount.toString] " +
                                     "UnsupportedEncodingException=" + e.getMessage());
    }
  }

  public DedupRefCount copy()
  {
    return new DedupRefCount(this);
  }

  public void addCount()
  {
    refCount++;
  }

  public void reduceCount()
  {
    refCount--;

    // Stamped only when the count lands exactly on zero: going from 1 to 0 records the time, 0 to
    // -1 does not, and a later addCount leaves the old time in place.
    if (refCount == 0) noRefTime = System.currentTimeMillis();
  }

  public int getCount()
  {
    return refCount;
  }

  public long getNoRefTime()
  {
    return noRefTime;
  }

  public int write(ByteArrayBuilder o)
  {
    // always write format version first
    o.writeShort(formatVersion);
    o.writeInt(refCount);
    o.writeLong(noRefTime);
    // Returns the builder's total length, not the bytes added by this call; on an empty builder
    // that is 2 + 4 + 8 = 14.
    return o.length();
  }

  public int parseBytes(byte[] abByte, int iOffset, int iLength)
    throws BptreeException
  {
    int iIdx = iOffset;

    // read version
    try
    {
      short iVersion = BinaryUtil.readShort(abByte, iIdx, true);
      iIdx += 2;

      refCount = BinaryUtil.readInt(abByte, iIdx, true);
      iIdx += 4;
      noRefTime = BinaryUtil.readLong8(abByte, iIdx, true);
      iIdx += 8;

      // Bounds are checked after reading: with iOffset 10 and iLength 14 the index ends at 24 and
      // is returned; with iLength 12 it passes 22 and parsing fails.
      if (iIdx > (iOffset + iLength)) {
        throw new BptreeException("[DedupRefCount.parse] iIdx=" + iIdx +
            " > iLength+iOffset=" + (iLength+iOffset));
      }
      return iIdx;

    }
    catch (Exception e)
    {
      // Any failure, including the bound check above, is rethrown as a BptreeException that wraps
      // the cause.
      throw new BptreeException("[DedupRefCount.parse] " + "Error='" + e.getMessage() + "'", e);
    }
  }

}
