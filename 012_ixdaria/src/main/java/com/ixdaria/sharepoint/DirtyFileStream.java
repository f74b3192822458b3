/*
 * Wraps a local file as a random-access input stream whose handle is opened lazily by seek, read,
 * write or setLength, and may be closed and reopened between calls. The stream keeps its own
 * position, so a reopened handle is moved back to where the previous one stopped. When the journal
 * has logging enabled, opens, closes, reads, writes, seeks and size changes are recorded through
 * reusable event objects. Each open registers the stream in the ResourceRegistry, which can later
 * call release() to close the handle; the next I/O call then reopens it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessIO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DirtyFileStream extends InputStream implements RandomAccessIO, Releasable
{
    private final ChangeJournal journal;
    private final File file;
    private final AccessMode mode;
    private final ResourceRegistry registry;
    /**
     * Logical offset, kept while the handle is closed and applied when it is reopened.
     */
    private long position = 0;
    private byte[] singleByte = null;
    private final Object lock = new Object();
    private RandomAccessHandle raf = null;
    private FileOpenCloseEvent handleLog = null;
    private FileAccessEvent ioLog = null;
    private ReadSeekEvent seekLog = null;
    private SetEndOfFileEvent sizeLog = null;

    public DirtyFileStream(ChangeJournal aJournal, File aFile, AccessMode aMode, ResourceRegistry registry)
    {
        try
        {
            journal = aJournal;
            file = aFile;
            mode = aMode;
            this.registry = registry;
            // Event objects exist only when logging is enabled, so a null event skips its
            // recording; a non-null seekLog therefore also means the journal is non-null.
            if (aJournal != null && aJournal.isLoggingEnabled())
            {
                String sFilename = aFile.getCanonicalPath();
                handleLog = new FileOpenCloseEvent(sFilename);
                ioLog = new FileAccessEvent(sFilename);
                seekLog = new ReadSeekEvent(sFilename);
                sizeLog = new SetEndOfFileEvent(sFilename);
            }
        }
        catch (Throwable t)
        {
            // Passes checked errors, such as an IOException from getCanonicalPath, out unchanged
            // without a throws clause.
            throw rethrow(t);
        }
    }

    // Opens the handle on demand in the required mode and moves it to the current position
    private RandomAccessHandle openHandle(ResourceRegistry registry)
    {
        synchronized (lock)
        {
            if (raf == null)
            {
                if (mode == AccessMode.RW) raf = new RandomAccessHandle(file, "rw");
                else raf = new RandomAccessHandle(file, "r");
                // Registering may make a bounded registry evict and release another open stream.
                if (registry != null) registry.register(file.getAbsolutePath(), this);
                if (journal != null && handleLog != null)
                {
                    handleLog.setClosed(false);
                    journal.record(handleLog);
                }

                // Make sure the handle is at the correct position
                raf.seek(position);
            }
            return raf;
        }
    }

    private void closeHandle(ResourceRegistry registry)
    {
        // A null registry skips the unregistration
        synchronized (lock)
        {
            if (raf != null)
            {
                try
                {
                    raf.close();
                }
                finally
                {
                    // Runs in finally so raf is cleared and unregistered even if close throws,
                    // letting the next access reopen the file.
                    if (registry != null) registry.unregister(file.getAbsolutePath());
                    raf = null;
                    if (journal != null && handleLog != null)
                    {
                        handleLog.setClosed(true);
                        journal.record(handleLog);
                    }
                }
            }
        }
    }

    @Override
    public void close()
    {
        closeHandle(registry);
    }

    @Override
    public long length()
    {
        // If the file is opened, return the file size from the open handle
        if (raf != null) return raf.length();

        return file.length();
    }

    @Override
    public void seek(long off)
    {
        // Seeking to the current position returns before taking the lock, opening a handle or
        // logging.
        if (off == position) return;
        synchronized (lock)
        {
            if (seekLog != null)
            {
                seekLog.set(true, position, off);
                journal.record(seekLog);
            }
            // On a fresh handle openHandle first restores the old position, then this call moves
            // it to off.
            openHandle(registry).seek(off);
            position = off;
        }
    }

    @Override
    public int read() throws IOException
    {
        if (singleByte == null) singleByte = new byte[1];
        if (read(singleByte, 0, 1) < 0) return -1;
        return singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] buf, int ofs, int len) throws IOException
    {
        synchronized (lock)
        {
            int iRead = openHandle(registry).read(buf, ofs, len);
            if (journal != null && ioLog != null)
            {
                // Logs the requested length and the position before the read, not the count
                // actually read.
                ioLog.set(position, len, "read");
                journal.record(ioLog);
            }
            if (iRead > 0) position += iRead;
            // AUTO_CLOSE_RO closes at end of stream or once position reaches length minus one:
            // with a 100-byte file, reading up to position 99 closes the handle, and a later read
            // reopens it at 99.
            if (mode == AccessMode.AUTO_CLOSE_RO && (iRead == -1 || position >= length() - 1)) closeHandle(registry);
            return iRead;
        }
    }

    @Override
    public void write(byte[] buf, int ofs, int len) throws IOException
    {
        synchronized (lock)
        {
            openHandle(registry).write(buf, ofs, len);
            if (journal != null && ioLog != null)
            {
                ioLog.set(position, len, "write");
                journal.record(ioLog);
            }
            if (len > 0) position += len;
        }
    }

    @Override
    public void setLength(long len) throws IOException
    {
        synchronized (lock)
        {
            RandomAccessHandle dirtyFile = openHandle(registry);
            long oldSize = dirtyFile.length();
            dirtyFile.setLength(len);
            if (journal != null && sizeLog != null)
            {
                sizeLog.set(oldSize, len);
                journal.record(sizeLog);
            }
            // Takes the position from the handle; with the RandomAccessFile backend, shrinking the
            // file below the pointer moves the pointer to the new end.
            position = dirtyFile.getFilePointer();
        }
    }

    @Override
    public void release()
    {
        // When BoundedRegistry eviction calls this, its map is in the middle of an insert; passing
        // null skips unregister so the map is not changed there, and the map drops the entry
        // itself.
        closeHandle(null);
    }

    // Rethrows any Throwable without declaring it, using an unchecked cast to T
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T
    {
        // Call sites write throw rethrow(t), so T infers as an unchecked type and the compiler
        // knows the path ends.
        throw (T) error;
    }
}
