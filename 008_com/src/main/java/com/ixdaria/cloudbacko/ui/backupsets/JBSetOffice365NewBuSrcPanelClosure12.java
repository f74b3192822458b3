/*
 * Builds and validates filter item panels for the Office 365 source panel, taking controller,
 * colour, backup set and manager from that panel and the filter list from filterHost.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FilterListItem;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.M365Filter$MailboxStandardFolder;

class JBSetOffice365NewBuSrcPanelClosure12 extends FilterPanelFactoryBase {
   final JBSetOffice365NewBuSrcPanel panel;

   JBSetOffice365NewBuSrcPanelClosure12(JBSetOffice365NewBuSrcPanel panel, MainController mainController) {
      super(mainController);
      this.panel = panel;
   }

   @Override
   protected JBSetFilterItemPanel createPanel(FilterListItem node) {
      // With no node, a fresh panel is made with no filter to edit; with a node, its filter is
      // preloaded and the panel is tied back to that node for confirm.
      if (node == null) {
         return new Office365FilterItemPanel(this.panel.mainController, this.panel.color, this.panel.backupSet, this.panel.backupMgr, this.callback, this.filterHost.getFilterList());
      } else {
         return new JBSetOffice365NewBuSrcPanelClosure12Closure(this, this.panel.mainController, this.panel.color, this.panel.backupSet, this.panel.backupMgr, this.callback, this.filterHost.getFilterList(), node.getFilter(), node);
      }
   }

   @Override
   protected void validateFilter(AbstractFilter filter) throws Exception {
      // Mailbox standard folder filters are checked by their logical pattern list and filter type
      // instead of by the base check.
      if (filter instanceof M365Filter$MailboxStandardFolder) {
         JBSetFilterItemPanel.validatePatterns(((M365Filter$MailboxStandardFolder)filter).getLogicalPatternList(), filter.getType());
      } else {
         super.validateFilter(filter);
      }
   }
}
