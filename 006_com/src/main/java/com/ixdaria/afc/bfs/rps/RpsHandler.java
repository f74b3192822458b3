package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.net.IXProtocol$Option;
import com.ixdaria.afc.net.IXProtocol$Option$TrafficLimit;
import com.ixdaria.afc.util.NumberUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes tagged options over the RPS connection streams.
 */
public class RpsHandler implements RpsConfig
{
    // Attributes ----------------------------------------------------------------------------------------------------------------------------------

    public static final TaggedBytes EMPTY_OPTION = new TaggedBytes((byte) 0, new byte[0]);

    private static final ThreadGroup threadGroup = new ThreadGroup("[RPSHandler.ThreadGroup]");

    /**
     * Fifteen minutes in milliseconds, compared against time since the last connect.
     */
    protected static long reconnectInterval = 15 * 60 * 1000;

    private WriteTimer connection = new WriteTimer();
  
    private boolean interrupted;

    private long idleElapsed,
                 lastConnectTime;
    
    protected boolean isInterrupted()
    {
        return interrupted;
    } // end isInterrupted method.

    // the request type, logged on reconnect
    private int requestType;

    // specifies if we need to reconnect RPS connection
    private boolean reconnectEnabled;

    private String threadName;

    private long readStartTime, writeStartTime, bytesRead, bytesWritten;
    
    protected void setRequestType(int requestType)
    {
        this.requestType = requestType;
    } // end setRequestType method.

    protected boolean isReconnectEnabled()
    {
        return reconnectEnabled;
    } // end isReconnectEnabled method.

    protected void setReconnectEnabled(boolean reconnectEnabled)
    {
        this.reconnectEnabled = reconnectEnabled;
    } // end setReconnectEnabled method.

    protected String getThreadName()
    {
        return threadName;
    } // end getThreadName method.

    protected void setThreadName(String threadName)
    {
        this.threadName = threadName;
    } // end setThreadName method.

    RpsEventSource EventSource;
    
    // end Attributes

    // Implementation ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Reads the option code byte, then the data length and finally the data into <i>opt.data</i> starting at <i>opt.offset</i>.
     * 
     * @return the data length, or 0 if there is no data
     */
    protected int readOption(InputStream in, TaggedBytes opt) throws IOException
    {
        readStartTime = System.currentTimeMillis();

        // Both an end of stream and an actual 0xFF byte become -1 after the cast, so a type of
        // 0xFF is treated as end of stream.
        opt.type = (byte) in.read();
        
        if (opt.type == -1)
            throw new EOFException("[RPSHandler.ReadOption] EOS encountered for opt.byCode!");

        int iDataLength = readInt(in); // read the data length

        // A zero or negative length is stored in opt.length as it was read, but no data is read.
        if (iDataLength <= 0)
        {
            opt.length = iDataLength;
            return 0;
        }

        // Prevents opt.offset + length from overflowing int.
        if (iDataLength > Integer.MAX_VALUE - opt.offset)
            throw new RpsException(Thread.currentThread().getName() + " [RPSHandler.ReadOption] Data length " + iDataLength + " too large!");

        final int iEnd = opt.offset + iDataLength;

        int iReadLen = 0, iLeftLen = iDataLength, iLeftStart = opt.offset;
        int iTmp;
        do
        {
            if (isInterrupted())
                throw new RpsException(Thread.currentThread().getName() + " [RPSHandler.ReadOption] Interrupted!");

            // grow the buffer as the data arrives
            if (iLeftStart >= opt.data.length)
                opt.data = growBuffer(opt.data, iLeftStart, iEnd);

            // Reads at most what is left and what fits, so data after this option is never taken
            // from the stream.
            iTmp = in.read(opt.data, iLeftStart, Math.min(iLeftLen, opt.data.length - iLeftStart));
            if (iTmp == -1)
                throw new RpsException(Thread.currentThread().getName() + " [RPSHandler.ReadOption] EOS encountered!");

            iReadLen += iTmp;
            iLeftStart += iTmp;
            iLeftLen -= iTmp;
        }
        while (iLeftLen != 0);

        opt.length = iDataLength;

        // account for opt.type too
        bytesRead += iDataLength + 1;

        return iDataLength;
    } // end readOption method.

    /**
     * Writes the specified option <b>opt</b> as its code byte, followed by the data length as a 4 byte int and the data.
     * 
     * @param opt
     *            option that contains the data to be sent.
     * @param flush
     *            true for flush io stream.
     */
    protected void writeOption(SendHandler sendHdr, TaggedBytes opt) throws IOException
    {
        writeOption(sendHdr, opt, true);
    } // end writeOption method.

    protected void writeOption(OutputStream out, TaggedBytes opt) throws IOException
    {
        writeOption(out, opt, true);
    } // end writeOption method.

    protected void writeOption(OutputStream out, TaggedBytes opt, boolean bFlush) throws IOException
    {
        writeOption(null, out, opt, bFlush, (byte) -1);
    } // end writeOption method.

    protected void writeOption(SendHandler sendHdr, TaggedBytes opt, boolean bFlush) throws IOException
    {
        if (sendHdr == null)
            throw new RpsException("[RPSHandler.writeOption][RPSException] sendHdr is null");

        writeOption(sendHdr, sendHdr.getOutputStream(), opt, bFlush, (byte) -1);
    } // end writeOption method.

