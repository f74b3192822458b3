/*
 * Yields chunks only while they belong to the owning block task's current block id.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

/** iterator that filters based on block id */
class BlockIdChunkIterator extends FilteredChunkIterator
{
  final BlockRestoreTask block;

  BlockIdChunkIterator(BlockRestoreTask block, Iterator source)
  {
    // Set before super so that the field exists when the super constructor begins reading the
    // source.
    this.block = block;
    super(source);
  }

  public boolean matches(BlockChunk next)
  {
    return next != null && (next.getBlockId() == block.blockId);
  }
}
