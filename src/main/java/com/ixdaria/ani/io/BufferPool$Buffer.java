/*
 * Pairs a pooled buffer with its save time and returns it to a pool by its type; anything that is
 * not a ByteBuffer is cast to byte[].
 */
package com.ixdaria.ani.io;

import java.nio.ByteBuffer;

class BufferPool$Buffer<T> {
  final T v;

  final long l;

  public BufferPool$Buffer(T v, long l) {
    this.v = v;
    this.l = l;
  }

  public void free(BufferPool freeFrom, boolean reuse) {
    if (v instanceof ByteBuffer) {
      freeFrom.recycle((ByteBuffer)v, reuse);
      return;
    }

    freeFrom.recycle((byte[])v, reuse);
  }

}
