/*
 * Wraps a native NFS library reached through JNI and serves file requests on its behalf from Java.
 * The constructor loads the library from an X64 or X86 subdirectory of java.library.path. create()
 * returns the long handle that every native method takes, and destroy() releases it. The public
 * file methods (size, create, attributes, remove, rename, read, write) first look the name up
 * among registered VmdkInputStream objects and otherwise use local files, keeping RandomAccessFile
 * handles open in cachedFiles between calls. Read and write data moves through a ByteBuffer
 * obtained from the native side, which must be set up with createSharedAccessBuffer before
 * readFile or writeFile can return data; test mode makes the file methods print their arguments
 * and return 0.
 */
package com.ixdaria.afc.vmware.nfs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;

import java.io.EOFException;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * NFS component native library wrapper.
 */
public class NfsLibNative
{
    /**
     * Returns the handle that create() hands out and that destroy() finally passes to terminate.
     */
    private native long initial();
    private native void terminate(long handle);

    public native boolean isRunning(long handle);

    public native boolean start(long handle, int maxClientCount, int timeoutSecond, boolean debug, int verbose);
    public native void stop(long handle);
    public native boolean run(long handle, int port, int timeout, int maxTransferSize, boolean interceptStatus,
                              int version);

    public native boolean addMountPoint(long handle, String name, String path);
    public native boolean removeMountPoint(long handle, String name);

    // shared buffer
    private native ByteBuffer createSharedBuffer(long handle);
    /**
     * Called only from destroySharedAccessBuffer while that method holds the buffer's monitor, so
     * it cannot run during a readFile or writeFile that has already locked the same buffer.
     */
    private native void destroySharedBuffer(long handle);

    public native void setJavaFullAccessFiles(long handle, boolean fullAccess);
    public native void addJavaAccessFile(long handle, String path);
    public native void removeJavaAccessFile(long handle, String path);

    // open redirected temporary file
    public native void openRedirectedFile(long handle, String name, long size, boolean useCallback,
                                          int timeoutSecond, int maxTransferSize, boolean debug);

    public native void closeRedirectedFile(long handle, String name);
    public native void addRedirectedFileSegment(long handle, String name, String originalFileName, long offset,
                                                long length, long redirectOffset);
    public native void exportRedirectedFile(long handle, String name, String path);
    public native void exportRedirectedFileInfo(long handle, String name, String path, boolean truncateFile);

    public native void closeOpenedFile(long handle, String path, boolean closeAll);

    public native void testCallback(long handle, int option, long value, int modifier);

    /**
     * Base names given to System.mapLibraryName, which adds the platform prefix and suffix, for
     * example NfsJNI.dll on Windows or libNfsJNI.so on Linux.
     */
    private static final String []libraryNames = new String[] {
        "NfsJNI"
    };
    /**
     * Static, so once one instance has loaded the libraries, later constructors skip the load.
     */
    private static boolean libraryLoaded = false;
    /**
     * One-way flag: setInterrupted sets it and nothing in this class clears it.
     */
    private boolean interrupted = false;
    private boolean debug = false;
    private int nativeDebugLevel = 0;
    /**
     * When true, the file methods print their call and return 0 without touching files or streams,
     * and fillBuffer writes test bytes into the shared buffer.
     */
    private boolean testMode = false;
    /**
     * Native-owned buffer: readFile fills it from index 0 and writeFile drains it from index 0.
     * Readers copy the field into a local, lock that object, then recheck the field to detect a
     * concurrent destroySharedAccessBuffer.
     */
    private ByteBuffer sharedBuffer = null;
    /**
     * Handles stay open across calls, so an origin 1 seek in readFile or writeFile continues from
     * where the previous call on that name left the file pointer.
     */
    private Map<String, RandomAccessFile> cachedFiles = new HashMap<>();
    /**
     * Every file method consults this map before the file system, so a name registered here
     * shadows a local file with the same path.
     */
    private Map<String, VmdkInputStream> vmdkStreams = new HashMap<>();
    private NfsCallback callback = null;

