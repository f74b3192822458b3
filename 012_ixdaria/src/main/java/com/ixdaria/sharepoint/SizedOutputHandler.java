/*
 * The buffered counterpart of FileOutputHandler, which RestoreFactory uses for small nodes. It is
 * created with the expected size and passes the node and the restored data to a subclass's
 * MessageHandler, or skips the write when there is none.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

/**
 * Output stream that restores the data of a file node of known size.
 */
public abstract class SizedOutputHandler extends BufferedRestoreOutputStream {
  private FileNode entry;

  protected SizedOutputHandler(FileNode fNode, long size) {
    super(size);
    this.entry = fNode;
  }

  @Override
  protected void restoreFrom(InputStream in) throws IOException {
    try
    {
      MessageHandler handler = createWriter();
      if (handler == null)
      {
        return;
      }

      handler.writeData(entry, in);
      return;

    }
    catch (Throwable ta)
    {
      if (ta instanceof IOException)
      {
        throw (IOException) ta;
      }

      // Other failures are wrapped, so only IOException leaves this method.
      throw new IOException(ta);
    }

  }

  protected abstract MessageHandler createWriter();
}
