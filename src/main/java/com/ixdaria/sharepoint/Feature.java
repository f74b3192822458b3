package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * A registered Site Feature.
 */
public class Feature implements Serializable
{
  /** The ID of this feature. */
  String featureId;

  /** Name as displayed to the end user */
  String displayName;

  /** True if the Site Feature is activated */
  boolean activated;

  /**
   * This is a back reference to the list that created the feature, fixed at construction.
   */
  final SiteFeatureList owner;

  public Feature(SiteFeatureList theOwner)
  {
    super();
    owner = theOwner;
    // The feature stays false until the page shows a "Deactivate" button for it.
    activated = false;
  }

  @Override
  public String toString()
  {
    return "Feature{" +
           "id=" + featureId +
           ", displayName='" + displayName + '\'' +
           ", activated='" + activated + '\'' +
           '}';
  }
}
