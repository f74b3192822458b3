/*
 * Shows a non-opaque label in the shared text font that draws in the disabled colour when
 * disabled. It can be underlined or struck through by rebuilding its font. Unless given an
 * explicit tooltip, it shows its full text as a tooltip when drawn narrower than its preferred
 * width.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JIxdariaTextLabel extends JLabel implements ColumnRefreshable {
    protected String toolTip = null;

    public JIxdariaTextLabel() {
        setup();
    }

    public JIxdariaTextLabel(String label, Icon icon) {
        // 10 is SwingConstants.LEADING, used as the horizontal alignment.
        super(label, icon, 10);
        setup();
    }

    private void setup() {
        try {
            configure();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void configure() {
        setFont(textFont);
        setOpaque(false);
    }

    /**
     * While disabled, the colour that was set is ignored and disabledTextColor is returned.
     */
    public Color getForeground() {
        return isEnabled() ? super.getForeground() : disabledTextColor;
    }

    public Color getTextColor() {
        return getForeground();
    }

    public void setTextColor(Color color) {
        setForeground(color);
    }

    public void setUnderlined(boolean b) {
        Font font = getFont();
        if (font == null) {
            return;
        }

        Map fontAttributes = font.getAttributes();
        // UNDERLINE_ON is 0, and -1 is the value that removes the underline.
        fontAttributes.put(TextAttribute.UNDERLINE, (b) ? TextAttribute.UNDERLINE_ON.intValue() : -1);
        setFont(font.deriveFont(fontAttributes));
    }

    public void setStrikethrough(boolean b) {
        Map fontAttributes = getFont().getAttributes();
        fontAttributes.put(TextAttribute.STRIKETHROUGH, b);
        setFont(new Font(fontAttributes));
    }

    public void setToolTipText(String tip) {
        toolTip = tip;
        super.setToolTipText(tip);
    }

    protected void paintComponent(Graphics g) {
        try {
            if ((toolTip == null) || ("".equals(toolTip.trim()))) {
                // Calls super so the explicit toolTip field stays empty. For example, a preferred
                // width of 180 in a 120-wide label sets the text as the tooltip, and widening the
                // label to 200 clears it.
                super.setToolTipText((getPreferredSize().width > getSize().width) ? getText() : null);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }

        if (g instanceof Graphics2D) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                              RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        }

        super.paintComponent(g);
    }
}
