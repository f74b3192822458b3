/*
 * Document listener that calls resetTestButton on the owner proxy panel whenever text is inserted,
 * removed or changed in the document it watches.
 */
package com.ixdaria.cloudbacko.ui.settings;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class JProxySettingPanelClosure5 implements DocumentListener
{
   private final JProxySettingPanel owner;

   JProxySettingPanelClosure5(JProxySettingPanel panel)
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
