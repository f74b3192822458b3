package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * File system whose operations on logged paths are recorded in a journal,
 * guarded by write tokens.<br>
 */
class LoggedFileSystem extends FileSystem implements DebugSettings {
    // Message bundle ---------------------------------------------------
    private static final LfsMessages messages = new LfsMessages();

    // Instance Variables -------------------------------------------
    private boolean closed;
    /**
     * isEof on this session doubles as the is-logging test. getLength supplies the position passed
     * with every journal entry.
     */
    private LogSession logSession;
    private FileEntryFactory fileEntryFactory;
    /**
     * Its bookkeeping synchronizes on this instance, so it shares a lock with isLogging and
     * isLoggedPath.
     */
    private WriteTokenManager writeTokens;

    private LogJournal journal;
    /**
     * Scanned in order by isLoggedPath. Entries that are not LoggedPath are skipped, and the first
     * matching prefix decides.
     */
    private Collection loggedPaths;

    static private FileLogger debugWriter;

    /**
     * Method to return true if the path is a directory.<br>
     *
     * @param path

     * @return boolean True if the path is a directory
     *
     * @throws FileSystemException
     */
    public boolean isDirectory2(String path) throws FileSystemException {
        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));
        File file = new File(path);
        return file.isDirectory();
    }


    /**
     * Return true if the log file be open for logging
     *
     * @return boolean True the log file be open for logging
     */
    public synchronized final boolean isLogging() {
        // Logging counts as on exactly when the log session reports end of file.
        return logSession.isEof();
    }

    /**
     * Method to return a list of FileEntryImpl objects for the files contained
     * in the directory given by path.<br>
     *
     * @param path

     * @return List List of FileEntryImpl objects
     *
     * @throws FileSystemException
     */
    public List listFiles2(String path) throws FileSystemException {
        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));
        // A null filter lists every entry.
        return listFiles3(path, (FilenameFilter) null);
    }

    public List listFiles3(String path, FilenameFilter filter) throws FileSystemException {
        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));
        File dir = new File(path);
        File[] files = dir.listFiles(filter);

        // File.listFiles gives null for a missing or unreadable directory. An empty list is
        // returned instead of failing.
        if (files == null) {
            return new ArrayList(1);
        } else {
            ArrayList matches = new ArrayList(files.length);
            for (int i = 0; i < files.length; i++) {
                matches.add(fileEntryFactory.createEntry(files[i]));
            }
            return matches;
        }
    }

    /**
     * Method to return an input stream that can only be read from.<br>
     *
     * @param path

     * @return InputStream The stream created.
     *
     * @throws FileSystemException
     * @throws FileNotFoundException
     */
    public InputStream getInputStream(String path) throws FileSystemException, FileNotFoundException {
        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));
        return new LoggedInputStream(this, path);
    }

    /**
     * Method to return an input stream that can only be read from, with the given buffer size.<br>
     *
     * @param path
     * @param bufferSize
     *
     * @return InputStream The stream created.
     *
     * @throws FileSystemException
     * @throws FileNotFoundException
     */
    public InputStream getInputStream(String path, int bufferSize) throws FileSystemException, FileNotFoundException {
        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));
        return new LoggedInputStream(this, path, bufferSize);
    }

    /**
     * Method to return an output stream to the given file.<br>
     *
     * @param targetPath The file to write.
     * @param append     if true, append to the end of the file.
     *
     * @return OutputStream The stream to write to.
     *
     * @exception IOException
     *
     */
    public OutputStream getOutputStream(String targetPath, boolean append) throws IOException {
        // Defaults runTwiceMode to true and the message to "".
        return getOutputStream(targetPath, append, true);
    }

    public OutputStream getOutputStream(String targetPath, boolean append, boolean runTwiceMode) throws IOException {
        return getOutputStream(targetPath, append, runTwiceMode, "");
    }


    public OutputStream getOutputStream(String targetPath, boolean append, boolean runTwiceMode, String message) throws IOException {
        if (DebugSettings.DEBUG_LFS)
            debugLog("[LFS.getOutputStream] " + targetPath);

        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

        // The token is released here only on failure. On success it stays held for the returned
        // stream, and onClose releases it unless the close type is 1.
        writeTokens.acquireWriteToken("getOutputStream, file: " + targetPath + ", message: " + message);
        try {
            // Read before the entry is written, so the journal records when the stream was
            // requested.
            long currTime = System.currentTimeMillis();

            /*
            *  If logging, record the creation in the journal.
            */
            if (isLogging() && runTwiceMode && isLoggedPath(targetPath)) {
                journal.logCreateOutputStream(logSession.getLength(), currTime, targetPath, append);
            }
            // Precedence reads this as (isLogging && !logged) ? false : runTwiceMode. While
            // logging, an unlogged path never passes the flag on. When not logging, runTwiceMode
            // passes through unchanged.
            return new LoggedOutputStream(this, targetPath, append, null, isLogging() && !isLoggedPath(targetPath) ? false : runTwiceMode);
        } catch (Exception e) {
            // Non-IO failures become an IOException carrying only the message.
            writeTokens.releaseWriteToken("Exception in getOutputStream of file " + targetPath);
            if (e instanceof IOException)
                throw (IOException) e;
            else
                throw new IOException(e.getMessage());
        }
    }

    /**
     * Method to return a random access file, which can be used to both read
     * and write to disk.<br>
     *
     * @param path the file to access.
     * @param mode the access mode
     * @param continueAfterFailure
     * @param blockType
     * @param blockSize
     *
     * @return RandomAccessFile  The file to access.
     */
    @SneakyThrows
    public com.ixdaria.afc.io.RandomAccessFile getRandomAccessFile(String path, String mode, int bufferType, boolean continueAfterFailure, int blockType, int blockSize, boolean isLoggingAllPath) {
        // @SneakyThrows lets the checked FileSystemException and IOException escape, though the
        // signature declares neither.
        if (DebugSettings.DEBUG_LFS)
            debugLog("[LFS.getRandomAccessFile] " + path);

        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

        try {
            long currTime = System.currentTimeMillis();
            // continueAfterFailure gates the journal entry and the DataFile flag the same way
            // runTwiceMode does in getOutputStream.
            if (isLogging() && continueAfterFailure && isLoggedPath(path)) {
                journal.logOpenRandomAccessFile(logSession.getLength(), currTime, path, mode);
            }
            return new DataFile(this, path, mode, (com.ixdaria.afc.io.RandomAccessFile) null, bufferType, (isLogging() && !isLoggedPath(path)) ? false : continueAfterFailure, blockType, blockSize, isLoggingAllPath);
        } catch (Exception e) {
            if (e instanceof IOException)
                throw (IOException) e;
            // Unlike getOutputStream, the original exception is kept as the cause.
            IOException ioe = new IOException(e.getMessage());
            ioe.initCause(e);
            throw ioe;
        }
    }

    /**
     * Method to record a time change of a file in the journal.<br>
     *
     * @param targetPath The file path.
     * @param time       The time in milliseconds.
     */
    public void setLastModified4(String targetPath, long time) {
        // Only records the new time in the journal. The file on disk is not touched, unlike
        // setLastModified2.
        logLastModified(targetPath, time, true);
    }

    @SneakyThrows
    public void logLastModified(String targetPath, long time, boolean runTwiceMode) {
        // The closed check runs only once all three logging conditions hold. Otherwise the call
        // does nothing, even after close. logWrite and logRemove follow the same order.
        if (isLogging() && runTwiceMode && isLoggedPath(targetPath)) {
            if (closed)
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

            long currTime = System.currentTimeMillis();

            // This is a different journal entry from logSetLastModified in setLastModified3.
            journal.logLastModified(logSession.getLength(), currTime, targetPath, time);
        }
    }

    @SneakyThrows
    public void logWrite(String targetPath, long offset, byte[] data, int start, int end, boolean runTwiceMode) {
        if (isLogging() && runTwiceMode && isLoggedPath(targetPath)) {
            if (closed)
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

            long currTime = System.currentTimeMillis();


            journal.logWrite(logSession.getLength(), currTime, targetPath, offset, data, start, end);
        }
    }

    /**
     * Method to log removal of a file.<br>
     *
     * @param filePath The path of the file.
     */
    public void logRemove(String filePath, boolean runTwiceMode) throws FileSystemException {
        if (isLogging() && runTwiceMode && isLoggedPath(filePath)) {
            if (closed)
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

            long currTime = System.currentTimeMillis();
            journal.logRemove(logSession.getLength(), currTime, filePath);
        }
    }


    /**
     * Method to return the length the length of a file in the file system.
     * This method does not cause file operations to be recorded.<br>
     *
     * @param path The file path.
     *
     * @return long The length of the file.
     */
    public long length2(String path) {
        File file = new File(path);

        // Returns 0 for a missing file. Nothing is journaled and no token is taken.
        return file.length();
    }


    /**
     * Method to detect if a path exists in the file system.  This method
     * does not cause file operations to be recorded.<br>
     *
     * @param path The file path.
     *
     * @return boolean True if the path does exist; false otherwise.
     */

    public boolean exists(String path) {
        File file = new File(path);
        // Debug mode checks through FileUtil.exists2 and prints both the query and the answer to
        // standard output.
        if (DebugSettings.DEBUG_FILE_EXISTS) {
            System.out.println(new Date() + " : Check file '" + path + "' is exist ");
            boolean exists = FileUtil.exists2(file);
            System.out.println(new Date() + ": ''" + path + "' is exist " + exists);
            return exists;
        } else
            return file.exists();
    }

    /**
     * Method to get the last modified time of a file in the file system
     * while holding a write token.<br>
     *
     * @param targetPath The file path.
     *
     * @return long The last modified time in milliseconds.
     */
    public long getLastModified(String targetPath) throws FileSystemException {
        // The token is taken before the closed check, so the finally block always has a token to
        // release, even when closed throws.
        writeTokens.acquireWriteToken("getLastModified, file: " + targetPath);
        try {
            if (closed)
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

            File file = new File(targetPath);

            // Returns 0 if the file does not exist or cannot be read.
            return file.lastModified();
        } finally {
            writeTokens.releaseWriteToken("getLastModified, file: " + targetPath);
        }
    }

    /**
     * Method to set the last modified time of a file in the file system.  The call
     * will cause a log entry to be made, as well as set the time of the disk file.<br>
     *
     * @param targetPath the file path.
     * @param time       The last modified time in milliseconds.
     */
    public void setLastModified2(String targetPath, long time) {
        setLastModified3(targetPath, time, true);
    }

    @SneakyThrows
    public void setLastModified3(String targetPath, long time, boolean runTwiceMode) {
        writeTokens.acquireWriteToken("setLastModified, file: " + targetPath);
        try {
            if (closed)
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

            long currTime = System.currentTimeMillis();

            debugLog("[setLastModified] " + targetPath + " to time " + com.ixdaria.afc.util.LogPrefixProvider.format(new Date(time), "yyyy-MM-dd hh:mm:ss") + " is logging = " + isLogging() + ", bPossibleToLog = " + runTwiceMode + ", isLoggedPath = " + isLoggedPath(targetPath));

            // The entry is journaled before the disk time is set. It stays in the journal even if
            // setLastModified then fails, since that result is ignored.
            if (isLogging() && runTwiceMode && isLoggedPath(targetPath)) {
                journal.logSetLastModified(logSession.getLength(), currTime, targetPath, time);
            }

            File file = new File(targetPath);
            file.setLastModified(time);
        } finally {
            writeTokens.releaseWriteToken("setLastModified, file: " + targetPath);
        }
    }

    /**
     * Method to rename the file described by fromPath.<br>
     *
     * @param fromPath the file path of the source file.
     * @param toPath   The file path of the target file.
     *
     * @return boolean true if the rename succeeded.
     */
    public boolean renameTo3(String fromPath, String toPath) throws FileSystemException {
        return renameTo2(fromPath, toPath, true);
    }

    public boolean renameTo2(String fromPath, String toPath, boolean runTwiceMode) throws FileSystemException {
        writeTokens.acquireWriteToken("renameTo fromPath:" + fromPath + ", toPath: " + toPath);
        try {
            if (closed)
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

            boolean recovered = true;

            long currTime = System.currentTimeMillis();

            File source = new File(fromPath);
            File target = new File(toPath);

            // The rename happens first. It is then journaled under the source path whether or not
            // it succeeded.
            boolean status = source.renameTo(target);

            if (isLogging() && runTwiceMode && isLoggedPath(fromPath)) {
                journal.logRename(logSession.getLength(), currTime, fromPath, toPath);
            }
            return status;
        } finally {
            writeTokens.releaseWriteToken("renameTo fromPath:" + fromPath + ", toPath: " + toPath);
        }
    }

    /**
     * Method to delete a file in the file system.
     *
     * @param path The file path.
     *
     * @return boolean True if the file is successfully deleted.
     */
    public boolean delete2(String path) {
        return deleteFile(path, true);
    }

    @SneakyThrows
    public boolean deleteFile(String path, boolean runTwiceMode) {
        writeTokens.acquireWriteToken("delete file: " + path);

        try {
            if (closed)
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

            boolean recovered = true;

            long currTime = System.currentTimeMillis();

            File file = new File(path);
            // The delete happens first and is journaled even when it returned false.
            boolean status = file.delete();

            if (isLogging() && runTwiceMode && isLoggedPath(path)) {
                journal.logDelete(logSession.getLength(), currTime, path);
            }

            return status;
        } finally {
            writeTokens.releaseWriteToken("delete file: " + path);
        }

    }

    /**
     * Method to create a directory in the file system.
     *
     * @param path The file path.
     */
    public void mkdirs(String path) throws FileSystemException {
        makeDirs(path, true);
    }

    public void makeDirs(String path, boolean runTwiceMode) throws FileSystemException {
        writeTokens.acquireWriteToken("mkdirs file: " + path);
        try {
            if (closed)
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

            long currTime = System.currentTimeMillis();

            File file = new File(path);

            // Directories are created before the entry is journaled.
            FileUtil.mkdirs(file, false, false);

            if (isLogging() && runTwiceMode && isLoggedPath(path)) {
                journal.logMkdirs(logSession.getLength(), currTime, path);
            }
        } finally {
            writeTokens.releaseWriteToken("mkdirs file: " + path);
        }
    }

    public void onClose(String path, long offset, byte type, long length, Object unused, boolean runTwiceMode) {
        // The default label doubles as the token release label.
        onClose(path, offset, type, length, unused, runTwiceMode, "file: " + path);
    }

    @SneakyThrows
    public void onClose(String path, long offset, byte type, long length, Object unused, boolean runTwiceMode, String info) {
        try {
            if (DebugSettings.DEBUG_LFS)
                debugLog(Thread.currentThread().getName() + "Close " + info);

            // Throwing here still reaches the finally block, so the token is released on a closed
            // system too.
            if (closed) {
                throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));
            }

            long currTime = System.currentTimeMillis();
            if (isLogging() && (runTwiceMode) && (isLoggedPath(path))) {
                journal.logClose(logSession.getLength(), currTime, path, offset, type, length);
            }
        } finally {
            // Type 1 keeps the write token held
            if (type != 1) {
                writeTokens.releaseWriteToken(info);
            }
        }
    }

    /**
     * Method to log a write operation performed through the file output stream
     * handed to a client.<br>
     *
     * @param os                the LoggedOutputStream used to write the data.
     * @param targetPath        the file path of the opened file.
     * @param buffer            a copy of the buffer passed to the file output stream.
     * @param offset            the initial offset in the byte array.
     * @param count             the number of bytes from the offset.
     */
    void logStreamWrite(OutputStream os, String targetPath, byte[] buffer, int offset, int count) throws FileSystemException {
        // Unlike logRandomWrite, nothing here checks isLogging or isLoggedPath, so the caller
        // decides. Stream writes carry type byte 0, random-access writes 1.
        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));

        long currTime = System.currentTimeMillis();
        journal.logData(logSession.getLength(), currTime, targetPath, buffer, offset, count, (byte) 0);
    }

    /**
     * Method to log a write operation performed through the random access file
     * handed to a client.<br>
     *
     * @param sourceFile        the DataFile used to write the data.
     * @param targetPath        the file that was updated.
     * @param buffer            the buffer that was copied from the client stream.
     * @param offset            the initial offset in the byte array.
     * @param count             the number of bytes from the offset.
     */
    @SneakyThrows
    void logRandomWrite(com.ixdaria.afc.io.RandomAccessFile sourceFile, String targetPath, byte[] buffer, int offset, int count, boolean runTwiceMode) {

        // Order matters: logging, path and journal support are checked before closed, so an
        // ignored write never throws. runTwiceMode is checked last, after the closed check.
        if (isLogging() && isLoggedPath(targetPath)) {
            if (!journal.isRandomWriteSupported()) {
                /*
                *  The journal does not log random writes. So ignore the file operation.
                */
                return;
            }
        } else {
            /*
            *  It is not logging, or it is not supposted to be logged. So ignore the file operation.
            */
            return;
        }
        if (closed)
            throw new FileSystemException(messages.getMessage(LfsMessages.loggedFsStoppedCode));
        long currTime = System.currentTimeMillis();
        if (runTwiceMode)
            journal.logData(logSession.getLength(), currTime, targetPath, buffer, offset, count, (byte) 1);
    }

    /**
     * Write the debugging information to the debug log
     *
     * @param log String
     */
    public static synchronized void debugLog(String log) {
        // Locks the class, not the instance. Does nothing unless DEBUG_LFS is set and debugWriter
        // exists.
        if (DebugSettings.DEBUG_LFS) {
            if (debugWriter != null) {
                debugWriter.log(LogPrefixProvider.getPrefix() + " " + System.currentTimeMillis() + " " + log);
            }
        }
    }

    /**
     * Returns true if the path lies under one of the logged path prefixes
     * and is not inside its "db" subdirectory.
     */
    private synchronized boolean isLoggedPath(String path) {
        char separatorChar = File.separatorChar;

        // An empty path throws StringIndexOutOfBoundsException here. The separator is appended so
        // a directory path matches a prefix ending in one.
        if (path.charAt(path.length() - 1) != separatorChar) {
            path += separatorChar;
        }

        for (Object loggedPath1 : loggedPaths) {
            if (!(loggedPath1 instanceof LoggedPath)) {
                continue;
            }
            LoggedPath loggedPath = (LoggedPath) loggedPath1;
            String prefix = loggedPath.getPrefix();

            if (path.startsWith(prefix)) {
                String subPath = path.replace(prefix, "");
                // fileNames[1] is the second piece of the remainder. When the remainder starts
                // with the split string, that piece is the first name below the prefix. A
                // remainder with no second piece is always logged.
                String[] fileNames = subPath.split(Pattern.quote(FileUtil.toSeparatorString(path)));
                return (fileNames.length <= 1) || !"db".equals(fileNames[1]);
            }
        }

        // No matching prefix, or no logged paths at all, means the path is not logged.
        return false;
    }

    public void acquireWriteToken() throws FileSystemException {
        // Bare calls pass an empty label to the manager.
        writeTokens.acquireWriteToken();
    }

    public void releaseWriteToken() {
        writeTokens.releaseWriteToken();
    }
}
