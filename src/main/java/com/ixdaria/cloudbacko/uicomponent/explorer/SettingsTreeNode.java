/*
 * Represents a fixed node in the settings selection tree, carrying a display path and optionally a
 * profile key. All children are added up front by SettingsSelectionTree, so createChild and
 * populateChildren add nothing. The root built by the one-argument constructor keeps an empty
 * path.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cxp.Key; // the profile's key type (UserProfile entries)

import java.util.ArrayList;

public class SettingsTreeNode extends SelectionTreeNode
{
	protected String nodePath = ""; 
	final SettingsSelectionTree owner;
	
	public SettingsTreeNode(SettingsSelectionTree owner)
	{
		super();
		this.owner = owner;
	}
	
	public SettingsTreeNode(SettingsSelectionTree owner, Object o, String path, String name, boolean isExpandable, boolean showCheckBox, boolean isCheckboxEnabled, NodeListModel treeModel)
	{
		super(o, null, name, isExpandable, showCheckBox, isCheckboxEnabled, false, treeModel);
		this.owner = owner;
		nodePath = path;
	}
	
	@Override
	public String getFilePath()
	{
		return this.nodePath;
	}
	
	/**
	 * Obtain the key of this tree node.
	 * 
	 * @return the user object if it is a key, otherwise null
	 */
	public Key getKey()
	{
		if(this.userObject instanceof Key == false) return null;
		return (Key)userObject;
	}
	
	@Override
	public boolean isVisible()
	{
		return true;
	}
	
	@Override
	protected ExplorerItem createChild(Object child, boolean isLazy)
	{
	   	return null;
	}

	@Override
	protected void populateChildren()
	{
	}
	
	@Override
	public ArrayList<SettingsTreeNode> getExplorerChildren()
	{
		// Builds a new list on every call, keeping only settings nodes from the children.
		ArrayList<SettingsTreeNode> list = new ArrayList<SettingsTreeNode>();
		
		for (SelectionTreeNode node : super.getExplorerChildren())
		{
			if (!(node instanceof SettingsTreeNode)) continue;
			list.add((SettingsTreeNode)node);
		}
		return list;
	}
}
