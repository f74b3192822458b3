package com.ixdaria.afc.ui.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/**
 * The border of IxdariaArrowButton: a 1 pixel line in the button's border colour (its disabled
 * border colour while disabled) and inside it a 1 pixel line in the inner border colour, which
 * takes the rollover colour while the pointer is over the enabled button.
 */
public class ArrowButtonBorder extends EmptyBorder
{
	protected final IxdariaArrowButton owner;

	public ArrowButtonBorder(IxdariaArrowButton owner, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.owner = owner;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		boolean enabled = owner.isEnabled();
		g.setColor(enabled ? owner.borderColor : owner.disabledBorderColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(enabled && owner.getModel().isRollover() ? owner.rolloverInnerBorderColor : owner.innerBorderColor);
		g.drawRect(x + 1, y + 1, width - 3, height - 3);
		g.setColor(old);
	}
}
