/*
 * Swing panel that draws one section button for its owning JMainSectionButton, reading size,
 * colours, icons and pressed/rollover state from that owner on every paint. Its constructor
 * creates the owner's text label, so the owner can only set text after this panel exists. Painting
 * fills the background, centres the icon at the top and sets the label colour before the label is
 * painted as a child.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.UiTheme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public class JMainSectionButton$MainSectionButton extends JPanel
{
    private final JMainSectionButton sectionButton;
    
    public Dimension getSectionSize() {
        return new Dimension(this.sectionButton.sectionWidth, this.sectionButton.sectionHeight);
    }
    
    /**
     * Gives callers JPanel's own maximum size, which the override below hides.
     */
    public final Dimension getBaseMaximumSize() {
        return super.getMaximumSize();
    }
    
    /**
     * Minimum, preferred and maximum sizes all report the owner's section size, so layouts keep
     * the panel at exactly that size, 200 by 200 by default.
     */
    @Override
    public Dimension getMaximumSize() {
        return this.getSectionSize();
    }
    
    @Override
    public Dimension getMinimumSize() {
        return this.getSectionSize();
    }
    
    @Override
    public Dimension getPreferredSize() {
        return this.getSectionSize();
    }
    
    @Override
    protected void paintComponent(final Graphics graphics) {
        final Color color = graphics.getColor();
        final Graphics graphics2 = graphics;
        final JMainSectionButton$MainSectionButton panel = this;
        final Rectangle bounds = this.getBounds();
        final Color color2;
        // The pressed state uses the theme's pressed colour instead of the section colour; a null
        // colour leaves the background unfilled.
        if ((color2 = (JMainSectionButton.isPressed(panel.sectionButton) ? UiTheme.mainSectionButtonPressedColor : panel.sectionButton.sectionColor)) != null) {
            graphics2.setColor(color2);
            graphics2.fillRect(0, 0, bounds.width, bounds.height);
        }
        final Icon icon;
        if ((icon = ((JMainSectionButton.isRollover(panel.sectionButton) || JMainSectionButton.wasPressed(panel.sectionButton)) ? panel.sectionButton.sectionPressedIcon : panel.sectionButton.sectionIcon)) != null) {
            // Centred horizontally at the top: a 200-wide panel with a 64-wide icon draws it at x
            // = 68.
            icon.paintIcon(this, graphics2, (bounds.width - icon.getIconWidth()) / 2, 0);
        }
        graphics.setColor(color);
        // Set here because Swing paints children after paintComponent, so the label picks up this
        // colour in the same paint pass.
        final Color sectionTextColor = JMainSectionButton.wasRollover(this.sectionButton) || JMainSectionButton.isPressedFlag(this.sectionButton) ? UiTheme.mainSectionButtonRolloverTextColor : UiTheme.mainSectionButtonTextColor;
        this.sectionButton.sectionLabel.setTextColor(sectionTextColor);
        // The panel is not opaque, so this call does not fill over the background drawn above.
        super.paintComponent(graphics);
    }
    
    public JMainSectionButton$MainSectionButton(final JMainSectionButton sectionButton) {
        super();
        this.sectionButton = sectionButton;
        final JMainSectionButton$MainSectionButton panel = this;
        try {
            // The label is stored on the owner, which uses it for later text updates; its
            // placeholder text stays until setSectionText is called.
            this.sectionButton.sectionLabel = new JIxdariaTextLabel();
            panel.setBorder(BorderFactory.createEmptyBorder(30, 10, 30, 10));
            panel.setCursor(new Cursor(0));
            panel.setLayout(new BorderLayout(0, 0));
            panel.setOpaque(false);
            this.sectionButton.sectionLabel.setFont(UiTheme.mainSectionButtonNameFont);
            this.sectionButton.sectionLabel.setHorizontalAlignment(0);
            this.sectionButton.sectionLabel.setText("JMainSectionButton");
            this.sectionButton.sectionLabel.setTextColor(UiTheme.mainSectionButtonTextColor);
            // Placed at the bottom (PAGE_END) and centred horizontally, inside the 30-pixel top
            // and bottom padding.
            panel.add(this.sectionButton.sectionLabel, "Last");
        }
        catch (final Exception ex) {
            // Setup failures are printed, not thrown, so the panel is still created.
            ex.printStackTrace();
        }
    }
}
