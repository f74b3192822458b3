package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.backup.cmd.ExchangeMailManagerBase;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.profile.Office365FilterSet;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * Written for this build (no part holds it): the restore tree node of an Exchange Online mailbox
 * item or folder (JOffice365ExchangeOnlineTreeRestorer makes its nodes of this class). The
 * restorer and its table renderer ask it which standard folder (calendar, contacts, tasks, ...)
 * the item lies in, to pick the columns, and for its size text.
 */
public class ExchangeItemNode extends Office365TreeNode
{
	public ExchangeItemNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean lazy, boolean hidden, RestoreOption option, Office365FilterSet filterSet)
	{
		super(file, restoreSet, icon, displayName, expandable, selectable, lazy, hidden, option, filterSet);
	}

	/**
	 * The name (ExchangeStandardFolder.name()) of the nearest standard folder at or above this
	 * node: a standard folder node carries the folder's name as its ext type
	 * (ExchangeMailManagerBase.getItemKind). Null when the node lies in no standard folder.
	 */
	public String getFolderName()
	{
		TreeNode node = this;
		while (node != null)
		{
			if (node instanceof ExplorerItem)
			{
				Object userObject = ((ExplorerItem) node).getUserObject();
				if (userObject instanceof RestoreFile)
				{
					ExchangeStandardFolder folder = ExchangeMailManagerBase.getItemKind(((RestoreFile) userObject).getExtType());
					if (folder != ExchangeStandardFolder.UNKNOWN)
					{
						return folder.name();
					}
				}
			}
			node = node.getParent();
		}
		return null;
	}

	/** The formatted size of a mail item; empty for a folder or a node without a file. */
	public String getDisplaySize()
	{
		Object userObject = getUserObject();
		if (userObject instanceof RestoreFile && ((RestoreFile) userObject).isFile())
		{
			return SizeFormatter.format(((RestoreFile) userObject).getFileSize());
		}
		return "";
	}
}
