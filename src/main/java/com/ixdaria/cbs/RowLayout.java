/*
 * Holds one row's wrapped cell texts and the largest line count among them, which sets the row
 * height.
 */
package com.ixdaria.cbs;

public class RowLayout
{

	private ColoredText[] cells;

	private int lineCount;

	public RowLayout(ColoredText[] cells, int lineCount)
	{
		this.cells = cells;
		this.lineCount = lineCount;
	}

	public ColoredText[] getCells()
	{
		return cells;
	}

	public int getLineCount()
	{
		return lineCount;
	}
}
