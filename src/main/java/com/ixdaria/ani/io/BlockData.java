/*
 * Wraps a region of either a byte array or a ByteBuffer as a cursor made of an offset and a
 * remaining length. fill copies bytes out and load copies bytes in, and each moves offset forward
 * and shrinks length by the amount moved. rewind turns the bytes already passed into a range
 * starting at zero. recycleBuffer hands the storage back to BufferPool.SINGLETON once, after which
 * the accessors and copy methods throw. The copying constructors take fresh storage from the same
 * pool.
 */
package com.ixdaria.ani.io;

import java.nio.ByteBuffer;

public class BlockData {
  /**
   * Shared sentinel over an empty array; recycleBuffer skips it, so this one instance is never
   * handed to the pool.
   */
  public final static BlockData NO_MORE_DATA = new BlockData(new byte[0], 0, 0);

  public final static boolean DEFAULT_COPY_DATA = false;

  private final byte[] arrayBuffer;

  private final ByteBuffer byteBuffer;

  private int offset;

  private int length;

  private boolean recycled = false;

  public BlockData(byte[] arrayBuffer, int offset, int length) {
    this(arrayBuffer, offset, length, DEFAULT_COPY_DATA);
  }

  public BlockData(byte[] arrayBuffer, int offset, int length, boolean copyData) {
    if (copyData && arrayBuffer != null) {
      // The copy is as long as the whole source, and the region lands at the same indices, so
      // offset still points at the data.
      this.arrayBuffer = BufferPool.SINGLETON.allocByteArray(arrayBuffer.length);

      System.arraycopy(arrayBuffer, offset, this.arrayBuffer, offset, length);
    } else {
      this.arrayBuffer = arrayBuffer;
    }

    this.byteBuffer = null;

    this.offset = offset;
    this.length = length;
  }

  public BlockData(ByteBuffer byteBuffer, int offset, int length) {
    this(byteBuffer, offset, length, DEFAULT_COPY_DATA);
  }

  public BlockData(ByteBuffer byteBuffer, int offset, int length, boolean copyData) {
    if (copyData && byteBuffer != null) {
      this.byteBuffer = BufferPool.SINGLETON.allocByteBuffer(byteBuffer.capacity());

      // The whole source from index 0 to its limit is copied and the source position is restored
      // afterward; the copy's own position is left at its end, which fill and load ignore because
      // they set position from offset.
      int bbPos = byteBuffer.position();
      try {
        byteBuffer.rewind();
        this.byteBuffer.put(byteBuffer);
      } finally {
        byteBuffer.position(bbPos);
      }
    } else {
      this.byteBuffer = byteBuffer;
    }

    this.arrayBuffer = null;

    this.offset = offset;
    this.length = length;
  }

  public synchronized int fill(final byte[] dstBuffer, final int dstOffset, final int needCopyLength) {
    if (recycled) {
      throw new RuntimeException("[BlockData.fill] No operation allowed after buffer has been recycled");
    }

    // Moves at most the remaining length: with 10 left and 16 asked, 10 are copied, offset grows
    // by 10, length drops to 0 and 10 is returned; an exhausted block returns 0.
    final int copyLength = Math.min(length, needCopyLength);

    if (arrayBuffer != null) {
      System.arraycopy(arrayBuffer, offset, dstBuffer, dstOffset, copyLength);

      offset += copyLength;
      length -= copyLength;

      return copyLength;
    }

    if (byteBuffer != null) {
      byteBuffer.position(offset);
      byteBuffer.get(dstBuffer, dstOffset, copyLength);

      offset += copyLength;
      length -= copyLength;

      return copyLength;
    }

    // Reached only when the block was built over a null array or a null buffer.
    throw new RuntimeException("[BlockData.fill] Both abData and bbData are null!");
  }

  public synchronized int load(final byte[] srcBuffer, final int srcOffset, final int needCopyLength) {
    if (recycled) {
      throw new RuntimeException("[BlockData.load] No operation allowed after buffer has been recycled");
    }

    final int copyLength = Math.min(length, needCopyLength);

    if (arrayBuffer != null) {
      System.arraycopy(srcBuffer, srcOffset, arrayBuffer, offset, copyLength);

      offset += copyLength;
      length -= copyLength;

      return copyLength;
    }

    if (byteBuffer != null) {
      // Position is set from offset each call, so writes land at offset.
      byteBuffer.position(offset);
      byteBuffer.put(srcBuffer, srcOffset, copyLength);

      offset += copyLength;
      length -= copyLength;

      return copyLength;
    }

    throw new RuntimeException("[BlockData.load] Both abData and bbData are null!");
  }

  /**
   * True once fill or load has used up the whole region.
   */
  public synchronized boolean isNoSpaceLeft() {
    if (recycled) {
      throw new RuntimeException("[BlockData.isNoSpaceLeft] No operation allowed after buffer has been recycled");
    }

    return length == 0;
  }

  public void recycleBuffer() {
    recycleBuffer(true);
  }

  /**
   * Only the first call hands storage back, and reuse is passed to the pool unchanged.
   */
  public synchronized void recycleBuffer(boolean reuse) {
    if (this == BlockData.NO_MORE_DATA) {
      return;
    }

    if (recycled) {
      return;
    }

    recycled = true;

    if (arrayBuffer != null) {
      BufferPool.SINGLETON.recycle(arrayBuffer, reuse);
    }

    if (byteBuffer != null) {
      byteBuffer.rewind();
      BufferPool.SINGLETON.recycle(byteBuffer, reuse);
    }
  }

  public synchronized void rewind() {
    if (recycled) {
      throw new RuntimeException("[BlockData.rewind] No operation allowed after buffer has been recycled");
    }

    // Offset 0 and length 100 become offset 40 and length 60 after loading 40 bytes; rewind then
    // gives offset 0 and length 40, so fill reads back exactly what was written, even if the block
    // began at a later offset.
    length = offset;
    offset = 0;
  }

  public synchronized int getOffset() {
    if (recycled) {
      throw new RuntimeException("[BlockData.getOffset] No operation allowed after buffer has been recycled");
    }

    return offset;
  }

  public synchronized int getLength() {
    if (recycled) {
      throw new RuntimeException("[BlockData.getLength] No operation allowed after buffer has been recycled");
    }

    return length;
  }

  /**
   * Returns the backing array itself, or null for a ByteBuffer-backed block.
   */
  public synchronized byte[] getArrayBuffer() {
    if (recycled) {
      throw new RuntimeException("[BlockData.getArrayBuffer] No operation allowed after buffer has been recycled");
    }

    return arrayBuffer;
  }

  public synchronized ByteBuffer getByteBuffer() {
    if (recycled) {
      throw new RuntimeException("[BlockData.getByteBuffer] No operation allowed after buffer has been recycled");
    }

    return byteBuffer;
  }

}
