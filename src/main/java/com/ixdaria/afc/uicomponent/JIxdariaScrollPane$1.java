/*
 * Queued by scrollToTop with invokeLater, so it runs after events already pending; it sets the
 * vertical scroll bar, when present, to 0.
 */
package com.ixdaria.afc.uicomponent;

import javax.swing.JScrollBar;

class JIxdariaScrollPane$1 implements Runnable {
    final JIxdariaScrollPane owner;

    JIxdariaScrollPane$1(JIxdariaScrollPane scrollPane) {
        owner = scrollPane;
    }

    @Override
    public void run() {
        JScrollBar jscrollbar = owner.getVerticalScrollBar();
        if (null == jscrollbar) {
            return;
        } else {
            jscrollbar.setValue(0);
            return;
        }
    }
}
