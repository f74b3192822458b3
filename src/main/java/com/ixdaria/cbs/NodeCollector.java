/*
 * Gathers node index entries and writes them as a tree of leaf pages under at most one index page.
 * addNode keeps entries in a memory list while the database factory reports capacity, reserving
 * each entry's size. Once capacity runs out, it opens a database, moves the list into a
 * SubNodeTreeDB and inserts there from then on. finish reads the entries back from whichever store
 * was used, fills NodeLeafPage pages, enters each written leaf in a BlockIndexPage and returns the
 * root block id, then empties or closes the store.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.db.DatabaseFactory;
import com.ixdaria.afc.microsoft.pst.db.SubNodeTreeDB;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.afc.util.Refreshable;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NodeCollector extends PstObjectBase<NodeIndexEntry>
{
    /**
     * Non-null only after capacity ran out; from then on every entry goes to the database.
     */
    private SubNodeTreeDB subNodeTree = null;

    private DatabaseFactory db;
    private List<NodeIndexEntry> pendingNodes = new LinkedList<>();
    
    public NodeCollector( PSTFileBase pstFile, DatabaseFactory dbFactory)
    {
        super( pstFile);
        this.db = dbFactory;
    }
    
    public void addNode( NodeIndexEntry nodeEntry) throws IOException, SQLException
    {
        if (subNodeTree != null)
        {
            subNodeTree.insert( nodeEntry);
        }
        else if (db.hasCapacity())
        {
            pendingNodes.add( nodeEntry);
            // Each kept entry's size counts against the factory's capacity.
            db.reserve( nodeEntry.getSize());
        }
        else
        {
            String name = PstUtils.joinNodeIds( pstFile.getNodeByType( NidType.NID_TYPE_LTP));
            // The database is opened once; later calls take the first branch.
            subNodeTree = new SubNodeTreeDB( db.openDatabase( name), name);
            
            // Entries held in memory move over first, so the database holds everything added so
            // far.
            for (NodeIndexEntry pendingNode : pendingNodes)
                subNodeTree.insert( pendingNode);
            
            pendingNodes.clear();
            subNodeTree.insert( nodeEntry);
        }
    }
    
    public BlockIdBase finish() throws PSTEntryFullException, SQLException
    {
        NodeLeafPage nodeLeaf = null;
        BlockIndexPage indexNode = null;
        
        Iterator<NodeIndexEntry> it;
        // Entries come from the database if it was opened, and otherwise from the in-memory list
        // in insertion order.
        if (subNodeTree != null)
            it = subNodeTree.select();
        else
            it = pendingNodes.iterator();
        
        try
        {
            while (it.hasNext())
            {
                NodeIndexEntry nodeEntry = it.next();
                
                if (nodeLeaf == null)
                    nodeLeaf = new NodeLeafPage( pstFile);
                
                try
                {
                    nodeLeaf.addEntry( nodeEntry);
                }
                catch (PSTEntryFullException e)
                {
                    // The full leaf is written first so its block id exists before it is entered
                    // in the index.
                    pstFile.writeObject( nodeLeaf);
                    ndbBlock = nodeLeaf.getBlock();
                    
                    if (indexNode == null)
                        indexNode = new BlockIndexPage( pstFile);
                    
                    indexNode.addEntry( nodeLeaf);
                    
                    nodeLeaf = new NodeLeafPage( pstFile);
                    nodeLeaf.addEntry( nodeEntry);
                }
            }
        }
        finally
        {
            // The finally block resets the collector even when a page write or an add fails: the
            // database is closed and dropped, or the list emptied.
            if (it instanceof Refreshable)
                ((Refreshable)it).refresh();

            if (subNodeTree != null)
            {
                subNodeTree.close();
                subNodeTree = null;
            }
            else
                pendingNodes.clear();
        }
        
        if (nodeLeaf != null)
        {
            pstFile.writeObject( nodeLeaf);
            ndbBlock = nodeLeaf.getBlock();
            // A single leaf is the root itself; it is entered in an index only when earlier leaves
            // exist.
            if (indexNode != null)
                indexNode.addEntry( nodeLeaf);
        }
        
        // One index page holds 510 leaves of 340 entries, 173400 in all; entry 173401 starts a
        // 511th leaf, and adding that leaf throws PSTEntryFullException out of finish.
        if (indexNode != null)
        {
            pstFile.writeObject( indexNode);
            ndbBlock = indexNode.getBlock();
        }
        
        // With no entries nothing is written, and the value ndbBlock already held is returned.
        return ndbBlock;
    }
}
