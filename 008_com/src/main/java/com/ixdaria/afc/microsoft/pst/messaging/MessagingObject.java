/*
 * Base for objects written through a shared PSTManager. Property validation and node insertion are
 * passed straight to the manager. getMessagingNid, onPrepare and getTableContext are default
 * hooks: they return node 0, do nothing and return null unless a subclass overrides them.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardProperty;
import com.ixdaria.afc.microsoft.pst.PSTManager;
import com.ixdaria.afc.microsoft.pst.ltp.TableContext;
import com.ixdaria.afc.microsoft.pst.ndb.Nid;
import com.ixdaria.sharepoint.NidType;
import com.ixdaria.afc.microsoft.pst.ndb.Node;

import java.io.IOException;
import java.sql.SQLException;

public class MessagingObject
{
    protected PSTManager pstManager;

    protected MessagingObject(PSTManager pstManager)
    {
        this.pstManager = pstManager;
    }

    protected MessagingNid getMessagingNid()
    {
        // A fresh wrapper around value 0 is built on every call, so an override set on a returned
        // instance is lost by the next call. validateMessageProperty uses this value unless the
        // method is overridden.
        return new MessagingNid(new Nid(0));
    }

    protected StandardProperty validateMessageProperty(Property property) throws Exception
    {
        return this.pstManager.validateProperty(getMessagingNid(), property);
    }

    protected void onPrepare()
    {
        // Do nothing.
    }

    protected void insertMessageNode(Node node) throws IOException, SQLException
    {
        this.pstManager.insertNode(node);
    }

    protected TableContext getTableContext(NidType nidType) throws Exception
    {
        // Returns null for every type, so callers of the base behaviour must handle null.
        return null;
    }
}