    /**
     * Splits java.library.path on ";" on Windows and ":" elsewhere, and returns the first entry
     * whose architecture subdirectory exists. For example, "/opt/a:/opt/b" on 64-bit returns
     * "/opt/b/X64" when only that directory exists. Throws if there is no match or split yields
     * null.
     */
    private static String findLibraryPath() throws NfsLibException
    {
        String libPath = System.getProperty("java.library.path");

        String sep = File.separator;
        String [] paths = StringUtil.split(libPath, AppConfig.isWindows ? ";" : ":");
        String libPat = (AppConfig.is64Bit) ? sep + "X64" : sep + "X86";

        if (paths != null)
        {
            for (String s : paths)
            {
                File file = new File(s + libPat);
                if (file.exists())
                {
                    try
                    {
                        // The canonical path resolves symbolic links and "..". If that lookup
                        // throws, the absolute path below is returned instead.
                        return file.getCanonicalPath();
                    }
                    catch (Exception expt)
                    {
                    }

                    return file.getAbsolutePath();
                }
            }
        }

        throw new NfsLibException("Cannot find defined library path");
    }

    /**
     * Loads each library by full path from the directory findLibraryPath found. The flag is set
     * only after every load returns, so an exception from the search or from System.load leaves it
     * false, and the next constructor tries again.
     */
    private synchronized void loadLibraries() throws NfsLibException
    {
        if (! libraryLoaded)
        {
            String libPath = findLibraryPath();
            for (String s : libraryNames)
            {
                if (libPath != null)
                {
                    System.load(libPath + File.separator + System.mapLibraryName(s));
                }
                else
                {
                    System.loadLibrary(s);
                }
            }
            libraryLoaded = true;
        }
    }

    /**
     * Libraries load before any native method can be called. A null callback is accepted: logging
     * then goes to standard output and the callbackOnly branches skip notification.
     */
    public NfsLibNative(NfsCallback callback) throws NfsLibException
    {
        loadLibraries();
        this.callback = callback;
    }

    @Override
    public String toString()
    {
        return getName();
    }

    public static String getName()
    {
        return "nfsLib";
    }

    /*================================
     *  Callback message
     *================================*/

    public void logInfo(String text)
    {
        // Info text is printed with print, not println, unlike logError, so no line end is added
        // here.
        if (this.callback != null)
        {
            this.callback.logInfo(text);
        }
        else
        {
            System.out.print("[JLogInfo] " + text);
        }
    }

    public void logError(String text)
    {
        if (this.callback != null)
        {
            this.callback.logError(text);
        }
        else
        {
            System.out.println("[JLogError] " + text);
        }
    }

    /*================================
     *  Result callback
     *================================*/

    public boolean isInterrupted()
    {
        return this.interrupted;
    }

    /**
     * Order of lookup: a registered VMDK stream's size, then the length of an already cached
     * handle, then currentSize unchanged. It never opens a file, so an uncached name, or a
     * length() that throws, reports what the caller passed in. Test mode returns 0.
     */
    public long getFileSize(String fileName, long currentSize)
    {
        String msg = null;

        // The message is built only when debug or test output will print it; otherwise it stays
        // null.
        if (isDebug() || testMode)
        {
            msg = ": " + fileName;
        }

        if (testMode)
        {
            // do nothing in test mode
            System.out.println("getFileSize" + msg + ", " + currentSize);
            return 0;
        }

        // The vmdkStreams lock is released before cachedFiles is locked, so this method never
        // holds both at once.
        synchronized (vmdkStreams)
        {
            VmdkInputStream in = this.vmdkStreams.get(fileName);
            if (in != null)
            {
                long size = in.getSize();

                if (isDebug())
                {
                    System.out.println("get VMDK stream file size" + msg + ", " + size);
                }

                return size;
            }
        }

        synchronized (cachedFiles)
        {
            long size = currentSize;
            RandomAccessFile raf = this.cachedFiles.get(fileName);
            if (raf != null)
            {
                try { size = raf.length(); } catch (Exception expt) {}

                if (isDebug())
                {
                    System.out.println("get file size" + msg + ", " + size);
                }
            }

            return size;
        }
    }

