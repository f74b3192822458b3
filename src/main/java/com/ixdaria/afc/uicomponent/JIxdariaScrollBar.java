/*
 * Transparent scroll bar with a custom UI, 18 pixels thick, whose preferred length is
 * Integer.MAX_VALUE so layouts give it the full available length. setHovered and setPressed store
 * flags and repaint only on a change. While the bar is enabled and either flag is set, paint first
 * fills the whole bar with the rollover color beneath the normal painting.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JScrollBar;

public class JIxdariaScrollBar extends JScrollBar implements IxdariaUIStyle
{
	private int thickness = 18;
	private boolean hovered = false;
	private boolean pressed = false;

	public JIxdariaScrollBar()
	{
		this(JScrollBar.VERTICAL);
	}

	public JIxdariaScrollBar(int orientation)
	{
		super(orientation);
		JIxdariaScrollBar sb = this;

		try
		{
			sb.setOpaque(false);

			switch (sb.getOrientation())
			{
				case HORIZONTAL:
					sb.setPreferredSize(new Dimension(Integer.MAX_VALUE, thickness));
					break;

				case VERTICAL:
					sb.setPreferredSize(new Dimension(thickness, Integer.MAX_VALUE));
					break;
			}

			sb.setUI(new IxdariaScrollBarUI());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public int getBlockIncrement(int direction)
	{
		// One block step moves by the whole visible amount, that is, one page.
		return getVisibleAmount();
	}

	public final synchronized void setHovered(boolean hovered)
	{
		if (this.hovered == hovered)
		{
			return;
		}

		this.hovered = hovered;
		repaint();
	}

	public final void setPressed(boolean pressed)
	{
		if (this.pressed == pressed)
		{
			return;
		}

		this.pressed = pressed;
		repaint();
	}

	public void paint(Graphics g)
	{
		final int width = getWidth();
		final int height = getHeight();
		final boolean active = isEnabled();
		final boolean interactive = (this.hovered || this.pressed);

		if (active && interactive)
		{
			// The color is restored so the normal painting below starts from the caller's color.
			final Color origGray = g.getColor();

			g.setColor(scrollBarRolloverColor);
			g.fillRect(0, 0, width, height);

			g.setColor(origGray);
		}

		super.paint(g);
	}
}
