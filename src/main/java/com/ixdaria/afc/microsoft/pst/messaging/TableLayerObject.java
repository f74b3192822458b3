/*
 * Adds per-type table writers to a messaging object. The constructors seed a map with the store's
 * table types for the object's NID type. getTableContext creates each writer lazily, the first
 * time a property targets that table. When the object's own table context finishes, writeTables
 * emits one node entry per table type through createNode and writeNode, which subclasses may
 * override to skip or redirect entries.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.cbs.ContactPropertyBase;
import com.ixdaria.cbs.NodeBlockWriter;
import com.ixdaria.cbs.TableContext;

import java.io.IOException;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Template for all LTP objects with table context.
 */
public abstract class TableLayerObject<O extends ObjectBase,P extends ContactPropertyBase> extends MessagingLayerObject<O,P>
{
    /**
     * A null value means the type is known but has no writer yet. LinkedHashMap keeps writeTables
     * in seeding order, followed by any types added later.
     */
    private Map<NidType,NodeBlockWriter>    tables = new LinkedHashMap<NidType,NodeBlockWriter>();

    protected TableLayerObject(NidType type, O parent, P context)
    {
        this(parent.store.getNodeByType(type),parent.store.getNidTypes(type),parent,context);
    }

    protected TableLayerObject(NodeId nid, NidType[] types, O base, P context)
    {
        super(nid,base,context);
        // Null types seeds nothing; getTableContext can still add writers later, and writeTables
        // then writes those too.
        if(types != null) {
            for(NidType type: types) {
                tables.put(type,null);
            }
        }
    }
    protected NodeIndexEntry createNode(NidType type, BlockIdBase block, BlockIdBase subBlock)
    {
        // The table's node id comes from the store for this type and the effective nid's index,
        // and its parent is the base's effective nid.
        NodeId sid = store.getNode(type,getNid().getEffectiveNid().getIndex());
        NodeIndexEntry entry = new NodeIndexEntry(sid,base.getNid().getEffectiveNid());

        // Propagate any block data
        if(block == null) {
            // An untouched table still gets a node, pointing at the store's default block for its
            // type; its sub-block stays null.
            block = store.getBlockByType(type);
        }
        entry.setBlockId(block);
        entry.setSubBlockId(subBlock);
        return entry;
    }

    /**
     * Writes any table writers that were created/updated for this folder.
     * @throws IOException
     */
    protected void writeTables() throws PSTEntryFullException, IOException, SQLException
    {
        for(Map.Entry<NidType,NodeBlockWriter>item: tables.entrySet()) {
            NodeBlockWriter writer = item.getValue();

            BlockIdBase block = null;
            BlockIdBase subBlock = null;
            if(writer != null) {
                block = writer.getBlockId();
                subBlock = writer.getSubBlockId();
            }

            // Don't write any table writers that no data was written to
            NodeIndexEntry node = createNode(item.getKey(),block,subBlock);
            // A null node means the subclass chose to skip this table, as Message does when both
            // block ids are null.
            if(node != null) {
                writeNode(node);
            }
        }
    }

    @Override
    protected TableContext createContext(PSTFileBase pstFile, String nodeId)
    {
        // The superclass constructor calls this before the tables field is initialised, so the
        // anonymous context may use tables only inside finish.
        return new TableContext(pstFile, this,nodeId) {
            /**
             * Finishes the context, then writes any table writers that were created/updated.
             * @throws IOException
             */
            @Override
            public void finish() throws PSTEntryFullException, IOException, SQLException
            {
                super.finish();
                // Runs only after super.finish returns; if finish throws, no table nodes are
                // written.
                writeTables();
            }
        };
    }

    protected abstract List<ShortPropertyTag> getTableColumns(NidType type) throws Exception;

    @Override
    protected NodeBlockWriter getTableContext(NidType type) throws Exception
    {
        // Once close has set closed, any request for a table writer throws, naming the encoded
        // effective nid.
        if(closed) {
            throw new Exception("Object Id='" + getNid().getEffectiveNid().encode() + "' is already closed");
        }

        NodeBlockWriter writer = this.tables.get(type);
        // The writer's node id joins this object's original nid, not its effective one, with the
        // store's sub node for this type.
        NodeId sub = store.getNode(type,getNid().getNid().getIndex());
        // Also covers types that were never seeded; put adds them, so writeTables emits them
        // later.
        if(writer == null) {
            writer = new NodeBlockWriter(store,this,PstUtils.joinNodeIds(getNid().getNid(),sub), getTableColumns(type));
            this.tables.put(type,writer);
        }
        return writer;
    }
}