    /**
     * Returns 0 when the file already exists or was created, and 1 when creation throws. A
     * registered VMDK stream name also returns 1 without touching disk.
     */
    public int createFile(String fileName)
    {
        String msg = null;

        if (isDebug() || testMode)
        {
            msg = ": " + fileName;
        }

        if (testMode)
        {
            // do nothing in test mode
            System.out.println("createFile" + msg);
            return 0;
        }

        synchronized (vmdkStreams)
        {
            VmdkInputStream in = this.vmdkStreams.get(fileName);
            if (in != null)
            {
                if (isDebug())
                {
                    System.out.println("create VMDK stream file" + msg);
                }
                return 1;
            }
        }

        if (isDebug())
        {
            System.out.println("create file" + msg);
        }

        File f = new File(fileName);
        if (FileUtil.exists(f))
        {
            // exists
            return 0;
        }
        else
        {
            try
            {
                // Opening in "rw" creates an empty file; it is closed at once and not put in
                // cachedFiles.
                RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
                raf.close();
                return 0;
            }
            catch (Exception expt)
            {
                return 1;
            }
        }
    }

    /**
     * Resizes through a fresh RandomAccessFile rather than the cached one. A cached handle on the
     * same file stays open and sees the new length: newSize 0 truncates, and a larger value
     * extends the file.
     */
    public int setFileAttributes(String fileName, boolean setSize, long newSize,
                                 boolean setAccessTime, long newAccessTime,
                                 boolean setModifyTime, long newModifyTime,
                                 boolean callbackOnly)
    {
        String msg = null;

        if (isDebug() || testMode)
        {
            msg = ": " + fileName +
                  ", s=" + newSize +
                  ", at=" + newAccessTime +
                  ", mt=" + newModifyTime +
                  " (" + callbackOnly + ")";
        }

        if (testMode)
        {
            // do nothing in test mode
            System.out.println("setFileAttributes" + msg);
            return 0;
        }

        // This branch returns 1, whereas the callbackOnly branches of removeFile and renameFile
        // return 0.
        if (callbackOnly)
        {
            // callback only, ignore this file
            if (this.callback != null)
            {
                callback.onSetFileAttributes(fileName);
            }
            return 1;
        }

        synchronized (vmdkStreams)
        {
            VmdkInputStream in = this.vmdkStreams.get(fileName);
            if (in != null)
            {
                if (isDebug())
                {
                    System.out.println("set VMDK stream file attributes" + msg);
                }
                return 1;
            }
        }

        if (isDebug())
        {
            System.out.println("set file attributes" + msg);
        }

        File f = new File(fileName);
        // A missing file returns 1 here instead of being created as it would be by readFile or
        // writeFile.
        if (! FileUtil.exists(f))
        {
            // not exists
            return 1;
        }

        try
        {
            RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
            try
            {
                if (setSize)
                {
                    raf.setLength(newSize);
                }
            }
            finally
            {
                raf.close();
            }
        }
        catch (Exception expt)
        {
            return 1;
        }

        return 0;
    }

    /**
     * Returns 0 for a removed VMDK entry, a missing file or a successful delete, and 1 only when
     * the delete fails. A VMDK stream name just loses its map entry, and no file on disk is
     * touched.
     */
    public int removeFile(String fileName, boolean callbackOnly)
    {
        String msg = null;

        if (isDebug() || testMode)
        {
            msg = ": " + fileName + " (" + callbackOnly + ")";
        }

        if (testMode)
        {
            // do nothing in test mode
            System.out.println("removeFile" + msg);
            return 0;
        }

        if (callbackOnly)
        {
            // callback only, ignore this file
            if (this.callback != null)
            {
                callback.onRemoveFile(fileName);
            }
            return 0;
        }

        synchronized (vmdkStreams)
        {
            VmdkInputStream in = this.vmdkStreams.get(fileName);
            if (in != null)
            {
                if (isDebug())
                {
                    System.out.println("remove VMDK stream file" + msg);
                }

                // remove from map
                this.vmdkStreams.remove(fileName);
                return 0;
            }
        }

        if (isDebug())
        {
            System.out.println("remove file" + msg);
        }

        // The cached handle is closed before deleting, because an open handle can stop deletion on
        // Windows. If close throws, the entry stays in the map.
        synchronized (cachedFiles)
        {
            RandomAccessFile raf = this.cachedFiles.get(fileName);
            if (raf != null)
            {
                try
                {
                    raf.close();
                    this.cachedFiles.remove(fileName);
                }
                catch (Exception expt)
                {
                }
            }

            File f = new File(fileName);
            if (! FileUtil.exists(f))
            {
                // not exists
                return 0;
            }
            return ((FileUtil.delete(f)) ? 0 : 1);
        }
    }

