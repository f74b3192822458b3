/*
 * Function button whose handleAction re-runs layoutComponents on the owning JOBMSettingDialog; the
 * event argument itself is not used.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.component.JDelFunctionButton;

import java.awt.event.ActionEvent;

class JOBMSettingDialogClosure17 extends JDelFunctionButton
{
   JOBMSettingDialogClosure17(JOBMSettingDialog dialog)
   {
      owner = dialog;
   }

   public void handleAction(ActionEvent evt)
   {
      owner.layoutComponents();
   }

   private final JOBMSettingDialog owner;

}
