package com.ixdaria.cbs;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The server's logged file storage as its callers see it (ServerConfig.getLfsManager(), the log
 * and record files, the block databases). LogFileSystem is the class that carries it; the
 * methods named here are the ones of LogFileSystem that the callers use, and the default methods
 * are the other names the callers give to the same operations.
 */
public interface FileStorage
{
    boolean removeFile(String path) throws IOException;

    boolean isOpen();

    void setOpen(boolean open);

    void flushAll();

    boolean isSyncing();

    boolean isLogging();

    /** Whether the store is still writing (syncing) its files, so that jobs wait before using them. */
    default boolean isBusy()
    {
        return isSyncing();
    }

    LogState getState();

    void freeze() throws FileSystemException;

    void unfreeze();

    void commit() throws FileSystemException;

    void rollback() throws FileSystemException, EOFException;

    List<FileInfo2> listFiles(String filePath);

    List<FileInfo2> listFilesWithFilter(String filePath, FilenameFilter filter);

    OutputStream openOutput(String path, boolean append) throws IOException;

    OutputStream openTrackedOutput(String path, boolean appendBit, boolean keepModTime, String message) throws IOException;

    InputStream openInput(String path) throws FileSystemException, FileNotFoundException;

    InputStream openBufferedInput(String path, int bufferBits) throws FileSystemException, FileNotFoundException;

    void setLastModified(String filePath, long lastModified);

    void setWritable(String filePath, boolean b);

    long getFileLength(String path) throws FileSystemException;

    void setFileLength(String path, long size);

    void touchFile(String path, long last, boolean create);

    boolean renameTo(String source, String dest);

    boolean copyFile(String source, String dest, boolean b);

    boolean exists(String path);

    boolean isReadable(String path);

    long lastModified(String path);

    boolean isDirectory(String path);

    void deleteFile(String path) throws FileSystemException;

    void makeDirectories(String path);

    void cleanUp() throws FileSystemException;

    long getTotalSize();

    boolean isClosed();

    /**
     * Opens the file for random access through the storage (FileHeader rewrites a header in place
     * with it); cacheContent keeps the content in the storage's cache.
     */
    com.ixdaria.afc.io.BufferedRandomAccessFile openRandomAccess(String path, String mode, boolean cacheContent, boolean registerFile) throws IOException;

    /**
     * Opens the file for random access with its buffer sizes given (LogFileSystem's create*
     * overloads all end here; the block database tree opens its data file with it).
     */
    com.ixdaria.afc.io.BufferedRandomAccessFile createFileFull(String path, String mode, int override, boolean keepModTime, int buffSize,
        int syncSize, boolean useUnsafe);

    /**
     * Whether the path exists (the 006 FileCache name; FileHeader makes a missing parent with
     * markDirty).
     */
    boolean isCached(String path);

    /**
     * Makes the directory with its missing parents, logged (the 006 FileCache name).
     */
    void markDirty(String path);

    /**
     * Deletes the path, logged, and returns whether it was deleted (the 006 FileCache name;
     * FileHeader deletes a file before it rewrites it).
     */
    boolean isFrozen(String path);

    /**
     * Tells the storage a file's header is about to be rewritten (BackupFile, before it saves a
     * header): the storage logs a prewrite-header entry, so a replay saves the old header first;
     * buffered is whether the write may be logged.
     */
    void beginWrite(String path, boolean buffered);

    /**
     * Whether the storage is logging writes (syncing), so that a write made around it must be
     * followed by setLastModified.
     */
    boolean isLastModifiedCached();

    /** renameTo under the name CbsFileUtil (its FileCache callers) uses. */
    default boolean renameFile(String source, String dest) { return renameTo(source, dest); }

    /**
     * Same as deleteFile.
     */
    /** The name BackupSetBfs opens a random-access file by (createFileFull, same arguments). */
    default com.ixdaria.afc.io.BufferedRandomAccessFile openFile(String path, String mode, int override, boolean keepModTime, int buffSize,
        int syncSize, boolean useUnsafe)
    {
        return createFileFull(path, mode, override, keepModTime, buffSize, syncSize, useUnsafe);
    }

    /** Same as lastModified, the name BackupSetBfs uses. */
    default long getLastModified(String path)
    {
        return lastModified(path);
    }

    /** Removes an (empty) directory through the storage, as deleteFile removes a file path. */
    default void deleteDirectory(String path) throws FileSystemException
    {
        deleteFile(path);
    }

    default void delete(String path) throws FileSystemException
    {
        deleteFile(path);
    }

    /**
     * Same as getFileLength.
     */
    default long length(String path) throws FileSystemException
    {
        return getFileLength(path);
    }

    /**
     * Same as makeDirectories.
     */
    default void mkdirs(String path)
    {
        makeDirectories(path);
    }

    /**
     * Called after an output stream of path is closed, or failed to close (DeltaMergeWorker): drops
     * what the storage still holds for that stream. The storages here release all of it (the write
     * token) when the stream closes, so by default there is nothing left to drop.
     */
    default void cancelOutputStream(String path)
    {
    }

    /**
     * Same as openInput.
     */
    default InputStream getInputStream(String path) throws FileSystemException, FileNotFoundException
    {
        return openInput(path);
    }

    /**
     * Same as openTrackedOutput.
     */
    default OutputStream getOutputStream(String path, boolean append, boolean keepModTime, String message) throws IOException
    {
        return openTrackedOutput(path, append, keepModTime, message);
    }
}
