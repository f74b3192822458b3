/*
 * Holds pooled buffers of one kind in a concurrent deque, each paired with the wall-clock time it
 * was saved, with the oldest at the head. take pops the newest from the tail, while freeExpired
 * frees entries from the head until it meets one that is still within its time limit.
 */
package com.ixdaria.ani.io;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedDeque;

class BufferPool$SavedBuffer<T> {
  private final ConcurrentLinkedDeque<BufferPool$Buffer<T>> v = new ConcurrentLinkedDeque<BufferPool$Buffer<T>>();

  final int size;

  public BufferPool$SavedBuffer(int keepSize) {
    size = keepSize;
  }

  private synchronized void add(T b) {
    if (!BufferPool.a) {
      for (BufferPool$Buffer<T> bufRef : v) {
        if (bufRef.v == b) {
          throw new RuntimeException("[BufferPool.SavedBuffer.addBuffer] Warning: Buffer should never be added again. Please check the source code");
        }
      }
    }

    BufferPool$Buffer<T> bufRef = new BufferPool$Buffer<T>(b, System.currentTimeMillis());

    v.add(bufRef);
  }

  /**
   * Throws NoSuchElementException when the deque is empty.
   */
  final T take() {
    return v.removeLast().v;
  }

  final void freeExpired(BufferPool freeFrom, long curTs) {
    try {
      while (true) {
        // Oldest buffers are at the front
        BufferPool$Buffer<T> bufRef = v.removeFirst();
        // A stamp of 1000 with freeFrom.b of 500 keeps the entry while curTs is 1499 or less; it
        // goes back to the head so order is kept, and every entry behind it is younger.
        if (curTs < bufRef.l + freeFrom.b) {
          v.addFirst(bufRef);
          return;
        }

        bufRef.free(freeFrom, false);
      }
    } catch (NoSuchElementException e) {
    }
  }

  final boolean isEmpty() {
    return v.isEmpty();
  }

  private void freeAll(BufferPool freeFrom) {
    try {
      while (true) {
        v.removeFirst().free(freeFrom, false);
      }
    } catch (NoSuchElementException e) {
    }
  }

}
