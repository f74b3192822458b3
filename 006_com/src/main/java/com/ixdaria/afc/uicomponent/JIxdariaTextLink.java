/*
 * A hyperlink-style button whose visible part is an inner label. The label works out its
 * foreground at paint time from the enclosing button's enabled and rollover state. The mouse
 * handlers repaint so that a change of rollover shows. The text and color accessors reach the
 * label through the inherited component field, cast to JIxdariaTextLabel; the cast holds while
 * that field is the label createComponent builds.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import unnamed.ColorUtil;

public class JIxdariaTextLink extends JIxdariaBasicButton implements UiTheme
{
    private class IxdariaTextLinkLabel extends JIxdariaTextLabel
    {
        public IxdariaTextLinkLabel()
        {
            super();

            try
            {
                this.setFont(UiTheme.textLinkFont);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public Color getForeground()
        {
            // A disabled button wins over any color set by setTextColor and over rollover.
            if (!JIxdariaTextLink.this.isEnabled())
            {
                return UiTheme.disabledTextColor;
            }
            else
            {
                Color color = super.getForeground();
                // Component.getForeground falls back to the parent's color and is null when there
                // is no parent, so the theme text color covers that case.
                if (color == null)
                {
                    color = UiTheme.textColor;
                }
                if (JIxdariaTextLink.this.rollover)
                {
                    // On rollover the color becomes the one ColorUtil derives from the base color
                    // with factor 0.75.
                    return ColorUtil.deriveColor(color, 0.75f);
                }
                else
                {
                    return color;
                }
            }
        }
    }

    public JIxdariaTextLink()
    {
        super();

        try
        {
            // This is default text until a caller sets its own through setText2.
            this.setText2("JIxdariaTextLink");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    protected JComponent createComponent()
    {
        return new IxdariaTextLinkLabel();
    }

    protected void onMouseEntered(final MouseEvent e)
    {
        super.onMouseEntered(e);
        // The label reads rollover only when it is painted, so without this repaint the color
        // change would wait for some unrelated repaint.
        this.repaint();
    }

    protected void onMouseExited(final MouseEvent e)
    {
        super.onMouseExited(e);
        this.repaint();
    }

    public final String getText2()
    {
        return ((JIxdariaTextLabel) this.component).getText();
    }

    public final void setText2(final String text)
    {
        ((JIxdariaTextLabel) this.component).setText(text);
    }

    public final void setTextColor(final Color color)
    {
        ((JIxdariaTextLabel) this.component).setForeground(color);
    }
}
