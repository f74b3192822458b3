/*
 * Listens for log events and writes each one to two optional sinks: a LogManager2 under a fixed
 * log name, and a row in an AbstractLogFile. Each handler takes the category from the event when
 * it is a LogEventObject and uses an empty category otherwise. It passes the event's toString text
 * with a status word to writeLog, which feeds both sinks. Detail events skip the manager and go
 * only to the file.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

public class EventModelLogger extends LogEventAdapter
{
    private LogManager2 writer;
    
    private AbstractLogFile fileLogger;

    private String logName;

    /**
     * Either sink may be null; writeLog and writeMessage then skip it, so a logger with both sinks
     * null writes nothing.
     */
    public EventModelLogger(LogManager2 writer, AbstractLogFile fileLogger, String logName)
    {
        super();
        this.writer = writer;
        this.fileLogger = fileLogger;
        this.logName = logName;
    }
    
    @Override
    public void doHideInfo(EventModel.ModelObject<?> obj)
    {
        String category = "";
        if (obj instanceof LogEventObject)
        {
            category = ((LogEventObject) obj).getCategory();
        }
        
        writeLog(category, obj.toString(), "HIDE");
    }

    @Override
    public void doInfo(EventModel.ModelObject<?> obj)
    {
        String category = "";
        if (obj instanceof LogEventObject)
        {
            category = ((LogEventObject) obj).getCategory();
        }
        
        writeLog(category, obj.toString(), "INFO");
    }
    
    @Override
    public void doWarn(EventModel.ModelObject<?> obj)
    {
        String category = "";
        if (obj instanceof LogEventObject)
        {
            category = ((LogEventObject) obj).getCategory();
        }
        
        writeLog(category, obj.toString(), "WARN");
    }

    @Override
    public void doError(EventModel.ModelObject<?> obj)
    {
        String category = "";
        if (obj instanceof LogEventObject)
        {
            category = ((LogEventObject) obj).getCategory();
        }
        
        writeLog(category, obj.toString(), "ERROR");
    }

    @Override
    public void onEnd(EventModel.ModelObject<?> obj)
    {
        String category = "";
        String label = "";
        
        if (obj instanceof LogEventObject)
        {
            category = ((LogEventObject) obj).getCategory();
            label = ((LogEventObject) obj).getLabel();
        }
        
        // The end status is the event's label rather than a fixed word, so an end event that is
        // not a LogEventObject is written with an empty status.
        writeLog(category, obj.toString(), label);
    }

    @Override
    public void onStart(EventModel.ModelObject<?> obj)
    {
        String category = "";
        
        if (obj instanceof LogEventObject)
        {
            category = ((LogEventObject) obj).getCategory();
        }
        
        // A start event is recorded with status INFO, the same as doInfo.
        writeLog(category, obj.toString(), "INFO");
    }

    @Override
    public void onDetailInfo(EventModel.ModelObject<?> obj)
    {
        writeMessage(obj.toString(), "INFO");
    }
    
    private void writeLog(final String category, final String message, final String status)
    {
        if (writer != null)
            writer.log(category, message, status, logName);
        
        writeMessage(message, status);
    }
    
    /**
     * Every handler's output reaches the file through this method, either directly or by way of
     * writeLog, so a subclass overriding it changes all file output.
     */
    protected void writeMessage(String message, String status)
    {
        if (fileLogger != null)
            fileLogger.writeRow(message, status);
    }
}
