package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.Platform;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that loads the wrapped stream ahead into a ring of blocks
 * and serves reads from those blocks.
 */
public class ReadAheadInputStream extends FilterInputStream {
  public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.ReadAheadInputStream.debug"));
  public static final boolean shortTimeoutEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.ReadAheadInputStream.shortTimeout"));
  public static final String overrideWindowSize = System.getProperty("com.ixdaria.afc.io.ReadAheadInputStream.overrideWindowSize");
  public static final int windowSize;

  /**
   * The default buffer size, the one the 007 copy of this class takes from IoConstants (there named
   * DEFAULT_BUFFER_SIZE, in the built IoConstants BUFFER_SIZE); the 007 RwsService shares it.
   */
  public static final int DEFAULT_BUFFER_SIZE = IoConstants.BUFFER_SIZE;

  static {
    // The window size is a power of two of at least 2, so an index can wrap with a mask instead of
    // a modulo; by default it follows the processor count clamped to 2..8, so 6 processors give 4
    // blocks.
    windowSize = overrideWindowSize == null ?
                 NumberUtil.floorPowerOf2(Math.min(8, Math.max(Platform.getNumberOfProcessors(), 2)), 2) :
                 NumberUtil.floorPowerOf2(Integer.parseInt(overrideWindowSize), 2);
  }

  /**
   * 5400000ms = 90 min normally,
   * 60000ms = 1 min when the shortTimeout property is set.
   */
  protected static final int readTimeout=shortTimeoutEnabled?60000:5400000;

  // Thread group of the reader and block loader threads
  static final ThreadGroup readerGroup = new ThreadGroup("ReadAheadInputStream-BlockLoader");

  /**
   * Set by the reader or any loader on failure or timeout; once set, every later read and load
   * rethrows the same exception.
   */
  protected volatile IOException pendingException = null;
  volatile boolean eof = false;
  volatile boolean closed = false; // iLoadIdx to be used by max. one thread and iReadIdx to be used by max. one thread only
  boolean loaderStarted = false;
  boolean tailLoading = false;
  boolean streamEnded = false;
  long totalRead = 0;
  int blockSeq = 0;
  private volatile int readIdx = 0;
  int loadIdx = 0;

  /**
   * Block length states: -2 means free for loading, -3 means busy, and 0 or more is the count of
   * unread bytes left in the block.
   */
  volatile int[] blockLengths;
  volatile byte[][] blockBuffers;
  volatile int[] blockOffsets;
  volatile BlockLoader[] loaders;
  boolean directMode;
  int bufferSize;
  int blockCapacity;
  int windowCount;
  int windowMask;

  private Thread readerThread;

  /**
   * Read-ahead of bufSize-byte blocks over the default window; the form the cloud upload tasks
   * use (e.g. 262144 bytes ahead of a throttled upload stream).
   */
  public ReadAheadInputStream(InputStream in, int bufSize) {
    this(in, windowSize, bufSize, false);
    startReader();
  }

  ReadAheadInputStream(InputStream in, int windows, int bufSize, boolean bSuppressAlignedBuffer) {
    super(in);

    if (debugEnabled) {
      String lsLog = DateUtil.getLogPrefix() + "[ReadAheadInputStream.init]@" + hashCode() + " iWindowSize=" + windows + " iBufferSize=" + bufSize + " bSuppressAlignedBuffer=" + bSuppressAlignedBuffer;
      System.out.println(lsLog);
    }

    if (bufSize <= 0) {
      throw new IllegalArgumentException("Buffer size <= 0");
    }
    windowCount = windows;
    // Valid only because the window count is a power of two; for 4 blocks the mask is 3, so index
    // 3 + 1 wraps to 0.
    windowMask = windowCount-1;
    bufferSize = bufSize;
    // Post-load processing may grow a block, so each block holds 2048 bytes more than one raw
    // read.
    blockCapacity = bufferSize+2048; // extra space for the post-load processing
    blockBuffers = new byte[windowCount][blockCapacity];
    blockLengths = new int[windowCount];
    blockOffsets = new int[windowCount];
    loaders = new BlockLoader[windowCount];

    for (int i=0; i<windowCount; i++) {
      blockOffsets[i] = 0;
      blockLengths[i] = -2; // -2 marks the block as free for loading
    }

    // Direct mode reads into an aligned native buffer and is taken only for a BackupInputStream
    // that does not force its fallback.
    directMode = !bSuppressAlignedBuffer && in instanceof BackupInputStream && !BackupInputStream.useJavaIo;

    readerThread = new Thread(readerGroup, new ReadAheadReader(this), "[ReadAheadInputStream.Reader]@" + hashCode() + "");
  }

