package com.ixdaria.cbs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayDeque;

/**
 * The records queued for one file of an AbstractRecordFile. add and poll are synchronized, so
 * write() and a flush can run at the same time. pending is set while the file waits in the
 * current flush pass (see WriteQueue).
 */
class PendingFlush
{
    private final AbstractRecordFile<?> owner;
    private final File file;
    private final ArrayDeque<RecordEntry> records = new ArrayDeque<RecordEntry>();
    volatile boolean pending = true;

    PendingFlush(AbstractRecordFile<?> owner, File file)
    {
        this.owner = owner;
        this.file = file;
    }

    public File getFile()
    {
        return file;
    }

    synchronized void add(RecordEntry entry)
    {
        records.add(entry);
    }

    synchronized RecordEntry poll()
    {
        return records.poll();
    }

    synchronized boolean isEmpty()
    {
        return records.isEmpty();
    }

    /**
     * Writes the queued records to the file as CSV lines (the format the read methods parse),
     * through the owner's stream methods. On an exception the records not yet written stay
     * queued; the caller puts this file back into the write queue.
     */
    public void flush() throws IOException
    {
        if (isEmpty())
            return;
        owner.onOpen(file);
        OutputStream out = new BufferedOutputStream(owner.openOutputStream(file), 65536);
        try
        {
            CsvWriter csvWriter = new CsvWriter(new OutputStreamWriter(out, owner.charset), '#');
            try
            {
                RecordEntry entry;
                while ((entry = peek()) != null)
                {
                    csvWriter.writeNext(entry.getFields());
                    poll();
                }
            }
            finally
            {
                csvWriter.close();
            }
        }
        finally
        {
            owner.closeStream(out, file);
        }
    }

    private synchronized RecordEntry peek()
    {
        return records.peek();
    }
}
