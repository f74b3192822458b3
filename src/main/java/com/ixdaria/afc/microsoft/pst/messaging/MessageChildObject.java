/*
 * Base for objects owned by a message: the store picks the node id for the given NID type, and the
 * message becomes the base object.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.sharepoint.NidType;
import com.ixdaria.cbs.ContactPropertyBase;

/**
 * An object that belongs to a parent message.
 */
public abstract class MessageChildObject<O extends Message<?,?>, P extends ContactPropertyBase> extends MessagingLayerObject<O,P>
{
    protected MessageChildObject(NidType type, O parent, P context)
    {
        super(parent.store.getNodeByType(type),parent,context);
    }
}
