/*
 * Wraps an output stream and counts every byte passed to write against an expected total to report
 * a percentage. In test mode bytes are only counted, not forwarded. close closes the wrapped
 * stream once and stops the Idle.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream
{
  private OutputStream out;
  private long writtenLength = 0;
  private long totalLength;
  private byte[] buffer = new byte[1];
  private Idle idle = new Idle();

  ProgressOutputStream(OutputStream out, long totalLength)
  {
    this.out = out;
    this.totalLength = totalLength;
  }

  @Override
  public void close() throws IOException
  {
    if (null != out)
    {
      out.close();
      out = null;
      idle.stop();
    }
  }

  @Override
  public void write(int b) throws IOException
  {
    buffer[0] = (byte) b;
    write(buffer, 0, 1);
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException
  {
    // in test mode only the progress is counted
    if (out != null && !MergeDeltaUtils.TEST_MODE)
    {
      out.write(buffer, offset, length);
    }
    writtenLength += length;
  }

  public int getPercent()
  {
    // Multiplies before dividing to keep precision. For example, 250 of 1000 bytes gives 25. A
    // totalLength of 0 makes this throw ArithmeticException.
    return (int) (writtenLength * 100 / totalLength);
  }

  public Idle getIdle()
  {
    return idle;
  }
}
