package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.profile.Office365FilterSet;

import javax.swing.Icon;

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
	// getFolderName / getDisplaySize: inherited from Office365TreeNode (its table renderer asks any
	// Office 365 node for them)
}
