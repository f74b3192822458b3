/*
 * Help button for a section panel: a click calls the owner's onHelp, which does nothing unless a
 * subclass overrides it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JBasicSectionBasePanel$1 extends JIxdariaBorderButton {
    private final JBasicSectionBasePanel owner;

    JBasicSectionBasePanel$1(JBasicSectionBasePanel panel) {
        super();
        this.owner = panel;
    }

    protected final void onClick(MouseEvent e) {
        this.owner.onHelp();
    }
}
