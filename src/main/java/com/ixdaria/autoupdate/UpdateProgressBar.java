/*
 * Progress bar that overlays a moving filled stripe. AnimationThread writes offset and the stripe
 * fields and calls repaint; paintComponent reads those fields. ProgressWindowListener stops the
 * animation when the window is closing.
 */
package com.ixdaria.autoupdate;

import java.awt.Graphics;
import java.awt.Window;

import javax.swing.JProgressBar;

public class UpdateProgressBar extends JProgressBar
{
    /**
     * A Thread can be started only once, so each bar can start this animator one time.
     */
    AnimationThread animator = new AnimationThread(this);

    private boolean animating = false;

    int offset = 0;

    int stripeX = 0;

    int stripeY = 0;

    int stripeWidth = 0;

    int stripeHeight = 0;

    public UpdateProgressBar(Window window)
    {
        listenForWindowClose(window);
    }

    private void listenForWindowClose(Window window)
    {
        window.addWindowListener(new ProgressWindowListener(this));
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // The stripe is drawn only while animating and with a positive width, using the graphics
        // object's current color.
        if (animating && stripeWidth > 0)
        {
            g.fillRect(stripeX, stripeY, stripeWidth, stripeHeight);
        }
    }

    /**
     * Repeated calls with the same value do nothing. true starts the thread, false asks it to
     * stop.
     */
    public void setAnimating(boolean animating)
    {
        if (animating)
        {
            if (!this.animating)
            {
                this.animating = true;
                animator.start();
            }
        }
        else
        {
            if (this.animating)
            {
                this.animating = false;
                animator.requestStop();
            }
        }
    }
}
