/*
 * Wait dialog for the buy section: a background task sets its message text and turns its OK button
 * off and on.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.ParentDialog;

public class BuyWaitPanel extends ParentDialog
{

   final BuyInappWizardPanel wizard;

   public BuyWaitPanel(BuyInappWizardPanel wizard, MainController controller)
   {
      super(controller);

      this.wizard = wizard;

      this.setSectionColor(BUY_SECTION_COLOR);
   }

   public void setMessage(String message)
   {
      this.jMessageLabel.setText(message);
   }

   /**
    * Used in pairs with enableOkButton; DeliverStatusTask disables before polling and re-enables
    * in a finally block.
    */
   public void disableOkButton()
   {
      jOKButton.setEnabled(false);
   }

   public void enableOkButton()
   {
      jOKButton.setEnabled(true);
   }
}
