/*
 * Archive-destination options for a Drive restore: a destination type, a RestoreTarget and a
 * resource directory, with the target's local path reported as the archive location.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.File;

public class DriveArchiveOptions extends LocationInfo
{		
	protected RestoreLocation.TYPE destType;
	protected RestoreTarget location;
    protected File resourceDir;
	public DriveArchiveOptions(RestoreLocation.TYPE destType, RestoreTarget location, File resourceDir) {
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
		// A null target gives a null location instead of an exception; otherwise the value comes
		// from the target's getLocalPath, which LocalTarget overrides.
		return this.location!=null? this.location.getLocalPath():null;
	}
	public RestoreTarget getRestoreTarget()
	{
		return this.location;
	}
    public File getResourceDir()
    {
        return this.resourceDir;
    }
	@Override
	public String toString() {
		return "ArchiveOptions{" +
				"destType=" + destType +
				", location=" + location +
                ", resource dir =" + resourceDir.getAbsolutePath() +
				'}';
	}

}
