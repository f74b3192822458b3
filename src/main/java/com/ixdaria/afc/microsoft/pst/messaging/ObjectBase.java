/*
 * Root of every parent chain, holding the PST file store. Properties are resolved, and node
 * entries added, through that store. It offers no table writer, so objects whose base is a plain
 * ObjectBase write only to their own table context.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.cbs.NodeBlockWriter;

import java.io.IOException;
import java.sql.SQLException;

public class ObjectBase
{
    protected PSTFileBase           store;

    protected ObjectBase(PSTFileBase store) {
        this.store = store;
    }

    protected MessagingNid getNid() {
        // A new MessagingNid with node id 0 is built on every call, so an effective nid set on the
        // returned object is not kept.
        return new MessagingNid(new NodeId(0));
    }

    protected ShortPropertyBinding fetchProperty(PropertyBinding<?> prop) throws Exception
    {
        return store.resolveProperty(getNid(), prop);
    }

    protected void writeNode(NodeIndexEntry entry) throws IOException, SQLException {
        store.addNode(entry);
    }

    protected void initialize() {
    }

    protected NodeBlockWriter getTableContext(NidType type) throws Exception
    {
        // Null tells addPropToContext that no parent table exists, so the property goes only to
        // the object's own table context.
        return null;
    }
}
