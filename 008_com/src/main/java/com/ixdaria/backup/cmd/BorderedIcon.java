/*
 * Draws an image icon and then a one-pixel frame just inside its edges, colored from the owning
 * theme each time it paints, so changing the theme's highlighted flag changes the frame on the
 * next repaint.
 */
package com.ixdaria.backup.cmd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;

class BorderedIcon
extends ImageIcon
{
	final IconTheme owner;

	public BorderedIcon( IconTheme owner, URL location)
	{
		super( location);
		this.owner = owner;
	}

	public void paintIcon( Component c, Graphics g, int x, int y)
	{
		super.paintIcon( c, g, x, y);
		int w = getIconWidth();
		int h = getIconHeight();
        Color oldColor = g.getColor();

        // Draw a one-pixel border inside the icon
        if( owner.highlighted)
        {
			g.setColor( owner.highlightColor);
		}
		else
		{
			g.setColor( owner.normalColor);
		}
		g.translate( x, y);
		// Each line stops one pixel short of the corners, so the four corner pixels keep the
		// image's own pixels. Translating first lets the lines use icon-relative coordinates;
		// translating back and restoring the color leave the Graphics as the caller gave it.
		g.drawLine( 1, 0, w-2, 0);	// top line
		g.drawLine( 0, 1, 0, h-2);	// left line
		g.drawLine( 1, h-1, w-2, h-1);	// bottom line
		g.drawLine( w-1, 1, w-1, h-2);	// right line
		g.translate( -x, -y);
        g.setColor( oldColor);
	}

}
