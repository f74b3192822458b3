/*
 * Builds a four-state checkbox as a panel around a JIxdariaTextLabel child, which the base
 * constructor obtains from createComponent. The child gets a CheckBoxIcon that is handed this
 * checkbox. setState stores a value from 0 to 3 and repaints. The tick images for white and gray
 * backgrounds, their disabled variants and the two unchecked background colors are loaded once for
 * the class.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class JIxdaria4StatesCheckBox extends JIxdariaBasicComponent implements UiTheme {
	
	protected static final Image checkedImage;
    protected static final Image disabledCheckedImage;
    protected static final Image checkedGrayImage;
    protected static final Image disabledCheckedGrayImage;
    protected static final Color uncheckedWhiteBgColor;
    protected static final Color uncheckedGrayBgColor;
    private int state;
    
    static {
        checkedImage = new ImageIcon(JIxdaria4StatesCheckBox.class.getResource("/images/lnf/checkbox_tick_18.png")).getImage();
        disabledCheckedImage = new ImageIcon(JIxdaria4StatesCheckBox.class.getResource("/images/lnf/checkbox_tick_disabled_18.png")).getImage();
        checkedGrayImage = new ImageIcon(JIxdaria4StatesCheckBox.class.getResource("/images/lnf/checkbox_tick_grayBg_18.png")).getImage();
        disabledCheckedGrayImage = new ImageIcon(JIxdaria4StatesCheckBox.class.getResource("/images/lnf/checkbox_tick_grayBg_disabled_18.png")).getImage();
        uncheckedWhiteBgColor = Color.WHITE;
        uncheckedGrayBgColor = JIxdaria4StatesCheckBox.LIGHT_GRAY_COLOR;
    }
    
    public JIxdaria4StatesCheckBox() {
        this.state = 0;
        try {
            this.setLabelText("JAhsay4StatesCheckBox");
            // The same icon is also set as the disabled icon, so JLabel does not derive its own
            // grayed copy when the label is disabled.
            final Icon icon = new CheckBoxIcon(this);
            ((JIxdariaTextLabel)super.component).setIcon(icon);
            ((JIxdariaTextLabel)super.component).setDisabledIcon(icon);
            ((JIxdariaTextLabel)super.component).setFont(textFont);
            ((JIxdariaTextLabel)super.component).setIconTextGap(5);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    protected final JComponent createComponent() {
        return new JIxdariaTextLabel();
    }
    
    public final void setLabelText(final String text) {
        ((JIxdariaTextLabel)super.component).setText(text);
    }
    
    /**
     * The label is enabled only when both the request and the enabled flag allow it.
     * super.setEnabled applies the same rule to the panel.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        ((JIxdariaTextLabel)super.component).setEnabled(enabled && this.isEnabledFlag());
    }
    
    public final int getState() {
        return this.state;
    }
    
    public final void setState(final int state) {
        // A value outside 0 to 3, such as 4, throws IllegalArgumentException before anything is
        // stored, so the state stays as it was.
        if (state < 0 || state > 3) {
            throw new IllegalArgumentException("[JIxdaria4StatesCheckBox.setState] State is invalid.");
        }
        this.state = state;
        this.repaint();
    }
}
