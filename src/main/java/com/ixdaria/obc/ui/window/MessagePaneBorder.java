// Written for this build: the border of JMessageDialog's message pane; members taken from its caller.
package com.ixdaria.obc.ui.window;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/** A 1 pixel line around the message pane in the dialog's content border colour. */
class MessagePaneBorder extends EmptyBorder
{
	private final JMessageDialog owner;

	MessagePaneBorder(JMessageDialog owner, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.owner = owner;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(owner.contentBorderColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}
}
