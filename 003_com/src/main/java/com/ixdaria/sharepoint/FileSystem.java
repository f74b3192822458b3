/*
 * Declares what the package's file system offers: path queries, input, output and random-access
 * file creation, timestamp, rename, delete and mkdir calls, and hooks that record writes, removals
 * and closes. Each of the two shorter getRandomAccessFile overloads fills in fixed defaults and
 * forwards toward the seven-argument abstract one, which is the overload subclasses implement.
 * acquireWriteToken and releaseWriteToken are used as a pair around writes, as LoggedFileSystem
 * does.
 */
package com.ixdaria.sharepoint;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FileSystem {
    public abstract boolean isDirectory2(String path) throws FileSystemException;

    public abstract boolean isLogging();

    public abstract List listFiles2(String path) throws FileSystemException;

    public abstract OutputStream getOutputStream(String path, boolean append) throws IOException;

    public abstract OutputStream getOutputStream(String path, boolean append, boolean possibleToLog, String message) throws IOException;

    public abstract InputStream getInputStream(String path) throws FileSystemException, FileNotFoundException;

    public abstract InputStream getInputStream(String path, int bufferSize) throws FileSystemException, FileNotFoundException;

    /**
     * Forwards with buffer type 11; the next overload then supplies the block type defaults.
     */
    public com.ixdaria.afc.io.RandomAccessFile getRandomAccessFile(String path, String mode, boolean possibleToLog, boolean isLoggingAllPath) {
        return getRandomAccessFile(path, mode, 11, possibleToLog, isLoggingAllPath);
    }

    /**
     * Forwards with blockType 18 and secondaryBlockType 0, so both shorter overloads end in the
     * abstract seven-argument version.
     */
    public com.ixdaria.afc.io.RandomAccessFile getRandomAccessFile(String path, String mode, int bufferType, boolean possibleToLog, boolean isLoggingAllPath) {
        return getRandomAccessFile(path, mode, bufferType, possibleToLog, 18, 0, isLoggingAllPath);
    }

    public abstract com.ixdaria.afc.io.RandomAccessFile getRandomAccessFile(String path, String mode, int bufferType, boolean possibleToLog, int blockType, int secondaryBlockType, boolean isLoggingAllPath);

    public abstract void setLastModified4(String path, long time);

    public abstract void logWrite(String path, long offset, byte[] data, int start, int end, boolean runTwiceMode);

    public abstract void logRemove(String filePath, boolean runTwiceMode) throws FileSystemException;

    public abstract long getLastModified(String path) throws FileSystemException;

    public abstract void setLastModified2(String path, long time);

    public abstract void setLastModified3(String path, long time, boolean runTwiceMode);

    public abstract boolean renameTo3(String fromPath, String toPath) throws FileSystemException;

    public abstract boolean renameTo2(String fromPath, String toPath, boolean runTwiceMode) throws FileSystemException;

    public abstract boolean delete2(String path);

    public abstract long length2(String path);

    public abstract boolean exists(String path);

    public abstract void mkdirs(String path) throws FileSystemException;

    /**
     * In LoggedFileSystem this journals the close and then releases the write token unless type is
     * 1, which leaves the token held.
     */
    protected abstract void onClose(String path, long offset, byte type, long length, Object o, boolean runTwiceMode);

    protected abstract void onClose(String path, long offset, byte type, long length, Object o, boolean runTwiceMode, String info);

    /**
     * Package-private hooks called per write through a random access file or an output stream;
     * only same-package classes can reach them.
     */
    abstract void logRandomWrite(com.ixdaria.afc.io.RandomAccessFile sourceFile, String path, byte[] data, int start, int end, boolean isloggingAllPath);

    abstract void logStreamWrite(OutputStream os, String path, byte[] bytes, int start, int end) throws FileSystemException;

    public abstract void acquireWriteToken() throws FileSystemException;

    public abstract void releaseWriteToken();
}
