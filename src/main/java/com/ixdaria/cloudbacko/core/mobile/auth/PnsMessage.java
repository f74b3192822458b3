/*
 * Websocket message used for push server traffic; the constructors chain down to a null entity and
 * a replyToID of -1, isUnwrapped always reports false, and toString lists the inherited reply
 * flag, ids and entity.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;

public class PnsMessage extends Message 
{
    public PnsMessage()
    {
        this(null);
    }

    public PnsMessage(IEntity entity)
    {
        this(entity, -1);
    }

    public PnsMessage(IEntity entity, int replyToID)
    {
        super(entity, replyToID);
    }

    @Override
    protected boolean isUnwrapped()
    {
        return false;
    }

    @Override
    public String toString() {
        return "PnsMessage{" +
                "bReplied=" + bReplied +
                ", ID=" + ID +
                ", replyToID=" + replyToID +
                ", entity=" + entity +
                '}';
    }
}
