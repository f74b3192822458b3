/*
 * Counts the bytes of one FTP data transfer and returns its FtpClientHolder to the FtpService when
 * the data ends or the stream is closed. Both read methods call release at end of stream and
 * afterwards report -1 without touching the underlying stream. release closes the data stream,
 * confirms the transfer with completePendingCommand, and hands the session back with a flag that
 * says whether the transfer was confirmed. A close failure is only logged when the count has
 * already reached expectedSize.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.ErrorUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.io.CountingInputStream;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;

class PooledInputStream extends CountingInputStream
{
  private final FtpClientHolder session;
  /**
   * Volatile, so the unsynchronized read methods see the value that release sets.
   */
  private volatile boolean closed = false;
  private String path;
  /**
   * A negative value turns off the complete-file tolerance in release.
   */
  private long expectedSize;
  final FtpService owner;

  public PooledInputStream(FtpService store, FtpClientHolder session, InputStream input, String path, long expectedSize)
  {
    super(input);

    this.owner = store;
    this.session = session;
    this.path = path;
    this.expectedSize = expectedSize;
  }

  @Override
  public int read() throws IOException
  {
    if (closed) return -1;

    int b = super.read();
    if (b == -1) release();
    return b;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException
  {
    if (closed) return -1;

    int bytesRead = super.read(b, off, len);
    if (bytesRead == -1) release();
    return bytesRead;
  }

  @Override
  public synchronized void close()
  {
    release();
  }

  /**
   * Releases the FTPClient from this InputStream.
   */
  @SneakyThrows
  public synchronized void release()
  {
    // Makes release idempotent, so end of stream followed by close releases only once.
    if (closed) return;
    // becomes true only once the pending transfer command has completed
    boolean isValid = false;
    try
    {

      try
      {
        try
        {
          super.close();
        }
        catch (Throwable t)
        {
          // completePendingCommand is still called when closing fails; if it reports failure, its
          // IOException is thrown instead of the close error.
          isValid = session.client.completePendingCommand();
          if (!isValid)
          {
            String msg = "[FtpService.ReleaseFtpInputStream.close] Failed to read all data completely REPLY: [" + session.client.getReplyString() + "]";
            throw new IOException(msg);
          }
          throw t;
        }

        isValid = session.client.completePendingCommand();
        if (!isValid)
        {
          String msg =  "[FtpService.ReleaseFtpInputStream.close] Failed to read all data completely REPLY: [" + session.client.getReplyString() + "]";
          throw new IOException(msg);
        }
      }
      catch (IOException e)
      {
        // Example: expectedSize 500 with 500 bytes read means the data arrived whole, so the error
        // is only logged; with 400 read it becomes a CloudException.
        if(expectedSize >= 0 && getBytesRead() >= expectedSize)
        {
          String msg = "Ignore close error \"" + path + "\" since complete file is retrieved." + " reply=" + session.client.getReplyString()
              + " expectedSize=" + expectedSize + " readSize=" + getBytesRead() + " Err=" + ErrorUtil.describe(e, true);
          if(owner.wrapper != null && owner.wrapper.logger != null) {
            owner.wrapper.logger.logInfo(msg);
          }
          if(owner.debug) {
            System.out.println(msg);
          }
        }
        else {
          String msg = "Failed to close file stream \"" + path + "\"." + " reply=" + session.client.getReplyString()
              + " expectedSize=" + expectedSize + " readSize=" + getBytesRead() + " Err=" + ErrorUtil.describe(e, true);
          throw new CloudException(msg, e);
        }
      }
    }
    finally
    {
      // Runs on every outcome, so the session goes back once, with isValid false unless
      // completePendingCommand confirmed the transfer.
      closed = true;

      owner.releaseFtp(session, isValid);
    }
  }
}
