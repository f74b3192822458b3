package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.ui.Messages;

import java.util.Collection;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Written for this build (in no file; the base its subclasses name): the restore tree of a backup
 * set's backed-up files. A server node holds the top items of the restore set, each added under it
 * by addBackupSetNode; a folder lists its entries when expanded. The tree is built as the obc
 * JFileRestoreTreeChooser builds its own, and loads when it is first shown (setActive) or when the
 * source filter is set.
 */
public class JFileTreeRestorer extends JTreeRestorer
{
	protected static final Icon initialStoreIcon = new ImageIcon(JFileTreeRestorer.class.getResource("/images/system/node_msvm_InitialStore.gif"));

	/** The root node; the top items of the restore set are added under it. */
	protected FileTreeNode serverNode = null;

	/** Whether the tree has been built since the restore set was given. */
	protected boolean loaded = false;

	/** The restore set is made from the backup set; the tree loads when it is next shown. */
	public void setBackupSet(BackupSet backupSet)
	{
		setDataSource(backupSet);
		loaded = false;
	}

	/** Shown (true) or hidden: the first showing builds the tree. */
	public void setActive(boolean active)
	{
		if (active && !loaded)
			loadTree();
	}

	protected ExplorerNode createRootNode()
	{
		serverNode = createNode(null, restoreSet, FileIcons.serverIcon, Messages.messages.getMessage("BACKUP_SERVER"), true, false, false, true);
		loaded = true;

		Collection items = listBackupSets();
		if (items == null)
			return serverNode;

		for (Object item : items)
			addBackupSetNode((RestoreFile) item);
		return serverNode;
	}

	/** The tree opens with the first backed-up item chosen. */
	protected void selectRoot(ExplorerNode rootNode)
	{
		super.selectRoot(rootNode);
		selectFirstChild();
	}

	/** Selects the first child of the root, if it has one. */
	protected void selectFirstChild()
	{
		Object root = jExplorerTree.getModel().getRoot();
		if (!(root instanceof ExplorerNode) || ((ExplorerNode) root).getChildCount() <= 0)
			return;

		TreeNode child = ((ExplorerNode) root).getFirstChild();
		if (child instanceof ExplorerNode)
			jExplorerTree.setSelectionPath(new TreePath(((ExplorerNode) child).getPath()));
	}

	/** The top items of the restore set ("" path: the backed-up sources). */
	protected Collection listBackupSets()
	{
		return FileTreeNode.queryBackupSets(restoreSet, "", "", "");
	}

	/** The entries of a folder of the restore set. */
	protected Collection listChildren(RestoreFile item)
	{
		return FileTreeNode.queryChildren(restoreSet, item);
	}

	/** Adds a top item's node, with its entries listed, under the server node. */
	protected void addBackupSetNode(RestoreFile item)
	{
		if (serverNode == null || item == null)
			return;

		FileTreeNode node = createNode(item, restoreSet, FileIcons.getRootIconForPath(item.getFullPath()), item.getFullPath(), true, selectable, true, false);
		if (node == null)
			return;

		node.populate();
		serverNode.add(node);
	}

	/**
	 * A node of the tree.
	 *
	 * @param folder whether the entry is a folder
	 * @param selectable whether the node can be chosen
	 * @param checkable whether it has a tick box
	 * @param childrenGiven whether its children are put in by the tree (the server node)
	 */
	protected FileTreeNode createNode(RestoreFile item, BackupSet2 backupSet, Icon icon, String text, boolean folder, boolean selectable, boolean checkable, boolean childrenGiven)
	{
		return new FileTreeNode(item, backupSet, icon, text, folder, selectable, checkable, childrenGiven);
	}
}
