package com.ixdaria.afc.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * The document filter of JIxdariaPasswordField2: each edit is applied to the field's hidden text,
 * and the document receives the mask characters instead of the typed ones.
 */
class PasswordDocumentFilter extends DocumentFilter
{
	private final JIxdariaPasswordField2 owner;

	PasswordDocumentFilter(JIxdariaPasswordField2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException
	{
		owner.insertText(offset, string);
		super.insertString(fb, offset, owner.maskText(string), attr);
	}

	@Override
	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
	{
		owner.removeRange(offset, length);
		super.remove(fb, offset, length);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
	{
		owner.replaceRange(offset, length, text);
		super.replace(fb, offset, length, owner.maskText(text), attrs);
	}
}
