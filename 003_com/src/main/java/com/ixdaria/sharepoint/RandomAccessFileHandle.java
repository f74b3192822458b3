/*
 * Gives seekable read access to a local file through either a native Windows handle or a
 * java.io.RandomAccessFile, chosen once at construction. Every later call checks the native handle
 * first and then the Java file. It throws a RuntimeException once neither is open, as after close.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.util.FsUtilRegistry;
import com.ixdaria.afc.util.RegistryAccess;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileHandle implements SeekableInput {
    /**
     * Setting this system property to true forces the Java file path even on Windows.
     */
    private static final boolean useJavaRaf = "true".equalsIgnoreCase(
        System.getProperty("com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFile.javaraf"));
    private long nativeHandle = 0;
    private RegistryAccess nativeFile = null;
    private RandomAccessFile javaFile = null;
    /**
     * Recorded only on the Java path; the native path leaves it null.
     */
    private String mode;

    public RandomAccessFileHandle(File file, String mode) throws IOException {
        this(file, mode, 0);
    }

    public RandomAccessFileHandle(File file, String mode, int flags) throws IOException {
        boolean windows = SystemInfo.IS_WINDOWS;

        try {
            if (windows && !useJavaRaf) {
                int desiredAccess = 0;
                int createDisposition = 0;

                // Mode letters are tested on their own: "rw" sets both access bits and, because
                // the write test runs first, picks OPEN_ALWAYS, while "r" alone gets
                // OPEN_EXISTING.
                if (mode.contains("w")) {
                    desiredAccess |= 0x40000000; // GENERIC_WRITE

                    if (createDisposition <= 0)
                        createDisposition = 4; // OPEN_ALWAYS
                }

                if (mode.contains("r")) {
                    desiredAccess |= 0x80000000; // GENERIC_READ

                    if (createDisposition <= 0)
                        createDisposition = 3; // OPEN_EXISTING
                }

                if (nativeFile == null)
                    nativeFile = FsUtilRegistry.getWinUtil();

                // If the native library is missing, the call raises UnsatisfiedLinkError, and the
                // catch below switches to the Java file.
                nativeHandle = nativeFile.openFile(file.getAbsolutePath(), desiredAccess, createDisposition, flags);
            } else {
                javaFile = new RandomAccessFile(file, mode);
                this.mode = mode;
            }
        } catch (UnsatisfiedLinkError e) {
            // fall back to JRE file functions
            javaFile = new RandomAccessFile(file, mode);
            this.mode = mode;
        }

    }

    /**
     * Each handle is reset after closing, so a second close does nothing and any later read, seek
     * or length call throws.
     */
    public void close() throws IOException {
        if (nativeHandle != 0) {
            nativeFile.closeFile(nativeHandle);
            nativeHandle = 0;
        }

        if (javaFile != null) {
            javaFile.close();
            javaFile = null;
        }
    }

    public long length() throws IOException {
        if (nativeHandle != 0)
            return nativeFile.getFileSize(nativeHandle);
        if (javaFile != null)
            return javaFile.length();

        throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }

    @Override
    @SneakyThrows
    public void seek(long pos) {
        if (nativeHandle != 0) {
            nativeFile.seek(nativeHandle, pos);
        } else if (javaFile != null) {
            javaFile.seek(pos);
        } else
            throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Delegates with the whole array, so an empty array asks for zero bytes.
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (nativeHandle != 0)
            return nativeFile.read(nativeHandle, b, off, len);
        if (javaFile != null)
            return javaFile.read(b, off, len);

        throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }
}
