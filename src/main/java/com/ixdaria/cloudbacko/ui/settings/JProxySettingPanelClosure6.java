/*
 * Action listener that calls resetTestButton on the owner proxy panel each time its source
 * component fires an action.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JProxySettingPanelClosure6 implements ActionListener
{
   private final JProxySettingPanel owner;

   JProxySettingPanelClosure6(JProxySettingPanel panel)
   {
      owner = panel;
   }

   public void actionPerformed(ActionEvent event)
   {
      JProxySettingPanel.resetTestButton(owner);
   }
}
