package com.ixdaria.cloudbacko.uicomponent.table;

import javax.swing.table.DefaultTableModel;

/**
 * Written for this build (in no copy): JBSetTable's model. The report panels fill it with setRows,
 * one array per table row whose cells all hold that row's report record (each column renders its
 * own field of it); the CellSpanModel follows the model's size, so a new row set or column set
 * starts with plain cells.
 */
public class ReportTableModel extends DefaultTableModel
{
	private CellSpanModel cellSpanModel;

	public ReportTableModel(Object[] columnNames, int rowCount)
	{
		super(columnNames, rowCount);
		resetSpans();
	}

	public CellSpanModel getCellSpanModel()
	{
		if (cellSpanModel == null)
		{
			resetSpans();
		}
		return cellSpanModel;
	}

	private void resetSpans()
	{
		cellSpanModel = new CellSpanModel(getRowCount(), getColumnCount());
	}

	/** Replaces every row (the column names stay). */
	public void setRows(Object[][] rows)
	{
		setRowCount(0);
		if (rows != null)
		{
			for (Object[] row : rows)
			{
				addRow(row);
			}
		}
		resetSpans();
		fireTableDataChanged();
	}

	@Override
	public void setColumnIdentifiers(Object[] columnIdentifiers)
	{
		super.setColumnIdentifiers(columnIdentifiers);
		resetSpans();
	}

	@Override
	public void setNumRows(int rowCount)
	{
		super.setNumRows(rowCount);
		resetSpans();
	}

	@Override
	public void addColumn(Object columnName, Object[] columnData)
	{
		super.addColumn(columnName, columnData);
		resetSpans();
	}

	@Override
	public void insertRow(int row, Object[] rowData)
	{
		super.insertRow(row, rowData);
		resetSpans();
	}

	@Override
	public void removeRow(int row)
	{
		super.removeRow(row);
		resetSpans();
	}
}
