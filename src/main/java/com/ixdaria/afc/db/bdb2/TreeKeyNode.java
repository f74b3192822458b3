/*
 * Holds one B+ tree key node: leaf flag, right-sibling offset, snapshot number, index, removed
 * flag, reference count and a sorted list of KeyMap entries, each a key plus the offset of the
 * block it leads to. computeSize serialises these into a ByteStream and finishLoad parses the
 * assembled bytes back in the same order, so the two must change together. Capacity follows the
 * tree order from the file header. cloneForSnapshot copies a node and its value children into
 * snapshot blocks.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.BdbStorageException;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.RepBSetList;

import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Block structure of a B+ tree key node.
 */
public class TreeKeyNode extends ABlock
{
  private boolean bIsLeaf;
  /**
   * Number of bytes lRightSiblingOffset takes when written; the constructor and
   * setRightSiblingOffset keep it in step.
   */
  private byte byRightSiblingOffsetLength;
  private long lRightSiblingOffset;

  /**
   * Ordered by cpt, the comparator the block file supplies for this node's index, so iteration
   * yields entries in that order.
   */
  private RepBSetList pslvKeyMapList;// TreeKeyNode$KeyMap entries of this node

  private IBptree$IKey bptkeyPrototype;

  /**
   * Tree order read from the file header; getMaxKeys and getSplitIndex derive their limits from
   * it.
   */
  private int iPin;

  private byte bySnapshotNum;
  private byte byIndex;
  private boolean bRemoved;

  private int iRefCount;

  private Comparator cpt;

  public TreeKeyNode(BlockFile bptf, byte byIndex, long lFileOffset) {
    // Creates a leaf with no position yet: its offset, next-block offset and right sibling are all
    // -1, so the sibling length is 8 bytes.
    this(bptf, -1, -1, true, -1, byIndex, lFileOffset);
  }

