package com.ixdaria.backup.cmd;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * The one-line input of the network share panels (share path, share user name) that shows the
 * form the input should take: setPattern gets the protocol's pattern (NetShareConstants$Protocol
 * getPathPattern for the share path, getCredUserPattern for the user name: NetShareConstants$Protocol
 * WinUNC / LinuxCIFS), shown as the
 * field's hint. CredentialsPanel's user name field (named PathTextField there) is the same field.
 */
public class PatternTextField extends FileNameField
{
	private String pattern = "";
	private int maxLength = -1;

	public PatternTextField()
	{
		super();
		// Longer input than the set maximum (if any) is cut at the maximum as it is typed or pasted.
		((AbstractDocument) textField.getDocument()).setDocumentFilter(new DocumentFilter()
		{
			@Override
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
			{
				replace(fb, offset, 0, text, attr);
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
			{
				if (text != null && maxLength >= 0)
				{
					int room = maxLength - (fb.getDocument().getLength() - length);
					if (room <= 0)
					{
						return;
					}
					if (text.length() > room)
					{
						text = text.substring(0, room);
					}
				}
				super.replace(fb, offset, length, text, attrs);
			}
		});
	}

	/** The expected form of the input, shown as the field's hint; null clears it. */
	public void setPattern(String pattern)
	{
		this.pattern = (pattern == null) ? "" : pattern;
		setToolTipText("".equals(this.pattern) ? null : this.pattern);
	}

	public String getPattern()
	{
		return pattern;
	}

	/** Most characters the field takes; a negative value lifts the limit. */
	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	public int getMaxLength()
	{
		return maxLength;
	}

	/** Width of the input in characters (JTextField columns). */
	public void setColumns(int columns)
	{
		textField.setColumns(columns);
		revalidate();
	}
}
