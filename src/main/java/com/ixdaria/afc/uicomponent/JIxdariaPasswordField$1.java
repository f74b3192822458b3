/*
 * Focus listener on the owner's inner component that hands focus-lost events to the owner's
 * onFocusLost, which repaints the event's component.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class JIxdariaPasswordField$1 extends FocusAdapter {
    final JIxdariaPasswordField owner;

    JIxdariaPasswordField$1(JIxdariaPasswordField passwordField) {
        owner = passwordField;
        super();
    }

    @Override
    public void focusLost(FocusEvent event) {
        owner.onFocusLost(event);
    }
}