    /**
     * A VMDK stream is re-keyed under newName, replacing any stream already there. For files,
     * handles cached under both names are closed, an existing target is deleted, then the rename
     * runs. Returns 1 if the source is missing, the target cannot be deleted or the rename fails.
     */
    public int renameFile(String oldName, String newName, boolean callbackOnly)
    {
        String msg = null;

        if (isDebug() || testMode)
        {
            msg = ": " + oldName + ", " + newName +
                  " (" + callbackOnly + ")";
        }

        if (testMode)
        {
            // do nothing in test mode
            System.out.println("renameFile" + msg);
            return 0;
        }

        if (callbackOnly)
        {
            // callback only, ignore this file
            if (this.callback != null)
            {
                callback.onRenameFile(oldName, newName);
            }
            return 0;
        }

        synchronized (vmdkStreams)
        {
            VmdkInputStream in = this.vmdkStreams.get(oldName);
            if (in != null)
            {
                if (isDebug())
                {
                    System.out.println("rename VMDK stream file" + msg);
                }

                // remove old name from map
                this.vmdkStreams.remove(oldName);

                // apply the new name to map
                this.vmdkStreams.put(newName, in);
                return 0;
            }
        }

        synchronized (cachedFiles)
        {
            RandomAccessFile raf = this.cachedFiles.get(oldName);
            if (raf != null)
            {
                try
                {
                    raf.close();
                    this.cachedFiles.remove(oldName);
                }
                catch (Exception expt)
                {
                }
            }

            // remove new name from cache in case target file exists
            raf = this.cachedFiles.get(newName);
            if (raf != null)
            {
                try
                {
                    raf.close();
                    this.cachedFiles.remove(newName);
                }
                catch (Exception expt)
                {
                }
            }

            if (isDebug())
            {
                System.out.println("rename file" + msg);
            }

            File oldFile = new File(oldName);
            if (FileUtil.exists(oldFile))
            {
                // old file is exists
                File newFile = new File(newName);

                // remove new file if it's exists
                if (FileUtil.exists(newFile) && (! FileUtil.delete(newFile)))
                {
                    return 1;
                }
                return (FileUtil.rename(oldFile, newFile) ? 0 : 1);
            }

            // old file is not exists
            return 1;
        }
    }

