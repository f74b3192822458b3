/*
 * Paints a splash background image on a transparent panel fixed at 420 by 240 pixels. Minimum,
 * preferred and maximum sizes all return that size, so packing the splash window yields exactly
 * that size. paintComponent draws the icon at the top-left corner, restores the graphics color and
 * then runs the normal painting.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Transparent panel of fixed size that paints a background image
 */
class JSplashScreen$BackgroundImagePanel
	extends JPanel
{
	final JSplashScreen owner;

	public JSplashScreen$BackgroundImagePanel(JSplashScreen owner)
	{
		super();
		this.owner = owner;
		init();
	}

	private void init()
	{
		try
		{
			setNonOpaque();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setNonOpaque()
	{
		setOpaque(false);
	}

	/**
	 * The same 420 by 240 size serves as minimum, preferred and maximum, so layouts cannot stretch
	 * or shrink the panel.
	 */
	public Dimension getSplashSize()
	{
		return new Dimension(420, 240);
	}

	@Override
	public Dimension getMaximumSize()
	{
		return getSplashSize();
	}

	@Override
	public Dimension getMinimumSize()
	{
		return getSplashSize();
	}

	@Override
	public Dimension getPreferredSize()
	{
		return getSplashSize();
	}

	public Icon backgroundImage = null;

	public void setBackgroundImage(Icon backgroundImage)
	{
		this.backgroundImage = backgroundImage;
	}

	protected void paintBackgroundImage(Graphics g)
	{
		if (backgroundImage != null)
		{
			backgroundImage.paintIcon(this, g, 0, 0);
		}
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// The color is saved and restored in case the icon changes it before the normal painting
		// runs.
		Color old = g.getColor();
		paintBackgroundImage(g);
		g.setColor(old);

		// The panel is non-opaque, so the normal painting does not fill the background and the
		// image drawn first stays visible.
		super.paintComponent(g);
	}
}
