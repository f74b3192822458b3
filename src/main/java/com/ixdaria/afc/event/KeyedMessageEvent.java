/*
 * A MessageEvent that carries a key with no arguments and an empty detail; two such events are
 * equal when their key text matches, whatever their categories.
 */
package com.ixdaria.afc.event;

public class KeyedMessageEvent extends MessageEvent
{
    public KeyedMessageEvent(String key, String category)
    {
        super(key, new Object[] {}, category, "");
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof KeyedMessageEvent)
        {
            KeyedMessageEvent event = (KeyedMessageEvent)obj;
            return message.equals(event.message);
        }

        return false;
    }
}
