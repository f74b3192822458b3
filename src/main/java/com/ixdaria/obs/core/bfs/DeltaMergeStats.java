package com.ixdaria.obs.core.bfs;

/**
 * Holds the figures of one merge run: DeltaMerger records bytes read and the CRC32 value when its
 * run ends, whether or not it succeeded.
 */
public class DeltaMergeStats
{
  private long bytesRead;
  private long checksum;
  private long length;
  private long offset;
  
  public DeltaMergeStats(DeltaMerger widget) { 
   }

  public void setBytesRead(long bytesRead) { this.bytesRead = bytesRead; };
  public long getBytesRead() { return bytesRead; }
  public void setChecksum(long checksum) { this.checksum = checksum; }
  public long getChecksum() {return checksum; }
  public void setLength(long length) { this.length = length; }
  public long getLength() { return length; }
  public void setOffset(long offset) { this.offset = offset; }
  public long getOffset() { return offset; }
}
