/*
 * Base type for per-platform alternate restore information, deserialized polymorphically by
 * Jackson from the "altType" property into one of three registered subclasses, which may override
 * the default location list.
 */
package com.ixdaria.obx.core.restore.file;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "altType")
@JsonSubTypes ({
                 @JsonSubTypes.Type(value = DropboxBusinessAlternateInfo.class, name = "DropboxBusiness.AlternateInfo"),
                 @JsonSubTypes.Type(value = GoogleWorkspaceAlternateInfo.class, name = "GWS.AlternateInfo"),
                 @JsonSubTypes.Type(value = Office365AlternateInfo.class, name = "Office365.AlternateInfo")
               })
public abstract class AlternateInfo
{
  /**
   * @return a list of locations, empty by default
   */
  public List<String> getLocations()
  {
    // A new list is built on each call, so a caller may modify it without affecting later calls.
    return new LinkedList<String>();
  }
}
