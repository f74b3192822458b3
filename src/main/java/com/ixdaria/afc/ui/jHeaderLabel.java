package com.ixdaria.afc.ui;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * The label a table header renderer draws a column title with: plain 12 point text of a fixed
 * height (setHeaderHeight; a negative height keeps the label's own).
 */
public class jHeaderLabel extends JLabel
{
	protected int headerHeight = -1;

	public jHeaderLabel()
	{
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setOpaque(false);
	}

	public void setHeaderHeight(int height)
	{
		this.headerHeight = height;
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();
		if (headerHeight >= 0)
		{
			size.height = headerHeight;
		}
		return size;
	}
}
