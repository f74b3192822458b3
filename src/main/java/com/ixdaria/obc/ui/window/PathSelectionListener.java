// Written for this build: the selection listener of JWin2008ChooserDialog's folder tree; members taken from its caller.
package com.ixdaria.obc.ui.window;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/** OK can be pressed only while the selected folder is a drive path ("C:\...") or a UNC share path. */
class PathSelectionListener implements TreeSelectionListener
{
	private final JWin2008ChooserDialog dialog;

	PathSelectionListener(JWin2008ChooserDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e)
	{
		String path = dialog.chooser.getSelectedPath();
		dialog.jOKButton.setEnabled(path != null && dialog.isDrivePath(path));
	}
}
