/*
 * OK button for a base panel: a click calls the owner's onOk, so subclasses that override that
 * hook change what OK does.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JBasicBasePanel$1 extends JIxdariaBorderButton {
    private final JBasicBasePanel owner;

    JBasicBasePanel$1(JBasicBasePanel panel) {
        super();
        this.owner = panel;
    }

    protected final void onClick(MouseEvent e) {
        this.owner.onOk();
    }
}
