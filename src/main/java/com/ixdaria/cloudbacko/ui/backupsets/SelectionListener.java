package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * Told when a recommended-source item (JBSetSource4StatesListItem) changes the backup set's
 * selection, so the page can refresh the items whose paths overlap.
 */
public interface SelectionListener
{
	/** The item that changed the selection. */
	void onSelectionChanged(Object item);
}
