/*
 * Alternate location data for Dropbox Business restores: a map from a two-segment path prefix to a
 * replacement location, used to rewrite restore paths and to extract team member mappings.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DropboxBusinessAlternateInfo extends AlternateInfo implements IDropboxConstants
{
  @JsonProperty("altLocations")
  private Map<String, String> altLocations;

  public DropboxBusinessAlternateInfo()
  {
  }

  public DropboxBusinessAlternateInfo(Map<String, String> altLocations)
  {
    // With the no-argument constructor, the map stays null until deserialization fills it.
    if (altLocations == null) throw new RuntimeException("[DropboxBusinessAlternateInfo] mAltLocations cannot be null.");
    this.altLocations = altLocations;
  }

  /*
   * Resolve path with alternate location, if any
   */
  @JsonIgnore
  public String resolvePath(String path)
  {
    String[] result = StringUtil.split(path, "/");
    if (result.length < 2) return path;

    // Only the first two segments form the key; if the path splits into a, b, c and "a/b" maps to
    // "x/y", the result is "x/y/c".
    String altLoc = altLocations.get(result[0] + "/" + result[1]);
    if (altLoc == null) return path;
    if (result.length == 2) return altLoc;

    StringBuilder sb = new StringBuilder(altLoc);
    for (int i = 2; i < result.length; i++)
    {
      sb.append("/").append(result[i]);
    }
    return sb.toString();
  }

  @JsonIgnore
  public Collection<String> getLocationValues()
  {
    return this.altLocations.values();
  }

  @JsonIgnore
  public Map<String, String> getTeamMembers()
  {
    Map<String, String> teamMembers = new HashMap<>();
    for (Map.Entry<String, String> locationEntry : altLocations.entrySet())
    {
      String location = locationEntry.getKey();
      if (!location.startsWith("Team Members")) continue;
      String key = location;
      String value = locationEntry.getValue();
      // Both key and value lose the prefix plus one following character, so "Team Members/u"
      // becomes "u"; if no key matches, the method returns null instead of an empty map.
      teamMembers.put(key.substring("Team Members".length() + 1), value.substring("Team Members".length() + 1));
    }
    return teamMembers.isEmpty() ? null : teamMembers;
  }
}
