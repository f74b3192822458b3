package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.File;

/**
 * <p>Teams option. This is to store the user's preferred options when handling Teams entities</p>
 *
 */
public class TeamsArchiveOptions extends ArchiveOptions
{
	@JsonProperty("destType")
	protected RestoreLocation.TYPE destType;
	
	/**
	 * Read back as the ArchiveLocation subtype named by its own "location" tag.
	 */
	@JsonProperty("location")
	protected ArchiveLocation location; // OneDrive, local
	
	@JsonProperty("teamsResourcesDir")
	protected File teamsResourcesDir;
	
	/**
	 * Needed by Jackson to read the object back.
	 */
	public TeamsArchiveOptions()
	{
	} // public TeamsArchiveOptions()

	public TeamsArchiveOptions(RestoreLocation.TYPE destType, ArchiveLocation location, File teamsResourcesDir)
	{
		this.destType   	   = destType;
		this.location	       = location;
		this.teamsResourcesDir = teamsResourcesDir;
	}	
	
	@Override
	public RestoreLocation.TYPE getDestType()
	{
		return this.destType;
	} // public RestoreLocation.TYPE getDestType()

	/**
	 * Null when no location is set; otherwise the location's effective directory, e.g. the temp
	 * directory for a local location run on the server.
	 */
	@Override
	@JsonIgnore
	public String getLocationPath()
	{
		return (this.location == null ? null : this.location.getEffectiveDirectory());
	} // public String getLocationPath()

	public ArchiveLocation getLocation()
	{
		return this.location;
	} // public ArchiveLocation getLocation()
	
	public File getTeamsResourcesDir()
	{
		return this.teamsResourcesDir;
	} // public File getTeamsResourcesDir()
	
	/**
	 * teamsResourcesDir may be null; it is then shown as null.
	 */
	public String toString()
	{
		return "ArchiveOptions{" +
				 "destType=" + destType +
				 ", location=" + this.location +
				 ", teams resource dir =" + (this.teamsResourcesDir == null ? null : this.teamsResourcesDir.getAbsolutePath()) +
			   "}";
	}
}
