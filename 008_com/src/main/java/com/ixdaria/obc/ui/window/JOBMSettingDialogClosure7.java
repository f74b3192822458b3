/*
 * Button whose handleMouse asks the owning JOBMSettingDialog to show its schedule panel; the text
 * and icon go straight to JSettingCtrlButton.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.component.JSettingCtrlButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JOBMSettingDialogClosure7 extends JSettingCtrlButton
{
   JOBMSettingDialogClosure7(JOBMSettingDialog dialog, String text, Icon icon)
   {
      super(text, icon);
      owner = dialog;
   }

   public void handleMouse(MouseEvent evt)
   {
      owner.showSchedulePanel();
   }

   private final JOBMSettingDialog owner;

}
