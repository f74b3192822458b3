// Base of the sized, positioned inputs of this package: written for this build, in no file
// (members from the subclasses EmptySource/RandomSource - super(obx, name, size), context, path,
// position, getReadableCount, readSource, readInternal, seek, close, describe, getKind - and the
// users SourceHolder/OffsetSource/SizedSource/SegmentChain/DhClosure/VddkDeltaSegment/
// RestoreFileProgressListener: getFileSize, getPath, getKey, getId, getBaseName, getFilePointer,
// static log/debug).
package com.ixdaria.backup.cmd;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SeekableInput {
    /** Hands out the ids shown in debug output. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /** When set, debug() prints its messages. */
    public static volatile boolean debugEnabled = false;

    /** The archive context that opens files and receives the notices of this input. */
    protected final ArchiveContext context;

    /** Path of the backing file; empty when the input has none. */
    protected final String path;

    /** Size of this input in bytes. */
    protected final long fileSize;

    /** Current read position. */
    protected long position = 0;

    private final int id = NEXT_ID.incrementAndGet();

    private boolean closed = false;

    protected SeekableInput(ArchiveContext context, String path, long fileSize) {
        this.context = context;
        this.path = (path == null) ? "" : path;
        this.fileSize = fileSize;
    }

    public abstract int read(byte[] b, int off, int len) throws IOException;

    /**
     * Reads from the backing data at the current position; inputs read through readSource
     * override this.
     */
    protected int readInternal(byte[] b, int off, int max) throws IOException {
        throw new UnsupportedOperationException(describe() + " has no backing data to read");
    }

    /**
     * @return the bytes that may be read now: at most max and what is left before the file size;
     *         -1 at the end of this input (0 when max is 0)
     */
    protected int getReadableCount(byte[] b, int off, int max) {
        if (max <= 0) {
            return 0;
        }
        long left = fileSize - position;
        if (left <= 0) {
            return -1;
        }
        return (int) Math.min(max, left);
    }

    /**
     * Reads through src.readInternal, capped by its readable count, and moves its position by the
     * bytes read.
     */
    protected static int readSource(SeekableInput src, byte[] b, int off, int len) throws IOException {
        int count = src.getReadableCount(b, off, len);
        if (count <= 0) {
            return count;
        }
        int read = src.readInternal(b, off, count);
        if (read > 0) {
            src.position += read;
        }
        return read;
    }

    public void seek(long pos) {
        position = pos;
    }

    public long getFilePointer() {
        return position;
    }

    /**
     * Reports the end of this input to the context, once.
     */
    public void close() {
        if (!closed) {
            closed = true;
            new EofNotifier(this).execute();
        }
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getPath() {
        return path;
    }

    /**
     * @return the path without its extension
     */
    public String getBaseName() {
        int dot = path.lastIndexOf('.');
        int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
        return (dot > sep) ? path.substring(0, dot) : path;
    }

    /**
     * @return the key under which equal inputs share one index in a chain: kind, path and size
     */
    public String getKey() {
        return getKind() + ":" + path + ":" + fileSize;
    }

    public int getId() {
        return id;
    }

    /**
     * Get printable description.
     */
    public abstract String describe();

    public abstract String getKind();

    public static void log(String tag, String msg) {
        System.out.println(tag + " " + msg);
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            log(tag, msg);
        }
    }
}
