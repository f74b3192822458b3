package com.ixdaria.cloudbacko.uicomponent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Written for this build (in no copy): a plain text document that holds at most maxLength
 * characters (PasscodeField uses 1: one character per box). An insert that would pass the limit
 * replaces the whole content when the insert alone fits (typing over a filled box), else is dropped.
 */
public class LimitedDocument extends PlainDocument
{
	private final int maxLength;

	public LimitedDocument(int maxLength)
	{
		this.maxLength = maxLength;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		if (str == null)
		{
			return;
		}
		if (getLength() + str.length() <= maxLength)
		{
			super.insertString(offset, str, attr);
		}
		else if (str.length() <= maxLength)
		{
			remove(0, getLength());
			super.insertString(0, str, attr);
		}
	}
}
