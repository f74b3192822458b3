package com.ixdaria.cbs;

import com.ixdaria.afc.io.RandomAccessStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads segment records from a segment file in buffered batches and exposes them as
 * {@link SourceSegment}s.
 */
public class SegmentListReader extends SegmentList
{
    /**
     * stride, together with checkpoints and totalSize, feeds the file-position estimate in
     * findSegmentFor.
     */
    private long stride;

    private List<Long> checkpoints = new ArrayList<Long>();

    // List of SegmentEntry currently available to read from.
    private List<SegmentEntry> segments2 = new ArrayList<SegmentEntry>();

    // Next SegmentEntry in the segments list which should be returned by nextSegment()
    private int nextIndex;

    @Override
    protected String getLogTag()
    {
        return "SegmentsSource.SegmentListReader";
    }

    @Override
    protected RandomAccessStream openFile() throws IOException
    {
        // The stream is opened once and kept in segmentFile for all later reads.
        if( segmentFile == null )
        {
            File file = getSegmentFile();
            segmentFile = host.open( file, "r" );

            if( isDebug() )
            {
                logMessage( "open " + file.getAbsolutePath() );
            }
        }

        return segmentFile;
    }

    /**
     * <p>Returns the segment covering the given absolute offset, reading the file if it is not already buffered, and
     * marks the internal pointer so that the following call to {@link #nextSegment()} returns the segment after it.
     */
    public SourceSegment seekSegment( long firstOffset ) throws IOException
    {
        // Check the buffered segments first to avoid any file operations.
        for( int i = 0; i < segments2.size(); i += 1 )
        {
            SegmentEntry segment = segments2.get( i );

            // Only buffered entries are checked here. A miss falls back to findSegmentFor, which
            // replaces the buffer.
            if( segment.source.remainingAt( firstOffset ) > 0 )
            {
                nextIndex = i + 1;
                return segment.source;
            }
        }

        // Null when no segment from the estimated position to the end of the file covers the
        // offset.
        SegmentEntry segment = findSegmentFor( firstOffset );
        return segment != null ? segment.source : null;
    }

    /**
     * Returns the next {@link SourceSegment} or <code>null</code> if there are no more
     * {@link SourceSegment}s in the {@link SegmentList}.
     */
    public SourceSegment nextSegment() throws IOException
    {
        SegmentEntry segment = advanceEntry();
        return segment != null ? segment.source : null;
    }

    private SegmentEntry advanceEntry() throws IOException
    {
        if( nextIndex < segments2.size() )
        {
            return segments2.get( nextIndex++ );
        }

        // The buffer is used up - read the next set from the file.
        return readSegments( -1 );
    }

    /**
     * Populates the segments buffer and returns the first segment or null if the file didn't contain any more
     * descriptors. If a start offset >= 0 is given, that will be the starting offset for reading the file. Otherwise we
     * start where we left the last time.
     */
    private SegmentEntry readSegments( long offset ) throws IOException
    {
        RandomAccessStream rand = openFile();

        if( offset >= 0 )
        {
            rand.seek( offset );
        }

        // offset now holds the file position of the first record in this batch. Each entry is
        // tagged with its own record position.
        offset = rand.getFilePointer();

        // Entries from the previous batch are discarded, so nextIndex restarts at 0.
        segments2.clear();
        nextIndex = 0;

        // Read up to 10 records at a time
        byte[] buffer = new byte[SegmentRecord.recordSize() * 10];

        // A short read near the end of the file yields fewer than 10 records. An empty batch makes
        // this method return null.
        int bytesRead = segmentFile.read( buffer, 0, buffer.length );

        for( SegmentRecord r : SegmentRecord.parseRecords( buffer, bytesRead ) )
        {
            SourceSegment segment = new SourceSegment( r.offset, r.length, getSegment( r.flags ), r.sourceOffset );

            segments2.add( new SegmentEntry( offset, segment ) );

            offset += SegmentRecord.recordSize();
        }

        // nextIndex moves past the returned entry so that nextSegment continues with the one after
        // it.
        return segments2.size() > 0 ? segments2.get( nextIndex++ ) : null;
    }

    private SegmentEntry findSegmentFor( long offset ) throws IOException
    {
        // Estimates the file position from which to start looking for the segment that covers the
        // given absolute source offset.
        long fastOffset = 0L;

        if( checkpoints.size() > 0 )
        {
            // Pick the checkpoint for the offset, or the last one if the offset lies beyond them.
            int checkIdx = (int) ( offset / 1073741824L );
            long nStart;

            if( checkIdx < checkpoints.size() )
            {
                nStart = checkpoints.get( checkIdx ).longValue();
            }
            else
            {
                nStart = checkpoints.get( checkpoints.size() - 1 ).longValue();
            }

            fastOffset = nStart;

            // Move forward from the checkpoint in proportion to the remaining offset.
            if( totalSize > 0 && stride > 0 )
            {
                // The division runs before the multiplication. With totalSize 1000 and stride 32,
                // a remainder of 2500 adds 2 * 32 = 64, and anything under 1000 adds 0.
                fastOffset = nStart + ( offset - nStart ) / totalSize * stride;
            }
        }
        else if( totalSize > 0 && stride > 0 )
        {
            fastOffset = offset / totalSize * stride;
        }

        // Read from the estimated position and walk forward to the matching segment
        for( SegmentEntry last = readSegments( fastOffset ); last != null; last = advanceEntry() )
        {
            // The loop may read several batches through advanceEntry until a segment covers the
            // offset or the file ends.
            if( last.source.remainingAt( offset ) > 0 )
            {
                return last;
            }
        }

        return null;
    }
}
