package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;

/**
 * Restore tree for Microsoft virtualization backups, building MsvmRestoreNode entries that carry
 * the current restore mode.
 */
public class JMSVMTreeRestorer extends JFileTreeRestorer implements ActivatableTree
{
	
	public void setActive(boolean b)
	{
		// The cached listings are cleared and the tree rebuilt only on the first activation (as
		// the VSS restorer and the decrypters).
		if (b && !loaded)
		{
			clearCache();
			reload2();
		}

		super.setActive(b);

	}

	protected FileTreeNode createNode(RestoreFile item, BackupSet2 backupSet, Icon icon, String caption, boolean hasVIcon, boolean editable, boolean isDeleted, boolean isFolder)
	{
		return new MsvmRestoreNode(item, backupSet, icon, caption, hasVIcon, editable, isDeleted, isFolder, loaded);
	}

	public static Icon getRestorerIcon(String type, String componentName, String relPath)
	{
		// A VM entry whose path is the default config component gets the initial store icon;
		// everything else uses the explorer's icons.
		return "VM_TYPE".equals(type) && MSHyperVMgr.isDefaultConfigComponent(relPath) ? initialStoreIcon : JMSVMTreeExplorer.getIcon(type, componentName);
	}
}
