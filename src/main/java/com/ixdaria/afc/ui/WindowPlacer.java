package com.ixdaria.afc.ui;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

/** Places the client's windows on the screen. */
public final class WindowPlacer
{
	private WindowPlacer()
	{
	}

	/** Centres the window on the screen's usable area (without task bars). */
	public static void centerOnScreen(Window window)
	{
		center(window, 0, 0);
	}

	/** Centres the window on the screen's usable area, then moves it down by yOffset and right by xOffset pixels. */
	public static void center(Window window, int yOffset, int xOffset)
	{
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		Dimension size = window.getSize();
		int x = screen.x + (screen.width - size.width) / 2 + xOffset;
		int y = screen.y + (screen.height - size.height) / 2 + yOffset;
		window.setLocation(Math.max(screen.x, x), Math.max(screen.y, y));
	}

	/** Sizes the window to width x height pixels, at most the screen's usable area (JMainFrame's first size). */
	public static void setInitialSize(Window window, int width, int height)
	{
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		window.setSize(Math.min(width, screen.width), Math.min(height, screen.height));
	}
}
