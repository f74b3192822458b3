/*
 * Creates a text label that uses the subtitle font. It offers three setters under different names
 * that all set the text colour.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;

public class JSubTitleLabel extends JIxdariaTextLabel
{
    public JSubTitleLabel()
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
        setFont(subTitleFont);
    }

    /** The title colour, under the names the screens call it by. */
    public void setTitleColor(java.awt.Color color)
    {
        setForeground(color);
    }

    /**
     * Has the same effect as setTitleColor and setColor: each one only calls setForeground.
     */
    public void setSectionColor(java.awt.Color color)
    {
        setForeground(color);
    }

    public void setColor(java.awt.Color color)
    {
        setForeground(color);
    }
}
