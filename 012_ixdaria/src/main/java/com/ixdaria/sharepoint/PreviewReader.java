/*
 * Runs as a daemon thread that parses MIME parts from the pipe which ExchangeItemInputStream
 * fills, passing cancelFlag to readParts and using it as the shared done signal. The stream writes
 * into sink, and to stop this thread it sets the flag and closes sink; this thread sets the flag
 * itself when parsing ends.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.io.PipeBuffer;

class PreviewReader extends Thread 
{
    private BackupFile request;
    PipeBuffer sink;
    MailBodyHandler cancelFlag;
    
    final ExchangeItemInputStream owner;
    
    PreviewReader(ExchangeItemInputStream owner, BackupFile request)
    {
        super("[ExchangeItemInputStream.FTSReader]");

        this.owner = owner;
        this.request = request;
        this.sink = new PipeBuffer(32768);
        this.cancelFlag = new MailBodyHandler(request);

        setDaemon(true);
    }


    @Override
    public void run()
    {
        MailPartReader reader = null;

        try
        {
            reader = new MailPartReader(this.sink.getInputStream(), 32768);

            reader.readParts(this.cancelFlag);
        }
        catch (Throwable e)
        {
            // A failure after cancel is expected from the closed pipe, so only failures while
            // still running are reported as a warning on the request.
            if (!this.cancelFlag.isDone2())
            {
                this.request.warn("Preview is not available, Error: [" + e.getClass().getSimpleName() + "] " + e.getMessage());
            }
        }
        finally
        {
            // Set in every outcome so the stream's feedReader stops writing once parsing has
            // ended.
            this.cancelFlag.setDone(true);

            if (reader != null)
            {
                try
                {
                    // primary function
                    reader.close();
                }
                catch (Throwable e)
                {
                }
            }
            else
            {
                // safeguard
                try
                {
                    this.sink.getInputStream().close();
                }
                catch (Throwable e)
                {
                }
            }

        }
    }
}
