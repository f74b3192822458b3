/*
 * Settings group with no properties: getContent always returns a new, empty map.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

public class NoProperties extends ContentSource2 {
  private GeneralSettings settings;

  private NoProperties(GeneralSettings settings){
    this.settings = settings;
  }

  @Override
  public Map getContent(){
    return new LinkedHashMap();
  }

  static NoProperties of(BackupFilter authority){
    GeneralSettings settings = authority.getSettings();
    // Returns null when the authority has no settings.
    return settings == null ? null : new NoProperties(settings);
  }  

}
