/*
 * A label that is the visible body of a JIxdariaBorderButton, which creates it through
 * createComponent. On every paint it reads the owner's enabled, pressed, rollover and focus state
 * and its getColor to choose the fill and text colours. The height is forced to 30 pixels for
 * layout.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import com.ixdaria.afc.util.ColorUtil;

public class JIxdariaBorderButton$IxdariaBorderButtonLabel extends JIxdariaTextLabel {
	final JIxdariaBorderButton owner;
	
	public JIxdariaBorderButton$IxdariaBorderButtonLabel(JIxdariaBorderButton owner) {
		// owner is assigned before super() runs, because getForeground and the paint methods read
		// it.
		this.owner = owner;
		super();
		setup();
	}
	
	private void setup() {
		try {
			configure();
		} catch (Exception non_fatal) {
			non_fatal.printStackTrace();
		}
	}
	
	private void configure() {
		setFont(navigationButtonFont);
		setBorder(new BorderButtonBorder(owner));
	}
	
	@Override
	public Color getForeground() {
		if (!owner.isEnabled()) {
			return ColorUtil.adjust(navigationButtonTextColor, 0.50f);
		} else if (owner.pressed) {
			return navigationButtonPressedTextColor;
		}
		
		return navigationButtonTextColor;
	}
	
	/**
	 * This changes the Dimension it is given and keeps its width, so an input of 120x18 comes back
	 * as 120x30; null passes through unchanged.
	 */
	protected Dimension fixHeight(Dimension size) {
		if (size == null) {
			return null;
		}
		
		size.height = 30;
		return size;
	}
	
	@Override
	public Dimension getMinimumSize() {
		return fixHeight(super.getMinimumSize());
	}

	@Override
	public Dimension getPreferredSize() {
		return fixHeight(super.getPreferredSize());
	}
	
	protected void paintBackground(Graphics g) {
		Dimension size = this.getSize();
		
		// The white fill covers the same area as the state colour drawn next, so it shows only
		// where that colour is not opaque.
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, size.width, size.height);
		
		Color color;
		
		// The checks run in priority order: disabled, then pressed, rollover and focused. A
		// disabled button uses the owner's plain colour, which is the same as the idle case.
		if (!owner.isEnabled()) {
			color = owner.getColor();
		} else if (owner.pressed) {
			color = navigationButtonPressedColor;
		} else if (owner.rollover) {
			color = ColorUtil.adjust(owner.getColor(), 0.5f);
		} else if (owner.isFocusOwner()) {
			color = ColorUtil.adjust(owner.getColor(), 0.75f);
		} else {
			color = owner.getColor();
		}
		
		g.setColor(color);
		g.fillRect(0, 0, size.width, size.height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The caller's colour is saved and restored after the background fill, so the superclass
		// paints the text starting from the original graphics colour.
		Color color = g.getColor();
		
		paintBackground(g);
		g.setColor(color);
		super.paintComponent(g);
	}
}
