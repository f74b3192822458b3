/*
 * Draws a stripe that bounces back and forth across an UpdateProgressBar's content area. Each step
 * the loop reads the bar's insets and size, works out the stripe's position from the bar's offset,
 * writes the stripe fields on the bar, repaints, waits about 20 ms and advances the offset by 3.
 * requestStop ends the loop by setting the flag and waking the wait early.
 */
package com.ixdaria.autoupdate;

import java.awt.Insets;

class AnimationThread extends Thread
{
    CancelToken pauser = new CancelToken();

    boolean stopRequested = false;

    Insets insets = null;

    int contentWidth = 0;

    int contentHeight = 0;

    int position = 0;

    final UpdateProgressBar owner;

    AnimationThread(UpdateProgressBar owner)
    {
        super();
        this.owner = owner;
    }

    public void run()
    {
        owner.offset = 0;
        while (!stopRequested)
        {
            insets = owner.getInsets();
            if (insets != null)
            {
                contentWidth = owner.getSize().width - insets.left - insets.right;
                contentHeight = owner.getSize().height - insets.top - insets.bottom;
                // The stripe is one sixth of the content width. Below 6 pixels this is 0, so the
                // stripe is skipped, and paintComponent also skips it.
                owner.stripeWidth = contentWidth / 6;
                if (owner.stripeWidth > 0)
                {
                    position = owner.offset;
                    if (position > contentWidth - owner.stripeWidth)
                    {
                        // Past the right edge the offset is reflected back. For example, with
                        // contentWidth 120 and stripeWidth 20 the limit is 100, so offset 130
                        // gives position 70. Offset 200 gives 0, which restarts the cycle from the
                        // left.
                        position = 2 * (contentWidth - owner.stripeWidth) - position;
                        if (position <= 0)
                        {
                            position = 0;
                            owner.offset = 0;
                        }
                    }
                    owner.stripeX = insets.left + position;
                    owner.stripeY = insets.top;
                    owner.stripeHeight = contentHeight;
                }
            }
            else
                owner.stripeWidth = 0;
            owner.repaint();
            pauser.await(20); // Wait 20 ms between animation steps
            owner.offset += 3; // Increase this number to make the animation faster
        }
    }

    public void requestStop()
    {
        stopRequested = true;
        // The signal wakes the pending await at once, and every later await returns immediately,
        // so the loop exits without waiting out the 20 ms.
        pauser.signal();
    }
}
