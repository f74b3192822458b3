package com.ixdaria.gsuite;

import java.io.InputStream;
import java.util.Enumeration;

/**
 *  The ChunkEnumeration splits a large file into 5 MB chunks, each downloaded by a range request.
 *  Source file will be read segmentally by this way to avoid large memory consumption.
 */
class ChunkEnumeration implements Enumeration
{
    /**
     * Set false by ChunkInputStream.close once a short chunk has been read.
     */
    boolean hasMore;
    /**
     * Start byte of the next range; ChunkInputStream.close advances it by the bytes actually read.
     */
    long offset;
    final DriveNode file;
    final ContentSource2 source;

    ChunkEnumeration(ContentSource2 source, DriveNode file)
    {
        this.source = source;
        this.file = file;
        this.hasMore = true;
        this.offset = 0;
    }

    @Override
    public boolean hasMoreElements()
    {
        return hasMore;
    }

    /**
     * Requests bytes offset to offset+5242880. HTTP ranges are inclusive, so up to 5242881 bytes
     * can come back. Example: the first call asks for "bytes=0-5242880". Checked failures are
     * wrapped in RuntimeException.
     */
    public InputStream nextChunk()
    {
        try
        {
            InputStream is = source.driveService.downloadRevisionRange(file.getFileId(), file.getRevisionId(), offset, offset + 5242880L);
            com.ixdaria.afc.io.CountingInputStream simpleInputStream = new com.ixdaria.afc.io.CountingInputStream(
                    is);
            return new ChunkInputStream(this, simpleInputStream, simpleInputStream);
        }
        catch (Throwable e)
        {
            throw new RuntimeException(e.toString(), e);
        }
    }

    @Override
    public Object nextElement()
    {
        return nextChunk();
    }
}
