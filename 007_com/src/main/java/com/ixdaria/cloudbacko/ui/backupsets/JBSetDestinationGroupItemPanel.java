/*
 * Adapts the destination item panel to one destination inside a pool. Construction installs a
 * popup that hides the remove button and also hides the type and detail panels. The title is
 * chosen by whether a destination is set. The three item lists are each loaded once into static
 * caches that every instance shares. Removal is refused, the empty-option list is empty, and the
 * group type is accepted on top of the inherited type check.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BandwidthControlCallback;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Color;
import java.util.ArrayList;

public class JBSetDestinationGroupItemPanel extends JBSetDestinationItemPanel {
   /**
    * Static, so the first getItems call from any instance fills it and every later instance reuses
    * the same array without reloading.
    */
   private static DestinationType[] cachedItems = null;

   private static DestinationType[] cachedMenuItems = null;

   private static DestinationType[] cachedAllItems = null;

   public JBSetDestinationGroupItemPanel(MainController control, Color titleColor, BandwidthControlCallback bandwidthCallback, BackupSet backupSet, BackupSetHolder holder) {
      super(control, titleColor, bandwidthCallback, backupSet, holder);
      init();
   }

   public JBSetDestinationGroupItemPanel(MainController control, Color titleColor, BandwidthControlCallback bandwidthCallback, BackupSet backupSet, BackupSetHolder holder, String titleKey) {
      super(control, titleColor, bandwidthCallback, backupSet, holder, titleKey);
      init();
   }

   private void init() {
      try {
         createPopupPanel();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void createPopupPanel() {
      // This replaces popupPanel with the pool variant, passing this panel as both owner and
      // initiator.
      this.popupPanel = new JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel(this, controller, this);

      this.jTypePanel.setVisible(false);
      this.jDetailPanel.setVisible(false);
   }

   @Override
   public void updateTitle() {
      super.updateTitle();
      String s = null;
      // A null destination means the item is still being added, so the new-destination text
      // overrides whatever super.updateTitle put in jTitleLabel.
      if (destination == null) {
         s = "NEW_STORAGE_DESTINATION_FOR_THE_POOL";
      } else {
         s = "STORAGE_DESTINATION_IN_THE_POOL";
      }
      jTitleLabel.setText(Messages.resources.getMessage(s));
   }

   @Override
   protected DestinationType[] getItems() {
      if (cachedItems == null) {
         cachedItems = loadItems();
      }
      return cachedItems;
   }

   @Override
   protected DestinationType[] getMenuItems() {
      if (cachedMenuItems == null) {
         cachedMenuItems = loadMenuItems();
      }
      return cachedMenuItems;
   }

   @Override
   protected DestinationType[] getAllItems() {
      if (cachedAllItems == null) {
         cachedAllItems = loadAllItems();
      }
      return cachedAllItems;
   }

   @Override
   protected ArrayList<DestinationType> emptyOptions() {
      return new ArrayList(0);
   }

   @Override
   protected boolean isTypeAllowed(String type) {
      // The group type is always allowed here; every other type still goes through the inherited
      // check.
      if (DestinationType.DESTINATION_GROUP.equals(type)) {
         return true;
      }
      return super.isTypeAllowed(type);
   }

   @Override
   protected boolean allowsRemove() {
      // Pooled items never allow removal, which matches the remove button the popup hides.
      return false;
   }

}
