/*
 * Describes where a restore goes: a destination type that starts as ORIGINAL and cannot be set to
 * null, an optional path, alternate-target info and two option objects. The is* methods each test
 * the type, and toString adds the alternate info and user options only when they are set.
 */
package com.ixdaria.sharepoint;

public class RestoreLocation3
{
  protected RestoreDestination type = RestoreDestination.ORIGINAL;
  protected String path = null;
  protected AlternateInfo alternateInfo = null;
  protected RestoreOptionBase userOptions = null;
  protected RestoreOptions options = null;
  
  public String getPath() { return this.path; }
  
  public void setPath(String path) { this.path = path; }
  
  public RestoreDestination getType() { return this.type; }
  
  public void setType(RestoreDestination type)
  {
    // Keeping type non-null lets toString call type.name() and lets the is* methods work without
    // null tests.
    if (type == null) throw new RuntimeException("[RestoreLocation.setType] TYPE cannot be null.");
    this.type = type;
  }
  
  public boolean isAlternate() { return this.type == RestoreDestination.ALTERNATE; }
  
  public boolean isOriginal() { return this.type == RestoreDestination.ORIGINAL; }
  
  public boolean isRaw() { return this.type == RestoreDestination.RAW; }
  
  public boolean isArchive() { return this.type == RestoreDestination.ARCHIVE; }
  
  public AlternateInfo getAlternateInfo() { return this.alternateInfo; }
  
  public RestoreOptionBase getUserOptions() { return this.userOptions; }
  
  public RestoreOptions getOptions() { return this.options; }
  
  @Override
  public String toString()
  {
    return "[RestoreLocation] type=" + this.type.name() + " path=[" + this.path + "]" + ((this.alternateInfo != null) ? (" alternateInfo=[" + getAlternateInfo() + "]") : "") + ((this.userOptions != null) ? (" userOptions=[" + getUserOptions() + "]") : "");
  }
}
