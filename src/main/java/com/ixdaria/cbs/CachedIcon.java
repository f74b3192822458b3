/*
 * Wraps either another Swing icon or an image loaded from an application resource, and can turn
 * the wrapped icon into a reusable bitmap. Painting and size queries go to the wrapped icon when
 * one is set, otherwise to the loaded image. renderImage paints the wrapped icon into a fresh ARGB
 * buffer and keeps that buffer only when caching of rendered output was requested.
 */
package com.ixdaria.cbs;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CachedIcon extends ImageIcon
{
	private Icon delegateIcon = null;
	
	private BufferedImage cachedImage = null;
	
	private boolean cacheRendered = true;
	
	private String path;
	
	public CachedIcon(Icon delegateIcon)
	{
		// With this constructor a wrapped icon is painted again into a new buffer on every
		// renderImage call.
		this(delegateIcon, false);
	}
	
	public CachedIcon(Icon delegateIcon, boolean cacheRendered)
	{
		this.delegateIcon = delegateIcon;
		this.cacheRendered = cacheRendered;
	}
	
	public CachedIcon(String path)
	{
		this.path = path;
		// A failed load leaves cachedImage null, so the icon paints nothing and reports a size of
		// 0 by 0.
		cachedImage = ImageLoader.loadImage(path);
	}
	
	public String getPath()
	{
		return path;
	}
	
	public synchronized void paintIcon(Component c, Graphics graphics, int x, int y)
	{
		if (delegateIcon != null)
		{
			delegateIcon.paintIcon(c, graphics, x, y);	
		}
		else if (cachedImage != null && graphics != null)
		{
			graphics.drawImage(cachedImage, x, y, c);	
		}
	}
	
	public int getIconWidth()
	{
		if (delegateIcon != null)
		{
			return delegateIcon.getIconWidth();
		}
		
		return cachedImage != null ? cachedImage.getWidth() : 0;
	}
	
	public int getIconHeight()
	{
		if (delegateIcon != null)
		{
			return delegateIcon.getIconHeight();
		}
		
		return cachedImage != null ? cachedImage.getHeight() : 0;
	}
	
	public Image getImage()
	{
		return renderImage();
	}
	
	public BufferedImage renderImage()
	{
		if (cachedImage != null)
		{
			return cachedImage;
		}
		
		if (delegateIcon != null)
		{
			BufferedImage newImage = new BufferedImage(
				delegateIcon.getIconWidth(), delegateIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = newImage.createGraphics();
			
			delegateIcon.paintIcon(null, graphics, 0, 0);
			graphics.dispose();
			
			// Without caching, each call allocates and paints a new buffer of the wrapped icon's
			// size.
			if (cacheRendered)
			{
				cachedImage = newImage;
			}
			return newImage;
		}
		
		return null;
	}
}
