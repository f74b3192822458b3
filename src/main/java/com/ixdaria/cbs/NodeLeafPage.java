/*
 * Level-0 leaf page of the node tree whose 24-byte entries carry the node id, data block id and
 * subnode block id from each NodeIndexEntry.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;

public class NodeLeafPage extends EntryPage<NodeIndexEntry, NodeEntry>
{
    public NodeLeafPage( PSTFileBase pstFile)
    {
        super( pstFile, (byte) 0);
    }

    @Override
    protected int getTrailerSize()
    {
        return super.getTrailerSize() + 8;
    }

    @Override
    protected int getItemSize()
    {
        return 24;
    }

    @Override
    public int getDataLength()
    {
        // 340 entries of 24 bytes take 8160 bytes plus the trailer.
        return getTrailerSize() + (entryCount * 24);
    }

    @Override
    protected int getMaxEntries()
    {
        return 340;
    }
    
    @Override
    protected NodeEntry toEntry( NodeIndexEntry nie)
    {
        return new NodeEntry( nie.getNodeId(), nie.getBlockId(), nie.getSubBlockId());
    }

    protected NodeId getNodeId()
    {
        // The first entry in list order, which is the lowest node id once getData has sorted the
        // list; BlockIndexPage uses it as the leaf's key.
        NodeEntry entry = entries.get( 0);
        return entry != null ? entry.nodeId : null;
    }
}
