package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.FileIcons;

import java.io.File;

/**
 * The renderer of the file tree: a link shows as "name -> target".
 */
public class JFileTreeExplorer$FileExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
{
	protected String getNodeText(ExplorerNode node)
	{
		Object obj = node == null ? null : node.getUserObject();
		if (obj instanceof File && FileIcons.isLink((File) obj))
		{
			String target = FileUtil.getFile(((File) obj).getPath(), false).getCanonicalPath();
			if (target != null && target.trim().length() > 0)
				return node.toString() + " -> " + target.trim();
		}
		return super.getNodeText(node);
	}
}
