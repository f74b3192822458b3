/*
 * Local restore destination, chosen in JSON by locType "local"; it adds no fields to BaseLocation.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

public class LocalLocation extends BaseLocation
{

    public LocalLocation()
    {
    } // public LocalLocation()

    public LocalLocation(boolean runOnServer,
                         File    tempDirectory,
                         String restoreToPath)
    {
        super(runOnServer, tempDirectory, restoreToPath);
    } // public LocalLocation

    @Override
    @JsonIgnore
    public String getEffectiveDirectory()
    {
        // With runOnServer true the temp directory is returned, else restoreToPath; e.g. true with
        // tempDirectory "/tmp/r" gives "/tmp/r".
        return (this.runOnServer ? this.tempDirectory : this.restoreToPath);
    } // public String getEffectiveDirectory()

    public String toString()
    {
        return "Local{" +
               "} " + super.toString();
    } // public String toString()
} // public class LocalLocation extends BaseLocation
