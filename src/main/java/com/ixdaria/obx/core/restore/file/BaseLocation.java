/*
 * Base for restore destinations other than archives, with the same three fields as ArchiveLocation
 * but a "locType" discriminator. For example,
 * {"locType":"local","runOnServer":true,"tempDirectory":"/tmp/r"} is read back as a LocalLocation
 * with those values, while "drive" selects DriveLocation.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.File;

@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,
              include=JsonTypeInfo.As.PROPERTY,
              property="locType")
@JsonSubTypes({
    @JsonSubTypes.Type(value = DriveLocation.class, name = "drive"),
    @JsonSubTypes.Type(value = LocalLocation.class, name = "local"),
})
public abstract class BaseLocation
{
    @JsonProperty("runOnServer")
    protected boolean runOnServer = false;

    @JsonProperty("tempDirectory")
    protected String tempDirectory;

    @JsonProperty("restoreToPath")
    protected String restoreToPath;


    public BaseLocation()
    {
    } // public BaseLocation()

    // The File must be non-null; only its absolute path is kept.
    public BaseLocation(boolean runOnServer, File file, String restoreToPath)
    {
        this.runOnServer  = runOnServer;
        this.tempDirectory = file.getAbsolutePath();
        this.restoreToPath = restoreToPath;
    } // public BaseLocation()

    // Returns the temp directory unless a subclass overrides it; @JsonIgnore keeps this derived
    // value out of the JSON.
    @JsonIgnore
    public String getEffectiveDirectory()
    {
        return this.tempDirectory;
    } // public String getEffectiveDirectory()

    public String getRestoreToPath()
    {
        return this.restoreToPath;
    } // public String getRestoreToPath()

    public boolean isRunOnServer()
    {
        return this.runOnServer;
    } // public boolean isRunOnServer()

    public String toString()
    {
        // Shows only the restore-to path; subclasses prepend their own fields.
        return "Location{" +
               "sRestoreToPath='" + this.restoreToPath + '\'' +
               '}';
    } // public String toString()
} // public abstract class BaseLocation
