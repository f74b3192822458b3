/*
 * Turns log callbacks on event-model objects into entries sent to an optional LogWriter and an
 * optional LogMonitor. Each level callback takes the category from a LoggableObject, or an empty
 * string for any other object, and passes the object's string form and a fixed level to
 * writeEntry. writeEntry writes to the writer, tagged with this listener's own category, and then
 * forwards the text and level to the monitor. logMessage goes only to the monitor. A null writer
 * or monitor is skipped.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel.ModelObject;

public class LogEventListener extends DrillLogListener
{
    private LogWriter writer;
    private LogMonitor monitor;
    private String category;

    public LogEventListener(LogWriter writer, LogMonitor monitor, String category)
    {
        this.writer = writer;
        this.monitor = monitor;
        this.category = category;
    }
    
    @Override
    public void doHideInfo(ModelObject obj)
    {
        // This local category shadows the field; the field is passed separately as the writer's
        // last argument.
        String category = "";
        if (obj instanceof LoggableObject) category = ((LoggableObject)obj).getCategory();
        writeEntry(category, obj.toString(), "HIDE");
    }

    @Override
    public void doInfo(ModelObject obj)
    {
        String category = "";
        if (obj instanceof LoggableObject) category = ((LoggableObject)obj).getCategory();
        writeEntry(category, obj.toString(), "INFO");
    }

    @Override
    public void doWarn(ModelObject obj)
    {
        String category = "";
        if (obj instanceof LoggableObject) category = ((LoggableObject)obj).getCategory();
        writeEntry(category, obj.toString(), "WARN");
    }

    @Override
    public void doError(ModelObject obj)
    {
        String category = "";
        if (obj instanceof LoggableObject) category = ((LoggableObject)obj).getCategory();
        writeEntry(category, obj.toString(), "ERROR");
    }

    @Override
    public void logWithLevel(ModelObject obj)
    {
        // An object that is not a LoggableObject gets both an empty category and an empty level.
        String category = "";
        String level = "";
        if (obj instanceof LoggableObject)
        {
            category = ((LoggableObject)obj).getCategory();
            level = ((LoggableObject)obj).getLevel();            
        }
        writeEntry(category, obj.toString(), level);        
    }
    
    @Override
    public void logInfo(ModelObject obj)
    {
        String category = "";
        if (obj instanceof LoggableObject) category = ((LoggableObject)obj).getCategory();
        writeEntry(category, obj.toString(), "INFO");        
    }
    

    @Override
    public void logMessage(ModelObject obj)
    {
        forward(obj.toString(), "INFO");
    }

    private void writeEntry(String category, String msg, String level)
    {
        if (writer != null) writer.writeEntry(category, msg, level, this.category);
        forward(msg, level);
    }

    /**
     * Protected, so a subclass may override it; both callers pass the message text first and the
     * level second.
     */
    protected void forward(String id, String msg) 
    {
        if (monitor != null) monitor.write(id, msg);
    }    
}
