package com.ixdaria.afc.uicomponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The action listener that JIxdariaIconButton installs on its inner button: a click is handed to
 * the button's onAction.
 */
class MonthOptions implements ActionListener
{
	private final JIxdariaIconButton owner;

	MonthOptions(JIxdariaIconButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.onAction(e);
	}
}
