package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LogConfig
{

    /*
     * Supported categories for reference
     *
     * INFO
     * WARN
     * ERROR
     */
    private boolean enabled;

    private HashMap categoryFlags;

    private HashMap levelFlags;

    public LogConfig()
    {

    }

    /**
     * Both lists must be non-null and hold only FlagEntry items, otherwise the flag map conversion
     * throws.
     */
    public LogConfig( boolean enabled, ArrayList categoryList, ArrayList levelsList )
    {
        this.enabled = enabled;
        categoryFlags = toFlagMap( categoryList );
        levelFlags = toFlagMap( levelsList );
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * @return the levelFlags
     */
    public HashMap getLevelFlags()
    {
        return levelFlags;
    }

    /**
     * @return the categoryFlags
     */
    public HashMap getCategoryFlags()
    {
        return categoryFlags;
    }

    /**
     * Convert the FlagEntry from the flag list to HashMap
     */
    private HashMap toFlagMap( ArrayList flags )
    {
        HashMap flagMap = new HashMap();
        for( Iterator i = flags.iterator(); i.hasNext(); )
        {
            FlagEntry flag = ( FlagEntry ) i.next();
            flagMap.put( flag.getName(), flag.isEnabled() );
        }
        return flagMap;
    }

}
