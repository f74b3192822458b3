/*
 * Confirmation dialog for deleting a backup schedule from its popup. showQuestion shows the
 * localized question, and confirming resets the owning schedule panel, closes the popup, then runs
 * the base confirm handling.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel$ConfirmDeleteSchedulePanel
  extends JBasicConfirmPanel
{
  private final JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel popupPanel;
  
  public JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel$ConfirmDeleteSchedulePanel(JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel popupPanel, UiContext context)
  {
    super(context);
    this.popupPanel = popupPanel;
    
    setSectionColor(BACKUP_SETS_SECTION_COLOR);
  }
  
  public final void doEnter()
  {
    // The popup's static accessors are used here because its schedulePanel field is private. The
    // base doEnter runs last, after the popup is closed.
    JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel.getSchedulePanel(popupPanel).reset();
    JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel.hidePopup(popupPanel);
    super.doEnter();
  }
  
  public final void showQuestion() {
    String str = Messages.bundle.getMessage("CONFIRM_DELETE_THIS_BACKUP_SCHEDULE_QUESTION");
    showMessage(3, str);
  }
}
