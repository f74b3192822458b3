/*
 * Output stream wrapper that passes every write to an underlying stream and counts the bytes
 * written. When it is built over a command process, it writes to that process's input and finishes
 * the process on close.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.nixbaremetal.CommandProcess;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream2 extends FilterOutputStream {
    private final Logger logger;
    private final CommandProcess handle;
    /**
     * Running total of the bytes passed to write, readable within the package.
     */
    long bytesWritten = 0L;

    private CountingOutputStream2(Logger logger, OutputStream out) {
        super(out);
        this.logger = logger;
        this.handle = null;
    }

    private CountingOutputStream2(Logger logger, CommandProcess handle) {
        super(handle.getOutputStream());
        this.logger = logger;
        this.handle = handle;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // The array write goes to the target in one call instead of FilterOutputStream's
        // byte-by-byte default, and it counts len.
        this.out.write(b, off, len);
        this.bytesWritten += (long)len;
    }

    @Override
    public void write(int b) throws IOException {
        this.out.write(b);
        this.bytesWritten += 1L;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        }
        finally {
            // finish runs in finally, so the process is still finished when closing the stream
            // throws.
            if (this.handle != null) {
                this.handle.finish();
            }
        }
    }
}
