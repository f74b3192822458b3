package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * Told of a tree explorer's selection events (JTreeExplorer.addSelectionListener): the node the
 * user selected in the tree, a change of the checked sources (the file view is refreshed), and an
 * object chosen for the caller (setSelectedObject).
 */
public interface SelectionListener
{
	void onSelect(ExplorerItem node);

	void onRefresh();

	void onItemSelected(Object item);
}
