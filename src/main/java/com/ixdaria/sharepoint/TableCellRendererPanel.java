/*
 * A panel reused as a table cell renderer. For each cell it copies the table's font, picks the
 * selected or the normal colors, and uses one border for column 0 and another for every other
 * column. Subclasses apply the font and text color to their own components and supply the
 * protected colors and borders.
 */
package com.ixdaria.sharepoint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public abstract class TableCellRendererPanel extends JPanel implements TableCellRenderer
{
	protected Color textColor;
	protected Color selectedTextColor;

	protected Color backgroundColor;
	protected Color selectedBackgroundColor;

	protected EmptyBorder firstColumnBorder;
	protected EmptyBorder otherColumnBorder;


	@Override
	public Component getTableCellRendererComponent(
			JTable _table
			, Object _value
			, boolean _isSelected, boolean _hasFocus
			, int _row, int _column)
	{
		setTextFont(_table.getFont());
		if(_isSelected)
		{
			setBackground(selectedBackgroundColor);
			setTextColor(selectedTextColor);
		}
		else
		{
			setBackground(backgroundColor);
			setTextColor(textColor);
		}

		if(_column == 0)
		{
			setBorder(firstColumnBorder);
		}
		else
		{
			setBorder(otherColumnBorder);
		}
		// The same panel is returned for every cell, so each call must set again every value that
		// differs between cells.
		return this;
	}


	protected abstract void setTextColor(Color _c);

	protected abstract void setTextFont(Font _f);
}
