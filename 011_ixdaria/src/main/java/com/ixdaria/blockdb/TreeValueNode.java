/*
 * Value node of a block tree: its body holds the offsets of the previous and the next node with
 * the same key, followed by the serialized value. write puts the two offsets and then the value
 * into the writer, and parseBody reads them back in that order from the merged block payload. The
 * key is kept only in memory; neither method stores it.
 */
package com.ixdaria.blockdb;

import com.ixdaria.afc.util.ByteUtil;

import java.text.MessageFormat;

/**
 * package private class
 */
class TreeValueNode extends BlockNode
{
  private BlockKey                key;
  private BlockValue              value;
  private long                    sameKeyPrevOffset;
  private long                    sameKeyNextOffset;

  public TreeValueNode(DbContext context)
  {
    this(context, -1, -1, null);
  }

  public TreeValueNode(DbContext context, long blockStart, long nextBlockOffset, BlockKey key)
  {
    // The first and last block offsets both start at blockStart; the one-argument constructor
    // passes -1 for blockStart and for the next offset.
    super(context, blockStart, nextBlockOffset, blockStart, blockStart);
    // A new value object from the database, so parseBody has something to fill before a real value
    // is set.
    this.value = context.getDatabase().newValue();
    this.key = key;
    // -1 marks that there is no neighbouring node with the same key.
    this.sameKeyPrevOffset = -1;
    this.sameKeyNextOffset = -1;
  }

  @Override
protected void parseBody() throws DbException
  {
    int iPos = 0;
    byte[] body = mergeBlocks();

    // Fixed layout: bytes 0–7 hold the previous offset, bytes 8–15 the next offset, and the value
    // runs from byte 16 to the end of the body.
    sameKeyPrevOffset = ByteUtil.getLong(body, iPos,  true);
    iPos += 8;
    sameKeyNextOffset = ByteUtil.getLong(body, iPos,  true);
    iPos += 8;

    value.readFrom(body, iPos, body.length - iPos);
  }

  @Override
public int getDataSize()
  {
    // Sizes the block from the node size setting instead of the block size, which changes the room
    // computeBlockCount works with.
    return getStore().getSettings().getNodeSize();
  }

  @Override
public byte blockType()
  {
    return 3;
  }

  @Override
public int write(BlockWriter writer) throws DbException
  {
    // Write lSameKeyPrevOffset and lSameKeyNextOffset
    writer.writeLong(sameKeyPrevOffset);
    // The order must match parseBody: previous offset, next offset, then value.
    writer.writeLong(sameKeyNextOffset);

    value.writeTo(writer);

    return writer.getLength();
  }

  public void setValue(BlockValue value)
  {
    this.value = value;
  }

  public BlockValue getValue()
  {
    return value;
  }

  public void setKey(BlockKey key)
  {
    this.key = key;
  }

  public BlockKey getKey()
  {
    return key;
  }

  public long getSameKeyNextOffset()
  {
    return sameKeyNextOffset;
  }

  public void setSameKeyNextOffset(long sameKeyNextOffset)
  {
    this.sameKeyNextOffset = sameKeyNextOffset;
  }

  public void setSameKeyPrevOffset(long sameKeyPrevOffset)
  {
    this.sameKeyPrevOffset = sameKeyPrevOffset;
  }
  
  @Override
public String toString()
  {
    // In MessageFormat a doubled single quote prints as one quote, so each value appears wrapped
    // in quotes.
    String cls = "[TreeValueNode.toString]@{0} lBlockStart=''0x{1}'' lNextBlockOffset=''0x{2}'' lFirstBlockOffset=''0x{3}'' lLastBlockOffset=''0x{4}'' ibptval=''{5}'' lSameKeyPrevOffset=''0x{6}'' lSameKeyNextOffset=''0x{7}''";

    // The cast to Object[] passes the strings as the argument array rather than as one vararg.
    return MessageFormat.format(cls
                              , (Object[]) new String[]{Integer.toHexString(hashCode())
                                           , Long.toHexString(getBlockStart())
                                           , Long.toHexString(getNextBlockOffset())
                                           , Long.toHexString(getFirstBlockOffset())
                                           , Long.toHexString(getLastBlockOffset())
                                           , value.toString()
                                           , Long.toHexString(sameKeyPrevOffset)
                                           , Long.toHexString(sameKeyNextOffset)
                  });
  }
}
