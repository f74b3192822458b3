/*
 * Keeps the backup set header centred over the same width as the list whenever the process list
 * viewport changes. When the vertical scroll bar is showing, the header gets a right inset equal
 * to the bar's width, and otherwise that inset goes back to zero.
 */
package com.ixdaria.cloudbacko.ui.backup;

import javax.swing.BorderFactory;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class JBackupProcessPanel$2 implements ChangeListener
{
	private final JBackupProcessPanel owner;

	JBackupProcessPanel$2(JBackupProcessPanel panel)
	{
		owner = panel;
	}

	public final void stateChanged(ChangeEvent event)
	{
		if (JBackupProcessPanel.getScrollPane(owner).getVerticalScrollBar().isVisible())
		{
			int width = JBackupProcessPanel.getScrollPane(owner).getVerticalScrollBar().getWidth();
			JBackupProcessPanel.getBSetPanel(owner).setBorder(BorderFactory.createEmptyBorder(0, 0, 0, width));
		}
		else
		{
			JBackupProcessPanel.getBSetPanel(owner).setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		}

		// Refreshes the panel so the new border is laid out.
		owner.updateUI();
	}
}
