package com.ixdaria.sharepoint;

import java.util.Iterator;

/**
 * Skips ahead to the owning task's block id at construction, then yields chunks only while they
 * stay in that block.
 */
class SourceChunkIterator extends FilteredChunkIterator
{
  final BlockRestoreTask block;

  SourceChunkIterator(BlockRestoreTask block, Iterator source)
  {
    // Must be set before super, because the super constructor calls matchesInitial, which reads
    // block.blockId.
    this.block = block;
    super(source);
  }

  public boolean matchesInitial(BlockChunk next)
  {
    return matches(next);
  }

  public boolean matches(BlockChunk chunk)
  {
    return chunk != null && (chunk.getBlockId() == block.blockId);
  }
}
