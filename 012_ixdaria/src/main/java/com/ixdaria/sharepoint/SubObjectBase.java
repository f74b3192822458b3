/*
 * Object stored under a message, with a newly allocated id and the message as its parent context.
 */
package com.ixdaria.sharepoint;

public abstract class SubObjectBase extends ObjectBase
{
    protected SubObjectBase(NidType index, MessageBase message, MessagePropertyBase properties)
    {
        super(message.store.allocateNid(index), message, properties);
    }
}
