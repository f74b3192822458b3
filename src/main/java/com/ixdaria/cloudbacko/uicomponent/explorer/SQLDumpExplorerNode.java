package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.io.File;

import javax.swing.Icon;

/**
 * Node of an SQL dump source tree (JSQLDumpTreeExplorer): the server root, whose database children
 * the explorer adds itself when it builds the tree, or a database (its File "server/name", or a
 * VirtualFile for a stored database the server no longer lists). Each database type's explorer
 * makes its own subclass through createNode.
 */
public abstract class SQLDumpExplorerNode extends ExplorerItem
{
	protected SQLDumpExplorerNode(Object userObject, BackupSet backupSet, Icon icon, String name, boolean expandable, boolean canChangeSelection)
	{
		// Children are added by the explorer when it builds the tree, so the node is not lazy.
		super(userObject, backupSet, icon, name, expandable, true, canChangeSelection, false);
	}

	/** The database's name: the last element of its path ("MySQL/sales" gives "sales"). */
	protected String getDatabaseName()
	{
		return userObject instanceof File ? ((File)userObject).getName() : null;
	}

	/**
	 * The tree is complete when the explorer builds it (a non-lazy node never loads children),
	 * so there is nothing to list here.
	 */
	@Override
	protected void populateChildren()
	{
	}
}
