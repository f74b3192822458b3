/*
 * Focus listener that, through the inner editor's onFocusGained and onFocusLost, puts the real
 * password in the document on focus and the mask back on losing it.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class JIxdariaPasswordField$IxdariaPasswordField$2 extends FocusAdapter {
    final JIxdariaPasswordField$IxdariaPasswordField owner;

    JIxdariaPasswordField$IxdariaPasswordField$2(JIxdariaPasswordField$IxdariaPasswordField passwordField) {
        owner = passwordField;
        super();
    }

    @Override
    public void focusGained(FocusEvent event) {
        owner.onFocusGained(event);
    }

    @Override
    public void focusLost(FocusEvent event) {
        owner.onFocusLost(event);
    }
}