  /**
   * A started read-ahead of iBufferSize-byte blocks over the default window; bSuppressAlignedBuffer
   * keeps it off the aligned native buffer (the 007 copy's factory, which ChunkedInputStream calls).
   */
  public static ReadAheadInputStream open(InputStream is, int iBufferSize, boolean bSuppressAlignedBuffer) {
    ReadAheadInputStream stream = new ReadAheadInputStream(is, windowSize, iBufferSize, bSuppressAlignedBuffer);
    stream.startReader();
    return stream;
  }

  // Lets the block loaders reach the wrapped stream
  InputStream getSourceStream() {
    return in;
  }

  protected void startReader() {
    readerThread.start();
  }

  public long skip(long n)  //skip n bytes
  {
    long l1 = 0L;
    byte[] lby = new byte[65536];
    int li;

    // Stops early at end of stream, so the count returned can be less than asked for.
    while (n > 0 && (li = read(lby, 0, (int) Math.min(n, 65536L))) != -1) {
      l1 += li;
      n -= li;
    }

    return l1;
  }

  /**
   * Reads the next byte of data from this ReadAheadInputStream. The value
   * byte is returned as an <code>int</code> in the range
   * <code>0</code> to <code>255</code>. If no byte is available
   * because the end of the stream has been reached, the value
   * <code>-1</code> is returned. If the next block has not been loaded yet,
   * it will block until it is available.
   *
   * @return     the next byte of data, or <code>-1</code> if the end of the
   *             stream is reached.
   * @exception  IOException  if an I/O error occurs with the original input stream.
   */
  public int read() //read next byte
  {
    byte[] b = new byte[1];
    // Masking turns a signed byte into the range 0 to 255, so a 0xFF byte is not taken for end of
    // stream.
    return read(b, 0, 1)==-1?-1:b[0]&0xff;
  }

  /**
   * Reads some number of bytes from this ReadAheadInputStream. If the next
   * block has not been loaded yet, it will block until it is available.
   *
   * @param b  destination buffer.
   * @param off  offset at which to start storing bytes.
   * @param len  maximum number of bytes to read.
   * @return the number of bytes read, or <code>-1</code> if the end of
   *             the stream has been reached.
   * @exception  IOException  if an I/O error occurs.
   */

  public int read(byte[] b, int off, int len)  //read up to len bytes, store at offset off of array b
  {
    int li;

    // The length is capped to the room left in b, so a len past the array end is cut down rather
    // than rejected.
    li = readNext(b, off, Math.min(len, b.length-off));

    // if the buffer doesn't has enough to fulfill len, then read the buffer from next
    while (li<Math.min(len, b.length-off) && li!=-1) {
      int liRead = readNext(b, off + li, Math.min(len, b.length-off) - li);
      if (liRead<=0) break;

      li += liRead;
    }
    return li;
  }

  /**
   * Closes this input stream and releases any system resources
   * associated with the stream.
   * <p>
   * The <code>close</code> method in class
   * <code>ReadAheadInputStream</code> close the original stream and the
   * thread loading the data during content caching.
   *
   * @exception  IOException  if an I/O error occurs.
   */
  public void close()
          throws IOException {
    // A second close does nothing.
    if (closed) return;
    if (debugEnabled) {
      System.out.println(DateUtil.getLogPrefix() + "[ReadAheadInputStream.close]@" + hashCode());
    }
    closed = true;
    in.close();
    for (int i = 0; i < windowCount; i++) {
      blockBuffers[i] = null;
      if (loaders[i]!=null) {
        loaders[i].wakeUp();
        loaders[i] = null;
      }
    }
    // Fields are cleared and waiters woken under the monitor, so a reader parked in wait sees
    // closed rather than sleeping out its 5 s.
    synchronized (this) {
      in = null;
      blockBuffers = null;
      blockLengths = null;
      blockOffsets = null;
      loaders = null;
      notifyAll();
    }
  }

  protected int postLoadBlock(byte[] b, int off, int len, byte[] out, int outoff, int outcap, int blockSeq, long startOffset) throws IOException {
    // The processed block must fit in the destination, which holds at most blockCapacity bytes.
    if (len > outcap) {
      throw new IOException("[ReadAheadInputStream.postLoadBlock]@" + hashCode() + " len>iPreLength");
    }
    System.arraycopy(b, off, out, outoff, len);
    return len;
  }

  protected boolean needsPostLoad() {
    return false;
  }

  protected int readBlock(byte[] b, int off, int len) {
    return -1;
  }

  protected int readBlockAt(byte[] b, int off, int len, int blockSeq, long startOffset) {
    return -1;
  }

