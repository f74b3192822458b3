/*
 * Settings holder for a passcode cell's look, read directly by PasscodeField through
 * package-private fields. Height is fixed at 50 with a bold 25-point SansSerif font, a white
 * background and a black caret. The caller supplies the border colour, spacing and thickness.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Color;
import java.awt.Font;
import java.util.Objects;

public final class PasscodeStyle
{
    boolean  opaque;
    Font     font;
    Color    background;
    Color    caretColor;

    Color       borderColor;
    int         borderThickness;
    int         height;
    int         spacing;

    public PasscodeStyle()
    {
        // Defaults to a black one-pixel border with 5 pixels of right spacing.
        this(Color.BLACK, 5, 1);
    }

    public PasscodeStyle(final Color borderColor, final int spacing, final int borderThickness)
    {
        this.opaque        = false;
        this.font          = new Font("SansSerif", Font.BOLD, 25);
        this.background    = Color.WHITE;
        this.caretColor    = Color.BLACK;
        this.height        = 50;

        setBorderColor(borderColor);
        setSpacing(spacing);
        setBorderThickness(borderThickness);
    }

    public void setSpacing(final int spacing) { this.spacing = spacing; }

    /**
     * Rejects null with NullPointerException, so the LineBorder built from this value gets a
     * colour.
     */
    public void setBorderColor(final Color color) { this.borderColor = Objects.requireNonNull(color); }

    public void setBorderThickness(final int borderThickness) { this.borderThickness = borderThickness; }
}
