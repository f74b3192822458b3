package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.ui.UiConstants;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Confirmation message panel for a Dropbox Business migration, with a do-not-show-again checkbox
 * added at the start of its navigation row. While a message is shown, the optional base panel
 * behind it is disabled, and closing re-enables it. init reports the checkbox state.
 */
public class JDropboxBusinessMigrationConfirmPanel extends JBasicConfirmPanel {
   private JPanel basePanel;
   private JPanel jNotShowAgainPanel;
   private JIxdariaCheckBox notShowAgainCheckBox;

   public JDropboxBusinessMigrationConfirmPanel(MainController mainController, JPanel basePanel) {
      super(mainController);
      this.buildNavigationPanel();
      // basePanel is assigned after buildNavigationPanel, which does not use it.
      this.basePanel = basePanel;
   }

   private void buildNavigationPanel() {
      this.jNotShowAgainPanel = new JPanel();
      this.notShowAgainCheckBox = new JDropboxBusinessMigrationConfirmPanel$1(this);
      this.notShowAgainCheckBox.setText(CoreMessages.messages.getMessage("MOBILE_FEATURE_REMINDER_DO_NOT_SHOW_AGAIN"));
      this.notShowAgainCheckBox.setFont(UiConstants.FONT_12);
      this.jNotShowAgainPanel.setLayout(new BorderLayout());
      this.jNotShowAgainPanel.setOpaque(false);
      this.jNotShowAgainPanel.add(this.notShowAgainCheckBox, "West");
      // "Before" is BorderLayout.LINE_START, which puts the checkbox ahead of the navigation
      // buttons.
      this.jNavigationPanel.add(this.jNotShowAgainPanel, "Before");
   }

   public boolean init() {
      // Returns false until the checkbox has been built, and true only when it exists and is
      // ticked.
      return this.notShowAgainCheckBox != null && this.notShowAgainCheckBox.isSelected();
   }

   @Override
   public void showMessage(int index, String message, boolean wait) {
      if (this.basePanel != null) {
         // The base panel is disabled before the base class shows the message, and a null
         // basePanel is skipped.
         this.basePanel.setEnabled(false);
      }

      super.showMessage(index, message, wait);
   }

   @Override
   protected void closePanel() { // closeMessage = JBasicBasePanel.closePanel (closes the message)
      super.closePanel();
      // The base panel is re-enabled only after the base class has closed the message.
      if (this.basePanel != null) {
         this.basePanel.setEnabled(true);
      }

   }
}
