/*
 * A single-button panel, created with a JYearlySubscriptionBuyPanelClosure3. Its only button reads
 * CANCEL, and pressing it cancels the running subscribe task before the default submit runs.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

class JYearlySubscriptionBuyPanelClosure3x4 extends JBasicConfirmPanel
{
  final JYearlySubscriptionBuyPanelClosure3 outerPanel;

  JYearlySubscriptionBuyPanelClosure3x4(JYearlySubscriptionBuyPanelClosure3 outer, MainController owner)
  {
    super(owner);
    outerPanel = outer;
  }// Of JYearlySubscriptionBuyPanelClosure3x4
  
  @Override
  public void showMessage(final int variant, final String msg, final boolean useOK) 
  {
    // The OK button acts as the cancel action, and the real cancel button is hidden so only one
    // choice remains.
    jOKButton.setButtonLabel(Messages.bundle.getMessage("CANCEL"));
    jCancelButton.setVisible(false);
    
    super.showMessage(variant, msg, useOK);
  }// Of showMessage
  
  @Override
  public void submit()
  {
    // Cancels the task through outerPanel.outerPanel before super.submit, so the task is already
    // stopped when the panel's normal submit handling runs.
    outerPanel.outerPanel.cancelSubscribeTask();
    super.submit();
  }// Of submit
}// Of JYearlySubscriptionBuyPanelClosure3x4
