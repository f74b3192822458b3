/*
 * CheckedOutputStream that also adds each byte written to a shared AtomicLong, which
 * ChecksumTracker keeps per key for getWrittenSize.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

class ChecksumTracker$1 extends CheckedOutputStream {
   final AtomicLong bytesWritten;

   ChecksumTracker$1(ChecksumTracker tracker, OutputStream stream, Checksum checksum, AtomicLong bytesWritten) {
      super(stream, checksum);
      this.bytesWritten = bytesWritten;
   }

   @Override
   public void write(int value) throws IOException {
      super.write(value);
      this.bytesWritten.incrementAndGet();
   }

   @Override
   public void write(byte[] bytes, int offset, int length) throws IOException {
      // The superclass updates the checksum over the same range, so the byte count and the CRC
      // cover identical bytes.
      super.write(bytes, offset, length);
      this.bytesWritten.addAndGet((long)length);
   }
}
