package com.ixdaria.sharepoint;

import java.io.File;

/**
 * CachedFile
 * 
 */
public class CachedFile
{

    private VirtualFileStorage storage;

    private FileSystemAccessor accessor;

    private FileNode backupSource;

    private String sourcePath;

    private String backupPath;

    private String fileName;

    private com.ixdaria.afc.io.SeekableStream stream;

    /**
     * Get file length.
     * 
     * @return file length
     */
    public long getSize()
    {
        // With no open stream, size comes from the backup source, adjusted by the accessor if one
        // exists.
        if (stream == null)
        {
            long size = backupSource.getFileSize();
            if (accessor != null)
            {
                size = accessor.adjustSize(fileName, size);
            }
            return size;
        }
        else
        {
            return stream.length();
        }
    }

    /**
     * Test whether this file is accessible.
     * 
     * @return true if readable
     */
    public boolean isAccessible()
    {
        // Segmented streams are always reported as not accessible.
        if (stream instanceof SegmentedFileStream)
        {
            return false;
        }

        if (accessor == null)
        {
            return true;
        }

        return accessor.isOpenable(fileName);
    }

    /**
     * Open data stream to read this file.
     * 
     * @return stream can read data from this file.
     */
    public com.ixdaria.afc.io.SeekableStream open()
    {
        // The stream is opened once and reused until close(); repeated opens share it.
        if (stream == null)
        {
            stream = storage.openStream(backupSource);
            if (accessor != null)
            {
                File path = new File(sourcePath, fileName);
                File file = new File(backupPath, fileName);

                // The accessor wraps the raw stream using the source path for the path and the
                // backup path for the file.
                stream = accessor.wrap(storage, stream, path.getAbsolutePath(), file);
            }
        }

        // reset the stream
        stream.seek(0L);
        // Every open rewinds to 0, so callers sharing the stream all start from the beginning.
        return stream;
    }

    /**
     * Unopen the data stream.
     */
    public void close()
    {
        if (stream != null)
        {
            stream.close();
            // Cleared so the next open() creates a fresh stream.
            stream = null;
        }
    }

}
