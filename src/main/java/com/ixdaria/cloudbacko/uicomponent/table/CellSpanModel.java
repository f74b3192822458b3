package com.ixdaria.cloudbacko.uicomponent.table;

import java.util.Arrays;

/**
 * Written for this build (in no copy): the cell spans of JBSetTable's ReportTableModel. Each cell
 * holds {rows, columns}: an anchor cell holds its span (1, 1 for a plain cell); a cell covered by a
 * span holds the negative offsets back to its anchor, so JBSetTable.getCellRect/cellIndexAt add
 * getSpan(row, column) to reach the anchor of a cell that isVisible reports hidden.
 * JBSetTable.expandGroup combines the selected row's cells; collapseGroup splits them again.
 */
public class CellSpanModel
{
	public static final int ROW = 0;
	public static final int COLUMN = 1;

	private int rowCount;
	private int columnCount;
	private int[][][] span;

	public CellSpanModel(int rowCount, int columnCount)
	{
		setSize(rowCount, columnCount);
	}

	/** Resets every cell to a plain 1 x 1 cell for a table of the given size. */
	public void setSize(int rowCount, int columnCount)
	{
		this.rowCount = Math.max(0, rowCount);
		this.columnCount = Math.max(0, columnCount);
		this.span = new int[this.rowCount][this.columnCount][2];
		for (int[][] row : span)
		{
			for (int[] cell : row)
			{
				cell[ROW] = 1;
				cell[COLUMN] = 1;
			}
		}
	}

	public int getRowCount()
	{
		return rowCount;
	}

	public int getColumnCount()
	{
		return columnCount;
	}

	private boolean isInside(int row, int column)
	{
		return row >= 0 && column >= 0 && row < rowCount && column < columnCount;
	}

	/** The cell's span, or {1, 1} for a cell outside the model. */
	public int[] getSpan(int row, int column)
	{
		if (!isInside(row, column))
		{
			return new int[] {1, 1};
		}
		return span[row][column];
	}

	/** False for a cell covered by another cell's span. */
	public boolean isVisible(int row, int column)
	{
		if (!isInside(row, column))
		{
			return true;
		}
		return span[row][column][ROW] >= 1 && span[row][column][COLUMN] >= 1;
	}

	/**
	 * Merges the block from the first to the last of the given rows and columns into one cell
	 * anchored at its top left. Nothing changes when the block is outside the model or already
	 * overlaps a span.
	 */
	public void combine(int[] rows, int[] columns)
	{
		if (rows == null || columns == null || rows.length == 0 || columns.length == 0)
		{
			return;
		}
		int[] r = rows.clone();
		int[] c = columns.clone();
		Arrays.sort(r);
		Arrays.sort(c);
		int startRow = r[0];
		int startColumn = c[0];
		int rowSpan = r[r.length - 1] - startRow + 1;
		int columnSpan = c[c.length - 1] - startColumn + 1;
		if (!isInside(startRow, startColumn) || !isInside(startRow + rowSpan - 1, startColumn + columnSpan - 1))
		{
			return;
		}
		for (int i = 0; i < rowSpan; i++)
		{
			for (int j = 0; j < columnSpan; j++)
			{
				int[] cell = span[startRow + i][startColumn + j];
				if (cell[ROW] != 1 || cell[COLUMN] != 1)
				{
					return;
				}
			}
		}
		for (int i = 0; i < rowSpan; i++)
		{
			for (int j = 0; j < columnSpan; j++)
			{
				span[startRow + i][startColumn + j][ROW] = -i;
				span[startRow + i][startColumn + j][COLUMN] = -j;
			}
		}
		span[startRow][startColumn][ROW] = rowSpan;
		span[startRow][startColumn][COLUMN] = columnSpan;
	}

	/** Undoes the span anchored at the given cell: every cell it covered is a plain cell again. */
	public void split(int row, int column)
	{
		if (!isInside(row, column))
		{
			return;
		}
		int rowSpan = span[row][column][ROW];
		int columnSpan = span[row][column][COLUMN];
		if (rowSpan < 1 || columnSpan < 1)
		{
			return;
		}
		for (int i = 0; i < rowSpan && row + i < rowCount; i++)
		{
			for (int j = 0; j < columnSpan && column + j < columnCount; j++)
			{
				span[row + i][column + j][ROW] = 1;
				span[row + i][column + j][COLUMN] = 1;
			}
		}
	}
}
