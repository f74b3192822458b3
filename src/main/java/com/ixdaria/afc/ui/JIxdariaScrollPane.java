package com.ixdaria.afc.ui;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public
class JIxdariaScrollPane extends JScrollPane
{
	// the scrollbars
	protected JIxdariaScrollBar hScrollBar = new JIxdariaScrollBar(JScrollBar.HORIZONTAL);
	protected JIxdariaScrollBar vScrollBar = new JIxdariaScrollBar(JScrollBar.VERTICAL);

	// the color of the scrollpane
	protected Color	bgColor = ColorUtil.fromHex("D8D7D6");
	protected Color disabledBgColor = Color.white;
	protected Color borderColor = ColorUtil.fromHex("B1B1B1");

	// the border
	EmptyBorder border = new ScrollPaneBorder(this, 1, 1, 1, 1);

	public
	JIxdariaScrollPane()
	{
		// call the parent class
		super();

		// initialize
		init();
	} // JIxdariaScrollPane()

	public
	JIxdariaScrollPane(Component view, int vsbPolicy, int hsbPolicy)
	{
		// call the parent class
		super(view, vsbPolicy, hsbPolicy);

		// initialize
		init();
	} // JIxdariaScrollPane(Component, int, int)


	private
	void init()
	{
		// set up JIxdariaScrollPane
		try
		{
			// set up the scrollbars
			setupScrollBars();

			// setup the colors
			setupColors();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} // try ... catch
	} // init()


	private
	void setupScrollBars()
	{
		// set up the scroll bars
		setHorizontalScrollBar(hScrollBar);
		setVerticalScrollBar(vScrollBar);

		// setup the border
		setBorder(border);
		// Non-opaque so the UI skips its own background fill; paint() supplies the background
		// instead.
		setOpaque(false);
	} // setupScrollBars()


	private
	void setupColors()
	{
		// initialize the colors
		bgColor = ColorUtil.fromHex("D8D7D6");
		disabledBgColor = Color.white;
	} // setupColors()


	public
	void paint(Graphics g)
	{
		// get the old color from the graphic context
		Color oldColor = g.getColor();

		// get the bounds
		Rectangle bounds = getBounds();
		int x = 0;
		int y = 0;
		int w = bounds.width;
		int h = bounds.height;

		// adjust the border dimensions
		Border border = getBorder();
		// Fill only inside the border so the border stays visible; with 1 px insets a 200x100 pane
		// fills 198x98.
		if(border != null)
		{
			Insets borderInsets = border.getBorderInsets(this);
			x += borderInsets.left;
			y += borderInsets.top;
			w -= borderInsets.left + borderInsets.right;
			h -= borderInsets.top + borderInsets.bottom;
		} // if(border != null)

		// paint the background
		if(isEnabled())
		{
			g.setColor(bgColor);
		}
		else
		{
			g.setColor(disabledBgColor);
		} // if

		g.fillRect(x, y, w, h);

		// call the parent class
		g.setColor(oldColor);
		// The caller's color is restored first, so super.paint draws the border, viewport and
		// scroll bars with it, on top of the fill.
		super.paint(g);
	} // paint(Graphics)
} // JIxdariaScrollPane class
