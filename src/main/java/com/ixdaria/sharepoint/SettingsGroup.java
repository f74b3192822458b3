/*
 * Names the four settings groups; copyValues returns a fresh array.
 */
package com.ixdaria.sharepoint;

public enum SettingsGroup {
  General, Versioning, Validation, View;  //Ordinal: 0, 1, 2, 3
 
  public static SettingsGroup[] copyValues(){
    return values().clone();
  }
}
