/*
 * Holds the fields of one parsed log line and renders them back in bracketed form: time and level
 * always, action and target only when non-null and non-empty, then the message.
 */
package com.ixdaria.obx.rpt;

public class LogEntry2
{
    public String time;
    public String level;
    public String message;
    public String action = "";
    public String target = "";

    public LogEntry2(String time, String level, String action, String message)
    {
        this.time = time;
        this.level = level;
        this.action = action;
        this.message = message;
        this.target = "";
    }

    @Override
    public String toString()
    {
        return '[' + time + "] [" + level + "] " + (action == null || "".equals(action) ? "" : "[" + action + "] ") + (target == null || "".equals(target) ? "" : "[" + target + "] ") + message;
    }
}
