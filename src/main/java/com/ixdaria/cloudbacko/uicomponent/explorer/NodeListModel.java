/*
 * Tracks selection with two lists. getSelected returns the live root-node list and getDeselected
 * the live excluded-node list, so callers that change these lists change the tracker.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.util.ArrayList;

public class NodeListModel extends SelectionTracker
{
	protected ArrayList<SettingsTreeNode> rootNodes;
	protected ArrayList<SettingsTreeNode> excludedNodes;
	
	public NodeListModel(SettingsSelectionTree owner)
	{
		rootNodes = new ArrayList<SettingsTreeNode>();
		excludedNodes = new ArrayList<SettingsTreeNode>();
	}

	@Override
	public ArrayList<SettingsTreeNode> getSelected()
	{
		return rootNodes;
	}
	
	@Override
	public ArrayList<SettingsTreeNode> getDeselected()
	{
		return excludedNodes;
	}
}
