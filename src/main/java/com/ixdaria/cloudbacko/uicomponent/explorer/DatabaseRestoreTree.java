package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

/**
 * Restore tree whose nodes are DatabaseTreeNode, so that in a non-raw restore only DATABASE_TYPE
 * entries can be selected.
 */
public class DatabaseRestoreTree extends RestoreTreeExplorer
{
	public DatabaseRestoreTree(MainController pMainController, RestoreOption pRestoreOption)
	{
		super(pMainController, pRestoreOption);
	}

	/**
	 * Adds a node for the given file under the root node and loads its children
	 */
	@Override
	protected void addFileNode(RestoreFile pRestoreFile)
	{
		// A missing root or file is ignored without adding anything.
		if (rootNode == null || pRestoreFile == null)
		{
			return;
		}

		RestoreTreeNode childNode = rootNode.createChildNode(pRestoreFile);

		if (childNode == null)
			return; // not added
		// Children are loaded before the node is attached to the root.
		childNode.loadChildren();

		rootNode.add(childNode);
	}

	/**
	 * Creates DatabaseTreeNode nodes, which verify whether or not the node can be selectable
	 */
	@Override
	protected RestoreTreeNode createNode(RestoreFile restoreFile, CloudRestoreSet profile, Icon icon, String pToolTip, boolean isLeaf, boolean isLazy, boolean isSelectable, boolean canHaveChildren)
	{
		return new DatabaseTreeNode(restoreFile, profile, icon, pToolTip, isLeaf, isLazy, isSelectable, canHaveChildren, restoreOption);
	}

	/**
	 * Throws InvalidUserSelectException when the file is not selectable under the current option;
	 * null arguments pass without a check.
	 */
	public static void validateFile(RestoreOption pRestoreOption, RestoreFile pRf) throws InvalidUserSelectException
	{
		if (pRestoreOption == null || pRf == null)
			return;

		if (!DatabaseRestoreTree.isDatabaseSelectable(pRf, pRestoreOption))
		{
			throw new InvalidUserSelectException(MessageBundle.messages.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", MessageBundle.messages.getMessage("CAN_ONLY_SELECT_DB_NODE_MSG")));
		}
	}

	public static boolean isDatabaseSelectable(RestoreFile pRestoreFile, RestoreOption pRestoreOption)
	{
		// Raw restoring is always selectable
		if (pRestoreOption.isRawLocation())
			return true;

		// Otherwise only database nodes can be selected
		return "DATABASE_TYPE".equals(pRestoreFile.getExtType());
	}
}
