package com.ixdaria.ani.util;

import com.ixdaria.sharepoint.BlockData;
import com.ixdaria.sharepoint.BufferPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Piped output stream that connecting with a piped input stream so that bytes written to this output stream will be
 * readable from the piped input stream.
 */
public class FastPipedOutputStream extends OutputStream {

  private static final SecureRandom random = new SecureRandom();

  /**
   * A SynchronousQueue hands each block directly to the reader, so at most one filled block waits
   * besides the one being written.
   */
  protected final BlockingQueue queue;

  private final int bufferSize;

  /**
   * Indicate if this stream should wait for the reader to finish before a stream can be closed successfully
   */
  final boolean waitOnClose;

  /**
   * Flag to enable timeout on waiting
   */
  private final boolean timeoutEnabled;

  volatile boolean readerFinished = false;

  private volatile boolean closed = false;
  private volatile IOException readError = null;
  private volatile IOException writeError = null;

  private volatile boolean discardOnClose = false;

  /**
   * Default constructor.
   */
  public FastPipedOutputStream() {
    this(false);
  }

  /**
   * Constructs FastPipedOutputStream with default buffer size.
   */
  public FastPipedOutputStream(boolean waitOnClose) {
    this(waitOnClose, true);
  }

  /**
   * FastPipedOutputStream
   * 
   * @param waitOnClose - flag to wait for the reader
   * @param timeoutEnabled - flag to enable timeout on waiting
   */
  public FastPipedOutputStream(boolean waitOnClose, boolean timeoutEnabled) {
    // The default block size is 32 KB.
    this(32 * 1024, waitOnClose, timeoutEnabled);
  }

  public FastPipedOutputStream(int bufferSize) {
    this(bufferSize, false, true);
  }

  public FastPipedOutputStream(int bufferSize, boolean waitOnClose, boolean timeoutEnabled) {
    this.bufferSize = bufferSize;
    this.waitOnClose = waitOnClose;
    this.timeoutEnabled = timeoutEnabled;
    queue = createQueue();
  }

  protected BlockingQueue createQueue() {
    return new SynchronousQueue();
  }

  protected volatile boolean connected = true;

  /**
   * Writes one byte to pipe
   * 
   * @param data - the byte
   */
  @Override
  public void write(int data) throws IOException {
    // A single byte is not sent until its block fills or the stream is closed.
    byte[] buf = new byte[1];
    buf[0] = (byte) data;
    write(buf, 0, 1);
  }

  private BlockData writeBuffer = null;

  /**
   * Writes buffer into pipe
   * 
   * @param buf - data buffer
   * @param off - the offset of the data
   * @param len - written length
   */
  @Override
  public void write(byte[] buf, int off, int len) throws IOException {
    // Fails fast once the reader has failed or finished.
    checkReadException(true);
    try {
      if (writeBuffer == null) {
        byte[] blockArray = BufferPool.DEFAULT.getArray(bufferSize);
        writeBuffer = new BlockData(blockArray, 0, bufferSize);
      }

      // load copies as much as fits and returns the count, so the rest is written by the recursive
      // call below.
      int loadLen = writeBuffer.load(buf, off, len);

      if (!writeBuffer.isNoSpaceLeft()) {
        // buffer still has space, keep collecting data
        return;
      }

      // Rewind so the reader consumes the block from its start.
      writeBuffer.rewind();
      int waitCount = 0;
      // Waits in 5 s slices and checks the reader after each. 720 slices (getReaderWaitCount) make
      // one hour.
      while ((readError == null) && !queue.offer(writeBuffer, 5000, TimeUnit.MILLISECONDS)) {
        checkReadException(true);
        waitCount = nextWaitCount(waitCount);
      }
      // The block now belongs to the reader, so it is not recycled here.
      writeBuffer = null;

      // write the remaining data that did not fit into the full buffer
      write(buf, off + loadLen, len - loadLen);
    } catch (ReaderFailedException rfe) {
      // Rethrown as is, so a reader failure is not recorded as a write error.
      throw rfe;
    } catch (IOException ioe) {
      setWriteError(ioe);
      throw ioe;
    } catch (InterruptedException ioe) {
      Thread.currentThread().interrupt();
      final String msg = "[FastPipedOutputStream.write] Unexpected InterruptedException."
          + " Message='" + ioe.getMessage() + "'";
      IOException ex = new IOException(msg, ioe);
      setWriteError(ex);
      throw ex;
    } catch (Throwable th) {
      final String msg = "[FastPipedOutputStream.write] Unexpected Throwable."
          + " Message='" + th.getMessage() + "'";
      IOException ex = new IOException(msg, th);
      setWriteError(ex);
      throw ex;
    }
  }

