/*
 * Holds one passcode panel's state: a PasscodeStyle built from the given colour, spacing and
 * thickness, a single Change record reused for every event, the text, the index and the enabled
 * and valid flags.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Color;
import java.util.Objects;

public final class PasscodeModel
{
    final PasscodeStyle style;
    final JPasscodePanel.Change            change;

    String  text;
    int     index;
    boolean enabled;
    boolean valid;

    public PasscodeModel()
    {
        // Defaults to a black border, index 0, spacing 20 and thickness 2.
        this(Color.BLACK, 0, 20, 2);
    }

    public PasscodeModel(final Color borderColor, final int layer, final int spacing, final int borderThickness)
    {
        change = new JPasscodePanel.Change();
        style  = new PasscodeStyle(borderColor, spacing, borderThickness);
        text   = "";
        index  = layer;
        enabled= true;
        valid  = true;
    }

    public String getText() { return text; }

    public void setText(final String text) { this.text = Objects.requireNonNull(text); }
}
