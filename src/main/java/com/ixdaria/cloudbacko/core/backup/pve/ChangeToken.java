/*
 * Change tokens hold a version, a name and a depth. toJson writes them as JSON and parse reads
 * them back, choosing the subclass from the depth.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import org.json.JSONObject;

public abstract class ChangeToken
{
  private final long version;

  private final String name;

  /**
   * Package-visible so IncrementalToken can derive the next depth; parse reads 1 as full, higher
   * values as incremental and 0 as unclassified.
   */
  final long depth;

  ChangeToken(long version, String name, long depth)
  {
    this.version = version;
    // Null names become empty, so toJson and toString never print null.
    this.name = name != null ? name : "";
    this.depth = depth;
  }

  protected abstract String getTokenType();

  public long getVersion()
  {
    return version;
  }

  public String getName()
  {
    return name;
  }

  public long getDepth()
  {
    return depth;
  }

  public String toJson()
  {
    JSONObject jsonObj = new JSONObject();
    jsonObj.put("ver", version);
    jsonObj.put("name", name);
    jsonObj.put("depth", depth);
    return jsonObj.toString();
  }

  @Override
  public String toString()
  {
    return "[" + getTokenType() + "] version='" + version + "', name='" + name + "', depth='" + depth + "'";
  }

  /**
   * Depth picks the type: 0 or missing gives UnclassifiedToken, 1 gives FullToken and any other
   * value gives IncrementalToken. Example: {ver:3, name:a, depth:2} becomes an IncrementalToken
   * with version 3 and depth 2.
   */
  public static ChangeToken parse(String token)
  {
    if (token == null || "".equals(token))
    {
      return new UnclassifiedToken(0, token, 0);
    }

    try
    {
      JSONObject jsonObj = new JSONObject(token);
      long version = jsonObj.optLong("ver", 0l);
      String name = jsonObj.optString("name", "");
      long depth = jsonObj.optLong("depth", 0l);

      if (depth == 0l)
      {
        return new UnclassifiedToken(version, name, depth);
      }

      if (depth == 1l)
      {
        return new FullToken(version, name);
      }

      return new IncrementalToken(version, name, depth);
    }
    catch (Throwable t)
    {
      return new UnclassifiedToken(0l, token, 0l);
    }
  }
}
