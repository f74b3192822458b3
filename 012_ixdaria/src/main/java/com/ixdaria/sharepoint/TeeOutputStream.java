/*
 * Copies each write to an optional output stream and feeds the same bytes to an optional
 * ChecksumCalculator sink. close closes the stream and finishes the sink, each at most once.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class forwards all writes to an alternate internal output stream and
 * to another class that is checksuming.
 */
class TeeOutputStream extends OutputStream
{
  private OutputStream out         = null;
  private ChecksumCalculator    sink        = null;
  final ChecksumCalculator      owner;

  TeeOutputStream( final ChecksumCalculator owner, OutputStream out, ChecksumCalculator sink )
  {
    super();
    this.owner = owner;
    this.out   = out;
    this.sink  = sink;
  }

  @Override
  public void write( int bytes )
    throws IOException
  {
    write( new byte[]{(byte)bytes},0,1);
  }

  @Override
  public void write( byte[] bytes  )
    throws IOException
  {
    write( bytes, 0, bytes.length );
  }

  @Override
  public void write( byte[] buffer, int offset, int amount )
    throws IOException
  {
    if ( out != null )
      out.write(buffer, offset, amount);
    if ( sink != null )
      sink.update(buffer, offset, amount);
  }

  @Override
  public void flush()
    throws IOException
  {
    if ( out != null ) out.flush();
  }

  @Override
  public void close()
    throws IOException
  {
    if ( out != null )
    {
      out.close();
      // Clearing the field makes a repeated close skip the stream; later writes then reach only
      // the sink, if one remains.
      out = null;
    }
    if ( sink != null )
    {
      try
      {
        sink.finish();
      }
      finally
      {
        // The sink is cleared even if finish throws, so finish is never attempted twice.
        sink = null;
      }
    }
  }
}
