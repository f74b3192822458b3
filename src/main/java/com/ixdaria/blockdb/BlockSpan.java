/*
 * Result of computeBlockCount: how many blocks are needed and the serialized size they must hold.
 */
package com.ixdaria.blockdb;

public final class BlockSpan
{
  public int  count;
  public long size;

  public BlockSpan()
  {
    this.count = 0;
    this.size = 0;
  }
}
