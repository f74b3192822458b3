/*
 * Holds one exported item's data and its outcome. The data arrives either as byte arrays appended
 * to an in-memory buffer or as characters written into a pipe, and getInputStream turns whichever
 * source exists into a readable stream. The buffer wins when both exist. The pipe must be made
 * once with createFastPipe before writeChar is used, and closeStream later closes and drops it.
 * Alongside the data, the item keeps a status, a message and a logged flag, which warn, error,
 * retry and skip set together.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.sharepoint.ExchangeItem;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExportItem implements com.ixdaria.afc.cloud.office365.Constant
{
    /**
     * Set only by createFastPipe and cleared by closeStream; while null, writeChar throws and
     * getInputStream falls through to its failure case.
     */
    protected PipeFactory fastPipe = null;

    private ExchangeItem exchangeItem = null;

    /**
     * Created on the first appendData call; releaseBuffer clears it and sets it back to null.
     */
    private ByteStream buffer = null;

    protected ExportItem.Status status;

    protected String message;

    private boolean logged;

    private String name;

    private int retryCount;

    private boolean closed;

    /**
     * Stays 0 until getInputStream runs, which stores the chosen source's byte count here and
     * passes it on as the stream's expected length.
     */
    private long size;

    public ExportItem()
    {
        message = "";
        // The no-argument constructor leaves status null; only the Status constructor,
        // setStatusAndMessage, the result setters or resetStatus assign it.
        logged = true;
        retryCount = 0;
        closed = false;
        size = 0;
    }

    public ExportItem(ExportItem.Status status)
    {
        this();
        this.status = status;
    }

    public ExportItem.Status getStatus()
    {
        return status;
    }

    public void setStatusAndMessage(ExportItem.Status status, String message)
    {
        this.status = status;
        this.message = message;
    }

    public InputStream getInputStream(ThrottleSetting context, com.ixdaria.afc.cloud.CloudEvent event)
    {
        // Same as the three-argument form with no backup file.
        return getInputStream(context, event, null);
    }

    /**
     * As above, with the bytes read counted on a manager's CloudOptions (the 008 copy's form), as
     * EwsManager hands its own.
     */
    public InputStream getInputStream(ThrottleSetting context, com.ixdaria.afc.cloud.CloudOptions options)
    {
        // The cast selects the CloudEvent overload. size is read after that call returns, so it
        // holds the value the call just stored.
        InputStream stream = getInputStream(context, (com.ixdaria.afc.cloud.CloudEvent) null, null);
        return new com.ixdaria.afc.cloud.CloudInputStream(stream, options, size);
    }

    /**
     * As above, for an item whose stream is written to a backup file (008 ExchangeItemBackup's
     * form): the stream is made for bfile as in the CloudEvent form.
     */
    public InputStream getInputStream(ThrottleSetting context, com.ixdaria.afc.cloud.CloudOptions options, BackupFile bfile)
    {
        InputStream stream = getInputStream(context, (com.ixdaria.afc.cloud.CloudEvent) null, bfile);
        return new com.ixdaria.afc.cloud.CloudInputStream(stream, options, size);
    }

    @SneakyThrows
    public InputStream getInputStream(ThrottleSetting context, com.ixdaria.afc.cloud.CloudEvent event, BackupFile bfile)
    {
        InputStream stream = null;
        if (buffer != null)
        {
            // Only the first getDataSize bytes of the array are exposed, and that same count
            // becomes size.
            stream = new ByteArrayInputStream(buffer.toByteArray(), 0, buffer.getDataSize());
            size = buffer.getDataSize();
        }
        else if (fastPipe != null)
        {
            InputStream in = fastPipe.getPipedInputStream();
            try
            {
                stream = new com.ixdaria.afc.cloud.office365.exchange.ExchangeItemInputStream(in, bfile);
                // size is whatever count the ExchangeItemInputStream reports as buffered once it
                // has been built.
                size = ((com.ixdaria.afc.cloud.office365.exchange.ExchangeItemInputStream)stream).getBytesBuffered();
            }
            catch (Throwable e)
            {
                // On any failure the piped input is closed, and errors from closing are ignored.
                // The original error is then rethrown unchanged if it is a CloudException, and
                // wrapped in one otherwise.
                try
                {
                    in.close();
                }
                catch (Throwable ignore)
                {

                }
                if (e instanceof com.ixdaria.afc.cloud.CloudException)
                {
                    throw (com.ixdaria.afc.cloud.CloudException)e;
                }
                throw new com.ixdaria.afc.cloud.CloudException(e);
            }
        }
        else
        {
            // Reached when no bytes were appended and no pipe was created, or after releaseBuffer
            // and closeStream have both run.
            throw new com.ixdaria.afc.cloud.CloudException("[ExportItem][getInputStream] Failed to get InputStream");
        }

        // Throttling and a 256 KiB (0x40000 = 262144 byte) buffer are added only when a
        // context is given.
        if (context != null)
        {
            InputStream in = new ThrottledInputStream(stream, context);
            stream = new BufferedInputStream(in, 0x40000);
        }

        // The counting wrapper sits outermost, so it sees bytes after throttling and buffering.
        return new CountingInputStream(stream, event, size);
    }

    @SneakyThrows
    public void writeChar(char c)
    {
        if (fastPipe != null)
        {
            // Needs createFastPipe to have been called and closeStream not yet called.
            fastPipe.write(c);
        }
        else
        {
            throw new com.ixdaria.afc.cloud.CloudException("[ExportItem][setData] FastPipedOutputStream not created");
        }
    }

    /**
     * The parameter hides the field of the same name, so the field is reached through this.buffer.
     */
    public void appendData(byte[] buffer)
    {
        if (this.buffer == null)
        {
            this.buffer = new ByteStream();
        }
        this.buffer.write(buffer);
    }

    public void setExchangeItem(ExchangeItem item)
    {
        exchangeItem = item;
    }

    public ExchangeItem getExchangeItem()
    {
        return exchangeItem;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @SneakyThrows
    public PipeFactory createFastPipe()
    {
        // A second call throws an IOException; SneakyThrows lets it pass without a throws clause.
        if (fastPipe == null)
        {
            fastPipe = new PipeFactory();
            return fastPipe;
        }
        else
        {
            throw new IOException("[ExportItem][createFastPipeOutputStream] FastPipeOutputStream already created");
        }
    }

    public String getMessage()
    {
        return message;
    }

    public void warn(String msg)
    {
        warn(msg, true);
    }

    public void warn(String msg, boolean logged)
    {
        setResult(ExportItem.Status.WARNING, msg, logged);
    }

    public void error(String msg)
    {
        error(msg, true);
    }

    public void error(String msg, boolean logged)
    {
        setResult(ExportItem.Status.ERROR, msg, logged);
    }

    public void retry(String msg, boolean logged)
    {
        setResult(ExportItem.Status.RETRY, msg, logged);
    }

    public void skip(String msg, boolean logged)
    {
        setResult(ExportItem.Status.SKIP, msg, logged);
    }

    /**
     * The one-argument warn and error pass true for logged; retry and skip always take it
     * explicitly.
     */
    private void setResult(ExportItem.Status status, String msg, boolean logged)
    {
        this.status = status;
        message = msg;
        this.logged = logged;
    }

    public boolean isError()
    {
        return status == ExportItem.Status.ERROR;
    }

    public boolean isRetry()
    {
        return status == ExportItem.Status.RETRY;
    }

    public boolean isSkip()
    {
        return status == ExportItem.Status.SKIP;
    }

    public boolean isLogged()
    {
        return logged;
    }

    /**
     * Only the status changes; the message and the logged flag keep their last values.
     */
    public void resetStatus()
    {
        status = ExportItem.Status.NONE;
    }

    public void releaseBuffer()
    {
        if (buffer != null)
        {
            buffer.clear();
            buffer = null;
        }
    }

    @SneakyThrows
    public void closeStream()
    {
        // closed becomes true even if no pipe was ever created.
        if (fastPipe != null)
        {
            fastPipe.close();
            fastPipe = null;
        }
        closed = true;
    }

    public void incrementRetryCount()
    {
        retryCount++;
    }

    public boolean isClosed()
    {
        return closed;
    }

    /**
     * Does nothing when there is no pipe.
     */
    public void setWriteException(IOException e)
    {
        if (fastPipe != null)
        {
            fastPipe.setWriteException(e);
        }
    }

    public static enum Status
    {
        /**
         * Only ERROR, RETRY and SKIP have is-methods; NONE and WARNING must be checked with
         * getStatus.
         */
        NONE, WARNING, ERROR, RETRY, SKIP;
    }
}
