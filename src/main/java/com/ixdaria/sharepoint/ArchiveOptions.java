/*
 * Holds the restore destination type, the location and a resource directory for an archive
 * restore. Only the first two have getters, and the directory appears only in toString.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class ArchiveOptions extends RestoreOptions
{
  protected RestoreDestination destType;
  
  protected RestoreLocation2 location;
  
  protected File teamsResourceDir;
  
  public RestoreDestination getDestType()
  {
    return this.destType;
  }
  
  public RestoreLocation2 getLocation() { return this.location; }
  
  @Override
  public String toString()
  {
    // Renders null if teamsResourceDir is unset; otherwise its absolute path.
    return "ArchiveOptions{destType=" + this.destType + ", location=" + this.location + ", teams resource dir =" + (this.teamsResourceDir == null ? null : this.teamsResourceDir.getAbsolutePath()) + '}';
  }
}
