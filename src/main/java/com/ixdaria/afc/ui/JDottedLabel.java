package com.ixdaria.afc.ui;

import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.border.Border;

/***
 * In RIGHT truncation mode, truncates long strings with a leading ...(ellipsis)
 * so that they fit in it's displayable area
 ***/
public
class JDottedLabel extends JLabel
{
    /**
     * The default LEFT leaves text untouched; only RIGHT truncates.
     */
    int truncationMode = JLabel.LEFT;

    public
    JDottedLabel()
    {
        super();
    } // JDottedLabel()

    public
    JDottedLabel(int mode)
    {
        // do default initialization
        this();

        truncationMode = mode;
    } // JDottedLabel(int)

    public
    void setText(String text)
    {
        if (text == null || text.length() == 0 || truncationMode != JLabel.RIGHT)
        {
            super.setText(text);
            return;
        } // if (text == null || text.length() == 0 || truncationMode != JLabel.RIGHT)

        // Width is read at call time; before layout it is 0, so any visible text becomes just the
        // dots.
        int labelWidth = getWidth();

        Border border = getBorder();
        if (border != null)
        {
            // subtract the border size
            Insets borderInsets = border.getBorderInsets(this);
            labelWidth -= borderInsets.left + borderInsets.right;
        } // if (border != null)

        // check if we need to truncate
        FontMetrics fm = getFontMetrics(getFont());
        if (fm.stringWidth(text) > labelWidth)
        {
            final String DOTS = "...";
            int dotsWidth = fm.stringWidth(DOTS);

            // loop through the characters, counting from the end
            int start;
            // Counting stops at index 1, so the first character is never kept. With 50 px free, 9
            // px dots and 6 px chars: 9+6*6=45 fits, and the seventh char makes 51, so the last
            // six chars remain.
            for (start = text.length() - 1; start > 0; start--)
            {
                dotsWidth += fm.charWidth(text.charAt(start));

                // check if we have exceeded the available width
                if (dotsWidth > labelWidth)
                {
                    // previous character has exceeded the available width
                    break;
                } // if (dotsWidth > labelWidth)
            } // for (start = text.length() - 1; start > 0; start--)

            // add the retained string to the dots
            text = DOTS + text.substring(start + 1);
        } // if (fm.stringWidth(text) > labelWidth)

        super.setText(text);
    } // setText(String)
} // JDottedLabel class
