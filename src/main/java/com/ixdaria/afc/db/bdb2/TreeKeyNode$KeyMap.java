/*
 * Pairs a tree key with the block offset it leads to, plus the number of bytes needed to store
 * that offset. Ordering, equality and hashing all go through the key alone via DEFAULT_CMP, so two
 * entries with the same key and different offsets are equal.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.text.MessageFormat;
import java.util.Comparator;

public class TreeKeyNode$KeyMap
  implements Comparable
{
  IBptree$IKey key;
  private byte offsetLength;
  private long offset;

  public static final Comparator DEFAULT_CMP = new TreeKeyNode$KeyMap$1();

  public static final Comparator DESCENDING_CMP = new TreeKeyNode$KeyMap$2();

  public TreeKeyNode$KeyMap(IBptree$IKey key, long offset) {
    this.key = key;
    this.offset = offset;

    // Byte count of the offset's binary form, rounded up. 4660 has 13 binary digits, giving 2; 0
    // gives 1; a negative offset such as -1 has 64 digits, giving 8.
    this.offsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(this.offset)).length()) / 8.0d);
  }
  public TreeKeyNode$KeyMap(TreeKeyNode$KeyMap km) {
    this(km.key, km.offset);
  }

  public IBptree$IKey getKey()
  {
    return this.key;
  }

  public void setKey(IBptree$IKey key)
  {
    this.key = key;
  }

  public byte getOffsetLength() {
    return this.offsetLength;
  }

  /** The BlockFile's name of the offset: the child node (or value node) the key leads to. */
  public long getChildOffset() { return getOffset(); }
  public void setChildOffset(long offset) { setOffset(offset); }

  public long getOffset() {
    return this.offset;
  }

  public void setOffset(long offset) {
    this.offset = offset;
    // Recomputed so the stored length always matches the new offset when the entry is written.
    this.offsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(this.offset)).length()) / 8.0d);
  }

  public int compareTo(Object o)
  {
    return DEFAULT_CMP.compare(this, o);
  }

  /**
   * Comparing with anything but a KeyMap, including null, throws instead of returning false.
   */
  public boolean equals(Object o) {
    if (!(o instanceof TreeKeyNode$KeyMap)) {
      throw new RuntimeException("[TreeKeyNode.KeyMap.equals] other is not of TreeKeyNode.KeyMap type!");
    }
    return DEFAULT_CMP.compare(this, o) == 0;
  }

  public int hashCode() {
    return this.key == null ? -1 : this.key.hashCode();
  }

  public String toString() {
    String sMessage = "[TreeNode.KeyMap@{3}] sKey=''{0}'' byLSibLength=''{1}'' lLSibOffset=''0x{2}''";
    return MessageFormat.format(sMessage, new String[] { this.key == null ? "null" : this.key.toString(), Byte.toString(this.offsetLength), Long.toHexString(this.offset), Integer.toHexString(hashCode()) });
  }
}
