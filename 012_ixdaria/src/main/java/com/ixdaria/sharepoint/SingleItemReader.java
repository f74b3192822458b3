/*
 * Reads one length-prefixed value: the constructor consumes the int length, and read() then yields
 * at most that many bytes without re-emitting the prefix.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class SingleItemReader extends FtsStreamInput
{
  private DefaultPstContext format;
  private LimitedByteSource reader;
  
  public SingleItemReader(DefaultPstContext format, DataReader source)
    throws IOException
  {
    this.format = format;
    this.reader = new LimitedByteSource(source, source.readInt());
  }
  
  @Override
  public int read(byte[] b, int off, int len)
    throws IOException
  {
    return this.reader.read(b, off, len);
  }
  
  @Override
  public FtsContext getContext()
  {
    return this.format;
  }
}
