package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import javax.swing.Icon;

/**
 * Node whose children are only added by the explorer; it never loads or creates children by
 * itself.
 */
public class MyComputerNode extends ExplorerItem
{
	final JTreeExplorer owner; // MyComputerExplorer or its twin JSystemStateTreeExplorer (whose ComputerTreeNode is this node)

	public MyComputerNode(JTreeExplorer owner)
	{
		super();
		this.owner = owner;
	}

	public MyComputerNode(JTreeExplorer owner, Object userObject, BackupSet backupSet, Icon systemIcon, String name, boolean canExpand, boolean showCheckBox, boolean isSelectable, boolean loadFiles)
	{
		super(userObject, backupSet, systemIcon, name, canExpand, showCheckBox, isSelectable, loadFiles);
		this.owner = owner;
	}

	@Override
	protected void populateChildren()
	{
		// children are added by the explorer, nothing to load here
		return;
	}

	@Override
	protected ExplorerItem createChild(Object item, boolean canExpand)
	{
		// no child is created on demand
		return null;
	}

}
