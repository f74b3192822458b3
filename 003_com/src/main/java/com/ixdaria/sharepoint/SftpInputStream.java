/*
 * Wraps the input stream of a pooled SFTP channel, so that the first close hands the borrowed
 * channel and its pool permit back to SftpService. Read, skip and reset failures set a failure
 * flag, log the path and tell the task's handler when the channel has dropped. Close then passes
 * the flag, or the fact that the end was not reached, as the error flag, which makes the pool
 * disconnect the channel instead of reusing it. A caller who never closes the stream keeps the
 * channel and the permit held.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.ChannelSftp;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a borrowed {@link com.jcraft.jsch.ChannelSftp}'s {@link java.io.InputStream}
 * so that closing the stream returns the channel to the pool rather than
 * disconnecting it.
 *
 * <p>Error semantics: an {@link java.io.IOException} thrown by read, skip,
 * reset or close marks the channel as broken (it will be discarded rather
 * than returned). Closing the stream before {@link #read()} returns
 * {@code -1} (EOF) also discards the channel.</p>
 */
class SftpInputStream extends java.io.InputStream
{
    final java.io.InputStream    stream;
    final String path;
    final com.jcraft.jsch.ChannelSftp    channel;
    final com.ixdaria.sharepoint.JSchExceptionHandler   callback;
    final com.ixdaria.sharepoint.SftpService owner;
    /**
     * Becomes true once the delegate returns -1 and stays true.
     */
    private volatile boolean     eof;
    /**
     * Set by an IOException from read, skip, reset or close, and forces the channel to be
     * disconnected when close releases it.
     */
    private volatile boolean     failed;
    /**
     * Guards close, so that a second call does not release the channel and the permit again.
     */
    private volatile boolean     closed;

    SftpInputStream(com.ixdaria.sharepoint.SftpService owner,
                    java.io.InputStream stream,
                    String path,
                    com.jcraft.jsch.ChannelSftp channel,
                    com.ixdaria.sharepoint.JSchExceptionHandler callback)
    {
        this.eof = false;
        this.failed = false;
        this.closed = false;
        this.owner = owner;
        this.stream = stream;
        this.path = path;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public int available() throws IOException
    {
        try
        {
            return stream.available();
        }
        catch (IOException ex)
        {
            // Unlike read, a failure here leaves failed unset; it only reports a dropped
            // connection.
            releaseIfDisconnected();
            throw ex;
        }
    }

    @Override
    public void close() throws IOException
    {
        if (closed)
        {
            return;
        }
        try
        {
            stream.close();
        }
        catch (IOException ex)
        {
            failed = true;
            owner.logger.error("SFtpService._getInputStream.$1.close", "isSftp.close", ex, "Path: " + path);
            throw ex;
        }
        finally
        {
            closed = true;
            // Example: a caller that stops after the first block, with eof still false, gives
            // error true, so releaseChannelSftp disconnects the channel instead of putting it on
            // the idle list.
            boolean error = failed || !eof;
            // Sits in finally, so the permit is returned even when the delegate's close throws.
            owner.releaseChannelSftp(channel, error, callback);
        }
    }

    @Override
    public void mark(int readlimit)
    {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported()
    {
        return stream.markSupported();
    }

    @Override
    public int read(byte abyte0[]) throws IOException
    {
        return read(abyte0, 0, abyte0.length);
    }

    @Override
    public int read() throws IOException
    {
        byte abyte0[] = new byte[1];
        int i = -1;
        if ((i = read(abyte0, 0, 1)) == -1)
        {
            return -1;
        }
        // The mask turns the signed byte into 0..255, so byte -1 becomes 255 and is not mistaken
        // for the -1 end-of-stream result.
        return abyte0[0] & 0xff;
    }

    @Override
    public int read(byte abyte0[], int i, int j) throws IOException
    {
        try
        {
            int readCount = stream.read(abyte0, i, j);

            if (!eof)
            {
                // Only the first -1 flips the latch; later calls cannot reset it to false.
                eof = (readCount == -1);
            }
            return readCount;
        }
        catch (IOException ex)
        {
            failed = true;
            owner.logger.error("SFtpService._getInputStream.$1.read", "isSftp.read", ex, "Path: " + path);
            releaseIfDisconnected();
            throw ex;
        }
    }

    @Override
    public void reset() throws IOException
    {
        try
        {
            stream.reset();
        }
        catch (IOException ex)
        {
            failed = true;
            owner.logger.error("SFtpService._getInputStream.$1.reset", "isSftp.reset()", ex, "Path: " + path);
            releaseIfDisconnected();
            throw ex;
        }
    }

    @Override
    public long skip(long l) throws IOException
    {
        try
        {
            return stream.skip(l);
        }
        catch (IOException ex)
        {
            failed = true;
            owner.logger.error("SFtpService._getInputStream.$1.skip", "isSftp.skip", ex, "Path: " + path);
            releaseIfDisconnected();
            throw ex;
        }
    }

    /**
     * Notifies the handler when the underlying channel is no longer
     * connected. No-op otherwise.
     */
    private void releaseIfDisconnected()
    {
        // Only reports the drop; the channel is still held until close releases it.
        if (callback != null && !channel.isConnected())
        {
            callback.markDisconnected();
        }
    }
}
