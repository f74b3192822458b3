/*
 * A text field that holds its real contents in its own text field. maskText turns a string into
 * the same number of mask characters. A PasswordDocumentFilter built with this field is installed
 * only when the document is an AbstractDocument. removeRange and insertText both go through
 * replaceRange.
 */
package com.ixdaria.afc.ui;

import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class JIxdariaPasswordField2 extends JIxdariaTextField
{
	protected char maskChar = '*';
	protected String text = "";
	protected DocumentFilter filter = new PasswordDocumentFilter(this);

	public JIxdariaPasswordField2()
	{
		super();
		Document doc = getDocument();
		if (doc instanceof AbstractDocument)
			((AbstractDocument) doc).setDocumentFilter(filter);
	}

	protected void removeRange(int offset, int length)
	{
		replaceRange(offset, length, "");
	}

	protected void insertText(int offset, String s)
	{
		replaceRange(offset, 0, s);
	}

	/**
	 * Splices s in place of length characters at offset. A negative offset or length, or a null s,
	 * leaves text unchanged. For example, "abcd" with replaceRange(1, 2, "X") becomes "aXd".
	 */
	protected void replaceRange(int offset, int length, String s)
	{
		if (offset < 0 || length < 0 || s == null) return;

		String textBefore = "";
		if (offset > 0) textBefore = text.substring(0, offset);
		text = textBefore + s + text.substring(offset + length);
	}

	protected String maskText(String s)
	{
		if (s == null || "".equals(s)) return "";

		char[] c = new char[s.length()];
		for (int i = 0; i < c.length; i++) c[i] = maskChar;
		return new String(c);
	}

	public String getActualText()
	{
		return text;
	}
}
