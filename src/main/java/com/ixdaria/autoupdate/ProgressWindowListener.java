package com.ixdaria.autoupdate;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stop the animation when a window closing event is fired.
 */
class ProgressWindowListener extends WindowAdapter
{
    final UpdateProgressBar owner;

    ProgressWindowListener(UpdateProgressBar owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        // Stops the animation thread as soon as the window starts to close.
        owner.setAnimating(false);
    }
}
