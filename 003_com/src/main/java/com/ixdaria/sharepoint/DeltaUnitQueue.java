package com.ixdaria.sharepoint;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

/**
 * A blocking hand-off queue of encoded delta units. Once it is finished, it
 * can't be reused by another delta builder/reader.
 * <p>
 * Writing to and polling from the queue block until the other side is
 * available, an error is detected or the wait times out.
 * <p>
 * {@link #finish()} inserts an internal dummy instance to wake up the reader,
 * which then sees the end of the queue.
 */
public class DeltaUnitQueue
{
    /**
     * Holds encoded WritableByteArray buffers, plus the DUMMY_OUTPUT end marker put in by
     * finish().
     */
    private final BlockingQueue	queue;
    private int                 unitSize;
    private Checksum            checksum              = new CRC32();
    private volatile boolean    finished              = false;
    private volatile boolean    noMorePoll            = false;
    
    private volatile IOException	error                      = null;
    // Total size of the encoded units and total length reported by the units written
    private volatile long	     bytesWritten		    = 0L;
    private volatile long	     lengthTotal		    = 0L;
    
    /**
     * capacity is not read; a SynchronousQueue stores no elements, so each write returns only
     * after a reader has taken its buffer.
     */
    public DeltaUnitQueue(int capacity, int unitSize)
    {
        queue = new SynchronousQueue(); // each offer waits for a matching poll
        this.unitSize = unitSize;
    }
    
    /**
     * Finish the queue.
     */
    public synchronized void finish()
    {
        // finish() only works once; later calls return at once, so at most one end marker is ever
        // offered.
        if (finished)
            return;
        else
            finished = true;
        
        try
        {
            // Offers the end marker every 5 seconds until a reader takes it. Only setNoMorePoll()
            // stops the retries, since no reader would ever take the marker after that.
            while (!queue.offer(DeltaFileGenerator.DUMMY_OUTPUT, 5000L, TimeUnit.MILLISECONDS))
            {
                if (noMorePoll)
                    break; // just break, nothing to do anymore...
            }
        }
        catch (InterruptedException e)
        {
            // interrupted while waiting for a reader, give up
        }
    }
    
    /**
     * Called when the reader stops polling, so a blocked write fails and finish() stops waiting.
     */
    public void setNoMorePoll()
    {
        noMorePoll = true;
    }
    
    /**
     * Only the first error is kept, so checkError() keeps reporting the original cause. Other
     * throwables are wrapped, and a null message is replaced, so the stored IOException always has
     * a message.
     */
    private void setError(Throwable t)
    {
        if (error != null)
            return; // keep the error if already have one
        
        if (t instanceof IOException)
        {
            error = (IOException)t;
        }
        else
        {
            String msg = t.getMessage();
            if (msg == null)
            {
                msg = "Error message is null";
            }
            error = new IOException(msg, t);
        }
    }
    
    private void checkError()
        throws IOException
    {
        if (error != null)
            throw error;
    }
    
    /**
     * count starts at 0 and goes up once per failed 5-second wait, so the limit is reached on the
     * 2161st failed wait.
     */
    private void checkTimeout(int count, String msg)
        throws IOException
    {
        // Failed for 3 hours (2160 waits of 5 seconds)
        if (count >= 2160)
        {
            throw new IOException(msg + " timeout happen when operate delta unit");
        }
    }
    
    final long getLength()
    {
        return lengthTotal;
    }
    
    final long getChecksum()
    {
        return checksum.getValue();
    }
    
    /**
     * Insert the specified element into this queue, waiting until a reader
     * takes it.
     * 
     * @param output
     *            The delta unit to encode and hand over
     * @throws IOException
     *             If the previous detected error caused the queue not able to do
     *             anything anymore.
     */
    public void write(DeltaUnit output)
        throws IOException, InterruptedException
    {
        // Each unit gets its own buffer because the reader takes ownership of it and closes it in
        // read().
        WritableByteArray buffer = new WritableByteArray(unitSize);
        try
        {
            // Encode the unit into the buffer
            output.writeTo(new DataOutputStream(new CheckedOutputStream(buffer, checksum)));
            
            // The running CRC32 is updated while encoding, before the hand-off. It covers every
            // unit encoded, in write order, even one whose offer later fails.
            int tout = 0;
            while (!queue.offer(buffer, 5000L, TimeUnit.MILLISECONDS))
            {
                // Checked before the error and the timeout so a stopped reader fails the writer at
                // once instead of after 3 hours.
                if (noMorePoll)
                {
                    // the reader has stopped polling
                    throw new IOException("[DeltaUnitQueue.offer] cannot offer DeltaUnit since bNoMorePoll = true");
                }
                
                checkError(); // fail if there is an error
                checkTimeout(tout++, "[DeltaUnitQueue.offer]");
            }
            
            // Counted only after a reader took the buffer. lengthTotal adds getBaseOffset():
            // dataLength for append units and index for use units.
            bytesWritten += buffer.getWrittenSize();
            lengthTotal += output.getBaseOffset();
        }
        catch (IOException e)
        {
            // An IOException can only come from before a successful hand-off, so the buffer is
            // still owned here and must be closed. Recording the error makes the reader's next
            // wait fail too.
            setError(e);
            buffer.close();
            throw e;
        }
        catch (InterruptedException e)
        {
            // An interrupt is turned into a recorded IOException so both sides stop.
            String errMsg = "[DeltaUnitQueue.offer] Unexpected InterruptedException. "
                + "Message='" + e.getMessage() + "'";
            IOException e2 = new IOException(errMsg, e);
            setError(e2);
            buffer.close();
            throw e2;
        }
    }
    
    /**
     * Retrieves and removes the the head of this queue, waiting if necessary
     * for an element to become available.
     * 
     * @return The head of this queue or null if reading is finished.
     * @throws IOException
     *             If the previous detected error caused the queue not able to do
     *             anything anymore.
     */
    public WritableByteArray poll()
        throws IOException
    {
        try
        {
            WritableByteArray output;
            int tout = 0;
            // A null from poll means only that the 5-second wait timed out. The end of the queue
            // is signalled by the end marker.
            while ((output = (WritableByteArray)queue.poll(5000L, TimeUnit.MILLISECONDS)) == null)
            {
                checkError(); // fail if there is an error
                checkTimeout(tout++, "[DeltaUnitQueue.poll]");
            }
            
            // The end marker is compared by identity and reported as null.
            if (output == DeltaFileGenerator.DUMMY_OUTPUT)
                output = null;
            
            return output;
        }
        catch (IOException e)
        {
            setError(e);
            throw e;
        }
        catch (InterruptedException e)
        {
            String errMsg = "[DeltaUnitQueue.poll] Unexpected InterruptedException. "
                + "Message='" + e.getMessage() + "'";
            IOException e2 = new IOException(errMsg, e);
            setError(e2);
            throw e2;
        }
        
    }
    
    /**
     * Returns -1 at the end of the queue. Each call copies one whole unit starting at off; len is
     * not passed on.
     */
    public int read(byte[] b, int off, int len)
    	throws IOException
    {
        WritableByteArray wba = poll();
        if (wba == null)
            return -1;
        
        try
        {
            return wba.readAllWrittenData(b, off);
        }
        catch (Throwable e)
        {
            // Any failure while copying becomes the queue error, so the writer's next wait fails
            // too.
            setError(e);
            throw error;
        }
        finally
        {
            // Closed on every path, because poll() handed ownership to this reader.
            wba.close();
        }
    }
}
