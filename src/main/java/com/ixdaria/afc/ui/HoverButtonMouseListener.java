package com.ixdaria.afc.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tracks JHoverButton's hovered and pressed states for painting and hands a click on the enabled
 * button to its handleMouse.
 */
class HoverButtonMouseListener extends MouseAdapter
{
	private final JHoverButton owner;

	HoverButtonMouseListener(JHoverButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		if (owner.isEnabled() && owner.isHoverable())
		{
			owner.hovered = true;
			owner.repaint();
		}
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		owner.hovered = false;
		owner.repaint();
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (owner.isEnabled())
		{
			owner.pressed = true;
			owner.repaint();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		owner.pressed = false;
		owner.repaint();
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (owner.isEnabled())
		{
			owner.handleMouse(e);
		}
	}
}
