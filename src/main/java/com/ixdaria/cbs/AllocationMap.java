/*
 * Hands out file offsets for objects by searching a set of in-memory allocation pages, each
 * covering 253952 bytes, the first starting at 17408. allocate tries every held page in list
 * order, and only when none fits does it open a page right after the latest one. When more than
 * 118 pages are held, those with the least free space are written and dropped, and their free
 * bytes go into a running total. write sorts the remaining pages, writes each one and records its
 * index and free block count in a map trailer.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PSTWritable;
import com.ixdaria.afc.microsoft.pst.ndb.PlainBlockId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllocationMap
{
    /**
     * Index for the next page created; it increments once per page, so the first page gets 0.
     */
    private int nextIndex;

    /**
     * newPage inserts at the front, so allocate tries the newest page first until a sort reorders
     * the list.
     */
    private List<AllocationPage> pages = new ArrayList<AllocationPage>();
    /**
     * Kept apart from the list, so getNextPageBase still works after the latest page is reordered
     * or written out.
     */
    private long latestPageBase;
    
    // Free bytes of pages already written out
    private long freeBytes = 0;

    public AllocationMap()
    {
        nextIndex = 0;
        newPage( 17408L);
    }

    private AllocationPage newPage( long offset)
    {
        AllocationPage page = new AllocationPage(  offset, nextIndex++);
        
        pages.add( 0, page);// push the page to front
        latestPageBase = page.getBaseOffset();
        
        return page;
    }
    
    @SuppressWarnings( { "rawtypes", "unchecked" })
    private void sortPages()
    {
        // Sorts in descending order of free bytes, so write and eviction see the emptiest pages
        // first; a null element sorts before any page.
        Collections.sort( pages, new Comparator()
        {
            @Override
            public int compare( Object a, Object b)
            {
                return compareByFreeBytes( (AllocationPage) a, (AllocationPage) b);
            }
            
            public int compareByFreeBytes( AllocationPage a, AllocationPage b)
            {
                if (a == null)
                    return b == null ? 0 : -1;
                if (b == null)
                    return 1;
                
                return Long.compare( b.getFreeBytes(), a.getFreeBytes());
            }
        });
    }
    
    /**
     * Write all allocation pages and the map trailer.
     */
    public void write( PSTFileBase pstFile, long offset) throws Exception
    {
        // This sort sets the order in which pages are written and entered in the trailer.
        sortPages();

        MapTrailerPage trailer = new MapTrailerPage( new PlainBlockId( offset));
        
        for (AllocationPage page : pages)
        {
            page.write( pstFile);
            trailer.addPage( page.getIndex(), page.getFreeBlocks());
        }
        
        trailer.write( pstFile);
    }
    
    public long getFreeBytes()
    {
        // Starts from the free bytes of pages already written and dropped, so the total still
        // counts them.
        long free = freeBytes;
        for (AllocationPage page : pages)
            free += page.getFreeBytes();
        
        return free;
    }

    
    public long getLatestPageBase()
    {
        return latestPageBase;
    }

    public long getNextPageBase()
    {
        // Base of the page after the latest one, e.g. 17408 + 253952 = 271360 for the second page.
        return latestPageBase + 253952L;
    }
    
    public long allocate( PSTFileBase pstFile, PSTWritable obj) throws IOException
    {
        long pos = -1;
        
        for (AllocationPage page : pages)
        {
            pos = tryAllocate( page, obj);
            if (pos >= 0)
                return pos;
        }
        
        // No free at pages
        AllocationPage page = newPage( getNextPageBase());

        // Too many pages kept: write out the ones with the least free space
        if (pages.size() > 118)
        {
            sortPages();// descending order
            
            // With 119 pages held, the 60 pages at the tail are written out, leaving 59.
            while (pages.size() > 59)
            {
                // After the descending sort, the last element is the page with the least free
                // space.
                AllocationPage removed = pages.remove( pages.size() - 1);
                freeBytes += removed.getFreeBytes();
                removed.write( pstFile);
            }
        }
        
        // Returns -1 if the object does not fit even in the fresh page.
        return tryAllocate( page, obj);
    }
    
    private long tryAllocate( AllocationPage page, PSTWritable obj)
    {
        int size = obj.getSize();
        // Objects that are PstBlock instances are placed with block alignment inside the page.
        long pos = page.allocate( size, obj instanceof PstBlock);
        if (pos >= 0)
        {
            // allocate only searches; the range is claimed here, so the next search cannot return
            // it again.
            page.markUsed( size, pos);
            return pos;
        }
        
        return -1;
    }
}
