/*
 * A JAnimatedProgressBar for a parent window, styled with a StyledProgressBarUI and a
 * ProgressBarBorder that are both built with this bar. It paints its string, starts at value 0 and
 * has fixed background and foreground colours.
 */
package com.ixdaria.afc.ui;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class JIxdariaProgressBar extends JAnimatedProgressBar
{
	protected Color textColor = Color.black,
			barTextColor = Color.white,
			borderColor = ColorUtil.toColor("B1B1B1");
	protected int preferredHeight = 19;
	protected Insets insets = new Insets(0, 1, 0, 1);
	protected EmptyBorder border = new ProgressBarBorder(this, 2, 4, 2, 4);
	protected BasicProgressBarUI ui = new StyledProgressBarUI(this);

	public JIxdariaProgressBar(Window parent)
	{
		super(parent);
		setBorder(border);
		setStringPainted(true);
		setUI(ui);
		setValue(0);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		initColors();
	}

	private void initColors()
	{
		setBackground(ColorUtil.toColor("DCDCDA"));
		setForeground(ColorUtil.toColor("0057B6"));
	}

	/**
	 * Both overloads return the same Insets object and ignore their argument, so layout sees 0
	 * above and below and 1 on the left and right, whatever the border.
	 */
	public Insets getInsets()
	{
		return insets;
	}

	public Insets getInsets(Insets i)
	{
		return insets;
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// A negative preferredHeight keeps the superclass height; setPreferredHeight can change it
		// after construction.
		if (preferredHeight < 0) return d;
		d.height = preferredHeight;
		return d;
	}

	public void setPreferredHeight(int preferredHeight)
	{
		this.preferredHeight = preferredHeight;
	}
}
