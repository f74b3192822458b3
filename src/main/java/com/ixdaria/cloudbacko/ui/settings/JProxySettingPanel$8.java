/*
 * Proxy on/off switch. A click first runs the base switch handling and then calls the owning
 * panel's onSwitchToggled, which reads the switch state left by that handling.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JProxySettingPanel$8 extends JIxdariaSwitch
{
    final JProxySettingPanel owner;

    JProxySettingPanel$8(JProxySettingPanel jproxysettingpanel)
    {
        super();
        owner = jproxysettingpanel;
    }

    @Override
    protected void onMouseClicked(MouseEvent mouseevent)
    {
        super.onMouseClicked(mouseevent);
        owner.onSwitchToggled();
    }
}
