package com.ixdaria.sharepoint;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A wrapper whose close() does nothing, so code that closes its output leaves the wrapped stream
 * open; closeUnderlying really closes it.
 */
public class NonClosingOutputStream extends FilterOutputStream {
  public NonClosingOutputStream(OutputStream out) {
    super(out);
  }

  @Override
  public void close() {
    // Intentionally leaves the underlying stream open
  }

  /**
   * Closes the stream. This simply invokes the close method of the underlying stream.
   *
   * @exception IOException if an I/O error occurs.
   */
  public void closeUnderlying() throws IOException {
    super.close();
  }
}
