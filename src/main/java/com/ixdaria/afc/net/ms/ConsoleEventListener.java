/*
 * Prints each event's payload on its own line. Error and system-error events go to standard error,
 * and debug, hidden info, info, warning and system-info events go to standard output.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListener;

public class ConsoleEventListener implements GeneralEventListener
{
    @Override
    public void doDebug(EventModel.ModelObject<?> event)
    {
        // println(Object) prints the payload's string form, or "null" for a null payload.
        System.out.println((Object) event.getObject());
    }

    @Override
    public void doHideInfo(EventModel.ModelObject<?> event)
    {
        System.out.println((Object) event.getObject());
    }

    @Override
    public void doInfo(EventModel.ModelObject<?> event)
    {
        System.out.println((Object) event.getObject());
    }

    @Override
    public void doWarn(EventModel.ModelObject<?> event)
    {
        System.out.println((Object) event.getObject());
    }

    @Override
    public void doError(EventModel.ModelObject<?> event)
    {
        System.err.println((Object) event.getObject());
    }

    @Override
    public void doSystemInfo(EventModel.ModelObject<?> event)
    {
        System.out.println((Object) event.getObject());
    }

    @Override
    public void doSystemError(EventModel.ModelObject<?> event)
    {
        System.err.println((Object) event.getObject());
    }
}
