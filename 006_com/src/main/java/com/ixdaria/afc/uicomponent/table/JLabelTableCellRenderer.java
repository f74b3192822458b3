/*
 * A concrete cell renderer that holds one text label in the center of the panel. The base class's
 * font and color updates are routed to that label. getTableCellRendererComponent does not copy the
 * cell value into the label. The text, icon and alignment come only from this class's setters.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

public class JLabelTableCellRenderer extends IxdariaTableCellRenderer
{
    BorderLayout thisBorderLayout = new BorderLayout(2, 0);
    private JIxdariaTextLabel label = new JIxdariaTextLabel();

    public JLabelTableCellRenderer()
    {
        super();

        try
        {
            this.setLayout(this.thisBorderLayout);
            this.add(label, BorderLayout.CENTER);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public final void setIcon(final Icon icon)
    {
        this.label.setIcon(icon);
    }

    public final void setText(final String text)
    {
        this.label.setText(text);
    }

    protected final void applyTextColor(final Color color)
    {
        this.label.setForeground(color);
    }

    protected final void applyFont(final Font font)
    {
        this.label.setFont(font);
    }

    /**
     * This takes a SwingConstants horizontal alignment and passes it straight to the label.
     */
    public final void setAlignment(final int alignment)
    {
        this.label.setHorizontalAlignment(alignment);
    }
}
