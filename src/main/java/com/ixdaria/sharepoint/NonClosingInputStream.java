package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A wrapper whose close() does nothing, so the wrapped stream can outlive code that closes its
 * input; closeUnderlying really closes it.
 */
public class NonClosingInputStream extends FilterInputStream {
  public NonClosingInputStream(InputStream in) {
    super(in);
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
