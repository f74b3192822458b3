/*
 * A FileRestoreOutputStream that, when restoring from an input stream, passes its file node and
 * the data to a MessageHandler supplied by a subclass. If the subclass returns no handler, nothing
 * is written.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Output stream that restores the data of a file node through a file.
 */
public abstract class FileOutputHandler extends FileRestoreOutputStream {
  private FileNode entry;

  protected FileOutputHandler(FileNode fNode, File file) {
    super(file);
    this.entry = fNode;
  }

  @Override
  protected void restoreFrom(InputStream in) throws IOException {
    try
    {
      MessageHandler msgHandler = createWriter();
      if (msgHandler != null)
      {
        msgHandler.writeData(entry, in);
      }
    }
    catch (Throwable t)
    {
      if (t instanceof IOException)
      {
        throw ((IOException) t);
      }

      // Any other failure, checked or unchecked, is wrapped, so callers only ever see IOException.
      throw new IOException(t);
    }
  }

  protected abstract MessageHandler createWriter();
}
