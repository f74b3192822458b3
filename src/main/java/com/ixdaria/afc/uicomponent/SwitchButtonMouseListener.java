package com.ixdaria.afc.uicomponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands the mouse events of a JIxdariaSwitch's button label to the switch's own hooks; a disabled
 * switch ignores them.
 */
class SwitchButtonMouseListener extends MouseAdapter
{
	private final JIxdariaSwitch owner;

	SwitchButtonMouseListener(JIxdariaSwitch owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (owner.isEnabled()) owner.onMouseClicked(e);
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		if (owner.isEnabled()) owner.onMouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		if (owner.isEnabled()) owner.onMouseExited(e);
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (owner.isEnabled()) owner.onMousePressed(e);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		if (owner.isEnabled()) owner.onMouseReleased(e);
	}
}
