/*
 * Archive options for Google Workspace restores, holding the destination type, a base location and
 * a resource directory, with the location path derived from the location's effective directory.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.File;

public class GoogleWorkspaceArchiveOptions extends ArchiveOptions
{
  @JsonProperty("destType")
  protected RestoreLocation.TYPE destType;
  @JsonProperty("location")
  protected BaseLocation location;
  @JsonProperty("resourceDir")
  protected File resourceDir;

  public GoogleWorkspaceArchiveOptions()
  {
  }

  /**
   * No argument is checked, so any may be null; getLocationPath and toString handle a null
   * location or directory.
   */
  public GoogleWorkspaceArchiveOptions(RestoreLocation.TYPE destType, BaseLocation location, File resourceDir)
  {
    this.destType = destType;
    this.location = location;
    this.resourceDir = resourceDir;
  }

  @Override
  public RestoreLocation.TYPE getDestType()
  {
    return destType;
  }

  @Override
  @JsonIgnore
  public String getLocationPath()
  {
    // Ignored by Jackson so that no derived locationPath is written next to the location property;
    // returns null when no location is set.
    return location != null ? location.getEffectiveDirectory() : null;
  }

  public BaseLocation getLocation()
  {
    return location;
  }

  public File getResourceDir()
  {
    return resourceDir;
  }

  @Override
  public String toString()
  {
    // A null resourceDir is shown as null.
    return "ArchiveOptions{" + "destType=" + destType + ", location=" + location + ", resource dir =" + (this.resourceDir != null ? this.resourceDir.getAbsolutePath() : null) + '}';
  }
}
