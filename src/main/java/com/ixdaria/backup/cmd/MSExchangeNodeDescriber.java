/*
 * Gives Exchange restore-tree nodes icons and names, picking folder icons by node type for the
 * configured source.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.microsoft.ExchangeIcons;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;

import javax.swing.Icon;

public class MSExchangeNodeDescriber
implements NodeDisplay
{
	private final String	sourceName;

	public MSExchangeNodeDescriber(String sourceName)
	{
		this.sourceName = sourceName;
	}

	@Override
	public Icon getIcon(RestoreFileView<?> node, String restoreDestinationPath)
	{
		return getFolderIcon(node, restoreDestinationPath, sourceName);
	}

	/**
	 * A null node gets FileIcons.fileIcon, and a non-folder always gets
	 * NodeDisplay.getDefaultIcon. A folder with no ext type has its type derived from its full
	 * path by MSExchangeBackupManager.getUploadType. The default icon is used if ExchangeIcons
	 * returns null.
	 */
	public static Icon getFolderIcon(RestoreFileView<?> node, String restoreDestinationPath, String sourceName)
	{
		if (node == null)
		{
			return FileIcons.fileIcon;
		}

		Icon icon = null;
		if (node.isDir())
		{
			String nodeType = node.getExtType();
			if (nodeType == null || "".equals(nodeType))
			{
				nodeType = MSExchangeBackupManager.getUploadType(sourceName, node.getFullPath(), true);
			}
			icon = ExchangeIcons.getNodeIcon(sourceName, nodeType);
		}
		return icon != null ? icon :
			NodeDisplay.getDefaultIcon(node, restoreDestinationPath);
	}

	@Override
	public String getDisplayLabel(RestoreFileView<?> node, String restoreDestinationPath)
	{
		return getNodeName(node, restoreDestinationPath);
	}

	static String getNodeName(RestoreFileView<?> node, String restoreDestinationPath)
	{
		// node must not be null here, unlike in FileNodeDescriber.getNodeName.
		String name = node.getDisplayName();
		if (name != null && !"".equals(name.trim()))
		{
			return name;
		}
		else
		{
			return NodeDisplay.getPathLabel(node, restoreDestinationPath);
		}
	}
}
