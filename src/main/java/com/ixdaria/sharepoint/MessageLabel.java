package com.ixdaria.sharepoint;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The message line of the update agent's progress dialog: a label whose text wraps at the
 * label's width and keeps its line breaks, starting at the top.
 */
public class MessageLabel extends JLabel
{
	public MessageLabel()
	{
		super();
		setVerticalAlignment(SwingConstants.TOP);
	}

	/** Shows the text as given (HTML special characters are escaped); null clears the label. */
	@Override
	public void setText(String text)
	{
		if (text == null || text.isEmpty())
		{
			super.setText(text);
			return;
		}
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		super.setText("<html>" + escaped.replace("\r\n", "\n").replace("\n", "<br>") + "</html>");
	}
}
