/*
 * Signals that the number of bytes actually written differs from the expected count, and gives
 * both values in the message.
 */
package com.ixdaria.obx.util.restoredrill;

import java.io.IOException;

@SuppressWarnings("serial")
class ByteCountMismatchException extends IOException
{

  ByteCountMismatchException(long actualSize, long logicalSize)
  {
    super("Actual byte count mismatches with expected, lActual=" + actualSize + ", lExpected=" + logicalSize);
  }
}
