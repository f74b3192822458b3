/*
 * Buffers the entries bound for one log file and writes them to it as CSV records when
 * writeEntries is called. Adding and taking entries share the object's lock, so writers can keep
 * adding while a flush drains the queue. The output stream is borrowed from the owner, which lets
 * only one stream hold the path at a time, and is handed back when writing ends.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;

class LogFileQueue
{
    private final File f;
    private final LogEntryQueue queue;
    final AbstractLogFile owner;

    public LogFileQueue(AbstractLogFile owner, LogEntry ll)
    {
        this.owner = owner;
        f = ll.getFile();
        queue = new DefaultLogEntryQueue();
        addEntry(ll);
    } // LogFileQueue

    public File getFile()
    {
        return f;
    }

    public synchronized void addEntry(LogEntry ll)
    {
        queue.add(ll);
    } // addEntry

    public synchronized LogEntry takeEntry()
    {
        return (LogEntry) queue.poll();
    } // takeEntry

    public void writeEntries() throws IOException
    {
        // Returning early means an empty queue neither opens the file nor calls onFileAccess.
        if (queue.isEmpty())
            return;

        owner.onFileAccess(f);

        FlushOnCloseOutputStream fos =
            new FlushOnCloseOutputStream(owner.getOutputStream(f), 64 * 1024);
        try
        {
            OutputStreamWriter osw = new OutputStreamWriter(fos, owner.charset);
            CsvWriter csv = new CsvWriter(osw, '#');
            try
            {
                LogEntry ll;
                // Entries added while this loop runs are written too, since takeEntry is polled
                // until the queue is empty.
                while ((ll = takeEntry()) != null)
                    csv.writeRecord(ll.getColumns());
            }
            finally
            {
                csv.close();
            }
        } // try
        finally
        {
            // Runs even when writing fails, so the owner removes the path from its open-file set
            // and wakes waiting threads.
            owner.closeOutputStream(fos, f);
        } // finally
    } // writeEntries
}
