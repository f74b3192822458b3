/*
 * A themed check box that installs one CheckBoxIcon for every button state, so that icon alone
 * decides how the box is drawn. The icon can read the box's model and the two tick images through
 * the package-level static accessors at the end of the class. Text colour follows the enabled
 * state, and enabling is gated by a separate allow flag.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

public class JIxdariaCheckBox extends JCheckBox implements UiTheme, ArrowImageProvider{
	
	/**
	 * Both images are loaded once from the classpath when the class is initialised and shared by
	 * every check box.
	 */
	private static final Image selectedImage =
            new ImageIcon(JIxdariaCheckBox.class.getResource("/images/lnf/checkbox_tick_18.png")).getImage();

    private static final Image disabledSelectedImage =
            new ImageIcon(JIxdariaCheckBox.class.getResource("/images/lnf/checkbox_tick_disabled_18.png")).getImage();

    public JIxdariaCheckBox() {
        super();

        try {
            final CheckBoxIcon icon = new CheckBoxIcon(this);

            // Setting the same icon for all seven states makes Swing's per-state icon choice
            // irrelevant; the icon works out the state itself.
            this.setIcon(icon);
            this.setSelectedIcon(icon);
            this.setPressedIcon(icon);
            this.setDisabledIcon(icon);
            this.setDisabledSelectedIcon(icon);
            this.setRolloverIcon(icon);
            this.setRolloverSelectedIcon(icon);

            // No border and no focus ring are drawn, and the text sits 5 pixels after the icon.
            this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.setFocusPainted(false);
            this.setFont(UiTheme.textFont);
            this.setIconTextGap(5);
            this.setOpaque(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Color getForeground() {
        if (this.isEnabled()) {
            return UiTheme.textColor;
        } else {
            return UiTheme.disabledTextColor;
        }
    }

    private boolean enableAllowed = true;
    @Override
    public void setEnabled(boolean enabled) {
    	// With enableAllowed false, setEnabled(true) still leaves the box disabled.
    	enabled = enabled && enableAllowed;
    	super.setEnabled(enabled);
    }
    
    public final void setEnableAllowed(boolean enableAllowed) {
    	// Re-applies the current state through the gate. Allowing true again does not re-enable a
    	// box that was disabled, so setEnabled(true) must follow.
    	this.enableAllowed = enableAllowed;
    	setEnabled(isEnabled());
    }

    

    @Override
    protected void paintComponent(Graphics g) {
    	// The LCD text antialiasing hint must be set before the superclass paints the label text.
    	if (g instanceof Graphics2D) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        }
    	
        super.paintComponent(g);
    }

    /*-[ Accessor Methods ]--------------------------------------------------------------------*/

    static ButtonModel modelOf(JIxdariaCheckBox checkbox) {
        return checkbox.model;
    }

    static Image getSelectedImage() {
        return selectedImage;
    }

    static Image getDisabledSelectedImage() {
        return disabledSelectedImage;
    }
}
