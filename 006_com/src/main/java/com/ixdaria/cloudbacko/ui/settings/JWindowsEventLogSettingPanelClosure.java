/*
 * A switch control that runs its base click handling first and then reports each mouse click to
 * the owning event-log settings panel through that panel's static onEventLogSwitchClicked hook.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JWindowsEventLogSettingPanelClosure extends JIxdariaSwitch
{
    private final JWindowsEventLogSettingPanel settingPanel;

    JWindowsEventLogSettingPanelClosure(JWindowsEventLogSettingPanel owner)
    {
        super();
        settingPanel = owner;
    }

    protected final void onMouseClicked(MouseEvent event)
    {
        super.onMouseClicked(event);

        JWindowsEventLogSettingPanel.onEventLogSwitchClicked(settingPanel);
    }
}
