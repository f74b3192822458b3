// Written for this build: an image icon with empty space around it; members taken from its callers.
package com.ixdaria.afc.uicomponent;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An image icon with padding: the icon is as large as the image plus the padding, and the image is
 * painted inside it. The padding is given as insets are, top, left, bottom, right (the bullet
 * labels use one pixel at the top so the bullet sits level with the text).
 */
public class PaddedImageIcon extends ImageIcon
{
	private final int top;
	private final int left;
	private final int bottom;
	private final int right;

	public PaddedImageIcon(URL location, int top, int left, int bottom, int right)
	{
		super(location);
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	@Override
	public int getIconWidth()
	{
		return super.getIconWidth() + left + right;
	}

	@Override
	public int getIconHeight()
	{
		return super.getIconHeight() + top + bottom;
	}

	@Override
	public synchronized void paintIcon(Component c, Graphics g, int x, int y)
	{
		super.paintIcon(c, g, x + left, y + top);
	}
}
