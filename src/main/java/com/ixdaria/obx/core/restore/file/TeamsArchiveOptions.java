/*
 * Archive-destination options for a Teams restore: a destination type, a TeamsLocation and a
 * resource directory, with the location's getAbsolutePath reported as the archive location.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.File;

public class TeamsArchiveOptions extends LocationInfo
{		
	protected RestoreLocation.TYPE destType;
	protected TeamsLocation location;
    protected File resourceDir;
	public TeamsArchiveOptions(RestoreLocation.TYPE destType, TeamsLocation location, File resourceDir) {
		this.destType = destType;
		this.location = location;
        this.resourceDir = resourceDir;
	}

	@Override
	public RestoreLocation.TYPE getType()
	{
		return destType;
	}
	
	@Override
	public String getLocation()
	{
		// A null location gives null. For a LocalTeamsLocation with the flag off, this value is
		// the restore path, not the file's absolute path.
		return this.location!=null? this.location.getAbsolutePath():null;
	}
	public TeamsLocation getTeamsLocation()
	{
		return this.location;
	}
    public File getResourceDir()
    {
        return this.resourceDir;
    }
	@Override
	public String toString() {
		// Renders null when resourceDir is not set.
		return "ArchiveOptions{" +
				"destType=" + destType +
				", location=" + location +
                ", teams resource dir =" + (resourceDir == null ? null : resourceDir.getAbsolutePath()) +
				'}';
	}

}
