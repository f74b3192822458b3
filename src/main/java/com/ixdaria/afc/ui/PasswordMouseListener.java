package com.ixdaria.afc.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Hands the pointer entering and leaving JIxdariaPasswordField to its hooks. */
class PasswordMouseListener extends MouseAdapter
{
	private final JIxdariaPasswordField owner;

	PasswordMouseListener(JIxdariaPasswordField owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		owner.mouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		owner.mouseExited(e);
	}
}
