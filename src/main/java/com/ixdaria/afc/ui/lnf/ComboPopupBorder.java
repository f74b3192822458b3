package com.ixdaria.afc.ui.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

import com.ixdaria.afc.util.ColorUtil;

/**
 * The border of a combo box's popup: a 1 pixel line in the popup border colour of
 * IxdariaComboBoxUI on the sides that have an inset (the right side has none, for the scrollbar).
 */
public class ComboPopupBorder extends EmptyBorder
{
	private static final Color LINE_COLOR = ColorUtil.getColor("B1B1B1");

	public ComboPopupBorder(IxdariaComboBoxUI$IxdariaComboPopup popup, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(LINE_COLOR);
		if (top > 0) g.drawLine(x, y, x + width - 1, y);
		if (bottom > 0) g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		if (left > 0) g.drawLine(x, y, x, y + height - 1);
		if (right > 0) g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.setColor(old);
	}
}
