package com.ixdaria.obc.ui.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Hands a click on a JFunctionButton to its handleAction. */
class FunctionButtonActionListener implements ActionListener
{
	private final JFunctionButton owner;

	FunctionButtonActionListener(JFunctionButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.handleAction(e);
	}
}
