/*
 * Cancel button for a base panel: a click calls the owner's onCancel, so subclasses that override
 * that hook change what Cancel does.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JBasicBasePanel$2 extends JIxdariaBorderButton {
    private final JBasicBasePanel owner;

    JBasicBasePanel$2(JBasicBasePanel panel) {
        super();
        this.owner = panel;
    }

    protected final void onClick(MouseEvent e) {
        this.owner.onCancel();
    }
}
