package com.ixdaria.afc.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Hands JIxdariaPasswordField's focus changes to its hooks (which unmask and mask the text). */
class PasswordFocusListener implements FocusListener
{
	private final JIxdariaPasswordField owner;

	PasswordFocusListener(JIxdariaPasswordField owner)
	{
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e)
	{
		owner.focusGained(e);
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		owner.focusLost(e);
	}
}
