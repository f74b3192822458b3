/*
 * A switch for the proxy settings panel: on each mouse click the base switch handles the click
 * first, then the owner is told through onProxyToggled.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JProxySettingPanelClosure8 extends JIxdariaSwitch
{
   private final JProxySettingPanel owner;

   JProxySettingPanelClosure8(JProxySettingPanel panel)
   {
      super();
      owner = panel;
   }

   protected final void onMouseClicked(MouseEvent e)
   {
      super.onMouseClicked(e);
      JProxySettingPanel.onProxyToggled(owner);
   }
}
