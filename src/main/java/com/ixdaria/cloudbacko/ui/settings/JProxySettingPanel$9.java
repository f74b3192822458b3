/*
 * Test-connection button whose click starts the owning panel's background connection test; it
 * replaces the base click handling and does not call it.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JProxySettingPanel$9 extends JIxdariaButton
{
    final JProxySettingPanel owner;

    JProxySettingPanel$9(JProxySettingPanel jproxysettingpanel)
    {
        super();
        owner = jproxysettingpanel;
    }

    @Override
    protected void onMouseClicked(MouseEvent mouseevent)
    {
        owner.testConnection();
    }
}
