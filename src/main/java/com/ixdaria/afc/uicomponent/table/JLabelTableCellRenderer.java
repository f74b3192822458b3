/*
 * Renders a table cell as a panel holding a JIxdariaTextLabel in its center, and sends the font
 * and text color chosen by the base class's selection logic to that label. The inherited render
 * method sets only font, colors and border, so cell text and icon come from setText and setIcon.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

/**
 * Use {@link JIxdariaTextLabel} for rendering a table cell
 *
 */
public class JLabelTableCellRenderer  extends IxdariaTableCellRenderer
{
    BorderLayout thisBorderLayout = new BorderLayout(2, 0);
    JIxdariaTextLabel label = new JIxdariaTextLabel();
    
    public JLabelTableCellRenderer()
    {
        super();
        try
        {
            // Runs after the base constructor and the field initializers, so label already exists
            // when it is added.
            init();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    private void init()
    {
        this.setLayout(thisBorderLayout);
        this.add(label, BorderLayout.CENTER);
    }
    
    public void setIcon(Icon icon)
    {
        label.setIcon(icon);
    }
        
    public void setText(String text)
    {
        label.setText(text);
    }
    
    /* (non-Javadoc)
     * @see IxdariaTableCellRenderer#applyTextColor(java.awt.Color)
     */
    @Override
    protected void applyTextColor(Color color)
    {
        label.setForeground(color);
    }

    /* (non-Javadoc)
     * @see IxdariaTableCellRenderer#applyFont(java.awt.Font)
     */
    @Override
    protected void applyFont(Font f)
    {
        label.setFont(f);
    }
    
    public void setHorizontalAlignment(int alignment)
    {
        label.setHorizontalAlignment(alignment);
    }
}
