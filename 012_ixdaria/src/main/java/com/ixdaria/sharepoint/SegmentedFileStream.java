package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Presents a file as the original source content overlaid with local changes, kept as a linked
 * list of Clean, Dirty and Zero segments covering 0 to length.
 */
public class SegmentedFileStream extends InputStream implements RandomAccessIO
{
    protected ChangeJournal source;     // Journal receiving the I/O events, may be null
    protected SeekableInput sourceStream; // Stream of the original file content
    protected ResourceRegistry registry;
    private boolean verifyCrc;
    protected long length;              // Length of this file
    private Segment2 segments;          // Linked list of segments ordered by start
    private long position;              // Current read/write position in the file
    private byte[] singleByte;          // The single byte array for read one byte
    private File dirtyFile;             // Local file holding the data of dirty segments
    private DirtyFileStream dirtyStream;// Stream to read/write dirty file, used for segments in Dirty state
    private FileOpenCloseEvent handleLog;
    private FileAccessEvent ioLog;
    private SetEndOfFileEvent sizeLog;

    /**
     * Drops all overlays, so the file reads exactly as the source again with one Clean segment
     * mapping position p to source offset p.
     */
    private void resetSegments()
    {
        // Restore segment to single segment of the original length
        segments = new Segment2(SegmentState.Clean, 0, sourceStream.length(), 0, null, null);
        length = sourceStream.length();
    }

    /**
     * Creates the dirty file lazily on first use and refuses to reuse a leftover file, since
     * existing bytes would not match any segment's file pointer.
     */
    private DirtyFileStream openDirtyStream()
    {
        if (dirtyStream == null)
        {
            if (FileUtil.exists(dirtyFile))
            {
                throw new IllegalArgumentException("[openDirtyStream] Dirty file '" + dirtyFile.getAbsolutePath() + "' already exist");
            }

            // Prepare the folder for dirty file
            File folder = dirtyFile.getParentFile();
            if (!FileUtil.exists(folder))
            {
                FileUtil.mkdirs(folder);
            }

            // Prepare for the dirty file
            if (source != null && handleLog != null)
            {
                handleLog.setClosed(false);
                source.record(handleLog);
            }
            dirtyStream = new DirtyFileStream
            (
                null,
                dirtyFile,
                AccessMode.RW,
                registry
            );
        }

        return dirtyStream;
    }

    /**
     * The dirty file is deleted even if closing the stream throws, and the segment list is then
     * reset because its Dirty segments point into that deleted file.
     */
    private void closeDirtyStream()
    {
        try
        {
            if (dirtyStream != null)
            {
                if (source != null && handleLog != null)
                {
                    handleLog.setClosed(true);
                    source.record(handleLog);
                }
                dirtyStream.close();
                dirtyStream = null;
            }
        }
        finally
        {
            if (FileUtil.exists(dirtyFile)) { FileUtil.delete(dirtyFile); }
        }

        // Restore segment to single segment of the original length
        resetSegments();
    }

    /**
     * The source is closed first, but the dirty stream is still closed and its file removed if
     * that throws.
     */
    @Override
    public void close()
    {
        try
        {
            sourceStream.close();
        }
        finally
        {
            closeDirtyStream();
        }
    }

    /**
     * Moves forward by n bytes. From position 10, skip(30) lands at 40 and returns 30.
     */
    @Override
    public long skip(long n)
    {
        long offset = getPosition();
        seek(offset + n);
        return getPosition() - offset;
    }

    @Override
    public long length()
    {
        return length;
    }

    /**
     * No bounds check. A position at or past length makes read return -1, and write there extends
     * the file.
     */
    @Override
    public void seek(long off)
    {
        position = off;
    }

    public long getPosition()
    {
        return position;
    }

    @Override
    public int read() throws IOException
    {
        if (singleByte == null) { singleByte = new byte[1]; }
        if (read(singleByte, 0, 1) < 0) return -1;
        return singleByte[0] & 0xFF;
    }

    /**
     * Returns at most the bytes of the single segment holding the position, so callers must loop.
     * With a segment ending at 100, reading 50 bytes at 80 returns 20.
     */
    @Override
    public int read(byte[] buf, int ofs, int len) throws IOException
    {
        if (position >= length) return -1;
        long lReadEnd = position + len;
        if (lReadEnd > length) lReadEnd = length;

        // Find the segment range to read
        Segment2 seg = segments;
        while (seg != null)
        {
            // Locate the segment contains start of the read
            if (seg.end > position)
            {
                // Adjust the end of read to limit read in current segment only
                if (lReadEnd > seg.end) lReadEnd = seg.end;

                // Get the actual number of bytes to read
                long lSegRead = position - seg.start;
                // The cast is safe because len is an int and the range is only ever trimmed.
                int iToRead = (int) (lReadEnd - position);

                // Do read
                int iRead = -1;
                if (seg.state == SegmentState.Clean)
                {
                    sourceStream.seek(seg.filePointer + lSegRead);
                    iRead = sourceStream.read(buf, ofs, iToRead);
                    if (source != null && ioLog != null)
                    {
                        ioLog.set(position, iRead, "readC");
                        source.record(ioLog);
                    }
                    if (iRead > 0) position += iRead;
                    return iRead;
                }
                else if (seg.state == SegmentState.Dirty)
                {
                    // Dirty data lives in the local file at the segment's file pointer plus the
                    // offset into the segment.
                    openDirtyStream();

                    // We need to verify the CRC first
                    if (verifyCrc) seg.verifyCrc(new SegmentContext(dirtyStream, source));

                    dirtyStream.seek(seg.filePointer + lSegRead);
                    iRead = dirtyStream.read(buf, ofs, iToRead);
                    if (source != null && ioLog != null)
                    {
                        ioLog.set(position, iRead, "readD");
                        source.record(ioLog);
                    }
                    if (iRead > 0) position += iRead;
                    // This returns iRead, so a short read of the dirty file reports the actual
                    // count.
                    return iRead;
                }
                else
                {
                    // Zero segments have no backing storage, so they are filled with zeros without
                    // any I/O.
                    Arrays.fill(buf, ofs, ofs + iToRead, (byte) 0);
                    if (source != null && ioLog != null)
                    {
                        ioLog.set(position, iToRead, "readZ");
                        source.record(ioLog);
                    }
                    position += iToRead;
                    return iToRead;
                }
            }

            // Goto next segment if it is not in current segment
            seg = seg.next;
        }

        // No segment covers the current position
        throw new IOException("Un-expected read at position '" + position + "'");
    }