    /**
     * Seeks by origin (0 absolute, 1 from the current pointer, 2 from the end; any other value
     * keeps the pointer) and copies readSize bytes into buffer indexes 0 to readSize-1. It then
     * reads one more byte to probe for end of file.
     */
    public int readFile(String fileName, long offset, int origin, int readSize, boolean callbackOnly)
    {
        String msg = null;

        if (isDebug() || testMode)
        {
            msg = ": " + fileName +
                  ", ox=" + offset +
                  ", m=" + origin +
                  ", s=" + readSize +
                  " (" + callbackOnly + ")";
        }

        if (testMode)
        {
            // do nothing in test mode
            System.out.println("readFile" + msg);
            return 0;
        }

        if (callbackOnly)
        {
            // callback only, ignore this file
            if (this.callback != null)
            {
                callback.onReadFile(fileName);
            }
            // set to -1, same as reading empty file
            return -1;
        }

        // The buffer is read once, locked, then compared with the field again. If
        // destroySharedAccessBuffer nulled it in between, the call returns -1 instead of writing
        // into a released buffer.
        ByteBuffer buffer = this.sharedBuffer;
        if (buffer == null)
        {
            System.out.println("readFile: NULL Buffer");
            return -1;
        }

        synchronized (buffer)
        {
            if (this.sharedBuffer != buffer)
            {
                System.out.println("readFile: NULL Buffer");
                return -1;
            }

            int i = 0;
            boolean eof = false;

            // Lock order here is buffer, then vmdkStreams or cachedFiles.
            // destroySharedAccessBuffer takes only the buffer lock, so the two paths cannot
            // deadlock on each other.
            synchronized (vmdkStreams)
            {
                VmdkInputStream in = this.vmdkStreams.get(fileName);
                if (in != null)
                {
                    try
                    {
                        if (origin == 0)
                        {
                            in.seek(offset);
                        }
                        else if (origin == 1)
                        {
                            in.seek(in.getFilePointer() + offset);
                        }
                        else if (origin == 2)
                        {
                            in.seek(in.getSize() + offset);
                        }

                        for (i = 0; i < readSize; i ++)
                        {
                            this.sharedBuffer.put(i, in.readByte());
                        }

                        // read EOF
                        in.readByte();
                    }
                    catch (EOFException e)
                    {
                        // EOF
                        eof = true;
                        // Worked case: for a 10-byte source with offset 4, origin 0 and readSize
                        // 8, bytes 4 to 9 fill indexes 0 to 5. The read at i=6 throws, index 6 is
                        // set to 1, and 6 is returned. An exact fit of readSize 6 also returns 6
                        // with the marker, because the probe read throws.
                        this.sharedBuffer.put(i, (byte)1);
                    }
                    catch (Exception expt)
                    {
                        // Other failures, such as seeking to a negative position (origin 2 with
                        // offset -20 on a 10-byte file), return -1 whatever was copied.
                        i = -1;
                    }

                    if (isDebug())
                    {
                        System.out.println("read VMDK stream file" + msg +
                                           ", read:" + i + ", eof:" + eof);
                    }

                    return i;
                }
            }

            synchronized (cachedFiles)
            {
                RandomAccessFile raf = this.cachedFiles.get(fileName);
                // Files are opened lazily in "rw" mode, or "r" when that fails, and kept in
                // cachedFiles until removeFile,
                // renameFile, closeCachedFile or destroy closes them; opening in "rw" creates the
                // file if it is missing.
                if (raf == null)
                {
                    try
                    {
                        raf = new RandomAccessFile(fileName, "rw");
                        this.cachedFiles.put(fileName, raf);
                    }
                    catch (Exception expt)
                    {
                        try
                        {
                            raf = new RandomAccessFile(fileName, "r");
                            this.cachedFiles.put(fileName, raf);
                        }
                        catch (Exception e)
                        {
                            // do nothing, nothing will be read
                        }
                    }
                }

                // If both opens failed, raf stays null, nothing is copied, no end marker is
                // written, and 0 is returned.
                try
                {
                    // reset the file cursor first
                    if (raf != null)
                    {
                        if (origin == 0)
                        {
                            // absolute offset
                            raf.seek(offset);
                        }
                        else if (origin == 1)
                        {
                            // current offset
                            raf.seek(raf.getFilePointer() + offset);
                        }
                        else if (origin == 2)
                        {
                            // tail offset
                            raf.seek(raf.length() + offset);
                        }

                        for (i = 0; i < readSize; i ++)
                        {
                            this.sharedBuffer.put(i, raf.readByte());
                        }

                        // read EOF
                        raf.readByte();
                    }
                }
                catch (EOFException e)
                {
                    // EOF
                    eof = true;
                    // set file read over flag to 1
                    this.sharedBuffer.put(i, (byte)1);
                }
                catch (Exception expt)
                {
                    // some error occur, set to -1
                    i = -1;
                }

                if (isDebug())
                {
                    System.out.println("read file" + msg +
                                       ", read:" + i + ", eof:" + eof);
                }

                // number of bytes read, or -1 on error
                return i;
            }
        }
    }

