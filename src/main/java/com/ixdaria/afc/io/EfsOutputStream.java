package com.ixdaria.afc.io;
import com.ixdaria.afc.util.RegistryAccess;

import com.ixdaria.ani.util.Idle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the file identified by the path for use with processing by EFS and writes to it.
 */
public class EfsOutputStream extends OutputStream {

    final long handle;
    final PipeBuffer pipe;
    final InputStream pipeStream;
    volatile boolean finished = false;

    static com.ixdaria.afc.util.RegistryAccess windowsUtil = null;

    static {
        if (com.ixdaria.afc.util.RegistryAccess.available) {
            windowsUtil = new com.ixdaria.afc.util.RegistryAccess();
        }
    }

    /**
     * Opens the file identified by the path for writing, without appending.
     */
    public static OutputStream open(String path) throws IOException {
        return open(path, false);
    }

    /**
     * Opens the file identified by the path and starts a thread that writes the data of the returned stream to it.
     */
    public static OutputStream open(String path, boolean append) throws IOException {
        final EfsOutputStream outputStream = new EfsOutputStream(path, append);
        final EfsOutputStreamTask task = new EfsOutputStreamTask(outputStream);
        final Thread thread = new Thread(task, "[EFSOutputStream] " + path);
        thread.start();
        return outputStream;
    }

    /**
     * Initializes the output stream.  This opens the encrypted file for writing.
     * @throws IOException if the encrypted file could not be opened
     */
    private EfsOutputStream(String path, boolean append) throws IOException {
        // Unlike the input stream, no file existence check is made, since writing may create the
        // file.
        if (windowsUtil == null) {
            throw new IOException("[EFSOutputStream.init] WindowsUtil not found");
        }

        try {
            // Flag 1 opens for writing; bit 2 is added for append.
            int dwFlags = 1;
            if (append) {
                dwFlags = dwFlags | 2;
            }
            this.handle = windowsUtil.openEncryptFile(path, dwFlags);
        } catch (UnsatisfiedLinkError e) {
            throw new IOException("[EFSOutputStream.init] UnsatisfiedLinkError", e);
        }

        this.pipe = new PipeBuffer();
        this.pipeStream = this.pipe.getInputStream();
    }

    /**
     * Writes a single byte to the pipe.
     * @param iVal the byte value to write
     * @throws IOException an error occurs writing to the pipe
     */
    @Override
    public void write(int iVal) throws IOException {
        byte[] buf = new byte[1];
        buf[0] = (byte)iVal;
        this.pipe.write(buf);
    }

    /**
     * Writes an array of bytes to the pipe.
     * @param buf the array to write
     * @throws IOException an error occurs writing to the pipe
     */
    @Override
    public void write(byte[] buf) throws IOException {
        this.pipe.write(buf, 0, buf.length);
    }

    /**
     * Writes part of an array of bytes to the pipe.
     * @param buf the array to write
     * @param iOff the offset to start at
     * @param iLen the number of bytes to write
     * @throws IOException an error occurs writing to the pipe
     */
    @Override
    public void write(byte[] buf, int iOff, int iLen) throws IOException {
        this.pipe.write(buf, iOff, iLen);
    }

    /**
     * Closes the pipe and waits until the writer thread has finished.
     */
    @Override
    public void close() throws IOException {
        if (this.pipe != null) {
            // Closing the pipe ends the data for the writer thread, which is what lets it finish.
            this.pipe.close();

            // Blocks until the task marks the handle closed. If the task thread never ends, close
            // never returns. The field is volatile, so the task's update is seen here.
            while (!this.finished) {
                // Sleep
                (new Idle()).sleep(500);
            }
        }
    }
}
