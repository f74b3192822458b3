/*
 * A log entry that records a position in a random-access file and, on replay, moves the cached
 * file's pointer to that position. openStream gives back the same cached target for the path, so
 * the position carries over to later entries that reuse that target. The record stores the offset
 * as a long after the base fields.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import lombok.SneakyThrows;

import java.io.EOFException;
import java.io.File;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class SeekEntry extends LogEntry3 {


    long offset;

    // --- конструкторы
    public SeekEntry(long seqNum, long timestamp, String path)
    {
        this(seqNum, timestamp, path, 0);
    }

    public SeekEntry(long seqNum, long timestamp, String path, long offset)
    {
        super(seqNum, timestamp, path);
        this.offset = offset;
    }


    // длина этой записи в файле
    @Override
    int getSize()
    {
        // Adds the eight bytes of the long offset that write2 writes.
        return     super.getSize()  + 8;
    }



    @Override
    final byte getType()
    {
        // определяет тип этой записи
        return 5;
    }

    @Override
    @SneakyThrows
    Object redo(Object objStream)
    {

        String path = logFile == null? getPath() : logFile.resolvePath(getPath());

        // Asking for type 1 closes any output stream cached for the path and opens the path
        // read-write instead, creating the file if it is missing.
        FileTarget target = logFile.openStream(path, (byte) 1);
        if(target.isRandomAccess())
        {
            if(IoDebugFlags.lfsDebug)
            {
                // This is debug logging only, and paths containing "index" also log the current
                // file length.
                if(path.indexOf("index") >= 0)
                {
                    logFile.log("Seeking SFT index RAF '" + path + ", pos = " + offset + ", file size = " + new File(path).length());
                }
                else
                {
                    logFile.log("Seeking RAF '" + path + ", pos = " + offset);
                }
            }
            ((BufferedRandomAccessFile)target.getTarget()).seek(offset);
        }
        else if(target.isStream())
        {
            throw new FileSystemException("Trying to seek an outputstream, path=" + path);
        }
        else
        {
            throw new FileSystemException("[LogFile.SeekRAFEntry.redo] objStream must be OutputStream or RandomAccessFile");
        }

        return null;
    }

    @Override
    public void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException, UnsupportedEncodingException
    {
        super.write2(raf);
        raf.writeLong(offset);
    }

    @Override
    protected void readFields(BufferedRandomAccessFile raf) throws EOFException
    {
        offset=raf.readLong();
    }
}
