/*
 * Read-only pairing of a text with an optional AWT colour. Every tab in the text becomes four
 * spaces when built, and a null text throws NullPointerException.
 */
package com.ixdaria.cbs;

import java.awt.Color;

public class ColoredText
{
    private String text;

    private Color color;

    public ColoredText( String text )
    {
        this( text, null );
    }

    public ColoredText( String text, Color color )
    {
        this.text = text.replaceAll( "\t", "    " );
        this.color = color;
    }

    public String getText()
    {
        return text;
    }

    public Color getColor()
    {
        return color;
    }
}
