/*
 * Counts the bytes written through to another stream and, on close, requires the count to equal
 * the expected number exactly.
 */
package com.ixdaria.obx.util.restoredrill;

import java.io.OutputStream;

import org.apache.commons.io.output.CountingOutputStream;

class ByteCountCheckingOutputStream extends CountingOutputStream
{
  private final long expectedCount;

  public ByteCountCheckingOutputStream(OutputStream out, long expectedCount)
  {
    super(out);
    this.expectedCount = expectedCount;
  }

  public void close()
  {
    try {
      // The wrapped stream is closed before the check. A mismatch exception or any failure from
      // closing is rethrown unchanged, even though close() declares no checked exceptions.
      super.close();

      if (getByteCount() != expectedCount) throw new ByteCountMismatchException(getByteCount(), expectedCount);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them on close()
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
