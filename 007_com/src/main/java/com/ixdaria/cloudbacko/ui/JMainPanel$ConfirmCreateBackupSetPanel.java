/*
 * Confirm panel in a caller-chosen section color that offers to create a backup set; OK asks the
 * controller to create one and then runs the base OK handling.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import java.awt.Color;

public class JMainPanel$ConfirmCreateBackupSetPanel
  extends JBasicConfirmPanel
{
  final JMainPanel mainPanel;
  
  public JMainPanel$ConfirmCreateBackupSetPanel(JMainPanel paramJMainPanel, MainController paramMainController, Color paramColor)
  {
    super(paramMainController);
    mainPanel = paramJMainPanel;
    
    setSectionColor(paramColor);
    setOkText(Messages.messageBundle.getMessage("CREATE_BACKUP_SET"));
    setCancelText(Messages.messageBundle.getMessage("CANCEL"));
  }
  
  @Override
  protected void onOk()
  {
    // With no controller, OK only runs the base handling.
    if (controller != null) {
      controller.createBackupSet();
    }
    super.onOk();
  }
}
