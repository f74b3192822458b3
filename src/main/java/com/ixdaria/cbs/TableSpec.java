/*
 * Describes one table for PdfTableWriter.drawTable: columns, row source, row height, paddings,
 * font size, colors and whether a header row is shown. getColumnCount, getColumnsWidth,
 * getColumnTitles and getTableStartY derive values, and the other getters return stored fields.
 */
package com.ixdaria.cbs;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class TableSpec
{
	/**
	 * Offset of the table frame from the x passed to drawTable; getTableStartY also subtracts it
	 * from the page extent.
	 */
	private float paddingLeft;

	private PDRectangle pageSize;

	private boolean landscape = false;

	private float rowHeight;

	private boolean headerVisible;

	private float fontSize;

	private Color borderColor;

	private Color fillColor;

	/**
	 * Each column's getModTime value is its width and getName its header title.
	 */
	private List<NamedTimestamp> columns;

	/**
	 * getRows returns this same iterator every time, so a spec's rows can be drawn only once.
	 */
	private Iterator rows;

	/**
	 * Inset of cell text from the column edge, also the side padding used when wrapping cells and
	 * a term in the baseline offset.
	 */
	private float paddingRight;

	public TableSpec()
	{
	}

	/**
	 * Shows the header row by default.
	 */
	public TableSpec(float paddingRight, List<NamedTimestamp> columns, Iterator rows, float rowHeight, float paddingLeft, PDRectangle pageSize, boolean landscape, float fontSize, Color borderColor, Color fillColor)
	{
		this(paddingRight, columns, rows, rowHeight, paddingLeft, pageSize, landscape, fontSize, true, borderColor, fillColor);
	}

	public TableSpec(float paddingRight, List<NamedTimestamp> columns, Iterator rows, float rowHeight, float paddingLeft, PDRectangle pageSize, boolean landscape, float fontSize, boolean headerVisible, Color borderColor, Color fillColor)
	{
		this.paddingRight = paddingRight;
		this.columns = columns;
		this.rows = rows;
		this.rowHeight = rowHeight;
		this.paddingLeft = paddingLeft;
		this.pageSize = pageSize;
		this.landscape = landscape;
		this.fontSize = fontSize;
		this.headerVisible = headerVisible;
		this.borderColor = borderColor;
		this.fillColor = fillColor;
	}

	public Integer getColumnCount()
	{
		return getColumns().size();
	}

	/**
	 * Sum of all column widths; e.g. widths 100, 150 and 80 give 330.
	 */
	public float getColumnsWidth()
	{
		float width = 0;

		for (NamedTimestamp column : columns)
		{
			width += column.getModTime();
		}

		return width;
	}

	public float getPaddingLeft()
	{
		return paddingLeft;
	}

	public float getFontSize()
	{
		return fontSize;
	}

	public String[] getColumnTitles()
	{
		String[] str = new String[getColumnCount()];

		for (int i = 0; i < getColumnCount(); i++)
		{
			str[i] = columns.get(i).getName();
		}

		return str;
	}

	public List<NamedTimestamp> getColumns()
	{
		return columns;
	}

	public float getRowHeight()
	{
		return rowHeight;
	}

	public Iterator getRows()
	{
		return rows;
	}

	public float getPaddingRight()
	{
		return paddingRight;
	}

	/**
	 * Top of the table area: the page's vertical extent minus paddingLeft, using the width when
	 * landscape; e.g. height 842 with paddingLeft 10 gives 832.
	 */
	public float getTableStartY()
	{
		return landscape ? pageSize.getWidth() - getPaddingLeft() : pageSize.getHeight() - getPaddingLeft();
	}

	public boolean isHeaderVisible()
	{
		return headerVisible;
	}

	public Color getBorderColor()
	{
		return borderColor;
	}

	public Color getFillColor()
	{
		return fillColor;
	}
}
