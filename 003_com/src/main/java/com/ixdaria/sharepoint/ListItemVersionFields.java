/*
 * Holds one version's properties in an insertion-ordered map, beside two static name sets, one of
 * excluded names and one of version field names, shared by all instances.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The properties of a SharePoint list item version.
 */
public class ListItemVersionFields implements Serializable {

  protected final static ConcurrentHashMap.KeySetView excluded_field_names = ConcurrentHashMap.newKeySet();

  static {
    excluded_field_names.add("VersionId");
    excluded_field_names.add("Modified");
    excluded_field_names.add("Modified_x005f_x0020_x005f_By");
  }

  protected final static ConcurrentHashMap.KeySetView version_field_names = ConcurrentHashMap.newKeySet();

  static {
    version_field_names.add("CheckInComment");
    version_field_names.add("Created");
    version_field_names.add("ID");
    version_field_names.add("IsCurrentVersion");
    version_field_names.add("Size");
    version_field_names.add("Url");
    version_field_names.add("VersionLabel");
  }

  protected ListItemProperties owner = null;
  /**
   * getProperties hands out this map itself, so edits by callers change this object; LinkedHashMap
   * keeps insertion order.
   */
  protected Map properties = new LinkedHashMap();

  public Map getProperties() {
    return properties;
  }
}
