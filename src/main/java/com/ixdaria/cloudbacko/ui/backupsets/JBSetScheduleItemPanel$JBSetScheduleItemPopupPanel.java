/*
 * Popup that hosts a schedule editor's content panel and turns confirm, escape, help and delete
 * into calls on the owning JBSetScheduleItemPanel. Confirm saves first and reaches the base
 * confirm only if saving throws nothing. Escape notifies the panel's listener before the base
 * escape. Delete opens a confirmation panel, which uses the two static accessors to reset the
 * schedule panel and close this popup.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import javax.swing.JPanel;

public class JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel
  extends JWizardPopupBasePanel
{
  private final JBSetScheduleItemPanel schedulePanel;
  
  public JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel(JBSetScheduleItemPanel schedulePanel, UiContext context, JPanel contentPanel)
  {
    super(context);
    this.schedulePanel = schedulePanel;
    try
    {
      setSectionColor(BACKUP_SETS_SECTION_COLOR);
      jDeleteItemTextLink.setLinkText(Messages.bundle.getMessage("DELETE_THIS_BACKUP_SCHEDULE"));
      // The delete link is shown only when the schedule panel already holds a schedule, so a new
      // schedule offers no delete.
      jDeleteItemTextLink.setVisible(this.schedulePanel.schedule != null);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // This sits outside the try, so the content panel is set even if the link setup throws.
    setContentPanel(contentPanel);
  }
  
  protected final void setConfirmEnabled(boolean enabled)
  {
    jDeleteItemTextLink.setLinkEnabled(enabled);
  }
  
  protected final void onHelp()
  {
    if (JBSetScheduleItemPanel.getOwner(schedulePanel) == null) { // getOwnerParent = the panel's getOwner accessor
      return;
    }
    String str = schedulePanel.getHelpPage();
    mainController.showHelp(str);
  }
  
  public final void doEnter() {
    try {
      schedulePanel.saveSchedule();
    } catch (Exception e) {
      // A failed save shows the exception message and returns early, which keeps the popup open
      // for correction.
      JBackupSetDetailsPanel.showMessage(mainController, 0, e.getMessage());
      return;
    }
    super.doEnter();
  }
  
  public final void doEscape()
  {
    schedulePanel.notifyListener();
    super.doEscape();
  }
  
  protected final void onDelete()
  {
    JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel$ConfirmDeleteSchedulePanel confirmPanel = new JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel$ConfirmDeleteSchedulePanel(this, mainController);
    confirmPanel.showQuestion();
  }
  
  // Gives the delete confirmation access to the owning schedule panel.
  static JBSetScheduleItemPanel getSchedulePanel(JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel popupPanel) {
    return popupPanel.schedulePanel;
  }
  
  // Lets the delete confirmation close this popup.
  static void hidePopup(JBSetScheduleItemPanel$JBSetScheduleItemPopupPanel popupPanel) {
    popupPanel.close();
  }
}
