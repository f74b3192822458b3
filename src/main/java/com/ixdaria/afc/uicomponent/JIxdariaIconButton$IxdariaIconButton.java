/*
 * A JButton used inside JIxdariaIconButton whose minimum, maximum and preferred sizes all equal
 * the owner's width and height. paint replaces the normal button painting and draws one icon at
 * the top-left, chosen from the disabled, pressed, rollover and default icons by the current
 * state.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;

public class JIxdariaIconButton$IxdariaIconButton extends JButton {
    final JIxdariaIconButton owner;

    public JIxdariaIconButton$IxdariaIconButton(JIxdariaIconButton owner) {
        super();
	this.owner = owner;
	setContentAreaFilled(false);
    }

    public Dimension getFixedSize() {
	// Every call builds a new Dimension from the owner's current fields, so later changes to width
	// or height show at the next layout.
	return new Dimension(owner.width,owner.height);
    }

    @Override
    public Dimension getMinimumSize() {
	return this.getFixedSize();
    }

    @Override
    public Dimension getMaximumSize() {
	return this.getFixedSize();
    }

    @Override
    public Dimension getPreferredSize() {
	return this.getFixedSize();
    }

    // paints only the icon matching the current state, falling back to the default icon
    @Override
    public void paint(Graphics g) {
        Icon icon = null;
        boolean pressed = getModel().isPressed();
        // The button counts as enabled only if the owner is enabled as well.
        boolean enabled = owner.isEnabled() && isEnabled();
        boolean rollover = isRolloverEnabled() && getModel().isRollover();
         
        // Enabled only when both the owner and this button are enabled.
        if (!enabled) {
            icon = getDisabledIcon();
        } else if (rollover != false) {
            // The pressed icon is shown only while the pointer is also over the button. A press
            // dragged outside falls through to the default icon, and a missing pressed icon falls
            // back to the rollover icon.
            if (pressed != false) {
               icon = getPressedIcon();
           }
           if(icon == null) {
               icon = getRolloverIcon();
           }
        }
         
        // Any state whose icon is null, including a disabled state with no disabled icon, shows
        // the default icon; with no icon at all, nothing is drawn.
        if (icon == null) {
            icon = getIcon();
        }
         
        if (icon != null) {
            // The icon is drawn unscaled at the origin, and no border, background or text is
            // painted.
            icon.paintIcon(this, g, 0, 0);
        }
    }

}
