/*
 * Builds a page holding a list of records: up to maxEntries serialized records, zero padding to
 * 488 bytes, then an 8-byte trailer of count, capacity, record size, page type and a reserved int.
 * The record size is the given length when pageType is 0, and 24 otherwise.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

import java.util.LinkedList;
import java.util.List;

public abstract class BlockListPage extends PstBlock
{
    protected List<PstIndexRecord> blockList;
    protected byte entryCount = 0;
    private byte maxEntries;
    private byte entryBytes;
    protected byte pageType; // 0x00 fixed-size entries
    
    private int reserved = 0;
    
    protected BlockListPage( PSTFileBase pstFile, byte signature, byte pageType, byte recordLength)
    {
        super( pstFile, signature);
        
        setLayout( pageType, recordLength);
    }
    
    private void setLayout( byte pageType, byte recordLength)
    {
        this.pageType = pageType;
        
        blockList = new LinkedList<PstIndexRecord>();
        entryBytes = this.pageType == 0 ? recordLength : (byte) 24;
        // With 24-byte records, 488 / 24 gives 20 entries and leaves 8 padding bytes when the page
        // is full.
        maxEntries = (byte) (488 / entryBytes);
    }
    
    public long getFirstBlockOffset()
    {
        // Key of the first record added, or -1 for an empty page.
        return blockList.size() > 0 ? (blockList.get( 0)).getKey() : -1;
    }
    
    @Override
    protected byte[] buildBytes()
    {
        PstVariableByteArray  vbar = new PstVariableByteArray();

        // Only the first entryCount records are written; addBlock keeps that count equal to the
        // list size.
        for (int i = 0; i < entryCount; i++)
            vbar.writeBytes( (blockList.get( i)).serialize());

        // fill in remaining space
        vbar.zeroFill( 488 - (entryCount * entryBytes));

        // After 3 records of 24 bytes, 416 zero bytes pad to 488 before these trailer fields.
        vbar.writeByte( entryCount);
        vbar.writeByte( maxEntries);
        vbar.writeByte( entryBytes);
        vbar.writeByte ( pageType);
        vbar.writeInt( reserved);

        return vbar.toByteArray();
    }
    
    public void addBlock( PstIndexRecord rec) throws PSTEntryFullException
    {
        // A full page throws before changing the list or count, so the caller can start a new page
        // with the same record.
        if (entryCount == maxEntries)
            throw new PSTEntryFullException();
        
        blockList.add( rec);
        entryCount++;
    }
}
