package com.ixdaria.afc.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This is an agent class designed for re-using with other output stream classes.
 * It has a simple "commitOnClose" logic implemented so that when this stream is
 * closed, the data collected so far is passed on to be written to the target
 * destination.
 * 
 * Usage will be as follows:
 * <ol>
 * <li>Inheriting this class</li>
 * <li>Implement method {@link #saveData(byte[])} to do the real operation of writing
 * data out. This data will be passed as a parameter as the method is called</li>
 * </ol>
 * 
 * <p>The logic of this class is very simple. Basic write methods essentially act
 * as its parent {@link ByteArrayOutputStream}. Whenever the {@link #close()}
 * method is invoked, stream data will be dumped to abstract
 * {@link #saveData(byte[])}.</p>
 * 
 * <p>As long as the stream has no error on write capturing, that data gathered
 * by this stream will be treated as WRITABLE data and hence will pass to the
 * final implementation.</p>
 * 
 * <p>On the other hand, if there was an exception thrown during a write,
 * <b>THE DATA GATHERED SO FAR INTERNALLY WILL NOT BE WRITTEN OUT.</b></p>
 * 
 * <p><code>writeFailed</code> flags the state of writing. If anything throws
 * an exception on write, for simple defense on blindly writing uncompleted data
 * out, it will be intentionally set to <code>true</code>. In this way, data
 * will <b>NOT</b> be dumped to {@link #saveData(byte[])} of final implementation.
 * </p>
 */
public abstract class CommitOnCloseOutputStream extends ByteArrayOutputStream
{
    /**
     * Once set this is never cleared, so close() will never call saveData afterwards.
     */
    private boolean writeFailed = false;
    
    /**
     * Synchronized method that capture a single byte of output.
     * 
     * @param value the value of the byte output.
     */
    public synchronized void write(int value)
    {
        try
        {
            super.write(value);
        }
        catch (RuntimeException e)
        {
            writeFailed = true;
            throw e;
        }
    }
    
    /**
     * Synchronized method that captures multi-byte writes.
     */
    public synchronized void write(byte[] value, int offset, int length)
    {
        try
        {
            super.write(value, offset, length);
        }
        catch (RuntimeException e)
        {
            writeFailed = true;
            throw e;
        }
    }
    
    /**
     * Closes the stream and passes the collected data to
     * {@link #saveData(byte[])} unless a write has failed.
     */
    public void close() throws IOException
    {
        // Closing a ByteArrayOutputStream has no effect, so the buffer is still readable below.
        // Nothing guards a second close(), which calls saveData again with the same bytes.
        super.close();
        if (!writeFailed)
        {
            // toByteArray hands saveData its own copy of the collected bytes.
            saveData(toByteArray());
        }
    }
    
    /**
     * Abstract method called after this stream is closed. This is to write out the
     * data collected internally.
     */
    protected abstract void saveData(byte[] data);
}
