/*
 * Swing line border whose colour is chosen from two states that subclasses supply, and which is
 * drawn as nested one-pixel rectangles.
 */
package com.ixdaria.sharepoint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.LineBorder;

public abstract class ToggleLineBorder extends LineBorder implements BorderColors {

	protected ToggleLineBorder( Color color, int thickness )
	{
		super( color, thickness );
	}

	@Override
	public Color getLineColor()
	{
		// If the first state is false the colour is PALE_TEXT_COLOR; if both are true it is
		// DARK_TEXT_COLOR; if only the first is true it is DISABLED_COLOR.
		return isFirstState() ? isSecondState() ? this.DARK_TEXT_COLOR : this.DISABLED_COLOR : this.PALE_TEXT_COLOR;
	}
	
	protected abstract boolean isFirstState();
	
	protected abstract boolean isSecondState();
	
	protected void drawBorder( Component component, Graphics graphics, int x, int y, int width, int height )
	{
		graphics.setColor( getLineColor() );
		for ( int offset=0; offset<getThickness(); offset++ )
		{
			// Each pass insets every side by offset, so thickness 2 on a 10x10 area draws 9x9 at
			// (x,y), then 7x7 at (x+1,y+1).
			graphics.drawRect( x+offset, y+offset, width-offset-offset-1, height-offset-offset-1 );
		}
	}
	
	@Override
	public void paintBorder( Component component, Graphics graphics, int x, int y, int width, int height )
	{
		// Restores the caller's colour afterwards so later painting is unaffected.
		Color c = graphics.getColor();
		drawBorder( component, graphics, x, y, width, height );
		graphics.setColor( c );
	}
}
