/*
 * Relays every item state change to the static JBuyInappContactInfoPanel.onCountryChanged, passing
 * along the panel captured at construction.
 */
package com.ixdaria.cloudbacko.ui.buy;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBuyInappContactInfoPanelClosure2 implements ItemListener {
    private final JBuyInappContactInfoPanel panel;

    JBuyInappContactInfoPanelClosure2(JBuyInappContactInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // No state-change filtering happens here, so deselect events reach the handler as well as
        // select events.
        JBuyInappContactInfoPanel.onCountryChanged(this.panel, event);
    }
}
