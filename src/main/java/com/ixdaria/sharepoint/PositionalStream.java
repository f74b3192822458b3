package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * A readable byte stream that knows its current position.
 */
public interface PositionalStream {
  /**
   * Returns the current offset of this stream.
   * 
   * @return the offset from the beginning of the stream, in bytes, at which the next read occurs.
   */
  long getPosition();

  /**
   * Declares no checked exception, so an implementation must handle its own close failures.
   */
  void close();

  /**
   * Returns -1 at end of stream; callers loop because one call can return fewer bytes than asked
   * for.
   */
  int read(byte[] buffer, int offset, int length) throws IOException;

  /**
   * Skips over up to n bytes of data from this stream and returns the number of bytes actually
   * skipped.
   * 
   * @param n the number of bytes to be skipped.
   * @return the actual number of bytes skipped.
   * @throws IOException - if an I/O error occurs.
   */
  long skip(long n) throws IOException;
}
