/*
 * Holds one parsed feature: its id, display name and activation flag, which starts false, plus the
 * list that created it.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class Feature implements Serializable {
  String id;
  String displayName;
  boolean activated;
  final FeatureList owner;

  public Feature(FeatureList owner){
    this.owner = owner;
    this.activated = false;
  }

  @Override
  public String toString(){
    return "Feature{id=" + id + ", displayName='" + displayName + '\'' + ", activated='" + activated + '\'' + '}';
  }
}
