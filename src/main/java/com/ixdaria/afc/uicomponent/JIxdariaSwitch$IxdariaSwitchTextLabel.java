/*
 * Switch text label whose color follows the owning switch's enabled state and whose width is at
 * least 110 pixels.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;

class JIxdariaSwitch$IxdariaSwitchTextLabel extends JIxdariaTextLabel {
    final JIxdariaSwitch owner;

    JIxdariaSwitch$IxdariaSwitchTextLabel(JIxdariaSwitch onOffSwitch) {
        owner = onOffSwitch;
        super();
    }

    @Override
    public Color getForeground() {
        return owner.isEnabled() ? textColor : disabledTextColor;
    }

    @Override
    public Dimension getMinimumSize() {
        getText();
        Dimension dimension = super.getMinimumSize();
        // Minimum width is always 110, even for wider text.
        dimension.width = 110;
        return dimension;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dimension = super.getPreferredSize();
        // Raised only when narrower: 80 becomes 110, 140 stays 140.
        if (dimension.width < 110) {
            dimension.width = 110;
        }
        return dimension;
    }
}
