/*
 * Holds one table cell's text, with each tab widened to four spaces, and an optional color.
 */
package com.ixdaria.cbs;

import java.awt.Color;

public class Cell2
{
	private String text;
	private Color color;

	public Cell2(String text)
	{
		this(text, null);
	}

	public Cell2(String text, Color color)
	{
		// A null text throws a NullPointerException here.
		this.text = text.replaceAll("\t", "    ");
		this.color = color;
	}

	public String getText()
	{
		return text;
	}

	public Color getColor()
	{
		return color;
	}
}