  /**
   * Internal function to load and cache the content from the original input stream.
   *
   * @param b the data cache
   * @param off the offset to save to at the cache
   * @param len the length to read in
   * @return the number of bytes read, or <code>-1</code> if the end of
   *             the stream has been reached.
   * @exception java.io.IOException if an I/O error occurs.
   */
  protected int loadBlock(byte[] b, int off, int len, int blockNumber) throws IOException {
    if (closed) { throw new IOException("[ReadAheadInputStream.loadBlock]@" + hashCode() + " FastBufferedReader has been closed already."); }

    // The OR of all four values is negative if any one is, so a negative offset, negative length,
    // int overflow or overrun past b is caught in one test.
    if ((off | len | (off + len) | (b.length - (off + len))) < 0) {
      throw new IndexOutOfBoundsException();
    } else if (len == 0) {
      return 0;
    }
    if (pendingException!=null) throw pendingException;
    int n = in.read(b, off, len);
    if (n <= 0)
      return n;
    int chunk;
    // Keeps reading until the block is full, so only the last block of the stream can be short.
    while (n < len) {
      chunk = in.read(b, off + n, len - n);
      if (chunk <= 0)
        break;
      n += chunk;
    }
    return n;
  }

  /**
   * Internal function to read in the full content from the original input stream,
   * the output will be written to the destination specified by b.
   *
   * @param in the input stream.
   * @param b the data cache.
   * @param off the offset to start at the cache.
   * @param len the length to read in.
   * @return true if len bytes were read, false if the end of the stream was reached first.
   * @exception java.io.IOException if an I/O error occurs.
   */
  protected boolean readFully(InputStream in, byte[] b, int off, int len) throws IOException {
    if (pendingException!=null) {
      throw pendingException;
    }

    int iCumulativeRead = 0;
    do {
      if (debugEnabled) {
        String lsLog = DateUtil.getLogPrefix() + "[ReadAheadInputStream.readFully]@" + hashCode() + " b.length=" + b.length + " off=" + off + " len=" + len + " iCumulativeRead=" + iCumulativeRead;
        System.out.println(lsLog);
      }

      // A read of 0 bytes leaves the count unchanged and loops again.
      int iRead = in.read(b, off+iCumulativeRead, len-iCumulativeRead);
      if (iRead == -1) {
        return false;
      }
      iCumulativeRead += iRead;
    } while (len != iCumulativeRead);
    return true;
  }

  /**
   * Fills the first half of the block window.
   */
  protected boolean prefetch()
      throws IOException, InterruptedException {
    // Prefetch fills blocks until the load index reaches half the window; with 8 blocks it stops
    // at index 4.
    int iFirstHalfLength = windowCount >> 1;

    // read in the first part without parallel thread, make sure we read buffer from init(0) to n
    int len=-1;
    // Each of the three loops below runs only if the loop before it ran out, and each picks up at
    // the same load index, block sequence and total.
    while ((len=readBlock(blockBuffers[loadIdx], 0, blockCapacity)) >= 0) {
      blockLengths[loadIdx++] = len;
      loadIdx &= windowMask;
      if (loadIdx == iFirstHalfLength) {
        return eof;
      }
    }

    loaderStarted = true;
    BlockLoader loader = new BlockLoader(this, loadIdx, true);
    try {
      int nBlock;
      // Runs on the calling thread, so the loader's post-load thread is never started here.
      while ((nBlock=loader.readRawData(blockSeq, totalRead)) >= 0) {
        if (needsPostLoad()) {
          int len2 = postLoadBlock(loader.copyBuffer, 0, nBlock, blockBuffers[loadIdx], 0, blockCapacity, blockSeq, totalRead);
          blockLengths[loadIdx] = len2;
        }
        totalRead += nBlock;
        loadIdx++;
        loadIdx &= windowMask;
        blockSeq++;
        loader.blockIndex = loadIdx;
        if (loadIdx == iFirstHalfLength) {
          return eof;
        }
      }
    } finally {
      // The inline loader is dropped after prefetch, so its buffers are released at once.
      loader.copyBuffer = null;
      loader.directBuffer = null;
    }

    tailLoading = true;
    while ((len=readBlockAt(blockBuffers[loadIdx], 0, blockCapacity, blockSeq, totalRead)) >= 0) {
      blockLengths[loadIdx] = len;
      totalRead += len;
      loadIdx++;
      loadIdx &= windowMask;
      blockSeq++;
      if (loadIdx == iFirstHalfLength) {
        return eof;
      }
    }

    // Reached only when all three sources are used up before half the window filled.
    streamEnded = true;
    eof = true;
    return eof;
  }


