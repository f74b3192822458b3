/*
 * Base Swing cell renderer panel. A single instance is reused for every cell, recoloured on each
 * call from the selection flag, and given a left separator line on every column except the first.
 * Subclasses supply setTextColor and applyFont to push the colour and the table's font into their
 * own child components.
 */
package com.ixdaria.afc.ui.table;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public abstract class IxdariaTableCellRenderer extends JPanel implements TableCellRenderer
{
	protected Color separatorColor = ColorUtil.parseColor("CECECE");
	protected Color textColor = Color.black;
	protected Color selectedTextColor = Color.white;
	
	protected Color bgColor = Color.white;
	protected Color selectedBgColor = ColorUtil.parseColor("0C4A7E");
	
	protected EmptyBorder noSeparatorBorder = new EmptyBorder(0, 1, 0, 1);
	/**
	 * Paints a one-pixel vertical line at the left edge in separatorColor, then restores the
	 * graphics colour so later painting is unaffected. The 2-pixel left inset leaves room for the
	 * line.
	 */
	protected EmptyBorder leftSeparatorBorder = new EmptyBorder(0, 2, 0, 1) {
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Color origColor = g.getColor();
			if (!( separatorColor.equals(origColor)) )
				g.setColor(separatorColor);
			
			g.drawLine(x, y, x, y + height);
			g.setColor(origColor);
		}
	};
	
	public IxdariaTableCellRenderer() {
		try {
			initialize();
        } catch(Exception e) {
            e.printStackTrace();
        }
	}

	private void initialize() {
		
	}
	
	/**
	 * JTable calls this for each cell and gets the same panel back every time, so colours and
	 * border must be reset here rather than carried over from the previous cell. The base never
	 * reads value, so subclasses or callers must set content.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		applyFont(table.getFont());
		
		if ( isSelected ) {
			setBackground(selectedBgColor);
			setTextColor(selectedTextColor);
		} else {
			setBackground(bgColor);
			setTextColor(textColor);
		}
		
		if ( column == 0 )
			setBorder(noSeparatorBorder);
		else
			setBorder(leftSeparatorBorder);
		
		return ( this );
	}
	
	protected abstract void setTextColor(Color clrText);
	
	protected abstract void applyFont(Font font);
	
}
