/*
 * Draws a clickable text button as an inner label that fills its background and colours its text
 * from the theme according to the enabled, pressed, rollover and focus state. The mouse hooks set
 * the inherited pressed and rollover flags and repaint. The inner label reads those flags back
 * from the outer button each time it paints or is asked for its foreground. Height is fixed at 30
 * pixels, and width follows the text plus padding.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class JIxdariaButton extends JIxdariaTextLink {
	private String text;

	/**
	 * The class is non-static so its colour and paint methods can read the outer button's flags.
	 * The empty border adds 15 pixels on each side of the text.
	 */
	private class IxdariaButtonLabel extends JIxdariaTextLabel {

        public IxdariaButtonLabel() {
            try {
                this.setFont(buttonFont);
                this.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Color getForeground() {
            if (!JIxdariaButton.this.isEnabled()) {
                return UiTheme.buttonDisabledTextColor;
            } else if (JIxdariaButton.this.pressed) {
                return UiTheme.buttonPressedTextColor;
            } else {
                return UiTheme.buttonTextColor;
            }
        }

        /**
         * Overwrites the height inside the dimension the superclass returned, so text measured at
         * 87 by 18 is reported as 87 by 30. A null size passes through unchanged.
         */
        private static Dimension fixHeight(Dimension size) {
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

        @Override
        protected void paintComponent(Graphics g) {
            final Color backup = g.getColor();

            final Dimension size = this.getSize();

            // Order sets priority: disabled, then pressed, then rollover, then focus on the outer
            // button, then normal. A pressed button with the mouse still over it therefore paints
            // in the pressed colour.
            Color buttonColor;
            if (!JIxdariaButton.this.isEnabled()) {
                buttonColor = UiTheme.buttonDisabledColor;
            } else if (JIxdariaButton.this.pressed) {
                buttonColor = UiTheme.buttonPressedColor;
            } else if (JIxdariaButton.this.rollover) {
                buttonColor = UiTheme.buttonRolloverColor;
            } else if (JIxdariaButton.this.isFocusOwner()) {
                buttonColor = UiTheme.buttonFocusedColor;
            } else {
                buttonColor = UiTheme.buttonColor;
            }
            
            g.setColor(buttonColor);
            g.fillRect(0, 0, size.width, size.height);
            // The colour is restored after the fill so the superclass paints the text with the
            // graphics state it was given, on top of the filled background.
            g.setColor(backup);

            super.paintComponent(g);
        }
    }

	/**
	 * Simple roll-over button taking the width of the text automatically.
	 * Its colour follows the pressed, rollover and focus state.
	 */
	public JIxdariaButton() {
		super();
		try {
			// A new button starts with a visible default caption.
			setText2("JIxdariaButton");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JComponent createComponent() {
		return new IxdariaButtonLabel();
	}

	@Override
    protected final void onMouseEntered(final MouseEvent me) {
        rollover = true;
        repaint();
    }

    @Override
    protected final void onMouseExited(final MouseEvent me) {
        rollover = false;
        repaint();
    }

    @Override
    protected void onMousePressed(final MouseEvent me) {
        pressed = true;
        repaint();
    }

    @Override
    protected final void onMouseReleased() {
        // Clearing the flag makes the next paint fall back to the rollover, focused or normal
        // colour.
        pressed = false;
        repaint();
    }

    public final String getText3() {
		return text;
	}

	public final void setText3(String s) {
		text = s;
	}
}
