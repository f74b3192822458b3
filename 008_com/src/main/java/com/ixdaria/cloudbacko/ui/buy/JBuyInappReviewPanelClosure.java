/*
 * Keeps the review panel's bottom panel aligned with its scrolled content. On each resize it pads
 * the bottom panel's right side by the scroll bar's width while the vertical scroll bar is
 * visible, otherwise removes that padding, and then refreshes the panel.
 */
package com.ixdaria.cloudbacko.ui.buy;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;

class JBuyInappReviewPanelClosure extends ComponentAdapter {

    final JBuyInappReviewPanel panel;

    JBuyInappReviewPanelClosure(JBuyInappReviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent evt) {
        if (panel.jScrollPane.getVerticalScrollBar().isVisible()) {
            int scrollBarWidth = panel.jScrollPane.getVerticalScrollBar().getWidth();
            panel.jBottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, scrollBarWidth));
        }
        else {
            Rectangle visibleRect = panel.jScrollPane.getVisibleRect();
            // Leaves the padding unchanged while the scroll pane has no visible area yet.
            if (visibleRect.width != 0 && visibleRect.height != 0) {
                panel.jBottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            }
        }

        panel.updateUI();
    }
}
