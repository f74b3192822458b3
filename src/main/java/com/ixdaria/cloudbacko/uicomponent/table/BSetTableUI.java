package com.ixdaria.cloudbacko.uicomponent.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Written for this build (in no copy): the UI of JBSetTable. BasicTableUI paints a plain grid of
 * equal rows; this one paints each cell in the rectangle the table gives for it (JBSetTable's
 * getCellRect knows the spans of its ReportTableModel and the one expanded row), skips the cells a
 * span covers, and draws the grid lines only when the table's isGridShown is set.
 */
public class BSetTableUI extends BasicTableUI
{
	@Override
	public void paint(Graphics g, JComponent c)
	{
		if (table.getRowCount() <= 0 || table.getColumnCount() <= 0)
		{
			return;
		}
		Rectangle clip = g.getClipBounds();
		int firstRow = table.rowAtPoint(new Point(0, clip.y));
		int lastRow = table.rowAtPoint(new Point(0, clip.y + clip.height - 1));
		if (firstRow == -1)
		{
			firstRow = 0;
		}
		if (lastRow == -1)
		{
			lastRow = table.getRowCount() - 1;
		}
		for (int row = firstRow; row <= lastRow; row++)
		{
			paintRow(g, row, clip);
		}
		// the editor component (a cell being edited) stays as the table laid it out
		Component editor = table.getEditorComponent();
		if (editor != null && table.isEditing())
		{
			Rectangle r = table.getCellRect(table.getEditingRow(), table.getEditingColumn(), false);
			editor.setBounds(r);
			editor.validate();
		}
	}

	private void paintRow(Graphics g, int row, Rectangle clip)
	{
		CellSpanModel spans = getSpans();
		for (int column = 0; column < table.getColumnCount(); column++)
		{
			int anchorRow = row;
			int anchorColumn = column;
			if (spans != null && !spans.isVisible(row, column))
			{
				int[] offset = spans.getSpan(row, column);
				anchorRow = row + offset[CellSpanModel.ROW];
				anchorColumn = column + offset[CellSpanModel.COLUMN];
				// a covered cell is painted once, with its anchor, from the anchor's own row
				if (anchorRow != row || anchorColumn != column)
				{
					continue;
				}
			}
			Rectangle cellRect = table.getCellRect(anchorRow, anchorColumn, true);
			if (cellRect.intersects(clip))
			{
				paintCell(g, cellRect, anchorRow, anchorColumn);
			}
		}
	}

	private CellSpanModel getSpans()
	{
		TableModel model = table.getModel();
		return model instanceof ReportTableModel ? ((ReportTableModel)model).getCellSpanModel() : null;
	}

	private boolean isGridShown()
	{
		return table instanceof com.ixdaria.cloudbacko.uicomponent.JBSetTable
			? ((com.ixdaria.cloudbacko.uicomponent.JBSetTable)table).isGridShown()
			: table.getShowHorizontalLines() || table.getShowVerticalLines();
	}

	private void paintCell(Graphics g, Rectangle cellRect, int row, int column)
	{
		int spacingHeight = table.getRowMargin();
		int spacingWidth = table.getColumnModel().getColumnMargin();

		if (isGridShown())
		{
			Color c = g.getColor();
			g.setColor(table.getGridColor());
			g.drawRect(cellRect.x, cellRect.y, cellRect.width - 1, cellRect.height - 1);
			g.setColor(c);
		}

		cellRect.setBounds(cellRect.x + spacingWidth / 2, cellRect.y + spacingHeight / 2,
			cellRect.width - spacingWidth, cellRect.height - spacingHeight);

		if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column)
		{
			return;
		}
		TableCellRenderer renderer = table.getCellRenderer(row, column);
		Component component = table.prepareRenderer(renderer, row, column);
		if (component.getParent() == null)
		{
			rendererPane.add(component);
		}
		rendererPane.paintComponent(g, component, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
	}
}
