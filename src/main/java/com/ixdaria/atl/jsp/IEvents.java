package com.ixdaria.atl.jsp;

/**
 * A page element (button, select option, link, label) that can call page script functions on
 * browser events. The events are the constants of IEvents$Event; IEvents$Adapter holds them.
 */
public interface IEvents
{
    /**
     * The events this element calls a script function for; null or empty for none.
     */
    public IEvents$Event[] getEvents();

    /**
     * True when the element calls a script function on the given event.
     */
    public boolean isCallJsFunction(IEvents$Event event);
}
