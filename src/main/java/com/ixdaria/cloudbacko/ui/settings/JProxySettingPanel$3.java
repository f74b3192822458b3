/*
 * Filters characters typed into the port field. Consuming a keyTyped event keeps the character out
 * of the field, so the port takes only digits and holds at most five characters.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class JProxySettingPanel$3 extends KeyAdapter
{
    final JProxySettingPanel owner;

    JProxySettingPanel$3(JProxySettingPanel jproxysettingpanel)
    {
        super();
        owner = jproxysettingpanel;
    }

    public void keyTyped(KeyEvent keyevent)
    {
        char c = keyevent.getKeyChar();
        // Backspace, escape, delete and tab pass unfiltered, so the user can still edit a full
        // field.
        if(c != '\b' && c != '\033' && c != '\177' && c != '\t')
        {
            if(!Character.isDigit(c))
                keyevent.consume();
            Component component = keyevent.getComponent();
            if(component instanceof JTextField)
            {
                String s = ((JTextField)component).getText();
                // The length is read before the new key lands: "8080" still takes a fifth digit,
                // but "80808" takes no more.
                if(s.length() == 5)
                    keyevent.consume();
            }
        }
    }
}
