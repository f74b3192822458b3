/*
 * Wraps the output stream of a pooled SFTP channel that SftpService opened to overwrite a remote
 * file, so that the first close returns the channel and its pool permit. Write, flush and close
 * failures set failed, log the path and are rethrown as DeleteFailedException with the original
 * cause. After such a failure, close asks the pool to disconnect the channel rather than reuse it.
 * Write and flush also tell the task's handler when the channel has dropped.
 */
package com.ixdaria.sharepoint;

import com.jcraft.jsch.ChannelSftp;

import java.io.IOException;
import java.io.OutputStream;

/**
 * {@link SftpService#getOutputStream(String)} support &mdash; wraps a borrowed
 * {@link com.jcraft.jsch.ChannelSftp}'s {@link com.jcraft.jsch.ChannelSftp.ChannelOutputStream}
 * so that close hands the channel back to the pool. Errors flip the
 * {@code failed} flag so the channel is discarded instead.
 */
class SftpOutputStream extends java.io.OutputStream
{
    final com.jcraft.jsch.ChannelSftp.ChannelOutputStream    out;
    final String         path;
    final com.jcraft.jsch.ChannelSftp    channel;
    final com.ixdaria.sharepoint.JSchExceptionHandler   callback;
    final com.ixdaria.sharepoint.SftpService owner;
    /**
     * Once true, flush does nothing and close releases the channel with the error flag set.
     */
    private volatile boolean failed;
    /**
     * Stops a repeated close from releasing the channel and the permit twice.
     */
    private volatile boolean closed;

    SftpOutputStream(com.ixdaria.sharepoint.SftpService owner,
                    com.jcraft.jsch.ChannelSftp.ChannelOutputStream stream,
                    String path,
                    com.jcraft.jsch.ChannelSftp channel,
                     com.ixdaria.sharepoint.JSchExceptionHandler callback)
    {
        this.failed = false;
        this.closed = false;
        this.owner = owner;
        this.out = stream;
        this.path = path;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void flush() throws IOException
    {
        // Later flushes after a failure return quietly, so that a caller can still reach close and
        // free the channel.
        if (failed)
        {
            return;
        }
        try
        {
            out.flush();
        }
        catch (IOException ex)
        {
            failed = true;
            owner.logger.error("SFtpService._getOutputStream.$1.flush", "ossftp.flush", ex, path);
            releaseIfDisconnected();
            String msg = "[SFtpService._getOutputStream.$1.flush] Failed to flush '" + path + "'";
            throw new DeleteFailedException(msg, ex);
        }
    }

    @Override
    public void write(byte abyte0[]) throws IOException
    {
        // A null array is ignored rather than raising an exception.
        if (abyte0 == null)
        {
            return;
        }
        write(abyte0, 0, abyte0.length);
    }

    @Override
    public void write(int i) throws IOException
    {
        byte abyte0[] = new byte[1];
        abyte0[0] = (byte)i;
        // Only the low 8 bits of i are written; for example 0x1FF writes the byte 0xFF.
        write(abyte0, 0, abyte0.length);
    }

    @Override
    public void write(byte abyte0[], int i, int j) throws IOException
    {
        try
        {
            out.write(abyte0, i, j);
        }
        catch (IOException ex)
        {
            failed = true;
            out.setWriteError(true);
            owner.logger.error("SFtpService._getOutputStream.$1.write", "ossftp.write", ex, path);
            releaseIfDisconnected();
            String msg = "[SFtpService._getOutputStream.$1.write] Failed to write to '" + path + "'";
            throw new DeleteFailedException(msg, ex);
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
            out.close();
            // Logged only when the delegate closed without error.
            owner.logger.info("SFtpService._getOutputStream.$1.close", "outputstream closed, saved " + path + " to cache");
        }
        catch (IOException ex)
        {
            failed = true;
            owner.logger.error("SFtpService._getOutputStream.$1.close", "ossftp.close", ex, path);
            String msg = "[SFtpService._getOutputStream.$1.close] Failed to close '" + path + "'";
            throw new DeleteFailedException(msg, ex);
        }
        finally
        {
            closed = true;
            // Unlike the input stream, failed alone decides the error flag; being in finally, the
            // permit is returned even when close throws.
            owner.releaseChannelSftp(channel, failed, callback);
        }
    }

    private void releaseIfDisconnected()
    {
        if (callback != null && !channel.isConnected())
        {
            callback.markDisconnected();
        }
    }
}
