/*
 * Event holding a MessageFormat pattern with its arguments, a category and a detail string.
 * toString gives the raw pattern, not the formatted text. Equality ignores category and detail.
 */
package com.ixdaria.afc.event;

import java.text.MessageFormat;

public class MessageEvent
{
    /**
     * The arguments.
     */
    Object arguments[];

    /**
     * The message.
     */
    String message;

    /**
     * The category.
     */
    String category;

    /**
     * The detail.
     */
    String detail;    

    public MessageEvent(String message, Object arguments[])
    {
        this(message, arguments, "", "");
    }    

    public MessageEvent(String message, Object arguments[], String category, String detail)
    {
        this.message = message;
        this.arguments = arguments;
        this.category = category;
        this.detail = detail;
    }

    public Object[] getArguments()
    {
        return arguments;
    }

    public String getMessage()
    {
        return message;
    }

    @Override
    public String toString()
    {
        return message;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof MessageEvent)
        {
            MessageEvent event = (MessageEvent)obj;
            // Equality compares formatted text, so a pattern "{0} files" with argument 3 equals a
            // plain pattern "3 files" with no arguments.
            return MessageFormat.format(message, arguments).equals(MessageFormat.format(event.message, event.arguments));
        }

        return false;
    }
}