  /**
   * Closes the stream.
   */
  @Override
  public void close() throws IOException {
    // A second close returns at once without sending another end marker.
    if (closed) {
      return;
    } else {
      closed = true;
    }
    int closeWait = 0;
    // With discardOnClose, a reader that already finished does not fail the close, but a read
    // error still throws.
    checkReadException(!discardOnClose);
    try {
      if (writeBuffer != null) {
        writeBuffer.rewind();
        while (!queue.offer(writeBuffer, 5000, TimeUnit.MILLISECONDS)) {
          checkReadException(!discardOnClose);
          closeWait = nextWaitCount(closeWait);
        }
        writeBuffer = null;
      }
      int emptyWait = 0;
      // BlockData.EMPTY marks end of stream. It is offered in 50 ms slices; 72000 slices
      // (getCloseWaitCount) make one hour.
      while (!queue.offer(BlockData.EMPTY, 50, TimeUnit.MILLISECONDS)) {
        checkReadException(!discardOnClose);
        emptyWait = checkTimeout(emptyWait, getCloseWaitCount());
      }

      // Blocks until the reader sets readerFinished. wait(5000) re-checks the flag even without a
      // notify.
      if (waitOnClose && !discardOnClose) {
        synchronized (this) {
          int readerWait = 0;
          while (!readerFinished) {
            readerWait = nextWaitCount(readerWait);
            wait(5000);
          }
        }
      }
      // Only a read error can fail the close at this point.
      checkReadException(false);
    } catch (ReaderFailedException rfe) {
      throw rfe;
    } catch (IOException ioe) {
      setWriteError(ioe);
      throw ioe;
    } catch (InterruptedException ioe) {
      Thread.currentThread().interrupt();
      final String msg = "[FastPipedOutputStream.write] Unexpected InterruptedException."
          + " Message='" + ioe.getMessage() + "'";
      IOException ex = new IOException(msg, ioe);
      setWriteError(ex);
      throw ex;
    } catch (Throwable th) {
      final String msg = "[FastPipedOutputStream.write] Unexpected Throwable."
          + " Message='" + th.getMessage() + "'";
      IOException ex = new IOException(msg, th);
      setWriteError(ex);
      throw ex;
    }
  }

  private final InputStream inputStream = new PipeInputStream(this);

  /**
   * Retrieve the piped InputStream.
   * 
   * @return the piped InputStream
   */
  public InputStream getInputStream() {
    return inputStream;
  }

  /**
   * Sets the read error.
   * 
   * @param e - IOException to be thrown.
   */
  public synchronized void setReadError(IOException e) {
    // The first error is kept; later ones are ignored.
    if (readError != null) {
      // do nothing if readError is already set
      return;
    }
    readError = e;
  }

  /**
   * Sets the write error.
   * 
   * @param e - IOException to be thrown.
   */
  public synchronized void setWriteError(IOException e) {
    if (writeError != null) {
      // do nothing if writeError is already set
      return;
    }
    writeError = e;
  }

  /**
   * Checks if a read error is set at the inputStream. If a read error is set then this method will throw the named
   * IOException
   */
  private void checkReadException(boolean throwReaderClosedException) throws IOException {
    // A read error takes priority over a finished reader.
    if (readError != null) {
      final String msg = "[FastPipedOutputStream.checkReadExptThrown]"
          + " FastPipedOutputStream has been closed by the reading thread."
          + " Message='" + readError.getMessage() + "'";
      throw new ReaderFailedException(msg, readError);
    } else if (throwReaderClosedException && readerFinished) {
      final String msg = "[FastPipedOutputStream.checkReadExptThrown]"
          + " FastPipedOutputStream has been closed by the reading thread.";
      throw new ReaderClosedException(msg);
    }
  }

  /**
   * Checks if a write error is set at the inputStream. If a write error is set then this method will throw the named
   * IOException
   */
  final void checkWriteException() throws IOException {
    if (writeError != null) {
      final String msg = "[FastPipedOutputStream.checkWriteExptThrown]"
          + " FastPipedOutputStream has been closed by the writing thread."
          + " Message='" + writeError.getMessage() + "'";
      throw new WriterFailedException(msg, writeError);
    }
  }

  private int nextWaitCount(int writeWaitCount) throws IOException {
    return checkTimeout(writeWaitCount, getReaderWaitCount());
  }

  private int checkTimeout(int waitCount, int maxWaitCount) throws IOException {
    // With timeouts disabled the wait count is ignored and waits are unbounded. The message
    // reports getTimeoutMillis, which overrides must keep in step with the wait counts.
    if (timeoutEnabled && (waitCount > maxWaitCount)) {
      final String msg = "[FastPipedOutputStream.checkTimeout]"
          + " FastPipedOutputStream has been waiting for " + getTimeoutMillis()
          + " milliseconds to queue bdWriteNext. Time out.";
      throw new PipeTimeoutException(msg);
    } else {
      return ++waitCount;
    }
  }

  /**
   * Sets a value indicating if written data should be discarded when stream is closed
   * 
   * @param discard <code>true</code> to discard data that written but not yet commit
   */
  public void setDiscardOnClose(boolean discard) {
    discardOnClose = discard;
  }

  protected int getTimeoutMillis() {
    return 60 * 60 * 1000; // default to 1 hour
  }

  /**
   * 720 × 5000 ms = 3,600,000 ms.
   */
  protected int getReaderWaitCount() {
    return 72 * 10; // 1 hour
  }

  protected int getCloseWaitCount() {
    // 72000 × 50 ms = 3,600,000 ms.
    return 72 * 1000; // 1 hour
  }

}