  /**
   * Internal function to read the next block from the cached data. If the
   * block is still being loaded, it will wait for the content to be loaded.
   * When a block has been used up, it is freed again and all waiting
   * threads are notified.
   *
   * @param b  destination buffer.
   * @param off  offset at which to start storing bytes.
   * @param len  maximum number of bytes to read.
   * @return the number of bytes read, or <code>-1</code> if the end of
   *             the stream has been reached.
   * @exception  IOException  if an I/O error occurs.
   */
  private int readNext(byte[] b, int off, int len)
  {
    try {
      try {
        if (closed) { throw new IOException("[ReadAheadInputStream.readNext]@" + hashCode() + " ReadAheadInputStream has been closed already."); }
        if (pendingException!=null) throw(pendingException);

        int liBusyIdx = 0;
        long tilTimeout = 0;
        // Waits while the current block is free or busy; the timeout clock starts at the first
        // wait and is not reset by wake-ups.
        while (closed || (liBusyIdx=blockLengths[readIdx])==-2 || liBusyIdx==-3) {
          if (closed) { throw new IOException("[ReadAheadInputStream.readNext]@" + hashCode() + " ReadAheadInputStream has been closed already."); }
          if (pendingException!=null) throw(pendingException);
          // End of stream shows only once the next block is free and unfilled, so blocks already
          // loaded are still served first.
          if (eof && liBusyIdx == -2) {
            return -1;
          }

          // A timeout is kept in pendingException, so the stream stays failed for later calls.
          if (tilTimeout>0 && tilTimeout<System.currentTimeMillis()) {
            String lsLog = "[ReadAheadInputStream.readNext]@" + hashCode() + " READ_TIMEOUT=" + readTimeout + " exceeded";
            pendingException = new ReadAheadException(lsLog);
            throw(pendingException);
          }
          if (tilTimeout==0) {
            tilTimeout = System.currentTimeMillis()+readTimeout;
          }

          synchronized (this) {
            try {
              if (debugEnabled) {
                long millis = System.currentTimeMillis();
                // The bounded wait rechecks closed, errors and the timeout even if no notify
                // comes.
                wait(5000);
                System.out.println(DateUtil.getLogPrefix() + "[ReadAheadInputStream.readNext]@" + hashCode() + " iToUseIdx=" + readIdx + " Slept for " + (System.currentTimeMillis()-millis) + "ms");
              }
              else {
                wait(5000);
              }
            }
            catch (InterruptedException e) {
              throw new IOException("[ReadAheadInputStream.readNext]@" + hashCode() + " FastBufferedReader has been interrupted. Error=" + e.getMessage());
            }
          }
        }

        if (debugEnabled) {
          System.out.println(DateUtil.getLogPrefix() + "[ReadAheadInputStream.readNext]@" + hashCode() + " iToUseIdx=" + readIdx + " aiBufferOffset[iToUseIdx]=" + blockOffsets[readIdx] + " aiBufferLength[iToUseIdx]=" + blockLengths[readIdx] + " off=" + off + " len=" + len);
        }

        // A partly read block keeps its slot; only the offset moves and the remaining length
        // shrinks.
        if (len<blockLengths[readIdx]) {
          System.arraycopy(blockBuffers[readIdx], blockOffsets[readIdx], b, off, len);
          blockOffsets[readIdx] += len;
          // Reassigning the volatile array field acts as a write barrier, so other threads see the
          // element just changed.
          blockOffsets = blockOffsets;
          blockLengths[readIdx] -= len;
          blockLengths = blockLengths;
          return len;
        }
        System.arraycopy(blockBuffers[readIdx], blockOffsets[readIdx], b, off, blockLengths[readIdx]);
        int returnLen = blockLengths[readIdx];
        // Resetting and freeing the slot under the lock stops a loader from seeing it free with a
        // stale offset.
        synchronized (this) { // required synchronized to make sure both set to 0
          blockOffsets[readIdx] = 0;
          blockOffsets=blockOffsets;
          blockLengths[readIdx] = -2; // block free for loading again
          blockLengths=blockLengths;
          readIdx++;
          readIdx &= windowMask;
          notifyAll();
        }
        return returnLen;
      }
      catch (RuntimeException t) {
        String lsLog = DateUtil.getLogPrefix() + "[ReadAheadInputStream.readNext]@" + hashCode() + " iToUseIdx=" + readIdx + " aiBufferOffset[iToUseIdx]=" + blockOffsets[readIdx] + " aiBufferLength[iToUseIdx]=" + blockLengths[readIdx] + " off=" + off + " len=" + len;
        RuntimeException e2 = new RuntimeException(lsLog);
        e2.initCause(t);
        throw(e2);
      }
    }
    catch (Throwable t) {
      // Checked IOExceptions leave through read, which does not declare them.
      throw sneakyThrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }


}
