/*
 * Asks the user to confirm deleting a schedule. Once confirmed, it deletes the schedule through
 * the popup's item panel and closes that popup.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel$ConfirmDeleteSchedulePanel extends JBasicConfirmPanel {
   final JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel popupPanel;

   public JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel$ConfirmDeleteSchedulePanel(JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel popupPanel, MainController mainController) {
      super(mainController);
      this.popupPanel = popupPanel;
      setSectionColor(BACKUP_SETS_SECTION_COLOR);
   }

   @Override
   protected void submit() {
      // Deletion goes through the item panel's deleteSchedule, which JBSetSchedulePanel's edit
      // path overrides to remove the schedule. The popup closes before the base submit runs.
      popupPanel.scheduleItemPanel.deleteSchedule();
      popupPanel.closePanel();
      super.submit();
   }

   public void showConfirmMessage() {
      // The code 3 is passed to the base showMessage as is, and the question text is looked up at
      // call time.
      showMessage(3, Messages.resources.getMessage("CONFIRM_DELETE_THIS_BACKUP_SCHEDULE_QUESTION"));
   }
}
