/*
 * Filters alert messages before writing them as Windows events. Each public log method checks its
 * level flag (INFO, WARN or ERROR) in the settings, then logMessage checks the flag for the
 * message type and writes the event with a bracketed prefix. A missing or false flag at either
 * step drops the message without any error.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.WindowsEventLogger;

public class AlertEventLogger extends WindowsEventLogger
{
    private AlertSettings settings;

    public AlertEventLogger(String name, AlertSettings settings)
    {
        // The base logger's enabled state comes from the settings' master switch, while the level
        // and type maps are read again on every call.
        super(name, settings.isEnabled());
        this.settings = settings;
    }


    //-----------------------------------------------------------------

    public void logInfo(String taskName, String message, String type)
    {
        Boolean info = (Boolean) settings.getLevelSettings().get("INFO");
        if (info != null && info.booleanValue())
        {
            logMessage(0, message, taskName, type); // information event
        }
    }

    public void logWarn(String taskName, String message, String type)
    {
        Boolean warn = (Boolean) settings.getLevelSettings().get("WARN");
        if (warn != null && warn.booleanValue())
        {
            logMessage(1, message, taskName, type); // warning event
        }
    }

    public void logError(String taskName, String message, String type)
    {
        Boolean err = (Boolean) settings.getLevelSettings().get("ERROR");
        if (err != null && err.booleanValue())
        {
            logMessage(2, message, taskName, type); // error event
        }
    }

    private void logMessage(int gn_type, String message, String taskName, String type)
    {
        // License messages are written with the force flag, but still only when the type filter
        // for License is enabled.
        boolean force = false;
        if ("License".equals(type))
            force = true;

        Boolean st = (Boolean) settings.getTypeSettings().get(type);
        if (st != null && st.booleanValue())
        {
            writeEvent(gn_type, formatPrefix(taskName, type) + " " + message, force);
        }
    }

    //-----------------------------------------------------------------

    private String formatPrefix(String taskName, String type)
    {
        // Example: type Backup and task Daily with debugging on give [Backup][Daily]; with an
        // empty type and debugging off the prefix is empty, and the written text keeps a leading
        // space before the message.
        String prefix = "";

        if (type.length() > 0)
        {
            prefix += "[" + type + "]";
        }

        if (DebugLog.debugEnabled && taskName.length() > 0)
        {
            prefix += "[" + taskName + "]";
        }

        return prefix;
    }

}
