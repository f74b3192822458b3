package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.db.DatabaseFactory;
import com.ixdaria.afc.microsoft.pst.db.PstDatabase;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.cbs.NodeBlockWriter;
import com.ixdaria.cbs.LtpNodeWriter;
import com.ixdaria.cbs.TableContext;
import com.ixdaria.cbs.ContactPropertyBase;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Each object owns its table context, an optional database opened on demand, and a running count
 * of reserved bytes.
 */
public abstract class MessagingLayerObject<O extends ObjectBase, P extends ContactPropertyBase> extends ObjectBase
                                    implements DatabaseFactory
{
    private MessagingNid                    nid;
    protected O                             base;
    private P                               context;
    protected PstDatabase 					database = null;
    private long                            bytesWritten = 0;

    protected TableContext                  tableContext;
    protected boolean                       closed = false;

    protected MessagingLayerObject(NodeId nid, O base, P context)
    {
        super(base.store);
        this.nid = new MessagingNid(nid);
        this.base = base;
        this.context = context;
        // createContext runs inside this constructor, before subclass fields exist. Overrides must
        // not touch those fields until later; TableLayerObject's override only uses them in
        // finish().
        this.tableContext = createContext(base.store,PstUtils.joinNodeIds(this.nid.getNid()));
    }

    protected TableContext createContext(PSTFileBase pstFile, String nodeId) {
        return new TableContext(pstFile,this,nodeId);
    }

    public boolean onProperty(PropertyBinding<?> prop) throws Exception
    {
        return addFiltered(prop, context);
    }

    /**
     * The filter may return null to drop a property, and a dropped property yields false. In the
     * parent table, the row id is this object's own encoded nid.
     */
    private boolean addFiltered(PropertyBinding<?> prop, P context) throws Exception
    {
        if(context != null) {
            prop = context.filterProperty(prop);
        }
        return prop != null && addPropToContext(prop, getNid().getEffectiveNid().encode(), tableContext,base.getTableContext(getNidType()));
    }

    /**
     * Marker properties skip resolution and the object's own context. A resolved property that
     * maps onto a marker tag is rejected, so callers cannot overwrite row ids.
     */
    protected boolean addPropToContext(PropertyBinding<?> prop, int iRowId, TableContext tableCtx, NodeBlockWriter tableWriter) throws Exception
    {
        ShortPropertyBinding shortProp;

        // Row id and row version properties are not added to the object's own table context.
        if(prop instanceof RecipientRowIdProperty ||
            prop instanceof RecipientEndProperty)
        {
            shortProp = (ShortPropertyBinding)prop;
            tableCtx = null;
        }
        else {
            shortProp = fetchProperty(prop);
            if(shortProp == null) {
                return false;
            }
            else {
                ShortPropertyTag tag = shortProp.getShortTag();

                if(tag.matches(RecipientRowIdProperty.property) ||
                    tag.matches(RecipientEndProperty.property)) {
                    return false;
                }
            }
        }

        // base table always receives properties.  Other tables may receive them, depending on
        // which tables were allocated.  So reduce duplication by only populating the other
        // tables if we need to.
        List<LtpNodeWriter> listWriters = new LinkedList<>();
        if(tableCtx != null) {
            listWriters.add(tableCtx);
        }
        // The parent table only gets the columns its writer accepts.
        if(tableWriter != null && tableWriter.accepts(shortProp.getShortTag())) {
            listWriters.add(tableWriter);
        }

        // Early return in case we don't find any property matches.
        if(listWriters.size() == 0) {
            return false;
        }

        PstUtils.debugLog("MessagingLayerObject.addPropToContext","nid=" + nid.describe() + " iRowId=" + iRowId + " prop=" + prop);
        LtpNodeWriter.distribute(shortProp, iRowId, listWriters.toArray(new LtpNodeWriter[listWriters.size()]));
        return true;
    }

    /**
     * Get nid
     */
    @Override
    public MessagingNid getNid() {
        return nid;
    }

    /**
     * Whether close() has run (the restore writer closes each folder left open once).
     */
    public boolean isClosed()
    {
        return closed;
    }

    /**
     * Close
     */
    public void close() throws Exception
    {
        if(!closed) {
            closed = true;

            try {
            // Stored context properties are added without filtering.
            for(PropertyBinding<?> prop: context.getProperties()) {
                addFiltered(prop,null);
            }

            // These fields need to be set to final value
            int nodeId = getNid().getEffectiveNid().encode();
            addFiltered(new RecipientRowIdProperty(nodeId),null);
            addFiltered(new RecipientEndProperty(), null);

            NodeIndexEntry entry = new NodeIndexEntry(getNid().getEffectiveNid(),base.getNid().getEffectiveNid());
            entry.setBlockId(tableContext.getBlockId());
            entry.setSubBlockId(tableContext.getSubBlockId());

            base.writeNode(entry);
            }
            finally {
            // Close the database, also when writing failed (a second close returns at once)
			if(database != null) {
                store.closeDatabase(database);
            }
            }
        }
    }

    /**
     * Open db
     *
     */
    @Override
    public synchronized PstDatabase openDatabase(String nodeId) throws IOException {
	    if(database == null) {
            database = store.openDatabase(String.valueOf(nid.getNid().encode()));
        }
	    return database;
    }

    /**
     * Close db
     *
     */
    @Override
	public void closeDatabase(PstDatabase db) {
        // The database is left open.
	}

    /**
     * Debug mode or an opened database always means full; a closed object always has room.
     * Otherwise, with a limit of 1024, reserve(1000) leaves room and one more reserve(24) does
     * not, since 1024 is not less than 1024.
     */
    protected boolean isUnderLimit(long limit) {
        boolean isUnderLimit = true;

        // If debugging is enabled, or we've allocated a db, assume the object is full.
        // Otherwise, check the bytes written for the object.
        if(!PstUtils.debugEnabled && database == null) {
            isUnderLimit = closed || bytesWritten < limit;
        }
        else {
            isUnderLimit = false;
        }
        return isUnderLimit;
    }
    @Override
    public void reserve(long bytes) {
        // The count only grows; nothing resets it.
        bytesWritten += bytes;
    }

    protected abstract NidType getNidType();
    protected P getContext() {
        return context;
    }
}
