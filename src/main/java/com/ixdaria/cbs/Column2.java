/*
 * One table column: a header name and a width, which PdfTable sums to size column spans.
 */
package com.ixdaria.cbs;

public class Column2
{

	private String name;
	private float width;

	public Column2(String name, float width)
	{
		this.name = name;
		this.width = width;
	}

	public String getName()
	{
		return name;
	}

	public float getWidth()
	{
		return width;
	}
}
