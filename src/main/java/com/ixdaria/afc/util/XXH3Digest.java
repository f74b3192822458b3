/*
 * Buffers every byte passed to update in memory, then on digest hashes the whole buffer at once
 * with XXH3 from the openhft hashing library. The hash is 64-bit or 128-bit, depending on which
 * factory method created the instance. reset empties the buffer so the instance can be reused.
 * close only sets a flag, after which update, digest and reset all throw. digest leaves the buffer
 * intact, so a later digest still covers the earlier input plus anything added since.
 */
package com.ixdaria.afc.util;

import java.io.ByteArrayOutputStream;

import net.openhft.hashing.LongHashFunction;
import net.openhft.hashing.LongTupleHashFunction;

public class XXH3Digest
{
   private static int BUFFER_SIZE = 1024 * 1024;

   private ByteArrayOutputStream hasher;
   private XXH3Type type;
   private boolean closed = false;

   private final long seedA = -1L;
   private final long seedB = -1L;
   private final long seedC = -1L;
   private CustomMode customMode = CustomMode.DEFAULT;

   private XXH3Digest(XXH3Type type)
   {
      this.type = type;
      this.hasher = new ByteArrayOutputStream();
      reset();
   }

   public static XXH3Digest create64Bit()
   {
      return new XXH3Digest(XXH3Type.XXH3Hash64bits);
   }

   public static XXH3Digest create128Bit()
   {
      return new XXH3Digest(XXH3Type.XXH3Hash128bits);
   }

   public final synchronized void update(byte[] input, int offset, int size)
   {
      checkNotClosed();
      hasher.write(input, offset, size);
   }

   public final synchronized int digest(byte[] digest, int off)
   {
      checkNotClosed();

      // The size comes from the type. The caller's array must hold that many bytes starting at
      // off, or arraycopy throws.
      int s = type.getDigestSize();
      byte[] data = hasher.toByteArray();
      System.arraycopy(type == XXH3Type.XXH3Hash64bits ? hash64Bytes(data, 0, data.length) : hash128Bytes(data, 0, data.length), 0, digest, off, s);
      return s;
   }

   public final synchronized void reset()
   {
      checkNotClosed();
      hasher.reset(); // reset the hash value to its initial value
   }

   public final synchronized void close()
   {
      if(closed)
      {
         return;
      }

      closed = true;
   }

   private void checkNotClosed()
   {
      if(closed)
      {
         throw new RuntimeException("[XXH3Digest.check] XXH3Digest instance is already closed.");
      }
   }

   public static long hash64(byte[] input, int offset, int length)
   {
      return LongHashFunction.xx3().hashBytes(input, offset, length);
   }

   public static byte[] hash64Bytes(byte[] input, int offset, int length)
   {
      long hash64 = hash64(input, offset, length);
      return ByteUtil.toBytes(hash64, false);
   }

   public static byte[] hash128Bytes(byte[] input, int offset, int length)
   {
      long[] hash128 = LongTupleHashFunction.xx128().hashBytes(input, offset, length);
      // The two longs of the 128-bit result are written at offsets 0 and 8, filling the 16-byte
      // array.
      byte[] xxh3128 = new byte[16];
      NumberUtil.writeLong(hash128[0], xxh3128, 0, false);
      NumberUtil.writeLong(hash128[1], xxh3128, 8, false);
      return xxh3128;
   }

   public static byte[] hash128BytesCopy(byte[] input, int offset, int length)
   {
      return hash128Bytes(input, offset, length);
   }
}
