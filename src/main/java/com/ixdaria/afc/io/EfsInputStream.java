package com.ixdaria.afc.io;
import com.ixdaria.afc.util.RegistryAccess;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the file identified by the path for use with processing by EFS and reads from it.
 */
public class EfsInputStream extends InputStream {

    /**
     * Native EFS handle opened in the constructor. The reader task closes it after reading
     * finishes.
     */
    final long handle;
    /**
     * The reader task fills this pipe from the file, and read calls drain it.
     */
    final FastPipeOutputStream pipe;

    private final InputStream pipeStream;

    /**
     * Stays null when the native registry helper is unavailable, and every open attempt then fails
     * with IOException.
     */
    static com.ixdaria.afc.util.RegistryAccess windowsUtil = null;

    static {
        if (com.ixdaria.afc.util.RegistryAccess.available) {
            windowsUtil = new com.ixdaria.afc.util.RegistryAccess();
        }
    }

    /**
     * Initializes the input stream.  This opens the encrypted file for reading.
     * @throws IOException if the encrypted file could not be opened
     */
    private EfsInputStream(String path) throws IOException {

        // Check if file exists
        if (!com.ixdaria.afc.util.FileUtil.exists(new File(path))) {
            throw new FileNotFoundException(path);
        }

        if (windowsUtil == null) {
            throw new IOException("[EFSInputStream.init] WindowsUtil not found");
        }

        try {
            // Flag 0 opens the file for reading; the output stream passes 1 for writing.
            this.handle = windowsUtil.openEncryptFile(path, 0);
        } catch (UnsatisfiedLinkError e) {
            throw new IOException("[EFSInputStream.init] UnsatisfiedLinkError", e);
        }

        this.pipe = new FastPipeOutputStream();
        this.pipeStream = this.pipe.getPipedInputStream();
    }

    /**
     * Opens the file identified by the path and starts a thread that reads it into the returned stream.
     * @throws IOException if the encrypted file could not be opened
     */
    public static InputStream open(String path) throws IOException {
        // If construction throws, no thread is started and nothing is left to close.
        EfsInputStream inputStream = new EfsInputStream(path);
        EfsInputStreamTask task = new EfsInputStreamTask(inputStream);
        // The thread name includes the path, which identifies the reader in thread dumps.
        Thread thread = new Thread(task, "[EFSInputStream] " + path);
        thread.start();
        return inputStream;
    }

    /**
     * Does nothing when the native helper is unavailable.
     */
    public static void interruptAll() {
        if (windowsUtil != null) {
            windowsUtil.interruptEncryptFile();
        }
    }

    /**
     * Reads a single byte from the file.  A value of
     * -1 indicates the end of file has been reached.
     * @return Either the byte value or -1 if EOF reached
     * @throws IOException if an error reading the file
     */
    @Override
    public int read() throws IOException {
        byte[] buf = new byte[1];
        // Any return other than -1 is taken as one byte read. The pipe stream is assumed not to
        // return 0 for a one-byte request.
        if (this.read(buf, 0, 1) == -1) {
            return -1;
        }

        // Masking maps the signed byte to 0..255, so a 0xFF byte is not mistaken for end of file
        // (-1).
        return buf[0] & 0xFF;
    }

    /**
     * Reads a number of bytes from the file into the array buf.
     * @param buf The array to hold the bytes read
     * @return  The number of bytes placed in the buffer or -1 if EOF reached
     * @throws IOException if an error reading the file
     */
    @Override
    public int read(byte[] buf) throws IOException {
        return this.read(buf, 0, buf.length);
    }

    /**
     * Reads up to len bytes from the file and places
     * them into buf starting at off.
     * @param buf The array to hold the bytes read
     * @param off The offset of the array to begin placing bytes
     * @param len Maximum number of bytes to read
     * @return Number of bytes placed in the buffer or -1 if EOF reached
     * @throws IOException if an error occurs reading the file
     */
    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        return this.pipeStream.read(buf, off, len);
    }

    /**
     * Closes the pipe stream.
     * @throws IOException if an error occurs closing the stream
     */
    @Override
    public void close() throws IOException {
        // Closes only the reading side; the handle itself is closed by the reader task.
        if (this.pipeStream != null) {
            this.pipeStream.close();
        }
    }
}