    /**
     * The written range becomes its own segment, so one write never spans segments. Writing past
     * length extends the segment list and the length.
     */
    @Override
    public void write(byte[] buf, int ofs, int len) throws IOException
    {
        openDirtyStream();

        // Find the segment range to write
        Segment2 seg = findSegment(segments, position, len, (verifyCrc)? new SegmentContext(dirtyStream, source): null);
        if (seg.prev == null) segments = seg;
        String sMsg = "write?";
        if (seg.state != SegmentState.Dirty)
        {
            if (seg.state == SegmentState.Clean) sMsg = "writeC";
            else if (seg.state == SegmentState.Zero) sMsg = "writeZ";

            // The segment is not in dirty file yet, so place it at the end of the dirty file
            seg.filePointer = dirtyStream.length();
            seg.state = SegmentState.Dirty;
        }
        else
        {
            sMsg = "writeD";
        }

        // Write the data into the dirty part of the segment
        if (source != null && ioLog != null)
        {
            ioLog.set(position, len, sMsg);
            source.record(ioLog);
        }
        dirtyStream.seek(seg.filePointer);
        dirtyStream.write(buf, ofs, len);
        position += len;                                // Update the position of the stream
        if (position > length) length = position;

        // The CRC is recomputed after the write so that later reads and splits can detect changes
        // to the dirty file made outside this stream.
        if (verifyCrc) seg.updateCrc(new SegmentContext(dirtyStream, source));
    }

    @Override
    public void setLength(long len) throws IOException
    {
        // find the segment at end of file to split it into new size or create new segment if file should grow
        Segment2 seg = findSegment(segments, len, 1, (verifyCrc)? new SegmentContext(openDirtyStream(), source): null);

        // Delete all segments after the end-of-file
        if (seg.prev != null) seg.prev.next = null;

        // Adjust the length of the file
        if (source != null && sizeLog != null)
        {
            sizeLog.set(length, len);
            source.record(sizeLog);
        }
        length = len;
    }

    /**
     * Returns a segment starting exactly at pos. It has length len unless it is a newly made Zero
     * segment, and the list is split or extended as needed. Gaps past the last segment are filled
     * with Zero segments.
     */
    private static Segment2 findSegment(Segment2 startSeg, long pos, long len, SegmentContext ctx) throws IOException
    {
        // Look for segment with start <= startPos < end
        Segment2 seg = startSeg;
        Segment2 lastSeg = startSeg;
        while (seg != null)
        {
            lastSeg = seg;

            // We go to next segment if it is before the searching segment
            if (seg.end <= pos)
            {
                seg = seg.next;
                continue;
            }

            // Split the segment if the position is in the middle of the segment
            if (seg.start < pos) seg = seg.split(pos, ctx);

            // Return the segment if it start at this position and length equals to the required length
            if (seg.start == pos)
            {
                // Found the segment with required length and offset
                if (seg.length == len)
                {
                    return seg;
                }

                // The segment is not longer than required, replace it with a zero segment of the required length
                else if (pos + len >= seg.end)
                {
                    // Create a new zero segment with required length
                    Segment2 header = new Segment2(SegmentState.Zero, pos, len, pos, seg.prev, seg.next);

                    // Assign the new header segment to previous segment
                    if (seg.prev != null) seg.prev.next = header;

                    // Assign the new header segment to next segment
                    if (header.next != null) header.next.attachAfter(header, ctx);

                    return header;
                }

                // The segment is larger, we split it and return the header segment
                else
                {
                    // This splits off the tail beyond pos + len, so seg now has exactly length
                    // len.
                    seg.split(pos + len, ctx);
                    return seg;
                }
            }

            // Something is wrong in this case
            throw new RuntimeException("Un-expected return segment");
        }

        // If we reach here, we need to extend the file pass the current last segment
        if (lastSeg == null) throw new RuntimeException("Un-expected segment list. Last=NULL");
        if (lastSeg.end > pos) throw new RuntimeException("Un-expected segment list. Last end=" + lastSeg.end + ", Offset=" + pos);

        // Assign extra empty space from last segment to pos with zero
        // and new segment from pos with required length
        long lZeroLen = pos - lastSeg.end;
        seg = new Segment2(SegmentState.Zero, lastSeg.end, lZeroLen + len, 0, lastSeg, null);
        lastSeg.next = seg;

        // Split the gap between last segment and desired segment, the new segment with required length will be returned
        if (lZeroLen > 0) seg = seg.split(pos, ctx);
        return seg;
    }
}
