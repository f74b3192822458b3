package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.Color;

/**
 * Base for popups that confirm a backup action by mobile authentication. The constructor applies
 * the section colour and leaves Cancel as the only visible navigation button. buildUi then starts
 * a background thread that puts a verify panel into the popup; on success, that panel calls the
 * subclass's buildNavigationPanel.
 */
public abstract class JBackupSetsSectionPanel$JAuthenticationPopupPanel extends JWizardPopupBasePanel {
   protected JRunningPanel runningPanel;
   protected MobileAuthenticationSettings settings;
   protected Color sectionColor;

   public JBackupSetsSectionPanel$JAuthenticationPopupPanel(MainController mainController, Color sectionColor, JRunningPanel runningPanel, MobileAuthenticationSettings settings) {
      super(mainController);
      this.runningPanel = runningPanel;
      this.settings = settings;
      this.sectionColor = sectionColor;
      this.initPanel();
   }

   private void initPanel() {
      try {
         this.configureButtons();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void configureButtons() {
      this.setSectionColor(this.sectionColor);
      this.jDeleteItemTextLink.setVisible(false);
      // With OK and the delete link hidden, Cancel is the only navigation button left while
      // verification runs.
      this.jOKButton.setVisible(false);
      this.jCancelButton.setVisible(true);
   }

   /**
    * Called from the verify panel after successful authentication; subclasses build whatever
    * follows.
    */
   protected abstract void buildNavigationPanel();

   /**
    * Each call starts a new thread, so this returns before the verify panel is in place.
    */
   public void buildUi() {
      (new JBackupSetsSectionPanel$JAuthenticationPopupPanel$1(this)).start();
   }
}
