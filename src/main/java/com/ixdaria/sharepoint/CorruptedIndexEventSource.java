/*
 * Delivers a corrupted-index event to every listener in the inherited listener list, in list
 * order, while holding the inherited lock. When the debug property equals true it first prints a
 * trace line, which calls obj.toString(). A listener that throws stops delivery to the rest, and
 * the finally block still releases the lock.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.text.MessageFormat;
import java.util.List;

/**
 * This is the source for the corrupted index event.
 *
 */
public class CorruptedIndexEventSource extends Logger3
{
    public static final String debugProperty = System.getProperty("com.ixdaria.afc.event.CorruptedIndexEvent.debug");
    public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);

    public void fireCorruptedIndexEvent(final Object obj)
    {
    	lock.lock();
    	try
    	{
    		if (debugEnabled)
    		{
    			String fmt = "{0} [CorruptedIndexEvent.fireCorruptedIndexEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
        		String pattern = MessageFormat.format(fmt, (Object[]) new String[] {LogPrefixProvider.getPrefix(),Thread.currentThread().getName(),obj.toString(),Integer.toString(this.listeners.size())});
        		System.out.println(pattern);
    		}
    		AppEvent ev = new AppEvent(this, obj);
    		for (CorruptedIndexListener fva : (List<CorruptedIndexListener>) this.listeners)
    		{
    			fva.corruptedIndex(ev);
    		}
    	}
    	finally
    	{
    		lock.unlock();
    	}
    }
}
