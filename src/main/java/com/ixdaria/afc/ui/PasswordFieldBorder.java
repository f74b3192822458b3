package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/**
 * The border of JIxdariaPasswordField: the given padding, and around it a 1 pixel line in the field's border
 * colour, or its disabled border colour while the field is disabled. The rollover line inside it
 * is painted by the field itself.
 */
class PasswordFieldBorder extends EmptyBorder
{
	private final JIxdariaPasswordField owner;

	PasswordFieldBorder(JIxdariaPasswordField owner, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.owner = owner;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(owner.isEnabled() ? owner.borderColor : owner.disabledBorderColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}
}
