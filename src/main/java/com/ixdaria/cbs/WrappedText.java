package com.ixdaria.cbs;

/**
 * Text wrapped by PdfTableWriter.wrapText: the text with its lines joined by "\n", and the
 * number of lines it takes.
 */
public class WrappedText
{
	private final String text;

	private final int count;

	public WrappedText(String text, int count)
	{
		this.text = text;
		this.count = count;
	}

	public String getText()
	{
		return text;
	}

	public int getCount()
	{
		return count;
	}

	/** The name the 006 PdfTableWriter reads the line count by. */
	public int getLineCount()
	{
		return count;
	}
}
