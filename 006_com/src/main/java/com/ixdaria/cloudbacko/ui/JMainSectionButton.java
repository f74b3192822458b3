/*
 * Section button component that keeps the size, colour, icons and label used by its inner
 * MainSectionButton panel, which it creates as its Swing component. Setters store values and
 * repaint the component once it exists; the static accessors let the inner panel read the
 * inherited pressed and rollover flags while painting.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaBasicComponent;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiTheme;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;

public class JMainSectionButton extends JIxdariaBasicComponent implements UiTheme
{
    /**
     * Width and height start at 200 and are returned as every size of the inner panel.
     */
    protected int sectionHeight;
    protected int sectionWidth;
    protected Color sectionColor;
    protected Icon sectionIcon;
    protected Icon sectionPressedIcon;
    protected JIxdariaTextLabel sectionLabel;
    /**
     * isPressed, wasPressed and isPressedFlag all return the pressed flag; isRollover and
     * wasRollover return the rollover flag.
     */
    static boolean isPressed(final JMainSectionButton jMainSectionButton) {
        return jMainSectionButton.pressed;
    }
    
    static boolean isRollover(final JMainSectionButton jMainSectionButton) {
        return jMainSectionButton.rollover;
    }
    
    static boolean wasPressed(final JMainSectionButton jMainSectionButton) {
        return jMainSectionButton.pressed;
    }
    
    static boolean wasRollover(final JMainSectionButton jMainSectionButton) {
        return jMainSectionButton.rollover;
    }
    
    static boolean isPressedFlag(final JMainSectionButton jMainSectionButton) {
        return jMainSectionButton.pressed;
    }
    
    @Override
    protected JComponent createComponent() {
        // The created panel also creates sectionLabel, so setSectionText has an effect only after
        // this runs.
        return new JMainSectionButton$MainSectionButton(this);
    }
    
    /**
     * Any call sets the width to the given value.
     */
    public final void setSectionWidth(final int sectionWidth) {
        // No repaint follows; the width is read the next time the panel's sizes are requested.
        this.sectionWidth = sectionWidth;
    }
    
    public final void setSectionColor(final Color sectionColor) {
        this.sectionColor = sectionColor;
        // Before the component exists the value is only stored and is used at its first paint.
        if (this.component != null) {
            this.component.repaint();
        }
    }
    
    public final void setSectionIcon(final Icon sectionIcon) {
        this.sectionIcon = sectionIcon;
        if (this.component != null) {
            this.component.repaint();
        }
    }
    
    public final void setSectionPressedIcon(final Icon sectionPressedIcon) {
        this.sectionPressedIcon = sectionPressedIcon;
        if (this.component != null) {
            this.component.repaint();
        }
    }
    
    public final void setSectionText(final String text) {
        // Ignored while the label does not exist yet.
        if (this.sectionLabel != null) {
            this.sectionLabel.setText(text);
        }
    }
    
    public JMainSectionButton() {
        super();
        this.sectionHeight = 200;
        this.sectionWidth = 200;
        this.sectionColor = Color.BLACK;
    }
}
