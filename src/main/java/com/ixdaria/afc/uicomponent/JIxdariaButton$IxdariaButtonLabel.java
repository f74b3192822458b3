/*
 * A label used as the visible body of a JIxdariaButton, which creates it through createComponent.
 * Each paint reads the owner's enabled, pressed, rollover and focus state to pick a fixed
 * background colour, filling the whole label. Padding is 15 pixels on the left and right, and the
 * height is forced to 30 pixels.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;

class JIxdariaButton$IxdariaButtonLabel extends JIxdariaTextLabel {
	final JIxdariaButton owner;
	
	public JIxdariaButton$IxdariaButtonLabel(JIxdariaButton owner) {
		this.owner = owner;
		super();
		setup();
	}
	
	private void setup() {
		try {
			configure();
			return;
		} catch (Exception non_fatal) {
			non_fatal.printStackTrace();
		}
	}
	
	private void configure() {
		setFont(buttonFont);
		// The empty border adds 15 pixels of padding on the left and right only, so it widens the
		// preferred size by 30 pixels.
		setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
	}
	
	@Override
	public Color getForeground() {
		if (!owner.isEnabled()) {
			return buttonDisabledTextColor;
		} else if (owner.pressed) {
			return buttonPressedTextColor;
		}
		
		return buttonTextColor;
	}
	
	/**
	 * The same Dimension object is changed in place, keeping its width; null is returned as null.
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
		Dimension dimension = getSize();
		Color color;
		
		// The checks run in priority order: disabled wins over pressed, pressed over rollover, and
		// rollover over focus.
		if (!owner.isEnabled()) {
			color = buttonDisabledColor;
		} else if (owner.pressed) {
			color = buttonPressedColor;
		} else if (owner.rollover) {
			color = buttonRolloverColor;
		} else if (owner.isFocusOwner()) {
			color = buttonFocusedColor;
		} else {
			color = buttonColor;
		}
		
		g.setColor(color);
		g.fillRect(0, 0, dimension.width, dimension.height);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		// The colour is restored after paintBackground so that the inherited text painting does
		// not start from the fill colour.
		Color color = g.getColor();
		paintBackground(g);
		g.setColor(color);
		super.paintComponent(g);
	}
}
