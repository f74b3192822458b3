/*
 * Base type for archive restore options, deserialized by Jackson from the "archiveType" property
 * into one of two registered subclasses, each of which must supply a destination type and a
 * location path.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "archiveType")
@JsonSubTypes ({
                 @JsonSubTypes.Type(value = GoogleWorkspaceArchiveOptions.class, name = "GWS.ArchiveOptions"),
                 @JsonSubTypes.Type(value = TeamsArchiveOptions.class, name = "Office365.ArchiveOptions")
               })
public abstract class ArchiveOptions
{
  public abstract RestoreLocation.TYPE getDestType();
  public abstract String getLocationPath();

  /**
   * @return a list of paths, empty by default
   */
  public List<String> getPaths()
  {
    // A new list is built on each call; subclasses may override it.
    return new LinkedList<String>();
  }
}
