package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;
import javax.swing.tree.MutableTreeNode;

/**
 * Restore tree node of an MS Exchange mail (MAPI) backup set: what JMSExchangeMailTreeRestorer
 * makes (its MailRestoreNode) and JMSExchangeMailRestorer reads when a folder is shown. It keeps
 * the restorer's option and the MAPI item type of its folder, the codes of
 * JMSExchangeMailTreeExplorer.resolveNodeType (49 calendar, 50 contacts, 51 deleted items,
 * 52 drafts, 53 inbox, 54 journal, 55 junk e-mail, 56 sticky notes, 57 outbox, 58 sent items,
 * 59 tasks): a mailbox folder gets the code of its IPF class; everything below it keeps its
 * folder's code; nodes above the folders keep 33 (mailbox level), which matches no item type.
 */
public class ExchangeMailFileNode extends RestoreTreeNode
{
	protected RestoreOption restoreOption;

	/** The MAPI item type of the node's folder (see above); set when the node is added to its parent. */
	public byte itemType = 33;

	public ExchangeMailFileNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean lazy, boolean visible, RestoreOption option)
	{
		super(file, restoreSet, icon, displayName, expandable, selectable, lazy, visible);
		this.restoreOption = option;
	}

	public RestoreOption getRestoreOption()
	{
		return restoreOption;
	}

	@Override
	public void setParent(MutableTreeNode parent)
	{
		super.setParent(parent);

		byte parentType = (parent instanceof ExchangeMailFileNode) ? ((ExchangeMailFileNode) parent).itemType : 33;
		Object userObject = getUserObject();
		String extType = (userObject instanceof RestoreFile) ? ((RestoreFile) userObject).getExtType() : null;
		// Below a folder (code 49..59) resolveNodeType finds no deeper level and keeps the folder's code.
		itemType = JMSExchangeMailTreeExplorer.resolveNodeType(extType, true, parentType);
	}

	/** The formatted size of a mail item; empty for a folder or a node without a file (as ExchangeItemNode.getDisplaySize). */
	public String getFormattedSize()
	{
		Object userObject = getUserObject();
		if (userObject instanceof RestoreFile && ((RestoreFile) userObject).isFile())
		{
			return SizeFormatter.format(((RestoreFile) userObject).getFileSize());
		}
		return "";
	}
}
