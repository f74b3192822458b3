/*
 * Result of computeChunkPlan: serialized payload size and blocks it needs.
 */
package com.ixdaria.sharepoint;

public final class ChunkPlan
{
  public int blockCount = 0;
  public long size = 0;
}
