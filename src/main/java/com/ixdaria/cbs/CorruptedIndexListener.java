package com.ixdaria.cbs;

import java.util.EventListener;

/**
 * <p>Title: CorruptedIndexListener.java</p>
 * <p>Description: An interface for receiving a {@link CorruptedIndexEvent}
 * from an event source.</p>
 */
public interface CorruptedIndexListener extends EventListener
{
	/**
	 * <p>Called when a possible index corruption is encountered.</p>
	 *
	 * @param event  the possible index corruption event that occurred
	 * in the event source.
	 */
	void onCorruptedIndex(CorruptedIndexEvent event);
}
