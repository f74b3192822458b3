/*
 * Wraps a chunk iterator and hands out chunks only while each one passes matches. It keeps a
 * one-chunk lookahead and uses putBack on the source so that a rejected chunk is left for the next
 * reader.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

public abstract class FilteredChunkIterator extends BlockChunkIterator
{
  private Iterator source;

  public FilteredChunkIterator(Iterator source)
  {
    this.source = source;
    // Chunks before the first one that passes matchesInitial are consumed and discarded. With the
    // default rule, only the first chunk is read and then put back.
    if(source instanceof BlockChunkIterator)
    {
      // move to the first matched chunk
      BlockChunk next = null;
      while(source.hasNext())
      {
        next = (BlockChunk)source.next();
        if(matchesInitial(next))
        {
          putBack(next);
          break;
        }
      }
    }
  }

  public boolean matchesInitial(BlockChunk next)
  {
    return true;
  }

  public boolean matches(BlockChunk chunk)
  {
    return true;
  }

  /**
   * The chunk is returned to the source only when the source supports putBack; otherwise it is
   * dropped.
   */
  public void putBack(BlockChunk lastChunk)
  {
    if(source instanceof BlockChunkIterator)
      ((BlockChunkIterator)source).putBack(lastChunk);
  }

  public boolean hasNext()
  {
    if(nextBlock != null)
      return true;

    BlockChunk next = null;
    if(source.hasNext())
      next = (BlockChunk)source.next();
    if(next == null)
      return false;
    // Stops at the first non-matching chunk even when later chunks would match.
    if(!matches(next))
    {
      putBack(next);
      return false;
    }
    else
    {
      nextBlock = next;
      return true;
    }
  }

  /**
   * Returns null unless a successful hasNext came before it, because only hasNext fills the
   * lookahead.
   */
  public BlockChunk takeNext()
  {
    if(nextBlock == null)
      return null;
    BlockChunk ret = (BlockChunk)nextBlock;
    nextBlock = null;
    return ret;
  }

  public void close()
  {
    // nothing to do
  }

  public Object next()
  {
    return takeNext();
  }
}
