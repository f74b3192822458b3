/*
 * Minimal parent context that holds the heap store. By default it gives a zero node id, commits
 * straight to the store, does nothing on initialize and offers no tables; ObjectBase overrides
 * these for real objects.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.sql.SQLException;

public class ObjectContext
{
// Constructors /////////////////////////////////////////////////////////////////

    protected ObjectContext(HeapContext store)
    {
        this.store = store;
    }

// Using ////////////////////////////////////////////////////////////////////////

    protected MessagingNid getMessagingNid()
    {
        // Creates a new zero-valued id on each call, which toRecord passes to the store.
        return new MessagingNid(new NodeId(0));
    }

    protected TaggedPropertyValue toRecord(PropertyEntry property)
    {
        return store.toRecord(getMessagingNid(), property);
    }

    protected void commit(SnapshotNode snapshot)
    throws IOException, SQLException
    {
        this.store.commit(snapshot);
    }

    protected void initialize()
    {
    }

    protected PropertyRowBuffer getTable(NidType type)
    {
        return null;
    }

// Fields ///////////////////////////////////////////////////////////////////////

    protected HeapContext store;
}
