/*
 * A button whose mouse click only runs runConnectionTest on its owner proxy panel; the base click
 * handling is not called.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JProxySettingPanelClosure9 extends JIxdariaButton
{
   private final JProxySettingPanel owner;

   JProxySettingPanelClosure9(JProxySettingPanel panel)
   {
      super();
      owner = panel;
   }

   protected final void onMouseClicked(MouseEvent e)
   {
      JProxySettingPanel.runConnectionTest(owner);
   }
}
