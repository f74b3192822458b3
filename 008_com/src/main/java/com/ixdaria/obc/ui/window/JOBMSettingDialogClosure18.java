/*
 * Function button whose handleAction calls initialize on the owning JOBMSettingDialog; the event
 * argument is not used.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.component.JAddFunctionButton;

import java.awt.event.ActionEvent;

class JOBMSettingDialogClosure18 extends JAddFunctionButton
{
   JOBMSettingDialogClosure18(JOBMSettingDialog dialog)
   {
      owner = dialog;
   }

   public void handleAction(ActionEvent evt)
   {
      owner.initialize();
   }

   private final JOBMSettingDialog owner;

}
