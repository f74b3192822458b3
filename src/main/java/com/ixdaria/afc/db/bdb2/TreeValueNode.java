/*
 * Holds one tree value node: the row value plus a previous and a next offset, a reference count
 * and the key it belongs to, which is not stored in its bytes. computeSize writes the offsets,
 * count and value in order, and finishLoad reads them back. getParentKeyMap finds this node's
 * entry in its parent key node. cloneNode makes an unsaved copy for snapshots.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;
import lombok.SneakyThrows;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.RepBSetList;

import java.text.MessageFormat;

class TreeValueNode extends ABlock
{
  private IBptree$IKey key;

  private IBptree$IValue value;

  private byte prevOffsetLength;
  /**
   * Previous and next offsets, each with its binary byte length; a new node has -1 for both, which
   * needs 8 bytes.
   */
  private long prevOffset2;
  private byte nextOffsetLength;
  private long nextOffset2;

  private int refCount;

  /**
   * Kept alongside getFile() and used by getParentKeyMap to find the parent.
   */
  private BlockFile file2;

  public TreeValueNode(BlockFile bptf, long lFileOffset) {
    this(bptf, -1, -1, null, lFileOffset);
  }

  public TreeValueNode(BlockFile bptf, long lOffset, long lNextBlockOffset, IBptree$IKey key, long lFileOffset) {
    super(bptf, (byte) 1, lOffset, lNextBlockOffset, lOffset, lOffset, lFileOffset);
    value = (IBptree$IValue) bptf.getValuePrototype().copy();
    this.key = key;

    prevOffset2 = -1;
    prevOffsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(prevOffset2)).length()) / 8.0d);
    nextOffset2 = -1;
    nextOffsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(nextOffset2)).length()) / 8.0d);

    refCount = 1;

    file2 = bptf;
  }

  /** The row's key as text, which names the node in messages; "" without a key. */
  public String getName()
  {
    return key == null ? "" : key.toString();
  }

  /** Whether a failure to write this node goes to the block file's logger: no node is kept from it. */
  public boolean shouldReport()
  {
    return true;
  }

  public TreeValueNode cloneNode()
  {
    TreeValueNode tvn;

    synchronized (getFile())
    {
      // The copy gets offset -1 plus this node's next-block offset and key, all read under the
      // file's lock.
      tvn = new TreeValueNode(getFile(), -1, getNextOffset(), getKey(), getCount());

      // The value object is shared with this node, not copied, and the reference count is not
      // copied, so the copy starts at 1.
      tvn.value = value;
      tvn.prevOffsetLength = prevOffsetLength;
      tvn.prevOffset2 = prevOffset2;
      tvn.nextOffsetLength = nextOffsetLength;
      tvn.nextOffset2 = nextOffset2;
    }

    return tvn;
  }

  @Override
  @SneakyThrows
  protected void finishLoad()
  {
    byte[] byBytes = assemble();

    int iOffset = 0;
    // Each offset is read using the length byte stored just before it; the 4-byte reference count
    // follows, and every remaining byte belongs to the value.
    prevOffsetLength = byBytes[iOffset++];
    prevOffset2 = readLong(byBytes, iOffset, prevOffsetLength, true);
    iOffset += prevOffsetLength;
    nextOffsetLength = byBytes[iOffset++];
    nextOffset2 = readLong(byBytes, iOffset, nextOffsetLength, true);
    iOffset += nextOffsetLength;

    refCount = NumberUtil.readInt(byBytes, iOffset, true);
    iOffset += 4;

    value.parseBytes(byBytes, iOffset, byBytes.length - iOffset);
  }

  @Override
  public byte getInstanceType()
  {
    return 3;
  }

  @Override
  @SneakyThrows
  public int computeSize(ByteStream bbs) throws BdbException
  {
    // The length byte is always written as 8, so finishLoad reads each offset with that length
    // regardless of the length fields.
    bbs.writeByte((byte) 8);
    bbs.writeLong(prevOffset2);
    bbs.writeByte((byte) 8);
    bbs.writeLong(nextOffset2);
    bbs.writeInt(refCount);
    // The value fills the rest of the block; nothing may follow it, because finishLoad hands the
    // value every byte left.
    value.write(bbs);
    return bbs.size();
  }

  public void setValue(IBptree$IValue value)
  {
    this.value = value;
  }

  public IBptree$IValue getValue()
  {
    return value;
  }

  public void setKey(IBptree$IKey key) {
    this.key = key;
  }

  public IBptree$IKey getKey() {
    return key;
  }

  public long getNextOffset2()
  {
    return nextOffset2;
  }

  public void setNextOffset2(long nextOffset2)
  {
    this.nextOffset2 = nextOffset2;
    nextOffsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(this.nextOffset2)).length()) / 8.0d);
  }

  public void setPrevOffset2(long prevOffset2)
  {
    this.prevOffset2 = prevOffset2;
    prevOffsetLength = (byte) Math.ceil((String.valueOf(Long.toBinaryString(this.prevOffset2)).length()) / 8.0d);
  }

  public int getRefCount()
  {
    return refCount;
  }

  public void setRefCount(int iReferenceCount)
  {
    this.refCount = iReferenceCount;
  }

  /**
   * Looks up the entry for this value node in its parent key node.
   */
  public TreeKeyNode$KeyMap getParentKeyMap(byte bySnapshotNum, byte byIndex) {
    try {
      // Needs a saved node with a key, since the parent entry is matched by key and this node's
      // block start.
      if (getBlockStart() == -1)
        throw new BdbException("[TrrValueNode.getParentKeyMap] lBlockStart cannot be -1");
      if (key == null) {
        throw new BdbException("[TrrValueNode.getParentKeyMap] ibptkey cannot be null");
      }
      // Searches the first parent key node the file returns for this node under the given snapshot
      // and index.
      TreeKeyNode tknParent = file2.getParentTreeKeyNodes(this, bySnapshotNum, byIndex).peek();

      if (tknParent == null) {
        throw new BdbException("[TrrValueNode.getParentKeyMap] tknParent cannot be null");
      }

      RepBSetList resultKeyMaps = tknParent.getKeyMaps();
      // Probe entry built from this key and block start. indexOf locates the match, and the stored
      // instance is returned so callers can change it in place, as cloneForSnapshot does.
      TreeKeyNode$KeyMap keyMap0 = new TreeKeyNode$KeyMap(key, getBlockStart());
      int iFind = resultKeyMaps.indexOf(keyMap0);
      if (iFind < 0)
      {
        throw new BdbException("[TrrValueNode.getParentKeyMap] Cannot find TreeKeyNode.KeyMap (" + keyMap0 + ") from TreeKeyNode (" + tknParent + ")");
      }

      return (TreeKeyNode$KeyMap) resultKeyMaps.get(iFind);
    }
    catch (Throwable TX) {
      // Every failure, including the checked BdbException thrown above, propagates unchanged and
      // undeclared.
      throw sneakyThrow(TX);
    }
  }

  @Override
  public int getFactor() {
    return getFile().getHeader().getValueNodeFactor();
  }

  @Override
  public String toString()
  {
    String sMessage = "[TreeValueNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' ibptval=''{5}''  byPrevOffsetLength=''{6}'' lSameKeyPrevOffset=''0x{7}''  byNextOffsetLength=''{8}'' lSameKeyNextOffset=''0x{9}'' iRefCount=''{10}''";

    return MessageFormat.format(sMessage, new String[] { Integer.toHexString(hashCode()), Long.toHexString(getBlockStart()), Long.toHexString(getNextOffset()), Long.toHexString(getChildOffset()), Long.toHexString(getPrevOffset()), value.toString(), Byte.toString(prevOffsetLength), Long.toHexString(prevOffset2), Byte.toString(nextOffsetLength), Long.toHexString(nextOffset2), Integer.toString(getRefCount()) });
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erased generics make the cast unchecked, so checked throwables pass through; the
    // RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
