/*
 * Describes one table to lay out on a PDF page: its columns, a row iterator, padding, row spacing,
 * border flag, fill and border colours, top margin, and the offset where it starts. It only stores
 * and derives values. Widths come from summing column widths, and the remaining space comes from
 * the page dimension along the orientation minus the start offset. The row iterator is handed out
 * as the same object, so rows read through it by one caller are gone for every later caller.
 */
package com.ixdaria.cbs;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PdfTable
{
	private float startOffset; // Offset from top/left depending on orientation

	private PDRectangle pageBox; // Size of PDF

	private boolean landscape; // Landscape

	private float padding;

	private boolean hasBorder;

	private float rowSpacing;

	private Color fillColor;

	private Color borderColor;

	private List<Column2> columns;

	private Iterator<Cell2[]> rowIterator;

	private float marginTop;

	public PdfTable()
	{
	}

	public PdfTable(float marginTop, List<Column2> columns, Iterator<Cell2[]> rowIterator, float padding, float startOffset, PDRectangle pageBox, boolean landscape, float rowSpacing, Color fillColor, Color borderColor)
	{
		// Same as the full constructor, with hasBorder set to true.
		this(marginTop, columns, rowIterator, padding, startOffset, pageBox, landscape, rowSpacing, true, fillColor, borderColor);
	}

	public PdfTable(float marginTop, List<Column2> columns, Iterator<Cell2[]> rowIterator, float padding, float startOffset, PDRectangle pageBox, boolean landscape, float rowSpacing, boolean hasBorder, Color fillColor, Color borderColor)
	{
		this.marginTop = marginTop;
		this.columns = columns;
		this.rowIterator = rowIterator;
		this.padding = padding;
		this.startOffset = startOffset;
		this.pageBox = pageBox;
		this.landscape = landscape;
		this.rowSpacing = rowSpacing;
		this.hasBorder = hasBorder;
		this.fillColor = fillColor;
		this.borderColor = borderColor;
	}

	/**
	 * Boxed count of the columns, read from the live column list.
	 */
	public Integer getColumnCount()
	{
		return getColumns().size();
	}

	public float getTotalWidth()
	{
		return widthOf(0, columns.size());
	}

	/**
	 * Sums the widths of columns offset through offset+length-1; e.g. widths 50, 80 and 30 with
	 * offset 1 and length 2 give 110, and length 0 gives 0.
	 */
	public float widthOf(int offset, int length)
	{
		// Negative arguments or a span past the last column raise a RuntimeException rather than
		// an IndexOutOfBounds error.
		if (offset < 0 || length < 0 || offset + length > columns.size())
		{
			throw new RuntimeException("[Table.getWidth] Invalid offset or length");
		}

		float width = 0;

		for (int i = offset; i < offset + length; i++)
		{
			width += columns.get(i).getWidth();
		}

		return width;
	}

	public float getStartOffset()
	{
		return startOffset;
	}

	public float getRowSpacing()
	{
		return rowSpacing;
	}

	/**
	 * Copies the column names in list order into a new array.
	 */
	public String[] getColumnNames()
	{
		String columnNames[] = new String[getColumnCount()];
		for (int i = 0; i < getColumnCount(); i++)
		{
			columnNames[i] = columns.get(i).getName();
		}

		return columnNames;
	}

	public List<Column2> getColumns()
	{
		return columns;
	}

	public float getPadding()
	{
		return padding;
	}

	public Iterator<Cell2[]> getRowIterator()
	{
		return rowIterator;
	}

	public float getMarginTop()
	{
		return marginTop;
	}

	public float getRemainingSpace()
	{
		// Landscape measures along the page width, otherwise along the height; e.g. a page height
		// of 792 with start offset 100 leaves 692.
		return landscape ? pageBox.getWidth() - getStartOffset() : pageBox.getHeight() - getStartOffset();
	}

	public boolean hasBorderFlag()
	{
		return hasBorder;
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	public Color getBorderColor()
	{
		return borderColor;
	}
}
