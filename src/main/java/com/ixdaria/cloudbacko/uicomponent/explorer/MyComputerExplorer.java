/*
 * An explorer with a fixed tree: a hidden root that holds a "My Computer" node, which has one
 * system state child. Both labels come from MessageBundle, and each node wraps a File named after
 * its label.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.backup.cmd.FileIcons;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class MyComputerExplorer extends JTreeExplorer
{
	public static final Icon systemStateIcon = new ImageIcon(MyComputerExplorer.class.getResource("/images/system/node_ss.gif"));

	public MyComputerExplorer(MainController parent)
	{
		super(parent);
		tree.setRootVisible(false);
	}

	@Override
	protected ExplorerItem createRootNode()
	{
		ExplorerItem root = new MyComputerNode(this);
		ExplorerItem child = null;

		String name = MessageBundle.INSTANCE.getMessage("MY_COMPUTER");
		// The overridden loadChildren returns false without loading, so the system state child
		// added below is this node's only content.
		child = new MyComputerNode(this, new File(name), backupSet, FileIcons.computerIcon, name, true, false, canChangeSelection(), false)
		{
			@Override
			public boolean loadChildren()
			{
				return false;
			}
		};

		name = MessageBundle.INSTANCE.getMessage("BTYPE_SYSSTATE");
		child.add(new MyComputerNode(this, new File(name), backupSet, systemStateIcon, name, false, false, canChangeSelection(), false));

		root.add(child);
		return root;

	} // createRootNode

}
