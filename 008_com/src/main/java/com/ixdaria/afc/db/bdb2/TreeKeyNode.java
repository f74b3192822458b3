/*
 * Holds one B+tree key block in memory: a leaf flag, a right-sibling offset, a snapshot number, an
 * index number, a dirty flag, a used-byte count and sorted KeyRef entries, each a key with a child
 * block offset. write serializes this state and readFrom parses it back from the block's raw bytes
 * in the same order. snapshotCopy builds an unsaved node for a snapshot whose entries point to
 * copied or shared child nodes. Capacity, key template and comparator all come from the BlockFile,
 * so every node of one index sorts and sizes the same way.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.KeyNotFoundException;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.ByteUtil;

import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;

/*
** A TreeKeyNode instance represents a block in memory. It maps exactly to one block on disk.
** It is essentially a node that points to other nodes. It is considered to be an internal
** node if bIsLeaf = false.
*/
public class TreeKeyNode extends TreeNode2
  {
  private boolean leaf;   // True if it is a leaf node. False otherwise.
  /**
   * Number of bytes the sibling offset takes when written; it is recomputed whenever the offset is
   * set.
   */
  private byte rightSiblingOffsetLength;
  private long rightSiblingOffset;    // Offset of the next/right sibling node.
  /**
   * Kept in the order given by the index's comparator; the batch is created with room for capacity
   * entries.
   */
  private BackupFileBatch<KeyRef> items;     // sorted items
  /**
   * Template that readFrom copies for each parsed key.
   */
  private IBptree$IKey keyPrototype;
  private int capacity;

  private byte snapshotNum;
  private byte index;

  private boolean dirty;
  private int usedBytes;
  private Comparator<KeyRef> keyComparator;
  public TreeKeyNode(BlockFile context, byte index, long parentNodeOffset)
    {
    // A new node has no block start, no next block and no right sibling (all -1) and starts as a
    // leaf.
    this(context, -1L, -1L, true, -1L, index, parentNodeOffset);
    }

  public TreeKeyNode(BlockFile context, long lpBlockStartOffset, long lpNextBlockOffset,
    boolean bIsLeaf, long lpRightSiblingOffset, byte index, long parentNodeOffset)
    {
    super(context, (byte) 1, lpBlockStartOffset, lpNextBlockOffset, lpBlockStartOffset, lpBlockStartOffset, parentNodeOffset);
    keyPrototype = context.getKeyTemplate();
    capacity = context.getHeader().getCapacity();
    keyComparator = context.getComparatorForIndex(index);
    items = new BackupFileBatch<KeyRef>(null, keyComparator, capacity);
    leaf = bIsLeaf;
    rightSiblingOffset = lpRightSiblingOffset;
    // Bytes needed as ceil(binary digits / 8). An offset of 4096 has 13 binary digits, so 2 bytes;
    // -1 has 64, so 8 bytes.
    rightSiblingOffsetLength = (byte) Math.ceil(String.valueOf(Long.toBinaryString(rightSiblingOffset)).length() / 8d);
    snapshotNum = 0;
    this.index = index;
    dirty = false;
    // usedBytes starts at 1 and is later changed only through setUsedBytes or readFrom.
    usedBytes = 1;
    }

  /**
   * The copy starts with block start -1 and keeps this node's next-block, leaf, sibling, index and
   * parent values. Each entry's child is loaded for snapshotNum. A data node child is copied or
   * linked as below; for a key node child the copy only gets a KeyRef to that child's existing
   * block, so the subtree is shared.
   */
  synchronized public TreeKeyNode snapshotCopy(TreeStore store, BlockFile context, byte snapshotNum, boolean fixDiskLinks, long now)
    {
    TreeKeyNode copy = new TreeKeyNode(getBlockFile(), -1L, getNextBlockOffset(), isLeaf(), getRightSiblingOffset(), getIndex(), getParentOffset());
    // This lock on context is taken while the method already holds the lock on this node.
    synchronized(context)
      {
      for(KeyRef keyReference : items)
        {
        TreeNode2 node = context.loadFromDisk(keyReference.getOffset(), keyReference.getKey(), snapshotNum);
        if(node instanceof DataNode)
          {
          DataNode datanode = context.getTreeValueNode(keyReference.getOffset(), keyReference.getKey(), snapshotNum);
          DataNode dCopy = null;
          if(snapshotNum == 0)
            {
            // now add root data node to the root key node
            dCopy = datanode.copy();
            dCopy.setKeyNodeCount(context.getKeyNodeCount());
            // The row ID is taken from dCopy's block start after this first save, and the second
            // save writes the node again carrying that row ID.
            context.save(dCopy, false, true, now, (byte)0, snapshotNum);
            dCopy.getRow().setRowID(new RowID(dCopy.getBlockStart()));
            dCopy.setModified(true);
            context.save(dCopy, false, true, now, (byte)0, snapshotNum);

            KeyRef tvNewKeyRef = new KeyRef(keyReference.getKey(), dCopy.getBlockStart());
            copy.items.add(tvNewKeyRef);
            // The copy key node is saved after each data entry is added, not only once at the end.
            context.save(copy, false, true, now, (byte)0, snapshotNum);

            copy.setModified(true);

            // fix other snapshot links too
            if(fixDiskLinks && context.getKeyNodeCount() > 1)
              {
              // For each further snapshot i from 1 to getKeyNodeCount() - 1, the parent key node
              // that points at the original data node for this key is re-pointed to dCopy. Parents
              // marked dirty are left unchanged.
              for(int i = 1; i < context.getKeyNodeCount(); i++)
                {
                DataNode origSnapshotRoot1 = store.getKeyNode(datanode.getKey(), (byte)0, (byte)i);
                TreeKeyNode tkParent1 = (TreeKeyNode) context.getParentTreeKeyNodes(origSnapshotRoot1, (byte)0, (byte)i).getNode();

                if(!tkParent1.isDirty())
                  {
                  // change the parent directly
                  KeyRef origSnapshotKeyRef1 = origSnapshotRoot1.getKeyRef((byte)0, (byte)i);
                  // The KeyRef is taken out of the sorted batch, its offset changed and put back,
                  // so the batch never holds an entry whose contents changed while it was inside.
                  tkParent1.getItems().remove(origSnapshotKeyRef1);
                  origSnapshotKeyRef1.setOffset(dCopy.getBlockStart());
                  tkParent1.getItems().add(origSnapshotKeyRef1);
                  context.save(tkParent1, false, true, now, (byte)0, (byte)i);

                  tkParent1.setModified(true);
                  }
                }
              }
            }
          else // snapshot
            {
            try
              {
              // link original root to the snapshot root
              DataNode origSnapshotRoot0 = store.getKeyNode(datanode.getKey(), (byte)0, (byte)0);
              // For a snapshot, the copy points to snapshot 0's existing data node for this key
              // instead of duplicating it.
              KeyRef tvNewKeyRef = new KeyRef(keyReference.getKey(), origSnapshotRoot0.getBlockStart());
              tvNewKeyRef.setKey(keyReference.getKey());
              tvNewKeyRef.setOffset(origSnapshotRoot0.getBlockStart());
              copy.items.add(tvNewKeyRef);
              }
            catch(KeyNotFoundException kex)
              {
              // When snapshot 0 has no node for the key, a copy is made and saved with snapshot 0
              // arguments, in the same two-save way as above.
              dCopy = datanode.copy();
              dCopy.setKeyNodeCount(context.getKeyNodeCount());
              context.save(dCopy, false, true, now, (byte)0, (byte)0);
              dCopy.getRow().setRowID(new RowID(dCopy.getBlockStart()));
              dCopy.setModified(true);
              context.save(dCopy, false, true, now, (byte)0, (byte)0);

              KeyRef tvNewKeyRef = new KeyRef(keyReference.getKey(), dCopy.getBlockStart());
              tvNewKeyRef.setKey(keyReference.getKey());
              tvNewKeyRef.setOffset(dCopy.getBlockStart());
              copy.items.add(tvNewKeyRef);
              }
            }
          }
        else if(node instanceof TreeKeyNode)
          {
          TreeKeyNode tkNode = (TreeKeyNode)node;
          KeyRef tvNewKeyRef = new KeyRef(keyReference.getKey(), tkNode.getBlockStart());
          copy.items.add(tvNewKeyRef);
          }
        }
      }
    return copy;
    }


  /**
   * Write this TreeKeyNode out to the given Output Stream.
   *
   * @param out The output stream to write this TreeKeyNode object out to.
   * @return The total number of bytes written out.
   */
  @Override
  public int write(ByteStream out)
    {
    // Scratch buffer of 8 bytes, enough for any long written by writeNumber.
    byte[] tmp = new byte[8];
    // Write leaf status
    out.write(leaf ? (byte) 0x01 : (byte) 0x00);

    // Write right sibling
    out.write(rightSiblingOffsetLength);
    // Only rightSiblingOffsetLength bytes of the offset are written; that length byte, written
    // just before, tells readFrom how many to read.
    writeNumber(rightSiblingOffset, tmp, 0, rightSiblingOffsetLength, true);
    out.write(tmp, 0, rightSiblingOffsetLength);

    out.write(snapshotNum);
    out.write(index);
    out.write(dirty ? (byte)0x01 : (byte)0x00);
    // readFrom reads this field back as a four-byte int.
    out.write(usedBytes);
    // With no items only the header fields are written.
    if (items == null) {
    	return out.getDataSize();
    }
    for(KeyRef ref : getItems())
      {
      // Write number of bytes that makes up the offset number.
      byte offsetLength = ref.getOffsetLength();
      out.write(offsetLength);
      // Write the Node offset
      writeNumber(ref.getOffset(), tmp, 0, offsetLength, true);
      out.write(tmp, 0, offsetLength);

      // Write the Key.
      ByteStream tmpBS = ref.getKey().getBytes();
      // The key length goes out as a short; readFrom reads it back with readShort and then parses
      // that many key bytes.
      out.write((short) tmpBS.getDataSize());
      tmpBS.writeOut(out);
      }

    // Returns the stream's total data size, which also counts any bytes that were in out before
    // this call.
    return out.getDataSize();
    }

  public BackupFileBatch<KeyRef> getItems()
    {
    return items;
    }

  public void setItems(BackupFileBatch<KeyRef> items)
    {
    this.items = items;
    }

  @Override
  public byte getNodeType()
    {
    return 2;
    }

  public long getRightSiblingOffset()
    {
    return rightSiblingOffset;
    }

  public void setRightSiblingOffset(long rightSiblingOffset)
    {
    this.rightSiblingOffset = rightSiblingOffset;
    rightSiblingOffsetLength = (byte) Math.ceil(String.valueOf(Long.toBinaryString(rightSiblingOffset)).length() / 8d);
    }

  public boolean isLeaf()
    {
    return leaf;
    }

  public void setLeaf(boolean leaf)
    {
    this.leaf = leaf;
    }

  /**
   * True only when the item count equals getMaxKeys() exactly.
   */
  public boolean isFull()
    {
    return getMaxKeys() == items.size();
    }

  public boolean isRoot2()
    {
    // The node counts as root when its block start equals the header offset stored for snapshot 0
    // and this node's index.
    long rootOffset = getBlockFile().getHeader().getFreeNodeOffset((byte) 0, getIndex());
    return getBlockStart() == rootOffset;
    }

  /**
   * A root node is never reported underfilled; any other node is when it holds fewer items than
   * getMaxKeys().
   */
  public boolean isUnderfilled()
    {
    if(isRoot2())
      {
      return false;
      }
    int minKeys = getMaxKeys();
    return !(items.size() >= minKeys);
    }

  /**
   * A leaf gets the upper half of capacity and an internal node the lower half: with capacity 7, a
   * leaf gets 4 and an internal node 3.
   */
  public int getMaxKeys()
    {
    if(leaf !=false)
      return (capacity >> 1) + (capacity & 1);
    else
      return capacity >> 1;
    }

  /*
  ** Returns the split point, which is half of the items when the node holds more items than
  ** its capacity, or 0 otherwise.
  */
  public int getSplitPoint()
    {
    int itemsSize = items.size();
    // Nonzero only once items exceed capacity. With capacity 4, five items give 5 >> 1 = 2, and
    // four items give 0.
    return itemsSize <= capacity ? 0 : itemsSize >> 1;
    }

  @Override
  public String toString()
    {
    StringBuffer intSet = new StringBuffer(1 << 10);
    if(items != null)
      {
      Iterator iterator = items.iterator();
      while(iterator.hasNext())
        {
        if(intSet.length() != 0)
          intSet.append(iterator.next().toString());
        intSet.append(",");
        }
      }
    String message = "[TreeKeyNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' " +
            "lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' bIsLeaf=''{5}'' byRightSiblingOffsetLength = ''{6}'' " +
            "lRightSiblingOffset=''0x{7}'' lParentOffset=''0x{8}'' sslKeys=''{9}'' bySnapshotNum=''{10}'' byIndex=''{11}''";

    Object[] arguments =
      {
            Integer.toHexString(hashCode()),
            Long.toHexString(getBlockStart()),
            Long.toHexString(getNextBlockOffset()),
            Long.toHexString(getFirstBlockOffset()),
            Long.toHexString(getLastBlockOffset()),
            Boolean.toString(leaf),
            Byte.toString(rightSiblingOffsetLength),
            Long.toHexString(rightSiblingOffset),
            Long.toHexString(getParentOffset()),
            intSet.toString(),
            Byte.toString(getSnapshotNum()),
            Byte.toString(getIndex())
      };
    return MessageFormat.format(message, arguments);
    }

  @Override
  protected synchronized int readFrom()
    {
    // Parses the fields in the order write emits them. items is cleared first so that rereading a
    // block does not add its entries twice.
    byte b[] = getRawBytes();
    int cursor = 0;
    items.clear();

    // Read leaf status
    leaf = b[cursor++] == (byte) 0x01 ? true : false;

    // Read right sibling
    rightSiblingOffsetLength = b[cursor++];
    rightSiblingOffset = readNumber(b, cursor, rightSiblingOffsetLength, true);
    cursor += rightSiblingOffsetLength;

    snapshotNum = b[cursor++];
    index = b[cursor++];
    dirty = b[cursor++] == (byte)0x01 ? true : false;
    usedBytes = ByteUtil.readInt(b, cursor, true);
    cursor += 4;
    // Entries are read until the end of the array, so the raw bytes must end exactly where the
    // last entry ends; any trailing bytes would be parsed as more entries.
    int length = b.length;
    // Read the offset and key entries.
    while(cursor < length)
      {
      byte offsetLength = b[cursor++];
      // Read the Offset
      long offset = readNumber(b, cursor, offsetLength, true);
      cursor += offsetLength;

      // Read the Key.
      short keyLength = ByteUtil.readShort(b, cursor, true);
      cursor += 2;
      // Each key is a fresh copy of the template, so parsed entries never share a key instance.
      IBptree$IKey key = this.keyPrototype.copy();
      key.parseBytes(b, cursor, keyLength);
      cursor += keyLength;
      KeyRef ref = new KeyRef(key, offset);
      items.add(ref);
      }
    // Returns the number of bytes consumed, which equals the array length once the loop ends.
    return cursor;
    }

  public byte getSnapshotNum()
    {
    return snapshotNum;
    }

  public void setSnapshotNum(byte snapshotNum)
    {
    this.snapshotNum = snapshotNum;
    }

  public byte getIndex() 
    { 
    return index;
    }

  public boolean isDirty()
    {
    return dirty;
    }

  public void setDirty(boolean dirty)
    {
    this.dirty = dirty;
    }

  public int getUsedBytes()
    {
    return usedBytes;
    }

  public void setUsedBytes(int usedBytes)
    {
    this.usedBytes = usedBytes;
    }

  /*
  ** Gets the block size in bytes from the block file header.
  */
  @Override
  public int getBlockSize()
    {
    // The block size is read from the file header each time; it is not stored in the node.
    return getBlockFile().getHeader().getBlockSize();
    }
  }
