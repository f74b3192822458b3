/*
 * Serves a local directory tree as a Dokan user-mode volume. Each DokanOperations callback
 * resolves its backslash-led path under a root directory and carries the request out with java.io
 * and FileUtil calls, answering with WinError codes or DokanOperationException. An
 * OpenDirectSession, once set, supplies the root, marks some paths as redirected and hands out
 * their ProgressReporter streams: reads, writes and resizes of those paths go through the streams,
 * while creating, deleting or moving them is refused. With no session, creating, writing,
 * truncating, resizing, deleting and moving are all refused, so the volume is read-only. Local
 * read streams are cached per path in openFiles, handles are per-path numbers from getHandle,
 * failures are logged to the session and verbose traces go to standard output.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualfilesystem;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.FileListFilter;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.WinFileList;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectSession;
import com.ixdaria.cloudbacko.ProgressReporter;
import com.ixdaria.cloudbacko.LocalFileStream;
import com.ixdaria.cloudbacko.ShadowFile;
import com.dokandev.dokan.ByHandleFileInformation;
import com.dokandev.dokan.DokanDiskFreeSpace;
import com.dokandev.dokan.DokanFileInfo;
import com.dokandev.dokan.DokanOperationException;
import com.dokandev.dokan.DokanOperations;
import com.dokandev.dokan.DokanVolumeInformation;
import com.dokandev.dokan.Win32FindData;
import com.dokandev.dokan.util.AccessMask;
import com.dokandev.dokan.util.CreateOptions;
import com.dokandev.dokan.util.CreationDisposition;
import com.dokandev.dokan.util.FileAttribute;
import com.dokandev.dokan.util.ShareMode;
import com.dokandev.dokan.util.WinError;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.ixdaria.sharepoint.FsTarget;

abstract public class DokanFileSystem implements DokanOperations
{

    /**
     * Monitor guarding redirector; every read or change of redirector, including logging through
     * it, happens inside synchronized (lock).
     */
    private final Object lock = new Object();

    /*
     * A map to store all file stream that are opened Key is file.getPath(), value is
     * the opened stream.
     */
    private final ConcurrentHashMap<String, ProgressReporter> openFiles = new ConcurrentHashMap<String, ProgressReporter>();

    /**
     * Reverse map from each issued handle number to its path; getHandle searches it by value so
     * one path keeps one number until setRedirector clears it.
     */
    private final ConcurrentHashMap<Long, String> handlePaths = new ConcurrentHashMap<Long, String>();

    /**
     * Native helper used here for reading and setting attributes, listing directories and querying
     * disk space.
     */
    private final RegistryReader fileHelper = new RegistryReader();

    /**
     * Next handle number to issue; it is read and advanced only while holding the handlePaths
     * monitor, and setRedirector resets it to 0.
     */
    private long nextHandle = 0;

    /**
     * Millisecond times that getFindData reports for the root, which has no timestamps of its own:
     * startTime for creation and access, and rootModifiedTime for last write, which touchParent
     * moves forward when a direct child changes.
     */
    private long startTime = 0, rootModifiedTime = startTime;

    /**
     * Root used only while no session is set; with one set, getRootPath takes the session's root
     * instead.
     */
    private File rootDir = null;

    private String volumeName, _fileSystemName;

    private boolean debugEnabled, verboseEnabled;

    /**
     * Current session; null makes the volume read-only and turns the session log calls into
     * no-ops.
     */
    private OpenDirectSession redirector = null;

    /**
     * Both root times start at construction, so a fresh mount shows that moment as the root's
     * creation, access and write time.
     */
    public DokanFileSystem(File rootDir, String volumeName, String fileSystemName, boolean debugEnabled, boolean verboseEnabled)
    {
        this.rootDir = rootDir;
        this.volumeName = volumeName;
        this._fileSystemName = fileSystemName;
        this.debugEnabled = debugEnabled;
        this.verboseEnabled = verboseEnabled;

        startTime = currentTime();
        rootModifiedTime = startTime;
    }

    /**
     * Swaps the session and discards state tied to the old one. Each cached local stream is closed
     * (failures are only printed in debug mode), the cache is emptied, and handle numbering
     * restarts at 0, so numbers issued before the swap can later go to other paths. Monitors are
     * taken in the order lock, openFiles, handlePaths.
     */
    public void setRedirector(OpenDirectSession redirector)
    {
        synchronized (lock)
        {
            this.redirector = redirector;
            // init ori data
            synchronized (openFiles)
            {
                for (ProgressReporter reporter : openFiles.values())
                {
                    try
                    {
                        reporter.close();
                    }
                    catch (Throwable e)
                    {
                        if (isDebug())
                        {
                            e.printStackTrace();
                        }
                    }
                }
                openFiles.clear();
            }

            synchronized (handlePaths)
            {
                handlePaths.clear();
                nextHandle = 0;
            }
        }
    }

    /**
     * True when no session is set; the changing operations check it and answer
     * ERROR_ACCESS_DENIED.
     */
    protected boolean isRedirectNull()
    {
        synchronized (lock)
        {
            return redirector == null;
        }
    }

    /**
     * Every path resolves under this root, and it follows the session, so resolveFile and
     * isRootFile change meaning after setRedirector.
     */
    protected String getRootPath()
    {
        synchronized (lock)
        {
            if (redirector != null)
            {
                return redirector.getRootPath();
            }
            else
            {
                return rootDir.getAbsolutePath();
            }
        }
    }

    /**
     * Without a session no path counts as redirected, so all paths are then served from the local
     * tree.
     */
    protected boolean isRedirectedPath(String path)
    {
        synchronized (lock)
        {
            return redirector != null && redirector.isRedirected(path);
        }
    }

    /**
     * Returns the session's stream for a redirected path, else null; the inner isRedirectedPath
     * call takes the same monitor again, which Java's reentrant locking allows.
     */
    protected ProgressReporter getRedirectedFile(String path)
    {
        synchronized (lock)
        {
            return (redirector != null && isRedirectedPath(path)) ? redirector.getRedirectedFile(path) : null;
        }
    }

    // logging operation
    protected void reportNotSupported(Operation op, String path)
    {
        // Unsupported callbacks go to the session's message log, not its error log, and nothing is
        // logged when no session is set.
        sendToRedirector(op, "Operation not support - \"" + path + "\"");
    }

    protected void reportPathNotFound(Operation op, String path, FsTarget operated)
    {
        logError(op, "Path not found (" + operated.name() + ") - \"" + path + "\"");
    }

    protected void reportFailure(Operation op, FsTarget did, String path, FsTarget item, Throwable t)
    {
        reportFailure(op, did, path, item, null, t);
    }

    protected void reportFailure(Operation op, FsTarget did, String path, FsTarget item, FsTarget type, Throwable t)
    {
        // Builds text from the enum constant names, e.g. Fail to create (file) - "R\a.txt"
        // (CREATE_NEW); the trailing type part is added only when type is non-null.
        String str = "Fail to " + did.name() + " (" + item.name() + ") - \"" + path + "\"";
        if (type != null)
        {
            str += " (" + type.name() + ")";
        }

        logRedirectorError(op, str, t);
    }

    private void sendToRedirector(Operation op, String msg)
    {
        synchronized (lock)
        {
            if (redirector != null)
            {
                redirector.logMessage(op.name(), msg);
            }
        }
    }

    private void logError(Operation op, String msg)
    {
        logRedirectorError(op, msg, null);
    }

    private void logRedirectorError(Operation op, String msg, Throwable t)
    {
        synchronized (lock)
        {
            if (redirector != null)
            {
                redirector.logError(op.name(), msg, t);
            }
        }
    }

    abstract public int computeAttributes(boolean isDirectory);

    protected boolean isDebug()
    {
        return debugEnabled;
    }

    protected boolean isVerbose()
    {
        return verboseEnabled;
    }

    /**
     * Verbose trace to standard output, e.g. [DokanFileSystem] ReadFile - \a.txt; a null or empty
     * msg leaves only the operation name.
     */
    protected void logOperation(Operation op, String msg)
    {
        String str = "[DokanFileSystem] " + op.name();

        if (msg != null && !"".equals(msg))
        {
            str += " - " + msg;
        }

        System.out.println(str);
    }

    private long currentTime()
    {
        return System.currentTimeMillis();
    }

    /**
     * Returns the number already issued for path, or else issues the next counter value.
     * ConcurrentHashMap.contains tests values, not keys, so it asks whether this path was seen
     * before, and the loop then recovers its key. The search is linear in the number of handles.
     * E.g. path A gets 0, path B gets 1, and A again gets 0.
     */
    protected long getHandle(String path)
    {
        synchronized (handlePaths)
        {
            long handle = -1;
            if (handlePaths.contains(path))
            {
                for (Map.Entry<Long, String> entry : handlePaths.entrySet())
                {
                    if (entry.getValue().equals(path))
                    {
                        handle = entry.getKey();
                        break;
                    }
                }
            }
            if (handle == -1)
            {
                handle = nextHandle++;
                handlePaths.put(handle, path);
            }
            return handle;
        }
    }

    /**
     * Maps a Dokan path to a File under the current root. A lone backslash is the root itself;
     * other backslash-led paths go through StringUtil.trimLeading and trimTrailing with a
     * backslash and are resolved as a child of the root. Anything else yields null, which the
     * callers report as path not found (moves answer access denied).
     */
    protected File resolveFile(String filename)
    {
        if (filename.equals("\\"))
        {
            return new File(getRootPath());
        }

        if (filename.startsWith("\\"))
        {
            String relFilename = StringUtil.trimTrailing(StringUtil.trimLeading(filename, "\\"), "\\");
            return new File(getRootPath(), relFilename);
        }

        return null;
    }

    protected boolean isRootFile(File file)
    {
        // Exact string comparison with the current root path; no normalization is done here.
        return getRootPath().equals(file.getPath());
    }

    /**
     * Records a change inside file's parent. The root's write time lives only in rootModifiedTime,
     * so a direct child of the root updates that field, while a deeper parent gets its on-disk
     * modification time set. Touching the root itself does nothing.
     */
    protected void touchParent(File file)
    {
        if (isRootFile(file))
        {
            // don't touch at root
            return;
        }
        File parent = file != null ? file.getParentFile() : null;
        if (parent == null)
        {
            return;
        }

        if (isRootFile(parent))
        {
            rootModifiedTime = currentTime();
        }
        else
        {
            FileUtil.setLastModified(parent, currentTime());
        }
    }

    /**
     * Builds the listing and information record for f. Attributes come from the WinFile when a
     * listing already carries them, and otherwise from fileHelper.
     */
    private Win32FindData getFindData(File f)
    {
        int attribute = 0;
        if (f instanceof WinFileList.WinFile)
        {
            attribute = ((WinFileList.WinFile) f).getFileAttr();
        }
        else
        {
            attribute = fileHelper.getFileAttr(f.getPath());
        }
        long creationTime = 0;
        long lastAccessTime = 0;
        long lastWriteTime = 0;
        long fileSize = 0;

        if (isRootFile(f))
        {
            creationTime = startTime;
            lastAccessTime = startTime;
            lastWriteTime = rootModifiedTime;
            fileSize = 0;
        }
        else
        {
            // No separate creation or access time is read: the local last-modified time fills all
            // three, including for redirected paths.
            creationTime = FileUtil.getLastModified(f);
            lastAccessTime = creationTime;
            lastWriteTime = creationTime;

            ProgressReporter redirectedIn = getRedirectedFile(f.getPath());
            if (redirectedIn != null)
            {
                // A redirected path gains the read-only attribute unless its stream is a
                // ShadowFile, and its size comes from the session stream rather than the local
                // file.
                if (!(redirectedIn instanceof ShadowFile))
                {
                    attribute |= FileAttribute.toInt(new FileAttribute[] { FileAttribute.FILE_ATTRIBUTE_READONLY });
                }
                fileSize = redirectedIn.getSize();
            }
            else
            {
                fileSize = f.length();
            }
        }

        String name = FileUtil.getName(f.getPath());

        // Milliseconds become whole seconds by integer division, e.g. 12345 becomes 12.
        creationTime /= 1000;
        lastAccessTime /= 1000;
        lastWriteTime /= 1000;

        return new Win32FindData(attribute, creationTime, lastAccessTime, lastWriteTime, fileSize, 0, 0, name, name);
    }

    /**
     * Common body for file and directory creation, dispatching on the creation disposition. On
     * success a handle from getHandle is stored in dokanFileInfo.context. The root and redirected
     * paths are never created or replaced, and without a session creation is refused with
     * ERROR_ACCESS_DENIED. A failed mkdirs or file creation is reported to the session and
     * returned as ERROR_PATH_NOT_FOUND.
     */
    protected int createFile(String rawPath, int rawAccessMode, int rawShareMode, int rawCreationDisposition, int rawFlagsAndAttributes, int rawCreateOptions, DokanFileInfo dokanFileInfo, boolean isDirectory)
    {
        Operation op = Operation.CreateFile;
        if (isVerbose())
        {
            logOperation(op, rawPath + " , desired access : " + AccessMask.toString(rawAccessMode) + " , share mode : " + ShareMode.toString(rawShareMode) + " , creation disposition : " + CreationDisposition.toString(rawCreationDisposition) + " , flags and attributes : " + FileAttribute.toString(rawFlagsAndAttributes) + " , create options : " + CreateOptions.toString(rawCreateOptions) + " , fileInfo : " + dokanFileInfo.toString());
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.file);
            return WinError.ERROR_PATH_NOT_FOUND.code;
        }

        // Dispositions not listed fall to default and return success without setting a handle.
        CreationDisposition desiredDisposition = CreationDisposition.fromInt(rawCreationDisposition);
        switch (desiredDisposition)
        {
            case CREATE_ALWAYS: // no abandon resources, it's discarded if already exists
                // An existing file is deleted and recreated empty with the requested attributes,
                // while a directory request only runs mkdirs. The file's parent must already
                // exist, and the root or a redirected path gives ERROR_ALREADY_EXISTS.
                if (!isRootFile(f) && !isRedirectedPath(f.getPath()))
                {
                    if (!isRedirectNull())
                    {
                        if (isDirectory)
                        {
                            try
                            {
                                FileUtil.mkdirs(f);
                            }
                            catch (Throwable t)
                            {
                                reportFailure(op, FsTarget.create, f.getPath(), FsTarget.directory, FsTarget.OPEN_ALWAYS, t);
                                return WinError.ERROR_PATH_NOT_FOUND.code;
                            }
                        }
                        else
                        {
                            if (FileUtil.exists(f))
                            {
                                FileUtil.delete(f);
                            }
                            if (!FileUtil.exists(f.getParentFile()))
                            {
                                return WinError.ERROR_PATH_NOT_FOUND.code;
                            }
                            try
                            {
                                OpenDirectUtils.createSizedFile(f, 0);
                                fileHelper.setFileAttr(f.getPath(), rawFlagsAndAttributes);
                            }
                            catch (Throwable t)
                            {
                                reportFailure(op, FsTarget.create, f.getPath(), FsTarget.file, FsTarget.OPEN_ALWAYS, t);
                                return WinError.ERROR_PATH_NOT_FOUND.code;
                            }
                        }

                        // The handle is set before touchParent, so a successful create always
                        // leaves a context even though the parent update may fail silently.
                        dokanFileInfo.context = getHandle(f.getPath());

                        touchParent(f);
                        return WinError.ERROR_SUCCESS.code;
                    }
                    else
                    {
                        return WinError.ERROR_ACCESS_DENIED.code;
                    }
                }
                return WinError.ERROR_ALREADY_EXISTS.code;

            case CREATE_NEW: // fail if already exists
                // Only a path that does not exist yet is created. An existing path, the root or a
                // redirected path all give ERROR_FILE_EXISTS, and that check comes before the
                // session check.
                if (!isRootFile(f) && !isRedirectedPath(f.getPath()))
                {
                    if (!FileUtil.exists(f))
                    {
                        if (!isRedirectNull())
                        {
                            if (isDirectory)
                            {
                                try
                                {
                                    FileUtil.mkdirs(f);
                                }
                                catch (Throwable t)
                                {
                                    reportFailure(op, FsTarget.create, f.getPath(), FsTarget.directory, FsTarget.CREATE_NEW, t);
                                    return WinError.ERROR_PATH_NOT_FOUND.code;
                                }
                            }
                            else
                            {
                                if (!FileUtil.exists(f.getParentFile()))
                                {
                                    return WinError.ERROR_PATH_NOT_FOUND.code; // report error to upper
                                }
                                try
                                {
                                    OpenDirectUtils.createSizedFile(f, 0);
                                    fileHelper.setFileAttr(f.getPath(), rawFlagsAndAttributes);
                                }
                                catch (Throwable t)
                                {
                                    reportFailure(op, FsTarget.create, f.getPath(), FsTarget.file, FsTarget.CREATE_NEW, t);
                                    return WinError.ERROR_PATH_NOT_FOUND.code;
                                }
                            }

                            dokanFileInfo.context = getHandle(f.getPath());

                            touchParent(f);
                            return WinError.ERROR_SUCCESS.code;
                        }
                        else
                        {
                            return WinError.ERROR_ACCESS_DENIED.code;
                        }
                    }
                }
                return WinError.ERROR_FILE_EXISTS.code;

            case OPEN_EXISTING: // fail if non-exists
                // Opening needs no session, so reads work on the read-only volume; only existence
                // is checked.
                if (!FileUtil.exists(f))
                {
                    return WinError.ERROR_FILE_NOT_FOUND.code;
                }
                dokanFileInfo.context = getHandle(f.getPath());
                return WinError.ERROR_SUCCESS.code;

            // The root, redirected paths and directory requests are not truncated but still get a
            // handle and success, and a failed truncation is reported and returned as
            // ERROR_FILE_NOT_FOUND. Every branch returns, so control never falls into OPEN_ALWAYS.
            case TRUNCATE_EXISTING: // fail if non-exists
                if (!FileUtil.exists(f))
                {
                    return WinError.ERROR_FILE_NOT_FOUND.code;
                }
                else if (isRedirectNull())
                {
                    return WinError.ERROR_ACCESS_DENIED.code;
                }
                else
                {
                    if (!isRootFile(f) && !isRedirectedPath(f.getPath()) && !isDirectory)
                    {
                        try
                        {
                            // setLength(0) on a read-write RandomAccessFile empties the file in
                            // place; the inner finally closes it even when that call throws.
                            RandomAccessFile rf = new RandomAccessFile(f, "rw");
                            try
                            {
                                rf.setLength(0);
                            }
                            finally
                            {
                                rf.close();
                            }
                        }
                        catch (Throwable t)
                        {
                            reportFailure(op, FsTarget.update, f.getPath(), FsTarget.file, FsTarget.TRUNCATE_EXISTING, t);
                            return WinError.ERROR_FILE_NOT_FOUND.code;
                        }
                        touchParent(f);
                    }
                    dokanFileInfo.context = getHandle(f.getPath());

                    return WinError.ERROR_SUCCESS.code;
                }

            // The session check comes before the existence check, so without a session even an
            // existing file is refused here. A missing file is created empty as in CREATE_ALWAYS,
            // and a directory request reruns mkdirs and touches the parent.
            case OPEN_ALWAYS: // an existing file is opened as it is, otherwise created
                if (!isRootFile(f) && !isRedirectedPath(f.getPath()))
                {
                    if (!isRedirectNull())
                    {
                        if (isDirectory)
                        {
                            try
                            {
                                FileUtil.mkdirs(f);
                            }
                            catch (Throwable t)
                            {
                                reportFailure(op, FsTarget.create, f.getPath(), FsTarget.directory, FsTarget.OPEN_ALWAYS, t);
                                return WinError.ERROR_PATH_NOT_FOUND.code;
                            }
                        }
                        else
                        {
                            // An existing file is opened with its contents kept; the success
                            // return after the switch ends it.
                            if (FileUtil.exists(f))
                            {
                                // touchParent is skipped on this path, so opening an existing file
                                // leaves its parent's times unchanged.
                                dokanFileInfo.context = getHandle(f.getPath());
                                break;
                            }
                            if (!FileUtil.exists(f.getParentFile()))
                            {
                                return WinError.ERROR_PATH_NOT_FOUND.code;
                            }
                            try
                            {
                                OpenDirectUtils.createSizedFile(f, 0);
                                fileHelper.setFileAttr(f.getPath(), rawFlagsAndAttributes);
                            }
                            catch (Throwable t)
                            {
                                reportFailure(op, FsTarget.create, f.getPath(), FsTarget.file, FsTarget.OPEN_ALWAYS, t);
                                return WinError.ERROR_PATH_NOT_FOUND.code;
                            }
                        }

                        dokanFileInfo.context = getHandle(f.getPath());

                        touchParent(f);
                        return WinError.ERROR_SUCCESS.code;
                    }
                    else
                    {
                        return WinError.ERROR_ACCESS_DENIED.code;
                    }
                }
                return WinError.ERROR_ALREADY_EXISTS.code;

            default:
        }
        return WinError.ERROR_SUCCESS.code;
    }

    /**
     * Only traces; cached streams are released in onCloseFile instead.
     */
    public void onCleanup(String rawPath, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.Cleanup;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }
    }

    /**
     * Drops the path's cached stream, if any. A redirected path's stream is rewound and left open,
     * while a local one is closed; a failure is reported and thrown as ERROR_ACCESS_DENIED.
     */
    public void onCloseFile(String rawPath, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.CloseFile;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.file);
            throw new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND);
        }

        synchronized (openFiles)
        {
            ProgressReporter fos = openFiles.remove(f.getPath());
            if (fos != null)
            {
                try
                {
                    if (isRedirectedPath(f.getPath()))
                    {
                        fos.seek(0); // back to the header
                    }
                    else
                    {
                        fos.close();
                    }
                }
                catch (Throwable t)
                {
                    reportFailure(op, FsTarget.close, f.getPath(), FsTarget.file, t);
                    throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
                }
            }
        }
    }

    /**
     * Fills byteBuffer from rawOffset, taking its capacity as the request size. Redirected paths
     * read through the session stream, which is never cached. Local paths open a LocalFileStream
     * once and keep it in openFiles, so later reads reuse and re-seek it until onCloseFile or
     * setRedirector. The whole read holds the openFiles monitor because the cached stream's
     * position is shared.
     */
    public int onReadFile(String rawPath, ByteBuffer byteBuffer, long rawOffset, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.ReadFile;
        int totalToRead = byteBuffer.capacity();
        if (isVerbose())
        {
            logOperation(op, rawPath + " , offset : " + rawOffset + " , size : " + totalToRead);
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.file);
            throw new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND);
        }

        if (!FileUtil.exists(f))
        {
            throw new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND);
        }
        // Directories read as zero bytes instead of failing.
        if (!f.isFile())
        {
            return 0;
        }

        int totalReadCount = 0;
        try
        {
            String path = f.getPath();
            ProgressReporter redirectedIn = getRedirectedFile(path);
            synchronized (openFiles)
            {
                // A stream cached earlier for this path takes precedence over the redirected
                // stream fetched above.
                ProgressReporter raf = openFiles.get(path);
                if (raf == null)
                {
                    if (redirectedIn != null)
                    {
                        raf = redirectedIn;
                    }
                    else
                    {
                        raf = new LocalFileStream(path, f.length(), null);
                        openFiles.put(path, raf);
                    }
                }
                raf.seek(rawOffset);
                int remaining = totalToRead;
                // Copies in 64 KiB chunks until the request is met or read returns 0 or less. E.g.
                // a 150000-byte request reads 65536, 65536 and 18928 bytes, and reaching end of
                // file early returns the shorter count.
                int bufferSize = 64 * 1024;
                int readCount = 0;
                byte[] buffer = new byte[bufferSize];
                while (remaining > 0 && (readCount = raf.read(buffer, 0, Math.min(remaining, bufferSize))) > 0)
                {
                    byteBuffer.put(buffer, 0, readCount);
                    remaining -= readCount;
                    totalReadCount += readCount;
                }
            }
        }
        catch (Throwable t)
        {
            // Any failure, including one while opening the stream, is reported and becomes
            // ERROR_ACCESS_DENIED.
            reportFailure(op, FsTarget.read, f.getPath() + " , offset : " + rawOffset + " , size : " + totalToRead, FsTarget.file, t);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        if (isVerbose())
        {
            logOperation(op, "(END) R:" + totalReadCount + " (T:" + totalToRead + ")");
        }

        return totalReadCount;
    }

    /**
     * Writes the buffer's full capacity at rawOffset; the local path must exist and be a regular
     * file, and a session must be set. Redirected paths are written through the session stream and
     * the local file's modification time is updated. That leaves remaining at zero, so the second
     * phase opens the local file but writes nothing. Other paths are written straight into the
     * local file.
     */
    public int onWriteFile(String rawPath, ByteBuffer byteBuffer, long rawOffset, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.WriteFile;
        int totalToWrite = byteBuffer.capacity();
        if (isVerbose())
        {
            logOperation(op, rawPath + " , offset : " + rawOffset + " , size : " + totalToWrite);
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.file);
            throw new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND);
        }

        if (!FileUtil.exists(f))
        {
            throw new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND);
        }
        if (!f.isFile())
        {
            return 0;
        }

        if (isRedirectNull())
        {
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        int remaining = totalToWrite;
        int bufferSize = 64 * 1024;
        byte[] buffer = new byte[bufferSize];
        int totalWriteCount = 0;

        // try to write redirection files first
        try
        {
            ProgressReporter redirectedIn = getRedirectedFile(f.getPath());
            if (redirectedIn != null)
            {
                while (remaining > 0)
                {
                    // Each chunk is positioned explicitly at rawOffset plus what is already
                    // written; e.g. 100000 bytes at offset 4096 become 65536 bytes at 4096 and
                    // then 34464 bytes at 69632.
                    int writeCount = Math.min(remaining, bufferSize);
                    byteBuffer.get(buffer, 0, writeCount);
                    try
                    {
                        redirectedIn.seek(rawOffset + totalWriteCount);
                        redirectedIn.write(buffer, 0, writeCount);
                        remaining -= writeCount;
                        totalWriteCount += writeCount;
                    }
                    catch (Throwable t)
                    {
                        throw t;
                    }
                }
                FileUtil.setLastModified(f, System.currentTimeMillis());
            }
        }
        catch (Throwable t)
        {
            reportFailure(op, FsTarget.write, f.getPath() + " , offset : " + rawOffset + " , size : " + totalToWrite, FsTarget.redirectFile, t);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        try
        {
            // A fresh read-write handle is opened for each call and closed in finally; the cached
            // read streams in openFiles are not used for writing.
            RandomAccessFile rf = new RandomAccessFile(f, "rw");
            try
            {
                while (remaining > 0)
                {
                    int writeCount = Math.min(remaining, bufferSize);
                    byteBuffer.get(buffer, 0, writeCount);
                    try
                    {
                        rf.seek(rawOffset + totalWriteCount);
                        rf.write(buffer, 0, writeCount);
                        remaining -= writeCount;
                        totalWriteCount += writeCount;
                    }
                    catch (Throwable t)
                    {
                        throw t;
                    }
                }
            }
            finally
            {
                rf.close();
            }
        }
        catch (Throwable t)
        {
            reportFailure(op, FsTarget.write, f.getPath() + " , offset : " + rawOffset + " , size : " + totalToWrite, FsTarget.file, t);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        // A failed chunk write is reported and surfaces as ERROR_ACCESS_DENIED.
        return totalWriteCount;
    }

    /**
     * Only traces; nothing is flushed here.
     */
    public void onFlushFileBuffers(String rawPath, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.FlushFileBuffers;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }
    }

    /**
     * Returns null rather than throwing when the path does not exist. The fields come from
     * getFindData, so times are in seconds and redirected files show the session size, and
     * getHandle supplies the last value, so a path reports the same number until setRedirector.
     */
    public ByHandleFileInformation onGetFileInformation(String rawPath, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.GetFileInformation;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.file);
            throw new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND);
        }

        if (!FileUtil.exists(f))
        {
            return null;
        }

        try
        {
            Win32FindData data = getFindData(f);
            return new ByHandleFileInformation(data.fileAttributes, data.creationTime, data.lastAccessTime, data.lastWriteTime, 5454, data.fileSize, 1, getHandle(f.getPath()));
        }
        catch (Throwable t)
        {
            reportFailure(op, FsTarget.getInfo, f.getPath(), FsTarget.file, t);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }
    }

    /**
     * Lists the entries of f through fileHelper and converts each WinFile with getFindData. A
     * listing failure is reported but not thrown, so the caller gets whatever entries were
     * converted before it.
     */
    public Win32FindData[] onFindFiles(String rawPath, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.FindFiles;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.directory);
            throw new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND);
        }

        ArrayList<Win32FindData> list = new ArrayList<Win32FindData>();
        try
        {
            WinFileList fileListOut = new WinFileList();
            fileHelper.listFiles(f.getPath(), false, true, fileListOut, new FileListFilter());
            for (int i = 0; i < fileListOut.size(); i++)
            {
                list.add(getFindData((WinFileList.WinFile) fileListOut.get(i)));
            }
        }
        catch (Throwable t)
        {
            reportFailure(op, FsTarget.list, f.getPath(), FsTarget.directory, t);
        }
        return list.toArray(new Win32FindData[list.size()]);
    }

    /**
     * No pattern filtering is done: the call is logged to the session and an empty array returned.
     */
    public Win32FindData[] onFindFilesWithPattern(String rawPath, String searchPattern, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.FindFilesWithPattern;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        reportNotSupported(op, rawPath);

        return new Win32FindData[0];
    }

    /**
     * Not supported: the call is logged to the session, nothing changes, and no error reaches the
     * caller.
     */
    public void onSetFileAttributes(String rawPath, int rawAttributes, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.SetFileAttributes;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        reportNotSupported(op, rawPath);
    }

    /**
     * Not supported: logged only, times stay as getFindData derives them, and the caller sees
     * success.
     */
    public void onSetFileTime(String rawPath, long rawCreationTime, long rawLastAccessTime, long rawLastWriteTime, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.SetFileTime;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        reportNotSupported(op, rawPath);
    }

    /**
     * Checks, in order, that the path resolves, exists, is a regular file (directories are
     * denied), is not redirected (reported and denied) and has a session set; only then is the
     * local file deleted.
     */
    public void onDeleteFile(String rawPath, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.DeleteFile;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.file);
            throw new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND);
        }

        if (!FileUtil.exists(f))
        {
            throw new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND);
        }

        if (!f.isFile())
        {
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        if (isRedirectedPath(f.getPath()))
        {
            reportFailure(op, FsTarget.delete, f.getPath(), FsTarget.redirectFile, null);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        if (!isRedirectNull())
        {
            FileUtil.delete(f);
        }
        else
        {
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }
    }

    /**
     * Mirror of onDeleteFile for directories: a regular file is denied, a redirected directory is
     * reported and denied, and the local directory is removed only when a session is set.
     */
    public void onDeleteDirectory(String rawPath, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.DeleteDirectory;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.file);
            throw new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND);
        }

        if (!FileUtil.exists(f))
        {
            throw new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND);
        }

        if (f.isFile())
        {
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        if (isRedirectedPath(f.getPath()))
        {
            reportFailure(op, FsTarget.delete, f.getPath(), FsTarget.redirectDirectory, null);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        if (!isRedirectNull())
        {
            FileUtil.deleteDirectory(f);
        }
        else
        {
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }
    }

    /**
     * Renames within the local tree. An unresolvable source or destination gives
     * ERROR_ACCESS_DENIED rather than path not found, and a redirected source is refused.
     */
    public void onMoveFile(String rawOldPath, String rawNewPath, boolean replaceIfExisting, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.MoveFile;
        if (isVerbose())
        {
            logOperation(op, rawOldPath + " -> " + rawNewPath);
        }

        File f = resolveFile(rawOldPath);
        if (f == null)
        {
            reportPathNotFound(op, rawOldPath, FsTarget.sourceFile);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        File fn = resolveFile(rawNewPath);
        if (fn == null)
        {
            reportPathNotFound(op, rawNewPath, FsTarget.destinationFile);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        if (!FileUtil.exists(f))
        {
            throw new DokanOperationException(WinError.ERROR_FILE_NOT_FOUND);
        }

        if (isRedirectedPath(f.getPath()))
        {
            reportFailure(op, FsTarget.move, f.getPath(), FsTarget.redirectSourceFile, null);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        if (!isRedirectNull())
        {
            // An existing destination is deleted first when replaceIfExisting is set, unless it is
            // redirected; without that flag ERROR_FILE_EXISTS is thrown and nothing moves.
            if (FileUtil.exists(fn))
            {
                if (replaceIfExisting)
                {
                    if (isRedirectedPath(fn.getPath()))
                    {
                        reportFailure(op, FsTarget.move, f.getPath(), FsTarget.redirectDestinationFile, null);
                        throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
                    }
                    else
                    {
                        FileUtil.delete(fn);
                    }
                }
                else
                {
                    throw new DokanOperationException(WinError.ERROR_FILE_EXISTS);
                }
            }
            FileUtil.move(f, fn);
        }
        else
        {
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }
    }

    /**
     * Sets the length to rawByteOffset bytes, truncating or extending. A missing path fails the
     * isFile test and gets ERROR_ACCESS_DENIED. Redirected paths resize the session stream and
     * update the local modification time; other paths use RandomAccessFile.setLength.
     */
    public void onSetEndOfFile(String rawPath, long rawByteOffset, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.SetEndOfFile;
        if (isVerbose())
        {
            logOperation(op, rawPath + " , offset : " + rawByteOffset);
        }

        File f = resolveFile(rawPath);
        if (f == null)
        {
            reportPathNotFound(op, rawPath, FsTarget.file);
            throw new DokanOperationException(WinError.ERROR_PATH_NOT_FOUND);
        }

        if (!f.isFile())
        {
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        if (isRedirectNull())
        {
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        try
        {
            ProgressReporter redirectedIn = getRedirectedFile(f.getPath());
            if (redirectedIn != null)
            {
                // A size that already matches is left alone, so the modification time does not
                // change either.
                if (redirectedIn.getSize() == rawByteOffset)
                {
                    return;
                }
                else
                {
                    redirectedIn.setSize(rawByteOffset);
                    FileUtil.setLastModified(f, System.currentTimeMillis());
                }
                return;
            }
        }
        catch (Throwable t)
        {
            reportFailure(op, FsTarget.update, f.getPath(), FsTarget.file, t);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

        try
        {
            RandomAccessFile rf = new RandomAccessFile(f, "rw");
            try
            {
                if (rf.length() == rawByteOffset)
                {
                    return;
                }
                else
                    rf.setLength(rawByteOffset);
            }
            finally
            {
                rf.close();
            }
        }
        catch (Throwable t)
        {
            reportFailure(op, FsTarget.update, f.getPath(), FsTarget.file, t);
            throw new DokanOperationException(WinError.ERROR_ACCESS_DENIED);
        }

    }

    /**
     * Not supported: byte-range locks are logged to the session and never enforced.
     */
    public void onLockFile(String rawPath, long rawByteOffset, long rawLength, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.LockFile;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        reportNotSupported(op, rawPath);
    }

    /**
     * Not supported: logged only, matching onLockFile, which takes no locks.
     */
    public void onUnlockFile(String rawPath, long rawByteOffset, long rawLength, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.UnlockFile;
        if (isVerbose())
        {
            logOperation(op, rawPath);
        }

        reportNotSupported(op, rawPath);
    }

    /**
     * Reports space for the drive holding the root. The first two characters of the root path,
     * e.g. C: from C:\backup, go to fileHelper, and a root path shorter than two characters makes
     * substring throw.
     */
    public DokanDiskFreeSpace onGetDiskFreeSpace(DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.GetDiskFreeSpace;
        if (isVerbose())
        {
            logOperation(op, "");
        }
        String logicalpath = getRootPath().substring(0, 2);

        DokanDiskFreeSpace dk = new DokanDiskFreeSpace();
        dk.totalNumberOfBytes = fileHelper.getTotalDiskSpace(logicalpath);
        dk.freeBytesAvailable = fileHelper.getFreeDiskSpace(logicalpath);
        // The same value serves as both available and total free bytes, so no per-user quota is
        // reflected.
        dk.totalNumberOfFreeBytes = dk.freeBytesAvailable;
        return dk;
    }

    /**
     * Answers from the constructor's names plus fixed flag, component-length and serial-number
     * constants.
     */
    public DokanVolumeInformation onGetVolumeInformation(String rawVolumeNameBuffer, DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.GetVolumeInformation;
        if (isVerbose())
        {
            logOperation(op, ""); // no item to report
        }

        DokanVolumeInformation vi = new DokanVolumeInformation();
        vi.fileSystemFlags = 0x00000046;
        vi.maximumComponentLength = 256;
        vi.volumeName = volumeName;
        vi.fileSystemName = _fileSystemName;
        vi.volumeSerialNumber = 5454;
        return vi;
    }

    /**
     * Only traces; cached streams in openFiles are not closed here.
     */
    public void onUnmount(DokanFileInfo dokanFileInfo)
    {
        Operation op = Operation.Unmount;
        if (isVerbose())
        {
            logOperation(op, "");
        }
    }
}
