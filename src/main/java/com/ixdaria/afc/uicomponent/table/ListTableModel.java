// Written for this build: a read-only table model over a list of row objects; members taken from its callers.
package com.ixdaria.afc.uicomponent.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A read-only table model whose rows are the objects of a list (log entries, files, nodes,
 * receipts...). Every column of a row holds the whole row object; the cell renderer picks the
 * field to draw by the column index. Setting the rows (under any of the names the screens use)
 * replaces the list and tells the table.
 */
public class ListTableModel extends AbstractTableModel
{
	private final Object[] columnNames;
	private ArrayList<Object> rows = new ArrayList<Object>();

	public ListTableModel(Object[] columnNames)
	{
		this.columnNames = columnNames != null ? columnNames : new Object[0];
	}

	@Override
	public int getRowCount()
	{
		return rows.size();
	}

	@Override
	public int getColumnCount()
	{
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column)
	{
		Object name = column >= 0 && column < columnNames.length ? columnNames[column] : null;
		return name != null ? name.toString() : "";
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return rowIndex >= 0 && rowIndex < rows.size() ? rows.get(rowIndex) : null;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}

	/** The row object of a row, or null past the end. */
	public Object getRow(int rowIndex)
	{
		return getValueAt(rowIndex, 0);
	}

	/** Replaces the rows; null empties the table. */
	public void setRows(List<?> list)
	{
		rows = list != null ? new ArrayList<Object>(list) : new ArrayList<Object>();
		fireTableDataChanged();
	}

	/** The rows shown, a copy. */
	@SuppressWarnings("unchecked")
	public <T> ArrayList<T> getRows()
	{
		return (ArrayList<T>) new ArrayList<Object>(rows);
	}

	/** Other names of setRows/getRows that the screens call. */
	public void setItems(List<?> list)
	{
		setRows(list);
	}

	public void setData(List<?> list)
	{
		setRows(list);
	}

	public void setNodes(List<?> list)
	{
		setRows(list);
	}

	public void setFiles(List<?> list)
	{
		setRows(list);
	}

	public <T> ArrayList<T> getNodes()
	{
		return getRows();
	}
}
