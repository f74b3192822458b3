/*
 * Holds the identifying data of one VM (version, name, uuid, raw and qualified vmx paths, host
 * id), which VmConfig.getMetadata fills in. toString renders it as a JSON object under short keys.
 */
package com.ixdaria.sharepoint;

import org.json.JSONObject;

public class VmMetadata extends BaseInfo {
  private static String versionKey = "ver";
  private static String idKey = "id";
  private static String cidKey = "cid";
  private static String vmxKey = "vmx";
  private static String pvmxKey = "pvmx";
  private static String phostKey = "phost";
  private String version;
  private String id;
  private String cid;
  private String vmx;
  private String pvmx;
  private String phost;

  VmMetadata(String aVersion, String aId, String aCid, String aVmx, String aPvmx, String aPhost)
  {
    this.version = aVersion;
    this.id = aId;
    this.cid = aCid;
    this.vmx = aVmx;
    this.pvmx = aPvmx;
    this.phost = aPhost;
  }

  @Override
  public String toString()
  {
    JSONObject json = new JSONObject();
    // JSONObject.put removes a key whose value is null, so null fields are left out of the output.
    json.put(versionKey, this.version);
    json.put(idKey, this.id);
    json.put(cidKey, this.cid);
    json.put(vmxKey, this.vmx);
    json.put(pvmxKey, this.pvmx);
    json.put(phostKey, this.phost);
    return json.toString();
  }

}
