/*
 * Pairs a key with the offset of the block to its left in a key node. Ordering and equality look
 * only at the key, through KEY_COMPARATOR. Two maps with different offsets are therefore equal
 * when their keys match. hashCode follows the key and is -1 for a null key.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;
import java.util.Comparator;

public class KeyMap
  implements Comparable
{
  public static final Comparator KEY_COMPARATOR = new KeyMapComparator();
  Key2 key;
  private long leftBlockOffset;

  /**
   * Copies both fields; the Key2 object itself is shared, not cloned.
   */
  public KeyMap(KeyMap other)
  {
    this(other.key, other.leftBlockOffset);
  }

  public KeyMap(Key2 key, long leftBlockOffset) {
    this.key = key;
    this.leftBlockOffset = leftBlockOffset;
  }

  public Key2 getKey() {
    return this.key;
  }

  public void setKey(Key2 key) {
    this.key = key;
  }

  public long getLeftBlockOffset() {
    return this.leftBlockOffset;
  }

  public void setLeftBlockOffset(long leftBlockOffset) {
    this.leftBlockOffset = leftBlockOffset;
  }

  public int compareTo(Object other) {
    if (!(other instanceof KeyMap)) {
      throw new RuntimeException("[TreeKeyNode.KeyMap.compareTo] other is not of TreeKeyNode.KeyMap type!");
    }
    return KEY_COMPARATOR.compare(this, (KeyMap)other);
  }

  /**
   * Any argument that is not a KeyMap, null included, throws instead of returning false.
   */
  public boolean equals(Object other) {
    if (!(other instanceof KeyMap)) {
      throw new RuntimeException("[TreeKeyNode.KeyMap.equals] other is not of TreeKeyNode.KeyMap type!");
    }
    return KEY_COMPARATOR.compare(this, (KeyMap)other) == 0;
  }

  public int hashCode() {
    return this.key == null ? -1 : this.key.hashCode();
  }

  public String toString() {
    String str1 = "[TreeNode.KeyMap@{2}] sKey=''{0}'' lLeftRefBlockNo=''0x{1}''";
    return MessageFormat.format(str1, (Object[]) new String[] { this.key == null ? "null" : this.key.toString(), Long.toHexString(this.leftBlockOffset), Integer.toHexString(hashCode()) });
  }
}
