/*
 * Produces the versioning settings as serialized XML under the key "xml". getContent passes the
 * stored GeneralSettings to buildMap. of returns null when the authority has no settings.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

public class VersioningProperties extends ContentSource2 {
  private GeneralSettings settings;

  public VersioningProperties(){
  }

  private VersioningProperties(GeneralSettings settings){
    this.settings = settings;
  }

  @Override
  public Map getContent(){
    return buildMap(settings.moderation,settings.versioning,settings.majorVersionLimit,settings.minorVersions,settings.majorWithMinorLimit,settings.draftVisibility,settings.forceCheckout);
  }

  /**
   * Fields go into a LinkedHashMap, so they serialize in the order they are added.
   * EnableModeration, EnableVersioning and ForceCheckout are always written. The version limits
   * appear only when versioning is on, and the minor-version fields only when minor versions are
   * on as well. With versioning false, only those three fields are written, whatever the other
   * arguments are.
   */
  public Map buildMap(boolean moderation, boolean versioning, int versionCountLimit, boolean minor, int minorDraftVersion, String draftVisibility, boolean forceCheckout){
    Map output = new LinkedHashMap();
    Map fields = new LinkedHashMap();

    fields.put("EnableModeration",new ODataPrimitive(moderation));
    fields.put("EnableVersioning",new ODataPrimitive(versioning));
    if(versioning){
      fields.put("MajorVersionLimit",new ODataPrimitive(versionCountLimit));
      fields.put("EnableMinorVersions",new ODataPrimitive(minor));
      if(minor){
        fields.put("MajorWithMinorVersionsLimit",new ODataPrimitive(minorDraftVersion));
        fields.put("DraftVersionVisibility",new ODataPrimitive(draftVisibility));
      }
    }  
    fields.put("ForceCheckout",new ODataPrimitive(forceCheckout));

    output.put("xml",new XmlContent(ListDefinition.serialize(fields)));
    return output;
  }

  public boolean isVersioningEnabled(){
    return settings.versioning;
  }

  public String getDraftVisibility(){
    return settings.draftVisibility;
  }

  static VersioningProperties of(BackupFilter authority){
    GeneralSettings settings = authority.getSettings();
    return settings == null ? null : new VersioningProperties(settings);
  }  

}
