package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * A type identified by a numeric ID and a name, e.g. {@link Office365FolderType}.
 */

public abstract interface IdentifiedType extends Serializable {
  public int getId();
  public String name();
}
