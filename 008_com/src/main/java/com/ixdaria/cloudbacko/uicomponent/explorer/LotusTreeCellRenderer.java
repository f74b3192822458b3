package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.afc.util.FileUtil;

public class LotusTreeCellRenderer extends NodeRenderer
{
	protected LotusTreeCellRenderer()
	{
		super();
	}

	@Override
	public String getNodeText(ExplorerItem node)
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
				return LinkLabelFormatter.format(path, file.isLink() ? file.getLinkTargetPath() : file.getPhysicalPath());
			}
			else
			{
				return super.getNodeText(node);
			}
		}

		// Nodes without a LotusFile get null text.
		return null;
	}

	@Override
	protected boolean isPlaceholderNode(ExplorerItem node)
	{
		return node != null && node.getUserObject() instanceof PlaceholderLotusFile;
	}
}
