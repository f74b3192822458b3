package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.ExchangeStoreIcons;
import com.ixdaria.afc.microsoft.MAPINodes;
import com.ixdaria.afc.microsoft.MAPINodes$Node;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * Written for this build (no part holds it), from JMSExchangeMailTreeExplorer (its callers) and the
 * 008 twin MapiTreeNode (same 11-argument form): a node of the MS Exchange mail (MAPI) backup-source
 * tree. The user object is a MAPI node (server, store, mailbox, folder, or a ServerNode2 placeholder
 * for a saved server not listed live); its path is the selection path. Folders become child nodes;
 * the other entries (mails) are the node's files, shown in the file table (JMSExchangeMailExplorer,
 * which picks the table columns by the node {@link #type}). The root (owner only) has no user object.
 * JMSExchangeMailExplorer's MSExchangeMailTreeNode is this class (one role).
 */
public class MailRootNode extends ExplorerItem
{
	/** Node type code (JMSExchangeMailTreeExplorer.resolveNodeType): 1 server, 17/18 stores, 33 mailbox, 49.. folders. */
	public byte type = 0;

	protected final JMSExchangeMailTreeExplorer treeOwner;

	/** Saved sources the node's listing is merged with (null: no filtering). */
	protected ArrayList filters = null;

	protected boolean showCheckBox = false;

	protected boolean checkBoxEnabled = false;

	/** Folder entries (children) and other entries (files) of the last listing. */
	protected ArrayList<MAPINodes$Node> folderNodes = null;

	protected ArrayList<MAPINodes$Node> mailNodes = null;

	public MailRootNode(JMSExchangeMailTreeExplorer owner)
	{
		super();
		treeOwner = owner;
	}

	public MailRootNode(JMSExchangeMailTreeExplorer owner, Object o, BackupSet bs, Icon icon, String name, byte type, boolean isDir, boolean isExpandable, boolean showCheckBox, boolean isCheckboxEnabled, ArrayList filters)
	{
		// A folder (isDir) lists its entries on first expansion; the check box is the selection.
		super(o, bs, icon, name, isDir || isExpandable, showCheckBox, true, isDir);
		this.treeOwner = owner;
		this.type = type;
		this.showCheckBox = showCheckBox;
		this.checkBoxEnabled = isCheckboxEnabled;
		this.filters = filters;
	}

	@Override
	protected String getFilePath()
	{
		if (!(userObject instanceof MAPINodes$Node))
			return "";
		return ((MAPINodes$Node) userObject).getPath();
	}

	/** Lists the node's entries once through the tree's MAPI backup manager (none without one). */
	@Override
	protected synchronized void loadFiles()
	{
		if (filesLoaded)
			return;
		folderNodes = new ArrayList<MAPINodes$Node>();
		mailNodes = new ArrayList<MAPINodes$Node>();
		if (treeOwner != null && treeOwner.backupManager != null && userObject instanceof MAPINodes$Node)
		{
			try
			{
				MAPINodes nodes = treeOwner.backupManager.list(getFilePath());
				for (int i = 0; nodes != null && i < nodes.size(); i++)
				{
					MAPINodes$Node node = (MAPINodes$Node) nodes.elementAt(i);
					if (node.isDir())
						folderNodes.add(node);
					else
						mailNodes.add(node);
				}
			}
			catch (Throwable t)
			{
				// A locked or unreachable store lists nothing; the next expansion lists again.
				return;
			}
		}
		filesLoaded = true;
	}

	@Override
	protected void populateChildren()
	{
		loadFiles();
		if (folderNodes == null)
			return;
		for (MAPINodes$Node node : folderNodes)
			add(createChild(node, true));
	}

	@Override
	public int getFileCount()
	{
		loadFiles();
		return mailNodes == null ? 0 : mailNodes.size();
	}

	@Override
	protected int addFileNodes(Collection<TreeNode> children, int j, int size)
	{
		int count = getFileCount();
		for (int i = 0; j < count && i < size; i++, j++)
			children.add(createChild(mailNodes.get(j), false));
		return count;
	}

	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazy)
	{
		MAPINodes$Node node = (MAPINodes$Node) userObject;
		byte childType = JMSExchangeMailTreeExplorer.resolveNodeType(node.getType(), true, type);
		String version = backupSet != null ? backupSet.getApplicationVersion() : "";
		Icon childIcon = ExchangeStoreIcons.getItemIcon(version, node.getType(), node.isDir(), "");
		String name = node.getDisplayName();
		return new MailRootNode(treeOwner, node, backupSet, childIcon, name != null && !name.isEmpty() ? name : node.getPath(), childType, node.isDir(), false, showCheckBox, checkBoxEnabled, filters);
	}
}
