/*
 * Event that adds a tag string to the source and bean passed to CorruptedIndexEvent.
 */
package com.ixdaria.cbs;

public class LogEventObject extends CorruptedIndexEvent
{
    private String tag, category;

    public LogEventObject( EventSource source, Object bean, String tag )
    {
        super( source, bean );
        this.tag = tag;
        category = "";
    }
}
