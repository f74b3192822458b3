package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

/**
 * Restore explorer of a Proxmox VE backup set: the file restorer with the PVE restore tree in
 * place of the file tree, as ProxmoxRestorer.initExplorer swaps it in.
 */
public class ProxmoxExplorer extends JFileRestorer
{
	public ProxmoxExplorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}

	@Override
	protected JTreeExplorer createFolderTree()
	{
		JTreeExplorer tree = new PveRestoreExplorer(owner, restoreOption);
		tree.addSelectionListener(treeListener);
		return tree;
	}
}
