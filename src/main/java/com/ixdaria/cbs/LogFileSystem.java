/*
 * Declares the contract of a file system whose changes are logged: file queries and changes, input
 * and output streams, buffered random-access files, the freeze, sync, commit and rollback cycle,
 * and the collections of entries and of pending, deleted and frozen files. Nearly every member is
 * abstract and left to subclasses. The concrete members only route calls: each create* overload
 * fills in some arguments and reaches createFileFull, either directly or through
 * createFileWithOptions. Both static open methods build a DebugLog, with the one-argument form
 * passing a null log directory. recordOp, recordOpWithMessage, writeToFile and writeToStream are
 * not public; they are hooks for subclasses and classes in this package, not for outside callers.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

/**
 * File operations whose writes are recorded through recordOp and passed to sync streams. freeze
 * and unfreeze hold back writers.
 */
public abstract class LogFileSystem implements FileStorage
{
    public abstract boolean checkFile(String filePath) throws FileSystemException;

    public abstract boolean removeFile(String path) throws IOException;

    public abstract boolean isOpen();

    public abstract void setOpen(boolean open);

    public abstract void flushAll();

    public abstract boolean isSyncing();

    public abstract void setSyncing(boolean syncing) throws FileSystemException;

    public abstract boolean isLogging();

    public abstract LogFileManager getLogFile();

    public abstract LogState getState();

    /**
     * The class comment says freeze holds back writers; unfreeze is the matching call that lets
     * them go on again.
     */
    public abstract void freeze() throws FileSystemException;

    public abstract void unfreeze();

    public abstract void startSync() throws FileSystemException;

    public abstract void commit() throws FileSystemException;

    /**
     * Unlike the other cycle methods, rollback also declares EOFException, so callers must handle
     * or declare both exception types.
     */
    public abstract void rollback() throws FileSystemException, EOFException;

    public abstract List<FileInfo2> listFiles(String filePath);

    public abstract List<FileInfo2> listFilesWithFilter(String filePath, FilenameFilter filter);

    public abstract OutputStream openOutput(String path, boolean append) throws IOException;

    /**
     * Takes a message string, unlike openOutput; keepModTime is the same flag the create* and
     * write methods take.
     */
    public abstract OutputStream openTrackedOutput(String path, boolean appendBit, boolean keepModTime, String message) throws IOException;

    public abstract InputStream openInput(String path) throws FileSystemException, FileNotFoundException;

    /**
     * The bufferBits value is passed on as given; this declaration sets no range for it.
     */
    public abstract InputStream openBufferedInput(String path, int bufferBits) throws FileSystemException, FileNotFoundException ;

    /**
     * keepModTime and useUnsafe are passed as true.
     */
    public BufferedRandomAccessFile createFile(String path, String mode, int buffSize, int override, int syncSize)
    {
        return createFileFull(path, mode, buffSize, true, syncSize, override, true);
    }

    /**
     * Same as createFileWithOptions with override 11 and useUnsafe true.
     */
    public BufferedRandomAccessFile createFileWithFlag(String path, String mode, boolean keepModTime)
    {
        // Differs from createFileWithFlags only in fixing useUnsafe to true, so
        // createFileWithFlag(p, m, k) and createFileWithFlags(p, m, k, true) make the same
        // createFileWithOptions call.
        return createFileWithOptions(path, mode, 11, keepModTime, true);
    }

    /**
     * Same as createFileWithOptions with override 11.
     */
    public BufferedRandomAccessFile createFileWithFlags(String path, String mode, boolean keepModTime, boolean useUnsafe)
    {
        // The value 11 reaches createFileFull unchanged as its override argument, through
        // createFileWithOptions.
        return createFileWithOptions(path, mode, 11, keepModTime, useUnsafe);
    }

    /**
     * buffSize is fixed at 18 and syncSize at 0.
     */
    public BufferedRandomAccessFile createFileWithOptions(String path, String mode, int override, boolean keepModTime, boolean useUnsafe)
    {
        // Through this method, createFileWithFlags(p, m, k, u) becomes createFileFull(p, m, 11, k,
        // 18, 0, u).
        return createFileFull(path, mode, override, keepModTime, 18,
            0, useUnsafe);
    }

