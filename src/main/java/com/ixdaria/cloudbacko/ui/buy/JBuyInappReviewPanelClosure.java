/*
 * Keeps the review panel's bottom panel lined up with its scroll pane when the panel is resized.
 * While the vertical scrollbar is visible, the bottom panel gets a right inset equal to the
 * scrollbar's width. Otherwise the inset is cleared, but only once the scroll pane has a non-empty
 * visible area.
 */
package com.ixdaria.cloudbacko.ui.buy;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;

final class JBuyInappReviewPanelClosure extends ComponentAdapter {
   private final JBuyInappReviewPanel panel;

   JBuyInappReviewPanelClosure(JBuyInappReviewPanel panel) {
      super();
      this.panel = panel;
   }

   public final void componentResized(ComponentEvent event) {
      if (JBuyInappReviewPanel.getScrollPane(this.panel).getVerticalScrollBar().isVisible()) {
         int width = JBuyInappReviewPanel.getScrollPane(this.panel).getVerticalScrollBar().getWidth();
         JBuyInappReviewPanel.getBottomPanel(this.panel).setBorder(BorderFactory.createEmptyBorder(0, 0, 0, width));
      } else {
         Rectangle visibleRect;
         if ((visibleRect = JBuyInappReviewPanel.getScrollPane(this.panel).getVisibleRect()).width != 0 && visibleRect.height != 0) {
            JBuyInappReviewPanel.getBottomPanel(this.panel).setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
         }
      }

      // Refreshes the panel so the changed border takes effect.
      this.panel.updateUI();
   }
}
