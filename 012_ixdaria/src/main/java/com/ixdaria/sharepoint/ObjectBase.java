/*
 * Base for every stored object. It holds a node id, a parent context, a property descriptor and a
 * buffered writer for its own table, and it is also the block store that writer opens sessions
 * from. Properties arrive through onProperty, are filtered by the descriptor, turned into tagged
 * records and sent to the object's own table and the parent's matching table. save closes the
 * object, writes the descriptor's built properties plus two marker records, builds a snapshot node
 * from the writer, commits it to the parent context, and then releases the session. Sizes reported
 * through setCount drive needsFlush.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class ObjectBase extends ObjectContext implements BlockStore
{
// Constructors /////////////////////////////////////////////////////////////////

    protected ObjectBase(NodeId key, ObjectContext context, MessagePropertyBase properties)
    {
        super(context.store);
        nid = new MessagingNid(key);
        this.context = context;
        this.descriptor = properties;
        // The table name comes from the raw node id; subclasses may supply a different writer
        // through createHandle.
        this.handle = createHandle(context.store, Formats.toTableName(nid.getNid()));
    }

// Using ////////////////////////////////////////////////////////////////////////

    protected BufferedTableWriter createHandle(HeapContext store, String tableName)
    {
        return new BufferedTableWriter(store, this, tableName);
    }

    public boolean onProperty(PropertyEntry property)
    throws EntryFullException, IOException, SQLException
    {
        return addPropertyUsing(property, descriptor);
    }

    private boolean addPropertyUsing(PropertyEntry property, MessagePropertyBase descriptor)
    throws EntryFullException, IOException, SQLException
    {
        if (descriptor != null)
        {
            // The descriptor may drop a property by returning null, or return a replacement.
            property = descriptor.filterProperty(property);
        }

        if (property == null)
        {
            return false;
        }

        // The record is keyed by the raw node id value and written to this object's handle and to
        // the parent's table of this object's table type.
        return writeRecord(property, getMessagingNid().getNid().getValue(), handle, context.getTable(getTableType()));
    }

    protected boolean writeRecord(PropertyEntry property, int nid, BufferedTableWriter blockStore, PropertyRowBuffer context)
    throws EntryFullException, IOException, SQLException
    {
        TaggedPropertyValue record;
        // Marker records are used as given and skip the block store, so they reach only a parent
        // table that has a column for their tag.
        if ((property instanceof RecipientCountRecord) || (property instanceof ZeroCountRecord))
        {
            record = (TaggedPropertyValue)property;
            blockStore = null;
        }
        else
        {
            record = toRecord(property);
            if (record == null)
            {
                return false;
            }

            PropertyTag2 type = record.getTag2();
            // Ordinary properties whose tag matches a marker tag are dropped, so markers can only
            // enter through the marker classes.
            if (type.matches(RecipientCountRecord.type) || type.matches(ZeroCountRecord.type))
            {
                return false;
            }
        }

        List list = new LinkedList();

        if (blockStore != null)
        {
            list.add(blockStore);
        }

        // The parent table gets the record only if it defines a column for the record's tag; for
        // example, a plain context returns no table, so nothing is added here.
        if ((context != null) && context.hasColumn(record.getTag2()))
        {
            list.add(context);
        }

        // Neither target accepts the record, so it is reported as not written.
        if (list.size() == 0)
        {
            return false;
        }

        HeapEntryWriter[] handles = (HeapEntryWriter[])list.toArray(new HeapEntryWriter[list.size()]);

        HeapEntryWriter.distribute(record, nid, handles);

        return true;
    }

    @Override
    public MessagingNid getMessagingNid()
    {
        return nid;
    }

    protected abstract NidType getTableType();

    protected MessagePropertyBase getDescriptor()
    {
        return descriptor;
    }

    public void save()
    throws EntryFullException, IOException, SQLException
    {
        // Repeated saves do nothing; the closed flag also blocks ContainerBase.getTable and makes
        // needsFlush return true.
        if (closed)
        {
            return;
        }

        closed = true;

        try
        {
        List properties = descriptor.buildProperties();
        Iterator i = properties.iterator();
        while(i.hasNext())
        {
            PropertyEntry property = (PropertyEntry)i.next();
            // Filtering is skipped with a null descriptor because these properties come from the
            // descriptor itself.
            addPropertyUsing(property, null);
        }

        NodeId nid = getMessagingNid().getEffectiveNid();
        int value = nid.getValue();

        // The marker pair written on save carries the effective node id value, whereas recipient
        // rows carry a recipient number.
        addPropertyUsing(new RecipientCountRecord(value), null);
        addPropertyUsing(new ZeroCountRecord(), null);

        SnapshotNode snapshot = new SnapshotNode(getMessagingNid().getEffectiveNid(), context.getMessagingNid().getEffectiveNid());
        // The index comes from finishing the writer and the data from its buffered contents; the
        // node's parent is the context's effective id.
        snapshot.setIndex(handle.finish());
        snapshot.setData(handle.getData());

        // The parent decides where the node goes: a plain context commits it to the store, while a
        // MessageBase adds it to its handle.
        context.commit(snapshot);
        }
        finally
        {
            // The session is released even when writing fails.
            if (cache != null)
            {
                store.releaseSession(cache);
            }
        }
    }

// BlockStore ///////////////////////////////////////////////////////////////////

    @Override
    public void closeTable(DbSession cache)
    {
    }

    /**
     * Opens a single session on first use, named after the raw node id value, and returns that
     * same session on later calls; the method is synchronized so concurrent callers share it.
     */
    @Override
    public synchronized DbSession openTable(String name)
    throws IOException
    {
        if (cache == null)
        {
            cache = store.openSession(String.valueOf(nid.getNid().getValue()));
        }

        return cache;
    }

    protected boolean needsFlush(long threshold)
    {
        // The global no-buffering switch makes this return false for every object.
        if (Formats.noBuffering)
        {
            return false;
        }

        // An already opened session also makes this return false.
        if (cache != null)
        {
            return false;
        }

        // For example, with threshold 0x400 and 1000 pending, the result is true; at 1024 pending
        // it becomes false.
        return closed ? true : (pendingSize < threshold);
    }

    @Override
    public void setCount(long value)
    {
        // Reported sizes only accumulate here and are never reset.
        pendingSize += value;
    }

// Fields ///////////////////////////////////////////////////////////////////////

    private MessagingNid nid;
    protected ObjectContext context;
    private MessagePropertyBase descriptor;

    /**
     * Session opened by openTable and released at the end of save.
     */
    protected DbSession cache = null;
    private long pendingSize = 0;
    protected BufferedTableWriter handle;
    /**
     * Set at the start of save, before any writing happens.
     */
    protected boolean closed = false;
}
