package com.ixdaria.sharepoint;

import java.util.Iterator;

/**
 * iterator that filters based on the chunk offset and length. may either match by offset or length
 */
class ChunkMatchIterator extends FilteredChunkIterator
{
  final boolean sameSize;
  final BlockChunk target;

  /**
   * With sameSize, which is passed for zero sources, chunks match by equal length. Otherwise they
   * match by equal offset with the target.
   */
  ChunkMatchIterator(BlockRestoreTask task, Iterator source, boolean sameSize, BlockChunk target)
  {
    this.sameSize = sameSize;
    this.target = target;
    super(source);
  }

  public boolean matches(BlockChunk next)
  {
    if(next == null)
      return false;
    if(sameSize)
      return (next.getLength() == target.getLength());
    else
      return (next.getOffset() == target.getOffset());
  }
}
