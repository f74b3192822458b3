/*
 * Builds a fixed tree of a hidden root, a "My Computer" node and a "System State" child under it,
 * with both labels taken from localized messages.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileUtil2 -> built FileIcons (same file/folder/server/computer icons, as FileChooserUtil)
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

public class JSystemStateTreeExplorer extends JTreeExplorer
{
	public static final Icon SystemStateIcon = new ImageIcon(JSystemStateTreeExplorer.class.getResource("/images/system/node_ss.gif"));
	
	public JSystemStateTreeExplorer(MainController mainController)
	{
		super(mainController);
		// Hiding the root makes My Computer appear as the top-level node.
		this.tree.setRootVisible(false);
	}

	/**
	 * Create root node
	 *
	 * @return ExplorerItem
	 */
	@Override
	protected ExplorerItem createRootNode()
	{
		MyComputerNode rootNode = new MyComputerNode(this);

		// render my computer
		String text = Messages.INSTANCE.getMessage("MY_COMPUTER");
		// The anonymous override makes isSelectable return false, so My Computer itself cannot be
		// picked.
		MyComputerNode myPCNode = new MyComputerNode(this, new File(text), backupSet, FileIcons.computerIcon, text, true, false, canChangeSelection(), false)
				 {
					@Override
					public boolean isSelectable()
					{
						return false;
					}
				 };

		// render system state
		text = Messages.INSTANCE.getMessage("BTYPE_SYSSTATE");
		// The localized label is wrapped in a File to act as the node's file object.
		MyComputerNode systemStateNode = new MyComputerNode(this, new File(text), backupSet, SystemStateIcon, text, false,
				 false, canChangeSelection(), false);
		// System State is attached under My Computer before My Computer is added to the root.
		myPCNode.add(systemStateNode);
		rootNode.add(myPCNode);
		return rootNode;
	}


}
