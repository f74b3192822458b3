/*
 * Wraps a stream and counts the bytes written through it. In test mode writes are counted but not
 * forwarded. getPercent reports progress against the total given, and close wakes the Sleeper so
 * that a waiter can notice completion.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.Sleeper;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends OutputStream
{
    private OutputStream out;
    private long total;
    private long written = 0;
    /**
     * Reused by every single-byte write so that it goes through the array path.
     */
    private byte[] buffer = new byte[1];
    private Sleeper progress = new Sleeper();

    ProgressOutputStream(OutputStream out, long total)
    {
        this.out = out;
        this.total = total;
    }

    @Override
    public void close() throws IOException
    {
        if (out != null)
        {
            out.close();
            // After close the stream is dropped, so a second close does nothing and later writes
            // are only counted.
            out = null;
            progress.wakeUp();
        }
    }

    @Override
    public void write(int byte1) throws IOException
    {
        buffer[0] = (byte) byte1;
        this.write(buffer, 0, 1);
    }

    @Override
    public void write(byte[] pbBuff, int iStart, int iLength) throws IOException
    {
        if (out != null && MergeDeltaUtils.testMode == false)
        {
            out.write(pbBuff, iStart, iLength);
        }

        this.written += iLength;
    }

    /**
     * 250 bytes written of 1000 gives 25; a total of 0 throws ArithmeticException.
     */
    public int getPercent()
    {
        return (int) (written * 100 / total);
    }

    public Sleeper getProgress()
    {
        return progress;
    }
}