    /**
     * Copies writeSize bytes from buffer indexes 0 upward to the file at the seek position, using
     * the same origin rules as readFile. Unlike readFile, it opens only in "rw" mode and does not
     * check VMDK streams. It returns -1 only for callbackOnly or a missing buffer.
     */
    public int writeFile(String fileName, long offset, int origin, int writeSize, boolean callbackOnly)
    {
        String msg = null;

        if (isDebug() || testMode)
        {
            msg = ": " + fileName +
                  ", ox=" + offset +
                  ", m=" + origin +
                  ", s=" + writeSize +
                  " (" + callbackOnly + ")";
        }

        if (testMode)
        {
            // do nothing in test mode
            System.out.println("writeFile" + msg);
            return 0;
        }

        if (callbackOnly)
        {
            // callback only, ignore this file
            if (this.callback != null)
            {
                callback.onWriteFile(fileName);
            }
            // no body write file
            return -1;
        }

        ByteBuffer buffer = this.sharedBuffer;
        if (buffer == null)
        {
            System.out.println("writeFile: NULL Buffer");
            return -1;
        }

        synchronized (buffer)
        {
            if (this.sharedBuffer != buffer)
            {
                System.out.println("writeFile: NULL Buffer");
                return -1;
            }

            synchronized (cachedFiles)
            {
                RandomAccessFile raf = this.cachedFiles.get(fileName);
                if (raf == null)
                {
                    try
                    {
                        raf = new RandomAccessFile(fileName, "rw");
                        this.cachedFiles.put(fileName, raf);
                    }
                    catch (Exception expt)
                    {
                        // do nothing, end of writing
                    }
                }

                // i doubles as the result: an exception is swallowed, so the count written before
                // the failure is returned, and 0 is returned when the file could not be opened.
                int i = 0;
                try
                {
                    // reset the file cursor first
                    if (raf != null)
                    {
                        if (origin == 0)
                        {
                            // absolute offset
                            raf.seek(offset);
                        }
                        else if (origin == 1)
                        {
                            // current offset
                            raf.seek(raf.getFilePointer() + offset);
                        }
                        else if (origin == 2)
                        {
                            // tail offset
                            raf.seek(raf.length() + offset);
                        }

                        for (i = 0; i < writeSize; i ++)
                        {
                            raf.writeByte(this.sharedBuffer.get(i));
                        }
                    }
                }
                catch (Exception e)
                {
                }

                if (isDebug())
                {
                    System.out.println("write file" + msg +
                                       ", write:" + i);
                }

                return i;
            }
        }
    }

    // jni debug/test call back
    public int fillBuffer(String tag, long ox, int m, int s)
    {
        // Outside test mode it returns 0 without writing. In test mode it writes min(s, capacity)
        // bytes at index ox+i and returns s even if fewer were written. Example: ox 0, m 5, s 3
        // writes 5, 6, 7 and returns 3.
        if (this.sharedBuffer == null)
        {
            System.out.println("fillBuffer: NULL Buffer");
            return -1;
        }

        synchronized (sharedBuffer)
        {
            if (! testMode)
            {
                return 0;
            }

            System.out.println("fillBuffer :" + tag +
                               ", ox:" + ox +
                               ", m:" + m +
                               ", s:" + s);

            int min = this.sharedBuffer.capacity();
            if (s < this.sharedBuffer.capacity())
            {
                min = s;
            }

            // fill buffer
            for (int i = 0; i < min; i ++)
            {
                // sequential bytes starting from m, or '=' (0x3d) when m is negative
                this.sharedBuffer.put(i + (int)ox, (byte)(( m >= 0 ) ? (i + m) : 0x3d));
            }

            // return test size here
            return s;
        }
    }

    /**
     * Calls the native allocator only while the field is null, so repeated calls reuse one buffer.
     * Returns whether a buffer now exists.
     */
    public boolean createSharedAccessBuffer(long handle)
    {
        if (this.sharedBuffer == null)
        {
            this.sharedBuffer = createSharedBuffer(handle);
        }
        return (this.sharedBuffer != null) ? true : false;
    }

    /**
     * Takes the buffer's lock, so a readFile or writeFile already inside its locked section
     * finishes before the native buffer is released.
     */
    public void destroySharedAccessBuffer(long handle)
    {
        if (this.sharedBuffer != null)
        {
            synchronized (this.sharedBuffer)
            {
                destroySharedBuffer(handle);
                this.sharedBuffer = null;
            }
        }
    }

