/*
 * Recommended source panel whose check changes run the base handling first and then reach the
 * owning panel's onSourceChecked with the same event.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.RecommendedSourcePanel;

import java.awt.event.ItemEvent;

class JBSetOffice365NewBuSrcPanelClosure8 extends RecommendedSourcePanel {
   final JBSetOffice365NewBuSrcPanel panel;

   JBSetOffice365NewBuSrcPanelClosure8(JBSetOffice365NewBuSrcPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onItemStateChanged(ItemEvent event) {
      super.onItemStateChanged(event);
      this.panel.onSourceChecked(event);
   }
}
