/*
 * Key listener that calls the owner's onEnterPressed when the pressed key's code is 10, the value
 * of KeyEvent.VK_ENTER.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JIxdariaPasswordField$IxdariaPasswordField$3 extends KeyAdapter {
    final JIxdariaPasswordField$IxdariaPasswordField owner;

    JIxdariaPasswordField$IxdariaPasswordField$3(JIxdariaPasswordField$IxdariaPasswordField passwordField) {
        owner = passwordField;
        super();
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (10 == event.getKeyCode()) {
            owner.owner.onEnterPressed();
        }
    }
}
