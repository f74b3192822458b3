package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.zip.CRC32;

/**
 * One contiguous range [start, end) of the file. Invariant: length == end - start, and in Dirty
 * state the bytes sit in the dirty file from filePointer.
 */
class Segment2
{
    SegmentState state;
    long start;             // Start position of the segment in the file
    long end;               // End position of the segment in the file
    long length;            // Length of this segment
    long filePointer;       // This is the position in the local file which contains the segment
    Segment2 prev;
    Segment2 next;
    /**
     * -1 until the first updateCrc, so a verify before any update fails on a Dirty segment.
     */
    private long crc = -1;

    protected Segment2(SegmentState state, long start, long length, long filePointer, Segment2 prev, Segment2 next)
    {
        this.state = state;
        this.start = start;
        this.end = start + length;
        this.length = length;
        this.filePointer = filePointer;
        this.prev = prev;
        this.next = next;
    }

    /**
     * Splits at an interior position only and returns the new upper half. Its file pointer is
     * shifted by the same distance, so the halves keep mapping the same bytes.
     */
    protected Segment2 split(long start, SegmentContext ctx) throws IOException
    {
        // Make sure the splitting position is in the range
        if (start <= this.start || start >= this.end)
        {
            throw new IllegalArgumentException("Invalid position '" + start + "' to split between '" + this.start + "' and '" + this.end + "'");
        }

        // Verify CRC before splitting
        verifyCrc(ctx);

        Segment2 seg = new Segment2(this.state, start, this.end - start, this.filePointer + (start - this.start), this, this.next);

        // Replace this segment to current with end
        this.end = start;
        this.length = this.end - this.start;

        this.next = seg;

        // Assign the attached segment at the next
        if (seg.next != null) seg.next.attachAfter(seg, ctx);

        // Update CRC
        this.updateCrc(ctx);
        seg.updateCrc(ctx);

        return seg;
    }

    protected void updateCrc(SegmentContext ctx) throws IOException
    {
        if (ctx == null || ctx.dirtyStream == null || this.state != SegmentState.Dirty) return;
        // The whole segment is buffered in memory, so a segment over Integer.MAX_VALUE bytes
        // cannot be checksummed.
        byte[] buf = new byte[(int) this.length];
        ctx.dirtyStream.seek(this.filePointer);
        CRC32 crc32 = new CRC32();
        for (int i = 0; i < buf.length;)
        {
            int read = ctx.dirtyStream.read(buf, i, buf.length - i);
            if (read < 0) break;
            crc32.update(buf, i, read);
            i += read;
        }
        crc = crc32.getValue();
        if (ctx.log != null) ctx.log.log("Update CRC on " + this.start + " (" + this.length + "). CRC=" + crc + ", FP=" + this.filePointer);
    }

    /**
     * Fails with IOException when the dirty bytes no longer match the CRC recorded by the last
     * updateCrc.
     */
    protected void verifyCrc(SegmentContext ctx) throws IOException
    {
        if (ctx == null || ctx.dirtyStream == null || this.state != SegmentState.Dirty) return;
        byte[] buf = new byte[(int) this.length];
        ctx.dirtyStream.seek(this.filePointer);
        CRC32 currCrc = new CRC32();
        for (int i = 0; i < buf.length;)
        {
            int read = ctx.dirtyStream.read(buf, i, buf.length - i);
            if (read < 0) break;
            currCrc.update(buf, i, read);
            i += read;
        }
        if (crc != currCrc.getValue())
        {
            String s = "CRC check fail on " + this.start + " (" + this.length + "). CRC=" + crc + ", FP=" + this.filePointer + " (CurrCRC=" + currCrc.getValue() + ")";
            if (ctx.log != null)
            {
                ctx.log.log(s);
            }
            throw new IOException(s);
        }
    }

    /**
     * Trims this segment so it starts at seg.end, dropping any following segments that seg fully
     * covers. The file pointer moves forward by the trimmed amount so the remaining bytes still
     * map to the same data.
     */
    protected void attachAfter(Segment2 seg, SegmentContext ctx) throws IOException
    {
        // This segment is fully covered by seg, so continue with the next segment
        if (seg.end >= this.end)
        {
            // Find the next which will attached after this segment
            if (this.next != null) this.next.attachAfter(seg, ctx);
            else seg.next = null;
            return;
        }

        // Verify CRC before attached after segment
        verifyCrc(ctx);

        // Update start and length of this segment
        long lDif = seg.end - this.start;

        // The location of this segment is after the seg end
        this.start = seg.end;
        this.length = this.end - this.start;

        // Shift the file pointer
        this.filePointer += lDif;

        // Update previous
        this.prev = seg;
        seg.next = this;

        // Update CRC
        this.updateCrc(ctx);
    }

    @Override
    public String toString()
    {
        return "[Segment] type=" + this.state.name() +
               ", lStart=" + start +
               ", lEnd=" + end +
               ", lLength=" + length +
               ", lFilePointer=" + filePointer +
               ", prev=" + ((prev != null)? prev.end: "null") +
               ", next=" + ((next != null)? next.start: "null");
    }
}
