package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;

/**
 * Table renderer for restore nodes. It prefers the node's own display text and dims the icon and
 * text for nodes that are unavailable.
 */
public class JFileRestorer$FileRestorerTableCellRenderer extends
	JFileExplorer$FileExplorerTableCellRenderer
{
	/**
	 * Returns the name to display for the specific node.
	 * @param explorerNode The node to render in the cell.
	 * @return The display name.
	 */
	protected String getDisplayName(ExplorerNode explorerNode)
	{
		String displayName = explorerNode != null
			&& explorerNode instanceof FileRestorerNode ? (
			(FileRestorerNode) explorerNode).getDisplayText() : "";

		// Display text that is blank after trimming falls back to the item name, with the link
		// target added for file-system objects.
		if (displayName != null && !"".equals(displayName = displayName.trim()))
		{
			return displayName;
		}

		Object nodeObj = explorerNode != null ? explorerNode.getUserObject() : null;
		if (nodeObj != null && nodeObj instanceof RestoreFile)
		{
			RestoreFile item = (RestoreFile) nodeObj;
			String ctp = "";
			if (item.isFileSystemObject())
			{
				ctp = item.getFileSystemObjectTargetCanonicalPath();
			}
			return super.formatNameWithTarget(explorerNode.toString(), ctp);
		}
		else
		{
			return super.getDisplayName(explorerNode);
		}
	}

	/**
	 * Determines if the icon of this node is rendered dimmed.
	 * @param explorerNode The node that is rendered.
	 * @return boolean True if the icon is rendered dimmed.
	 */
	protected boolean isIconDimmed(ExplorerNode explorerNode)
	{
		boolean isDimmed = false;

		boolean isUnavailable = isNodeUnavailable(explorerNode);

		// the custom var will have the rendered object
		if (explorerNode instanceof FileTreeNode)
		{
			isDimmed = ((FileTreeNode) explorerNode).isIconDimmed();
		}

		// The node is dimmed if either the node itself asks for it or it is unavailable.
		return isDimmed || isUnavailable;
	}

	/**
	 * Determines if the text of this node is rendered dimmed.
	 * @param explorerNode The node that is rendered.
	 * @return boolean True if the text is rendered dimmed.
	 */
	protected boolean isTextDimmed(ExplorerNode explorerNode)
	{
		boolean isDimmed = false;

		boolean isUnavailable = isNodeUnavailable(explorerNode);

		// the custom var will have the rendered object
		if (explorerNode instanceof FileTreeNode)
		{
			isDimmed = ((FileTreeNode) explorerNode).isTextDimmed();
		}

		return isDimmed || isUnavailable;
	}

	/**
	 * Returns the size text of the node.
	 */
	protected String getSizeText(ExplorerNode explorerNode)
	{
		// Nodes that are not FileTreeNode show an empty size; the same holds for the date below.
		String strSize = "";

		// the custom var will have the rendered object
		if (explorerNode instanceof FileTreeNode)
		{
			strSize = ((FileTreeNode) explorerNode).getSizeText();
		}

		return strSize;
	}

	/**
	 * Returns the date text of the node.
	 */
	protected String getDateText(ExplorerNode explorerNode)
	{
		String strDateText = "";

		// the custom var will have the rendered object
		if (explorerNode instanceof FileTreeNode)
		{
			strDateText = ((FileTreeNode) explorerNode).getDateText();
		}

		return strDateText;
	}

}
