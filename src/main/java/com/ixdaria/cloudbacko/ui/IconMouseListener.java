// Written for this build (in no file): a helper of JEnableFullDiskAccessPanel.initIconArea, which creates it with the panel; members taken from that call and the panel's comments.
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Starts dragging the app icon of a {@link JEnableFullDiskAccessPanel} when the mouse is pressed
 * on it, through the icon label's {@link IconTransferHandler}.
 */
class IconMouseListener extends MouseAdapter
{
	final JEnableFullDiskAccessPanel panel;

	IconMouseListener(JEnableFullDiskAccessPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		JComponent c = (JComponent) e.getSource();
		TransferHandler handler = c.getTransferHandler();
		if (handler != null)
			handler.exportAsDrag(c, e, TransferHandler.COPY);
	}
}
