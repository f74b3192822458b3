/*
 * A Swing check box that is transparent, has no border and draws every state through one shared
 * CheckBoxIcon, with text colours that follow its enabled state. Its "allowed" flag limits
 * enabling: setEnabled can only turn the box on while allowed is true. After setAllowed(false) and
 * then setAllowed(true), the box stays disabled until setEnabled(true) is called again, because
 * setAllowed re-applies the current enabled state, which is false by then.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

public class JIxdariaCheckBox extends JCheckBox implements ColumnRefreshable, Selectable {
	protected boolean allowed = true;
	/**
	 * Both tick images are loaded once, when the class is initialised, from classpath resources.
	 */
	static final Image selectedImage = new ImageIcon(JIxdariaCheckBox.class.getResource(
			"/images/lnf/checkbox_tick_18.png")).getImage();
	static final Image disabledSelectedImage = new ImageIcon(JIxdariaCheckBox.class.getResource(
			"/images/lnf/checkbox_tick_disabled_18.png")).getImage();

	public JIxdariaCheckBox() {
		super();
		setup();
	}

	/**
	 * A failure while setting up the icons is printed rather than thrown, so the constructor still
	 * returns a usable check box with the default look.
	 */
	private void setup() {
		try {
			setupIcons();
			return;
			
		} catch (Exception non_fatal) {
			non_fatal.printStackTrace();
		}
	}
		
	private void setupIcons() {
		// one icon instance draws every state of the check box
		CheckBoxIcon checkBoxIcon = new CheckBoxIcon(this);
		setIcon(checkBoxIcon);
		setSelectedIcon(checkBoxIcon);
		setPressedIcon(checkBoxIcon);
		setDisabledIcon(checkBoxIcon);
		setDisabledSelectedIcon(checkBoxIcon);
		setRolloverIcon(checkBoxIcon);
		setRolloverSelectedIcon(checkBoxIcon);
		setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		setFocusPainted(false);
		setFont(textFont);
		setIconTextGap(5);
		setOpaque(false);
	}

	@Override
	public Color getForeground() {
		return isEnabled() ? textColor : disabledTextColor;
	}
	
	@Override
	public void setEnabled(boolean b) {
		// The effective state is the requested value ANDed with allowed, so setEnabled(true) on a
		// box that is not allowed leaves it disabled.
		super.setEnabled(b && JIxdariaCheckBox.this.isAllowed());
	}
	
	public boolean isAllowed() {
		return allowed;
	}
	
	@Override
	public void setAllowed(boolean newAllowed) {
		// allowed must be assigned before setEnabled runs, because setEnabled reads it through
		// isAllowed.
		allowed = newAllowed;
		setEnabled(isEnabled());
	}
	
    /**
     * Paints the component with LCD text anti-aliasing.
     *
     * @param g  the graphics device.
     */
    @Override
    protected void paintComponent(Graphics g) {
        // Only a Graphics2D accepts rendering hints, and the hint is set before
        // super.paintComponent so the text is drawn with it.
        if (g instanceof Graphics2D) {
            ((Graphics2D) g).setRenderingHint(
                RenderingHints.KEY_TEXT_ANTIALIASING, 
                RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        }
        super.paintComponent(g);
    }
}
