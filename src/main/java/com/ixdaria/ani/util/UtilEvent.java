package com.ixdaria.ani.util;

/**
 * What the native file utilities report while they work (UtilEventSource passes it on to its
 * listeners).
 */
public interface UtilEvent
{
	void fireInfoEvent( Object o );

	void fireWarnEvent( Object o );

	void fireErrorEvent( Object o );

	/**
	 * @param s the path (or message) the error is about
	 * @param type the kind of error
	 */
	void fireFileErrorEvent( String s, String type );
}
