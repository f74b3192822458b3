/*
 * Calls the owning panel's resetConnectionTest on every insert, remove or attribute change in the
 * port field's document. Any port edit reaches the same reset as a host edit, and
 * resetConnectionTest decides what changes.
 */
package com.ixdaria.cloudbacko.ui.settings;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class JProxySettingPanel$2 implements DocumentListener
{
    final JProxySettingPanel owner;

    JProxySettingPanel$2(JProxySettingPanel jproxysettingpanel)
    {
        owner = jproxysettingpanel;
    }

    public void insertUpdate(DocumentEvent documentevent)
    {
        owner.resetConnectionTest();
    }

    public void removeUpdate(DocumentEvent documentevent)
    {
        owner.resetConnectionTest();
    }

    public void changedUpdate(DocumentEvent documentevent)
    {
        owner.resetConnectionTest();
    }
}
