package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferPool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A class that writes directly into a fixed byte array region.<br><br>
 * Unlike ByteArrayOutputStream, this class does not grow its buffer.
 * Instead, this class acts as a thin wrapper around OutputStream
 * to guard against buffer overflows.
 */
class WritableByteArray extends OutputStream {

  // The byte array we are writing to.
  private volatile byte[] buffer;

  // Offset from which we start writing to the byte array.
  private volatile int offset;

  // The maximum capacity allowed for write.
  private volatile int capacity;

  // The number of bytes written into the array from 'offset'.
  private volatile int count = 0;

  /**
   * Flag to indicate this class owns the byte array 'buffer'.
   * This class is also responsible for recycling this array to the buffer pool.
   */
  private volatile boolean ownsBuffer = false;

  /**
   * Constructs a new WritableByteArray, whose size is exactly 'size'.
   */
  public WritableByteArray(
      int size
  )
  {
    // The buffer comes from the shared pool. Only this constructor sets ownsBuffer, so only
    // buffers allocated here are handed back to the pool on close().
    this(BufferPool.SINGLETON.allocByteArray(size), 0, size);
    ownsBuffer = true;
  }

  public WritableByteArray(
      byte[] data
  )
  {
    this(data, 0, data.length);
  }

  public WritableByteArray(
      byte[] data,
      int offset,
      int capacity
  )
  {
    this.buffer = data;
    this.offset = offset;
    this.capacity = capacity;
  }

  /**
   * Utility function to check if 'size' bytes can be written to the underlying buffer.
   */
  public void checkOverflow(
      int size
  )
      throws IOException
  {
    // The limit is capacity counted from offset, not the array length. Example: offset 10,
    // capacity 20, count 15; a 6-byte write is rejected and the message reports 5 bytes free.
    if (count + size > capacity)
    {
      throw new IOException("[WritableByteArray.checkOverflow] Cannot " +
          "write data of size " + size + " to buffer of size " + (capacity - count));
    }
  }

  /**
   * Returns the number of bytes written via this class.
   */
  public int getWrittenSize()
  {
    return count;
  }

  /**
   * Utility function to read all written bytes into another array.
   * The caller must pre-allocate the array 'b'.
   */
  public int readAllWrittenData(
      byte[] b,
      int pos
  )
  {
    if (buffer == null)
    {
      throw new RuntimeException("[WritableByteArray.readAllWrittenData] abBuf" +
          " cannot be null");
    }

    if (b == null)
    {
      throw new RuntimeException("[WritableByteArray.readAllWrittenData] b" +
          " cannot be null");
    }

    // Copies count bytes from the region start. 'b' must have room for count bytes from pos.
    // Returns 0 when nothing was written.
    System.arraycopy(buffer, offset, b, pos, count);
    return count;
  }

  /**
   * Checks if there is enough room to write 1 byte, then write it.
   */
  @Override
  public void write(
      int b
  )
      throws IOException
  {
    checkOverflow(1);
    // Bytes always land at offset + count, so writes stay within [offset, offset + capacity).
    buffer[offset + count] = (byte) b;
    count++;
  }

  /**
   * Checks if there is enough room to copy an entire byte array, then
   * copy the entire array.
   */
  @Override
  public void write(
      byte[] b
  )
      throws IOException
  {
    write(b, 0, b.length);
  }

  /**
   * Checks if there is enough room to copy a range of bytes, then
   * copy the range of bytes.
   */
  @Override
  public void write(
      byte[] b,
      int offset,
      int len
  )
      throws IOException
  {
    checkOverflow(len);
    // The parameter 'offset' hides the field. this.offset is the start of the region in 'buffer'.
    System.arraycopy(b, offset, buffer, this.offset + count, len);
    count += len;
  }

  @Override
  public synchronized void close()
  {
    // Nulling the buffer makes a second close a no-op. After an owned buffer is closed,
    // readAllWrittenData throws.
    if (ownsBuffer && buffer != null)
    {
      BufferPool.SINGLETON.recycle(buffer);
      buffer = null;
    }
  }
}
