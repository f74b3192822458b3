/*
 * Pairs a heap item with its row index; its size is the item's size plus 4, so a 12-byte item
 * gives 16.
 */
package com.ixdaria.sharepoint;

public class RowCell
{
	HeapItem cell;
	int      rowIndex;

	public RowCell(HeapItem cell,
	               int rowIndex)
	{
		this.cell = cell;
		this.rowIndex = rowIndex;
	}

	public HeapItem getCell()
	{
		return cell;
	}

	public int getRowIndex()
	{
		return rowIndex;
	}
	final long getSize()
	{
		return 4 + cell.getSize();
	}
}
