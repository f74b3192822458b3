/*
 * On each resize, sets shortcutGridPanel's preferred size to what its layout manager now computes
 * for its contents, so enclosing layouts size it to fit.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter
{
	final GwsBackupSourcePanel owner;

	ResizeListener(GwsBackupSourcePanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e)
    {
		Dimension d = owner.shortcutGridPanel.getLayout().preferredLayoutSize(owner.shortcutGridPanel);
		owner.shortcutGridPanel.setPreferredSize(d);
	}
}
