package com.ixdaria.cbs;

/**
 * <p>An abstract adapter class for receiving a possible index
 * corruption event.  The methods in this class are empty; this class
 * exists as convenience for creating listener objects.</p>
 *
 * <p>Title: CorruptedIndexAdapter.java</p>
 * <p>Description: An empty listener class for CorruptedIndexEvent
 * objects.</p>
 */
public abstract class CorruptedIndexAdapter implements CorruptedIndexListener
{
	/**
	 * <p>An empty method.</p>
	 *
	 * @param event  the possible index corruption event; a
	 * vacuous method.
	 */
	public void onCorruptedIndex (CorruptedIndexEvent event) {}
}
