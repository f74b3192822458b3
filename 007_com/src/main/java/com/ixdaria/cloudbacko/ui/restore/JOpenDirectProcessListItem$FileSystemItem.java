/*
 * Row for an OpenDirect file-system node: the base row builds the label, this class adds a browse
 * button on its east side and sets a 16-pixel root icon.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.bset.opendirect.AbstractNode;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

class JOpenDirectProcessListItem$FileSystemItem extends JOpenDirectProcessListItem$JListContentItem {
	private static final Icon fSysIcon = new ImageIcon(JOpenDirectProcessListItem$FileSystemItem.class.getResource("/images/system/fs16_root.png"));
	
	JOpenDirectProcessListItem$FileSystemItem(JOpenDirectProcessListItem owner, AbstractNode node) {
		super(owner, node);
		setScaledIcon(fSysIcon, 16);
	}
	
	/**
	 * Runs inside the base constructor, so the button exists before the base refresh pushes the
	 * node's first state to it.
	 */
	@Override
	protected void buildLabel(JPanel panel) {
		super.buildLabel(panel);
		
		// create the secondary button
		secondaryButton = new JOpenDirectProcessListItem$FileSystemItem$JFileSystemBrowseButton(this);
		panel.add(secondaryButton, BorderLayout.EAST);
	}
}
