/*
 * Builds a tree of data blocks. Each added block is written at once, leaf pages collect block
 * references, and an index page collects references to full leaves. References are held back one
 * step as pending values, so a block reaches a leaf only when the next block arrives or flush
 * runs. flush writes the last leaf and the index and returns the root id: the data block itself
 * when only one was added, the leaf when one leaf suffices, and otherwise the index page.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;

public class DataTree extends PstObjectBase<ByteDataBlock>
{
    private LeafPage leafNode = null;
    private IndexPage indexNode = null;
    
    private BlockRef pendingLeaf;
    private BlockRef pendingIndex;

    public DataTree( PSTFileBase pstFile)
    {
        super( pstFile);
    }
    
    public long add( ByteDataBlock dataBlock)
    {
        // The previous block's reference goes into a leaf only now; the first call has nothing
        // pending and creates no leaf.
        if (pendingLeaf != null)
            addToLeaf( pendingLeaf);
        
        long offset = pstFile.writeObject( dataBlock);
        
        ndbBlock = dataBlock.getBlock();
        // The id and data length wait here for the next add or for flush.
        pendingLeaf = new BlockRef( dataBlock.getBlock(), dataBlock.getDataLength());
        
        return offset;
    }
    
    private void addToLeaf( BlockRef blkRef)
    {
        if (leafNode == null)
            leafNode = new LeafPage( pstFile);
        
        try
        {
            // addEntry throws PSTEntryFullException without declaring it
            if (false)
                throw (PSTEntryFullException) null;
            // The unreachable throw above lets Java accept a catch of this checked exception,
            // which NodePage.addEntry raises without declaring it.
            leafNode.addEntry( blkRef);
        }
        catch (PSTEntryFullException e)
        {
            // The leaf finished before this one enters the index only now, so the index also lags
            // one leaf behind.
            if (pendingIndex != null)
                addToIndex( pendingIndex);
            
            pstFile.writeObject( leafNode);
            
            ndbBlock = leafNode.getBlock();
            // The full leaf becomes the pending index entry and carries its summed data size.
            pendingIndex = new BlockRef( ndbBlock, leafNode.getDataSize());
            
            leafNode = new LeafPage( pstFile);
            // The new leaf is empty, so this add succeeds.
            leafNode.addEntry( blkRef);
        }
    }
    
    private void addToIndex( BlockRef blkRef)
    {
        if (indexNode == null)
            indexNode = new IndexPage( pstFile);
        
        indexNode.addEntry( blkRef);
    }
    
    public BlockIdBase flush()
    {
        if (leafNode != null)
        {
            if (pendingLeaf != null)
                addToLeaf( pendingLeaf);
            
            pstFile.writeObject( leafNode);
            
            ndbBlock = leafNode.getBlock();
            
            if (pendingIndex != null)
            {
                // Earlier leaves exist, so the previous one joins the index and the last leaf
                // becomes pending; a lone leaf stays the root.
                addToIndex( pendingIndex);
                pendingIndex = new BlockRef( ndbBlock, leafNode.getDataSize());
            }            
        }
        
        if (pendingIndex != null)
            addToIndex( pendingIndex);
        
        if (indexNode != null)
        {
            pstFile.writeObject( indexNode);
            ndbBlock = indexNode.getBlock();
        }
        
        // Reached when this tree has recorded no block id.
        if (ndbBlock == null)
            throw new RuntimeException( "[DataTree.flush] rootBid is null.");
            
        return ndbBlock;
    }
}
