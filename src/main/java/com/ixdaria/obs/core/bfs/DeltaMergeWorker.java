/*
 * Runs as a background task that streams merged delta data into LFS storage for the DeltaMerger it
 * is given. It opens the output named by source.label and writes source.trailer first. It then
 * copies the merger's piped buffer, wrapped by GZipStream and read through a CRC32, in 4096-byte
 * chunks. At the end it reports the number of bytes copied with setOffset and the CRC with
 * setLength, and sets finished, which isDone returns. closeOutput closes the output and cancels
 * the stored stream.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.util.GZipStream;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

class DeltaMergeWorker implements Runnable
{
    private DeltaMergeStats resultListener;
    private OutputStream output;
    private CRC32 checksum;

    /**
     * The fields of the source read here are label, trailer, buffer, cancelled, dataFileName and
     * checksumFileName.
     */
    final DeltaMerger source;
    /**
     * Set only at the very end of run, after the results are reported, and also after a failure,
     * so isDone means the task stopped and not that it worked.
     */
    boolean finished;

    public DeltaMergeWorker(DeltaMerger source, DeltaMergeStats resultListener)
    {
        this.source = source;
        this.finished = false;
        this.checksum = new CRC32();
        this.resultListener = resultListener;
    }

    @Override
    public void run()
    {
        try
        {
            // open LFS storage output stream
            output = ServerConfig.getLfsManager().openOutput(source.label, false); // openOutputStream -> FileStorage.openOutput (same path, append)

            // write checksum header
            try
            {
                // If the header write fails, the error is logged and the copy still goes ahead.
                output.write(source.trailer);
            }
            catch (Exception ex)
            {
                // The log key joins the data file name and the checksum file name, so the error
                // can be traced to this merge.
                String userKey = UserKeyBuilder.appendAdminSuffix(source.dataFileName, source.checksumFileName);

                ServerConfig.getSystemLogger().logSystemError("[DeltaMerger] Failed to write checksum header. ", ex, userKey, "", SystemLog.Type.RoutineJobError);
                ex.printStackTrace();
            }

            // create data stream
            InputStream ins;
            try
            {
                // The CRC is updated only from bytes read out of this wrapped stream, so
                // source.trailer is not part of it.
                ins = new CheckedInputStream(GZipStream.wrap(source.buffer.getPipedInputStream()), checksum);
            }
            catch (Throwable e)
            {
                // If wrapping fails, the output is closed and the error is thrown again to the
                // outer catch. That catch logs it, and run then reports a CRC of 0.
                if (output != null)
                {
                    output.close();
                }
                throw e;
            }

            if (output != null)
            {
                byte[] buffer = new byte[4096];
                long apndFSize = 0;

                try
                {
                    // copy until the input ends or the merge is cancelled
                    for (int readLen = 0; (readLen = ins.read(buffer)) > 0 && !source.cancelled;)
                    {
                        output.write(buffer, 0, readLen);
                        apndFSize = apndFSize + readLen;
                    }
                }
                finally
                {
                    ins.close();

                    if (output != null)
                    {
                        output.close();
                    }

                    // Reported in finally, so the count of bytes actually written is passed on
                    // even when a write throws. The count does not include the trailer.
                    resultListener.setOffset(apndFSize);
                }
            }
        }
        catch (Throwable th)
        {
            ServerConfig.getSystemLogger().logException("[DeltaMerger]", th, "", "", SystemLog.Type.SystemError); // the ServerLogger form: no user, no ip, system error
        }

        // set checksum val to listener
        resultListener.setLength(checksum.getValue());
        finished = true;
    }

    public boolean isDone()
    {
        return finished;
    }

    /**
     * run closes the stream but leaves the field set, so calling this afterwards closes the stream
     * again and then cancels it. On every path where output is set, the field is cleared and
     * cancelOutputStream is tried for source.label. A failed close that is an Exception is
     * dropped, and any other Throwable is thrown again after the cancel.
     */
    public void closeOutput()
    {
        if (output != null)
        {
            try
            {
                output.close();
            }
            catch (Exception e)
            {
                output = null;

                try
                {
                    ServerConfig.getLfsManager().cancelOutputStream(source.label);
                }
                catch (Exception ex)
                {
                    // closes quitely
                }

                return;
            }
            catch (Throwable th)
            {
                output = null;
                try
                {
                    ServerConfig.getLfsManager().cancelOutputStream(source.label);
                }
                catch (Exception ex)
                {
                    // closes quitely
                }

                throw th;
            }

            output = null;
            try
            {
                ServerConfig.getLfsManager().cancelOutputStream(source.label);
            }
            catch (Exception ex)
            {
                // closes quitely
            }
        }
    }
}
