/*
 * A log entry that combines a seek and a write. It records a file position and a byte range, and
 * on replay it opens the path as a random-access file, seeks to the position and writes the bytes.
 * Its record stores the position, the offset, the length and then that many bytes. After reading,
 * it also builds an equivalent SeekEntry and WriteBytesEntry from the same values.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.EOFException;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class SeekWriteEntry extends LogEntry3 {


    byte[] data;
    int offset;
    int length;
    long position;


    //map to intermediate object
    SeekEntry seekEntry;
    WriteBytesEntry writeEntry;

    // --- конструкторы
    public SeekWriteEntry(long seqNum, long timestamp, String path)
    {
        this(seqNum, timestamp, path, 0, new byte[0], 0, 0);
    }

    public SeekWriteEntry(long seqNum, long timestamp, String path, long position, byte[] data, int offset, int length)
    {
        super(seqNum, timestamp, path);

        this.position = position;
        this.data = data;
        this.offset = offset;
        this.length = length;
    }


    // длина этой записи в файле
    @Override
    int getSize()
    {
        // Adds 8 + 4 + data.length + 4 + 4 to the base size, counting the whole array, so a
        // 10-byte array adds 30.
        return     super.getSize()
        + 8 + 4 + data.length + 4 + 4;
    }

    @Override
    final byte getType()
    {
        // определяет тип этой записи
        return 6;
    }


    @Override
    Object redo(Object objStream)
    {

        // logFile must be set before replay, because it is used directly here and for openStream
        // below.
        logFile.log("seq = " + getEntryId() + ", Seek and Writing Bytes to file '" + getPath() + "', pos = " + position + ", offset = " + offset + ", length = " + length);

        String path = (logFile == null) ? getPath() : logFile.resolvePath(getPath());

        FileTarget target = logFile.openStream(path, (byte) 1);


        BufferedRandomAccessFile raf = ((BufferedRandomAccessFile) target.getTarget());
        // Both the seek and the write go to the shared cached file, which leaves its pointer just
        // after the written bytes for any later entry on the same path.
        raf.seek(position);
        raf.write(data, offset, length);

        return null;
    }


    @Override
    public void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException, UnsupportedEncodingException
    {
        super.write2(raf);

        raf.writeLong(position);
        raf.writeInt(offset);
        raf.writeInt(length);
        // Only the slice data[offset, offset + length) is written, after the position, offset and
        // length fields.
        raf.write(data, offset, length);
    }

    @Override
    protected void readFields(BufferedRandomAccessFile raf) throws EOFException
    {
        position = raf.readLong();
        offset = raf.readInt();
        length = raf.readInt();
        data = new byte[length];
        raf.readFully(data);
        offset = 0; // write2 logged data[offset..offset+length); read back, those bytes start at 0


        // Builds the matching seek and write entries with the same id, timestamp and path, and
        // passes the trailing 1 to WriteBytesEntry unchanged.
        seekEntry = new SeekEntry(getEntryId(), getTimestamp(), getPath(), position);
        writeEntry = new WriteBytesEntry(getEntryId(), getTimestamp(), getPath(), data, offset, length, (byte) 1);
    }
}
