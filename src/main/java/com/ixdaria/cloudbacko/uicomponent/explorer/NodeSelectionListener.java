package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.util.EventListener;

/**
 * Listener on chat file node select.
 * 
 */
public interface NodeSelectionListener extends EventListener
{
	/**
	 * Fires when a node is selected.
	 * 
	 * @param object
	 *            Event data object.
	 */
	void onSelect( Object object );

	/**
	 * Fires when selection is cleared.
	 */
	void onClear();
}
