/*
 * Turns a throwable into an event whose message is the throwable's message, or "" when that is
 * null. Equality compares only that text, so two different throwables with the same message are
 * equal.
 */
package com.ixdaria.afc.event;

public class ThrowableEvent extends MessageEvent
{
    private Throwable cause;

    public ThrowableEvent(Throwable cause, String category)
    {
        super(cause.getMessage() == null ? "" : cause.getMessage(), new Object[0], category, "");
        this.cause = cause;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ThrowableEvent)
        {
            ThrowableEvent event = (ThrowableEvent)obj;
            return message.equals(event.message);
        }

        return false;
    }
}
