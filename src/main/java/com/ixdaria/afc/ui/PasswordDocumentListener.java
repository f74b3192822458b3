package com.ixdaria.afc.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps JIxdariaPasswordField's password in step with what the user types. Text the field sets
 * itself through setTextSilently (the mask) is not taken as the password: updatingText is false
 * while it does so.
 */
class PasswordDocumentListener implements DocumentListener
{
	private final JIxdariaPasswordField owner;

	PasswordDocumentListener(JIxdariaPasswordField owner)
	{
		this.owner = owner;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		sync(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		sync(e);
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		sync(e);
	}

	private void sync(DocumentEvent e)
	{
		if (owner.updatingText)
		{
			owner.syncPasswordText(e);
		}
	}
}
