/*
 * Message type of the test protocol: a base Message carrying an entity or raw bytes, plus a
 * command that JAXB writes as an ordinal through WsCommandsAdapter.
 */
package com.ixdaria.afc.net.ws.test;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.net.ws.NoOpCallback;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Arrays;

public class WsMessage extends Message {
    @XmlElement
    @XmlJavaTypeAdapter(WsCommandsAdapter.class)
    protected final NoOpCallback command;

    /**
     * JAXB needs a no-argument constructor to unmarshal; this one starts with the NO_OP command
     * and no entity.
     */
    public WsMessage() {
        this(NoOpCallback.NO_OP, (IEntity) null);
    }

    public WsMessage(NoOpCallback command, IEntity entity) {
        // Without a reply ID, -1 is passed to the base Message; the overloads taking replyToID
        // pass the ID of the request being answered.
        this(command, entity, -1);
    }

    public WsMessage(NoOpCallback command, IEntity entity, int replyToID) {
        super(entity, replyToID);
        this.command = command;
    }

    public WsMessage(NoOpCallback command, byte[] data) {
        this(command, data, -1);
    }

    public WsMessage(NoOpCallback command, byte[] data, int replyToID) {
        super(data, replyToID);
        this.command = command;
    }

    public NoOpCallback getCommand() {
        return command;
    }

    @Override
    public String toString() {
        return "WsMessage{" +
            "bReplied=" + bReplied +
            ", command=" + command +
            ", data=" + Arrays.toString(data) +
            ", ID=" + ID +
            ", replyToID=" + replyToID +
            ", entity=" + entity +
            '}';
    }
}
