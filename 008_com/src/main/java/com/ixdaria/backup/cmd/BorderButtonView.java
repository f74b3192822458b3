/*
 * Renders the visible face of a BorderButton as a text label. Its height is fixed at 30 while the
 * computed width is kept. The text color and the fill color are chosen from the owner's enabled,
 * pressed, hover and focus state, and a BorderButtonBorder is installed for the outline. Painting
 * fills the background first and then lets the label draw its text on top.
 */
package com.ixdaria.backup.cmd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.border.Border;

import com.ixdaria.afc.util.ColorUtil;

public class BorderButtonView
	extends TextLabel {
	//////////////////////////////////////////////////////////////////////

	final BorderButton owner;

//////////////////////////////////////////////////////////////////////
// Constructor

	public BorderButtonView(BorderButton owner) {
		this.owner = owner;

		init();
	}

//////////////////////////////////////////////////////////////////////
// Initialization

	private void init() {
		try {
			initAppearance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initAppearance() {
		this.setFont(TEXT_FONT);

		// The border gets the same owner, so the outline and the fill react to one shared state.
		Border bo = new BorderButtonBorder(owner);
		this.setBorder(bo);
	}

//////////////////////////////////////////////////////////////////////
// Protected methods

	protected Dimension applyFixedHeight(Dimension c) {
		if (c == null) {
			return null;
		}

		// Only the height is replaced, so a computed size of 120x22 becomes 120x30.
		c.height = 30;
		return c;
	}

//////////////////////////////////////////////////////////////////////
// JComponent methods

	@Override
	public Color getForeground() {
		// The disabled check comes first, so a disabled button never shows the pressed text color.
		if (!owner.isEnabled()) {
			return ColorUtil.deriveColor(TEXT_COLOR, 0.5f);
		}

		if (owner.pressed) {
			return PRESSED_TEXT_COLOR;
		}

		return TEXT_COLOR;
	}

	@Override
	public Dimension getMinimumSize() {
		return applyFixedHeight(super.getMinimumSize());
	}

	@Override
	public Dimension getPreferredSize() {
		return applyFixedHeight(super.getPreferredSize());
	}

//////////////////////////////////////////////////////////////////////
// Protected methods

	protected void paintBackground(Graphics g) {
		Dimension s = getSize();

		g.setColor(Color.WHITE);
		g.fillRect(0, 0, s.width, s.height);

		// The order of the checks sets the priority: disabled, then pressed, then hovered, then
		// focused. A pressed button that is also hovered shows PRESSED_BACKGROUND, and a disabled
		// one shows the plain owner color even while hovered.
		Color c;
		if (!owner.isEnabled()) {
			c = owner.getColor();
		} else if (owner.pressed) {
			c = PRESSED_BACKGROUND;
		} else if (owner.hovered) {
			c = ColorUtil.deriveColor(owner.getColor(), 0.5f);
		} else if (owner.isFocusOwner()) {
			c = ColorUtil.deriveColor(owner.getColor(), 0.75f);
		} else {
			c = owner.getColor();
		}
		g.setColor(c);
		g.fillRect(0, 0, s.width, s.height);
	}

//////////////////////////////////////////////////////////////////////
// TextLabel methods

	@Override
	protected void paintComponent(Graphics g) {
		// The caller's graphics color is saved and restored around paintBackground, which changes
		// it, so the label's own painting starts from the color it was handed.
		Color f = g.getColor();

		paintBackground(g);

		g.setColor(f);
		super.paintComponent(g);
	}

//////////////////////////////////////////////////////////////////////
}
