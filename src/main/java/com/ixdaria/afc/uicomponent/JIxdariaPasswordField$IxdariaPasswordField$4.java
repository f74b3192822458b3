/*
 * Font metrics wrapper whose adjusted height is the field's fixed 32 pixels minus the vertical
 * insets; with top and bottom insets of 3, it gives 26.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.FontMetrics;
import java.awt.Insets;

class JIxdariaPasswordField$IxdariaPasswordField$4 extends FixedHeightMetrics {
    final JIxdariaPasswordField$IxdariaPasswordField owner;

    JIxdariaPasswordField$IxdariaPasswordField$4(JIxdariaPasswordField$IxdariaPasswordField passwordField, FontMetrics fontmetrics) {
        owner = passwordField;
        super(fontmetrics);
    }

    @Override
    public int getAdjustedHeight() {
        Insets insets = owner.getInsets();
        return 32 - insets.top - insets.bottom;
    }
}
