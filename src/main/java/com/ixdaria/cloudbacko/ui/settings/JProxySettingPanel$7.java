/*
 * Action listener on the SOCKS radio button that calls the owning panel's resetConnectionTest
 * whenever the button is chosen.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JProxySettingPanel$7 implements ActionListener
{
    final JProxySettingPanel owner;

    JProxySettingPanel$7(JProxySettingPanel jproxysettingpanel)
    {
        owner = jproxysettingpanel;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.resetConnectionTest();
    }
}
