package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import javax.swing.tree.TreePath;

/**
 * Written for this build (in no file): the Office 365 tree a filter's top directory is
 * picked from (JBSetOffice365FilterItemPanel's popup). It lists the given manager's tree as JOffice365TreeExplorer does;
 * items can be ticked only when the filter selects files, Exchange standard folders only when the filter's standard-folder
 * option is on. getTopDirVirtual is the chosen node's path in display names (the filter's top-dir-virtual setting).
 */
public class JOffice365FilterTreeExplorer extends JOffice365TreeExplorer
{
	protected final boolean standardFolderSelected;

	protected final boolean fileSelectable;

	public JOffice365FilterTreeExplorer(MainController owner, Office365BackupMgr backupManager, boolean standardFolderSelected, boolean fileSelectable)
	{
		super(owner, backupManager);
		this.standardFolderSelected = standardFolderSelected;
		this.fileSelectable = fileSelectable;
	}

	@Override
	protected boolean isNodeSelectable(CloudNode node)
	{
		if (!super.isNodeSelectable(node))
		{
			return false;
		}
		if (!node.isDir())
		{
			return fileSelectable;
		}
		if (node.getAttribute() instanceof Office365Attribute
				&& ((Office365Attribute) node.getAttribute()).getFolder() instanceof ExchangeStandardFolder)
		{
			return standardFolderSelected;
		}
		return true;
	}

	/** The chosen node's path in display names; "" when no Office 365 node is chosen. */
	public String getTopDirVirtual()
	{
		TreePath selection = tree.getSelectionPath();
		Object node = selection != null ? selection.getLastPathComponent() : null;
		if (!(node instanceof Office365FolderNode) || !(((Office365FolderNode) node).getUserObject() instanceof CloudNode))
		{
			return "";
		}
		return ((Office365FolderNode) node).getVirtualPath();
	}
}
