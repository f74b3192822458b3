// Written for this build: the password field of the client screens; members taken from its callers.
package com.ixdaria.backup.cmd;

import javax.swing.event.DocumentEvent;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;

/**
 * The password field the client screens use: the themed {@link JIxdariaPasswordField} with the
 * value names the screens call, and {@link #onTextChanged(DocumentEvent)} called on every edit
 * for subclasses that follow the text.
 */
public class PasswordField extends JIxdariaPasswordField
{
	public PasswordField()
	{
		super();
	}

	public PasswordField(boolean flag)
	{
		super(flag);
	}

	/** The password typed or set. */
	public String getValue()
	{
		return getPassword();
	}

	/** Sets the password. */
	public void setText(String text)
	{
		setPassword(text);
	}

	@Override
	public void onDocumentChanged(DocumentEvent e)
	{
		super.onDocumentChanged(e);
		onTextChanged(e);
	}

	/** Called on every change of the text; does nothing here. */
	protected void onTextChanged(DocumentEvent event)
	{
	}
}
