/*
 * Wraps backup input and output streams with CRC32 checksumming and keeps each wrapper under a
 * string key, so its checksum and byte count can be read back later. On the read side,
 * setAttribute compares the CRC and byte count of the input wrapped for a key with the compressed
 * or plain values a FileAttribute expects, and throws IntegrityException on a mismatch. On the
 * write side, the wrapper counts bytes into an AtomicLong that getWrittenSize reads. Wrapping the
 * same key again replaces its earlier entry.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.IntegrityException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.StreamCodec;
import com.ixdaria.afc.io.CountingCheckedInputStream;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

public class ChecksumTracker implements StreamCodec {
   /**
    * ConcurrentHashMap lets wrap and query calls for different keys run on separate threads
    * without external locking.
    */
   private final ConcurrentHashMap<String, CountingCheckedInputStream> readers = new ConcurrentHashMap();
   private final ConcurrentHashMap<String, CheckedOutputStream> checkedStreams = new ConcurrentHashMap();
   /**
    * Holds the same live AtomicLong that the output wrapper increments, so getWrittenSize reflects
    * the bytes written so far.
    */
   private final ConcurrentHashMap<String, Number> sizes = new ConcurrentHashMap();
   private AbstractCommandInfo context;

   ChecksumTracker(AbstractCommandInfo context) {
      this.context = context;
   }

   @Override
   public InputStream wrapInput(InputStream stream, String key) {
      CountingCheckedInputStream reader = new CountingCheckedInputStream(stream, new CRC32());
      this.readers.put(key, reader);
      return reader;
   }

   public Checksum getReadChecksum(String key) {
      CountingCheckedInputStream reader = (CountingCheckedInputStream)this.readers.get(key);
      return reader == null ? null : reader.getChecksum();
   }

   @Override
   public OutputStream wrapOutput(OutputStream stream, String key) {
      AtomicLong written = new AtomicLong(0L);
      ChecksumTracker$1 checkedStream = new ChecksumTracker$1(this, stream, new CRC32(), written);
      this.checkedStreams.put(key, checkedStream);
      this.sizes.put(key, written);
      return checkedStream;
   }

   public Checksum getWriteChecksum(String key) {
      CheckedOutputStream stream = (CheckedOutputStream)this.checkedStreams.get(key);
      return stream == null ? null : stream.getChecksum();
   }

   public long getWrittenSize(String key) {
      Number size = (Number)this.sizes.get(key);
      // Returns -1 for a key never passed to wrapOutput.
      return size != null ? size.longValue() : -1L;
   }

   @Override
   public void setAttribute(String key, FileAttribute attribute, boolean compressed) throws IntegrityException {
      CountingCheckedInputStream reader = (CountingCheckedInputStream)this.readers.get(key);
      // Without a wrapped input for the key, or without an attribute, nothing is checked and no
      // exception is thrown.
      if (reader != null && attribute != null) {
         long expectedSize = compressed ? attribute.getCompressedSize() : attribute.getSize();
         int expectedCrc = compressed ? attribute.getCompressedCrc() : attribute.getCrc();
         long actualSize = reader.getByteCount();
         // A CRC32 value fits in 32 bits, so the int cast keeps the same bits as the stored int
         // CRC; for example, 0xFFFFFFFFL becomes -1.
         int actualCrc = (int)reader.getChecksum().getValue();
         verifyChecksumAndSize(this.context, key, actualSize, expectedSize, actualCrc, expectedCrc, compressed);
      }

   }

   /**
    * The CRC is checked first, so a wrong CRC is reported even when the size is also wrong, and an
    * expected size of -1 skips the size check. For example, expected CRC 0 and expected size 100
    * against an actual size of 90 fail on size.
    */
   public static void verifyChecksumAndSize(AbstractCommandInfo context, String key, long actualSize, long expectedSize, int actualCrc, int expectedCrc, boolean compressed) throws IntegrityException {
      // A CRC of 0 or -1 means no expected checksum is known
      if (expectedCrc != 0 && expectedCrc != -1 && actualCrc != expectedCrc) {
         String message = ObxResources.resources.getMessage("BS_DELTA_FILE_CHECKSUM_INCORRECT", context.getLocale(), new Object[]{key, Integer.toHexString(expectedCrc), Integer.toHexString(actualCrc)});
         throw new IntegrityException(message);
      } else if (expectedSize != -1L && actualSize != expectedSize) {
         String message = ObxResources.resources.getMessage("BS_RETRIEVED_FILE_SIZE_INCORRECT", context.getLocale(), new Object[]{key, expectedSize, actualSize});
         throw new IntegrityException(message);
      } else {
         if (IConstant.DEBUG) {
            String message = "Checksum and size match for index file \"" + key + "\". expectedCRC=" + Integer.toHexString(expectedCrc) + ". size=" + expectedSize + ". compressed=" + compressed;
            System.out.println(message);
         }

      }
   }
}
