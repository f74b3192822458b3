/*
 * Logs events as EventModelLogger does, and also raises the owning SpaceFreeUpManager's hasWarning
 * or hasError flag before passing each warning or error on. The owner can therefore check
 * afterwards whether any occurred; the flags are only set here, never cleared.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

public class ErrorFlagListener extends EventModelLogger
{

    final SpaceFreeUpManager owner;

    public ErrorFlagListener(SpaceFreeUpManager owner,
            LogManager2 logManager,
            EventChannel channel,
            String debugPrefix)
    {
        super(logManager,
                channel,
                debugPrefix);
        this.owner = owner;
    }

    @Override
    public void doWarn(EventModel.ModelObject evt)
    {
        owner.hasWarning = true;
        super.doWarn(evt);
    }

    @Override
    public void doError(EventModel.ModelObject evt)
    {
        owner.hasError = true;
        super.doError(evt);
    }
}
