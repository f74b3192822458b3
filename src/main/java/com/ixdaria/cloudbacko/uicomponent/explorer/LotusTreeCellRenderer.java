package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.afc.util.FileUtil;

// NodeRenderer = ExplorerTreeCellRenderer (the explorer tree's cell renderer: getNodeText = getDisplayText,
// isPlaceholderNode = isSpecialItem, the red stored-but-missing item; CloudFileTreeCellRenderer names its configureRenderer)
public class LotusTreeCellRenderer extends ExplorerTreeCellRenderer
{
	protected LotusTreeCellRenderer()
	{
		super();
	}

	@Override
	protected String getDisplayText(ExplorerItem node)
	{
		Object userObject = node.getUserObject();
		String path = null;

		if (userObject != null && userObject instanceof LotusFile)
		{
			LotusFile file = (LotusFile) userObject;
			if (file.isLink())
			{
				path = FileUtil.getName(file.getRelativeFilePath());
				// This branch runs only for links, so the link target path is always passed. The
				// label is the entry's own name plus that target.
				return JFileTreeExplorer.FileExplorerTreeCellRenderer.buildLabel(path, // LinkLabelFormatter.format = the file explorer's "name -> target" link label
						 file.isLink() ? file.getLinkTargetPath() : file.getPhysicalPath());
			}
			else
			{
				return super.getDisplayText(node);
			}
		}

		// Nodes without a LotusFile get null text.
		return null;
	}

	@Override
	protected boolean isSpecialItem(ExplorerItem node)
	{
		return node != null && node.getUserObject() instanceof PlaceholderLotusFile;
	}
}
