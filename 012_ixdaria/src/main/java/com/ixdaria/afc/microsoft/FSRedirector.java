/*
 * Declares native calls for a redirection filter, each addressed by a native pointer. They enable
 * and disable redirection, fetch a RedirectMessage and reply to it, and remove one filter or the
 * whole redirect list.
 */
package com.ixdaria.afc.microsoft;

import java.util.Comparator;

/**
 * <b>Summary: </b><br>
 * Filter Resource File System Redirector
 * <br>
 */
public class FSRedirector
{

	public static final Comparator comparator = new com.ixdaria.afc.microsoft.NameComparator();
    
	protected native void enableRedirect( long ptr  );
	
	protected native void getMessage( long ptr, RedirectMessage rMsg );

	protected native void replyMessage( long ptr, long procId, long msgId, int dataLength, byte[] data, boolean isLastSet, int result );
	
	protected native void disableRedirect( long ptr );
	
	protected native void removeFilter( long ptr, String sSource );
	
	protected native void removeRedirectList( long ptr );
    
}
