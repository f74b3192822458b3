/*
 * Holds the master alert switch and two filter maps, by level and by type, each mapping a setting
 * name to its Boolean flag.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AlertSettings
{
    private boolean enabled;
    private HashMap levelSettings;
    private HashMap typeSettings;

    /**
     * Leaves both maps null.
     */
    public AlertSettings()
    {
    }

    public AlertSettings(boolean enabled, ArrayList alertLevels, ArrayList alertTypes)
    {
        this.enabled = enabled;
        this.levelSettings = buildMap(alertLevels); //filters
        this.typeSettings = buildMap(alertTypes); //filters
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public HashMap getTypeSettings()
    {
        return typeSettings;
    }

    public HashMap getLevelSettings()
    {
        return levelSettings;
    }

    private HashMap buildMap(ArrayList settings)
    {
        HashMap result = new HashMap();
        // A later setting with the same name overwrites an earlier one; a null list throws
        // NullPointerException.
        for (Iterator it = settings.iterator(); it.hasNext(); )
        {
            AlertSetting as = (AlertSetting) it.next();
            // isEnabled is autoboxed to Boolean, which AlertEventLogger casts back.
            result.put(as.getName(), as.isEnabled());
        }

        return result;
    }
}
