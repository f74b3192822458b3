/*
 * Document listener that passes inserts and removals in the inner password editor to syncPassword
 * while the owner's notifyEnabled flag is true.
 */
package com.ixdaria.afc.uicomponent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class JIxdariaPasswordField$IxdariaPasswordField$1 implements DocumentListener {
    final JIxdariaPasswordField$IxdariaPasswordField owner;

    JIxdariaPasswordField$IxdariaPasswordField$1(JIxdariaPasswordField$IxdariaPasswordField passwordField) {
        owner = passwordField;
    }

    @Override
    public void changedUpdate(DocumentEvent event) {}

    @Override
    public void insertUpdate(DocumentEvent event) {
        // The flag is false during setTextSilently, so text set by the code, such as the mask, is
        // not taken as the password.
        if (!owner.owner.notifyEnabled) {
            return;
        }
        owner.syncPassword(event);
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        if (!owner.owner.notifyEnabled) {
            return;
        }
        owner.syncPassword(event);
    }
}
