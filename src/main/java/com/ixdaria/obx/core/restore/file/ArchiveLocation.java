/*
 * Base for archive destinations, serialized polymorphically: Jackson writes a "location" property
 * naming the subclass and reads it back to choose OneDriveOptions or LocalArchiveLocation. It
 * keeps a run-on-server flag, a temp directory path and a restore-to path. Subclasses may override
 * getEffectiveDirectory.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, 
			  include=JsonTypeInfo.As.PROPERTY, 
			  property="location")
@JsonSubTypes({
   @JsonSubTypes.Type(value=OneDriveOptions.class,  name="Office365.ArchiveOptions.OneDrive"),
   @JsonSubTypes.Type(value=LocalArchiveLocation.class, name="Office365.ArchiveOptions.Local"),		
})
public abstract class ArchiveLocation
{
	@JsonProperty("runOnServer")
	protected boolean runOnServer = false;
	
	@JsonProperty("tempDirectory")
	protected String tempDirectory;

	@JsonProperty("restoreToPath")
	protected String restoreToPath;


	// tempDirectory must be non-null, since its absolute path is taken and stored as a String.
	public ArchiveLocation(boolean runOnServer, File tempDirectory, String restoreToPath)
	{
		this.runOnServer = runOnServer;
		this.tempDirectory = tempDirectory.getAbsolutePath();
		this.restoreToPath = restoreToPath;
	} // public ArchiveLocation(boolean runOnServer, File tempDirectory, String restoreToPath)

	// Used by Jackson, which then fills the fields from JSON.
	public ArchiveLocation()
	{ } // public ArchiveLocation()

	public String getEffectiveDirectory()
	{
		return this.tempDirectory;
	} 
	
	public String getRestoreToPath()
	{
		return this.restoreToPath;
	} 

	public boolean isRunOnServer()
	{
		return this.runOnServer;
	} 
	
	public String toString()
	{
		return "Location{" +
				"sRestoreToPath='" + this.restoreToPath + '\'' +
				'}';
	} 
} // public abstract class ArchiveLocation
