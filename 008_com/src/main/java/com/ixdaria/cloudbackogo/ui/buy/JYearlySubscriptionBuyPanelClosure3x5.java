/*
 * A confirm panel, created with a JYearlySubscriptionBuyPanelClosure3, whose showMessage relabels
 * its buttons CONFIRM and CANCEL before the base panel displays the message.
 */
package com.ixdaria.cloudbackogo.ui.buy;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

class JYearlySubscriptionBuyPanelClosure3x5 extends JBasicConfirmPanel
{
  final JYearlySubscriptionBuyPanelClosure3 outerPanel;

  JYearlySubscriptionBuyPanelClosure3x5(JYearlySubscriptionBuyPanelClosure3 outer, MainController owner)
  {
    super(owner);
    outerPanel = outer;
  }// Of JYearlySubscriptionBuyPanelClosure3x5
  
  @Override
  public void showMessage(final int variant, final String msg, final boolean useOK) 
  {
    // The labels are set on every call before super.showMessage, so they are in place before the
    // message is displayed.
    jOKButton.setButtonLabel(Messages.bundle.getMessage("CONFIRM"));
    jCancelButton.setButtonLabel(Messages.bundle.getMessage("CANCEL"));
    
    super.showMessage(variant, msg, useOK);
  }// Of showMessage
}// Of JYearlySubscriptionBuyPanelClosure3x5
