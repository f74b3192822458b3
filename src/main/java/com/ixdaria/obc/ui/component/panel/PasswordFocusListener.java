// Written for this build: the focus listener of JMySQLPanel's password field; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Shows the stored password while the field has focus, the mask when it loses it. */
class PasswordFocusListener implements FocusListener
{
	private final JMySQLPanel panel;

	PasswordFocusListener(JMySQLPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void focusGained(FocusEvent e)
	{
		panel.onPasswordFocusGained(e);
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		panel.onPasswordFocusLost(e);
	}
}
