/*
 * Wraps a schedule item panel's content in a wizard popup and routes the popup's submit, cancel,
 * help and delete actions back to that item panel. The item panel is stored before init, so
 * initPanel can read editedSchedule to decide whether the delete link shows. Submit applies the
 * item panel's changes and reaches the base submit only when they apply without an exception,
 * while cancel discards the changes first. Delete opens a confirmation panel that carries out the
 * deletion.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import javax.swing.JPanel;

public class JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel extends JWizardPopupBasePanel {
   final JBSetScheduleItemPanel scheduleItemPanel;

   public JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel(JBSetScheduleItemPanel scheduleItemPanel, MainController mainController, JPanel contentPanel) {
      super(mainController);
      this.scheduleItemPanel = scheduleItemPanel;
      // Any exception from setup is printed and swallowed, so setContentPanel still runs
      // afterwards.
      init();
      setContentPanel(contentPanel);
   }

   private void init() {
      try {
         initPanel();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   private void initPanel() {
      setSectionColor(BACKUP_SETS_SECTION_COLOR);
      jDeleteItemTextLink.setLinkText(Messages.resources.getMessage("DELETE_THIS_BACKUP_SCHEDULE"));
      // the delete link is only offered for an existing schedule
      jDeleteItemTextLink.setVisible(scheduleItemPanel.editedSchedule != null);
   }

   protected void setDeleteItemLinkEnabled(boolean enabled) {
      jDeleteItemTextLink.setLinkEnabled(enabled);
   }

   @Override
   protected void onHelp() {
      // Without a help target the help action does nothing; otherwise the item panel supplies the
      // file path, shown in this section's colour.
      if(scheduleItemPanel.helpTarget == null) {
         return;
      }

      String helpFilePath = scheduleItemPanel.getHelpFilePath();
      mainController.showHelp(helpFilePath, getHexSectionColor());
   }

   @Override
   protected void submit() {
      try {
         scheduleItemPanel.applyChanges();
      } catch(Exception ex) {
         // A failing applyChanges shows its message with code 0 and returns before super.submit,
         // so the base submit never runs.
         JBackupSetDetailsPanel.showMessage(mainController, 0, ex.getMessage());
         return;
      }
      super.submit();
   }

   @Override
   protected void cancel() {
      // Changes are discarded before the base cancel runs.
      scheduleItemPanel.discardChanges();
      super.cancel();
   }

   @Override
   protected void onDeleteItem() {
      // The confirmation panel gets this popup so that its submit can reach the item panel and
      // close this popup.
      JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel$ConfirmDeleteSchedulePanel confirmDeletePanel = new JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel$ConfirmDeleteSchedulePanel(this, mainController);
      confirmDeletePanel.showConfirmMessage();
   }
}
