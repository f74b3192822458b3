/*
 * Destination group panel embedded in the destination item panel. Before the inherited add and
 * edit actions run, it copies the text of the item panel's name field into the group as its pool
 * name. The dialogs therefore use the name as currently typed, which is why setPoolName must come
 * before the super call.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JBSetDestinationItemPanelClosure17 extends JBSetDestinationGroupPanel {
   /**
    * Outer item panel whose name field supplies the pool name for both actions.
    */
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure17(JBSetDestinationItemPanel panel, MainController mainController, Color color, BackupSetWrapper wrapper, BackupSet backupSet, BackupSetProvider provider, String name, boolean flag) {
      super(mainController, color, wrapper, backupSet, provider, name, flag);
      this.panel = panel;
   }

   @Override
   public void addNewDestination() { // showAddDestinationDialog = the 006 group panel's add action
      this.setPoolName(this.panel.nameField.getText3()); // getPassword: the text field's value reader
      super.addNewDestination();
   }

   @Override
   public void editSelectedDestination() { // showEditDestinationDialog = the 006 group panel's edit action
      this.setPoolName(this.panel.nameField.getText3());
      super.editSelectedDestination();
   }
}
