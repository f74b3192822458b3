package com.ixdaria.cbs;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

/**
 * Hands serialized delta units from a generating thread to a reading thread.
 *
 * The writer serializes each delta unit into a buffer and offers it to the queue;
 * the reader polls the buffers and copies their content out. Both sides wait in
 * 5 second steps and give up after a timeout or when the other side failed.
 */
public class DeltaUnitQueue {

  /**
   * A SynchronousQueue has no capacity. An offer only succeeds while a reader is polling, so each
   * buffer passes straight from writer to reader.
   */
  private final BlockingQueue<WritableByteArray> deltaQueue;

  // CRC32 checksum of all serialized delta units.
  private Checksum checksum = new CRC32();
  
  /**
   * This is the capacity of each unit's buffer. A unit that serializes to more bytes fails in
   * offer() with an IOException.
   */
  private int unitSize;

  // The following variables (bFinished & bNoMorePoll) are for synchronization
  // between reader & writer thread.
  private volatile boolean finished = false;
  /**
   * The reader will set this flag when it will not read any more deltas from the queue.
   */
  private volatile boolean noMorePoll = false;

  /**
   * Exception to be set if exception happen in any working threads.
   * Writer/reader will terminate after reading it
   */
  private volatile IOException ioException = null;

  private volatile long bytesWritten = 0;
  private volatile long dataLength = 0;

  /**
   * Constructor to construct a new DeltaUnitQueue.
   *
   * @param iSizeLimit The queue size limit (not used by the synchronous queue).
   * @param iUnitSize The size hints for each delta unit buffer.
   */
  public DeltaUnitQueue(
      int iSizeLimit,
      int iUnitSize
  )
  {
    // iSizeLimit is ignored. The handoff queue never holds anything.
    deltaQueue = new SynchronousQueue<>();

    unitSize = iUnitSize;
  }

  /**
   * Offers the end marker until the reader takes it or stops reading.
   * This function use polling which is not efficient.
   *
   * @see com.ixdaria.cbs.DeltaUnitQueue#setNoMorePoll()
   */
  public synchronized void finish()
  {
    if (finished)
    {
      return;
    }
    // The flag is set before offering, so repeated or concurrent calls return at once and the end
    // marker is offered only once.
    finished = true;
    try
    {
      // Loops until the reader takes the end marker or has called setNoMorePoll(). An interrupt
      // ends the loop without the marker, and the reader then waits until its own timeout.
      while (!deltaQueue.offer(DeltaFileGenerator.emptyChunk, 5 * (long) 1000, TimeUnit.MILLISECONDS))
      {
        if (noMorePoll)
        {
          break;
        }
      }
    }
    catch (InterruptedException e)
    {
      ;
    }
  }

  /**
   * This function is called by reader to tell writer no more read are available.
   *
   * @see DeltaUnitQueue#finish()
   */
  public void setNoMorePoll()
  {
    noMorePoll = true;
  }

  /**
   * Set exception to be thrown to both reader and writer.
   *
   * @param t The object ot be set as exception.
   */
  private void setException(
      Throwable t
  )
  {
    // The first error wins. Later ones are dropped so that both threads see the same exception.
    if (ioException != null) // Already set the exception.
    {
      return;
    }

    if (t instanceof IOException)
    {
      ioException = (IOException) t;
    }
    else
    {
      String sMsg = t.getMessage();
      if (sMsg == null)
      {
        sMsg = "Error message is null";
      }
      ioException = new IOException(sMsg, t);
    }
  }

  /**
   * Throw the exception for the reader/writer thread.
   * After exception is thrown, reader/writer will terminate.
   */
  private void throwIfException()
      throws IOException
  {
    if (ioException != null)
    {
      throw ioException;
    }
  }

