package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.BlockId;
import com.ixdaria.afc.microsoft.pst.ndb.BlockOffset;
import com.ixdaria.afc.microsoft.pst.ndb.PageTrailer;

import java.io.IOException;

/**
 * Page trailer that records the offset of a block.
 */
public class BlockIndexNode extends PageTrailer
{
  /**
   * <p>
   *  Offset of the block. When calling {@link BlockIndexNode#advance()}, the value of offset is incremented by the size
   *  of the attached block. 
   * </p>
   * 
   */
  private short                       offset;
  /**
   * Block referenced by this {@link BlockIndexNode} instance
   */
  final BlockItem                     block;
  
  protected BlockIndexNode(BlockItem block, short offset, BlockId blockId)
  {
    this.block  = block;
    // block is assigned before the superclass constructor runs, so it is already set during that
    // call.
    super(blockId);
    this.offset = offset;
  }

  /**
   * <p>
   *  Increases the value of offset by the size of the attached block.
   * </p>
   * 
   */
  public void advance()
  {
    // The compound assignment narrows to short, so a total above 32767 wraps to negative.
    offset += block.getItemSize();
  }

  /**
   * <p>
   *  Get the signature for this PageTrailer if it was to be stored at the base fileOffset specified.
   * </p>
   * @param fileOffset Starting offset in PSTFile where this object would be located
   * 
   * @return Signature for this page trailer
   * 
   * @throws IOException
   */
  @Override
  protected short getSignature(long fileOffset) throws IOException 
  {
    // The signature depends on fileOffset and blockId, so it must be computed for the position
    // where the trailer is actually written.
    return computeSig((byte)0x80, new BlockOffset(fileOffset), blockId);
  }

  /**
   * <p>
   *  Block index node's contents is the block offset.
   * </p>
   * @param writer Output the contents are written to
   */
  @Override
  protected void writeContents(PstVariableByteArray writer) 
  {
    // Written as two bytes, which is why offset is kept as a short.
    writer.writeShort(offset);
  }
  
  /** advance() under the name the index pages call after adding an entry. */
  public void update() { advance(); }

  /** getDataBytes under the name BlockItem calls when it writes its trailer. */
  public byte[] buildTrailer(long position, byte[] data, int length) throws IOException { return getDataBytes(position, data, length); }
}
