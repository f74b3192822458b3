// Written for this build: the read-only hint and message paragraph of the client screens; members taken from its callers.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;

/**
 * Wrapped, read-only text for hints and messages. {@link #setText(String)} justifies the text;
 * the two-argument forms take a {@link javax.swing.text.StyleConstants} alignment
 * (ALIGN_LEFT 0, ALIGN_CENTER 1, ALIGN_RIGHT 2, else justified).
 */
public class HintsTextArea extends JIxdariaTextParagraph
{
	public HintsTextArea()
	{
		super();
	}

	/** Shows the text with the given alignment. */
	public void setContent(String text, int alignment)
	{
		setTextWithAlignment(text == null ? "" : text, alignment);
	}

	/** Shows a message with the given alignment (the wait panel centres its message). */
	public void showText(String text, int alignment)
	{
		setContent(text, alignment);
	}
}
