/*
 * Gives a JDottedLabel a plain Dialog 12 font, a transparent background and a preferred height of
 * 19. If preferredHeight is negative, the superclass height is kept instead.
 */
package com.ixdaria.afc.ui;

import java.awt.Dimension;
import java.awt.Font;

/**
 * Look and Feel implementation of JDottedLabel.
 */
public class JIxdariaDottedLabel extends JDottedLabel
{
	protected int preferredHeight = 19;

	public JIxdariaDottedLabel()
	{
		super();
		configure();
	}

	public JIxdariaDottedLabel(int maxLength)
	{
		super(maxLength);
		configure();
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		if (preferredHeight < 0) return d;
		d.height = preferredHeight;
		return d;
	}

	private void configure()
	{
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setOpaque(false);
	}
}
