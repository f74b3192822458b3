/*
 * Pairs an array of a row's cells with a separate count that is not checked against the array's
 * length.
 */
package com.ixdaria.cbs;

public class RowData
{
	private Cell2 cells[];

	private int count;

	public RowData(Cell2 cells[], int count)
	{
		this.cells = cells;
		this.count = count;
	}

	public Cell2[] getCells()
	{
		return cells;
	}

	public int getCount()
	{
		return count;
	}
}
