/*
 * Archive destination on a local disk, named "Office365.ArchiveOptions.Local" in JSON.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

public class LocalArchiveLocation extends ArchiveLocation
{

    public LocalArchiveLocation(boolean runOnServer,
                         File    tempDirectory,
                         String restoreToPath)
    {
        super(runOnServer, tempDirectory, restoreToPath);
	} // public LocalArchiveLocation

	public LocalArchiveLocation()
	{ } // public LocalArchiveLocation()

    @Override
    @JsonIgnore
    public String getEffectiveDirectory()
    {
        // Work run on the server goes to the temp directory, otherwise to the restore-to path;
        // e.g. runOnServer false with restoreToPath "D:/out" gives "D:/out".
        return (this.runOnServer ? this.tempDirectory : this.restoreToPath);
    } // public String getEffectiveDirectory()

    public String toString()
    {
        return "Local{" +
               "} " + super.toString();
    } // public String toString()
} // public class LocalArchiveLocation extends ArchiveLocation
