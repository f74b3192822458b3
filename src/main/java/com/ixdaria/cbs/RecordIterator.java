// Written for this build (in no file): the record iterator BackupRecordReader.readAll walks (hasNext, nextRecord, close);
// it reads the lines as the built BufferedLogWriter writes and reads them (CsvReader, '#', ';', '!' comment lines) and
// parses each into a record with the reader's own parseRecord.
package com.ixdaria.cbs;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.NoSuchElementException;

/**
 * Iterates the records of one log stream; {@link #close()} closes the stream.
 */
public class RecordIterator
{
    private final CsvReader reader;
    private final BackupRecordReader owner;
    private String[] pending;

    RecordIterator(InputStream in, String encoding, BackupRecordReader owner) throws UnsupportedEncodingException
    {
        this.reader = new CsvReader(new InputStreamReader(in, encoding));
        this.reader.setQuote("#;!");
        this.reader.setSeparators("nrtf", "\n\r\t\f");
        this.owner = owner;
    }

    public boolean hasNext()
    {
        if (pending == null)
        {
            pending = reader.nextRecord();
        }
        return pending != null;
    }

    /** The next record of the stream, parsed by the reader. */
    public RecordEntry nextRecord()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }
        String[] fields = pending;
        pending = null;
        return owner.parseRecord(owner.file, fields);
    }

    public void close()
    {
        reader.close();
    }
}
