/*
 * Base for node index pages that turn added objects into entries through toEntry. addEntry rejects
 * any addition past getMaxEntries with PSTEntryFullException and updates the block handle after
 * each accepted one. getData writes a header of signature, level, entry count and an extra int,
 * then the bytes of every entry in node id order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class EntryPage<O, E extends PageEntry> extends BlockItem
{
    private byte signature = (byte) 0x02;
    /**
     * Written in the header; NodeLeafPage passes 0 and BlockIndexPage passes 1.
     */
    private byte level = 0;

    protected short entryCount = 0;
    protected int extraField = 0;

    protected List<E> entries = new LinkedList<E>();

    protected EntryPage( PSTFileBase pstFile, byte level)
    {
        super( pstFile.getNodeRootBlock());

        this.level = level;
    }

    protected abstract int getMaxEntries();
    
    /** 
        Add an entry to the block page.

        @exception PSTEntryFullException If the entry is full, the calling page
        should create its next level.
    */
    
    public void addEntry( O entry) throws PSTEntryFullException
    {
        // The check runs before any change, so a rejected entry leaves the page untouched.
        if (entryCount >= getMaxEntries())
            throw new PSTEntryFullException();
        
        entryCount++;
        entries.add( toEntry( entry));

        blockHandle.update();
    }
    
    protected abstract E toEntry( O node);

    @Override
    public byte[] getData()
    {
        PstVariableByteArray  vbar = new PstVariableByteArray();
        vbar.writeByte( signature);
        vbar.writeByte( level);
        vbar.writeShort( entryCount);
        vbar.writeInt( extraField);

        // Sort before writing
        Collections.sort( entries);

        // entries was just sorted in place by PageEntry.compareTo, so the list stays in node id
        // order afterwards.
        for (E entry : entries)
            vbar.writeBytes( entry.toBytes());

        return vbar.toByteArray();
    }
}
