package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.io.File;

import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.cbs.LinuxBareMetalIcons;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.LinuxVolumeGroupReader;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.sharepoint.LvmObjectType;

/**
 * Written for this build (in no file): the source tree of a Linux bare metal backup set
 * (JBSetLinuxBareMetalBuSrcPanel). As JSystemStateTreeExplorer: My Computer, and under it the
 * volume group node the engine's reader finds; that node is the selection the panel's
 * saveSettings requires (Filterable$BasicDirectory of the same path).
 */
public class JLinuxBareMetalTreeExplorer extends JTreeExplorer
{
	private final LinuxVolumeGroupReader volumeGroupReader;

	public JLinuxBareMetalTreeExplorer(MainController mainController, LinuxVolumeGroupReader volumeGroupReader)
	{
		super(mainController);
		this.volumeGroupReader = volumeGroupReader;
		// The invisible root makes My Computer the top visible node.
		this.tree.setRootVisible(false);
	}

	@Override
	protected ExplorerItem createRootNode() throws Exception
	{
		MyComputerNode rootNode = new MyComputerNode(this);

		String text = Messages.INSTANCE.getMessage("MY_COMPUTER");
		// My Computer only groups; the volume group beneath it is the choice.
		MyComputerNode myPCNode = new MyComputerNode(this, new File(text), backupSet, FileIcons.computerIcon, text, true, false, canChangeSelection(), false)
				{
					@Override
					public boolean isSelectable()
					{
						return false;
					}
				};

		String volumeGroupPath = volumeGroupReader.read().getVolumeGroupNode();
		String name = LvmObjectType.stripPrefix(new File(volumeGroupPath).getName());
		MyComputerNode volumeGroupNode = new MyComputerNode(this, new File(volumeGroupPath), backupSet, LinuxBareMetalIcons.vgsIcon, name, false,
				false, canChangeSelection(), false);
		myPCNode.add(volumeGroupNode);
		rootNode.add(myPCNode);
		return rootNode;
	}
}