  public TreeKeyNode(BlockFile bptf, long lOffset, long lNextBlockOffset, boolean bIsLeaf, long lRightSlibingOffset, byte byIndex, long lFileOffset) {
    super(bptf, (byte) 1, lOffset, lNextBlockOffset, lOffset, lOffset, lFileOffset);

    bptkeyPrototype = bptf.getKeyPrototype();
    iPin = bptf.getHeader().getOrder();

    cpt = bptf.getComparatorForIndex(byIndex);
    pslvKeyMapList = new RepBSetList(null, cpt, iPin);

    this.bIsLeaf = bIsLeaf;
    this.lRightSiblingOffset = lRightSlibingOffset;
    byRightSiblingOffsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(this.lRightSiblingOffset)).length()) / 8.0d);

    this.bySnapshotNum = 0;
    this.byIndex = byIndex;

    this.bRemoved = false;

    this.iRefCount = 1;
  }

  /**
   * Copies this node for a snapshot. On the logical index (0) the referenced value nodes are cloned
   * and saved; other indexes reuse the logical row where one can be found.
   */
  public synchronized TreeKeyNode cloneForSnapshot(Bptree bptree, BlockFile bptf, byte byIndexToLogical, boolean bProcessOtherIdxes, long lSnapshotId) {
    // The clone starts at offset -1 and copies the next-block offset, leaf flag, right sibling and
    // index; its entries are filled in below.
    TreeKeyNode tknClone = new TreeKeyNode(getFile(), -1, getNextOffset(), isLeaf(), getRightSiblingOffset(), getIndex(), getCount());

    synchronized (bptf)
    {
      for (Iterator itr = pslvKeyMapList.iterator(); itr.hasNext();)
      {
        TreeKeyNode$KeyMap km = (TreeKeyNode$KeyMap) itr.next();
        // Loads each child to learn whether it is a value node or a key node, which decides how
        // the entry is copied.
        ABlock ablk = bptf.loadFromDisk(km.getOffset(), km.getKey(), byIndexToLogical);

        if (ablk instanceof TreeValueNode)
        {
          TreeValueNode tink = bptf.getTreeValueNode(km.getOffset(), km.getKey(), byIndexToLogical);
          TreeValueNode tvnClone = null;

          if (byIndexToLogical == 0)
          {
            // On the logical index the value node itself is copied, with one reference per index
            // comparator to match the other indexes pointed at it below.
            tvnClone = tink.cloneNode();

            tvnClone.setRefCount(bptf.getIndexComparatorCount());
            bptf.save(tvnClone, false, true, lSnapshotId, (byte) 0, byIndexToLogical);

            // The row ID uses the block start the clone has after the first save, and the second
            // save writes it again with that row ID and the cached flag set.
            tvnClone.getValue().setRowID(new RowID(tvnClone.getBlockStart()));
            tvnClone.setCached(true);
            bptf.save(tvnClone, false, true, lSnapshotId, (byte) 0, byIndexToLogical);

            TreeKeyNode$KeyMap kmTemp = new TreeKeyNode$KeyMap(km.getKey(), tvnClone.getBlockStart());
            tknClone.pslvKeyMapList.add(kmTemp);

            bptf.save(tknClone, false, true, lSnapshotId, (byte) 0, byIndexToLogical);
            tknClone.setCached(true);

            // Without bProcessOtherIdxes, entries in other indexes keep pointing at the old value
            // node.
            if (!bProcessOtherIdxes) continue;

            if (bptf.getIndexComparatorCount() > 1)
            {
              IBptree$IKey keyToIdx = tink.getKey();

              // Index 0 is the logical index handled above, so only indexes 1 and up are rewired.
              for (int i = 1/* Note: Start from 1 */; i < bptf.getIndexComparatorCount(); i++)
              {
                TreeValueNode tvnLogical = bptree.findValueNode(keyToIdx, (byte) 0, (byte) i);
                // Finds the value node by key through index i and takes the first parent key node
                // the file returns for it.
                TreeKeyNode tknLatest = bptf.getParentTreeKeyNodes(tvnLogical, (byte) 0, (byte) i).peek(); // Collect Latest version of TreeKeyNode

                // Remove old km
                // Add new km to treekeynode

                if (!tknLatest.isRemoved())
                {
                  TreeKeyNode$KeyMap kmLatest = tvnLogical.getParentKeyMap((byte) 0, (byte) i);

                  TreeKeyNode tkn = tknLatest;

                  // The entry is taken out, given the clone's block start and put back, then the
                  // parent is saved under index i; parents marked removed are left alone.
                  tkn.getKeyMaps().remove(kmLatest);
                  kmLatest.setOffset(tvnClone.getBlockStart());
                  tkn.getKeyMaps().add(kmLatest);

                  bptf.save(tkn, false, true, lSnapshotId, (byte) 0, (byte) i);
                  tkn.setCached(true);
                }
              }
            }
          }
          else
          {
            try {
              // lets the catch below stand where the call does not declare the exception
              if (false) throw (BdbStorageException) null;
              // On other indexes, the logical index's value node for this key is shared rather
              // than copied.
              tvnClone = bptree.findValueNode(tink.getKey(), (byte) 0, (byte) 0);
            }
            catch (BdbStorageException bdbStorageException) {
              // Logical row not available: clone this value node instead
              tvnClone = tink.cloneNode();

              tvnClone.setRefCount(bptf.getIndexComparatorCount());
              bptf.save(tvnClone, false, true, lSnapshotId, (byte) 0, (byte) 0);

              tvnClone.getValue().setRowID(new RowID(tvnClone.getBlockStart()));
              tvnClone.setCached(true);
              bptf.save(tvnClone, false, true, lSnapshotId, (byte) 0, (byte) 0);
            }

            TreeKeyNode$KeyMap kmTemp = new TreeKeyNode$KeyMap(km.getKey(), tvnClone.getBlockStart());
            kmTemp.setKey(km.getKey());
            kmTemp.setOffset(tvnClone.getBlockStart());
            tknClone.pslvKeyMapList.add(kmTemp);
          }
        }
        else if (ablk instanceof TreeKeyNode)
        {
          // Child key nodes are not copied; the entry points at the existing child's block start.
          TreeKeyNode tkn = (TreeKeyNode) ablk;
          TreeKeyNode$KeyMap kmTemp = new TreeKeyNode$KeyMap(km.getKey(), tkn.getBlockStart());
          tknClone.pslvKeyMapList.add(kmTemp);
        }
      }
    }

    return tknClone;
  }

  @Override
  public int computeSize(ByteStream bbs)
  {
    // Scratch buffer for offsets; 8 bytes covers the longest length an offset can need.
    byte[] bTemp = new byte[8];

    // Layout: leaf byte, sibling length byte, sibling offset in that many bytes, snapshot number,
    // index, removed byte, 4-byte reference count, then each entry. finishLoad reads it in the
    // same order.
    bbs.writeByte(bIsLeaf ? (byte) 1 : (byte) 0);

    bbs.writeByte(byRightSiblingOffsetLength);
    writeLong(lRightSiblingOffset, bTemp, 0, byRightSiblingOffsetLength, true);
    bbs.write(bTemp, 0, byRightSiblingOffsetLength);

    bbs.writeByte(bySnapshotNum);

    bbs.writeByte(byIndex);

    bbs.writeByte(bRemoved ? (byte) 1 : (byte) 0);

    bbs.writeInt(iRefCount);

    // With no entry list, only the header fields are written.
    if (pslvKeyMapList == null) return bbs.size();

    for (Iterator iter = getKeyMaps().iterator(); iter.hasNext();)
    {
      TreeKeyNode$KeyMap km = (TreeKeyNode$KeyMap) iter.next();

      // Each entry is its offset length byte, the offset in that many bytes, a 2-byte key length
      // and the key bytes. For example, offset 4660 with a 10-byte key takes 1+2+2+10 = 15 bytes.
      byte byLength = km.getOffsetLength();
      bbs.writeByte(byLength);

      writeLong(km.getOffset(), bTemp, 0, byLength, true);
      bbs.write(bTemp, 0, byLength);

      ByteStream bstemp = km.getKey().getBytes();

      bbs.writeShort((short) bstemp.size());

      bstemp.writeOut(bbs);
    }

    // Returns the stream's total size, which also counts anything already in bbs before this call.
    return bbs.size();
  }

  public RepBSetList getKeyMaps()
  {
    return pslvKeyMapList;
  }

  public void setKeyMaps(RepBSetList pslvKeyMaps)
  {
    this.pslvKeyMapList = pslvKeyMaps;
  }

  @Override
  public byte getInstanceType()
  {
    return 2;
  }

  public long getRightSiblingOffset()
  {
    return lRightSiblingOffset;
  }

  public void setRightSiblingOffset(long lRightSiblingOffset)
  {
    this.lRightSiblingOffset = lRightSiblingOffset;
    byRightSiblingOffsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(this.lRightSiblingOffset)).length()) / 8.0d);
  }

  public boolean isLeaf()
  {
    return bIsLeaf;
  }

  public void setLeaf(boolean isLeaf)
  {
    this.bIsLeaf = isLeaf;
  }

  public boolean isFull()
  {
    return getMaxKeys() == pslvKeyMapList.size();
  }

  public boolean isRoot()
  {
    // The root offset is looked up for snapshot 0 and this node's index.
    long lRootBlockOffset = getFile().getHeader().getRootOffset((byte) 0, getIndex());
    return (getBlockStart() == lRootBlockOffset);
  }

  public boolean hasRoom()
  {
    if (isRoot()) return false;

    int iMaxKeys = getMaxKeys();

    if (pslvKeyMapList.size() >= iMaxKeys) return false;

    return true;
  }

  public int getMaxKeys()
  {
    // Leaves take the order halved and rounded up, other nodes rounded down: order 5 gives 3 keys
    // for a leaf and 2 otherwise.
    if (bIsLeaf)
    {
      return (iPin >> 1) + (iPin & 1);
    }
    else
    {
      return iPin >> 1;
    }
  }

  public int getSplitIndex()
  {
    int iCrt = pslvKeyMapList.size();

    // Splits only once the entry count exceeds the order. 0 means no split; otherwise the result
    // is the midpoint, e.g. order 4 with 5 entries gives 2.
    if (iCrt <= iPin) return 0;

    return iCrt >> 1;
  }

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer(1024);

    if (pslvKeyMapList != null)
    {
      for (Iterator iter = pslvKeyMapList.iterator(); iter.hasNext();)
      {
        if (sb.length() != 0) sb.append(iter.next().toString());

        sb.append(",");
      }
    }

    String sMessage = "[TreeKeyNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' bIsLeaf=''{5}'' byRightSiblingOffsetLength = ''{6}'' lRightSiblingOffset=''0x{7}'' sslKeys=''{8}'' bySnapshotNum=''{9}'' byIndex=''{10}''";
    return MessageFormat.format(sMessage,
                                new String[] { Integer.toHexString(hashCode())
                                             , Long.toHexString(getBlockStart())
                                             , Long.toHexString(getNextOffset())
                                             , Long.toHexString(getChildOffset())
                                             , Long.toHexString(getPrevOffset())
                                             , Boolean.toString(bIsLeaf)
                                             , Byte.toString(byRightSiblingOffsetLength)
                                             , Long.toHexString(lRightSiblingOffset)
                                             , sb.toString()
                                             , Byte.toString(getSnapshotNum())
                                             , Byte.toString(getIndex())
                                             });
  }

  @Override
  protected synchronized void finishLoad()
  {
    byte[] bBytes = assemble();

    // Cleared first so reloading the node does not keep earlier entries.
    pslvKeyMapList.clear();

    int iOffset = 0;
    bIsLeaf = bBytes[iOffset++] == 1 ? true : false;

    byRightSiblingOffsetLength = bBytes[iOffset++];

    lRightSiblingOffset = readLong(bBytes, iOffset, byRightSiblingOffsetLength, true);
    iOffset += byRightSiblingOffsetLength;

    bySnapshotNum = bBytes[iOffset++];
    byIndex = bBytes[iOffset++];

    bRemoved = bBytes[iOffset++] == 1 ? true : false;

    iRefCount = NumberUtil.readInt(bBytes, iOffset, true);
    iOffset += 4;

    int iTotal = bBytes.length;
    // Entries continue to the end of the assembled bytes; no entry count is stored.
    for (int i = iOffset; i < iTotal;)
    {
      byte byLSibLength = bBytes[i++];
      long lLSibOffset = readLong(bBytes, i, byLSibLength, true);
      i += byLSibLength;

      short sKeyLength = NumberUtil.readShort(bBytes, i, true);
      i += 2;

      // Each key is a fresh copy of the prototype, filled from its byte range.
      IBptree$IKey key = bptkeyPrototype.copy();
      key.parseBytes(bBytes, i, sKeyLength);

      i += sKeyLength;

      TreeKeyNode$KeyMap keyMap = new TreeKeyNode$KeyMap(key, lLSibOffset);

      pslvKeyMapList.add(keyMap);
    }
  }

  public byte getSnapshotNum()
  {
    return bySnapshotNum;
  }

  public void setSnapshotNum(byte bySnapshotNum)
  {
    this.bySnapshotNum = bySnapshotNum;
  }

  /** The BlockFile's names of the index and snapshot number. */
  public byte getTableIndex() { return getIndex(); }
  public byte getSnapshotState() { return getSnapshotNum(); }

  public byte getIndex()
  {
    return byIndex;
  }

  public boolean isRemoved()
  {
    return bRemoved;
  }

  public void setRemoved(boolean isRemoved)
  {
    this.bRemoved = isRemoved;
  }

  public int getRefCount()
  {
    return iRefCount;
  }

  public void setRefCount(int iRefCount)
  {
    this.iRefCount = iRefCount;
  }

  @Override
  public int getFactor() {
    return getFile().getHeader().getKeyNodeFactor();
  }
}
