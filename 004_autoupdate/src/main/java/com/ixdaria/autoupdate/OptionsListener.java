/*
 * Passes each action event it receives on to its owner's onOptionsClicked, unchanged, with the
 * event included.
 */
package com.ixdaria.autoupdate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsListener implements ActionListener
{
    private MessageDialog owner;

    OptionsListener(MessageDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae)
    {
        owner.onOptionsClicked(ae);
    }
}
