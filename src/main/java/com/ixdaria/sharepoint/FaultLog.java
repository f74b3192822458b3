/*
 * Holds four status flags with plain getters and setters, plus a map from each path to the fault
 * recorded for it; describeFaults turns that map into a single string. No method is synchronized,
 * so shared use has to be coordinated by the callers.
 */
package com.ixdaria.sharepoint;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Collects the faults raised for each path.
 */
public class FaultLog
{
    boolean active;

    boolean paused;

    boolean failed;

    boolean complete;

    /**
     * Keeps one fault per path: adding a second fault for the same path replaces the first.
     */
    private final HashMap faults = new HashMap(); // HashMap<String, Throwable>

    public boolean getActive()
    {
        return active;
    }

    public void setActive(boolean b)
    {
        active = b;
    }

    public boolean getPaused()
    {
        return paused;
    }

    public void setPaused(boolean b)
    {
        paused = b;
    }

    public boolean getFailed()
    {
        return failed;
    }

    public void setFailed(boolean b)
    {
        failed = b;
    }

    public boolean getComplete()
    {
        return complete;
    }

    public void setComplete(boolean b)
    {
        complete = b;
    }

    public void addFault(String path, Throwable t)
    {
        faults.put(path, t);
    }

    public String describeFaults()
    {
        // Entries follow HashMap iteration order, which is unspecified; an empty map gives an
        // empty string.
        Iterator i = faults.entrySet().iterator();
        String detail = "";
        while (i.hasNext())
        {
            Map.Entry entry = (Map.Entry) i.next();
            String path = (String) entry.getKey();
            Throwable t = (Throwable) entry.getValue();
            // Example: path 'a' with message 'x' appends '[Path: a, Fault: x]'; a null message
            // prints as 'null'.
            detail = detail + "[Path: " + path + ", Fault: " + t.getMessage() + "]";
        }
        return detail;
    }

    public HashMap getFaults()
    {
        // Returns the live map, so changes made by callers affect this log.
        return faults;
    }
}
