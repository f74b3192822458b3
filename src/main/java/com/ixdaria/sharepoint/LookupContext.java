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

    // Read access for the v10 term store loader (backup.cmd.MetadataClient, another package).
    public ODataEntity getGroup() { return group; }
    public boolean isActive() { return active; }
    public boolean isDeprecated() { return deprecated; }
    public Map getProperties() { return properties; }
    public ValueSink getParameters() { return parameters; }
}
