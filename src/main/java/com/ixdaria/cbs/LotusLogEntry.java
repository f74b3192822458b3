package com.ixdaria.cbs;

import java.util.Calendar;

/**
 * Represents an entry in a task's log file.
 *
 */
public class LotusLogEntry
{
    /**
     * The text of the message.
     */
    private String text;

    /**
     * The date the entry was generated.
     */
    private Calendar timestamp;

    /**
     * Instantiates a new <code>LotusLogEntry</code>. This constructor is private and should never be
     * called.
     */
    private LotusLogEntry()
    {
    }

    /**
     * Instantiates a new <code>LotusLogEntry</code> with the specified message. A new timestamp will
     * be retrieved for the instance.
     *
     * @param text
     *            the text to assign to the message
     */
    public LotusLogEntry(String text)
    {
        this.text = text;
        // The timestamp is taken when the entry is built, which is when the message is queued, not
        // when it is read.
        this.timestamp = Calendar.getInstance();
    }

    /**
     * Gets a string representation of the log entry, which is the message text.
     */
    public String toString()
    {
        // Only the text is returned; the timestamp does not appear in the string.
        return text;
    }
}