    /**
     * Same as createFileFull with useUnsafe true.
     */
    public BufferedRandomAccessFile createFileWithSizes(String path, String mode, int overwrite, boolean keepModTime, int buffSize,
        int syncSize)
    {
        // With buffSize 18 and syncSize 0 this gives the same createFileFull call as
        // createFileWithOptions with useUnsafe true, so the two routes agree on those values.
        return createFileFull(path, mode, overwrite, keepModTime, buffSize, syncSize, true);
    }

    /**
     * Every create* overload ends up here.
     */
    public abstract BufferedRandomAccessFile createFileFull(String path, String mode, int override, boolean keepModTime, int buffSize,
        int syncSize, boolean useUnsafe);

    public abstract void setLastModified(String filePath, long lastModified);

    public abstract void writeBytes(String path, long last, byte[] bytes, int from, int to, boolean keepModTime);

    public abstract void setWritable(String filePath, boolean b);

    public abstract long getFileLength(String path) throws FileSystemException;

    public abstract void setFileLength(String path, long size);

    public abstract void touchFile(String path, long last, boolean create);

    public abstract boolean renameTo(String source, String dest);

    public abstract boolean copyFile(String source, String dest, boolean b);

    public abstract boolean exists(String path);

    public abstract boolean isReadable(String path);

    public abstract long lastModified(String path);

    public abstract boolean isDirectory(String path);

    public abstract void deleteFile(String path) throws FileSystemException;

    public abstract void makeDirectories(String path);

    public abstract void cleanUp() throws FileSystemException;

    /**
     * Takes the same arguments as recordOpWithMessage except for the closing log message string.
     */
    protected abstract void recordOp(String filePath, long lastModified, byte op, long len, Object stream,
        boolean keepModTime);

    /**
     * FileWriteStream calls this from close with op 0 and length 0.
     */
    protected abstract void recordOpWithMessage(String filePath, long lastModified, byte op, long len, Object stream,
        boolean keepModTime, String lfsLogMsg);

    /**
     * Package-private, so only classes in this package can call it; it gets the open file together
     * with its path and the from and to bounds.
     */
    abstract void writeToFile(BufferedRandomAccessFile raf, String filePath, byte[] src, int from, int to, boolean keepModTime);

    /**
     * FileWriteStream passes a copy of its buffer here, with from 0 and the byte count as to.
     */
    abstract void writeToStream(OutputStream stream, String filePath, byte[] src, int from, int to)
        throws FileSystemException;

    public abstract long getTotalSize();

    public abstract Collection<FlaggedName> getEntries();

    public abstract void setEntries(Collection<FlaggedName> set);

    public abstract void addEntry(FlaggedName fc);

    public abstract Collection<String> getPendingFiles();

    public abstract void setPendingFiles(Collection<String> pending);

    public abstract Collection<String> getDeletedFiles();

    public abstract void setDeletedFiles(Collection<String> files);

    public abstract void removeDeletedFiles(Collection<String> files);

    public abstract Collection<String> getFrozenFiles();

    public abstract void setLogging(boolean b);

    public abstract void recover() throws FileSystemException;

    public abstract void reset();

    public abstract void setLogSeq(long l);

    public abstract boolean isClosed();

    /**
     * Opens with the log directory the state file names.
     */
    public static LogFileSystem open(final File stateFile, final EventDispatcher dispatcher)
    {
        // Passes a null logDir, so the second open method keeps whatever log directory the state
        // gives.
        return open(stateFile, null, dispatcher);
    }

    /**
     * Every file system opened here is a DebugLog: its state is the state file's lfs element, and
     * a non-null logDir overrides the log directory named there.
     */
    public static LogFileSystem open(final File stateFile, final File logDir, final EventDispatcher dispatcher)
    {
        // The dispatcher and both files go to the DebugLog constructor unchanged, and the static
        // return type hides that concrete type from callers.
        return new DebugLog(stateFile, logDir, dispatcher);
    }
}
