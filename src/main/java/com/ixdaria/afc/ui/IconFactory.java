// Written for this build: the state icons of JIxdariaExplorer4StatesCheckBox; members taken from its caller (as afc.ui.CheckStateIcon is for JIxdaria4StatesCheckBox).
package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * One of the four icons of a {@link JIxdariaExplorer4StatesCheckBox}: the image of the state,
 * framed by a one-pixel line in the box's border colour, or in its disabled border colour while
 * the box is disabled.
 */
class IconFactory extends ImageIcon
{
	private final JIxdariaExplorer4StatesCheckBox checkBox;

	IconFactory(JIxdariaExplorer4StatesCheckBox checkBox, URL location)
	{
		super();
		this.checkBox = checkBox;
		// An image missing from the resources leaves the icon empty (no size, nothing painted).
		if (location != null)
		{
			setImage(Toolkit.getDefaultToolkit().getImage(location));
		}
	}

	@Override
	public synchronized void paintIcon(Component c, Graphics g, int x, int y)
	{
		super.paintIcon(c, g, x, y);
		Color color = checkBox.enabled ? checkBox.borderColor : checkBox.disabledBorderColor;
		if (color != null && getIconWidth() > 0 && getIconHeight() > 0)
		{
			Color old = g.getColor();
			g.setColor(color);
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
			g.setColor(old);
		}
	}
}
