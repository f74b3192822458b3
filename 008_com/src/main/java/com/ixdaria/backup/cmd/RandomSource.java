/*
 * Reads a file-backed input whose handle is opened lazily on first use and can be closed and
 * opened again, with file access guarded by one lock. Opening fires the open notifier and moves
 * the new handle to the inherited position, closing calls the buffer's execute, and seeks and
 * reads report to the progress notifier.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.SeekableFile;

import java.io.File;
import java.io.IOException;

public class RandomSource extends SeekableInput {
    /**
     * Shared by openFile, closeFile, seek and read so they do not interleave on the handle.
     */
    protected final Object lock = new Object();

    private SeekableFile file = null;

    protected OpenNotifier startNotifier = null;

    protected SourceBuffer buffer = null;

    /** Progress Notifier. */
    protected ProgressNotifier progressNotifier = null;

    public RandomSource(ArchiveContext obx, String name, long ox) {
        super(obx, name, ox);

        startNotifier = new OpenNotifier(this);

        buffer = new SourceBuffer(this);

        progressNotifier = new ProgressNotifier(this);
    }

    protected SeekableFile openFile() {
        synchronized (lock) {
            if (file == null) {
                file = context.open(new File(path), "r");
                if (startNotifier != null) {
                    startNotifier.execute();
                }

                // A reopened handle starts at the current position, so reads continue from where
                // the input stands after closeFile.
                file.seek(position);
            }

            return file;
        }
    }

    protected void closeFile() {
        synchronized (lock) {
            if (file != null) {
                try {
                    file.close();
                } finally {
                    // Cleared in finally so a failed close still lets the next openFile create a
                    // fresh handle.
                    file = null;
                    if (buffer != null) {
                        buffer.execute();
                    }
                }
            }
        }
    }

    @Override
    public void close() {
        try {
            closeFile();
        } finally {
            super.close();
        }
    }

    @Override
    public void seek(long pos) {
        // Seeking to the current position does nothing: no file is opened and no progress event
        // fires.
        if (pos == position) {
            return;
        }

        synchronized (lock) {
            openFile().seek(pos);
            super.seek(pos);
        }

        if (progressNotifier != null) {
            progressNotifier.update(0, true);
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        synchronized (lock) {
            return readSource(this, b, off, len);
        }
    }

    /**
     * Get printable description.
     */
    @Override
    public String describe() {
        return ("[RandomSource]");
    }

    @Override
    public String getKind() {
        return "RANDOM";
    }

    @Override
    protected int readInternal(byte[] b, int off, int max) throws IOException {
        int readCount = openFile().read(b, off, max);

        if (progressNotifier != null) {
            progressNotifier.update(readCount, false);
        }

        return readCount;
    }

}
