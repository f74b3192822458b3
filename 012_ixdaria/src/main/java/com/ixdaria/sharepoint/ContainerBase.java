/*
 * Object that owns sub-tables keyed by table type, buffers their rows, and writes each one as a
 * snapshot node. The constructors register the expected table types with no buffer. getTable
 * creates one PropertyRowBuffer per type the first time it is asked for that type. writeTables
 * walks every registered type in insertion order, builds a node from each buffer's index and data
 * fields, and commits it. ContainerHandle calls writeTables after processing its own rows, so the
 * sub-tables are written right after the container's own table.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ContainerBase extends ObjectBase
{
// Constructors /////////////////////////////////////////////////////////////////

    protected ContainerBase(NidType index, ObjectContext context, MessagePropertyBase properties)
    {
        // Allocates a new node id for the type and asks the store which table types go with it
        // before delegating.
        this(context.store.allocateNid(index), context.store.getTableTypes(index), context, properties);
    }

    protected ContainerBase(NodeId key, NidType[] types, ObjectContext context, MessagePropertyBase properties)
    {
        super(key, context, properties);

        // A null type list registers no tables up front; getTable still adds them on demand.
        if (types != null)
        {
            for(int i = 0; i < types.length; i++)
            {
                // A null value marks the type as expected, so writeTables builds a node for it
                // even if no row was ever buffered.
                tables.put(types[i], null);
            }
        }
    }

// Using ////////////////////////////////////////////////////////////////////////

    protected SnapshotNode createTable(NidType type, PstOffsetField index, PstOffsetField data)
    {
        // The table's node id comes from the type and the index of this object's effective id; the
        // node's parent is the context's effective id.
        NodeId nid = store.getTableNid(type, getMessagingNid().getEffectiveNid().getIndex());
        SnapshotNode node = new SnapshotNode(nid, context.getMessagingNid().getEffectiveNid());

        // A table that never received rows has no index field, so the store's default index for
        // that type is used instead.
        if (index == null)
        {
            index = store.getDefaultIndex(type);
        }

        node.setIndex(index);
        node.setData(data);

        return node;
    }

    protected void writeTables()
            throws EntryFullException, IOException, SQLException
    {
        Iterator i = tables.entrySet().iterator();
        while(i.hasNext())
        {
            Map.Entry entry = (Map.Entry)i.next();
            PropertyRowBuffer table = (PropertyRowBuffer)entry.getValue();
            PstOffsetField data = null;
            PstOffsetField index = null;

            if (table != null)
            {
                index = table.getIndexField();
                data = table.getDataField();
            }

            // Subclasses may return null to skip a table, as MessageBase does for tables with
            // neither index nor data.
            SnapshotNode node = createTable((NidType)entry.getKey(), index, data);

            if (node != null)
            {
                commit(node);
            }
        }
    }

    @Override
    protected BufferedTableWriter createHandle(HeapContext store, String tableName)
    {
        // A ContainerHandle is used so that processing this object's own table also writes its
        // sub-tables.
        return new ContainerHandle(this, store, this, tableName);
    }

    protected abstract List getTableColumns(NidType type);

    @Override
    protected PropertyRowBuffer getTable(NidType type)
    {
        // Tables cannot be fetched after save has marked the object closed; the checked exception
        // is thrown without being declared.
        if (closed)
        {
            throw sneakyThrow(new Exception("Object Id='"+getMessagingNid().getEffectiveNid().getValue()+"' is already closed"));
        }

        PropertyRowBuffer table = (PropertyRowBuffer)tables.get(type);
        NodeId nid = getMessagingNid().getNid();
        // The row buffer is named from this object's raw node id and the table's node id, then
        // cached so later calls for the same type reuse it.
        NodeId id = store.getTableNid(type, nid.getIndex());
        if (table == null)
        {
            table = new PropertyRowBuffer(store, this, Formats.toSubTableName(nid, id), getTableColumns(type));
            tables.put(type, table);
        }

        return table;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

// Fields ///////////////////////////////////////////////////////////////////////

    private Map tables = new LinkedHashMap();
}
