/*
 * Table header that paints its own background. A flat top colour fills the whole area, then a
 * vertical gradient covers the lower half. A custom border draws a one-pixel box, and JTableHeader
 * then paints the column renderers on top. Column reordering is turned off.
 */
package com.ixdaria.afc.ui.table;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class JGradientTableHeader extends JTableHeader
{
	protected Color topBgColor = ColorUtil.parseColor("E7E7E7");
	protected Color bottomUpperBgColor = ColorUtil.parseColor("DCDCDC");
	protected Color bottomLowerBgColor = ColorUtil.parseColor("EEEEEE");
	protected Color borderColor = ColorUtil.parseColor("B1B1B1");
	
	public JGradientTableHeader() {
		super();
		initialize();
	}
	
	public JGradientTableHeader(TableColumnModel cm) {
		super(cm);
		initialize();
	}

	private void configureHeader()
	{
		// The insets reserve only one bottom pixel, yet paintBorder draws all four edges from 0,0
		// rather than from x,y.
		JGradientTableHeader.this.setBorder(new EmptyBorder(0,0,1,0) {
			public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
			{
				Color origColor = g.getColor();
				if (!( borderColor.equals(origColor)) )
					g.setColor(borderColor);
				
				g.drawLine(0, 0, width - 1, 0);
				g.drawLine(0, 0, 0, height - 1);
				g.drawLine(0, height - 1, width - 1, height - 1);
				g.drawLine(width - 1, 0, width - 1, height - 1);
				
				g.setColor(origColor);
			}
		});
		
		setOpaque(false);
		
		setReorderingAllowed(false);
	}

	private void initialize() {
		try {
			configureHeader();
        } catch(Exception e) {
            e.printStackTrace();
        }
	}

	protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        int width = this.getWidth();
        int height = this.getHeight();
        // For a height of 25, h is 12: rows 0 to 11 keep the top colour, and rows 12 to 24 get a
        // gradient from bottomUpperBgColor at y 12 to bottomLowerBgColor at y 24.
        int h = height / 2;
        
        g2d.setColor(topBgColor);
        g2d.fillRect(0, 0, width, height);
        
        // With a height of 0 or 1, h is 0 and the gradient is skipped, leaving only the flat fill.
        if ( h > 0 ) {
	        g2d.setPaint(new GradientPaint(0, h, bottomUpperBgColor, 0, height - 1, bottomLowerBgColor, false));
	        g2d.fillRect(0, h, width, height - h);
        }
        
        // Called last so the column header cells are drawn over the custom background.
        super.paintComponent(g);
	}
}
