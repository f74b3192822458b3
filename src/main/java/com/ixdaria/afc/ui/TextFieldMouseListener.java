package com.ixdaria.afc.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sets JIxdariaTextField's rollover while the pointer is over the enabled field, so it paints its
 * inner rollover line.
 */
class TextFieldMouseListener extends MouseAdapter
{
	private final JIxdariaTextField owner;

	TextFieldMouseListener(JIxdariaTextField owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		setRollover(true);
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		setRollover(false);
	}

	private void setRollover(boolean rollover)
	{
		// A disabled field keeps no rollover (setEnabled clears it).
		if (!owner.isEnabled()) return;
		owner.rollover = rollover;
		owner.repaint();
	}
}
