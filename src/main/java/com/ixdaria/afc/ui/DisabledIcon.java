// Written for this build: the greyed-out form of an icon for disabled items; members taken from its callers.
package com.ixdaria.afc.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.GrayFilter;
import javax.swing.Icon;

/**
 * Paints an icon greyed out, as a disabled label or tree item shows it. The grey image is made
 * once, the first time the icon is painted.
 */
public class DisabledIcon implements Icon
{
	private final Icon icon;
	private Image grayImage;

	public DisabledIcon(Icon icon)
	{
		this.icon = icon;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		if (icon == null || getIconWidth() <= 0 || getIconHeight() <= 0)
		{
			return;
		}
		if (grayImage == null)
		{
			BufferedImage image = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics ig = image.createGraphics();
			try
			{
				icon.paintIcon(c, ig, 0, 0);
			}
			finally
			{
				ig.dispose();
			}
			grayImage = GrayFilter.createDisabledImage(image);
		}
		g.drawImage(grayImage, x, y, c);
	}

	@Override
	public int getIconWidth()
	{
		return icon == null ? 0 : icon.getIconWidth();
	}

	@Override
	public int getIconHeight()
	{
		return icon == null ? 0 : icon.getIconHeight();
	}
}
