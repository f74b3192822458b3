package com.ixdaria.backup.cmd;

/**
 * Encloses log messages and their timestamps and level indicator.
 *
 */
public class LogEntry
{
    protected String timestamp;
    protected boolean is24Hour;
    protected String level;
    protected String action;
    protected String message;

    public LogEntry(String tstamp, String level, String action, String msg)
    {
        timestamp = tstamp;
        is24Hour = !(timestamp.endsWith("AM") || timestamp.endsWith("PM"));
        this.level = level;
        this.action = action;
        message = msg;
    }

    public String getTimestamp()
    {
        return timestamp;
    }

    public String getLevel()
    {
        return level;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * The entry as fields, in the order the utility log table reads them: [0] action (the log
     * name), [1] timestamp, [2] level, [3] message.
     */
    public String[] getFields()
    {
        return new String[] { action, timestamp, level, message };
    }

    public boolean is24Hour()
    {
        return is24Hour;
    }

    @Override
    public String toString()
    {
        String actionLabel = "";
        if (action != null && !"".equals(action))
        {
            actionLabel = "[" + action + "] ";
        }

        return "[" + timestamp + "] [" + level + "] " + actionLabel + message;
    }
}
