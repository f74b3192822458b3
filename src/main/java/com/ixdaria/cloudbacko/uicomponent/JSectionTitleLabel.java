/*
 * Creates a text label that uses the section title font. setTitleColor sets its text colour.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

public class JSectionTitleLabel extends JIxdariaTextLabel
{
    public JSectionTitleLabel()
    {
        super();
        setup();        
    }
    
    /**
     * Any exception is only printed, and the label then keeps its default font.
     */
    private void setup()
    {
        try
        {            
            configure(); 
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void configure()
    {
        setFont(sectionTitleFont);
    }

    /** The title colour, as the screens set it. */
    public void setTitleColor(java.awt.Color color)
    {
        setForeground(color);
    }
}
