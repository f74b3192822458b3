/*
 * Recommended source panel that, after its base handling, passes itself and the event to
 * onSourceStateChanged so the panel can tell which source changed.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.RecommendedSourcePanel;

import java.awt.event.ItemEvent;

class JBSetOffice365NewBuSrcPanelClosure4 extends RecommendedSourcePanel {
   final JBSetOffice365NewBuSrcPanel panel;

   JBSetOffice365NewBuSrcPanelClosure4(JBSetOffice365NewBuSrcPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onItemStateChanged(ItemEvent event) {
      super.onItemStateChanged(event);
      this.panel.onSourceStateChanged(this, event);
   }
}
