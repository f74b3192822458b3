package com.ixdaria.afc.io;

import com.ixdaria.sharepoint.DatabaseAccess;
import com.ixdaria.sharepoint.RowCursor;
import com.ixdaria.sharepoint.TemporaryTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * An input stream that automatically caches its contents in a cache block
 * store and any additional blocks in a temporary table row store
 */
public class CachedInputStream2 extends ByteArrayInputStream
{
  /**
   * blockCount is the number of full blocks written to the table, blockPos is the write offset in
   * buf, and readPos is the read offset within currentBlock, the stored block being read.
   */
  private int blockCount = 0;
  private int blockPos = 0;
  private int readPos = 0;
  /**
   * Unread bytes across the stored blocks and buf together, returned by available().
   */
  private int availableBytes = 0;
  private byte[] currentBlock;

  // These are our caching resources
  private DatabaseAccess cacheFactory;
  private TemporaryTable cacheStore;
  private RowCursor cursor;


  public CachedInputStream2(DatabaseAccess cacheFactory)
  {
    // Default block size of 65536 bytes.
    this(65536, cacheFactory);
  }

  /**
   * Creates a stream with the specified cache block size
   *
   * @param cacheBlockSize the size of each cache block
   * @param cacheFactory the temporary table factory used for
   *          caching objects larger than the cache block size
   */
  public CachedInputStream2(int cacheBlockSize, DatabaseAccess cacheFactory)
  {
    // The block buffer comes from BufferPool and goes back to it in close().
    super(BufferPool.INSTANCE.allocate(cacheBlockSize));
    this.cacheFactory = cacheFactory;
  }

  /**
   * Caches the contents of an input stream.  If required, stream data is
   * automatically stored in a cache block until it reaches "buffer" size.
   * Additional data is saved in a temporary table.
   *
   * @param source the input stream to cache
   *
   * @throws IOException if an error occurs during the operation
   */
  public void cacheStream(InputStream source) throws IOException
  {
    // Reads the source to end of stream in 8192-byte chunks and leaves it open.
    byte[] buffer = new byte[8192];

    int len = source.read(buffer);
    while (len != -1)
    {
      cacheRange(buffer, 0, len);
      len = source.read(buffer);
    }
  }

  /**
   * Caches a byte array.  If required, the byte array is
   * automatically stored in a cache block until it reaches "buffer" size.
   * Additional data is saved in a temporary table.
   *
   * @param source the byte array to cache
   *
   * @throws IOException if an error occurs during the operation
   */
  public void cacheBytes(byte[] source) throws IOException
  {
    // Cache these bytes
    cacheRange(source, 0, source.length);
  }

  /**
   * Caches a range of bytes within the specified byte array.  If required, the
   * byte array range is automatically stored in a cache block until it reaches
   * "buffer" size.  Additional data is saved in a temporary table.
   *
   * @param source the byte array to cache
   * @param off the start offset of range within the byte array
   * @param len the number of bytes to save
   *
   * @throws IOException if an error occurs during the operation
   */
  public void cacheRange(byte[] source, int off, int len) throws IOException
  {
    // Determine the available space in the block buffer
    int available = buf.length - blockPos;

    // Check if the block has been filled
    if (available == 0)
    {
      // Yes, check if the cache store needs to be created
      if (cacheStore == null)
        cacheStore = cacheFactory.getTable(CacheBlock.class, 0);

      // Create a new cache block
      CacheBlock block = new CacheBlock(blockCount++, buf);

      // Save the cache block as a row of data
      try
      {
        // A full buffer is only stored once more bytes arrive, so data that exactly fills a block
        // stays in buf. With 65536-byte blocks, 65536 bytes use no table, while 65537 store one
        // block and leave 1 byte in buf.
        cacheStore.insert(block);
      }
      catch (Exception ex)
      {
        throw new IOException("[CachedInputStream.cache] Unexpected SQLException", ex);
      }

      // Reset the block position and buffer byte count
      blockPos = 0;
      // count must follow blockPos because super.read in read() serves bytes only up to count.
      count = 0;

      // Reset the available space to the size of the block buffer
      available = buf.length;
    }

    // Determine the number of bytes to copy
    int copy = Math.min(len, available);

    // Save the bytes to the block buffer
    System.arraycopy(source, off, buf, blockPos, copy);

    // Update the position within the block buffer
    blockPos += copy;

    // Increment the amount of available bytes
    availableBytes += copy;

    // Update the buffer byte count
    count = blockPos;

    // Check if there are remaining bytes to save
    if (len > available)
      // Yes, recurse with the remaining bytes
      cacheRange(source, off + copy, len - copy);
  }

