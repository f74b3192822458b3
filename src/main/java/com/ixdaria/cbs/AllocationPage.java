/*
 * Tracks which 64-byte units of one 253952-byte span of the file are in use, with one bitmap bit
 * for each of 3968 units. Construction reserves the page's own bytes and, when their computed
 * offsets fall inside the span, the bytes of a page map, a page marker and a map marker, which are
 * kept as children. allocate searches the bitmap for a free run and returns an absolute offset,
 * and markUsed claims it; AllocationMap calls the two in that order. write writes the bitmap page
 * first and then each child at its own offset.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.ReversedBitMap;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class AllocationPage extends BaseMapPage
{
    // Number of 64-byte blocks tracked by one page
    private static final int PAGE_CAPACITY = 3968;
    
    /**
     * Bit n set means the 64 bytes at baseOffset + 64n are in use.
     */
    private ReversedBitMap bitmap;
    private List<BaseMapPage> children = new LinkedList<BaseMapPage>();
    /**
     * Raw byte count claimed through markUsed, not rounded to whole 64-byte units.
     */
    private long usedBytes = 0;
    /**
     * Sequence number assigned by AllocationMap and recorded in the map trailer.
     */
    private int index;

    protected AllocationPage( long baseOffset, int index)
    {
        super( (byte) -124, baseOffset);
        
        // Calculate required bitmap length per page.
        bitmap = new ReversedBitMap( PAGE_CAPACITY, false);

        this.index = index;
        
        // The page's own bytes at its base are claimed first, so bit 0 is never handed out.
        markUsed( getSize(), baseOffset);
        
        long offset;
        
        offset = PstPageMap.findPageMapOffset( baseOffset);
        // Each finder derives an offset from the base; a child is created and reserved only when
        // that offset lies inside this page's span.
        if (isInRange( baseOffset, offset))
        {
            PstPageMap createChild = new PstPageMap( offset);
            markUsed( createChild.getSize(), offset);
            children.add( createChild);
        }
        
        offset = PstPageMarker.findPageOffset( baseOffset);
        if (isInRange( baseOffset, offset))
        {
            PstPageMarker createChild = new PstPageMarker( offset);
            markUsed( createChild.getSize(), offset);
            children.add( createChild);
        }
        
        offset = PstMapMarker.findMapOffset( baseOffset);
        if (isInRange( baseOffset, offset))
        {
            PstMapMarker createChild = new PstMapMarker( offset);
            markUsed( createChild.getSize(), offset);
            children.add( createChild);
        }
    }
    
    private boolean isInRange( long baseOffset, long offset)
    {
        // The span is half-open, so base + 253952 belongs to the next page.
        return offset >= baseOffset && offset < (baseOffset + 253952L);
    }
    
    @Override
    protected byte[] buildBytes()
    {
        return bitmap.toByteArray();
    }
    
    protected long getFreeBytes()
    {
        return 253952L - usedBytes;
    }
    
    protected int getFreeBlocks()
    {
        // Shifting by 6 divides by 64, e.g. 6400 free bytes give 100 blocks.
        return (int) (getFreeBytes() >> 6);
    }
    
    protected int getIndex()
    {
        return index;
    }
    
    // Mark bit no including boundary check
    protected void markUsed( int bytes, long offset)
    {
        // Example: offset base + 640 with 128 bytes gives bit 10 and the call set(10, 12); byte
        // counts below 64 add no unit.
        int bit = (int) ((offset - baseOffset) >> 6);
        bitmap.set( bit, bit + (bytes >> 6));
        
        usedBytes += bytes;
    }
    
    protected long allocate( int size, boolean isBlock)
    {
        int bit = findFreeBit( size, isBlock);
        // Bit index times 64 gives the byte offset, e.g. bit 16 maps to baseOffset + 1024.
        return bit == -1 ? bit : baseOffset + (bit << 6);// NOSONAR
    }
    
    private int findFreeBit( int size, boolean isBlock)
    {
        // Truncating division, so a 200-byte request counts as 3 units.
        int blkCount = size >> 6;
        int blkStart = 0;

        for (;;)
        {
            // Find a clean bit
            blkStart = bitmap.nextClearBit( blkStart);
            
            // Alignment
            if (isBlock)
            {
                // Blocks must start at a unit index that is a multiple of 8, a 512-byte boundary
                // from the base; clear bits in between are skipped.
                while (blkStart != -1 && (blkStart & 7) != 0)
                    blkStart = bitmap.nextClearBit( blkStart + 1);
            }
            
            // The code treats -1 as no further bit found, so this page cannot serve the request.
            if (blkStart == -1)
                return -1;
            
            // Now find dirty bit
            int nextBlkStart = bitmap.nextSetBit( blkStart);
            // No set bit follows, so the free run reaches the end of the bitmap at PAGE_CAPACITY.
            if (nextBlkStart == -1)
            {
                // Calculate the number of clean bits
                if (PAGE_CAPACITY - blkStart > blkCount)
                {
                    // Accepted only when strictly more than blkCount units remain, e.g. start 3964
                    // with blkCount 3 leaves 4 and succeeds.
                    break;
                }
                else
                    return -1;
            }
            
            // check the clean
            if (nextBlkStart - blkStart > blkCount)
            {
                // Example: a clear run from bit 10 up to set bit 14 is 4 units, which is enough
                // for blkCount 3 but not for 4; a failed run restarts the scan at that set bit.
                break; // found it
            }
            
            // Restart for next clean
            blkStart = nextBlkStart;
        }
        
        return blkStart;
    }

    public void write( PSTFileBase pstFile) throws IOException
    {
        // The bitmap page goes first at its base, then each child at its own offset.
        writeTo( pstFile, baseOffset);

        for (BaseMapPage child : children)
            child.writeTo( pstFile, child.baseOffset);
    }
    
    public static boolean isPageOffset( long offset)
    {
        // True for 17408 and for each step of 253952 above it, e.g. 271360; offsets below 17408
        // are rejected.
        return offset >= 17408L && (offset - 17408L) % 253952L == 0;
    }

}
