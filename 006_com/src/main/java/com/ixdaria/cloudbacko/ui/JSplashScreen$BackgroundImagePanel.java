/*
 * Transparent panel of fixed size 420 by 240 that paints the splash background icon at its
 * top-left corner, or nothing when no icon is set.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;

class JSplashScreen$BackgroundImagePanel extends JPanel
{
    public Icon backgroundImage;
    
    private static Dimension getDefaultSize() {
        return new Dimension(420, 240);
    }
    
    /**
     * All three size getters return the same value, so layouts cannot stretch or shrink the panel.
     */
    @Override
    public Dimension getMaximumSize() {
        return getDefaultSize();
    }
    
    @Override
    public Dimension getMinimumSize() {
        return getDefaultSize();
    }
    
    @Override
    public Dimension getPreferredSize() {
        return getDefaultSize();
    }
    
    public final void setBackgroundImage(final Icon backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
    
    @Override
    protected void paintComponent(final Graphics graphics) {
        final Color color = graphics.getColor();
        final Graphics graphics2 = graphics;
        final JSplashScreen$BackgroundImagePanel panel = this;
        if (panel.backgroundImage != null) {
            // Drawn at its natural size; anything beyond the panel bounds is clipped.
            panel.backgroundImage.paintIcon(this, graphics2, 0, 0);
        }
        graphics.setColor(color);
        // The panel is not opaque, so the superclass does not paint over the image.
        super.paintComponent(graphics);
    }
    
    public JSplashScreen$BackgroundImagePanel(final JSplashScreen jSplashScreen) {
        super();
        this.backgroundImage = null;
        final JSplashScreen$BackgroundImagePanel panel = this;
        try {
            panel.setOpaque(false);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
