/*
 * Transparent panel that lets a scroll pane size it. It always matches the viewport width, so only
 * vertical scrolling occurs, while its height follows its preferred size. A unit scroll moves a
 * tenth of the visible extent and a block scroll the whole visible extent.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public class JIxdariaScrollablePanel extends JPanel implements Scrollable
{
	public JIxdariaScrollablePanel()
	{
		JIxdariaScrollablePanel sp = this;

		try
		{
			sp.setOpaque(false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public Dimension getPreferredScrollableViewportSize()
	{
		return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		switch (orientation)
		{
			case SwingConstants.HORIZONTAL:
				// For example, a 350-pixel view scrolls 35 pixels per unit, and integer division
				// gives 0 for views under 10 pixels.
				return visibleRect.width / 10;

			case SwingConstants.VERTICAL:
				return visibleRect.height / 10;
		}

		// Reached only for an orientation other than the two SwingConstants values.
		throw new IllegalArgumentException("Invalid orientation: " + orientation);
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		switch (orientation)
		{
			case SwingConstants.HORIZONTAL:
				return visibleRect.width;

			case SwingConstants.VERTICAL:
				return visibleRect.height;
		}

		throw new IllegalArgumentException("Invalid orientation: " + orientation);
	}

	public boolean getScrollableTracksViewportWidth()
	{
		return true;
	}

	public boolean getScrollableTracksViewportHeight()
	{
		return false;
	}
}