    /**
     * Returns 0 when no buffer has been created or it was destroyed.
     */
    public int getSharedAccessBufferSize()
    {
        if (this.sharedBuffer != null)
        {
            synchronized (this.sharedBuffer)
            {
                return sharedBuffer.capacity();
            }
        }
        return 0;
    }

    /**
     * Dumps min(len, capacity) bytes as "[xx]", 16 per line. For len 20, the first line holds 16
     * entries and the second 4. Negative bytes print as unsigned hex, so -1 shows as ff, and len 0
     * or less gives "".
     */
    public String sharedAccessBufferContentToString(int len)
    {
        if (this.sharedBuffer != null)
        {
            synchronized (this.sharedBuffer)
            {
                String s = "";
                int min = sharedBuffer.capacity();
                if (len < sharedBuffer.capacity())
                {
                    min = len;
                }

                for (int i = 0; i < min; i ++)
                {
                    if ((i != 0) && ((i & 0x0f) == 0))
                    {
                        s += "\n";
                    }
                    s += "[" + String.format("%02x", sharedBuffer.get(i)) + "]";
                }

                return s;
            }
        }

        return "Buffer not created";
    }

    /**
     * Close errors are ignored and the map is cleared anyway, so the next readFile or writeFile on
     * any name opens a fresh handle with its pointer at 0.
     */
    public void closeCachedFile()
    {
        synchronized (this.cachedFiles)
        {
            Collection<RandomAccessFile> collection = this.cachedFiles.values();
            for (RandomAccessFile raf : collection)
            {
                if (raf != null)
                {
                    try { raf.close(); } catch (Exception expt) {}
                }
            }

            this.cachedFiles.clear();
        }
    }

    /**
     * A second registration under the same name replaces the earlier map entry.
     */
    public void addVmdkInputStream(String fileName, VmdkInputStream in)
    {
        synchronized (this.vmdkStreams)
        {
            this.vmdkStreams.put(fileName, in);
        }
    }

    /**
     * Closes and unregisters one stream; an unknown name does nothing, and close errors are
     * ignored.
     */
    public void closeVmdkInputStream(String fileName)
    {
        synchronized (this.vmdkStreams)
        {
            VmdkInputStream in = this.vmdkStreams.get(fileName);
            if (in != null)
            {
                try { in.close(); } catch (Exception expt) {}
                this.vmdkStreams.remove(fileName);
            }
        }
    }

    /**
     * Closes every registered stream, ignoring errors, then empties the map so later file calls go
     * to the file system.
     */
    public void closeVmdkInputStream()
    {
        synchronized (this.vmdkStreams)
        {
            Collection<VmdkInputStream> collection = this.vmdkStreams.values();
            for (VmdkInputStream in : collection)
            {
                if (in != null)
                {
                    try { in.close(); } catch (Exception expt) {}
                }
            }

            this.vmdkStreams.clear();
        }
    }

    /*================================
     *  Access method
     *================================*/

    public long create()
    {
        return initial();
    }

    public void destroy(long handle)
    {
        // The buffer is released first, under its lock, then cached files and streams are closed.
        // Native terminate runs last, after destroySharedBuffer has used the same handle.
        destroySharedAccessBuffer(handle);
        closeCachedFile();
        closeVmdkInputStream();

        terminate(handle);
    }

    public void setInterrupted()
    {
        // Only isInterrupted reads this flag within the code shown here.
        this.interrupted = true;
    }

    public boolean isDebug()
    {
        return this.debug;
    }

    public int getNativeDebugControl()
    {
        return this.nativeDebugLevel;
    }

    /**
     * debug enables the Java-side trace lines in the file methods. nativeVerbose is only stored
     * here and returned by getNativeDebugControl.
     */
    public void setDebugControl(boolean debug, int nativeVerbose)
    {
        this.debug = debug;
        this.nativeDebugLevel = nativeVerbose;
    }

    public void setTestMode(boolean test)
    {
        // Also controls fillBuffer, which writes test bytes only while this is true.
        this.testMode = test;
    }
}
