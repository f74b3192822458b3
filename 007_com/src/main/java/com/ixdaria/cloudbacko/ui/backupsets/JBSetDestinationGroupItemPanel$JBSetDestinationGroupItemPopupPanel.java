/*
 * Builds the popup for a destination item inside a pool: the inherited popup setup runs first,
 * then the inherited jRemoveButton is hidden.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import javax.swing.JPanel;

public class JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel
      extends JBSetDestinationItemPanel$JBSetDestinationItemPopupPanel {
   final JBSetDestinationGroupItemPanel owner;

   public JBSetDestinationGroupItemPanel$JBSetDestinationGroupItemPopupPanel(JBSetDestinationGroupItemPanel p, MainController control, JPanel initiator) {
      super(p, control, initiator);
      owner = p;
      // This must run after super, which creates jRemoveButton; any exception here is only
      // printed, so the panel still gets built.
      initPopupPanel();
   }

   private void initPopupPanel() {
      try {
         hidePanel();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void hidePanel() {
      jRemoveButton.setVisible(false);
   }
}
