package com.ixdaria.sharepoint;

import java.util.Map;

/**
 * Plain holder with package-private fields, none of them initialised.
 */
public class LookupContext
{

    public LookupContext()
    {
    }

    ODataEntity group;
    boolean active;
    boolean deprecated;
    Map properties;
    ValueSink parameters;
}