  /**
   * The purpose of this function is to prevent the reader/writer from waiting on the queue for too long.
   *
   * @param iCounter The current number of timeout been happened.
   * @param sMsg The error message to set for exception.
   */
  private void checkTimeout(
      int iCounter,
      String sMsg
  )
      throws IOException
  {
    // 60 * 60 * 3 / 5 = 2160 waits of 5 seconds each, which is 3 hours.
    if (iCounter >= ((60 * 60 * 3) / (long) 5))
    {
      throw new IOException(sMsg + " timeout happen when operate delta unit");
    }
  }

  final long getDataLength()
  {
    return dataLength;
  }

  final long getChecksumValue()
  {
    return checksum.getValue();
  }

  /**
   * Offer DeltaUnit to the DeltaUnitQueue.
   * This function serializes the delta unit into a buffer and offers the buffer to the reader.
   * @throws IOException
   */
  public void offer(
      com.ixdaria.afc.delta.DeltaUnit deltaUnit
  )
  {
    // The buffer is recycled by WritableByteArray.close().
    WritableByteArray b = new WritableByteArray(unitSize);
    try
    {
      int count = 0;
      // The checksum is updated while the bytes are written, before the handoff. Bytes of a unit
      // whose offer fails are still counted. The shared CRC32 requires a single writer thread.
      deltaUnit.write(new DataOutputStream(new CheckedOutputStream(b, checksum)));
      while (!deltaQueue.offer(b, 5 * (long) 1000, TimeUnit.MILLISECONDS))
      {
        if (noMorePoll)
        {
          throw new IOException("[DeltaUnitQueue.offer] cannot offer DeltaUnit since bNoMorePoll = true");
        }
        throwIfException();
        checkTimeout(count++, "[DeltaUnitQueue.offer]");
      }
      // The counters advance only after the reader has taken the buffer.
      bytesWritten += b.getWrittenSize();
      dataLength += deltaUnit.getPadding();
    }
    catch (IOException ioe)
    {
      setException(ioe);
      // The reader never received this buffer, so the writer returns it to the pool. Once handed
      // over, read() closes it.
      b.close();
      throw rethrow(ioe);
    }
    catch (InterruptedException ie)
    {
      String errMsg = "[DeltaUnitQueue.offer] Unexpected InterruptedException. Message='" + ie.getMessage() + "'";
      IOException ioe = new IOException(errMsg, ie);
      setException(ioe);
      b.close();
      throw rethrow(ioe);
    }
  }

  public WritableByteArray poll()
  {
    try
    {
      int count = 0;
      WritableByteArray b;

      // A null result only means the 5-second wait expired. Keep waiting unless an error was set
      // or the timeout is reached.
      while ((b = deltaQueue.poll(5 * (long) 1000, TimeUnit.MILLISECONDS)) == null)
      {
        throwIfException();
        checkTimeout(count++, "[DeltaUnitQueue.poll]");
      }

      // Identity test against the end marker. A null return tells the caller the stream has ended.
      if (b != DeltaFileGenerator.emptyChunk)
      {
        return b;
      }

      return null;
    }
    catch (IOException ioe)
    {
      setException(ioe);
      throw rethrow(ioe);
    }
    catch (InterruptedException ie)
    {
      String errMsg = "[DeltaUnitQueue.poll] Unexpected InterruptedException. Message='" + ie.getMessage() + "'";
      IOException ioe = new IOException(errMsg, ie);
      setException(ioe);
      throw rethrow(ioe);
    }
  }

  public int read(
      byte[] b,
      int pos,
      int len
  )
      throws IOException
  {
    WritableByteArray buf;
    buf = poll();
    if (buf == null)
    {
      return -1;
    }
    try
    {
      // Fill the content of the poll'ed buffer to b
      return buf.readAllWrittenData(b, pos);
    }
    catch (Throwable t)
    {
      setException(t);
      // Throws the stored exception, which may be an earlier error rather than t.
      throw ioException;
    }
    finally
    {
      // The buffer is recycled whether or not the copy succeeded.
      buf.close(); // Recycle the buffer.
    }
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(
      Throwable t
  )
      throws T
  {
    // Generic erasure lets a checked exception through undeclared. Callers write "throw
    // rethrow(e)" so the compiler sees the path end.
    throw (T) t;
  }
}
