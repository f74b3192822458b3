package com.ixdaria.atl.jsp;

/**
 * Holds the events of a page element. A null or empty array means no script calls.
 */
public class IEvents$Adapter implements IEvents
{
    private IEvents$Event[] events;

    public IEvents$Adapter(IEvents$Event... events)
    {
        this.events = events;
    }

    @Override
    public IEvents$Event[] getEvents()
    {
        return events;
    }

    public void setEvents(IEvents$Event... events)
    {
        this.events = events;
    }

    @Override
    public boolean isCallJsFunction(IEvents$Event event)
    {
        if (events == null || event == null)
            return false;
        for (IEvents$Event e : events)
        {
            if (e == event)
                return true;
        }
        return false;
    }
}
