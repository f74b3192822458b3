/*
 * A transparent JLabel with a plain Dialog 12 font and an adjustable preferred height. Each paint
 * shows the full text as a tool tip when the preferred width is larger than the current width.
 * Every constructor runs init after the superclass, and init swallows configuration errors.
 */
package com.ixdaria.afc.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JIxdariaLabel extends JLabel
{
	protected int preferredHeight = 19;

	public JIxdariaLabel()
	{
		super();
		init();
	}

	public JIxdariaLabel(String text, Icon icon, int horizontalAlignment)
	{
		super(text, icon, horizontalAlignment);
		init();
	}

	public JIxdariaLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
		init();
	}

	public JIxdariaLabel(String text)
	{
		super(text);
		init();
	}

	public JIxdariaLabel(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
		init();
	}

	public JIxdariaLabel(Icon image)
	{
		super(image);
		init();
	}

	private void init()
	{
		try
		{
			configure();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configure basics.
	 */
	private void configure()
	{
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setOpaque(false);
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// Only a positive value replaces the height, so setPreferredHeight with 0 or a negative
		// number restores the natural label height.
		if (preferredHeight > 0) d.height = preferredHeight;
		return d;
	}

	public void setPreferredHeight(int preferredHeight)
	{
		this.preferredHeight = preferredHeight;
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Checked after painting, so the tip follows the size at the last paint. A preferred width
		// of 120 in a label 80 wide shows the text; widening the label to 130 clears it. Errors
		// are ignored so painting completes.
		try
		{
			// Set tool tip text if content is too big.
			setToolTipText((getPreferredSize().width > getBounds().getWidth()) ? getText() : null);
		}
		catch (Exception e)
		{
			// Ignore.
		}
	}
}
