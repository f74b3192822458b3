/*
 * Office 365 filter item panel that edits an existing filter node; confirming hands the node back
 * to the factory that made it so the factory updates that entry.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.FilterListItem;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

import java.awt.Color;
import java.util.List;

class JBSetOffice365NewBuSrcPanelClosure12Closure extends Office365FilterItemPanel {
   /**
    * The list entry this panel edits; it is passed to the factory on confirm.
    */
   final FilterListItem node;
   final JBSetOffice365NewBuSrcPanelClosure12 factory;

   JBSetOffice365NewBuSrcPanelClosure12Closure(JBSetOffice365NewBuSrcPanelClosure12 factory, MainController mainController, Color color, BackupSet backupSet, Office365BackupMgr backupMgr, FilterCallback callback, List filters, AbstractFilter filter, FilterListItem node) {
      super(mainController, color, backupSet, backupMgr, callback, filters, filter);
      this.factory = factory;
      this.node = node;
   }

   /**
    * Confirm does not run the superclass handling here; the factory's updateFilterItem takes over
    * instead.
    */
   @Override
   public void onConfirm() {
      this.factory.updateFilterItem(this.node);
   }
}
