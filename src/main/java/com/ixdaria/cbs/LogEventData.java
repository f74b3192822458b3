package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

public class LogEventData
        extends EventModel.ModelObject<Object>
{
    private String note;
    private String source;
    
    /**
     * The message argument is kept in the source field, while source and data go to the
     * superclass. note starts empty.
     */
    public LogEventData(EventModel source, Object data, String message)
    {
        super(source, data);
        this.source = message;
        this.note = "";
    }
}
