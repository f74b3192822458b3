/*
 * Document listener for the proxy settings panel that calls resetTestButton on its owner for every
 * insert, removal or attribute change. Any edit of the watched text therefore resets the test
 * button.
 */
package com.ixdaria.cloudbacko.ui.settings;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class JProxySettingPanelClosure4 implements DocumentListener
{
   private final JProxySettingPanel owner;

   JProxySettingPanelClosure4(JProxySettingPanel panel)
   {
      owner = panel;
   }

   public void insertUpdate(DocumentEvent arg0)
   {
      JProxySettingPanel.resetTestButton(owner);
   }

   public void removeUpdate(DocumentEvent arg0)
   {
      JProxySettingPanel.resetTestButton(owner);
   }

   public void changedUpdate(DocumentEvent arg0)
   {
      JProxySettingPanel.resetTestButton(owner);
   }
}
