/*
 * Confirm panel in the settings color that offers to buy more licenses: OK switches the main panel
 * to its buy view and then runs the base OK handling, while Cancel only runs the base cancel
 * handling.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

class JMainPanel$BuyLicMessagePanel
  extends JBasicConfirmPanel
{
  final JMainPanel mainPanel;
  
  public JMainPanel$BuyLicMessagePanel(JMainPanel paramJMainPanel, MainController paramMainController)
  {
    super(paramMainController);
    mainPanel = paramJMainPanel;
    
    setSectionColor(SETTINGS_SECTION_COLOR);
    setOkText(Messages.messageBundle.getMessage("BUY_MORE_LICENSES"));
    setCancelText(Messages.messageBundle.getMessage("CANCEL"));
  }
  
  @Override
  protected void onOk()
  {
    mainPanel.showBuyPanel();
    super.onOk();
  }
  
  @Override
  protected void onCancel()
  {
    super.onCancel();
  }
}
