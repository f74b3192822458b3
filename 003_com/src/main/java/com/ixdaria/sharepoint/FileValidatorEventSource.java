/*
 * Routes file validator info and system-info events to one listener picked by a key built from two
 * ids. The listener is looked up in a private map under the inherited read lock, while
 * removeAllListeners empties that map under the write lock. Both fire methods wrap the given
 * object in an AppEvent, join pid and hid with a bar, and call onInfo or onSystemInfo on the
 * matching listener. A key with no listener only prints a notice to standard output. Extra trace
 * lines are printed when the system property read below equals true, ignoring case.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * This is the source for the file validator events.
 *
 */
public class FileValidatorEventSource extends Logger3
{
    public static final String debugProperty = System.getProperty("com.ixdaria.afc.event.FileValidatorEvent.debug");
    /**
     * Evaluated once at class load, so setting the property afterwards changes nothing; a missing
     * property gives null and thus false.
     */
    public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);

    /**
     * Maps a "pid|hid" key to a FileValidatorListener; the map is raw, so entries are cast on
     * lookup.
     */
    private HashMap listeners;
    
    public FileValidatorEventSource()
    {
    	this.listeners = new HashMap();
    }

    public synchronized void fireInfoEvent(final Object obj, final String pid, final String hid)
    {
		if (debugEnabled)
		{
			String fmt = "{0} [FileValidatorEvent.fireInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
    		// With debug on, obj.toString() is called, so obj must not be null in that mode;
    		// placeholders 1 to 3 take the thread name, object text and listener count.
    		String pattern = MessageFormat.format(fmt, new String[] {LogPrefixProvider.getPrefix(),Thread.currentThread().getName(),obj.toString(),Integer.toString(this.listeners.size())});
    		System.out.println(pattern);
		}
		AppEvent ev = new AppEvent(this, obj);
		// For pid "42" and hid "7" the key is "42|7"; a null part becomes the text "null".
		String hKey = pid+"|"+hid;
    	readLock.lock();
    	try
    	{
    		FileValidatorListener fva = (FileValidatorListener)this.listeners.get(hKey);
    		// A missing key is reported even with debug off, and no event is delivered.
    		if (fva == null)
    		{
    			String fmt = "{0} [FileValidatorEvent.fireInfoEvent] Incorrect listener key ''{1}''";
        		String pattern = MessageFormat.format(fmt, new String[] {LogPrefixProvider.getPrefix(),hKey});
        		System.out.println(pattern);
    		}
    		else
    		{
	    		if (debugEnabled)
	    		{
	    			String fmt = "{0} [FileValidatorEvent.fireInfoEvent] Listener=''{1}''";
	        		String pattern = MessageFormat.format(fmt, new String[] {LogPrefixProvider.getPrefix(),hKey});
	        		System.out.println(pattern);
	    		}
	    		fva.onInfo(ev);
    		}
    	}
    	finally
    	{
    		readLock.unlock();
    	}
    }

    public synchronized void fireSystemInfoEvent(final Object obj, final String pid, final String hid)
    {
		if (debugEnabled)
		{
			String fmt = "{0} [FileValidatorEvent.fireSystemInfoEvent] TotalListeners=''{3}'' Thread=''{1}'' obj=''{2}''";
    		String pattern = MessageFormat.format(fmt, new String[] {LogPrefixProvider.getPrefix(),Thread.currentThread().getName(),obj.toString(),Integer.toString(this.listeners.size())});
    		System.out.println(pattern);
		}
		AppEvent ev = new AppEvent(this, obj);
		String hKey = pid+"|"+hid;
    	readLock.lock();
    	try
    	{
    		FileValidatorListener fva = (FileValidatorListener)this.listeners.get(hKey);
    		if (fva == null)
    		{
    			String fmt = "{0} [FileValidatorEvent.fireSystemInfoEvent] Incorrect listener key ''{1}''";
        		String pattern = MessageFormat.format(fmt, new String[] {LogPrefixProvider.getPrefix(),hKey});
        		System.out.println(pattern);
    		}
    		else
    		{
	    		if (debugEnabled)
	    		{
	    			String fmt = "{0} [FileValidatorEvent.fireSystemInfoEvent] Listener=''{1}''";
	        		String pattern = MessageFormat.format(fmt, new String[] {LogPrefixProvider.getPrefix(),hKey});
	        		System.out.println(pattern);
	    		}
	    		fva.onSystemInfo(ev);
    		}
    	}
    	finally
    	{
    		readLock.unlock();
    	}
    }

    @Override
    public synchronized void removeAllListeners()
    {
		if (debugEnabled)
		{
			String fmt = "{0} [FileValidatorEvent.removeAllListeners] TotalListeners=''{2}'' Thread=''{1}''";
    		String pattern = MessageFormat.format(fmt, new String[] {LogPrefixProvider.getPrefix(),Thread.currentThread().getName(),Integer.toString(this.listeners.size())});
    		System.out.println(pattern);
		}
    	writeLock.lock();
    	try
    	{
    		this.listeners.clear();
    	}
    	finally
    	{
    		writeLock.unlock();
    	}
    }
}
