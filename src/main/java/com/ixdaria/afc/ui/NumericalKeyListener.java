package com.ixdaria.afc.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Lets only digits be typed into the editor of a JIxdariaNumericalComboBox; control keys (delete,
 * backspace, enter) pass.
 */
class NumericalKeyListener extends KeyAdapter
{
	private final JIxdariaNumericalComboBox owner;

	NumericalKeyListener(JIxdariaNumericalComboBox owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();
		if (!Character.isDigit(c) && !Character.isISOControl(c))
		{
			e.consume();
			owner.getToolkit().beep();
		}
	}
}
