/*
 * Passes each mouse click on the component it is attached to on to its owner's onOkClicked, event
 * included.
 */
package com.ixdaria.autoupdate;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OkMouseListener extends MouseAdapter
{
    private MessageDialog owner;

    OkMouseListener (MessageDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent me)
    {
        owner.onOkClicked(me);
    }
}
