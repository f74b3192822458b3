/*
 * Pairs a name with a boolean flag and converts it to and from a small JSON object, "dj" holding
 * the name and "d" the flag as 1 or 0. fromFile fills the flag from the job's deleted state.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupJobRef;

import org.json.JSONObject;

public class PathFlagPair
  {
  private final String name;
  private final boolean isDir;

  public PathFlagPair(String name, boolean isDir)
    {
    this.name = name;
    this.isDir = isDir;
    }

  public JSONObject toJson()
    {
    JSONObject json = new JSONObject();
    json.put("dj", name);
    json.put("d", isDir ? 1 : 0);
    return json;
    }

  @Override
  public String toString()
    {
    return toJson().toString();
    }

  public static PathFlagPair fromJson(JSONObject json)
    {
    // A missing "dj" reads as "", a missing "d" throws JSONException from getInt, and any value
    // above 0 reads as true.
    return new PathFlagPair(json.optString("dj"), json.getInt("d") > 0);
    }

  public static PathFlagPair fromFile(BackupJobRef file)
    {
    if (file == null)
      {
      return null;
      }
    // "d" is the job's deleted flag, as the built twin obx.core.ws.SimpleBackupJob writes the same "dj"/"d" pair
    return new PathFlagPair(file.getName(), file.isDeleted());
    }
  }
