/*
 * Header cell renderer built on jHeaderLabel. It shows each column's value as text and draws a
 * left separator line for every column except the first.
 */
package com.ixdaria.afc.ui.table;

import com.ixdaria.afc.ui.jHeaderLabel;
import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class IxdariaTableHeaderRenderer extends jHeaderLabel implements TableCellRenderer
{
	protected Color separatorColor = ColorUtil.parseColor("B1B1B1");
	
	EmptyBorder noSeparatorBorder = new EmptyBorder(0, 1, 0, 0);
	/**
	 * The line ends at y + height - 1, so it covers exactly height pixels. For example, a height
	 * of 20 draws rows y through y + 19.
	 */
	EmptyBorder leftSeparatorBorder = new EmptyBorder(0, 2, 0, 0) {
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Color origColor = g.getColor();
			if (!( separatorColor.equals(origColor)) )
				g.setColor(separatorColor);
			
			g.drawLine(x, y, x, y + height - 1);
			g.setColor(origColor);
		}
	};

	public IxdariaTableHeaderRenderer(int iAlignment) {
		super();
		setHorizontalAlignment(iAlignment);
	}
	
	/**
	 * Defaults to centred header text.
	 */
	public IxdariaTableHeaderRenderer() {
		this(JLabel.CENTER);
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value shows as empty text rather than the string "null".
		setText(value == null ? "" : value.toString());
		
		if ( column == 0 )
			setBorder(noSeparatorBorder);
		else
			setBorder(leftSeparatorBorder);
		
		return ( this );
	}
}
