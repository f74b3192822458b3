/*
 * Recommended source panel that, after its base handling, passes itself and the event to
 * onArchiveStateChanged so the panel knows which archive option changed.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.RecommendedSourcePanel;

import java.awt.event.ItemEvent;

class JBSetOffice365NewBuSrcPanelClosure9 extends RecommendedSourcePanel {
   final JBSetOffice365NewBuSrcPanel panel;

   JBSetOffice365NewBuSrcPanelClosure9(JBSetOffice365NewBuSrcPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onItemStateChanged(ItemEvent event) {
      super.onItemStateChanged(event);
      this.panel.onArchiveStateChanged(this, event);
   }
}
