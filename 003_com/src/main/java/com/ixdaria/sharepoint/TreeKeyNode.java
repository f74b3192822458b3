/*
 * Holds one B+ tree key node as a block of type 2. The layout is a leaf flag byte and an 8-byte
 * right sibling offset, then, for each key, its 8-byte left block offset, a 2-byte length and the
 * key bytes. write emits this layout, and readContent rebuilds the sorted key list from it,
 * creating each key from the tree's key prototype. Fill and underflow checks compare the key count
 * with half of the key capacity from the tree header.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;

import java.text.MessageFormat;
import java.util.Iterator;

class TreeKeyNode extends Block
{
  private BackupFileList keys;
  private boolean leaf;
  private long rightSiblingOffset;
  /**
   * Field initializers run after the superclass constructor and before the constructor body, so
   * the tree is available here and capacity is set before keys is sized with it.
   */
  private int capacity = getTree().getHeader().getKeyCapacity();

  /**
   * A new node has no block offsets yet, is a leaf, and has no right sibling.
   */
  public TreeKeyNode(BlockFile paramBlockFile)
  {
    this(paramBlockFile, -1L, -1L, true, -1L);
  }

  public TreeKeyNode(BlockFile paramBlockFile, long paramLong1, long paramLong2, boolean paramBoolean, long paramLong3)
  {
    super(paramBlockFile, paramLong1, paramLong2, paramLong1, paramLong1);

    this.keys = new BackupFileList(null, KeyMap.KEY_COMPARATOR, this.capacity);
    this.leaf = paramBoolean;
    this.rightSiblingOffset = paramLong3;
  }

  @Override
  public int write(DataWriter paramDataWriter)
  {
    paramDataWriter.writeByte(this.leaf ? (byte) 1 : (byte) 0);

    paramDataWriter.writeLong(this.rightSiblingOffset);
    if (this.keys == null) {
      return paramDataWriter.size();
    }
    Iterator localIterator = getKeys().iterator();
    while (localIterator.hasNext()) {
      KeyMap localKeyMap = (KeyMap)localIterator.next();
      Key2 localKey2 = localKeyMap.getKey();
      paramDataWriter.writeLong(localKeyMap.getLeftBlockOffset());

      DataWriter localDataWriter = localKey2.toDataWriter();
      // The key length goes out as a short, matching the 2-byte length readContent reads back.
      paramDataWriter.writeShort((short)localDataWriter.size());
      localDataWriter.writeTo(paramDataWriter);
    }

    return paramDataWriter.size();
  }

  public BackupFileList getKeys()
  {
    return this.keys;
  }

  public void setKeys(BackupFileList paramArrayList)
  {
    this.keys = paramArrayList;
  }

  @Override
  public byte getBlockType() {
    return 2;
  }

  public long getRightSiblingOffset() {
    return this.rightSiblingOffset;
  }

  public void setRightSiblingOffset(long paramLong) {
    this.rightSiblingOffset = paramLong;
  }

  public boolean isLeaf() {
    return this.leaf;
  }

  public void setLeaf(boolean paramBoolean) {
    this.leaf = paramBoolean;
  }

  public boolean isFull()
  {
    return getHalfCapacity() == this.keys.size();
  }

  /**
   * A node is the root exactly when its start offset equals the header's root offset.
   */
  public boolean isRoot()
  {
    long l = getTree().getHeader().getRootOffset();
    return getBlockStart() == l;
  }

  /**
   * The root never counts as underflowing, whatever its size.
   */
  public boolean isUnderflow()
  {
    if (isRoot()) {
      return false;
    }
    int i = getHalfCapacity();
    return this.keys.size() < i;
  }

  /**
   * Leaves round half the capacity up and inner nodes round it down: a capacity of 5 gives 3 for a
   * leaf and 2 otherwise.
   */
  public int getHalfCapacity()
  {
    if (this.leaf) {
      return (this.capacity >> 1) + (this.capacity & 0x1);
    }
    return this.capacity >> 1;
  }

  /**
   * Stays 0 until the node holds more than capacity keys; after that it is half the count, so 7
   * keys split at index 3.
   */
  public int getSplitIndex()
  {
    int i = this.keys.size();
    return i <= this.capacity ? 0 : i >> 1;
  }

  public String toString() {
    StringBuffer localStringBuffer = new StringBuffer(1024);
    if (this.keys != null) {
      Iterator localIterator = this.keys.iterator();
      while (localIterator.hasNext()) {
        if (localStringBuffer.length() != 0) {
          localStringBuffer.append(((KeyMap)localIterator.next()).toString());
        }
        localStringBuffer.append(",");
      }
    }

    String str1 = "[TreeKeyNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' bIsLeaf=''{5}'' lRightSiblingOffset=''0x{6}'' sslKeys=''{7}''";
    return MessageFormat.format(str1, (Object[]) new String[] { Integer.toHexString(hashCode()), Long.toHexString(getBlockStart()), Long.toHexString(getNextBlockOffset()), Long.toHexString(getFirstBlockOffset()), Long.toHexString(getLastBlockOffset()), Boolean.toString(this.leaf), Long.toHexString(this.rightSiblingOffset), localStringBuffer.toString() });
  }

  @Override
  protected void readContent()
  {
    byte[] arrayOfByte = joinChunks();
    // Clearing first makes a reparse replace the list rather than extend it.
    this.keys.clear();
    int i = 0;
    this.leaf = (arrayOfByte[(i++)] == 1);
    this.rightSiblingOffset = LongByteConverter.toLong(arrayOfByte, i, true);
    i += 8;
    int j = arrayOfByte.length;
    Key2 localKey21 = getTree().getKeyPrototype();
    // Reads entries until the joined payload is used up; each key is a fresh instance parsed from
    // exactly its recorded length.
    while (i < j) {
      long l = LongByteConverter.toLong(arrayOfByte, i, true);
      i += 8;
      short k = LongByteConverter.toShort(arrayOfByte, i, true);
      i += 2;

      Key2 localKey22 = localKey21.newInstance();

      localKey22.parse(arrayOfByte, i, k);
      i += k;

      KeyMap localKeyMap = new KeyMap(localKey22, l);
      this.keys.add(localKeyMap);
    }
  }

  /**
   * Key nodes take their block size from the header's key block size.
   */
  @Override
  public int getBlockSize() {
    return getTree().getHeader().getKeyBlockSize();
  }
}
