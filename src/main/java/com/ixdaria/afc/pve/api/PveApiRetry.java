/*
 * CountdownTimer with a retried flag, which PveApiManager.tryRetry sets to allow one immediate
 * retry.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.CountdownTimer;

class PveApiRetry
    extends CountdownTimer
{
    boolean retried = false;

    PveApiRetry(PveApiManager pm, String name, String tag, int interval, long timeout, boolean interrupt)
    {
        super(name, tag, interval, timeout, interrupt);
    }
}
