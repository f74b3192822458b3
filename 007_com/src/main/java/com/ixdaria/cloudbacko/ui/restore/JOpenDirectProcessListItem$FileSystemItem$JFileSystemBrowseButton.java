/*
 * Browse button for a file-system row: it shows a busy icon while the node is mounting, is
 * clickable once mounted, is hidden in every other state, and a click asks the row's node to
 * browse.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ActionEvent;

class JOpenDirectProcessListItem$FileSystemItem$JFileSystemBrowseButton
		extends JOpenDirectProcessListItem$JListContentItem$JFileBrowseButton {
	JOpenDirectProcessListItem$FileSystemItem$JFileSystemBrowseButton(JOpenDirectProcessListItem$JListContentItem owner) {
		super(owner);
	}
	
	@Override
	protected void updateState(String state) {
		if ("MOUNTING".equals(state)) {
			setVisible(true);
			setEnabled(false);
			
			showRunning();
		} else if ("MOUNTED".equals(state)) {
			setVisible(true);
			setEnabled(true);
			
			showIdle();
		} else {
			setVisible(false);
			setEnabled(false);
		}
	}
	
	@Override
	protected void onClick(ActionEvent evt) {
		if (owner == null) {
			return;
		}
		
		try {
			owner.node.browse();
		} catch (Throwable t) {
			owner.owner.frame.showMessage(0, t.getMessage());
		}
	}
}
