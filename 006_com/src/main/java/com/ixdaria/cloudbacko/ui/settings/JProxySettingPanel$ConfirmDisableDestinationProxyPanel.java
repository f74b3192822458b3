/*
 * Confirms turning off the owner panel's proxy switch. The panel takes its colour from that switch
 * and takes its OK text from the DISABLE_ALL message. Cancelling turns the switch back on and
 * re-shows the proxy settings before the base cancel runs.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JProxySettingPanel$ConfirmDisableDestinationProxyPanel extends JBasicConfirmPanel
{
   private final JProxySettingPanel owner;

   public JProxySettingPanel$ConfirmDisableDestinationProxyPanel(JProxySettingPanel panel, UiContext context)
   {
      super(context);
      owner = panel;
      setSectionColor(JProxySettingPanel.getProxySwitch(panel).getColor());
      setOkText(Messages.instance.getMessage("DISABLE_ALL"));
      setCancelText(Messages.instance.getMessage("CANCEL"));
   }

   protected void onCancel()
   {
      JProxySettingPanel.getProxySwitch(owner).setSelected(true);
      // Visibility is read back from the switch just re-selected, so the settings section
      // reappears.
      JProxySettingPanel.setSettingsVisible(owner, JProxySettingPanel.getProxySwitch(owner).isSelected());
      super.onCancel();
   }
}
