/*
 * Base record of a redo log: each entry holds an id, a timestamp and a path, writes itself in a
 * fixed binary layout and replays its effect through redo against a RedoManager. write2 emits a
 * marker byte 85, a type byte, the id, the timestamp and the path, then subclasses append their
 * own fields; parse reads the same header, picks the subclass by type byte and lets readFields
 * consume the rest. setLogFile must be called before redo, since the subclasses log and resolve
 * paths through logFile.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.EOFException;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

public abstract class LogEntry3 {
    private long entryId;
    private String path;
    private long timestamp;

    /**
     * Null until setLogFile assigns it.
     */
    protected RedoManager logFile = null;

    abstract byte getType();

    abstract Object redo(Object _fos);

    final long getEntryId() {
        return entryId;
    }

    final String getPath() {
        return path;
    }

    final long getTimestamp() {
        return timestamp;
    }

    final void setLogFile(RedoManager _logFile) {
        logFile = _logFile;
    }

    int getSize() {
        try {
            // Counts 8 bytes each for id and timestamp, 4 more, and the UTF-8 length of the path;
            // for the path "a/b" that is 8 + 8 + 4 + 3 = 23. Subclasses add their own field sizes.
            return 8 + 8 + 4 + path.getBytes("UTF8").length;
        } catch (UnsupportedEncodingException ex) {
            return 8 + 8 + 4 + path.getBytes().length;
        }
    }

    LogEntry3(long id, long timestamp, String path) {
        this.entryId = id;
        this.timestamp = timestamp;
        this.path = path;
    }

    void write2(BufferedRandomAccessFile raf) throws UTFDataFormatException,
            UnsupportedEncodingException {
        raf.writeByte(85); // start-of-entry marker
        // The type byte must match a branch in parse, or reading this entry back fails as an
        // unknown type.
        raf.writeByte(getType());
        raf.writeLong(entryId);
        raf.writeLong(timestamp);
        raf.writeUTF(path);
    }

    abstract void readFields(BufferedRandomAccessFile raf) throws EOFException,
            UnsupportedEncodingException;

    static LogEntry3 parse(String logFileName, BufferedRandomAccessFile raf) throws IOException {
        // raf is at the start-of-entry marker
        try {
            long entryOffset = raf.getFilePointer();
            byte b = raf.readByte();
            // A -1 byte is taken as the end of the log and yields null rather than an entry.
            if (b == -1) { // EOF
                return null;
            }
            if (b != 85) {
                throw new FileSystemException("[LogFile.parse] START_OF_ROW not found. Path='" + logFileName + "' Offset=0x" + Long.toHexString(entryOffset));
            }

            byte type = raf.readByte();
            long entryId = raf.readLong();
            long timestamp = raf.readLong();
            String path = raf.readUTF();
            LogEntry3 logEntry;
            // Each type code maps to one subclass, built with defaults for its extra fields; a
            // code with no branch, such as 8, raises FileSystemException carrying the entry's
            // offset in hex.
            if (type == 1) {
                logEntry = new WriteBytesEntry(entryId, timestamp, path);
            } else if (type == 2) {
                logEntry = new DeleteFileEntry(entryId, timestamp, path);
            } else if (type == 3) {
                logEntry = new RenameEntry(entryId, timestamp, path);
            } else if (type == 4) {
                logEntry = new SetLastModifiedEntry(entryId, timestamp, path);
            } else if (type == 5) {
                logEntry = new SeekEntry(entryId, timestamp, path);
            } else if (type == 20) {
                logEntry = new CreateOrOpenFileEntry(entryId, timestamp, path);
            } else if (type == 21) {
                logEntry = new OpenFileEntry(entryId, timestamp, path);
            } else if (type == 22) {
                logEntry = new OpenRafFileEntry(entryId, timestamp, path);
            } else if (type == 23) {
                logEntry = new FileCloseRecord(entryId, timestamp, path);
            } else if (type == 24) {
                logEntry = new CreateDirectoryEntry(entryId, timestamp, path);
            } else if (type == 25) {
                logEntry = new CreateDirectoryWithParentsEntry(entryId, timestamp, path);
            } else if (type == 6) {
                logEntry = new SeekWriteEntry(entryId, timestamp, path);
            } else if (type == 7) {
                logEntry = new PrewriteHeaderEntry(entryId, timestamp, path);
            } else {
                throw new FileSystemException("[LogEntry.parse] Unknown log entry type (0x" + Integer.toHexString(type) + ") Path=" + logFileName + " EntryOffset=0x" + Long.toHexString(entryOffset));
            }
            // readFields must consume exactly the bytes the subclass's write2 added after the
            // header, in the same order, or the next entry's marker check fails.
            logEntry.readFields(raf);
            return logEntry;
        } catch (Throwable ex) {
            // Any error, including IOException and FileSystemException, is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(ex);
        }
    }

    // rethrows any exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable propagates as is; returning
        // RuntimeException lets callers write throw sneakyThrow(ex) so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
