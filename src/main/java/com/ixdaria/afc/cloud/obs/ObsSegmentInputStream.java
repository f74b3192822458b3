/*
 * Presents a sequence of segments as one continuous byte stream. Each segment is loaded in turn
 * into buffer, as zeros for a delta segment or as the bytes at its offset in the local file. read
 * copies from the buffer until it is used up, then moves on to the next segment. Example: a 3-byte
 * segment at offset 10 followed by a 2-byte delta segment yields file bytes 10 to 12 and then two
 * zeros.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.SegmentInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Iterator;

public class ObsSegmentInputStream extends InputStream
{
    /**
     * Holds the current segment's bytes; null means the next read must load another segment.
     */
    protected byte[] buffer = null;
    
    private int bufferPos = 0;
    
    private final Iterator<SegmentInfo> segments;
    
    private final RandomAccessFile file;
    
    public ObsSegmentInputStream(String localFilePath, Iterator<SegmentInfo> segmentSource) throws FileNotFoundException
    {
        if (segmentSource == null)
        {
            throw new IllegalArgumentException("segmentSource cannot be null.");
        }
        
        segments = segmentSource;
        File localFile = new File(localFilePath);
        file = new RandomAccessFile(localFile, "r");
        
    }

     @Override
    public int read() throws IOException
    {
        byte[] b = new byte[1];
        
        
        if ( read(b, 0, 1) == -1 ) return -1;
        
        // Masking returns values from 0 to 255, so a byte of 0xFF is not mistaken for end of
        // stream (-1).
        return b[0] & 0xff;
    }
    

    
    @Override
    public int read( byte[] dest, int offset, int length ) throws IOException
    {

        if ( dest == null )
        {
            throw new NullPointerException();
        }
        else if ( offset < 0 || length < 0 || length > ( dest.length - offset ) )
        {
            throw new IndexOutOfBoundsException();
        }
        else if ( length == 0 )
        {
            return 0;
        }
        
        int remaining = length;
        int destPos = offset;
        while ( remaining > 0 )
        {
            // Null segments from the iterator are passed over. A zero-length segment gives an
            // empty buffer that is dropped right away, so it adds no bytes.
            if ( buffer == null )
            {
                if ( !segments.hasNext() )
                {
                    // Returns a short count when the segments run out after some bytes were
                    // copied, and -1 only when none were.
                    if ( destPos != offset )
                    {
                        // return what we have loaded so far
                        break; 
                    }
                    else
                    {
                        // EOF
                        return -1;
                    }
                }
                else
                {
                    SegmentInfo seg = segments.next();
                    if (seg == null)
                    {
                        continue;
                    }
                    loadSegment(seg);
                }
            }
            
            int toRead = Math.min(remaining, buffer.length - bufferPos);
            System.arraycopy( buffer, bufferPos, dest, destPos, toRead);
            remaining -= toRead;                    
            bufferPos+=toRead;
            destPos+=toRead;
            
            if (bufferPos == buffer.length )
            {
                buffer = null;
            }
            
 
        }
        
        return destPos - offset;
    }

    private void loadSegment(SegmentInfo seg) throws IOException
    {
        this.buffer = new byte[seg.getLength()];
        this.bufferPos = 0;
        
        if (seg.isDeltaType())
        {
            Arrays.fill(buffer, (byte)0);
        }
        else
        {       
            file.seek( seg.getOffset());
            // readFully throws EOFException if the file ends before the segment's length is
            // filled.
            file.readFully(buffer);
        }
    }

    @Override
    public void close() throws IOException
    {
        buffer = null;
        // Closes only the file; the segment iterator is left as it is.
        file.close();
    }

  
}