    protected void writeOption(SendHandler sendHdr, OutputStream out, TaggedBytes opt, boolean bFlush, byte b) throws IOException
    {
        // only reconnect when reconnecting is enabled and the given code is 1
        if (sendHdr != null && reconnectEnabled && b == 1)
        {
            // Reconnection is checked only before a write with code 1; elsewhere lastConnectTime
            // is not updated.
            idleElapsed = System.currentTimeMillis() - lastConnectTime;

            if (idleElapsed >= reconnectInterval)
            {
                // DEBUG only
                RpsEventSource sender = sendHdr.getEventSource();

                if (debug && sender != null)
                    sender.fireEvent2("[RPSHandler.writeOption]Reconnecting type=" + requestType);

                sendHdr.reconnect();
                // After reconnecting, the new stream is used instead of the one passed in.
                out = sendHdr.getOutputStream();
                lastConnectTime = System.currentTimeMillis();

                // DEBUG only
                if (debug && sender != null)
                    sender.fireEvent2("[RPSHandler.writeOption]Finish reconnecting");
            }
        }

        writeStartTime = System.currentTimeMillis();

        // The type byte is never flushed by itself; the flush, if any, follows the data.
        writeByte(out, opt.type, false);
        writeBytes(out, opt.data, opt.offset, opt.length, bFlush);
    } // end writeOption method.

    protected void applyTrafficLimit(IXProtocol$Option opt, Throttle t1, Throttle t0)
    {
        IXProtocol$Option$TrafficLimit tl = opt.getTrafficLimit();

        // convert bytes to bits
        long limit = tl.getCurrentMaxTranfer((byte) 1);
        // A limit of -1 means unlimited and sets a rate of 0; otherwise bytes become bits by
        // multiplying by 8.
        if (limit == -1)
            t1.setRate(0);
        else
            t1.setRate(limit << 3);

        // convert bytes to bits
        limit = tl.getCurrentMaxTranfer((byte) 0);
        if (limit == -1)
            t0.setRate(0);
        else
            t0.setRate(limit << 3);
    } // end applyTrafficLimit method.

    /**
     * Writes a single byte to the connected <b>out</b> output stream.
     */
    private synchronized void writeByte(OutputStream out, byte b, boolean bFlush) throws IOException
    {
        // connection.start and stop bracket each blocking write so it is timed.
        connection.start(Thread.currentThread());
        try
        {
            out.write(b);
            if (bFlush)
                out.flush();
            bytesWritten++;
        }
        finally
        {
            connection.stop();
        }
    } // end writeByte method

    /**
     * Writes the length as a 4 byte int followed by <b>iLength</b> bytes of <b>abData</b> from <b>iOffset</b> to the connected
     * <b>out</b> output stream.
     */
    private synchronized void writeBytes(OutputStream out, byte[] abData, int iOffset, int iLength, boolean bFlush) throws IOException
    {
        if (abData == null)
            abData = new byte[0];

        // A zero length is allowed with any offset; a nonzero length needs an offset inside the
        // array.
        if (iLength != 0 && iOffset >= abData.length)
            throw new IOException("[RPSHandler.writeBytes][IOException] (iOffset >= abData.length)");

        // do not write beyond the end of the array
        int iLeft = abData.length - iOffset;
        // Length is clipped to the array so the written length prefix always matches the bytes
        // sent.
        if (iLength > iLeft)
            iLength = iLeft;

        connection.start(Thread.currentThread());
        try
        {
            byte[] buffer = new byte[4];
            NumberUtil.writeInt(iLength, buffer, 0, true); // 4 - size of int
            out.write(buffer, 0, buffer.length);
            
            // account for this int too
            bytesWritten += 4;
            out.write(abData, iOffset, iLength);
            if (bFlush)
                out.flush();
            bytesWritten += iLength;
            
        }
        finally
        {
            connection.stop();
        }
    } // end writeBytes method

    /**
     * Returns a larger copy of <b>abData</b> holding its first <b>iUsed</b> bytes, never larger than <b>iMax</b>.
     */
    private static byte[] growBuffer(byte[] abData, int iUsed, int iMax)
    {
        // Doubles the buffer or adds at least 64 KiB past the used part, but never goes beyond
        // iMax. For example 1000 bytes used out of 1000 with iMax 500000 gives 66536.
        int iNewLen = (int) Math.min(iMax, Math.max((long) abData.length * 2, (long) iUsed + 65536));
        byte[] buffer = new byte[iNewLen];
        System.arraycopy(abData, 0, buffer, 0, Math.min(iUsed, abData.length));
        return buffer;
    } // end growBuffer method.

    /**
     * Reads a 4 byte big endian integer from the input stream.
     * 
     * @return the integer read
     * @throws IOException
     */
    private int readInt(InputStream in) throws IOException
    {
        int iByte0 = in.read(), iByte1 = in.read(), iByte2 = in.read(), iByte3 = in.read();
        
        if (iByte0 == -1 || iByte1 == -1 || iByte2 == -1 || iByte3 == -1)
            throw new EOFException("[RPSHandler.readInt][EOFException] EOS encountered");

        // Bytes are combined most significant first, so for example 00 00 01 00 gives 256.
        int iNumber = (iByte0 & 0xff) << 8 | (iByte1 & 0xff);
               iNumber = iNumber << 8 | (iByte2 & 0xff);
               iNumber = iNumber << 8 | (iByte3 & 0xff);

        // account for number as 4 bytes
        bytesRead += 4;

        return iNumber;
    } // end readInt method.
} // end RpsHandler class.
//////////////////////////////////////////////////////// end of RpsHandler.java
