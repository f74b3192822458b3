/*
 * Pairs the driver version the check script reported with the required one, and decides through
 * VersionUtil, strictly or loosely, whether it is acceptable.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.ani.util.VersionUtil;

public class DriverVersion
{
    protected final String currentVersion;
    
    protected final String requiredVersion;
    
    protected final boolean strict;
    
    protected DriverVersion(String current, String required, boolean strictCheck)
    {
        this.currentVersion = current;
        this.requiredVersion = required;
        this.strict = strictCheck;
    }
    
    protected boolean isVersionOk()
    {
        return strict ? VersionUtil.isStrictlyCompatible(this.currentVersion, this.requiredVersion) : VersionUtil.isCompatible(this.currentVersion, this.requiredVersion);
    }
    
    protected String formatOutdatedMessage(String message)
    {
        // With current 1.0 and required 2.0, the text gets " (Current=1.0, Required=2.0)"
        // appended.
        return message + " (Current=" + this.currentVersion + ", Required=" + this.requiredVersion + ")";
    }
}