  public int read()
  {
    byte[] b = new byte[1];

    if (read(b, 0, 1) == -1)
      return -1;

    // Masking gives 0 to 255, so -1 only ever means end of stream.
    return b[0] & 0xff;
  }
  /**
   * Reads up to the length of specified bytes into the dedicated byte array.
   *
   * @param b the dedicated byte array
   * @param off the starting offset to the specified byte array
   * @param len the length of bytes to read
   *
   * @return the number of bytes read
   */
  public int read(byte[] b, int off, int len)
  {
    // Read from the block buffer once no stored blocks remain to be read
    if (cacheStore == null || (cursor != null && !cursor.hasNext() && readPos == buf.length))
    {
      // Only full blocks are stored, which is why readPos == buf.length marks the end of one.
      // super.read returns -1 at the end of buf, and that must not reduce availableBytes.
      int count = super.read(b, off, len);
      if (count > 0)
        availableBytes -= count;

      return count;
    }

    try
    {
      // Check if a read cursor needs to be created
      if (cursor == null)
        cursor = cacheStore.list();

      // Check if a block from the cursor needs to be loaded
      if (currentBlock == null)
      {
        // Check there is at least one block available
        if (cursor.hasNext())
          currentBlock = ((CacheBlock) cursor.next()).getData();
        else
          // No blocks available, recurse to read from block buffer
          return read(b, off, len);
      }
      else if (readPos == buf.length)
      {
        // Current block has been read, check if there are more blocks
        if (cursor.hasNext())
        {
          // Move to the next stored block and read from its start.
          currentBlock = ((CacheBlock) cursor.next()).getData();
          readPos = 0;
        }
        else
          // No blocks available, recurse to read from block buffer
          return read(b, off, len);
      }

      // Check how much data is available to return
      int available = currentBlock.length - readPos;

      // Determine the number of bytes to copy
      int copy = Math.min(available, len);

      // Get the bytes requested
      System.arraycopy(currentBlock, readPos, b, off, copy);

      // Update the buffer position
      readPos += copy;

      // Decrement the amount of available bytes
      availableBytes -= copy;

      // Check if more bytes are required
      if (available >= len)
        return len;

      // More bytes required -- read and copy if available
      int moreBytes = read(b, off + copy, len - copy);
      // The rest may come from the next block or from buf. If nothing remains, only the bytes
      // already copied are reported.
      if (moreBytes == -1)
        return copy;

      return copy + moreBytes;
    }
    catch (Exception ex)
    {
      // ByteArrayInputStream.read declares no IOException, so the SQLException is wrapped
      // unchecked.
      throw new RuntimeException(ex);
    }
  }

  /**
   * Returns the number of available bytes
   * 
   * @return the number of available bytes
   */
  public synchronized int available()
  {
    // Counts unread bytes in the table and in buf, not just in buf.
    return availableBytes;
  }

  public synchronized long skip(long n)
  {
    // Skip is not supported on this object
    throw new RuntimeException("[CachedInputStream.skip] skip not supported");
  }

  /**
   * Determines if this stream supports the "mark" and "reset" methods.
   * Mark is not supported by this stream object.
   * 
   * @return <code>true</code> if "mark" and "reset" is supported;
   *         false, otherwise
   */
  public boolean markSupported()
  {
    // Mark is not supported on this object
    return false;
  }
  
  public void mark(int readLimit)
  {
    // Mark is not supported on this object
    throw new RuntimeException("[CachedInputStream.mark] mark not supported");
  }

  /**
   * Rewinds to the first byte. Closing the cursor makes the next read list the stored blocks again
   * from the start, and pos = 0 rewinds buf.
   */
  public synchronized void reset()
  {
    // Reset the block position
    pos = 0;
    readPos = 0;

    // Release resources
    if (cursor != null)
      cursor.close();
    
    cursor = null;
    currentBlock = null;
    
    availableBytes = (int) getCachedLength();
  }

  /**
   * Returns the number of bytes cached
   *
   * @return the number of bytes cached
   */
  public long getCachedLength()
  {
    // Stored blocks are all full, so with 65536-byte blocks, 2 stored and blockPos 100 give
    // 131172. The long cast keeps the product from overflowing int.
    return ((long) buf.length) * blockCount + blockPos;
  }

  public synchronized void close() throws IOException
  {
    try
    {
      releaseResources();
    }
    catch (SQLException ex)
    {
      throw new IOException(ex);
    }
    finally
    {
      // Release block buffer resources
      BufferPool.INSTANCE.release(buf);
      buf = null;
    }
  }

  /**
   * Releases all caching resources used by this stream
   */
  private void releaseResources() throws SQLException
  {
    // The cursor is closed before its table is dropped.
    if (cursor != null)
    {
      cursor.close();
      cursor = null;
    }

    if (cacheStore != null)
    {
      cacheStore.drop();
      cacheStore = null;
    }
  }
}
