/*
 * Keeps a node's id, name, node name, pool name and optional disk type in a JSONObject under short
 * keys, so the node can be stored as a string and rebuilt. The entry constructor writes the keys
 * and the string constructor parses them back; the getters read the keys by name. "cnip" holds the
 * entry's node name and "cnrn" its pool name.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.PveConstant;

import org.json.JSONObject;

/**
 * Wraps the JSON form of a node's identity fields; built from a JSON string
 * or from a {@link PveNodeEntry}.
 */
public class PveNodeRef
  {
  private final JSONObject json;

  public PveNodeRef(String jsonBody)
    {
    JSONObject obj;
    try
      {
      // Any parse failure, for example the empty string RestoreFileItem passes as its default,
      // leaves an empty object, so every getter then returns "".
      obj = new JSONObject(jsonBody);
      }
    catch (Throwable t)
      {
      obj = new JSONObject();
      }
    this.json = obj;
    }

  public PveNodeRef(PveNodeEntry entry)
    {
    this.json = new JSONObject();

    this.json.put("k", entry.getId());
    this.json.put("rn", entry.getName());
    this.json.put("cnip", entry.getNodeName());
    this.json.put("cnrn", entry.getPoolName());

    PveConstant.VmDiskNodeType dnt = entry.getDiskType();

    if (dnt != null)
      {
      // The disk type is stored as its enum ordinal, so stored values depend on the enum's
      // declaration order; a null type leaves "vdt" out.
      this.json.put("vdt", dnt.ordinal());
      }
    }

  /**
   * optString returns "" for a missing key, so these getters never return null.
   */
  public String getKind()        { return this.json.optString("k"); }
  public String getRemoteName()  { return this.json.optString("rn"); }
  public String getClientNodeIp(){ return this.json.optString("cnip"); }
  public String getClientNodeName(){ return this.json.optString("cnrn"); }

  @Override
  public String toString()
    {
    return this.json.toString();
    }
  }
